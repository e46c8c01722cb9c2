package com.galroto.hotpairsfx.Adapters;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transition that shrinks and fades neighbouring pages as they slide.
 */
public class ViewPagerZoomOutTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.65f;
    private static final float MIN_ALPHA = 0.3f;

    @Override
    public void transformPage(View view, float position) {

        // Pages outside [-1,1] are fully transparent; their scale is left as last set.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);
        } else if (position <= 1) { // [-1,1]

            // Modify the default slide transition to shrink the page as well
            view.setScaleX(Math.max(MIN_SCALE, 1 - Math.abs(position)));
            view.setScaleY(Math.max(MIN_SCALE, 1 - Math.abs(position)));
            view.setAlpha(Math.max(MIN_ALPHA, 1 - Math.abs(position)));

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }
}
