/*
 * Runs a full-screen search over wallpapers. Each meaningful text change goes to
 * SearchAdapter.filter, and a two-column vertical staggered grid shows the results. The search
 * view opens expanded and focused, and closing it ends the activity.
 */
package com.fendeto.wallpapers.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.animation.DecelerateInterpolator;

import com.fendeto.wallpapers.R;
import com.fendeto.wallpapers.adapters.SearchAdapter;

public class SearchActivity extends AppCompatActivity {

    Toolbar toolbar;
    RecyclerView recyclerView;
    SearchAdapter adapter;

    SearchView searchView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        searchView = (SearchView) findViewById(R.id.searchView);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Only text changes drive the results, and submitting does nothing extra. Empty text and a
        // single space skip filtering, so clearing the box does not call the adapter. Any other
        // text is filtered, including text that contains spaces.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                //newText terminos de busqueda
                if (!newText.matches("") && !newText.matches(" "))
                    adapter.filter(newText);
                // Only an exact match of the whole phrase, ignoring case, triggers this. It spins
                // the grid one full turn over 1000 ms, and it happens in addition to filtering,
                // not instead of it.
                if (newText.toLowerCase().matches("do a barrel roll")) {
                    recyclerView.animate().rotationBy(360).setDuration(1000).setInterpolator(new DecelerateInterpolator()).start();
                }
                // Returning false leaves the SearchView's own default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                finish();
                return false;
            }
        });

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The adapter is created after the listener is registered. This works because the listener
        // reads the field only when the text changes, once onCreate has finished.
        adapter = new SearchAdapter(this);
        recyclerView.setAdapter(adapter);

        // Expanding the view and requesting focus lets the user type at once, without tapping the
        // search icon.
        searchView.setIconified(false);
        searchView.requestFocus();

    }
}
