/*
 * Checks the top 10 tab, fed with performers.csv rows that give a name and its daily, weekly and
 * monthly change, and read through the names and percentages of the first ten list rows. The wheel
 * at circlemenuone picks the period: as the expectations show, index 0 is daily, 1 weekly and 2
 * monthly. A second feed checks how each change is coloured against the previous answer.
 */
package com.galroto.hotpairsfx;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PerformersTest extends Harness {

    // name; daily; weekly; monthly change, and a short row
    static final String[] ROWS = {"EURUSD;0.5;-1.0;3.0", "GBPUSD;-0.2;2.0;1.0", "USDJPY;1.1;0.1;-2.0", "USDCHF;0.3;0.3;0.3",
            "XAUUSD;1.0", "USDCAD;-1.5;1.2;0.2", "AUDUSD;0.9;-0.4;0.1", "NZDUSD;0.0;0.5;0.5", "EURJPY;0.7;0.7;0.7",
            "GBPJPY;2.2;-2.2;2.2", "AUDJPY;-0.9;0.9;-0.9", "EURGBP;0.1;0.2;0.3", "CADJPY;-3.0;3.0;-3.0"};

    String names() {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            names.append(row(i, R.id.tape_name).getText()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void theTenLargestChangesOfTheChosenPeriodShowLargestFirst() throws Exception {
        feed("performers.csv", ROWS);
        launch();
        home.findViewById(R.id.cnt_performers).performClick();
        until("daily", () -> names().startsWith("GBPJPY"));
        // Rows are ordered by signed value, largest first: 2.2, 1.1, 0.9, 0.7, 0.5, 0.3, 0.1, 0.0,
        // -0.2, -0.9, so CADJPY (-3.0) and USDCAD (-1.5) fall off the bottom.
        assertEquals("GBPJPY USDJPY AUDUSD EURJPY EURUSD USDCHF EURGBP NZDUSD GBPUSD AUDJPY", names());
        assertEquals("2.20%", row(0));
        assertEquals("0.01%", row(7));

        tapWheel(home.findViewById(R.id.circlemenuone), 1);
        // Weekly runs from CADJPY at 3.0 down to AUDUSD at -0.4, leaving out EURUSD (-1.0) and
        // GBPJPY (-2.2).
        assertEquals("CADJPY GBPUSD USDCAD AUDJPY EURJPY NZDUSD USDCHF EURGBP USDJPY AUDUSD", names());
        tapWheel(home.findViewById(R.id.circlemenuone), 2);
        // Monthly puts EURUSD first at 3.0, with CADJPY's -3.0 at the bottom of the feed.
        assertEquals("EURUSD", row(0, R.id.tape_name).getText().toString());
        assertEquals("3.00%", row(0));
    }

    @Test
    public void aNewAnswerColoursEachChangeAgainstThePreviousOne() throws Exception {
        feed("performers.csv", "EURUSD;2.0;0;0", "GBPUSD;1.5;0;0", "USDJPY;-1.0;0;0");
        launch();
        home.findViewById(R.id.cnt_performers).performClick();
        until("first answer", () -> row(0).equals("2.00%"));
        // against no previous answer, a change is measured from zero
        assertEquals(home.getColor(R.color.icgreen), row(0, R.id.tape_per).getCurrentTextColor());
        assertEquals(home.getColor(R.color.icred), row(2, R.id.tape_per).getCurrentTextColor());

        feed("performers.csv", "EURUSD;2.5;0;0", "GBPUSD;1.5;0;0", "USDJPY;-1.2;0;0");
        until("second answer", () -> row(0).equals("2.50%"));
        assertEquals(home.getColor(R.color.icgreen), row(0, R.id.tape_per).getCurrentTextColor());
        // GBPUSD's 1.5 is unchanged and takes textcolorlightblue; EURUSD rising from 2.0 to 2.5
        // stays green, and USDJPY falling from -1.0 to -1.2 stays red.
        assertEquals(home.getColor(R.color.textcolorlightblue), row(1, R.id.tape_per).getCurrentTextColor());
        assertEquals(home.getColor(R.color.icred), row(2, R.id.tape_per).getCurrentTextColor());
    }
}
