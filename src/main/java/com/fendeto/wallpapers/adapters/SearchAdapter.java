/*
 * Backs the search screen with one list that shows matching wallpapers first and matching
 * designers after them. The constructor loads all categorized wallpapers and all categories from
 * the app once. filter rebuilds the two filtered lists from a query and refreshes the view.
 * Positions below filteredWalls.size() are wallpapers (view type 0). Other positions index
 * filteredPeople after subtracting that size, a rule that getItemViewType, bindRow and
 * RowClickListener share.
 */
package com.fendeto.wallpapers.adapters;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendeto.wallpapers.R;
import com.fendeto.wallpapers.Supplier;
import com.fendeto.wallpapers.model.Category;
import com.fendeto.wallpapers.model.Wallpaper;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter {
    Activity activity;
    ArrayList<Category> allPeople;
    ArrayList<Wallpaper> allWalls;
    /**
     * Both filtered lists start empty, so no rows show until filter is first called.
     */
    ArrayList<Category> filteredPeople;
    ArrayList<Wallpaper> filteredWalls;

    public SearchAdapter(Activity activity) {
        this.activity = activity;
        Supplier app = (Supplier) activity.getApplicationContext();
        this.allWalls = app.loadCategorizedImages(activity);
        this.allPeople = app.loadCategories(activity);
        this.filteredWalls = new ArrayList<>();
        this.filteredPeople = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // Wallpapers and designers add up, e.g. 3 matching wallpapers and 2 designers make 5 rows.
        return this.filteredWalls.size() + this.filteredPeople.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < this.filteredWalls.size() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same search_row layout; only bindRow tells them apart.
        return createRow(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRow((RowViewHolder) holder, position);
    }

    public void bindRow(RowViewHolder holder, int position) {
        TextView title = (TextView) holder.title;
        TextView subtitle = (TextView) holder.subtitle;
        if (getItemViewType(position) == 0) {
            // Color 0 makes the card transparent. Each branch sets every color, so a recycled row
            // keeps nothing from its previous type.
            holder.background.setBackgroundColor(0);
            title.setText(this.filteredWalls.get(position).title);
            subtitle.setText(this.filteredWalls.get(position).category);
            title.setTextColor(ContextCompat.getColor(this.activity, R.color.row_wall_title));
            subtitle.setTextColor(ContextCompat.getColor(this.activity, R.color.row_wall_subtitle));
        } else {
            holder.background.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.row_designer_background));
            title.setText(this.filteredPeople.get(position - this.filteredWalls.size()).title);
            subtitle.setText("Designer");
            title.setTextColor(ContextCompat.getColor(this.activity, R.color.row_designer_title));
            subtitle.setTextColor(ContextCompat.getColor(this.activity, R.color.row_designer_subtitle));
        }
        // The tag records the bind-time position, while RowClickListener reads the holder's
        // current adapter position instead.
        holder.container.setTag(position);
        holder.container.setOnClickListener(new RowClickListener(this, holder));
    }

    public void filter(String filter) {
        this.filteredWalls.clear();
        this.filteredPeople.clear();
        for (Wallpaper wall : this.allWalls) {
            // Matching ignores case and works both ways: a title matches if it contains the query
            // or the query contains it, so "sunset beach" matches a wallpaper titled "Sunset". An
            // empty query is contained in every title and matches everything.
            if (wall.title.toLowerCase().contains(filter.toLowerCase()) || filter.toLowerCase().contains(wall.title.toLowerCase())) {
                this.filteredWalls.add(wall);
            }
        }
        for (Category person : this.allPeople) {
            if (person.title.toLowerCase().contains(filter.toLowerCase()) || filter.toLowerCase().contains(person.title.toLowerCase())) {
                this.filteredPeople.add(person);
            }
        }
        notifyDataSetChanged();
    }

    public RowViewHolder createRow(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_row, parent, false);
        // The card view is passed as the background that bindRow recolors per row type.
        return new RowViewHolder(root, root.findViewById(R.id.title), root.findViewById(R.id.subtitle), root.findViewById(R.id.container), root.findViewById(R.id.card));
    }
}
