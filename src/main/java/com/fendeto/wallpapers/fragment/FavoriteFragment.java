/*
 * Shows the list returned by loadFavorites as a single-column list: onCreateView inflates a
 * RecyclerView as the whole view, asks the application's Supplier for the items and hands them to
 * a WallAdapter in view mode 2, while onResume and onPause pass the tag FavFragment to b_2.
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

public class FavoriteFragment extends Fragment {

    RecyclerView recyclerView;
    ArrayList<Wallpaper> items;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        recyclerView = (RecyclerView) inflater.inflate(
                R.layout.fragment_favorite, container, false);

        // The application object must be a Supplier or this cast throws ClassCastException; the
        // list is fetched once each time the view is created.
        items = ((Supplier) getContext().getApplicationContext()).loadFavorites(getContext());

        // A span count of 1 makes the grid a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        WallAdapter adapter = new WallAdapter(getActivity(), items);
        adapter.setViewMode(2);
        recyclerView.setAdapter(adapter);

        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        b_2.a("FavFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        b_2.b("FavFragment");
    }

}
