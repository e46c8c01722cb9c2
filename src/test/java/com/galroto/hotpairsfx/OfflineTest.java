package com.galroto.hotpairsfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class OfflineTest extends Harness {

    final ExtrapolationTest extrapolation = new ExtrapolationTest();

    void feeds() throws Exception {
        feed("hotpairsdata.csv", TrendersTest.M1, TrendersTest.D, TrendersTest.M);
        feed("correlation.csv", CorrelationTest.EURUSD, CorrelationTest.GBPUSD, CorrelationTest.other("USDJPY"), CorrelationTest.other("USDCHF"),
                CorrelationTest.other("USDCAD"), CorrelationTest.other("AUDUSD"), CorrelationTest.other("NZDUSD"), CorrelationTest.other("GOLD"));
        feed("extrapolation.csv", ExtrapolationTest.rows(null));
    }

    String extrapolationRow(int position) {
        extrapolation.home = home;
        return extrapolation.row(position, R.id.tape_per);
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
        until("extrapolation", () -> extrapolationRow(0).equals("1.0006"));
        controller.pause().stop().destroy();
        for (File file : new File(FEEDS, "mt4").listFiles()) {
            file.delete();
        }

        launch();
        home.findViewById(R.id.cnt_home).performClick();
        run(100);
        assertEquals("GBPJPY", text(home, R.id.txt_onename));
        assertEquals("JPY trending", text(home, R.id.txt_mostfrequent));
        home.findViewById(R.id.cnt_correlation).performClick();
        run(100);
        assertEquals("USDCHF", text(home, R.id.txt_CORvaluenameOne));
        home.findViewById(R.id.cnt_extrapolation).performClick();
        run(100);
        assertEquals("1.0006", extrapolationRow(0));
        run(3000);
        assertEquals("1.0006", extrapolationRow(0));
    }

    @Test
    public void withNothingStoredAndNoNetworkEachTabWaitsAndPollsAgainOnceTheNetworkIsBack() throws Exception {
        feeds();
        launch();
        int[] tabs = {R.id.cnt_home, R.id.cnt_correlation, R.id.cnt_extrapolation};
        for (int tab : tabs) {
            network(home, false);
            int toasts = ShadowToast.shownToastCount();
            home.findViewById(tab).performClick();
            run(2500);
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            assertEquals(home.getString(R.string.internetcheck), ShadowToast.getTextOfLatestToast());
            assertTrue(ShadowToast.shownToastCount() > toasts);
            if (tab == R.id.cnt_extrapolation) {
                assertEquals("0.0", extrapolationRow(0));
            }

            network(home, true);
            until("the loading dialog to go", () -> !loading.isShowing());
        }
        assertEquals("1.0006", extrapolationRow(0));
        home.findViewById(R.id.cnt_home).performClick();
        untilText(R.id.txt_onename, "GBPJPY");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
