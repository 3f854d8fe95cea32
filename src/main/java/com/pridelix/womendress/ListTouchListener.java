package com.pridelix.womendress;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that hands every event to the list view's gesture detector and returns whether
 * the detector consumed it.
 */
class ListTouchListener implements View.OnTouchListener
{
	final HorizontalListView listView;
	ListTouchListener(HorizontalListView listView)
	{
		this.listView = listView;
	}

    public boolean onTouch(View v, MotionEvent event) 
    {
        return listView.gestureDetector.onTouchEvent(event);
    }
}
