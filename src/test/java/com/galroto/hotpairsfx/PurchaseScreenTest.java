/*
 * Checks the subscription screen, opened from Settings, against PaidBilling, whose owned state the
 * After method resets between tests. The progress helper finds the ProgressDialogFragment among
 * the screen's fragments, and status reads txt_status. Both the opening check and the subscribe
 * flow show progress, then remove it and set a status text. Other tests cover back on the dialog,
 * an answer arriving while paused, and a double tap, after which no progress fragment may remain.
 */
package com.galroto.hotpairsfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

import com.android.vending.billing.PaidBilling;
import com.galroto.hotpairsfx.Activity.PurchaseScreen;
import com.galroto.hotpairsfx.Activity.Settings;
import com.galroto.hotpairsfx.InAppPurchase.Constants;
import com.galroto.hotpairsfx.InAppPurchase.ProgressDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseScreenTest {

    ActivityController<PurchaseScreen> controller;
    PurchaseScreen screen;

    @After
    public void unpaid() {
        // PaidBilling is used through static calls, so a purchase granted by own would otherwise
        // carry into the next test.
        PaidBilling.reset();
    }

    /** The subscription screen as Settings opens it. */
    void open() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        settings.findViewById(R.id.txt_subscription).performClick();
        controller = Robolectric.buildActivity(PurchaseScreen.class, shadowOf(settings).getNextStartedActivity()).setup();
        screen = controller.get();
    }

    /**
     * Returns null once the fragment has been removed, which the tests use to check that the
     * progress closed.
     */
    DialogFragment progress() {
        for (androidx.fragment.app.Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProgressDialogFragment) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    String status() {
        return Harness.text(screen, R.id.txt_status);
    }

    @Test
    public void theCheckShowsProgressThenNotSubscribedAndASubscriptionIsRefusedWithTheServicesMessage() {
        open();
        // The progress is already showing right after setup, before any time has run.
        assertTrue(progress().getDialog().isShowing());
        Harness.run(500);
        assertEquals(null, progress());
        assertEquals("Not subscribed", status());

        screen.findViewById(R.id.btn_subscribe).performClick();
        Harness.run(100);
        assertTrue(progress().getDialog().isShowing());
        Harness.run(500);
        assertEquals(null, progress());
        assertEquals("Billing unavailable: this device has no Play billing service", status());
        // The refusal text is put in txt_status and also shown as a toast, so the two must match.
        assertEquals(status(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withTheStandInSetPaidByTestCodeTheScreenSaysSubscribed() {
        PaidBilling.own(Constants.SKU_SUBSCRIPTION);
        open();
        Harness.run(500);
        assertEquals("Subscribed", status());
    }

    @Test
    public void backOnTheProgressDialogClosesItAndTheScreen() {
        open();
        // A back key sent to the dialog itself must close both the dialog and the screen.
        progress().getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Harness.run(100);
        assertEquals(null, progress());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noProgressStaysBehindAfterTwoQuickTapsOrAnAnswerWhilePaused() {
        open();
        // The answer comes in while the screen is paused; after resuming, its status must still be
        // applied and its progress removed.
        controller.pause();
        Harness.run(500);
        controller.resume();
        Harness.run(100);
        assertEquals(null, progress());
        assertEquals("Not subscribed", status());

        screen.findViewById(R.id.btn_subscribe).performClick();
        // Two taps in a row may each start a progress dialog, and once the answers have come none
        // may remain.
        screen.findViewById(R.id.btn_subscribe).performClick();
        Harness.run(1000);
        assertEquals(null, progress());
    }
}
