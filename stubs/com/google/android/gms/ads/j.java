/*
 * Plain stand-in for Google Mobile Ads, written for this project: the banner view under its other name (j).
 */
package com.google.android.gms.ads;

import android.content.Context;

public class j extends AdView {

    public j(Context context) {
        super(context);
    }
}
