package com.fendeto.wallpapers;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fendeto.wallpapers.activities.MainActivity;
import com.fendeto.wallpapers.database.DatabaseHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.BindException;

import server.ImageServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the local image server from stubs/ on its default port (the port of
 * the curated links and of -Dwallpapers.api in the pom), and a fresh database helper for each
 * test's new application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static boolean serverStarted;

    @Before
    public void startServerAndResetDatabase() throws Exception {
        if (!serverStarted) {
            try {
                new ImageServer(ImageServer.DEFAULT_PORT);
            } catch (BindException startedInAnotherSandbox) {
                // Already serving: started by another Robolectric sandbox or by hand.
            }
            serverStarted = true;
        }
        Field instance = DatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    protected static String picture(int n) {
        return "http://127.0.0.1:" + ImageServer.DEFAULT_PORT + "/pictures/" + n + ".png";
    }

    protected static Supplier app() {
        return (Supplier) RuntimeEnvironment.getApplication();
    }

    /** The main screen after the data is loaded, on the tab given. */
    protected static MainActivity main(int tab) throws InterruptedException {
        app().initData();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.pager);
        pager.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    protected static RecyclerView tab(MainActivity main, int tab) {
        ViewPager pager = main.findViewById(R.id.pager);
        return (RecyclerView) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + tab).getView();
    }

    /** The row view at the position, once the list has laid it out. */
    protected static View row(RecyclerView list, int position) throws InterruptedException {
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the main looper until the condition holds, while other threads (loader, Glide) work. */
    protected static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
