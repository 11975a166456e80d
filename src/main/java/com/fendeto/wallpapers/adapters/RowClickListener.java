/*
 * Opens the screen for a tapped search row: a wallpaper row starts WallActivity with that
 * wallpaper, and a designer row starts MainActivity with that category.
 */
package com.fendeto.wallpapers.adapters;

import android.content.Intent;
import android.view.View;

import com.fendeto.wallpapers.activities.MainActivity;
import com.fendeto.wallpapers.activities.WallActivity;

class RowClickListener implements View.OnClickListener {
    final SearchAdapter adapter;
    final RowViewHolder holder;

    RowClickListener(SearchAdapter adapter, RowViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Type 0 means the position falls inside filteredWalls, which SearchAdapter places before
        // all designer rows.
        if (this.adapter.getItemViewType(this.holder.getAdapterPosition()) == 0) {
            Intent intent = new Intent(this.adapter.activity, WallActivity.class);
            intent.putExtra("wall", this.adapter.filteredWalls.get(this.holder.getAdapterPosition()));
            this.adapter.activity.startActivity(intent);
            return;
        }
        Intent intent = new Intent(this.adapter.activity, MainActivity.class);
        // Designer rows follow the wallpapers, so the index is offset: with 3 matching wallpapers,
        // position 4 maps to filteredPeople index 1.
        intent.putExtra("person", this.adapter.filteredPeople.get(this.holder.getAdapterPosition() - this.adapter.filteredWalls.size()));
        this.adapter.activity.startActivity(intent);
    }
}
