/*
 * Stand-in for the tutorial pager library (com.alexandrepiveteau.library.tutorial), which no
 * registry serves; written from FirstTime, its one caller. k is the tutorial activity: it pages
 * through f(i) for i < m() with the transformer p(), colours the screen with c(i) and, when o()
 * holds, the status and navigation bars with d(i) and e(i), and shows a button with the text k()
 * that closes it when n() holds.
 */
package com.alexandrepiveteau.library.tutorial;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

public abstract class k extends AppCompatActivity {

    private FrameLayout root;

    public abstract int c(int position);

    public abstract int d(int position);

    public abstract int e(int position);

    public abstract Fragment f(int position);

    public abstract int m();

    public boolean n() {
        return true;
    }

    public boolean o() {
        return true;
    }

    public ViewPager.PageTransformer p() {
        return null;
    }

    public String k() {
        return "Skip";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new FrameLayout(this);
        ViewPager pager = new ViewPager(this);
        pager.setId(ViewCompat.generateViewId());
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return f(position);
            }

            @Override
            public int getCount() {
                return m();
            }
        });
        pager.setPageTransformer(false, p());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                colour(position);
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (n()) {
            Button skip = new Button(this);
            skip.setText(k());
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            root.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }
        setContentView(root);
        colour(0);
    }

    private void colour(int position) {
        root.setBackgroundColor(c(position));
        if (o() && Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(d(position));
            getWindow().setNavigationBarColor(e(position));
        }
    }
}
