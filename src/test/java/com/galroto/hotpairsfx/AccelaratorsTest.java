/*
 * Checks the accelerator tab with the extrapolation rows, where USDCHF's row is cut to one
 * timeframe. The short row is dropped, so USDCAD moves up to row 3 and GOLD to row 6. The tab
 * opens on M1, showing EURUSD's 1.0000, and wheel item 5 brings up the t=6 column.
 */
package com.galroto.hotpairsfx;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AccelaratorsTest extends Harness {

    @Test
    public void theChosenTimeframeShowsEachPairsValueAndANewAnswerUpdatesIt() throws Exception {
        // the rows of extrapolation.csv's form, USDCHF's cut short
        String[] rows = ExtrapolationTest.rows("2000.5");
        rows[3] = "USDCHF;M1;0.9";
        feed("accelarators.csv", rows);
        launch();
        until("M1 values", () -> row(0).equals("1.0000"));
        assertEquals("USDCAD", row(3, R.id.tape_name).getText().toString());
        assertEquals("GOLD", row(6, R.id.tape_name).getText().toString());

        tapWheel(home.findViewById(R.id.circlemenuone), 5);
        assertEquals("1.0006", row(0));
        assertEquals("2000.50", row(6));

        // Only EURUSD's t=6 value changes, so seeing 1.2006 shows that the wheel's choice outlasts
        // the next poll.
        rows[0] = rows[0].replace("1.0006", "1.2006");
        feed("accelarators.csv", rows);
        until("the new answer", () -> row(0).equals("1.2006"));
    }
}
