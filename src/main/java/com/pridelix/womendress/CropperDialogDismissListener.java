/*
 * Click listener that dismisses the Dialog passed to its constructor whenever the view it is set
 * on is clicked. It is built together with a CropperActivity.
 */
package com.pridelix.womendress;

import android.app.Dialog;
import android.view.View;

class CropperDialogDismissListener implements View.OnClickListener {
    final Dialog dialog;
    final CropperActivity activity;

    CropperDialogDismissListener(CropperActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
