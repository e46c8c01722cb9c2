/*
 * Checks the extrapolation tab, which lists the pairs in a RecyclerView with the values for the
 * timeframe chosen on the wheel. rows builds the feed lines that this test and the accelerator
 * test share. The tests cover the opening D column, two wheel taps, a short row skipped while
 * polling goes on, and a ninth row in dark mode.
 */
package com.galroto.hotpairsfx;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.galroto.hotpairsfx.Utils.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class ExtrapolationTest extends Harness {

    static final String[] PAIRS = {"EURUSD", "GBPUSD", "USDJPY", "USDCHF", "USDCAD", "AUDUSD", "NZDUSD", "GOLD"};

    /** Pair i's value for timeframe t (M1 ... M) is 1.0i0t, GOLD and USDJPY 1000 times that. */
    static String[] rows(String gold) {
        String[] frames = {"M1", "M5", "M15", "M30", "H1", "H4", "D", "W", "M"};
        String[] rows = new String[PAIRS.length];
        for (int i = 0; i < PAIRS.length; i++) {
            StringBuilder row = new StringBuilder(PAIRS[i]);
            for (int t = 0; t < frames.length; t++) {
                String value = "1.0" + i + "0" + t;
                if (i == 2 || i == 7) {
                    // A non-null gold replaces GOLD's value in every timeframe, for example
                    // "2000.5". Otherwise USDJPY at t=6 becomes 1.0206 * 1000, about 1020.6.
                    value = i == 7 && gold != null ? gold : String.valueOf(Double.parseDouble(value) * 1000);
                }
                // Builds lines such as EURUSD;M1;1.0000;M5;1.0001 and so on up to M;1.0008.
                row.append(';').append(frames[t]).append(';').append(value);
            }
            rows[i] = row.toString();
        }
        return rows;
    }

    void openExtrapolation() {
        launch();
        home.findViewById(R.id.cnt_extrapolation).performClick();
        run(100);
    }

    @Test
    public void eachTimeframeShowsTheEightPairsWithTheirValues() throws Exception {
        feed("extrapolation.csv", rows(null));
        openExtrapolation();
        // D1 first
        until("D values", () -> row(0).equals("1.0006"));
        assertEquals("USDJPY", row(2, R.id.tape_name).getText().toString());
        // The thousand-fold pairs show two decimals, so about 1020.6 reads 1020.60, while the
        // other pairs keep four.
        assertEquals("1020.60", row(2));
        assertEquals("GOLD", row(7, R.id.tape_name).getText().toString());
        assertEquals("1070.60", row(7));

        // Wheel item 0 brings up t=8, the M column, for example EURUSD 1.0008 and NZDUSD 1.0608;
        // item 2 brings up t=7, where GBPUSD is 1.0107.
        tapWheel(home.findViewById(R.id.circlemenuone), 0);
        assertEquals("1.0008", row(0));
        assertEquals("1.0608", row(6));
        tapWheel(home.findViewById(R.id.circlemenuone), 2);
        assertEquals("1.0107", row(1));
    }

    @Test
    public void aShortRowIsSkippedAndPollingGoesOn() throws Exception {
        String[] rows = rows("2000.5");
        rows[3] = "USDCHF;M1;0.9";
        feed("extrapolation.csv", rows);
        openExtrapolation();
        // With USDCHF's row skipped, GOLD moves up to row 6. Its fixed 2000.5 shows as 2000.50,
        // and the second answer's 2100.50 shows that the bad row did not stop polling.
        until("first answer", () -> row(6, R.id.tape_name).getText().toString().equals("GOLD"));
        assertEquals("2000.50", row(6));
        rows = rows("2100.5");
        rows[3] = "USDCHF;M1;0.9";
        feed("extrapolation.csv", rows);
        until("second answer", () -> row(6).equals("2100.50"));
    }

    @Test
    public void inDarkModeANinthRowIsShownToo() throws Exception {
        // commit writes synchronously, so the flag is in AppData when HomeScreen reads dark mode
        // at start.
        RuntimeEnvironment.getApplication().getSharedPreferences("AppData", Context.MODE_PRIVATE).edit().putBoolean(Utils.DarkModeValue, true).commit();
        String[] rows = Arrays.copyOf(rows(null), 9);
        // The ninth line repeats EURUSD's values under EURJPY.
        rows[8] = rows[0].replace("EURUSD", "EURJPY");
        feed("extrapolation.csv", rows);
        openExtrapolation();
        until("nine rows", () -> ((RecyclerView) home.findViewById(R.id.rr_performers)).getAdapter().getItemCount() == 9);
        assertEquals("1.0006", row(0));
    }
}
