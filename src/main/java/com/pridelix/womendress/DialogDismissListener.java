/*
 * Click listener that dismisses the Dialog passed to its constructor whenever its view is clicked.
 * It is created together with a ChangeAllActivity.
 */
package com.pridelix.womendress;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final Dialog dialog;
    final ChangeAllActivity activity;

    DialogDismissListener(ChangeAllActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
