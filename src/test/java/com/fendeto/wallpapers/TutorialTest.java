/*
 * Tests the FirstTime tutorial by walking its view tree, because the test looks up the pager,
 * texts and buttons by type rather than by id. It checks that there are six pages, the first two
 * headings, the pink background, the two link buttons on the last pages, and that Skip closes the
 * screen. page() selects a page without animation and idles the looper, so the pager has created
 * that page's fragment before it is looked up.
 */
package com.fendeto.wallpapers;

import android.os.Looper;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fendeto.wallpapers.activities.FirstTime;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tutorial's six pages, their link actions and Skip.
 */
public class TutorialTest extends AppTest {

    /**
     * Collects views in depth-first pre-order, so get(0) is the first match in layout order.
     */
    private static <T extends View> List<T> views(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    private static View page(FirstTime tutorial, ViewPager pager, int position) throws InterruptedException {
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The "android:switcher:<pager id>:<position>" tag is the one FragmentPagerAdapter gives
        // its page fragments.
        return tutorial.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position).getView();
    }

    @Test
    public void showsSixPagesWithTheirLinksAndSkipCloses() throws Exception {
        FirstTime tutorial = Robolectric.buildActivity(FirstTime.class).setup().get();
        View root = tutorial.findViewById(android.R.id.content);
        ViewPager pager = views(root, ViewPager.class, new ArrayList<>()).get(0);
        assertEquals(6, pager.getAdapter().getCount());

        assertEquals("Wallpapers", views(page(tutorial, pager, 0), TextView.class, new ArrayList<>()).get(0).getText());
        assertEquals("8 Wallpapers", views(page(tutorial, pager, 1), TextView.class, new ArrayList<>()).get(0).getText());
        // After page 1 has been shown, the root's first child carries the pink colour.
        View colored = ((ViewGroup) root).getChildAt(0);
        assertEquals(ContextCompat.getColor(tutorial, R.color.pink), ((ColorDrawable) colored.getBackground()).getColor());

        // Page 4's image button opens the app's git_link string with ACTION_VIEW. Page 5's opens
        // the app's store listing.
        views(page(tutorial, pager, 4), ImageButton.class, new ArrayList<>()).get(0).performClick();
        Intent link = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse(tutorial.getString(R.string.git_link)), link.getData());
        views(page(tutorial, pager, 5), ImageButton.class, new ArrayList<>()).get(0).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.fendeto.wallpapers",
                shadowOf(tutorial).getNextStartedActivity().getDataString());

        // Skip is the only Button the test expects in the tree, and clicking it finishes the
        // tutorial.
        Button skip = views(root, Button.class, new ArrayList<>()).get(0);
        assertEquals("Skip", skip.getText());
        skip.performClick();
        assertTrue(tutorial.isFinishing());
    }
}
