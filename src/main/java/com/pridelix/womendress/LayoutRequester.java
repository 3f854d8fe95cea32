package com.pridelix.womendress;

/**
 * Runnable that calls requestLayout on the HorizontalListView it was given.
 */
class LayoutRequester implements Runnable
{
	final HorizontalListView listView;

	LayoutRequester(HorizontalListView listView)
	{
		this.listView = listView;
	}

	@Override
	public void run() 
	{
		listView.requestLayout();		
	}
}
