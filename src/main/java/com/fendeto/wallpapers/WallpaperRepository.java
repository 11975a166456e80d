/*
 * Stores wallpaper urls in an ORMLite Image table and hands them out by state. seedInitial and
 * fetchMore gather urls from ApiClient into pendingUrls and insert them in one transaction each,
 * with seedInitial storing its first 50 as shown. takeUnshown releases up to 20 unshown rows at a
 * time and marks them shown. loadShown and loadLiked read rows newest first. Query and write
 * errors inside the try blocks are printed rather than thrown, so callers get an empty list or no
 * change.
 */
package com.fendeto.wallpapers;

import android.content.Context;
import android.preference.PreferenceManager;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.fendeto.wallpapers.database.DatabaseHelper;
import com.fendeto.wallpapers.database.Image;
import com.fendeto.wallpapers.network.ApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class WallpaperRepository {
    /**
     * Stays null when the helper lookup in the constructor fails, and that failure is only
     * printed.
     */
    Dao<Image, String> wallpaperDao;
    private Context context;
    /**
     * Never cleared, so each transaction offers again every url gathered by earlier seedInitial
     * and fetchMore calls on this instance; createIfNotExists skips rows whose id already exists.
     */
    List<String> pendingUrls = new ArrayList<>();

    public WallpaperRepository(Context context) {

        this.context = context;
        try {
            wallpaperDao = DatabaseHelper.getInstance(this.context).getImageDao();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each returned image is saved with shows set to 1, so the next call returns the next batch.
     * If a save fails partway, the whole queried list is still returned, but the unsaved rows stay
     * unshown.
     */
    public List<Image> takeUnshown() {
        List<Image> images = new ArrayList<>();

        QueryBuilder<Image, String> hasNeverShows = wallpaperDao.queryBuilder();
        try {
            hasNeverShows.where().eq("show", 0);
            hasNeverShows.limit(20);
            images = hasNeverShows.query();

            for (Image image : images) {
                image.setShows(1);
                wallpaperDao.createOrUpdate(image);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return images;

    }

    /**
     * Only the first row matching url is updated; when none matches, get(0) throws, the catch
     * prints it and the table is left unchanged.
     */
    public void setLiked(String url, boolean liked) {
        List<Image> images = new ArrayList<>();
        QueryBuilder<Image, String> queryBuilder = wallpaperDao.queryBuilder();
        try {
            queryBuilder.where().eq("url", url);
            images = queryBuilder.query();

            if (liked) {
                images.get(0).setLikes(1);
            } else {
                images.get(0).setLikes(0);
            }
            wallpaperDao.createOrUpdate(images.get(0));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public List<Image> loadShown() {
        List<Image> images = new ArrayList<>();
        QueryBuilder<Image, String> queryBuilder = wallpaperDao.queryBuilder();
        try {
            // Newest first by the time column, capped at 10000 rows.
            queryBuilder.where().eq("show", 1);
            queryBuilder.orderBy("time", false);
            queryBuilder.limit(10000);
            images = queryBuilder.query();
        } catch (Exception e) {
            e.printStackTrace();
        }


        return images;
    }

    public List<Image> loadLiked() {
        List<Image> images = new ArrayList<>();
        QueryBuilder<Image, String> queryBuilder = wallpaperDao.queryBuilder();
        try {
            // Uses the same ordering and cap as loadShown but filters on the like column.
            queryBuilder.where().eq("like", 1);
            queryBuilder.orderBy("time", false);
            queryBuilder.limit(10000);
            images = queryBuilder.query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return images;
    }


    public void seedInitial() {
        List<String> girl = ApiClient.getInstance().getGirlUrls();
        pendingUrls.addAll(girl);


        try {
            // The transaction makes the inserts commit together or roll back together if any of
            // them throws.
            TransactionManager.callInTransaction(DatabaseHelper.getInstance(context).getConnectionSource(),
                    new Callable<Void>() {
                        public Void call() throws Exception {
                            int count = 0;
                            // The first 50 images are stored as already shown
                            for (String url : pendingUrls) {
                                if (count < 50) {
                                    wallpaperDao.createIfNotExists(new Image(url, 1, DateUtils.toMillis(DateUtils.now()), 0));
                                } else {
                                    wallpaperDao.createIfNotExists(new Image(url, 0, DateUtils.toMillis(DateUtils.now()), 0));
                                }
                                count++;
                            }

                            
                            return null;
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void fetchMore() {
        List<String> girl = ApiClient.getInstance().getGirlUrls();
        pendingUrls.addAll(girl);

        List<String> meizi = ApiClient.getInstance().getMeizituUrls();
        pendingUrls.addAll(meizi);

        // The jandanPage value starts at 1700 and moves on by 1 after a page that returned urls,
        // or by 10 after an empty one; e.g. an empty page 1700 makes the next call ask for 1710.
        int currpage = PreferenceManager.getDefaultSharedPreferences(context).getInt("jandanPage", 1700);
        List<String> pages = ApiClient.getInstance().getPageUrls(currpage);
        if (pages.size() > 0) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("jandanPage", currpage + 1).apply();
        } else {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("jandanPage", currpage + 10).apply();
        }
        pendingUrls.addAll(pages);
        try {
            TransactionManager.callInTransaction(DatabaseHelper.getInstance(context).getConnectionSource(),
                    new Callable<Void>() {
                        public Void call() throws Exception {
                            for (String url : pendingUrls) {
                                // Every gathered url is inserted as unshown, so later takeUnshown
                                // calls can hand it out.
                                wallpaperDao.createIfNotExists(new Image(url, 0, DateUtils.toMillis(DateUtils.now()), 0));
                            }

                            return null;
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
