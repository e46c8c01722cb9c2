/*
 * Checks the correlation tab. For the symbol picked on its wheel, the five name and value rows
 * show that symbol's other entries ranked by signed value, rounded to two places. The tests also
 * touch the wheel through the window, feed a line that is too short, and feed too few lines, and
 * each time expect polling to go on.
 */
package com.galroto.hotpairsfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CorrelationTest extends Harness {

    // each symbol's own entry stands anywhere in its line; the ranking puts it first
    static final String EURUSD = "GBPUSD;0.1234;Symbol;EURUSD;USDJPY;-0.5;USDCHF;0.9;USDCAD;0.3333;AUDUSD;0.777;NZDUSD;-0.1;GOLD;0.05";
    /**
     * Ranked by signed value, GBPUSD's top five are USDJPY 0.61, AUDUSD 0.45, NZDUSD 0.4, USDCAD
     * 0.2 and EURUSD 0.1234; USDCHF at -0.9 is left out although its size is largest.
     */
    static final String GBPUSD = "EURUSD;0.1234;USDJPY;0.61;USDCHF;-0.9;Symbol;GBPUSD;USDCAD;0.2;AUDUSD;0.45;NZDUSD;0.4;GOLD;-0.3";

    /**
     * Gives each of the other six symbols a line with Symbol first and five entries, so that the
     * answer holds eight full lines.
     */
    static String other(String symbol) {
        return "Symbol;" + symbol + ";EURUSD;0.1;GBPUSD;0.2;USDCAD;0.3;AUDUSD;0.4;NZDUSD;0.5";
    }

    void openCorrelation() {
        launch();
        home.findViewById(R.id.cnt_correlation).performClick();
        // Gives the tab 100 ms of app time to come up after the click.
        run(100);
    }

    /**
     * Takes ten strings in name, value order for rows one to five, matching the ids array pair by
     * pair.
     */
    void assertRows(String... namesAndValues) {
        int[] ids = {R.id.txt_CORvaluenameOne, R.id.txt_CORvalueOne, R.id.txt_CORvaluenametwo, R.id.txt_CORvaluetwo,
                R.id.txt_CORvaluenamethree, R.id.txt_CORvaluethree, R.id.txt_CORvaluenamefour, R.id.txt_CORvaluefour,
                R.id.txt_CORvaluenamefive, R.id.txt_CORvaluefive};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(namesAndValues[i], text(home, ids[i]));
        }
    }

    @Test
    public void thePickedSymbolShowsItsFiveMostCorrelatedPairs() throws Exception {
        feed("correlation.csv", EURUSD, GBPUSD, other("USDJPY"), other("USDCHF"), other("USDCAD"), other("AUDUSD"), other("NZDUSD"), other("GOLD"));
        openCorrelation();
        untilText(R.id.txt_CORvaluenameOne, "USDCHF");
        // EURUSD's entries in descending order: 0.9, then 0.777 shown as 0.78, 0.3333 as 0.33,
        // 0.1234 as 0.12, and 0.05. USDJPY at -0.5 and NZDUSD at -0.1 fall below them.
        assertRows("USDCHF", "0.90", "AUDUSD", "0.78", "USDCAD", "0.33", "GBPUSD", "0.12", "GOLD", "0.05");

        // a finger on GBPUSD where it stands in the window; it turns to the cursor and stays in view
        View item = ((ViewGroup) home.findViewById(R.id.circlemenuone)).getChildAt(1);
        View window = home.getWindow().getDecorView();
        int[] at = new int[2];
        item.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // The touch goes to the decor view in window coordinates, so it passes through the whole
        // view tree, unlike tapWheel, which sends wheel-local coordinates straight to the wheel.
        // The ACTION_UP 50 ms later makes it a tap.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + item.getWidth() / 2f, at[1] + item.getHeight() / 2f, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + item.getWidth() / 2f, at[1] + item.getHeight() / 2f, 0));
        run(500);
        assertRows("USDJPY", "0.61", "AUDUSD", "0.45", "NZDUSD", "0.40", "USDCAD", "0.20", "EURUSD", "0.12");
        item.getLocationInWindow(at);
        assertTrue(at[0] >= 0 && at[1] >= 0 && at[0] + item.getWidth() <= window.getWidth() && at[1] + item.getHeight() <= window.getHeight());
    }

    @Test
    public void aShortLineIsSkippedAndPollingGoesOn() throws Exception {
        // The third line has just two fields; EURUSD's rows must still appear, and a later change
        // to them must still arrive.
        feed("correlation.csv", EURUSD, GBPUSD, "USDJPY;0.5", other("USDCHF"), other("USDCAD"), other("AUDUSD"), other("NZDUSD"), other("GOLD"));
        openCorrelation();
        untilText(R.id.txt_CORvaluenameOne, "USDCHF");
        feed("correlation.csv", EURUSD.replace("0.9", "0.95"), GBPUSD, "USDJPY;0.5", other("USDCHF"), other("USDCAD"), other("AUDUSD"), other("NZDUSD"), other("GOLD"));
        untilText(R.id.txt_CORvalueOne, "0.95");
    }

    @Test
    public void anAnswerOfTooFewLinesClosesTheLoadingDialogAndPollingGoesOn() throws Exception {
        // With two lines only, the loading dialog must be closed after 2.5 s, and the next full
        // answer must still be shown.
        feed("correlation.csv", EURUSD, GBPUSD);
        openCorrelation();
        run(2500);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        feed("correlation.csv", EURUSD, GBPUSD, other("USDJPY"), other("USDCHF"), other("USDCAD"), other("AUDUSD"), other("NZDUSD"), other("GOLD"));
        untilText(R.id.txt_CORvaluenameOne, "USDCHF");
    }
}
