/*
 * Shows the list from loadAllImages in a grid whose column count follows the screen's shape,
 * reusing the fragment_featured layout and leaving WallAdapter in its default view mode; onResume
 * and onPause pass the tag RandomFragment to b_2.
 */
package com.fendeto.wallpapers.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.c.a.b_2;
import com.fendeto.wallpapers.R;
import com.fendeto.wallpapers.Supplier;
import com.fendeto.wallpapers.adapters.WallAdapter;
import com.fendeto.wallpapers.model.Wallpaper;

import java.util.ArrayList;

public class RandomFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_featured, container, false);

        RecyclerView recyclerView = (RecyclerView) rootView;
        // Display metrics are read once per view creation, so the column count is fixed until the
        // view is created again.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager()
                .getDefaultDisplay().getMetrics(displayMetrics);

        // three columns in landscape, two in portrait
        int n = displayMetrics.widthPixels > displayMetrics.heightPixels ? 3 : 2;
        // For a 1920 wide by 1080 high screen n is 3; for 1080 by 1920, or a square screen where
        // neither side is larger, n is 2.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), n));

        ArrayList<Wallpaper> items = ((Supplier) getContext().getApplicationContext()).loadAllImages(getContext());

        // Unlike the featured and favorite screens, no setViewMode call is made, so the adapter
        // keeps its default mode.
        WallAdapter adapter = new WallAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        b_2.a("RandomFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        b_2.b("RandomFragment");
    }
}
