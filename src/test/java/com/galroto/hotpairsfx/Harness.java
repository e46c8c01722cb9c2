package com.galroto.hotpairsfx;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galroto.hotpairsfx.Activity.HomeScreen;
import com.galroto.hotpairsfx.CircleView.CursorWheelLayout;
import com.galroto.hotpairsfx.Utils.Utils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import feedhost.FeedServer;

/**
 * Runs the app as HomeScreen joins it, against the feed stand-in on the proxy port, serving the
 * files that each test writes to target/test-feeds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {

    static final File FEEDS = new File("target/test-feeds");
    static FeedServer feedServer;

    ActivityController<HomeScreen> controller;
    HomeScreen home;

    @Before
    public void resetAppState() throws IOException {
        if (feedServer == null) {
            feedServer = new FeedServer(Integer.getInteger("http.proxyPort"), FEEDS);
        }
        for (File old : new File(FEEDS, "mt4").listFiles() == null ? new File[0] : new File(FEEDS, "mt4").listFiles()) {
            old.delete();
        }
        Utils.DarkMode = false;
        Utils.Currentfragment = null;
    }

    static void feed(String name, String... rows) throws IOException {
        File file = new File(FEEDS, "mt4/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), (String.join("\n", rows) + "\n").getBytes());
    }

    HomeScreen launch() {
        controller = Robolectric.buildActivity(HomeScreen.class).setup();
        home = controller.get();
        return home;
    }

    /** Ends the app and starts it anew with every feed gone. */
    void restartWithTheFeedsDown() {
        controller.pause().stop().destroy();
        for (File file : new File(FEEDS, "mt4").listFiles()) {
            file.delete();
        }
        launch();
    }

    /** Lets the app run for ms of its own time while the stand-in answers on real threads. */
    static void run(long ms) {
        for (long t = 0; t < ms; t += 10) {
            step();
        }
    }

    static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the app until the condition holds, for at most 20 s of real time. */
    static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            step();
        }
    }

    static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** The text of view id in row position of the tab's list. */
    TextView row(int position, int id) {
        RecyclerView list = home.findViewById(R.id.rr_performers);
        RecyclerView.ViewHolder holder = list == null ? null : list.findViewHolderForAdapterPosition(position);
        return holder == null ? new TextView(home) : holder.itemView.findViewById(id);
    }

    String row(int position) {
        return row(position, R.id.tape_per).getText().toString();
    }

    void untilText(int id, String expected) {
        until(expected, () -> expected.equals(text(home, id)));
    }

    static void network(Context context, boolean on) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED) : null);
    }

    /** A finger's tap on item pos of a wheel, then the time for it to turn and rest. */
    static void tapWheel(CursorWheelLayout wheel, int pos) {
        View item = wheel.getChildAt(pos);
        float x = (item.getLeft() + item.getRight()) / 2f, y = (item.getTop() + item.getBottom()) / 2f;
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        run(500);
    }
}
