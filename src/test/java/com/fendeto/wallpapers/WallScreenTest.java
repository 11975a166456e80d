/*
 * Tests WallActivity and the list-row actions: favourite, download, share and set wallpaper. The
 * helpers open a curated wallpaper through the "wall" extra, read the recorded download requests,
 * and answer the latest dialog. Index 0 is the featured wallpaper, so its download and share wait
 * for a confirmation dialog, while index 1 acts at once. Waits use idleUntil, because image
 * loading runs off the main thread.
 */
package com.fendeto.wallpapers;

import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.fendeto.wallpapers.activities.MainActivity;
import com.fendeto.wallpapers.activities.WallActivity;
import com.fendeto.wallpapers.model.Wallpaper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallpaper screen, favourite, download, share and set wallpaper.
 */
public class WallScreenTest extends AppTest {

    /** A curated wallpaper: 0 is "Night Sky" (featured), 1 is "Blue Lake". */
    private static Wallpaper curated(int index) {
        // Curated wallpapers come in a fixed order, so an index always picks the same wallpaper.
        return app().loadCategorizedImages(app()).get(index);
    }

    private static WallActivity open(Wallpaper wall) {
        // "wall" is the extra WallActivity reads its wallpaper from, the same one the search rows
        // send.
        return Robolectric.buildActivity(WallActivity.class, new Intent().putExtra("wall", wall)).setup().get();
    }

