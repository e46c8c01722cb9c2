/*
 * Checks what the home tabs show when the feeds are down or the network is off. The feeds method
 * serves the trender, correlation and extrapolation CSV files built from rows of the other test
 * classes. Two tests let the tabs load once, restart with the feeds down, and expect the same
 * values to appear at once and to stay after more time has passed. The other two start with
 * nothing stored and check the loading dialog and the internetcheck toast. They then check that
 * the dialog closes when the network returns or the feed fails.
 */
package com.galroto.hotpairsfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


public class OfflineTest extends Harness {

    void feeds() throws Exception {
        feed("hotpairsdata.csv", TrendersTest.M1, TrendersTest.D, TrendersTest.M);
        feed("correlation.csv", CorrelationTest.EURUSD, CorrelationTest.GBPUSD, CorrelationTest.other("USDJPY"), CorrelationTest.other("USDCHF"),
                CorrelationTest.other("USDCAD"), CorrelationTest.other("AUDUSD"), CorrelationTest.other("NZDUSD"), CorrelationTest.other("GOLD"));
        feed("extrapolation.csv", ExtrapolationTest.rows(null));
    }

    @Test
    public void eachTabShowsItsStoredAnswerAtOnceAndKeepsItWhileTheFeedIsDown() throws Exception {
        feeds();
        launch();
        home.findViewById(R.id.cnt_home).performClick();
        untilText(R.id.txt_onename, "GBPJPY");
        home.findViewById(R.id.cnt_correlation).performClick();
        untilText(R.id.txt_CORvaluenameOne, "USDCHF");
        home.findViewById(R.id.cnt_extrapolation).performClick();
        until("extrapolation", () -> row(0).equals("1.0006"));
        // From here on, the values can only come from what was kept during the first run, because
        // the feeds no longer answer.
        restartWithTheFeedsDown();
        home.findViewById(R.id.cnt_home).performClick();
        run(100);
        assertEquals("GBPJPY", text(home, R.id.txt_onename));
        assertEquals("JPY trending", text(home, R.id.txt_mostfrequent));
        home.findViewById(R.id.cnt_correlation).performClick();
        run(100);
        assertEquals("USDCHF", text(home, R.id.txt_CORvaluenameOne));
        home.findViewById(R.id.cnt_extrapolation).performClick();
        run(100);
        assertEquals("1.0006", row(0));
        // A further 3000 ms lets the tab poll the failing feed; the stored value must be neither
        // replaced nor cleared.
        run(3000);
        assertEquals("1.0006", row(0));
    }

    @Test
    public void theAcceleratorsComparisionAndTop10TabsShowTheirStoredAnswerAtOnceWithTheFeedDown() throws Exception {
        feed("accelarators.csv", ExtrapolationTest.rows(null));
        feed("comparision.csv", TrendersTest.M1);
        feed("performers.csv", PerformersTest.ROWS);
        launch();
        until("accelarators", () -> row(0).equals("1.0000"));
        home.findViewById(R.id.cnt_comparision).performClick();
        untilText(R.id.txt_onename, "GBPJPY");
        home.findViewById(R.id.cnt_performers).performClick();
        until("top 10", () -> row(0, R.id.tape_name).getText().toString().equals("GBPJPY"));
        restartWithTheFeedsDown();

        // There is no tap here, because the restarted app opens on the accelerators tab.
        run(100);
        assertEquals("1.0000", row(0));
        home.findViewById(R.id.cnt_comparision).performClick();
        run(100);
        assertEquals("GBPJPY", text(home, R.id.txt_onename));
        home.findViewById(R.id.cnt_performers).performClick();
        run(100);
        assertEquals("GBPJPY", row(0, R.id.tape_name).getText().toString());
        run(3000);
        assertEquals("GBPJPY", row(0, R.id.tape_name).getText().toString());
    }

    @Test
    public void withNothingStoredAndNoNetworkEachTabWaitsAndPollsAgainOnceTheNetworkIsBack() throws Exception {
        feeds();
        launch();
        // Only these three tabs are exercised, matching the three files that feeds serves.
        int[] tabs = {R.id.cnt_home, R.id.cnt_correlation, R.id.cnt_extrapolation};
        for (int tab : tabs) {
            // The network is switched off again before each tab, because the previous round
            // switched it back on.
            network(home, false);
            // The toast count is taken before the tap, so a higher count afterwards proves that
            // this tab showed a new toast rather than an earlier round.
            int toasts = ShadowToast.shownToastCount();
            home.findViewById(tab).performClick();
            run(2500);
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            assertEquals(home.getString(R.string.internetcheck), ShadowToast.getTextOfLatestToast());
            assertTrue(ShadowToast.shownToastCount() > toasts);
            if (tab == R.id.cnt_extrapolation) {
                // With nothing stored, the extrapolation tab's first row shows 0.0 while it waits.
                assertEquals("0.0", row(0));
            }

            network(home, true);
            // The dialog closing only after the network returns shows that the tab polled again by
            // itself.
            until("the loading dialog to go", () -> !loading.isShowing());
        }
        // The loop ends on the extrapolation tab, so its first row is read there; home is then
        // revisited to check that its data arrived and no dialog is left open.
        assertEquals("1.0006", row(0));
        home.findViewById(R.id.cnt_home).performClick();
        untilText(R.id.txt_onename, "GBPJPY");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withNothingStoredAFailingFeedClosesTheLoadingDialogOfEachTab() {
        // No feed is served here, so each tab's loading dialog must close by itself within 2500
        // ms.
        launch();
        int[] tabs = {R.id.cnt_Accelarators, R.id.cnt_home, R.id.cnt_comparision, R.id.cnt_correlation, R.id.cnt_performers, R.id.cnt_extrapolation};
        for (int tab : tabs) {
            home.findViewById(tab).performClick();
            run(100);
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            run(2500);
            assertFalse(loading.isShowing());
        }
    }
}
