/*
 * Feeds timeframe rows of the hot-pairs file to the trenders screen and checks what it shows: pair
 * names, values, arrow drawables and the "trending" label. Each test calls feed before
 * openTrenders, then waits with untilText until the first expected value appears. Wheel taps then
 * switch timeframes. The last test changes the file after the screen is open and waits for the new
 * value to appear.
 */
package com.galroto.hotpairsfx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;


import org.junit.Test;

public class TrendersTest extends Harness {

    /**
     * Each row is a tag followed by five name;value;direction triples, which makes sixteen fields.
     */
    static final String M1 = "M1;GBPJPY;10.5;up;EURJPY;20.1;down;AUDJPY;30.2;up;NZDJPY;40.3;down;GBPUSD;50.4;up";
    static final String D = "D;EURUSD;1.5;down;EURGBP;2.5;up;GBPUSD;3.5;down;USDCAD;4.5;up;EURJPY;5.5;down";
    static final String M = "M;AUDUSD;7.1;up;NZDUSD;7.2;up;USDCHF;7.3;up;USDSEK;7.4;down;GBPAUD;7.5;up";

    void openTrenders() {
        launch();
        home.findViewById(R.id.cnt_home).performClick();
        run(100);
    }

    /**
     * Reads the resource id that the arrow's drawable was created from, through the Robolectric
     * shadow, so the test can compare it against R.drawable ids.
     */
    int arrow(int id) {
        return shadowOf(((ImageView) home.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheHotPairsOfTheChosenTimeframeAndTheTrendingCurrency() throws Exception {
        feed("hotpairsdata.csv", M1, D, M);
        openTrenders();
        untilText(R.id.txt_onename, "GBPJPY");
        assertEquals("10.5", text(home, R.id.txt_onevalue));
        assertEquals("EURJPY", text(home, R.id.txt_twoname));
        assertEquals("GBPUSD", text(home, R.id.txt_fivename));
        assertEquals("50.4", text(home, R.id.txt_fivevalue));
        assertEquals(R.drawable.drop_up, arrow(R.id.img_onearrow));
        assertEquals(R.drawable.drop_down, arrow(R.id.img_twoarrow));
        // JPY stands in four of the five pairs
        assertEquals("JPY trending", text(home, R.id.txt_mostfrequent));

        tapWheel(home.findViewById(R.id.circlemenuone), 5);
        assertEquals("EURUSD", text(home, R.id.txt_onename));
        assertEquals("5.5", text(home, R.id.txt_fivevalue));
        // In the D row, EUR and USD each appear in three pairs, and the expected label is EUR.
        assertEquals("EUR trending", text(home, R.id.txt_mostfrequent));
    }

    @Test
    public void theLastRowIsReadAndTheChoiceIsKeptAcrossTabSwitches() throws Exception {
        feed("hotpairsdata.csv", M1, D, M);
        openTrenders();
        untilText(R.id.txt_onename, "GBPJPY");
        // The assertions expect wheel position 7 to show the M row, just as position 5 showed the
        // D row above.
        tapWheel(home.findViewById(R.id.circlemenuone), 7);
        assertEquals("AUDUSD", text(home, R.id.txt_onename));

        home.findViewById(R.id.cnt_correlation).performClick();
        run(500);
        home.findViewById(R.id.cnt_home).performClick();
        run(1500);
        assertEquals("AUDUSD", text(home, R.id.txt_onename));
        // USD appears in four of the M row's five pairs, and AUD in two.
        assertEquals("USD trending", text(home, R.id.txt_mostfrequent));
    }

    @Test
    public void aShortRowIsSkippedAndPollingGoesOn() throws Exception {
        // The H1 row has only three fields, fewer than a full row.
        feed("hotpairsdata.csv", "H1;EURUSD;1.1", M1);
        openTrenders();
        untilText(R.id.txt_onevalue, "10.5");
        // The test waits for the changed value, so the screen must read the file again after it
        // has met the short row.
        feed("hotpairsdata.csv", "H1;EURUSD;1.1", M1.replace("10.5", "11.5"));
        untilText(R.id.txt_onevalue, "11.5");
    }
}
