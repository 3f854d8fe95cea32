/*
 * Grid adapter that shows a fixed palette of hex color strings as swatches. Each cell is an
 * ImageView from color_layout whose background is set from the parsed red, green and blue values.
 */
package com.pridelix.womendress.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.instaeditor.womendressup.R;

/**
 * The color adapter for specified color code.
 */
public class ColorAdapter extends BaseAdapter {

    /**
     * Each entry must be "#" plus six hex digits, because parseHexColor reads fixed substrings.
     * One value appears twice, so the index of a pick, not the color, tells the entries apart.
     */
    public String[]  colorHexes = {"#000000", "#A52A2A", "#D2691E", "#DC143C", "#FA8072", "#8B008B", "#8B4513", "#824634",
            "#c34e22", "#8d2b22", "#c34e22", "#D84315", "#F44336", "#be7864", "#8E24AA", "#9ACD32", "#B8860B", "#DAA520",
            "#fdb813", "#D50000", "#7CFC00", "#228B22", "#008000", "#008080", "#8B0000", "#68ecdb", "#c58f48", "#6495ED",
            "#8A2BE2", "#242075", "#9400D3", "#800080", "#492ab6", "#c8ac86", "#AFB42B", "#82601a", "#833b5f", "#088da5", "#6d634f"};

    Context context;
    public ColorAdapter(Context mContext) {
        this.context = mContext;
    }

    public int getCount() {
        return colorHexes.length;
    }

    public Object getItem(int position)
    {
        return colorHexes.length;
    }

    public long getItemId(int position)
    {
        return colorHexes.length;
    }

    private class ColorViewHolder {
        ImageView swatch;
    }

    /**
     * Parses the hex pairs after the leading character into three ints from 0 to 255. For example,
     * "#A52A2A" gives 165, 42, 42. A string shorter than seven characters throws
     * StringIndexOutOfBoundsException, and non-hex digits throw NumberFormatException.
     */
    public int[] parseHexColor(String str) 
    {
        int r = Integer.valueOf(str.substring(1, 3), 16);
        int g = Integer.valueOf(str.substring(3, 5), 16);
        int b = Integer.valueOf(str.substring(5, 7), 16);
        return new int[] { r, g, b };
    }

    public View getView(int position, View convertView, ViewGroup parent) 
    {
        ColorViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) 
        {
            convertView = inflater.inflate(R.layout.color_layout, null);
            holder = new ColorViewHolder();            
            holder.swatch = (ImageView) convertView.findViewById(R.id.imagecolor);
            convertView.setTag(holder);

        } 
        else
        {
            holder = (ColorViewHolder) convertView.getTag();
        }            
        // Alpha is fixed at 255, so every swatch is opaque. The position must be within
        // colorHexes, which getCount guarantees for grid calls.
        holder.swatch.setBackgroundColor(Color.argb(255, parseHexColor(colorHexes[position])[0], parseHexColor(colorHexes[position])[1], parseHexColor(colorHexes[position])[2]));

        return convertView;
    }
}
