/*
 * Runs the app the way a launcher does. The package's launch intent opens the splash screen, which
 * finishes and hands over to MainActivity. The test then builds that activity from the handed-over
 * intent. It selects each tab, idling so its fragment exists, and prints each tab's title and item
 * count.
 */
package com.fendeto.wallpapers;

import android.os.Looper;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.fendeto.wallpapers.activities.MainActivity;
import com.fendeto.wallpapers.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: the app from its launcher intent to the main screen,
 * printing what that screen shows.
 */
public class StartTest extends AppTest {

    @Test
    public void launcherOpensMainScreenOnceDataIsLoaded() throws Exception {
        // The package manager resolves the launch intent from the manifest, which is why the
        // splash can be built from it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.fendeto.wallpapers");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // The splash finishes only after its work is done, so the test keeps running the looper
        // until it finishes.
        idleUntil(() -> splash.get().isFinishing());

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash started exactly one activity.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        // This intent carries no "person" extra, so MainActivity takes the tabbed path.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        ViewPager pager = main.findViewById(R.id.pager);
        assertEquals(3, tabs.getTabCount());
        System.out.println("Main screen: " + main.getTitle());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The pager creates a tab's fragment only when that tab is selected and the looper
            // runs, and tab() looks the fragment up by its tag.
            pager.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("  tab " + tabs.getTabAt(i).getText() + ": " + tab(main, i).getAdapter().getItemCount() + " items");
        }
    }
}
