/*
 * Supplies the content for six intro pages, one per position from 0 to 5. onCreate fills colors
 * before calling super. c, d and e all return colors[position], so the array must exist before any
 * of them is asked for a page. f hands each position to createPage, which chains the page's title,
 * body, images and, on the last two pages, a link onto a new m. m returns 6, which equals the
 * length of colors and the number of cases in createPage. Adding a page means changing all three
 * together.
 */
package com.fendeto.wallpapers.activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import com.alexandrepiveteau.library.tutorial.c_2;
import com.alexandrepiveteau.library.tutorial.k;
import com.alexandrepiveteau.library.tutorial.l;
import com.alexandrepiveteau.library.tutorial.m;
import com.fendeto.wallpapers.R;
import com.fendeto.wallpapers.Supplier;

public class FirstTime extends k {

    /**
     * Holds one resolved color for each position from 0 to 5. c, d and e index it without a bounds
     * check, so a position of 6 or more throws ArrayIndexOutOfBoundsException.
     */
    private int[] colors;

    @Override
    public int c(int position) {
        return colors[position];
    }

    @Override
    public int d(int position) {
        return colors[position];
    }

    @Override
    public int e(int position) {
        return colors[position];
    }

    @Override
    public Fragment f(int position) {
        return createPage(position);
    }

    @Override
    public ViewPager.PageTransformer p() {
        return l.a(2.5f);
    }

    /**
     * Any position outside 0 to 5 falls to the default case, which builds an m with nothing set on
     * it.
     */
    public l createPage(int position) {
        l fragment;

        switch (position) {
            case 0:
                fragment = new m()
                        .a(getString(R.string.wallpaper_name))
                        .b(getString(R.string.bienvenida))
                        .b(R.mipmap.wall_1)
                        .a();
                break;
            case 1:
                // This title is computed each time the page is built, by calling
                // loadCategorizedImages on the application Supplier. For example, a list of 120
                // entries gives the title "120 Wallpapers".
                fragment = new m()
                    .a(((Supplier) getApplicationContext()).loadCategorizedImages(this).size() + " Wallpapers")
                    .b(getString(R.string.walldescription))
                    .a(R.mipmap.wall_2)
                    .b(R.mipmap.wall_4)
                    .a();
                break;
            case 2:
                fragment = new m()
                     .a(getString(R.string.categories))
                    .b(getString(R.string.categories_body))
                    .a(R.mipmap.wall_5)
                    .b(R.mipmap.d_2)
                    .a();
                break;
            case 3:
                fragment = new m()
                        .a(getString(R.string.tips))
                        .b(getString(R.string.tip_viewhq))
                        .b(R.mipmap.wall_3)
                        .a();
                break;
            case 4:
                fragment = new m()
                        .a(getString(R.string.suggest_wallpaper))
                        .b(getString(R.string.help_translate))
                        .a(new c_2(Uri.parse(getString(R.string.git_link)))
                                .a(R.drawable.ic_github)
                                .a())
                        .b(R.mipmap.wall_6)
                        .a();
                break;
            case 5:
                fragment = new m()
                        .a(getString(R.string.rate_app))
                        .b(getString(R.string.if_you_like_app))
                        .a(new c_2(Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()))
                                .a(R.drawable.playstore)
                                .a())
                        .a(R.mipmap.d_1)
                        .b(R.mipmap.d_4)
                        .a();
                break;
            default:
                fragment = new m().a();
                break;
        }


        return fragment;
    }

    @Override
    public int m() {
        return 6;
    }

    @Override
    public boolean n() {
        return true;
    }

    @Override
    public boolean o() {
        return true;
    }

    @Override
    public String k() {
        return "Skip";
    }

    /**
     * colors is assigned before super.onCreate, so the array is already set whenever the inherited
     * setup runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 6 colors, one per page
        colors = new int[]{
                ContextCompat.getColor(this, R.color.blue),
                ContextCompat.getColor(this, R.color.pink),
                ContextCompat.getColor(this, R.color.lightBlue),
                ContextCompat.getColor(this, R.color.deep_orange),
                ContextCompat.getColor(this, R.color.orange),
                ContextCompat.getColor(this, R.color.green),
        };
        super.onCreate(savedInstanceState);
    }


}
