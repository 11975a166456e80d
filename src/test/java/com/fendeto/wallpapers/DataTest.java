/*
 * Tests Supplier and WallpaperRepository against the local image server. It covers the
 * first-launch seed, topping up unshown images, the "jandanPage" cursor kept in preferences,
 * favourites and their liked rows, and rebuilding lists from preference JSON. AppTest resets the
 * database helper before each test, so every test starts without images. initData is the step that
 * fills the lists; the load methods only read what it or the preferences hold.
 */
package com.fendeto.wallpapers;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.fendeto.wallpapers.database.DatabaseHelper;
import com.fendeto.wallpapers.database.Image;
import com.fendeto.wallpapers.model.Wallpaper;
import com.fendeto.wallpapers.network.ApiClient;
import com.j256.ormlite.table.TableUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Supplier and WallpaperRepository over the local image server.
 */
public class DataTest extends AppTest {

    private final Supplier app = (Supplier) RuntimeEnvironment.getApplication();

    /**
     * The cursor is 1700 when the key is absent, which the assertions treat as the page the first
     * fetch starts from.
     */
    private int page() {
        return PreferenceManager.getDefaultSharedPreferences(app).getInt("jandanPage", 1700);
    }

    @Test
    public void firstLaunchSeedsThenFetchesMoreWhenFewUnshownAreLeft() {
        // The first run seeds 50 images, 20 of them unshown. It also mirrors the unshown list as a
        // string under "newimages".
        app.initData();
        assertEquals(50, app.loadAllImages(app).size());
        assertEquals(20, app.loadNewImages(app).size());
        assertTrue(app.loadAllImages(app).get(0).key.startsWith("http://127.0.0.1:8089/pictures/"));
        String mirrored = PreferenceManager.getDefaultSharedPreferences(app).getString("newimages", "");
        assertTrue(mirrored.contains(app.loadNewImages(app).get(19).key));

        // 10 unshown are left: they are taken, and more are fetched from the three lists.
        app.initData();
        assertEquals(10, app.loadNewImages(app).size());
        // One successful fetch moved the cursor by exactly one, from 1700 to 1701.
        assertEquals(1701, page());
        app.initData();
        assertEquals(20, app.loadNewImages(app).size());
        // The fetched images lie beyond the seeded ones. The pattern accepts pictures 80 through
        // 199.
        assertTrue(app.loadNewImages(app).get(0).key.matches(".*/pictures/(8\\d|9\\d|1\\d\\d)\\.png"));
    }

    @Test
    public void seedingRunsOnTheFirstLaunchOnly() throws Exception {
        // The table is emptied after the seeding run, and the next run adds nothing. This shows
        // the seed is tied to the first launch, not to an empty table.
        app.initData();
        TableUtils.clearTable(DatabaseHelper.getInstance(app).getConnectionSource(), Image.class);
        app.initData();
        assertEquals(0, app.loadAllImages(app).size());
        assertEquals(0, app.loadNewImages(app).size());
    }

    @Test
    public void pageCursorSkipsTenAfterAnEmptyPage() throws Exception {
        // Swaps the ApiClient singleton by reflection for a client whose base the test expects no
        // server to answer. Every list then comes back empty.
        Field instance = ApiClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        String saved = System.getProperty("wallpapers.api");
        System.setProperty("wallpapers.api", "http://127.0.0.1:9/api/");
        instance.set(null, new ApiClient());
        try {
            new WallpaperRepository(app).fetchMore();
            // After a fetch where all lists are empty, the cursor skips ten pages (1700 to 1710)
            // instead of one.
            assertEquals(1710, page());
        } finally {
            System.setProperty("wallpapers.api", saved);
            // Clearing the field keeps the failing client out of the next fetch, which then
            // advances by one, from 1710 to 1711.
            instance.set(null, null);
        }
        new WallpaperRepository(app).fetchMore();
        assertEquals(1711, page());
    }

    @Test
    public void favoriteIsKeptOnceAtTheFrontAndLikedInTheTable() {
        app.initData();
        List<Wallpaper> shown = app.loadAllImages(app);
        Wallpaper first = shown.get(0), second = shown.get(1);
        first.setFavorite(app, true);
        second.setFavorite(app, true);
        // Favouriting an image that is already a favourite adds no duplicate and moves it back to
        // the front. So after first, second, first the list is [first, second] with size 2.
        first.setFavorite(app, true);
        List<Wallpaper> favorites = app.loadFavorites(app);
        assertEquals(2, favorites.size());
        assertEquals(first.key, favorites.get(0).key);
        // The favourite state is also kept as a boolean preference keyed by the image URL,
        // alongside the liked rows in the database.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(first.key, false));
        assertEquals(2, new WallpaperRepository(app).loadLiked().size());

        second.setFavorite(app, false);
        assertEquals(1, app.loadFavorites(app).size());
        assertEquals(1, new WallpaperRepository(app).loadLiked().size());

        // The last favorite removed stays removed, though initData had read it as liked.
        app.initData();
        first.setFavorite(app, false);
        assertEquals(0, app.loadFavorites(app).size());
    }

    @Test
    public void loadMethodsReadThePreferencesWhenInitDataHasNotRun() {
        // Absent keys give empty lists.
        assertEquals(0, app.loadAllImages(app).size());
        assertEquals(0, app.loadNewImages(app).size());
        assertEquals(0, app.loadFavorites(app).size());

        // Entries are JSON objects with url, shows and likes, and "likes":1 marks a favourite. The
        // malformed "newimages" value must produce an empty list, not an exception.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("allimages", "[{\"url\":\"a\",\"shows\":1,\"likes\":1},{\"url\":\"b\",\"shows\":1}]")
                .putString("newimages", "not json")
                .putString("favimages", "[{\"url\":\"a\",\"likes\":1}]")
                .apply();
        List<Wallpaper> all = app.loadAllImages(app);
        assertEquals(2, all.size());
        assertTrue(all.get(0).favorite);
        assertFalse(all.get(1).favorite);
        assertEquals(0, app.loadNewImages(app).size());
        assertEquals("a", app.loadFavorites(app).get(0).key);
    }

    @Test
    public void shareTextOpensAChooser() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        app.shareText(activity, "hello");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("hello", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
