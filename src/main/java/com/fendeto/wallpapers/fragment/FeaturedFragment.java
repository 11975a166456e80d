/*
 * Shows the list returned by loadNewImages in a single-column RecyclerView through a WallAdapter
 * in view mode 2, and passes the tag FeaturedFragment to b_2 on resume and pause.
 */
package com.fendeto.wallpapers.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.c.a.b_2;
import com.fendeto.wallpapers.R;
import com.fendeto.wallpapers.Supplier;
import com.fendeto.wallpapers.adapters.WallAdapter;
import com.fendeto.wallpapers.model.Wallpaper;

import java.util.ArrayList;

public class FeaturedFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of fragment_featured must itself be a RecyclerView, or the cast below throws
        // ClassCastException.
        View rootView = inflater.inflate(
                R.layout.fragment_featured, container, false);
        RecyclerView recyclerView = (RecyclerView) rootView;
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // The application object must be a Supplier for this cast to succeed.
        ArrayList<Wallpaper> items = ((Supplier) getContext().getApplicationContext()).loadNewImages(getContext());
        WallAdapter adapter = new WallAdapter(getActivity(), items);
        // View mode 2 matches FavoriteFragment, so both screens use the same item mode.
        adapter.setViewMode(2);
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        b_2.a("FeaturedFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        b_2.b("FeaturedFragment");
    }
}
