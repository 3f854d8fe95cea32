/*
 * Click listener bound to a CropperActivity: any click on the view it is set on opens that
 * activity's shape dialog.
 */
package com.pridelix.womendress;

import android.view.View;

class CropperActionListener implements View.OnClickListener {

    final CropperActivity activity;

    CropperActionListener(CropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        activity.showShapeDialog();
    }
}
