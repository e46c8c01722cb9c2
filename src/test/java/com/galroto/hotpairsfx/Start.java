/*
 * Keeps a stack of the activities it has opened, newest on top, so each tap acts on the top one
 * and a finished activity is popped to reveal the one below. A tap finds its target first among
 * wheel items by title, then by id name or shown text. It then sends a real down and up touch at
 * the view's centre, so the app's own click handling runs. Activities started for a result are
 * remembered so that their result can be handed back when they finish.
 */
package com.galroto.hotpairsfx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.galroto.hotpairsfx.CircleView.CursorWheelLayout;
import com.galroto.hotpairsfx.CircleView.ImageData;
import com.galroto.hotpairsfx.services.OneSignalNetworkService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import feedhost.FeedServer;
import onesignal.OneSignalServer;

/**
 * The README's start, the host's part (a finger and eyes): starts the feed stand-in on a folder
 * (-Dfeeds, stubs/feeds by default) and the OneSignal stand-in on a file of notifications
 * (-Dnotifications, stubs/onesignal/notifications.json by default), launches the manifest's launcher activity under Robolectric,
 * lets the app run, and prints the screen; then does each tap of -Dtaps (a view id name, a visible
 * text or back, comma-separated) and prints the screen again. Run only on demand (README).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * open pushes each new activity and tap pops one that finishes, so peek is always the activity
     * on screen.
     */
    final Deque<Activity> stack = new ArrayDeque<>();
    /**
     * Only the activities in this set hand their result code and intent to the activity below when
     * they are popped.
     */
    final Set<Activity> forResult = new HashSet<>();

    @Test
    public void start() throws Exception {
        FeedServer feeds = new FeedServer(Integer.getInteger("http.proxyPort"), new File(System.getProperty("feeds", "stubs/feeds")));
        OneSignalServer oneSignal = new OneSignalServer(URI.create(System.getProperty("onesignal.base.url")).getPort(),
                new File(System.getProperty("notifications", "stubs/onesignal/notifications.json")),
                OneSignalNetworkService.APP_ID, OneSignalNetworkService.AUTHORIZATION, 50);
        // Both servers are stopped in finally, so a failing tap does not leave their ports bound.
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
            open(launch);
            print("start");
            // An empty taps property still splits into one empty entry; that entry, and any blank
            // entries between commas, are skipped.
            for (String tap : System.getProperty("taps", "").split(",")) {
                if (!tap.trim().isEmpty()) {
                    tap(tap.trim());
                    print(tap.trim());
                }
            }
        } finally {
            oneSignal.stop();
            feeds.stop();
        }
    }

    void open(Intent intent) throws Exception {
        // The class comes from the intent's component name, so the intent must name its component
        // explicitly.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(type, intent).setup().get());
        // 3000 ms lets the new screen load before it is printed or tapped.
        run(3000);
    }

    /** Lets the app run for ms of its own time, while the stand-ins answer on real threads. */
    static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 10) {
            // Each 10 ms step moves the main looper's clock forward and then sleeps for real, so
            // answers from other threads can be handled in the next step. ms is rounded up to a
            // whole step: 15 gives two steps, 20 ms in all.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    void tap(String what) throws Exception {
        Activity top = stack.peek();
        if (what.equals("back")) {
            top.onBackPressed();
        } else {
            // a symbol's name picks the wheel's item, though Correlation's table shows it too
            View view = find(top.getWindow().getDecorView(), what, true);
            // The tree is searched by id name or text only when no wheel item has that title.
            if (view == null) {
                view = find(top.getWindow().getDecorView(), what, false);
            }
            if (view == null) {
                System.out.println("no view: " + what);
                return;
            }
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // The centre of the view in window coordinates; the down and up touches use the same
            // point 50 ms apart, so they register as a tap.
            float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            top.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            top.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        run(2000);
        // Whether the start was for a result decides whether the new activity joins forResult once
        // it is opened.
        boolean answers = shadowOf(top).getNextStartedActivityForResult() != null;
        Intent next = shadowOf(top).getNextStartedActivity();
        if (next != null) {
            open(next);
            if (answers) {
                forResult.add(stack.peek());
            }
        } else if (top.isFinishing() && stack.size() > 1) {
            stack.pop();
            if (forResult.contains(top)) {
                // The result is delivered with the intent that opened the finished activity,
                // paired as a real return would pair it.
                shadowOf(stack.peek()).receiveResult(top.getIntent(), shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
            }
            run(2000);
        }
    }

    /** An item of an image wheel by its title (wheelItems), else a view by id name or shown text. */
    View find(View view, String what, boolean wheelItems) {
        // Because of the parentheses, a plain view is matched only when wheelItems is false,
        // either by resource entry name or by exact text, and in both cases only while shown.
        if (!wheelItems && (view.isShown() && view.getId() != View.NO_ID && view.getResources().getResourceEntryName(view.getId()).equals(what)
                || view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(what))) {
            return view;
        }
        if (wheelItems && view instanceof CursorWheelLayout) {
            CursorWheelLayout wheel = (CursorWheelLayout) view;
            for (int i = 0; i < wheel.getChildCount(); i++) {
                Object item = wheel.getAdapter().getItem(i);
                // Child i is returned for adapter item i.
                if (item instanceof ImageData && ((ImageData) item).mTitle.equals(what)) {
                    return wheel.getChildAt(i);
                }
            }
        }
        // The search is depth-first with children in order, so the first match in layout order
        // wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), what, wheelItems);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    void print(String after) {
        Activity top = stack.peek();
        System.out.println("=== after " + after + ": " + top.getClass().getSimpleName());
        StringBuilder texts = new StringBuilder();
        texts(top.getWindow().getDecorView(), texts);
        System.out.println(texts.toString().trim());
        // The tab bar is looked up by name because not every activity has linearLayout;
        // getIdentifier then returns 0 and the highlight lines are skipped.
        int bar = top.getResources().getIdentifier("linearLayout", "id", top.getPackageName());
        ViewGroup tabs = bar == 0 ? null : top.findViewById(bar);
        for (int i = 0; tabs != null && i < tabs.getChildCount(); i++) {
            // Each tab is a group whose second child is its label, and the white label marks the
            // highlighted tab.
            TextView label = (TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(1);
            if (label.getCurrentTextColor() == top.getResources().getColor(R.color.white)) {
                System.out.println("highlighted tab: " + label.getText());
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            StringBuilder dialogTexts = new StringBuilder();
            texts(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("dialog: " + dialogTexts.toString().trim());
        }
        // ShadowToast keeps the latest toast, so one shown at an earlier step may be printed
        // again.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    static void texts(View view, StringBuilder out) {
        // Only text that is shown, lies on screen (getGlobalVisibleRect is true) and is not empty
        // is printed; switches and check boxes get [on] or [off] after it.
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())
                && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText())
                    .append(view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? " [on]" : " [off]") : "").append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
