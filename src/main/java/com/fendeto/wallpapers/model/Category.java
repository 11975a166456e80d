package com.fendeto.wallpapers.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A designer of the curated collection; its position is the index of its entry in the
 * collection arrays, which its wallpapers carry as their position.
 */
public class Category implements Parcelable {

  public String title, key, subtitle, credit;
  public int position;

  public Category(String title, String key, String subtitle, int position, String credit) {
    this.title = title;
    this.key = key;
    this.subtitle = subtitle;
    this.position = position;
    this.credit = credit;
  }

  protected Category(Parcel in) {
    this.title = in.readString();
    this.key = in.readString();
    this.subtitle = in.readString();
    this.position = in.readInt();
    this.credit = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.title);
    dest.writeString(this.key);
    dest.writeString(this.subtitle);
    dest.writeInt(this.position);
    dest.writeString(this.credit);
  }

  public static final Parcelable.Creator<Category> CREATOR = new CategoryCreator();
}
