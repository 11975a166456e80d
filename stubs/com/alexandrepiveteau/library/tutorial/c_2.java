/*
 * Stand-in for the tutorial pager library's link action (see k): an address and an icon; the
 * page shows the icon as a button that opens the address.
 */
package com.alexandrepiveteau.library.tutorial;

import android.net.Uri;

public class c_2 {

    final Uri uri;
    int icon;

    public c_2(Uri uri) {
        this.uri = uri;
    }

    public c_2 a(int icon) {
        this.icon = icon;
        return this;
    }

    public c_2 a() {
        return this;
    }
}
