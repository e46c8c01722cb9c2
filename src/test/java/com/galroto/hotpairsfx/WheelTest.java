/*
 * Builds an eight-item SimpleTextCursorWheelLayout in a 400 by 400 Robolectric activity and
 * records every position passed to the menu-selected listener. One test checks animated
 * setSelection calls and the other a synthetic drag, each asserting the exact list of positions
 * once the wheel has settled.
 */
package com.galroto.hotpairsfx;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.galroto.hotpairsfx.CircleView.CursorWheelLayout;
import com.galroto.hotpairsfx.CircleView.MenuItemData;
import com.galroto.hotpairsfx.CircleView.SimpleTextAdapter;
import com.galroto.hotpairsfx.CircleView.SimpleTextCursorWheelLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WheelTest {

    CursorWheelLayout wheel;
    /**
     * The tests compare the whole list, so an extra or missing callback fails them as well as a
     * wrong position.
     */
    final List<Integer> rests = new ArrayList<>();

    @Before
    public void eightItemWheel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<MenuItemData> items = new ArrayList<>();
        for (String title : new String[]{"M1", "M5", "M15", "H1", "H4", "D1", "W1", "MN"}) {
            items.add(new MenuItemData(title));
        }
        wheel = new SimpleTextCursorWheelLayout(activity);
        wheel.setAdapter(new SimpleTextAdapter(activity, items, 49, 20));
        // With a 400 by 400 size, the wheel's centre is at (200, 200), which the drag below
        // circles.
        activity.setContentView(wheel, new ViewGroup.LayoutParams(400, 400));
        Harness.run(100);
    }

    @Test
    public void setSelectionCallsTheListenerSetAfterItOnceTheWheelRestsEvenWhenAlreadyThere() {
        // The listener is only set after this call, yet the test expects it to report the rest at
        // 2.
        wheel.setSelection(2, true);
        wheel.setOnMenuSelectedListener((parent, view, pos) -> rests.add(pos));
        Harness.run(600);
        // The wheel already rests at 2, and the test still expects a second callback.
        wheel.setSelection(2, true);
        Harness.run(600);
        assertEquals(Arrays.asList(2, 2), rests);
    }

    @Test
    public void aDragTurnsTheWheelAndItRestsOnTheNearestItemThoughTheViewsOwnListenerEatsTouches() {
        // A listener that returns true makes View's dispatch skip onTouchEvent, so this checks
        // that the drag still turns the wheel.
        wheel.setOnTouchListener((v, event) -> true);
        wheel.setOnMenuSelectedListener((parent, view, pos) -> rests.add(pos));
        long now = SystemClock.uptimeMillis();
        // a finger from the top of the wheel 100 degrees clockwise: it rests at 90, with the item
        // that stood at the left, W1 (6), under the cursor
        for (int degrees = -90; degrees <= 10; degrees += 10) {
            double angle = Math.toRadians(degrees);
            // The points lie on a circle of radius 150 around the centre. Screen y grows downward,
            // so rising degrees move clockwise from the top at -90.
            float x = (float) (200 + 150 * Math.cos(angle)), y = (float) (200 + 150 * Math.sin(angle));
            int action = degrees == -90 ? MotionEvent.ACTION_DOWN : degrees == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Eleven events are sent: a down at -90 degrees, moves from -80 to 0, and an up at 10.
            // Their times run from 0 to 100 ms after the down.
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + degrees + 90, action, x, y, 0));
        }
        Harness.run(600);
        assertEquals(Arrays.asList(6), rests);
    }
}
