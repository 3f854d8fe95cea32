/*
 * Plain stand-in for Google Analytics, written for this project: the hit builders under their other name (HitBuilders).
 */
package com.google.android.gms.analytics;

public class HitBuilders {

    public static class c extends i.c {
    }
}
