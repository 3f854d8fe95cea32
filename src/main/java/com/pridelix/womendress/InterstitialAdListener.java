/*
 * Ad listener for MainActivity's interstitial. Once an ad has loaded, it clears the static
 * adsEnabled flag, shows the ad and hides the splash and loading views.
 */
package com.pridelix.womendress;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
    final MainActivity activity;

    InterstitialAdListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onAdLoaded() {
        if (this.activity.interstitialAd.isLoaded()) {
            MainActivity.adsEnabled = false;
            this.activity.interstitialAd.show();
            activity.splashScreen.setVisibility(View.GONE);
            activity.loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // On failure it loads again with the stored request, so repeated failures keep retrying
        // with no limit or delay.
        this.activity.interstitialAd.loadAd(this.activity.interstitialRequest);
    }
}
