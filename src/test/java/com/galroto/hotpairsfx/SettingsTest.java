/*
 * Checks that the dark mode switch in Settings recolours the pair name on the home tab. The
 * settings method opens Settings from the toolbar for a result, optionally taps the switch,
 * presses back and hands the result code to home. The test expects RESULT_OK after a flip and
 * RESULT_CANCELED without one. It covers turning dark mode on, keeping it across a new launch, and
 * turning it off.
 */
package com.galroto.hotpairsfx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galroto.hotpairsfx.Activity.Settings;
import com.galroto.hotpairsfx.Utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsTest extends Harness {

    int nameColour() {
        return ((TextView) home.findViewById(R.id.txt_onename)).getCurrentTextColor();
    }

    /** Opens Settings from the toolbar, flips the switch if asked, leaves and hands the answer back. */
    int settings(boolean flip) {
        home.findViewById(R.id.img_settings).performClick();
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        Settings settings = Robolectric.buildActivity(Settings.class, intent).setup().get();
        if (flip) {
            settings.findViewById(R.id.switch_darkmode).performClick();
        }
        settings.onBackPressed();
        int result = shadowOf(settings).getResultCode();
        // Home receives the answer only through receiveResult, given the code Settings set when
        // back was pressed.
        shadowOf(home).receiveResult(intent, result, null);
        run(300);
        return result;
    }

    @Test
    public void darkModeRedrawsTheOpenTabAtOnceAndAfterANewStartAndOffRestoresTheLightColours() throws Exception {
        feed("hotpairsdata.csv", TrendersTest.M1);
        launch();
        home.findViewById(R.id.cnt_home).performClick();
        untilText(R.id.txt_onename, "GBPJPY");
        assertEquals(home.getColor(R.color.hometxtyellow), nameColour());

        assertEquals(Activity.RESULT_OK, settings(true));
        assertEquals(home.getColor(R.color.white), nameColour());
        assertEquals("GBPJPY", text(home, R.id.txt_onename));

        controller.pause().stop().destroy();
        // Clearing the static flag before relaunching shows that the dark setting is restored from
        // what was saved, not from the value left in Utils.
        Utils.DarkMode = false;
        launch();
        home.findViewById(R.id.cnt_home).performClick();
        run(100);
        assertEquals(home.getColor(R.color.white), nameColour());

        // Opening Settings without flipping the switch answers RESULT_CANCELED and leaves the
        // colour as it is; flipping again turns dark mode off and brings back hometxtyellow.
        assertEquals(Activity.RESULT_CANCELED, settings(false));
        assertEquals(Activity.RESULT_OK, settings(true));
        assertEquals(home.getColor(R.color.hometxtyellow), nameColour());
    }
}
