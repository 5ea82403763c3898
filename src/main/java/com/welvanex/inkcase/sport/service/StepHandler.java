/*
 * Counts a step for each message 1: it adds one to the service's total, rewrites the ongoing
 * notification and broadcasts the total as "count".
 */
package com.welvanex.inkcase.sport.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class StepHandler extends Handler {
	final StepService stepService;

	StepHandler(StepService service) {
		stepService = service;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			stepService.stepCount += 1; // 计步器数+1
			stepService.notification.tickerText = "您的步数为：" + stepService.stepCount;
			stepService.notification.setLatestEventInfo(stepService,
					"内容提示：", "您的步数是：" + stepService.stepCount, null);// 通知中的文本信息
			// Id 1 is the notification StepService posts on start and cancels on destroy, so this
			// updates it in place.
			stepService.notificationManager.notify(1, stepService.notification);// 发送通知
			Intent intent = new Intent("com.welvanex.inkcase.sport.RECEIVER");
			intent.putExtra("count", stepService.stepCount);
			stepService.sendBroadcast(intent); 
			System.out.println("Service-------------------->count="+ stepService.stepCount);
		}
	}
}
