package com.pridelix.womendress;

import android.view.View;

/**
 * Click handler that ignores the clicked view and calls MainActivity.openGallery.
 */
class MainActivityClickListener implements View.OnClickListener 
{
	final MainActivity activity;
	MainActivityClickListener(MainActivity mainActivity)
	{
		this.activity = mainActivity;
	}

	public void onClick(View v)
	{
		activity.openGallery();	
	}
}
