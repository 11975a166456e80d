package com.fendeto.wallpapers.adapters;

import android.app.WallpaperManager;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.a.a.h.b.g;
import com.fendeto.wallpapers.BitmapUtils;

import java.io.IOException;

/**
 * Sets the loaded image as the system wallpaper and shows a toast for success or failure.
 */
class SetWallpaperTarget extends g<com.a.a.d.d.b.b_2> {
    final SetWallpaperClickListener parent;

    SetWallpaperTarget(SetWallpaperClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(com.a.a.d.d.b.b_2 resource, com.a.a.h.a.d<? super com.a.a.d.d.b.b_2> glideAnimation) {
        try {
            WallpaperManager.getInstance(this.parent.adapter.activity).setBitmap(BitmapUtils.toBitmap(resource));
            Toast.makeText(this.parent.adapter.activity, 2131099747, 0).show();
        } catch (IOException ex) {
            ex.printStackTrace();
            Toast.makeText(this.parent.adapter.activity, 2131099746, 0).show();
        }
    }

    @Override
    public void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);
        // A failed image load shows its own message, distinct from a failed setBitmap.
        Toast.makeText(this.parent.adapter.activity, 2131099691, 0).show();
    }
}
