/*
 * Plain stand-in for Google Mobile Ads, written for this project: a banner size (width, height); SMART_BANNER is the full-width banner.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
