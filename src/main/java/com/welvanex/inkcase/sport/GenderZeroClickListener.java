/*
 * Selects the male view: it gets the black border and white text, and the female view gets the
 * reverse. Then host.gender becomes 0 and is saved as "gender" in the private "userinfo"
 * preferences.
 */
package com.welvanex.inkcase.sport;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class GenderZeroClickListener implements View.OnClickListener {
	final FragmentTabHost host;

	GenderZeroClickListener(FragmentTabHost host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		host.maleView.setBackgroundResource(R.drawable.text_view_border_black);
		host.maleView.setTextColor(host.getResources().getColor(R.color.wirte));
		host.femaleView.setBackgroundResource(R.drawable.text_view_border_wirte);
		host.femaleView.setTextColor(host.getResources().getColor(R.color.black));
		// Setting the field first means the value kept in memory and the saved value are the same.
		host.gender = 0;
		SharedPreferences sharedPreferences = host.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("gender", host.gender);
		editor.commit();
	}
}
