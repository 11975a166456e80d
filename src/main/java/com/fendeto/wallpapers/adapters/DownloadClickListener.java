package com.fendeto.wallpapers.adapters;

import android.view.View;

import com.a.a.e_2;
import com.fendeto.wallpapers.model.Wallpaper;

/**
 * Share button; some wallpapers require the user to confirm first.
 */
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
        if (((Wallpaper) this.adapter.walls.get(this.holder.e())).askBeforeDownload) {
            // The confirmed path calls downloadImage instead of the load-and-share path used
            // below.
            this.adapter.app.createOkDialog(this.adapter.activity, new ConfirmListener(this)).show();
        } else {
            e_2.a(this.adapter.activity).a(((Wallpaper) this.adapter.walls.get(this.holder.e())).key).a(new SaveImageTarget(this));
        }
    }
}
