/*
 * Shows wallpapers in a layout chosen by viewMode: mode 2 inflates the list item with category,
 * share, favorite and set-wallpaper controls, and any other mode the grid item. Mode 1 also sets
 * orientation 1 on square images. Each bind attaches new listeners that look up the wallpaper by
 * the holder's adapter position at click time, and Glide loads each image by the wallpaper's key.
 */
package com.fendeto.wallpapers.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fendeto.wallpapers.R;
import com.fendeto.wallpapers.Supplier;
import com.fendeto.wallpapers.model.Wallpaper;
import com.fendeto.wallpapers.views.CustomImageView;
import com.fendeto.wallpapers.views.SquareImageView;

import java.util.ArrayList;

public class WallAdapter extends RecyclerView.Adapter {
    Activity activity;
    Supplier app;
    ArrayList<Wallpaper> walls;
    /**
     * createWallViewHolder reads this to pick the layout, so holders created before a change keep
     * the layout they were inflated with.
     */
    private int viewMode;

    public WallAdapter(Activity activity, ArrayList<Wallpaper> walls) {
        this.viewMode = 0;
        this.activity = activity;
        this.walls = walls;
        this.app = (Supplier) activity.getApplicationContext();
    }

    @Override
    public int getItemCount() {
        return this.walls.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createWallViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindWall((WallViewHolder) holder, position);
    }

    public void bindWall(WallViewHolder holder, int position) {
        CustomImageView image = (CustomImageView) holder.image;
        // Clearing the bitmap first stops a recycled view from showing its previous wallpaper
        // while Glide loads the new one.
        image.setImageBitmap(null);

        ((TextView) holder.root.findViewById(R.id.title)).setText(this.walls.get(position).title);
        holder.root.findViewById(R.id.card).setOnClickListener(new WallClickListener(this, holder, image));
        // Only square image views take the orientation; other image view types ignore mode 1.
        if (this.viewMode == 1 && (image instanceof SquareImageView)) {
            ((SquareImageView) image).setOrientation(1);
        }
        if (this.viewMode == 2) {
            ((TextView) holder.root.findViewById(R.id.category)).setText(this.walls.get(position).category);
            holder.root.findViewById(R.id.share).setOnClickListener(new DownloadClickListener(this, holder));
            CustomImageView favorite = (CustomImageView) holder.root.findViewById(R.id.favorite);
            // The icon is reset before the flag is checked, so a recycled row never keeps another
            // wallpaper's favorite state.
            favorite.setImageResource(R.drawable.ic_not_favorite);
            if (this.walls.get(position).favorite) {
                favorite.setImageResource(R.drawable.ic_favorite);
            }
            favorite.setOnClickListener(new FavoriteToggleListener(this, holder));
            holder.root.findViewById(R.id.set_wallpaper).setOnClickListener(new SetWallpaperClickListener(this, holder));
        }
        Glide.with(this.activity).load(this.walls.get(holder.getAdapterPosition()).key).into(image);
    }

    public WallViewHolder createWallViewHolder(ViewGroup parent, int viewType) {
        View root;
        int layoutID = R.layout.wall_item;
        if (this.viewMode == 2) {
            layoutID = R.layout.wall_item_list;
        }
        root = LayoutInflater.from(parent.getContext()).inflate(layoutID, parent, false);
        return new WallViewHolder(root, root.findViewById(R.id.image));
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }
}
