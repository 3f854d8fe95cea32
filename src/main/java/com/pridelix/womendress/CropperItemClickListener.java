/*
 * Item-click listener that, for the tapped position, shows the matching mask drawable in
 * finalImageView and the matching line drawable in originalImageView.
 */
package com.pridelix.womendress;

import android.view.View;
import android.widget.AdapterView;

class CropperItemClickListener implements AdapterView.OnItemClickListener {

    final CropperActivity activity;

    CropperItemClickListener(CropperActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        // Both id lists are read at the same adapter position, so each needs an entry for every
        // position, in the same order.
        activity.finalImageView.setImageResource(activity.maskDrawableIds.get(position));
        activity.originalImageView.setImageResource(activity.lineDrawableIds.get(position));
    }
}
