/*
 * Item click handler for HairColorFragment's grid. The position it passes on is an index into
 * ColorAdapter's colorHexes palette.
 */
package com.pridelix.womendress.fragment;

import android.view.View;
import android.widget.AdapterView;

class HairColorItemClickListener implements AdapterView.OnItemClickListener {
    final HairColorFragment fragment;

    HairColorItemClickListener(HairColorFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Forwards the tapped position to the host's onColorPicked.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.listener.onColorPicked(position);
    }
}
