/*
 * Pure pixel and sizing rules checked on tiny inputs: the decode sample size from BitmapUtils,
 * brightness shifting in ChangeAllActivity, hex parsing in ColorAdapter and the multiply blend in
 * Effects.Effects. Robolectric supplies Bitmap and Color, so no activity is needed.
 */
package com.pridelix.womendress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.pridelix.womendress.adapter.ColorAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PixelRulesTest {

    /**
     * Imitates a bounds-only decode by filling in just outWidth and outHeight.
     */
    static int sample(int w, int h, int reqW, int reqH) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.outWidth = w;
        o.outHeight = h;
        return BitmapUtils.calculateInSampleSize(o, reqW, reqH);
    }

    @Test
    public void sampleSizeFitsKeepsSmallerRatioAndGrowsUntilTwiceTheArea() {
        // An image smaller than the request keeps sample size 1.
        assertEquals(1, sample(100, 100, 200, 200));
        // Ratios 3000/1000 = 3 and 4000/1000 = 4 keep the smaller, 3. The 12,000,000 pixels then
        // give about 1,333,333, already under twice the 1,000,000 requested, so 3 stays.
        assertEquals(3, sample(3000, 4000, 1000, 1000));
        // ratios 40 and 1 keep 1; 400,000 pixels only fit under 20,000 at 5 (16,000)
        assertEquals(5, sample(4000, 100, 100, 100));
    }

    @Test
    public void brightness127KeepsPixelsOtherValuesShiftClampedKeepingAlpha() {
        Bitmap in = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        in.setPixel(0, 0, Color.argb(255, 10, 100, 250));
        in.setPixel(1, 0, Color.argb(128, 100, 100, 100));
        // 127 must leave the pixel unchanged, so the shift applied is value minus 127.
        assertEquals(in.getPixel(0, 0), ChangeAllActivity.adjustBrightness(in, 127).getPixel(0, 0));

        Bitmap out = ChangeAllActivity.adjustBrightness(in, 200);
        // 200 - 127 = 73 gives 10 + 73 = 83 and 100 + 73 = 173, while 250 + 73 = 323 is clamped to
        // 255.
        assertEquals(Color.argb(255, 83, 173, 255), out.getPixel(0, 0));
        int half = out.getPixel(1, 0);
        assertEquals(128, Color.alpha(half));
        // Alpha 128 must survive. Red is allowed 2 of rounding on this semi-transparent pixel.
        assertTrue(Math.abs(Color.red(half) - 173) <= 2);
    }

    @Test
    public void hexColorParsesSixDigitsAndRejectsShortStrings() {
        ColorAdapter adapter = new ColorAdapter(RuntimeEnvironment.getApplication());
        // A5, 2A and 2A in hex are 165, 42 and 42.
        assertArrayEquals(new int[]{165, 42, 42}, adapter.parseHexColor("#A52A2A"));
        try {
            // The three-digit shorthand is not expanded; reading the missing digits throws
            // StringIndexOutOfBoundsException.
            adapter.parseHexColor("#A52");
            throw new AssertionError("short string parsed");
        } catch (StringIndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void multiplyScalesChannelsByColourOver255AndKeepsAlpha() {
        int[] pixels = {0x80FF8040};
        // The same array comes back, changed in place.
        assertSame(pixels, Effects.Effects.applyMultiply(128, 64, 255, pixels));
        // 0xFF*128/255 = 0x80, 0x80*64/255 = 32 = 0x20 and 0x40*255/255 = 0x40, with alpha 0x80
        // untouched.
        assertEquals(0x80802040, pixels[0]);
    }
}
