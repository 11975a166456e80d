/*
 * Stand-in for the tutorial pager library's page builder (see k): a(String) the title, b(String)
 * the text, a(int) and b(int) the two images, a(c_2) the link action; a() builds the page.
 */
package com.alexandrepiveteau.library.tutorial;

import android.os.Bundle;

public class m {

    private final Bundle args = new Bundle();

    public m a(String title) {
        args.putString(l.TITLE, title);
        return this;
    }

    public m b(String text) {
        args.putString(l.TEXT, text);
        return this;
    }

    public m a(int image) {
        args.putInt(l.IMAGE, image);
        return this;
    }

    public m b(int image) {
        args.putInt(l.SECOND_IMAGE, image);
        return this;
    }

    public m a(c_2 action) {
        args.putParcelable(l.LINK, action.uri);
        args.putInt(l.ICON, action.icon);
        return this;
    }

    public l a() {
        l page = new l();
        page.setArguments(args);
        return page;
    }
}
