/*
 * Plain stand-in for Google Mobile Ads, written for this project: the interstitial under its other name (i).
 */
package com.google.android.gms.ads;

import android.content.Context;

public class i extends InterstitialAd {

    public i(Context context) {
        super(context);
    }

    /** setAdUnitId under its other name. */
    public void a(String adUnitId) {
        setAdUnitId(adUnitId);
    }
}
