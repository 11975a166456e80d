/*
 * Application-wide store that loads wallpaper lists for the UI and offers share, download and
 * dialog helpers. initData fills three in-memory image lists from WallpaperRepository and mirrors
 * each one as JSON in the default preferences. loadAllImages, loadNewImages and loadFavorites use
 * the in-memory list once initData has set it, fall back to that JSON otherwise, and turn each
 * Image into a Wallpaper. Favorites live in one shared list that addFavorite and removeFavorite
 * edit in place. Categories come from parallel string-array resources, not the database.
 */
package com.fendeto.wallpapers;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fendeto.wallpapers.database.Image;
import com.fendeto.wallpapers.model.Category;
import com.fendeto.wallpapers.model.Wallpaper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Supplier extends Application {

    /**
     * Created in the constructor and never reassigned, so lists returned by loadFavorites stay
     * live and reflect later addFavorite and removeFavorite calls.
     */
    private ArrayList<Wallpaper> favorites;
    /**
     * These three stay null until initData runs; while null, each load method parses its
     * preference JSON instead.
     */
    private List<Image> allImages;
    private List<Image> newImages;
    private List<Image> favImages;

    public Supplier() {
        favorites = new ArrayList<Wallpaper>();
    }


    /**
     * Builds the download-error dialog but does not show it, so the caller must call show(); the
     * single OK button runs the given listener.
     */
    public AlertDialog createOkDialog(Context context, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.download_error_title);
        builder.setMessage(R.string.download_error_summary);
        builder.setPositiveButton("OK", onClickListener);
        return builder.create();
    }

    /**
     * Uses the list kept by initData when it has run; otherwise it parses the "allimages" JSON
     * from preferences. An absent key or any parse failure yields an empty result instead of an
     * exception.
     */
    public ArrayList<Wallpaper> loadAllImages(Context context) {

        ArrayList<Wallpaper> wallpapers = new ArrayList<Wallpaper>();
        List<Image> allImages = new ArrayList<>();

        if (this.allImages != null) {
            allImages = this.allImages;
        } else {
            // The default is an empty JSON list when the key is absent; malformed JSON falls
            // through to the catch below.
            String imagesJson = PreferenceManager.getDefaultSharedPreferences(this).getString("allimages", "[]");
            try {
                Type typeOfT = new TypeToken<List<Image>>() {
                }.getType();
                allImages = new Gson().fromJson(imagesJson, typeOfT);
            } catch (Exception e) {
                allImages = new ArrayList<>();
            }
        }


        // Each call returns a fresh list of new Wallpaper objects, so callers can change it
        // without touching the cached Image list.
        for (Image image : allImages) {
            Wallpaper wallpaper = new Wallpaper(context, image.getUrl(), image.getLikes());
            wallpapers.add(wallpaper);
        }

        return wallpapers;
    }

    /**
     * Streams the uri as an image through a chooser, with the app name as the subject and as a
     * hashtag in the text, e.g. an app name X gives #X#.
     */
    public void shareImageUri(Context context,Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "#"+context.getString(R.string.app_name)+"#");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivity(Intent.createChooser(intent, "分享至"));

    }

    public void downloadImage(final Context context, final Wallpaper wallpaper) {
        // The file name is the app name, an underscore and a 14-digit timestamp, so downloads made
        // in different seconds get different names.
        String title = getString(R.string.app_name)+ "_" + DateUtils.currentTimestamp();
        // The wallpaper key serves as the download url.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(wallpaper.key));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title + ".png");
        // Media scanning lets the saved png appear in galleries, and the notification stays
        // visible while the download runs and after it completes.
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        final DownloadManager downloadManager = (DownloadManager) context.getSystemService(DOWNLOAD_SERVICE);
        // enqueue only queues the request; DownloadManager does the transfer in the background and
        // reports nothing back here.
        downloadManager.enqueue(request);
    }

    public void shareText(Context context, String content) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        shareIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(shareIntent, "分享至"));
    }

    /**
     * Removes every entry with an equal key, not just the first, and goes through the iterator so
     * that removing during the loop does not throw ConcurrentModificationException.
     */
    public void removeFavorite(Wallpaper curr) {
        if (this.favorites != null) {
            Iterator<Wallpaper> iter = this.favorites.iterator();
            while (iter.hasNext()) {
                Wallpaper item = iter.next();
                if (item.key.equals(curr.key)) {
                    iter.remove();
                }
            }
        }
    }

    /**
     * Runs the repository steps in a fixed order: seed once on first launch, read the shown, new
     * and liked images, top up the database, then save the three lists as JSON. takeUnshown marks
     * what it returns as shown, so each run moves on through the unshown images.
     */
    public boolean initData() {
        WallpaperRepository wallpaperRepository = new WallpaperRepository(this);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // The flag defaults to true, so seedInitial runs on every call until this block has once
        // finished and stored false.
        if (pref.getBoolean("first", true)) {
            wallpaperRepository.seedInitial();
            pref.edit().putBoolean("first", false).apply();
        }

        allImages = wallpaperRepository.loadShown();
        newImages = wallpaperRepository.takeUnshown();
        favImages = wallpaperRepository.loadLiked();

        // takeUnshown returns at most 20 images, so fewer means the database is running low on
        // unshown rows; e.g. 12 returned triggers fetchMore. Rows fetched now are not in the lists
        // read above and appear only in a later initData.
        if (newImages.size() < 20) {
            wallpaperRepository.fetchMore();
        }

        // These JSON copies let the load methods rebuild the lists in a process where the fields
        // are still null.
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit()
                .putString("allimages", new Gson().toJson(allImages))
                .apply();
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit()
                .putString("newimages", new Gson().toJson(newImages))
                .apply();
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit()
                .putString("favimages", new Gson().toJson(favImages))
                .apply();

        return true;
    }

    /**
     * Follows the same pattern as createOkDialog: the dialog is returned unshown, with a View
     * button wired to the listener.
     */
    public AlertDialog createViewDialog(Context context, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.set_wallpaper_title);
        builder.setMessage(R.string.set_wallpaper_summary);
        builder.setPositiveButton("View", onClickListener);
        return builder.create();
    }

    /**
     * Mirrors loadAllImages for the newimages key. It uses the cached list first and otherwise the
     * preference JSON. It returns empty when the key is absent or parsing fails.
     */
    public ArrayList<Wallpaper> loadNewImages(Context context) {

        ArrayList<Wallpaper> wallpapers = new ArrayList<Wallpaper>();
        List<Image> images = new ArrayList<>();
        if (this.newImages != null) {
            images = this.newImages;
        } else {

            String imagesJson = PreferenceManager.getDefaultSharedPreferences(this).getString("newimages", "[]");
            try {
                Type typeOfT = new TypeToken<List<Image>>() {
                }.getType();
                images = new Gson().fromJson(imagesJson, typeOfT);
            } catch (Exception e) {
                images = new ArrayList<>();
            }
        }


        for (Image image : images) {
            Wallpaper wallpaper = new Wallpaper(context, image.getUrl(), image.getLikes());
            wallpapers.add(wallpaper);
        }

        return wallpapers;

    }


    /**
     * Unlike shareImageUri, this starts the SEND intent without a chooser, subject or text and
     * streams the key parsed as a uri.
     */
    public void shareWallpaper(Context context,Wallpaper current) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(current.key));
        context.startActivity(intent);
    }

    /**
     * Removing first keeps one entry per key and moves a re-added wallpaper to the front, e.g. [A,
     * B] plus B becomes [B, A].
     */
    public void addFavorite(Wallpaper curr) {
        if (this.favorites != null) {
            this.removeFavorite(curr);
            this.favorites.add(0, curr);
        }
    }

    /**
     * While the list has any entry it is returned unchanged, so it is rebuilt from favImages or
     * preferences only when it is empty.
     */
    public ArrayList<Wallpaper> loadFavorites(Context context) {

        if (this.favorites.size() > 0) {
            return this.favorites;
        }

        List<Image> images = new ArrayList<>();
        if (this.favImages != null) {
            images = this.favImages;
        } else {
            String imagesJson = PreferenceManager.getDefaultSharedPreferences(this).getString("favimages", "[]");
            try {
                Type typeOfT = new TypeToken<List<Image>>() {
                }.getType();
                images = new Gson().fromJson(imagesJson, typeOfT);
            } catch (Exception e) {
                images = new ArrayList<>();
            }

        }
        // Clearing keeps the same list instance, so references already handed out stay valid.
        // Images unliked since favImages was read have a false preference and are left out.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        this.favorites.clear();
        for (Image image : images) {
            // A url with no stored preference defaults to true and is kept.
            if (settings.getBoolean(image.getUrl(), true)) {
                this.favorites.add(new Wallpaper(context, image.getUrl(), image.getLikes()));
            }
        }
        return this.favorites;

    }

    /**
     * Titles, keys, subtitles and credits are read as parallel arrays with one index. The loop
     * runs over titles, so the other arrays need at least as many entries. The index i is passed
     * along with each category.
     */
    public ArrayList<Category> loadCategories(Context context) {

        ArrayList<Category> categories = new ArrayList<Category>();
        String[] titles = context.getResources().getStringArray(R.array.collection_groups);
        String[] keys = context.getResources().getStringArray(R.array.collection_keys);
        String[] subtitles = context.getResources().getStringArray(R.array.collection_subtitle);

        String[] credits = null;
        // The credits array is optional: if the resource is missing, the exception is printed and
        // every category gets a null credit.
        try {

            credits = context.getResources().getStringArray(R.array.collection_credits);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < titles.length; i++) {
            categories.add(new Category(titles[i], keys[i], subtitles[i], i,credits == null ? null : credits[i]));
        }


        return categories;
    }

    public ArrayList<Wallpaper> loadCategorizedImages(Context context) {

        ArrayList<Wallpaper> wallpapers = new ArrayList<Wallpaper>();

        String[] categoryTitles = context.getResources().getStringArray(R.array.collection_groups);
        // Each entry of these two TypedArrays points to one array resource per category, in the
        // same order as collection_groups.
        TypedArray categorizedImageIds = context.getResources().obtainTypedArray(R.array.collection_images_ids);
        TypedArray categorizedImageTitles = context.getResources().obtainTypedArray(R.array.collection_images_titles);

        for (int whichCategory = 0; whichCategory < categorizedImageIds.length(); whichCategory++) {
            String[] imageLinks = context.getResources().getStringArray(categorizedImageIds.getResourceId(whichCategory, -1));
            String[] imageTitles = context.getResources().getStringArray(categorizedImageTitles.getResourceId(whichCategory, -1));
            for (int whichImage = 0; whichImage < imageLinks.length; whichImage++) {
                // Every * is stripped from the url, while endsWith tests only the last character
                // for the flag; e.g. a.jpg* gives url a.jpg and true, and a.jpg gives a.jpg and
                // false.
                Wallpaper wallpaper = new Wallpaper(context, imageTitles[whichImage], imageLinks[whichImage].replace("*", ""), categoryTitles[whichCategory], whichCategory, imageLinks[whichImage].endsWith("*"));
                wallpapers.add(wallpaper);
            }
        }
        // TypedArrays must be recycled once read, and neither is used after this.
        categorizedImageIds.recycle();
        categorizedImageTitles.recycle();


        return wallpapers;
    }
}
