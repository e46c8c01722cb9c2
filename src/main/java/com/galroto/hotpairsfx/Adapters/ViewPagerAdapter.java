/*
 * Maps each pager position to a new tab fragment through HomeScreen's ITEM_ constants; any
 * position matching none of the five named constants falls to Extrapolation, and the page count is
 * HomeScreen.NUM_ITEMS.
 */
package com.galroto.hotpairsfx.Adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galroto.hotpairsfx.Activity.HomeScreen;
import com.galroto.hotpairsfx.Fragment.Accelarators;
import com.galroto.hotpairsfx.Fragment.Comparision;
import com.galroto.hotpairsfx.Fragment.Correlation;
import com.galroto.hotpairsfx.Fragment.Extrapolation;
import com.galroto.hotpairsfx.Fragment.Performers;
import com.galroto.hotpairsfx.Fragment.Trenders;

/**
 * The six tabs as pages, in HomeScreen's ITEM_ order.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when its FragmentManager has no fragment for the
        // position yet, so creating a new instance here does not replace a live page.
        switch (position) {
            case HomeScreen.ITEM_ACCELARATORS:
                return new Accelarators();
            case HomeScreen.ITEM_HOME:
                return new Trenders();
            case HomeScreen.ITEM_COMPARISION:
                return new Comparision();
            case HomeScreen.ITEM_CORRELATION:
                return new Correlation();
            case HomeScreen.ITEM_PERFORMERS:
                return new Performers();
            default:
                return new Extrapolation();
        }
    }

    @Override
    public int getCount() {
        // Must agree with the ITEM_ constants, or positions past the named cases would all show
        // Extrapolation.
        return HomeScreen.NUM_ITEMS;
    }
}
