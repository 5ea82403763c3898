/*
 * Selects the female view: it gets the black border and white text, and the male view gets the
 * reverse. Then host.gender becomes 1 and is saved as "gender" in the private "userinfo"
 * preferences.
 */
package com.welvanex.inkcase.sport;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class GenderOneClickListener implements View.OnClickListener {
	final FragmentTabHost host;

	GenderOneClickListener(FragmentTabHost host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		host.maleView.setBackgroundResource(R.drawable.text_view_border_wirte);
		host.maleView.setTextColor(host.getResources().getColor(R.color.black));
		host.femaleView.setBackgroundResource(R.drawable.text_view_border_black);
		host.femaleView.setTextColor(host.getResources().getColor(R.color.wirte));
		host.gender = 1;
		SharedPreferences sharedPreferences = host.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("gender", host.gender);
		// commit() writes synchronously, so the value is stored before onClick returns.
		editor.commit();
	}
}
