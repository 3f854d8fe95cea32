package com.pridelix.womendress;

class ResetFlagRunnable implements Runnable 
{
	final MainActivity activity;
	ResetFlagRunnable(MainActivity mainActivity)
	{
		this.activity = mainActivity;
	}
	/**
	 * Only clears the activity's backPressedOnce flag; it has no other effect.
	 */
	public void run() 
	{
		activity.backPressedOnce = false;
	}

}
