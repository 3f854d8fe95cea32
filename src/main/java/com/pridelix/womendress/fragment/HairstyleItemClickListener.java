/*
 * Item click handler for HairstyleFragment's grid. The goggle and headwear grids call the same
 * host method, so the host receives only an index, with no category.
 */
package com.pridelix.womendress.fragment;

import android.view.View;
import android.widget.AdapterView;

class HairstyleItemClickListener implements AdapterView.OnItemClickListener {
    final HairstyleFragment fragment;

    HairstyleItemClickListener(HairstyleFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Forwards the tapped position to the host's onStickerPicked.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.fragment.listener.onStickerPicked(position);
    }
}
