/*
 * Computes a BitmapFactory sample size from the source size held in the options' outWidth and
 * outHeight and a requested width and height.
 */
package com.pridelix.womendress;

import android.graphics.BitmapFactory;

public class BitmapUtils {
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            inSampleSize = Math.round(((float) height) / ((float) reqHeight));
            int widthRatio = Math.round(((float) width) / ((float) reqWidth));
            // The smaller ratio wins. For example, a 1000x2000 source at 500x500 gives a height
            // ratio of 4 and a width ratio of 2, so 2. Then 2,000,000/4 pixels is not above the
            // 500,000 limit, so 2 is returned.
            if (inSampleSize >= widthRatio) {
                inSampleSize = widthRatio;
            }
        }
        float pixels = (float) (width * height);
        // grow the sample size until the decoded pixel count fits twice the requested area
        for (float maxPixels = (float) ((reqWidth * reqHeight) * 2); pixels / ((float) (inSampleSize * inSampleSize)) > maxPixels; inSampleSize++) {
        }
        return inSampleSize;
    }
}
