/*
 * Stand-in for the tutorial pager library's page (see k): its title, text, images and link
 * action, as m built them. a(float) gives a transformer that moves the images against the page
 * by the page's width divided by the factor.
 */
package com.alexandrepiveteau.library.tutorial;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class l extends Fragment {

    static final String TITLE = "title", TEXT = "text", IMAGE = "image", SECOND_IMAGE = "secondImage", LINK = "link", ICON = "icon";
    private static final String IMAGES = "images";

    public static ViewPager.PageTransformer a(final float factor) {
        return new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                View images = page.findViewWithTag(IMAGES);
                if (images != null) {
                    images.setTranslationX(-position * page.getWidth() / factor);
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setPadding(48, 48, 48, 48);

        LinearLayout images = new LinearLayout(getContext());
        images.setTag(IMAGES);
        images.setGravity(Gravity.CENTER);
        for (String key : new String[]{IMAGE, SECOND_IMAGE}) {
            if (args.getInt(key) != 0) {
                ImageView image = new ImageView(getContext());
                image.setImageResource(args.getInt(key));
                images.addView(image);
            }
        }
        page.addView(images);

        for (String key : new String[]{TITLE, TEXT}) {
            TextView text = new TextView(getContext());
            text.setText(args.getString(key));
            text.setTextColor(Color.WHITE);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(key.equals(TITLE) ? 24 : 16);
            page.addView(text);
        }

        final Uri link = args.getParcelable(LINK);
        if (link != null) {
            ImageButton action = new ImageButton(getContext());
            action.setImageResource(args.getInt(ICON));
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW, link));
                }
            });
            page.addView(action);
        }
        return page;
    }
}
