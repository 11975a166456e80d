/*
 * Loads the full image of the wallpaper at the holder's current position with Glide, and
 * SetWallpaperTarget applies it as the device wallpaper once it arrives.
 */
package com.fendeto.wallpapers.adapters;

import android.view.View;

import com.bumptech.glide.Glide;

class SetWallpaperClickListener implements View.OnClickListener {
    final WallAdapter adapter;
    final WallViewHolder holder;

    SetWallpaperClickListener(WallAdapter adapter, WallViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Glide.with(this.adapter.activity).load(this.adapter.walls.get(this.holder.getAdapterPosition()).key).into(new SetWallpaperTarget(this));
    }
}
