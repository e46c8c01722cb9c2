/*
 * Checks the comparison screen, opened from the home screen's image button: five name, value and
 * arrow triples from comparision.csv, a wheel tap that swaps in another line, and a rewritten file
 * picked up by polling.
 */
package com.galroto.hotpairsfx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import org.junit.Test;

public class ComparisionTest extends Harness {

    /**
     * Robolectric's shadow gives the resource id that the arrow's drawable was built from, so it
     * can be compared with R.drawable ids.
     */
    int arrow(int id) {
        return shadowOf(((ImageView) home.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theChosenTimeframeShowsFivePairsWithArrowsAndANewAnswerUpdatesThem() throws Exception {
        feed("comparision.csv", "H1;EURUSD;1.1", TrendersTest.M1, TrendersTest.D, TrendersTest.M);
        launch();
        home.findViewById(R.id.img_comparision).performClick();
        untilText(R.id.txt_onename, "GBPJPY");
        assertEquals("10.5", text(home, R.id.txt_onevalue));
        assertEquals("GBPUSD", text(home, R.id.txt_fivename));
        assertEquals("50.4", text(home, R.id.txt_fivevalue));
        assertEquals(R.drawable.drop_up, arrow(R.id.img_onearrow));
        assertEquals(R.drawable.drop_down, arrow(R.id.img_fourarrow));

        tapWheel(home.findViewById(R.id.circlemenuone), 7);
        assertEquals("AUDUSD", text(home, R.id.txt_onename));
        assertEquals("7.5", text(home, R.id.txt_fivevalue));
        assertEquals(R.drawable.drop_down, arrow(R.id.img_fourarrow));

        // The file now holds only TrendersTest.M with 7.5 turned to 8.5. Seeing 8.5 in the fifth
        // value shows that wheel item 7 shows that line and that polling keeps reading it.
        feed("comparision.csv", TrendersTest.M.replace("7.5", "8.5"));
        untilText(R.id.txt_fivevalue, "8.5");
    }
}
