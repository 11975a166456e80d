/*
 * Receives the image Glide loaded for SetWallpaperClickListener, applies it as the system
 * wallpaper and reports the outcome with a short toast.
 */
package com.fendeto.wallpapers.adapters;

import android.app.WallpaperManager;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fendeto.wallpapers.BitmapUtils;
import com.fendeto.wallpapers.R;

import java.io.IOException;

class SetWallpaperTarget extends SimpleTarget<GlideDrawable> {
    final SetWallpaperClickListener parent;

    SetWallpaperTarget(SetWallpaperClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        try {
            // setBitmap declares IOException for a failed write. Only that exception is caught
            // here, and it produces the wallpaper_not_set toast.
            WallpaperManager.getInstance(this.parent.adapter.activity).setBitmap(BitmapUtils.toBitmap(resource));
            Toast.makeText(this.parent.adapter.activity, R.string.wallpaper_set, Toast.LENGTH_SHORT).show();
        } catch (IOException ex) {
            ex.printStackTrace();
            Toast.makeText(this.parent.adapter.activity, R.string.wallpaper_not_set, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        // A failed load shows the generic error message, not the wallpaper_not_set message used
        // when applying fails.
        Toast.makeText(this.parent.adapter.activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
    }
}
