/*
 * Receives the image Glide loaded for DownloadClickListener and stores it in the device's media
 * store under a timestamped title. It then passes the resulting content URI to the app's share
 * helper. A failure at any step, or a failed load, ends in a short error toast.
 */
package com.fendeto.wallpapers.adapters;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fendeto.wallpapers.BitmapUtils;
import com.fendeto.wallpapers.DateUtils;
import com.fendeto.wallpapers.R;
import com.fendeto.wallpapers.Supplier;

class SaveImageTarget extends SimpleTarget<GlideDrawable> {
    final DownloadClickListener parent;

    SaveImageTarget(DownloadClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        String title;
        try {
            title = parent.adapter.activity.getString(R.string.wallpaper_name) + DateUtils.currentTimestamp();
            // insertImage returns null when the insert fails, and Uri.parse throws on null, so
            // that case also ends in the catch below.
            Uri imageUri = Uri.parse(MediaStore.Images.Media.insertImage(parent.adapter.activity.getContentResolver(), BitmapUtils.toBitmap(resource), title, null));
            ((Supplier) parent.adapter.activity.getApplicationContext()).shareImageUri(parent.adapter.activity, imageUri);
        } catch (Exception e) {
            // Catching Exception also covers the bitmap conversion and the cast of the application
            // context to Supplier.
            e.printStackTrace();
            Toast.makeText(parent.adapter.activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        Toast.makeText(parent.adapter.activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
    }
}
