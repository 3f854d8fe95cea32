/*
 * List adapter that shows each drawable resource id in items as a thumbnail inflated from
 * hlv_item. A view holder on each row's tag caches its ImageView, so recycled rows skip
 * findViewById.
 */
package com.pridelix.womendress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.instaeditor.womendressup.R;

import java.util.ArrayList;

public class ThumbnailAdapter extends BaseAdapter 
{
	private Context context;
	private LayoutInflater inflater; 
    ArrayList<Integer> items;
    
    
    /**
     * The list is kept by reference. Later edits to it appear only after the adapter is told that
     * its data changed.
     */
    public ThumbnailAdapter(Context context, ArrayList<Integer> items) {       
    	inflater = LayoutInflater.from(context);
    	this.context = context;
    	this.items = items;
    }
    
    @Override
    public int getCount() {
        return items.size();        
    }    

    @Override
    public Object getItem(int position) {
        return items.get(position);      
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so they change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        ThumbnailViewHolder holder;
        

        if (convertView == null) 
        {  
            // Passing parent with attachToRoot false lets the row take the parent's layout params
            // without being added to it here.
            convertView = inflater.inflate(R.layout.hlv_item, parent, false);           
            holder = new ThumbnailViewHolder();
            holder.thumbnail = (ImageView)convertView.findViewById(R.id.img_thumbnail);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ThumbnailViewHolder) convertView.getTag();
        }
             
        // Set on every call, recycled row or not, so a reused row never keeps the previous image.
        holder.thumbnail.setImageResource(items.get(position));

        return convertView;
    }

    private class ThumbnailViewHolder 
    {       
        public ImageView thumbnail;
    }
}
