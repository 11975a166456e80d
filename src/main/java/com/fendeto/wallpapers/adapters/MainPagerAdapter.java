/*
 * Supplies the main pager's three tabs (featured, random and favorites) with titles from string
 * resources. getItem and getPageTitle use the same position order, 0 to 2, and getCount keeps the
 * pager within it.
 */
package com.fendeto.wallpapers.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fendeto.wallpapers.R;
import com.fendeto.wallpapers.fragment.FavoriteFragment;
import com.fendeto.wallpapers.fragment.FeaturedFragment;
import com.fendeto.wallpapers.fragment.RandomFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {
	Context c;
	
	public MainPagerAdapter(Context c, FragmentManager fm) {
		super(fm);
		this.c = c;
	}
	
	@Override
	public Fragment getItem(int i) { 
		// A position outside 0..2 would return null, but getCount stops the pager from asking for
		// one.
		Fragment fragment = null;
		switch(i) {
			case 0:
				fragment = new FeaturedFragment();
				break;
			case 1:
				fragment = new RandomFragment();
				break;
			case 2:
				fragment = new FavoriteFragment();
				break;
		}
		return fragment;
	}
	
	@Override
	public int getCount() {
		return 3;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		// Positions outside 0..2 get an empty title.
		String title = "";
		switch(position) {
			case 0:
				title = c.getString(R.string.featured);
				break;
			case 1:
				title = c.getString(R.string.random);
				break;
			case 2:
				title = c.getString(R.string.favorites);
				break;
		}
		return title;
	}
}
