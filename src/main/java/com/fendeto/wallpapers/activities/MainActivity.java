/*
 * Sets up the toolbar, then follows one of two paths. With a "person" Category extra, it shows
 * that designer's curated wallpapers in a two-column grid. Without one, it hosts the
 * TabbedFragment and starts the FirstTime tutorial on the first launch. The options menu opens the
 * search or about screen from either path.
 */
package com.fendeto.wallpapers.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.fendeto.wallpapers.R;
import com.fendeto.wallpapers.Supplier;
import com.fendeto.wallpapers.adapters.WallAdapter;
import com.fendeto.wallpapers.fragment.TabbedFragment;
import com.fendeto.wallpapers.model.Category;
import com.fendeto.wallpapers.model.Wallpaper;

import java.util.ArrayList;

/**
 * The main screen with its three tabs; started with the "person" extra it is that designer's
 * page, the curated wallpapers of that Category.
 */
public class MainActivity extends AppCompatActivity {

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The designer path returns early, so it never adds the TabbedFragment and never checks
        // the tutorial flag.
        Category person = getIntent().getParcelableExtra("person");
        if (person != null) {
            setTitle(person.title);
            ArrayList<Wallpaper> walls = new ArrayList<>();
            // A wallpaper belongs to the designer whose position equals its own. For example, the
            // designer at index 2 of loadCategories keeps only the wallpapers carrying position 2,
            // which is three in the tests.
            for (Wallpaper wall : ((Supplier) getApplicationContext()).loadCategorizedImages(this)) {
                if (wall.position == person.position) walls.add(wall);
            }
            ViewGroup content = (ViewGroup) findViewById(R.id.content);
            // Inflating with attachToRoot false gives the grid the container's layout params
            // without attaching it; it is attached by addView below.
            RecyclerView recyclerView = (RecyclerView) getLayoutInflater().inflate(R.layout.fragment_featured, content, false);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.setAdapter(new WallAdapter(this, walls));
            content.addView(recyclerView);
            return;
        }

        // On recreation the fragment manager restores the fragment it already holds, so adding it
        // again would stack a second TabbedFragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, new TabbedFragment()).commit();
        }
        // The tutorial opens on the first launch only.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // An absent key reads as true, so a fresh install counts as the first launch. The flag is
        // written before the tutorial starts, so a second MainActivity sees false and starts
        // nothing.
        if (pref.getBoolean("firstTime", true)) {
            pref.edit().putBoolean("firstTime", false).apply();
            startActivity(new Intent(this, FirstTime.class));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true is what makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Search and about are consumed here; every other item goes to the superclass.
        switch (item.getItemId()) {
            case R.id.action_search:
                startActivity(new Intent(this, SearchActivity.class));
                return true;
            case R.id.action_about:
                startActivity(new Intent(this, AboutActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
