/*
 * Plain stand-in for Google Mobile Ads, written for this project: the ad listener the app's own listeners extend.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
