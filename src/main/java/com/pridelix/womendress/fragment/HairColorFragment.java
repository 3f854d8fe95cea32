/*
 * Fragment that shows ColorAdapter's swatches in a grid and sends taps to its host activity.
 * onCreateView inflates hscolor_layout. onActivityCreated casts the host to PermissionCallback,
 * which throws ClassCastException if the host does not implement it, then installs
 * HairColorItemClickListener.
 */
package com.pridelix.womendress.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.instaeditor.womendressup.R;
import com.pridelix.womendress.adapter.ColorAdapter;
import com.pridelix.womendress.helper.PermissionCallback;

public class HairColorFragment extends Fragment
{
	View rootView;
	PermissionCallback listener;
    GridView gridView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.hscolor_layout, container, false);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		listener = (PermissionCallback) getActivity();

        // The color layout also names its grid grid_eyebrow.
        gridView = (GridView) rootView.findViewById(R.id.grid_eyebrow);
        ColorAdapter adapter = new ColorAdapter(getActivity());
        gridView.setAdapter(adapter);
		
		gridView.setOnItemClickListener(new HairColorItemClickListener(this));
	}

}
