/*
 * Plain stand-in for Google Analytics, written for this project: the tracker under its other name (Tracker).
 */
package com.google.android.gms.analytics;

public class Tracker extends l {
}
