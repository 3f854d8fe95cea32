package com.pridelix.womendress;

class FinalSaveAdListener extends com.google.android.gms.ads.a_2 {

    final FinalSaveActivity activity;

    FinalSaveAdListener(FinalSaveActivity activity) {
        this.activity = activity;
    }

    /**
     * Ignores the int and passes the stored adRequest1 back to interstitial.a.
     */
    @Override
    public void a(int i) {
        activity.interstitial.a(activity.adRequest1);
    }

    @Override
    public void a() {
    }
}
