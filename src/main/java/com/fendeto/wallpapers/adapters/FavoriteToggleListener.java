/*
 * Flips the favorite flag of the wallpaper at the holder's current position and swaps the heart
 * icon on the tapped view to match.
 */
package com.fendeto.wallpapers.adapters;

import android.view.View;
import android.widget.ImageView;

import com.fendeto.wallpapers.R;

class FavoriteToggleListener implements View.OnClickListener {
    final WallAdapter adapter;
    final WallViewHolder holder;

    FavoriteToggleListener(WallAdapter adapter, WallViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ((ImageView) v).setImageResource(this.adapter.walls.get(this.holder.getAdapterPosition()).favorite ? R.drawable.ic_not_favorite : R.drawable.ic_favorite);
        this.adapter.walls.get(this.holder.getAdapterPosition()).setFavorite(this.adapter.activity, !this.adapter.walls.get(this.holder.getAdapterPosition()).favorite);
        // A full refresh rebinds every row, and bindWall resets each favorite icon from its flag.
        this.adapter.notifyDataSetChanged();
    }
}
