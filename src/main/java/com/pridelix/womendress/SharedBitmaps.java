package com.pridelix.womendress;

import android.graphics.Bitmap;

/**
 * Holds three static Bitmap slots, shared across the whole app, that start as null.
 */
public class SharedBitmaps {
	public static Bitmap firstBitmap = null;
	public static Bitmap secondBitmap = null;
    public static Bitmap thirdBitmap = null;
}
