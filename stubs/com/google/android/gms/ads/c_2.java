/*
 * Plain stand-in for Google Mobile Ads, written for this project: the ad request under its other name (c_2), built by c_2.a_2().a().
 */
package com.google.android.gms.ads;

public class c_2 extends AdRequest {

    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
