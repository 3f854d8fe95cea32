/*
 * Plain stand-in for Google Mobile Ads, written for this project: an ad request that is never sent anywhere.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
