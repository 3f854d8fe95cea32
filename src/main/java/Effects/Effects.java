/*
 * Scales the colour channels of packed ARGB pixels in place by a tint colour.
 */
package Effects;

/**
 * Pixel effects on ARGB_8888 pixel arrays.
 */
public class Effects {

    /**
     * Multiplies each pixel's red, green and blue by the given colour's channel / 255 and keeps
     * its alpha: white takes the colour, black stays black. Returns the same array.
     */
    public static int[] applyMultiply(int r, int g, int b, int[] pixels) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Each product stays within 0 to 255 as long as the tint channels do; for example red
            // 0x80 with r = 128 gives 128 * 128 / 255 = 64. The alpha byte is masked off
            // unchanged.
            pixels[i] = (p & 0xFF000000)
                    | ((((p >> 16) & 0xFF) * r / 255) << 16)
                    | ((((p >> 8) & 0xFF) * g / 255) << 8)
                    | ((p & 0xFF) * b / 255);
        }
        return pixels;
    }
}
