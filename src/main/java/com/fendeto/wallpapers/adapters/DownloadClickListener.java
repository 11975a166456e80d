/*
 * Handles the share button on a list-mode wallpaper item. The wallpaper is looked up by the
 * holder's adapter position at click time, not at bind time.
 */
package com.fendeto.wallpapers.adapters;

import android.view.View;

import com.bumptech.glide.Glide;

class DownloadClickListener implements View.OnClickListener {
    final WallAdapter adapter;
    final WallViewHolder holder;

    DownloadClickListener(WallAdapter adapter, WallViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Flagged wallpapers go through a confirmation dialog; the rest are loaded and shared directly
        if (this.adapter.walls.get(this.holder.getAdapterPosition()).featured) {
            this.adapter.app.createOkDialog(this.adapter.activity, new ConfirmListener(this)).show();
        } else {
            // Glide loads the image by its key, and SaveImageTarget receives the drawable
            // asynchronously, so this method returns before anything is saved.
            Glide.with(this.adapter.activity).load(this.adapter.walls.get(this.holder.getAdapterPosition()).key).into(new SaveImageTarget(this));
        }
    }
}
