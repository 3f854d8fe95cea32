/*
 * Adapter observer for HorizontalListView. On a change or an invalidation it clears
 * lowDataNotified and the touch state, then redraws and re-lays out the view.
 */
package com.pridelix.womendress;

import android.database.DataSetObserver;

class ListDataObserver extends DataSetObserver 
{
	final HorizontalListView listView;

	ListDataObserver(HorizontalListView listView)
	{
		this.listView = listView;
	}
	
	@Override
	public void onChanged()
	{
		listView.dataChanged = true;
		listView.lowDataNotified = false;
		listView.resetTouchState();
		listView.invalidate();
		listView.requestLayout();				
	}
	
	
	@Override
	public void onInvalidated() 
	{  
		listView.lowDataNotified = false;
		listView.resetTouchState();
		// Unlike onChanged, invalidation calls reset rather than setting dataChanged.
		listView.reset();
		listView.invalidate();
		listView.requestLayout();
	}
}
