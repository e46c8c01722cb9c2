/*
 * Pages through the app's OneSignal notifications in a RecyclerView. onCreate requests offset 0,
 * and the scroll listener requests the next offset once three things hold: the last row is
 * visible, fewer rows are held than totalCount, and no load is running. isLoading is the shared
 * guard: it is set before each request and cleared in removeLoadingRow when the answer or failure
 * arrives. Each page is appended to mNotifications, the same list the adapter shows, after the
 * null loading row is taken off. When Utils.Network is false, onCreate shows the offline text and
 * returns before any adapter or listener is set.
 */
package com.galroto.hotpairsfx.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galroto.hotpairsfx.Adapters.NotifyAdapter;
import com.galroto.hotpairsfx.OneSignal.Notification;
import com.galroto.hotpairsfx.OneSignal.NotificationsHolder;
import com.galroto.hotpairsfx.R;
import com.galroto.hotpairsfx.Utils.Utils;
import com.galroto.hotpairsfx.demo.OnLoadMoreListener;
import com.galroto.hotpairsfx.services.OneSignalNetworkService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's notifications from OneSignal, a page at a time: the next page loads when the list is
 * scrolled to its end, until it holds them all. Without network it says so and asks nothing.
 */
public class NotificationScreen extends AppCompatActivity {

    private static final String TAG = "NotificationScreen";

    RecyclerView rv_notification;
    TextView txt_internetcheck;
    NotifyAdapter notifyAdapter;
    LinearLayoutManager linearLayoutManager;
    ArrayList<Notification> mNotifications = new ArrayList<>();
    /**
     * Taken from each successful answer; while it is 0 the size check in onScrolled fails, so no
     * further page is asked for.
     */
    int totalCount;
    /**
     * True from the moment a request is decided until removeLoadingRow runs, so repeated scroll
     * events cannot queue a second request.
     */
    boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        rv_notification = findViewById(R.id.rv_notification);
        txt_internetcheck = findViewById(R.id.txt_internetcheck);
        if (!Utils.Network) {
            txt_internetcheck.setVisibility(View.VISIBLE);
            return;
        }
        notifyAdapter = new NotifyAdapter(this, mNotifications);
        linearLayoutManager = new LinearLayoutManager(this);
        rv_notification.setLayoutManager(linearLayoutManager);
        rv_notification.setAdapter(notifyAdapter);
        final OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // a null row shows item_loading until the page comes
                mNotifications.add(null);
                notifyAdapter.notifyItemInserted(mNotifications.size() - 1);
                // The offset is the index of the null row just added, which equals the count of
                // real rows; with 20 rows loaded the size becomes 21 and offset 20 is requested.
                loadNotifications(mNotifications.size() - 1);
            }
        };
        rv_notification.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull final RecyclerView recyclerView, int dx, int dy) {
                // Example: totalCount 45, 20 rows held and last visible position 19 give a load;
                // at position 18, or with 45 rows held, nothing happens.
                if (!isLoading && mNotifications.size() < totalCount
                        && linearLayoutManager.findLastVisibleItemPosition() == mNotifications.size() - 1) {
                    isLoading = true;
                    // posted, as the list may not change while it scrolls or lays out
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            onLoadMoreListener.onLoadMore();
                        }
                    });
                }
            }
        });
        // Set before the first request so that scrolling while page one is pending starts no other
        // load; page one has no loading row to remove.
        isLoading = true;
        loadNotifications(0);
    }

    /**
     * Asks for the page from offset on, then puts it in place of the loading row; a failed call
     * shows a message and leaves the list as it was.
     */
    void loadNotifications(int offset) {
        OneSignalNetworkService.Factory.getInstance()
                .getNotifications(OneSignalNetworkService.AUTHORIZATION, OneSignalNetworkService.APP_ID, offset)
                .enqueue(new Callback<NotificationsHolder>() {
                    @Override
                    public void onResponse(Call<NotificationsHolder> call, Response<NotificationsHolder> response) {
                        // Runs before the success check, so an error answer also drops the loading
                        // row and clears isLoading, allowing a later scroll to retry.
                        removeLoadingRow();
                        if (response.isSuccessful() && response.body() != null) {
                            totalCount = response.body().getTotal_count();
                            mNotifications.addAll(response.body().getNotifications());
                            // A whole page was appended at once, so the adapter is told the full
                            // data set changed rather than single inserts.
                            notifyAdapter.notifyDataSetChanged();
                        } else {
                            failed("HTTP " + response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<NotificationsHolder> call, Throwable t) {
                        removeLoadingRow();
                        failed(String.valueOf(t));
                    }
                });
    }

    private void removeLoadingRow() {
        // Only a trailing null is removed, so the first page, which added none, leaves the list
        // untouched.
        if (!mNotifications.isEmpty() && mNotifications.get(mNotifications.size() - 1) == null) {
            mNotifications.remove(mNotifications.size() - 1);
            // After removal the size equals the index the null row had, which is the position
            // reported as removed.
            notifyAdapter.notifyItemRemoved(mNotifications.size());
        }
        notifyAdapter.setLoaded();
        isLoading = false;
    }

    /**
     * Logs the HTTP code or throwable and shows a short generic toast; the list keeps the rows it
     * had.
     */
    private void failed(String why) {
        Log.e(TAG, "notifications: " + why);
        Toast.makeText(this, getString(R.string.notificationfailed), Toast.LENGTH_SHORT).show();
    }
}
