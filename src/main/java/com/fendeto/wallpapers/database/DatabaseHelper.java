package com.fendeto.wallpapers.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * OrmLite helper for the Images.db file, which holds the Image table.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    // name of the database file
    private static final String DATABASE_NAME = "Images.db";
    // any time you make changes to your database objects, you may have to increase the database version
    private static final int DATABASE_VERSION = 2;
    private static DatabaseHelper instance;
    // the DAO object we use to access the Image table
    private Dao<Image, String> imageDao = null;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Lazily creates the one shared helper. The context from the first call is the one kept, and
     * later contexts are ignored.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null)
                    instance = new DatabaseHelper(context);
            }
        }
        return instance;
    }

    /**
     * This is called when the database is first created. Usually you should call createTable
     * statements here to create the tables that will store your data.
     */
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {

        try {
            // Does nothing if tb_image already exists. A failure is only printed, so the database
            // can be left without the table.
            TableUtils.createTableIfNotExists(connectionSource, Image.class);
        } catch (SQLException e) {

            e.printStackTrace();
        }
    }

    /**
     * This is called when your application is upgraded and it has a higher version number. This
     * allows you to adjust the various data to match the new version number.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {

            // An upgrade drops tb_image and every stored count in it, then recreates it empty.
            // Raising DATABASE_VERSION therefore loses all rows.
            TableUtils.dropTable(connectionSource, Image.class, true);
            // after we drop the old databases, we create the new ones
            onCreate(db, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the Database Access Object (DAO) for our Image class. It will create it or just give the cached
     * value.
     */
    public Dao<Image, String> getImageDao() throws SQLException {
        // The DAO is cached until close() clears it.
        if (imageDao == null) {
            imageDao = getDao(Image.class);
        }
        return imageDao;
    }

    /**
     * Close the database connections and clear any cached DAOs.
     */
    @Override
    public void close() {
        super.close();
        // Cleared after closing, so the next getImageDao call fetches a new DAO.
        imageDao = null;
    }
}
