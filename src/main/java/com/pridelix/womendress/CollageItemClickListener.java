/*
 * Item click handler for SaveActivity's sticker list. It clears the static
 * SaveActivity.saveScreenActive flag, finds the CollageViewMaker by id, decodes a drawable and
 * passes it to addSticker.
 */
package com.pridelix.womendress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import com.instaeditor.womendressup.R;

class CollageItemClickListener implements AdapterView.OnItemClickListener
{
	final SaveActivity activity;
	CollageItemClickListener(SaveActivity saveActivity)
	{
		this.activity = saveActivity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,long id) 
	{
		SaveActivity.saveScreenActive = false;
		activity.stickerView = (CollageViewMaker) activity.findViewById(R.id.SteakerimageView);
		
		// Position 0 always decodes the fixed eempty drawable. Any other position decodes the
		// resource id at that index of stickerResources, so that list needs an entry for every
		// clickable position.
		if(position==0)
		{
			Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources() , 
					R.drawable.eempty);
			activity.stickerView.addSticker(activity,bitmap);
		}
		else
		{
			Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources() , 
					activity.stickerResources.get(position));
			activity.stickerView.addSticker(activity,bitmap);
		}
	}
}
