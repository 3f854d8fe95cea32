/*
 * Plain stand-in for Google Mobile Ads, written for this project: the banner size under its other name (e_2).
 */
package com.google.android.gms.ads;

public class e_2 extends AdSize {

    public e_2(int width, int height) {
        super(width, height);
    }
}
