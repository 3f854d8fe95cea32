package com.pridelix.womendress;

class FinalSaveAdListener extends com.google.android.gms.ads.a_2 {

    final FinalSaveActivity activity;

    FinalSaveAdListener(FinalSaveActivity activity) {
        this.activity = activity;
    }

    /**
     * Ignores the int and passes the stored interstitialRequest back to interstitialAd.a.
     */
    @Override
    public void a(int i) {
        activity.interstitialAd.a(activity.interstitialRequest);
    }

    @Override
    public void a() {
    }
}
