/*
 * Builds the tabbed main screen: it inflates fragment_main, puts a MainPagerAdapter on the
 * ViewPager and links the TabLayout to that pager.
 */
package com.fendeto.wallpapers.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendeto.wallpapers.R;
import com.fendeto.wallpapers.adapters.MainPagerAdapter;

public class TabbedFragment extends Fragment {

    TabLayout tabLayout;
    MainPagerAdapter adapter;
    ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_main, container, false);

        viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        // The pager's pages are managed by the activity's support fragment manager, not this
        // fragment's child manager.
        adapter = new MainPagerAdapter(getContext(), getActivity().getSupportFragmentManager());

        viewPager.setAdapter(adapter);
        // setupWithViewPager runs after setAdapter so the tabs are built from the adapter's pages;
        // MODE_FIXED then gives all tabs equal width with no scrolling.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        return rootView;
    }
}
