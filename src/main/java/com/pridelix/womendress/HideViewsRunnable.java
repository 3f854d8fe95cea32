package com.pridelix.womendress;

/**
 * Gives the splash and loading views the same visibility value, so they change together.
 */
class HideViewsRunnable implements Runnable {
    final MainActivity activity;

    HideViewsRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        this.activity.splashScreen.setVisibility(8);
        this.activity.loadingLayout.setVisibility(8);
    }
}
