/*
 * Plain stand-in for Google Mobile Ads, written for this project: the banner view under its other name (f).
 */
package com.google.android.gms.ads;

import android.content.Context;

public class f extends AdView {

    public f(Context context) {
        super(context);
    }
}