    private static ShadowDownloadManager downloads() {
        // The shadow records each enqueued request without downloading anything, so the tests
        // count requests.
        return shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** Answers the latest dialog with its positive button. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the click runs whatever the button posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappingAnItemOpensItsWallpaperWithPreloadFullImageAndPalette() throws Exception {
        Intent intent = new Intent().putExtra("person", app().loadCategories(app()).get(0));
        MainActivity page = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) page.findViewById(R.id.content)).getChildAt(0);
        // Row 1 of the first designer's page is the wallpaper the opened screen shows.
        ImageView thumbnail = row(list, 1).findViewById(R.id.image);
        // The test waits for the thumbnail before tapping, because the tap passes the loaded image
        // along as the "preload" bytes.
        idleUntil(() -> thumbnail.getDrawable() != null);
        row(list, 1).findViewById(R.id.card).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next.getByteArrayExtra("preload"));

        // Built from the same intent, the screen shows the preloaded image at once and loads the
        // full image afterwards.
        WallActivity wall = Robolectric.buildActivity(WallActivity.class, next).setup().get();
        assertEquals("Blue Lake", ((TextView) wall.findViewById(R.id.titleView)).getText());
        assertEquals("Lena Hart", ((TextView) wall.findViewById(R.id.descriptionView)).getText());
        ImageView backdrop = wall.findViewById(R.id.backdrop);
        assertNotNull(backdrop.getDrawable());
        idleUntil(() -> ((ColorDrawable) wall.findViewById(R.id.paletteLayout).getBackground()).getColor() == Color.DKGRAY);
        assertTrue(backdrop.getDrawable() instanceof GlideDrawable);
        // Robolectric's legacy canvas draws no pixels: the palette finds no swatch, and both
        // take the dark gray passed in.
        assertEquals(Color.DKGRAY, ((FloatingActionButton) wall.findViewById(R.id.favoriteFab)).getBackgroundTintList().getDefaultColor());
    }

    @Test
    public void heartsToggleFavoriteAndTheFavoritesTabShowsIt() throws Exception {
        MainActivity main = main(0);
        ImageView heart = row(tab(main, 0), 0).findViewById(R.id.favorite);
        heart.performClick();
        // The first featured row is the first unshown image, so the heart updates the preference,
        // the favourites list and the liked rows together.
        String key = app().loadNewImages(app()).get(0).key;
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean(key, false));
        assertEquals(key, app().loadFavorites(app()).get(0).key);
        assertEquals(key, new WallpaperRepository(app()).loadLiked().get(0).getUrl());
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting the favourites tab builds its list, which holds the one image just liked.
        assertEquals(1, tab(main, 2).getAdapter().getItemCount());

        WallActivity wall = open(curated(1));
        // Two taps on the FAB: the first adds the wallpaper at the front, making two favourites,
        // and the second removes it, leaving one.
        wall.findViewById(R.id.favoriteFab).performClick();
        assertEquals("Blue Lake", app().loadFavorites(app()).get(0).title);
        wall.findViewById(R.id.favoriteFab).performClick();
        assertEquals(1, app().loadFavorites(app()).size());
    }

    @Test
    public void downloadGoesToDownloadsAndOffersToViewThemWhenDone() {
        WallActivity wall = open(curated(1));
        wall.findViewById(R.id.downloadButton).performClick();
        DownloadManager.Request request = downloads().getRequest(0);
        // The request uses the wallpaper's own URL. The file goes into Download, named Wallpapers_
        // followed by 14 digits and .png.
        assertEquals(Uri.parse(picture(70)), shadowOf(request).getUri());
        assertTrue(shadowOf(request).getDestination().getPath().matches(".*/Download/Wallpapers_\\d{14}\\.png"));

        // A completion broadcast opens a dialog, and confirming it opens the system downloads
        // view.
        wall.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        confirm();
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(wall).getNextStartedActivity().getAction());
    }

    @Test
    public void featuredWallpaperAsksBeforeItsDownloadOnTheScreenAndInTheList() throws Exception {
        WallActivity wall = open(curated(0));
        // For the featured wallpaper, nothing is enqueued until the dialog is confirmed.
        wall.findViewById(R.id.downloadButton).performClick();
        assertEquals(0, downloads().getRequestCount());
        confirm();
        assertEquals(1, downloads().getRequestCount());

        wall.findViewById(R.id.favoriteFab).performClick();
        RecyclerView favorites = tab(main(2), 2);
        // Sharing the same featured wallpaper from the favourites list also asks first, then
        // enqueues a second download.
        row(favorites, 0).findViewById(R.id.share).performClick();
        assertEquals(1, downloads().getRequestCount());
        confirm();
        assertEquals(2, downloads().getRequestCount());
    }

    @Test
    public void shareSavesTheImageAndOpensAChooserFeaturedAfterConfirming() throws Exception {
        WallActivity wall = open(curated(1));
        // For a wallpaper that is not featured, save writes the image and starts a chooser whose
        // stream is a content URI.
        wall.findViewById(R.id.saveButton).performClick();
        idleUntil(() -> shadowOf(wall).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(wall).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri saved = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", saved.getScheme());

        MainActivity main = main(0);
        shadowOf(main).clearNextStartedActivities();
        // Share on a featured-tab row also ends in a chooser once the image is written.
        row(tab(main, 0), 0).findViewById(R.id.share).performClick();
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());

        WallActivity featured = open(curated(0));
        // The featured wallpaper starts nothing before confirmation. Afterwards it starts a plain
        // ACTION_SEND intent, not a chooser.
        featured.findViewById(R.id.saveButton).performClick();
        assertTrue(shadowOf(featured).peekNextStartedActivity() == null);
        confirm();
        Intent share = shadowOf(featured).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
    }

    @Test
    public void setWallpaperFromTheScreenAndTheListAndAFailedLoad() throws Exception {
        WallActivity wall = open(curated(1));
        // The wallpaper is set off the main thread, so the test waits for the toast and then
        // checks the system bitmap.
        wall.findViewById(R.id.setButton).performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(WallpaperManager.getInstance(wall)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        ShadowToast.reset();
        // A featured-tab row's set button gives the same success toast.
        row(tab(main(0), 0), 0).findViewById(R.id.set_wallpaper).performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        Wallpaper missing = curated(1);
        // Pointing the key at picture 999 makes the load fail, and the failure shows the error
        // toast instead.
        missing.key = picture(999);
        open(missing).findViewById(R.id.setButton).performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }
}
