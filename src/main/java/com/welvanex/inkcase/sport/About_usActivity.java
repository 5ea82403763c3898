/*
 * Shows the about-us layout and passes clicks on its learn-more image to a LearnMoreClickListener
 * built with this activity.
 */
package com.welvanex.inkcase.sport;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

public class About_usActivity extends Activity {
	private ImageView learnMoreImage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		learnMoreImage = (ImageView)findViewById(R.id.learn_more_image);
		learnMoreImage.setOnClickListener(new LearnMoreClickListener(this));
	}
}
