/*
 * Item click handler for DressFragment's grid. It relies on the fragment's listener, which
 * onActivityCreated assigns before installing this handler, so it is set before any tap.
 */
package com.pridelix.womendress.fragment;

import android.view.View;
import android.widget.AdapterView;

class DressItemClickListener implements AdapterView.OnItemClickListener {
    final DressFragment fragment;

    DressItemClickListener(DressFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Forwards the tapped position to the host's onDressPicked.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.fragment.listener.onDressPicked(position);
    }
}
