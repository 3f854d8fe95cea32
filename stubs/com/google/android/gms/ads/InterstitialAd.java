/*
 * Plain stand-in for Google Mobile Ads, written for this project: an interstitial that never loads, so isLoaded() answers false, show() shows nothing and
 * its listener is never called.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    String adUnitId;
    AdListener listener;

    public InterstitialAd(Context context) {
    }

    /**
     * Stored only; the library's loadAd throws unless this was set first.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Asks for an ad; none is ever fetched. */
    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
