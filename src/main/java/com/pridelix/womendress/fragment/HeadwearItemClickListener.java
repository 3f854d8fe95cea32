/*
 * Item click handler for HeadwearFragment's grid. The goggle and hairstyle grids call the same
 * host method, so the host receives only an index, with no category.
 */
package com.pridelix.womendress.fragment;

import android.view.View;
import android.widget.AdapterView;

class HeadwearItemClickListener implements AdapterView.OnItemClickListener {
    final HeadwearFragment fragment;

    HeadwearItemClickListener(HeadwearFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Forwards the tapped position to the host's onStickerPicked.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.fragment.listener.onStickerPicked(position);
    }
}
