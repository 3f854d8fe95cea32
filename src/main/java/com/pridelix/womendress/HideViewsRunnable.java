package com.pridelix.womendress;

import android.view.View;

/**
 * Runnable that sets MainActivity's splash screen and loading layout to View.GONE, so neither
 * keeps its layout space.
 */
class HideViewsRunnable implements Runnable {
    final MainActivity activity;

    HideViewsRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        this.activity.splashScreen.setVisibility(View.GONE);
        this.activity.loadingLayout.setVisibility(View.GONE);
    }
}
