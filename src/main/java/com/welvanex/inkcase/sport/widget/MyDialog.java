/*
 * A dialog whose content is set from the mydialog layout in onCreate; the constructor only stores
 * the context.
 */
package com.welvanex.inkcase.sport.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.welvanex.inkcase.sport.R;

public class MyDialog extends Dialog{

	Context context;
	public MyDialog(Context context) {
		super(context);
		this.context=context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mydialog);
	}

}
