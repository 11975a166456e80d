/*
 * Holds one wallpaper's display fields and favorite flag and can travel through a Parcel;
 * setFavorite keeps the flag in step across default SharedPreferences, the application's Supplier
 * and a WallpaperRepository, all keyed by the wallpaper key.
 */
package com.fendeto.wallpapers.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;

import com.fendeto.wallpapers.Supplier;
import com.fendeto.wallpapers.WallpaperRepository;

public class Wallpaper implements Parcelable {

  public String title, key, category;
  public int position;
  public boolean favorite;
  public boolean featured;


  public Wallpaper(Context context, String title, String key, String category, int position, boolean featured) {
    this.title = title;
    this.key = key;
    this.category = category;
    this.position = position;
    // The favorite flag is read from default SharedPreferences under the key itself, and is false
    // if it was never set.
    this.favorite = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    this.featured = featured;
  }

  /**
   * For a stored image: likes sets favorite, where 1 means favorite. Position is always 0.
   */
  public Wallpaper(Context context, String key, int likes) {
    this.title = "";
    this.key = key;
    this.category = "";
    this.position = 0;
    // Any likes value other than 1, such as 0 or 2, leaves favorite false.
    this.favorite = (likes == 1);
    this.featured = false;
  }

  /**
   * Saves the flag with apply, which writes asynchronously, updates the field, adds to or removes
   * from the Supplier's favorites, then records the like in a new WallpaperRepository; the
   * application object must be a Supplier.
   */
  public void setFavorite(Context context, boolean becomeFavorite) {
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
    settings.edit().putBoolean(this.key, becomeFavorite).apply();
    this.favorite = becomeFavorite;
    if (this.favorite) {
      ((Supplier) context.getApplicationContext()).addFavorite(this);
    } else {
      ((Supplier) context.getApplicationContext()).removeFavorite(this);
    }
    new WallpaperRepository(context).setLiked(this.key, becomeFavorite);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Field order and the 1/0 encoding of both booleans must match the Parcel constructor below,
    // or values land in the wrong fields.
    dest.writeString(this.title);
    dest.writeString(this.key);
    dest.writeString(this.category);
    dest.writeInt(this.position);
    dest.writeInt(this.favorite ? 1 : 0);
    dest.writeInt(this.featured ? 1 : 0);
  }

  protected Wallpaper(Parcel in) {
    this.title = in.readString();
    this.key = in.readString();
    this.category = in.readString();
    this.position = in.readInt();
    this.favorite = in.readInt() == 1;
    this.featured = in.readInt() == 1;
  }

  /**
   * Parcelable requires this public static CREATOR field to rebuild instances and arrays from a
   * Parcel.
   */
  public static final Parcelable.Creator<Wallpaper> CREATOR = new Parcelable.Creator<Wallpaper>() {
    public Wallpaper createFromParcel(Parcel source) {
      return new Wallpaper(source);
    }

    public Wallpaper[] newArray(int size) {
      return new Wallpaper[size];
    }
  };
}
