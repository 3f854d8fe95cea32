/*
 * Fragment that shows category 0 of DressResources.categoryResources in a grid and sends taps to
 * its host activity. onCreateView inflates the hairstyle layout. onActivityCreated then casts the
 * host to PermissionCallback, which throws ClassCastException if the host does not implement it,
 * then binds the adapter and installs HairstyleItemClickListener.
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

public class HairstyleFragment extends Fragment {
    GridView gridView;
    View rootView;
    PermissionCallback listener;
    private ResourceGridAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.hairstyle, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listener = (PermissionCallback) getActivity();
        // Unlike the other category screens, this layout's grid id is gridView_hair.
        gridView = (GridView) rootView.findViewById(R.id.gridView_hair);
        adapter = new ResourceGridAdapter(getActivity(),
                DressResources.categoryResources[0]);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new HairstyleItemClickListener(this));
    }

}
