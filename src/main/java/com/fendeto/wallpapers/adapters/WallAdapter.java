package com.fendeto.wallpapers.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fendeto.wallpapers.Supplier;
import com.fendeto.wallpapers.model.Wallpaper;
import com.fendeto.wallpapers.views.CustomImageView;
import com.fendeto.wallpapers.views.SquareImageView;

import java.util.ArrayList;

/**
 * Grid or list of wallpapers; viewMode picks the layout and which controls are wired: 0 default, 1
 * rotates square images, 2 adds category, share, favorite and set-wallpaper.
 */
public class WallAdapter extends RecyclerView.Adapter {
    Activity activity;
    Supplier app;
    ArrayList<Wallpaper> walls;
    private int viewMode;

    public WallAdapter(Activity activity, ArrayList<Wallpaper> walls) {
        // Mode 0 is the default until setViewMode is called.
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
        // Clears the recycled view's old image so it doesn't flash while the new one loads.
        image.setImageBitmap(null);

        ((TextView) holder.root.findViewById(2131558489)).setText(((Wallpaper) this.walls.get(position)).title);
        holder.root.findViewById(2131558573).setOnClickListener(new WallClickListener(this, holder, image));
        // Only square image views can be reoriented; other image views stay as they are in mode 1.
        if (this.viewMode == 1 && (image instanceof SquareImageView)) {
            ((SquareImageView) image).setOrientation(1);
        }
        if (this.viewMode == 2) {
            ((TextView) holder.root.findViewById(2131558574)).setText(((Wallpaper) this.walls.get(position)).category);
            holder.root.findViewById(2131558550).setOnClickListener(new DownloadClickListener(this, holder));
            CustomImageView favorite = (CustomImageView) holder.root.findViewById(2131558575);
            // Both icons are set explicitly so a recycled row never keeps the previous item's
            // heart.
            favorite.setImageResource(2130837602);
            if (((Wallpaper) this.walls.get(position)).favorite) {
                favorite.setImageResource(2130837603);
            }
            favorite.setOnClickListener(new FavoriteToggleListener(this, holder));
            holder.root.findViewById(2131558551).setOnClickListener(new SetWallpaperClickListener(this, holder));
        }
        // Uses the holder's adapter position rather than the position argument.
        Glide.with(this.activity).load(((Wallpaper) this.walls.get(holder.getAdapterPosition())).key).into(image);
    }

    /**
     * The layout depends on viewMode at creation time, so a mode change only affects holders
     * created afterward.
     */
    public WallViewHolder createWallViewHolder(ViewGroup parent, int viewType) {
        View root;
        int layoutID = 2130968627;
        if (this.viewMode == 2) {
            layoutID = 2130968628;
        }
        root = LayoutInflater.from(parent.getContext()).inflate(layoutID, parent, false);
        return new WallViewHolder(root, root.findViewById(2131558485));
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }
}
