/*
 * Keeps one search row's views so SearchAdapter can set text, colors and a click listener without
 * looking them up again.
 */
package com.fendeto.wallpapers.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RowViewHolder extends RecyclerView.ViewHolder {
    /**
     * Holds the card view, whose color tells wallpaper rows from designer rows.
     */
    public View background;
    public View container;
    public View root;
    public View subtitle;
    public View title;

    public RowViewHolder(View root, View title, View subtitle, View container, View background) {
        super(root);
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.container = container;
        this.background = background;
    }
}
