/*
 * Keeps a wallpaper item's root view and its image view. WallAdapter finds the other child views
 * from root at bind time.
 */
package com.fendeto.wallpapers.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class WallViewHolder extends RecyclerView.ViewHolder {
    public View image;
    public View root;

    public WallViewHolder(View root, View image) {
        super(root);
        this.root = root;
        this.image = image;
    }
}
