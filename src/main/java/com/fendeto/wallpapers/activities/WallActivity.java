/*
 * Shows the detail screen for one wallpaper, passed in the intent as "wall". It shows an optional
 * preloaded preview at once, then loads the full image at screen size and tints the favorite
 * button and palette strip from the image's colors. Buttons toggle the favorite, download, share,
 * or set the system wallpaper. For featured wallpapers, download and share first go through a
 * Supplier OK dialog. A receiver for finished downloads offers to open the downloads list.
 */
package com.fendeto.wallpapers.activities;

import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Palette.PaletteAsyncListener;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fendeto.wallpapers.BitmapUtils;
import com.fendeto.wallpapers.DateUtils;
import com.fendeto.wallpapers.R;
import com.fendeto.wallpapers.Supplier;
import com.fendeto.wallpapers.model.Wallpaper;

import java.io.IOException;

public class WallActivity extends AppCompatActivity {

    Wallpaper wall;
    Toolbar toolbar;
    ImageView backdrop;
    TextView titleView, descriptionView;
    LinearLayout infoLayout, paletteLayout;
    View downloadButton, saveButton, setButton;
    BroadcastReceiver downloadReceiver;

    Supplier supplier;

    FloatingActionButton favoriteFab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall);

        supplier = (Supplier) getApplicationContext();
        // Every later step dereferences wall, so callers must always put a "wall" parcelable in
        // the intent.
        wall = getIntent().getParcelableExtra("wall");
        setTitle(wall.title);

        favoriteFab = (FloatingActionButton) findViewById(R.id.favoriteFab);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        backdrop = (ImageView) findViewById(R.id.backdrop);
        titleView = (TextView) findViewById(R.id.titleView);
        descriptionView = (TextView) findViewById(R.id.descriptionView);
        infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        paletteLayout = (LinearLayout) findViewById(R.id.paletteLayout);
        downloadButton = findViewById(R.id.downloadButton);
        saveButton = findViewById(R.id.saveButton);
        setButton = findViewById(R.id.setButton);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // This is an optional encoded image from the opening screen. It is decoded and shown
        // immediately so the backdrop is not blank while Glide loads the full image. When the
        // extra is absent, the backdrop keeps its layout default until the load completes.
        byte[] preloadArray = getIntent().getByteArrayExtra("preload");
        if (preloadArray != null)
            backdrop.setImageBitmap(BitmapFactory.decodeByteArray(preloadArray, 0, preloadArray.length));

        titleView.setText(getTitle());
        // The second text line shows the wallpaper's category.
        descriptionView.setText(wall.category);

        if (wall.favorite) favoriteFab.setImageResource(R.drawable.ic_favorite);

        // The display's pixel size is passed to the Glide target, so the image is loaded at about
        // screen resolution rather than at full size.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        Glide.with(this).load(wall.key).into(new SimpleTarget<GlideDrawable>(metrics.widthPixels, metrics.heightPixels) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                backdrop.setImageDrawable(resource);
                // Palette generates off the UI thread and calls back on it. Color.DKGRAY stands in
                // for whichever swatch the image lacks, so both views always get a color.
                Palette.from(BitmapUtils.toBitmap(resource)).generate(new PaletteAsyncListener() {
                    @Override
                    public void onGenerated(Palette palette) {
                        favoriteFab.setBackgroundTintList(ColorStateList.valueOf(palette.getVibrantColor(Color.DKGRAY)));
                        paletteLayout.setBackgroundColor(palette.getDarkVibrantColor(Color.DKGRAY));
                    }
                });
            }
        });


        favoriteFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is picked from the current value before it is flipped. A wallpaper that
                // was a favorite shows the not-favorite icon after the tap, and the other way
                // round.
                favoriteFab.setImageResource(wall.favorite ? R.drawable.ic_not_favorite : R.drawable.ic_favorite);
                wall.setFavorite(WallActivity.this, !wall.favorite);
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A featured wallpaper downloads only from the dialog's button callback, which
                // also dismisses the dialog. Other wallpapers download straight away.
                if (wall.featured) {
                    supplier.createOkDialog(WallActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            supplier.downloadImage(WallActivity.this, wall);
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    supplier.downloadImage(WallActivity.this, wall);
                }
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A featured wallpaper is shared through Supplier.shareWallpaper after the dialog.
                // Other wallpapers are loaded again, saved into the media store, and shared by
                // their content Uri.
                if (wall.featured) {
                    supplier.createOkDialog(WallActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            supplier.shareWallpaper(WallActivity.this, wall);
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    // A SimpleTarget with no size loads the image at its original dimensions, not
                    // at screen size.
                    Glide.with(WallActivity.this).load(wall.key).into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {

                            try {

                                Bitmap bitmap = BitmapUtils.toBitmap(resource);
                                // The wallpaper_name string plus the current timestamp is used as
                                // the image title, so repeated saves get different names. Any
                                // exception while saving or sharing ends in the catch below with a
                                // toast.
                                String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, getString(R.string.wallpaper_name) + DateUtils.currentTimestamp(), null);
                                Uri uri = Uri.parse(path);

                                ((Supplier) getApplicationContext()).shareImageUri(WallActivity.this, uri);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(WallActivity.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            Toast.makeText(WallActivity.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image is loaded at original size and handed to WallpaperManager. Only an
                // IOException from setBitmap is caught here and reported as wallpaper_not_set. A
                // failed load is reported separately in onLoadFailed.
                Glide.with(WallActivity.this).load(wall.key).into(new SimpleTarget<GlideDrawable>() {

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        try {
                            Bitmap bitmap = BitmapUtils.toBitmap(resource);
                            WallpaperManager myWallpaperManager = WallpaperManager.getInstance(WallActivity.this);
                            // Set wallpaper to phone with our image
                            myWallpaperManager.setBitmap(bitmap);

                            Toast.makeText(WallActivity.this, R.string.wallpaper_set, Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(WallActivity.this, R.string.wallpaper_not_set, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        Toast.makeText(WallActivity.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        // This reacts to any download finishing, not only this wallpaper's. It shows a dialog
        // whose button opens the system downloads list, then unregisters itself, so only the first
        // completion is handled.
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                supplier.createViewDialog(WallActivity.this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
                    }
                }).show();
                unregisterReceiver(this);
            }
        };
        // Registration happens once, in onCreate, so a download that finishes after this screen
        // opens is the one that triggers the dialog.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));


    }
}
