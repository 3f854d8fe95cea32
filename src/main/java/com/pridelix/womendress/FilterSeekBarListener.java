/*
 * Seek bar listener that adjusts the neck image's brightness live. On each progress change it
 * copies neckDrawable's bitmap into a mutable ARGB_8888 bitmap and shows
 * ChangeAllActivity.adjustBrightness of that copy at the new progress.
 */
package com.pridelix.womendress;

import android.graphics.Bitmap;
import android.widget.SeekBar;

class FilterSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {

    final ChangeAllActivity activity;

    FilterSeekBarListener(ChangeAllActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Bitmap b = activity.neckDrawable.getBitmap();
        // Copying first leaves neckDrawable's own bitmap unchanged, so every step starts from the
        // same source and successive values do not stack.
        Bitmap bmp = b.copy(Bitmap.Config.ARGB_8888, true);
        activity.neckView.setImageBitmap(ChangeAllActivity.adjustBrightness(bmp,progress));
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
