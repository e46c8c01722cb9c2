/*
 * Checks the home activity's bottom tab bar under Robolectric. Each of the six tabs is addressed
 * by an index into parallel arrays of label, icon, container and selected-drawable ids, so index 0
 * is the accelerators tab and index 5 is extrapolation. The tests tap an icon or its container and
 * read the fragment in the frame container through shown. They then call assertHighlighted to
 * check that only the chosen label is white and that its icon uses the selected drawable. One test
 * reads each fragment's private handler and runnable fields by reflection to check that leaving a
 * tab drops its pending callback.
 */
package com.galroto.hotpairsfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.galroto.hotpairsfx.Fragment.Accelarators;
import com.galroto.hotpairsfx.Fragment.Comparision;
import com.galroto.hotpairsfx.Fragment.Correlation;
import com.galroto.hotpairsfx.Fragment.Extrapolation;
import com.galroto.hotpairsfx.Fragment.Performers;
import com.galroto.hotpairsfx.Fragment.Trenders;
import com.galroto.hotpairsfx.Utils.Utils;

import androidx.fragment.app.Fragment;

import org.junit.Test;

import java.lang.reflect.Field;

public class HomeScreenTest extends Harness {

    /**
     * The arrays are parallel: one index names the same tab in each, so a tab added at one
     * position must be added at that position in all four, and in the fragments array of the tab
     * test.
     */
    final int[] labels = {R.id.txt_Accelarators, R.id.txt_home, R.id.txt_comparison, R.id.txt_correlation, R.id.txt_top10, R.id.txt_extrapolation};
    final int[] icons = {R.id.img_Accelarators, R.id.img_home, R.id.img_comparision, R.id.img_correlation, R.id.img_performers, R.id.img_extrapolation};
    final int[] layouts = {R.id.cnt_Accelarators, R.id.cnt_home, R.id.cnt_comparision, R.id.cnt_correlation, R.id.cnt_performers, R.id.cnt_extrapolation};
    final int[] selected = {R.drawable.accelaratorselecteds, R.drawable.home_select, R.drawable.comparision_select, R.drawable.correlation_select, R.drawable.performers_select, R.drawable.extrapolation_select};

    /**
     * Lets 400 ms run first so that the fragment transaction started by a tap has been committed
     * before the frame container is read; only the class is compared, not the instance.
     */
    Class<?> shown() {
        run(400);
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_container).getClass();
    }

    /**
     * Every label is checked, not only the chosen one: the chosen label must be white and all the
     * others hometext. For the icon, only the chosen one is checked, through the resource id
     * Robolectric records when a drawable is created from a resource.
     */
    void assertHighlighted(int tab) {
        for (int i = 0; i < labels.length; i++) {
            int colour = ((TextView) home.findViewById(labels[i])).getCurrentTextColor();
            assertEquals("tab " + i, home.getColor(i == tab ? R.color.white : R.color.hometext), colour);
        }
        ImageView icon = home.findViewById(icons[tab]);
        assertEquals(selected[tab], shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void startShowsTheAcceleratorsTabHighlighted() {
        launch();
        assertEquals(Accelarators.class, shown());
        assertHighlighted(0);
        // the bar heights are kept once the bars are laid out
        assertEquals(home.findViewById(R.id.toolbar).getHeight(), Utils.ToolBarHeight);
        assertEquals(home.findViewById(R.id.linearLayout).getHeight(), Utils.BottomBarHeight);
        // Guards against both values being zero, which would let the two equalities above pass
        // without any height having been kept.
        assertFalse(Utils.ToolBarHeight == 0 || Utils.BottomBarHeight == 0);
    }

    @Test
    public void eachTabByIconOrLayoutShowsItsFragmentAndMovesTheHighlight() {
        launch();
        Class<?>[] fragments = {Accelarators.class, Trenders.class, Comparision.class, Correlation.class, Performers.class, Extrapolation.class};
        // Visits every tab and returns to some of them (3, 5, 1), so the highlight must move back
        // as well as forward. Even steps tap the icon and odd steps the container, so step 0 taps
        // icons[1] and step 1 taps layouts[2].
        int[] order = {1, 2, 3, 4, 5, 3, 0, 5, 1};
        for (int k = 0; k < order.length; k++) {
            int tab = order[k];
            home.findViewById(k % 2 == 0 ? icons[tab] : layouts[tab]).performClick();
            assertEquals(fragments[tab], shown());
            assertHighlighted(tab);
        }
    }

    @Test
    public void aTabThatIsLeftPollsNoMore() throws Exception {
        launch();
        // For each tab, the test opens it, lets it poll for 1500 ms, then opens the next tab
        // (wrapping from 5 to 0) and checks the tab it left.
        for (int tab = 0; tab < layouts.length; tab++) {
            home.findViewById(layouts[tab]).performClick();
            run(1500);
            Fragment left = home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
            home.findViewById(layouts[(tab + 1) % layouts.length]).performClick();
            run(1500);
            // The fields are looked up by name, so each of the six fragment classes must declare
            // fields named handler and runnable, or getDeclaredField throws NoSuchFieldException.
            Field handler = left.getClass().getDeclaredField("handler"), runnable = left.getClass().getDeclaredField("runnable");
            handler.setAccessible(true);
            runnable.setAccessible(true);
            assertFalse(left.getClass().getSimpleName(), ((Handler) handler.get(left)).hasCallbacks((Runnable) runnable.get(left)));
        }
    }
}
