/*
 * Tests SearchActivity over the curated wallpapers and designers. Queries go in through the
 * SearchView, and results are read from rows once the list has laid them out. JUnit builds a new
 * test instance for each method, so each test gets its own search screen.
 */
package com.fendeto.wallpapers;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.TextView;

import com.fendeto.wallpapers.activities.MainActivity;
import com.fendeto.wallpapers.activities.SearchActivity;
import com.fendeto.wallpapers.activities.WallActivity;
import com.fendeto.wallpapers.model.Category;
import com.fendeto.wallpapers.model.Wallpaper;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search over the curated wallpapers and their designers.
 */
public class SearchTest extends AppTest {

    /**
     * These fields are built with the test instance, so every test starts from an unused screen.
     */
    private final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
    private final SearchView searchView = search.findViewById(R.id.searchView);
    private final RecyclerView results = search.findViewById(R.id.recyclerView);

    /**
     * Waits through row() until the row exists, then reads its title text.
     */
    private String title(int position) throws InterruptedException {
        return ((TextView) row(results, position).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void rowsOpenTheWallpaperOrTheDesignersPage() throws Exception {
        // A query that contains a designer's name and one of their titles returns two rows: the
        // wallpaper first, then the designer.
        searchView.setQuery("mia sato's green dot", false);
        assertEquals(2, results.getAdapter().getItemCount());
        // A wallpaper row starts WallActivity with the "wall" extra. A designer row starts
        // MainActivity with the "person" extra, which takes the designer-page path.
        row(results, 0).findViewById(R.id.container).performClick();
        Intent wall = shadowOf(search).getNextStartedActivity();
        assertEquals(WallActivity.class.getName(), wall.getComponent().getClassName());
        assertEquals("Green Dot", ((Wallpaper) wall.getParcelableExtra("wall")).title);

        assertEquals("Designer", ((TextView) row(results, 1).findViewById(R.id.subtitle)).getText());
        row(results, 1).findViewById(R.id.container).performClick();
        Intent person = shadowOf(search).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("Mia Sato", ((Category) person.getParcelableExtra("person")).title);
    }

    @Test
    public void matchesBothWaysIgnoringCaseAndKeepsResultsForEmptyText() throws Exception {
        // Matching ignores case and works both ways. Here the query is found inside titles; in the
        // first test, a title was found inside the query.
        searchView.setQuery("SKY", false);
        assertEquals(2, results.getAdapter().getItemCount());
        assertEquals("Night Sky", title(0));
        assertEquals("Sky Lines", title(1));
        // A blank query and then an empty one both leave the previous two results in place.
        searchView.setQuery(" ", false);
        searchView.setQuery("", false);
        assertEquals(2, results.getAdapter().getItemCount());
        searchView.setQuery("lena hart", false);
        assertEquals("Lena Hart", title(0));
    }

    @Test
    public void barrelRollSpinsTheGridAndClosingEndsTheScreen() throws Exception {
        // This phrase makes the grid rotate, and the loop idles until it reaches 360 degrees.
        searchView.setQuery("Do a barrel roll", false);
        idleUntil(() -> results.getRotation() == 360);
        assertEquals(360, results.getRotation(), 0);
        // The query is cleared first, so the close button finishes the screen instead of only
        // clearing text.
        searchView.setQuery("", false);
        searchView.findViewById(android.support.v7.appcompat.R.id.search_close_btn).performClick();
        assertTrue(search.isFinishing());
    }
}
