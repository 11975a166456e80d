/*
 * Opens WallActivity for the tapped wallpaper. When the thumbnail is already showing, it also
 * passes a JPEG copy as a preload and a thumbnail scale-up transition. With no drawable yet, or if
 * the conversion fails, the activity still starts, only without the preload and animation.
 */
package com.fendeto.wallpapers.adapters;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.fendeto.wallpapers.BitmapUtils;
import com.fendeto.wallpapers.activities.WallActivity;
import com.fendeto.wallpapers.views.CustomImageView;

import java.io.ByteArrayOutputStream;

class WallClickListener implements View.OnClickListener {
    final WallAdapter adapter;
    final WallViewHolder holder;
    final CustomImageView image;

    WallClickListener(WallAdapter adapter, WallViewHolder holder, CustomImageView image) {
        this.adapter = adapter;
        this.holder = holder;
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, WallActivity.class);
        intent.putExtra("wall", this.adapter.walls.get(this.holder.getAdapterPosition()));
        intent.putExtra("up", "Flat");
        if (this.image.getDrawable() != null) {
            Bitmap b;
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            Drawable drawable = this.image.getDrawable();
            // A Glide crossfade leaves a TransitionDrawable, and layer 1 is the image being faded
            // in, so that layer is the one converted.
            if (drawable instanceof TransitionDrawable) {
                drawable = ((TransitionDrawable) this.image.getDrawable()).getDrawable(1);
            }
            try {
                b = BitmapUtils.toBitmap(drawable);
                // Quality 80 of 100 gives up some detail to keep the byte array in the intent
                // smaller.
                b.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            } catch (Exception e) {
                e.printStackTrace();
                this.adapter.activity.startActivity(intent);
                return;
            }
            // JPEG keeps the extra small enough for the intent, even for a full-width thumbnail;
            // the preload is shown only until the full image loads.
            intent.putExtra("preload", stream.toByteArray());
            // The thumbnail scales up from offset 5,5 inside the tapped view.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeThumbnailScaleUpAnimation(v, b, 5, 5);
            ActivityOptionsCompat.makeScaleUpAnimation(v, (int) v.getX(), (int) v.getY(), v.getWidth(), v.getHeight());
            this.adapter.activity.startActivity(intent, options.toBundle());
            return;
        }
        // Reached when the image view has no drawable yet.
        this.adapter.activity.startActivity(intent);
    }
}
