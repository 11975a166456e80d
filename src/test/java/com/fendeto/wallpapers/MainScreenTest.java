/*
 * Tests the main screen through AppTest's main helper, which seeds the data, opens the activity on
 * a tab and idles the looper. It also covers the designer page reached through the "person" extra
 * and the about screen's up navigation. Starts are read from the activity shadow in the order they
 * happened, so the tutorial is read before the menu starts.
 */
package com.fendeto.wallpapers;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.fendeto.wallpapers.activities.AboutActivity;
import com.fendeto.wallpapers.activities.FirstTime;
import com.fendeto.wallpapers.activities.MainActivity;
import com.fendeto.wallpapers.activities.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen, a designer's page and the about screen.
 */
public class MainScreenTest extends AppTest {

    @Test
    public void mainScreenShowsThreeTabsItsMenuAndTheTutorialOnce() throws Exception {
        MainActivity main = main(0);
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals("Featured", tabs.getTabAt(0).getText());
        assertEquals("Random", tabs.getTabAt(1).getText());
        assertEquals("Favorites", tabs.getTabAt(2).getText());
        RecyclerView featured = tab(main, 0);
        // The featured tab lists the 20 unshown images from the seed.
        assertEquals(20, featured.getAdapter().getItemCount());
        assertNotNull(row(featured, 0).findViewById(R.id.set_wallpaper));
        // Portrait gives the random tab two columns; the landscape test below expects three.
        assertEquals(2, ((GridLayoutManager) tab(main, 1).getLayoutManager()).getSpanCount());

        ShadowActivity shadow = shadowOf(main);
        // On the first launch the tutorial is the first activity started, so it is read before the
        // menu starts.
        assertEquals(FirstTime.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        shadow.clickMenuItem(R.id.action_search);
        assertEquals(SearchActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        shadow.clickMenuItem(R.id.action_about);
        assertEquals(AboutActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // A second MainActivity in the same test sees the stored flag and starts no tutorial.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "land")
    public void randomTabHasThreeColumnsInLandscape() throws Exception {
        assertEquals(3, ((GridLayoutManager) tab(main(1), 1).getLayoutManager()).getSpanCount());
    }

    @Test
    public void designerPageShowsThatDesignersWallpapers() throws Exception {
        // Index 2 of loadCategories is the third designer. The page shows that designer's name as
        // the title and holds three wallpapers.
        Intent intent = new Intent().putExtra("person", app().loadCategories(app()).get(2));
        MainActivity page = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals("Mia Sato", page.getTitle());
        // The designer page attaches its grid directly to content, so the grid is child 0.
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) page.findViewById(R.id.content)).getChildAt(0);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Green Dot", ((TextView) row(list, 0).findViewById(R.id.title)).getText());
    }

    @Test
    public void aboutScreenHasItsMenuAndGoesBackUp() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // A navigation icon shows the up arrow is enabled, and choosing home finishes the screen.
        assertNotNull(((Toolbar) about.findViewById(R.id.toolbar)).getNavigationIcon());
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }
}
