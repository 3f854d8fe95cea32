/*
 * Grid adapter that shows each drawable id in resourceIds as an image in a grid_single cell,
 * reusing a recycled cell when one is passed in. Both the item and the id returned for a position
 * are the position itself.
 */
package com.pridelix.womendress.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.instaeditor.womendressup.R;

public class ResourceGridAdapter extends BaseAdapter {
    Context context;
    /**
     * Kept by reference and read directly by getCount and getView, so it must not be null.
     */
    int[] resourceIds;

    public ResourceGridAdapter(Context context, int[] resourceIds) {
        this.context = context;
        this.resourceIds = resourceIds;
        Log.e("", "first point");
    }

    public int getCount() {
        return resourceIds.length;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View grid;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Log.e("", "second point");
        if (convertView == null) {
            // A recycled cell is reused without a view holder, so findViewById runs on every bind.
            grid = inflater.inflate(R.layout.grid_single, parent, false);
        } else {
            grid = convertView;
        }
        // Logs each bound resource id at error level under an empty tag.
        Log.e("", "" + resourceIds[position]);
        ((ImageView) grid.findViewById(R.id.grid_image))
                .setImageResource(resourceIds[position]);
        return grid;

    }
}
