/*
 * Shows notifications in a RecyclerView: a spinner row for each null entry and a text row for
 * every other entry. getItemViewType picks the type from moArrayList, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder fills the text rows and stores each item in its
 * holder. The holder's click listener then opens ManualNotification with that item's heading and
 * content. replaceAndRefresh copies a new list into notifications, then into a fresh moArrayList,
 * and redraws every row.
 */
package com.galroto.hotpairsfx.Adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galroto.hotpairsfx.Activity.ManualNotification;
import com.galroto.hotpairsfx.Activity.NotificationScreen;
import com.galroto.hotpairsfx.OneSignal.Notification;
import com.galroto.hotpairsfx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Binding, counting and clicks read moArrayList and moContext, which both constructors set; the
 * context-only one starts with an empty list for replaceAndRefresh to fill.
 */
public class NotifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "NotifyAdapter";

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOADING = 1;
    /**
     * moContext starts activities from row clicks; context is set only by the single-argument
     * constructor.
     */
    Context moContext;
    ArrayList<Notification> moArrayList;
    Notification mNotification;
    int Width;

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    private Context context;
    /**
     * Working copy filled by replaceAndRefresh; rows are drawn from moArrayList, not from this
     * list.
     */
    private List<Notification> notifications = new ArrayList<>();

    private boolean isLoading;
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;

    public NotifyAdapter(Context context) {
        this.context = context;
        this.moContext = context;
        this.moArrayList = new ArrayList<>();
    }

    public NotifyAdapter(Context moContext, ArrayList<Notification> moArrayList) {
        this.moContext = moContext;
        this.moArrayList = moArrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType, which returns only VIEW_TYPE_ITEM or
        // VIEW_TYPE_LOADING.
        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item, parent, false);
            return new NotificationView_holder(v);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);

            return new LoadingViewHolder(v);
        }
        return null;
    }

    public void setLoaded() {
        isLoading = false;
    }


    /**
     * Replaces the rows with the given list; scroll is ignored.
     */
    public void replaceAndRefresh(final List<Notification> list, boolean scroll) {
        // Clearing and then adding copies the caller's entries, so later changes to the passed
        // list don't alter the rows; a null list makes addAll throw NullPointerException.
        notifications.clear();
        notifications.addAll(list);
        moArrayList = new ArrayList<>(notifications);
        Log.i(TAG, "list size: "+notifications.size());
        // notifyDataSetChanged redraws every row, since no per-item change is tracked.
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof NotifyAdapter.NotificationView_holder) {
                // A null entry never reaches this branch, because getItemViewType turned it into a
                // loading row with a LoadingViewHolder.
                mNotification = moArrayList.get(position);
                NotifyAdapter.NotificationView_holder notificationView_holder = (NotifyAdapter.NotificationView_holder) holder;
                // The holder keeps its current item, so the click listener set once in the
                // constructor opens whatever notification the row shows after being recycled.
                notificationView_holder.lNotification = mNotification;
                // If getHeadings or getContents returns null, the NullPointerException is caught
                // below and the row's later fields keep their old text.
                notificationView_holder.txt_notification.setText(mNotification.getHeadings().getEn());
                notificationView_holder.txt_notifydetail.setText(mNotification.getContents().getEn());
                notificationView_holder.txt_time.setText(mNotification.getFormatedTime());

            } else if (holder instanceof NotifyAdapter.LoadingViewHolder) {
                NotifyAdapter.LoadingViewHolder loadingViewHolder = (NotifyAdapter.LoadingViewHolder) holder;
                loadingViewHolder.progressBar.setIndeterminate(true);
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return moArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks a loading placeholder; e.g. [a, b, null] gives two text rows and one
        // spinner row, and getItemCount counts the placeholder too.
        return moArrayList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    //Subclass to get the reference ids from respective views in Item card
    public class NotificationView_holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Notification lNotification;
        public ConstraintLayout cnt_frameNotification;
        public TextView txt_notification, txt_notifydetail, txt_time;

        public NotificationView_holder(View itemView) {
            super(itemView);
            try {
                //Get reference id
                cnt_frameNotification = itemView.findViewById(R.id.cnt_frameNotification);
                txt_notification = itemView.findViewById(R.id.txt_notification);
                txt_notifydetail = itemView.findViewById(R.id.txt_notifydetail);
                txt_time = itemView.findViewById(R.id.txt_time);

                // The listener reads lNotification when the row is clicked, not at construction;
                // it runs outside this try/catch, so an exception thrown inside it is not caught
                // here.
                cnt_frameNotification.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent(moContext, ManualNotification.class);
                        mIntent.putExtra("title", lNotification.getHeadings().getEn());
                        mIntent.putExtra("text", lNotification.getContents().getEn());
                        moContext.startActivity(mIntent);
                        ((NotificationScreen) moContext).overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                    }
                });


            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }



        }

        @Override
        public void onClick(View v) {

        }

    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }

}
