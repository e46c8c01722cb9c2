/*
 * Checks the notification screen against a local server that serves the JSON array held in
 * target/test-notifications.json. The notifications method writes a fresh array before or during a
 * test, and open launches home and follows the toolbar icon into the screen. The helpers rowText,
 * heading, count and scrollToEnd then read the RecyclerView, running briefly so that rows are
 * bound. The tests cover newest-first order, date formatting, opening one notification, loading
 * pages by scrolling, a failed call, the offline message, and the adapter used on its own.
 */
package com.galroto.hotpairsfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galroto.hotpairsfx.Activity.ManualNotification;
import com.galroto.hotpairsfx.Activity.NotificationScreen;
import com.galroto.hotpairsfx.Adapters.NotifyAdapter;
import com.galroto.hotpairsfx.OneSignal.Notification;
import com.galroto.hotpairsfx.services.OneSignalNetworkService;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import onesignal.OneSignalServer;

public class NotificationsTest extends Harness {

    /**
     * The same file feeds the server and is written by notifications, so rewriting it in the
     * middle of a test changes what the next request returns; the paging and failure tests rely on
     * this.
     */
    static final File NOTIFICATIONS = new File("target/test-notifications.json");
    /**
     * Created once and kept for every test in the class; the onesignal.base.url property must be
     * set, since URI.create fails on null.
     */
    static OneSignalServer oneSignal;

    NotificationScreen screen;
    RecyclerView list;

    @Before
    public void oneSignal() throws IOException {
        if (oneSignal == null) {
            oneSignal = new OneSignalServer(URI.create(System.getProperty("onesignal.base.url")).getPort(), NOTIFICATIONS,
                    OneSignalNetworkService.APP_ID, OneSignalNetworkService.AUTHORIZATION, 20);
        }
    }

    /** count notifications, n0 sent first, each an hour after the one before. */
    static void notifications(int count) throws IOException {
        // Ids and headings count up from n0, and send_after grows by 3600 seconds per entry, so
        // the last entry written is the newest; with count 3 the screen should list Heading 2, 1,
        // 0.
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < count; i++) {
            json.append(i == 0 ? "" : ",").append("{\"id\":\"n").append(i).append("\",\"headings\":{\"en\":\"Heading ").append(i)
                    .append("\"},\"contents\":{\"en\":\"Text ").append(i).append("\"},\"send_after\":").append(1765900800 + i * 3600).append('}');
        }
        // Replaces the whole file, so a second call swaps the list rather than adding to it.
        Files.writeString(NOTIFICATIONS.toPath(), json.append(']').toString());
    }

    /** The notification screen as the toolbar's icon opens it. */
    void open() {
        launch();
        home.findViewById(R.id.img_notification).performClick();
        // The screen is built from the intent home started for a result, so it receives whatever
        // extras home put on it.
        screen = Robolectric.buildActivity(NotificationScreen.class, shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        list = screen.findViewById(R.id.rv_notification);
    }

    int count() {
        return list.getAdapter().getItemCount();
    }

    String rowText(int position, int id) {
        // Scrolling first and then running 50 ms gets the row laid out, because
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        list.scrollToPosition(position);
        run(50);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    String heading(int position) {
        return rowText(position, R.id.txt_notification);
    }

    void scrollToEnd() {
        // Reaching the last position is what the paging test uses to bring in the next page.
        list.scrollToPosition(count() - 1);
        run(50);
    }

    @Test
    public void theListShowsTheNotificationsNewestFirstAndATapOpensOne() throws Exception {
        notifications(3);
        open();
        until("the list", () -> count() == 3);
        assertEquals("Heading 2", heading(0));
        assertEquals("Heading 0", heading(2));
        // Row 1 is Heading 1, sent one hour after n0. send_after is in seconds, and the 1000L
        // literal keeps the multiplication to milliseconds in long, so it does not overflow int.
        assertEquals(new SimpleDateFormat("dd MMM yyyy, hh:mm a").format(new Date((1765900800 + 3600) * 1000L)), rowText(1, R.id.txt_time));

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cnt_frameNotification).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        ManualNotification manual = Robolectric.buildActivity(ManualNotification.class, opened).setup().get();
        assertEquals("Heading 1", text(manual, R.id.txt_title));
        assertEquals("Text 1", text(manual, R.id.txt_text));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilTheListHoldsTotalCount() throws Exception {
        notifications(45);
        open();
        until("the first page", () -> count() == 20);
        // a loading row stands at the end while the page comes
        List<Integer> loadingRows = new ArrayList<>();
        // Records only the insertions whose view type is 1, the loading row, so the test can check
        // that exactly one loading row was inserted, at position 20.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                if (list.getAdapter().getItemViewType(positionStart) == 1) {
                    loadingRows.add(positionStart);
                }
            }
        });
        scrollToEnd();
        until("the second page", () -> count() == 40);
        assertEquals(Arrays.asList(20), loadingRows);
        // With 45 entries, page one holds Heading 44 down to Heading 25 and page two starts at
        // Heading 24, so positions 19 and 20 straddle the page boundary.
        assertEquals("Heading 25", heading(19));
        assertEquals("Heading 24", heading(20));
        scrollToEnd();
        until("the last page", () -> count() == 45);
        assertEquals("Heading 0", heading(44));

        // Once the list holds all 45, the file grows to 50, yet a further scroll to the end must
        // leave the count at 45.
        notifications(50);
        scrollToEnd();
        run(1000);
        assertEquals(45, count());
    }

    @Test
    public void aFailedCallShowsAMessageAndKeepsTheList() throws Exception {
        notifications(45);
        open();
        until("the first page", () -> count() == 20);
        // Invalid JSON makes the next page's call fail; the test expects the notificationfailed
        // toast and the 20 rows already shown to stay unchanged.
        Files.writeString(NOTIFICATIONS.toPath(), "not json");
        scrollToEnd();
        until("the message", () -> screen.getString(R.string.notificationfailed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(20, count());
        assertEquals("Heading 25", heading(19));
    }

    @Test
    public void withTheNetworkOffTheScreenSaysInternetcheckAndAsksNothing() {
        launch();
        network(home, false);
        home.findViewById(R.id.img_notification).performClick();
        screen = Robolectric.buildActivity(NotificationScreen.class, shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(screen.findViewById(R.id.txt_internetcheck).isShown());
        assertEquals(screen.getString(R.string.internetcheck), text(screen, R.id.txt_internetcheck));
        // A null adapter shows that the screen set up no list at all while offline.
        assertNull(((RecyclerView) screen.findViewById(R.id.rv_notification)).getAdapter());
    }

    @Test
    public void anAdapterMadeWithTheContextAloneShowsTheListThatReplacesItsRows() {
        launch();
        NotifyAdapter adapter = new NotifyAdapter(home);
        assertEquals(0, adapter.getItemCount());
        Notification notification = new Gson().fromJson("{\"headings\":{\"en\":\"Heading 7\"},\"contents\":{\"en\":\"Text 7\"},\"send_after\":1765900800}", Notification.class);
        // The null element becomes a loading row, reported as view type 1, while the real
        // notification at position 0 binds as an ordinary row of type 0.
        adapter.replaceAndRefresh(Arrays.asList(notification, null), false);
        assertEquals(2, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(1));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(home), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Heading 7", ((TextView) holder.itemView.findViewById(R.id.txt_notification)).getText().toString());
    }
}
