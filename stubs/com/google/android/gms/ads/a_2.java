/*
 * Plain stand-in for Google Mobile Ads, written for this project: the ad listener under its other name (a_2): a(int) failed to load, a() loaded.
 */
package com.google.android.gms.ads;

public abstract class a_2 extends AdListener {

    public void a(int errorCode) {
    }

    public void a() {
    }
}
