/*
 * Fragment that shows category 2 of DressResources.categoryResources in a grid and sends taps to
 * its host activity. onCreateView inflates headwear_layout. onActivityCreated then casts the host
 * to PermissionCallback, which throws ClassCastException if the host does not implement it, then
 * binds the adapter and installs HeadwearItemClickListener.
 */
package com.pridelix.womendress.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.instaeditor.womendressup.R;
import com.pridelix.womendress.adapter.ResourceGridAdapter;
import com.pridelix.womendress.helper.DressResources;
import com.pridelix.womendress.helper.PermissionCallback;

public class HeadwearFragment extends Fragment {
    View rootView;
    PermissionCallback listener;
    GridView gridView;
    private ResourceGridAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.headwear_layout, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listener = (PermissionCallback) getActivity();

        // The headwear layout also names its grid grid_eyebrow.
        gridView = (GridView) rootView.findViewById(R.id.grid_eyebrow);
        adapter = new ResourceGridAdapter(getActivity(),
                DressResources.categoryResources[2]);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new HeadwearItemClickListener(this));
    }

}
