package com.fendeto.wallpapers.adapters;

import android.view.View;

import com.a.a.e_2;
import com.fendeto.wallpapers.model.Wallpaper;

/**
 * Loads the full image for this wallpaper and applies it as the device wallpaper.
 */
class SetWallpaperClickListener implements View.OnClickListener {
    final WallAdapter adapter;
    final WallViewHolder holder;

    SetWallpaperClickListener(WallAdapter adapter, WallViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        e_2.a(this.adapter.activity).a(((Wallpaper) this.adapter.walls.get(this.holder.e())).key).a(new SetWallpaperTarget(this));
    }
}
