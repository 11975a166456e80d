/*
 * Rebuilds Category objects from a Parcel through Category's Parcel constructor and allocates
 * typed Category arrays for the Parcelable framework.
 */
package com.fendeto.wallpapers.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CategoryCreator implements Parcelable.Creator<Category> {
    @Override
    public Category createFromParcel(Parcel in) {
        return new Category(in);
    }

    @Override
    public Category[] newArray(int size) {
        return new Category[size];
    }
}
