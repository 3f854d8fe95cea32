package com.pridelix.womendress;

import com.google.android.gms.ads.AdListener;

class FinalSaveAdListener extends AdListener {

    final FinalSaveActivity activity;

    FinalSaveAdListener(FinalSaveActivity activity) {
        this.activity = activity;
    }

    /**
     * Ignores the error code and loads the stored adRequest1 again.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.interstitial.loadAd(activity.adRequest1);
    }

    @Override
    public void onAdLoaded() {
    }
}
