/*
 * Ranks pairs by their daily, weekly or monthly change and shows the top ten as bars. onCreateView
 * sizes the wheel and list from the screen, restores the chosen timeframe and the last parsed rows
 * from preferences, draws them, then starts a Handler loop. Each run either calls ValueCall, whose
 * listeners parse the answer, move the current list into the old slot, redraw through
 * SetOfflineValues and post the next run, or re-posts itself. SetOfflineValues sorts a copy of the
 * current list by the change chosen through SelectedValue and pairs each shown row with that
 * pair's change from the previous answer for PerformersAdapter. The callRequest flag, opened in
 * onCreateView and onResume and closed in onPause, gates requests and preference writes;
 * onDestroyView ends the loop.
 */
package com.galroto.hotpairsfx.Fragment;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.galroto.hotpairsfx.Activity.HomeScreen;
import com.galroto.hotpairsfx.Adapters.PerformersAdapter;
import com.galroto.hotpairsfx.CircleView.CursorWheelLayout;
import com.galroto.hotpairsfx.CircleView.MenuItemData;
import com.galroto.hotpairsfx.CircleView.SimpleTextAdapter;
import com.galroto.hotpairsfx.CircleView.SimpleTextCursorWheelLayout;
import com.galroto.hotpairsfx.Model.PerformersModel;
import com.galroto.hotpairsfx.Model.Top10ValueModel;
import com.galroto.hotpairsfx.R;
import com.galroto.hotpairsfx.Utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopeer.shadow.ShadowView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The Top 10 tab: for D1, W1 or MN on its wheel, the ten pairs with the largest change, largest
 * first, as bars coloured against the previous answer. It polls the feed once a second while in
 * the foreground and stores the last parsed rows in the "AppData" preferences, so they show at
 * once when the tab opens.
 */
public class Performers extends Fragment {

    private static final String TAG = "PerformersFragment";

    private OnFragmentInteractionListener mListener;
    /**
     * Created on the first ValueCall and reused afterwards; onDestroyView replaces it with what
     * Utils.StopPolling returns.
     */
    RequestQueue requestQueueRange;
    /**
     * The latest request, kept for Utils.StopPolling in onDestroyView.
     */
    StringRequest strRequest;
    Handler handler;
    /**
     * Re-posted only by itself or by ValueCall's listeners, so the loop is a single chain of
     * one-second posts.
     */
    Runnable runnable;
    /**
     * The last answer (also stored) and the one before it, which the colours compare against.
     */
    ArrayList<Top10ValueModel> OffDataTop10ValueModelArrayList, oldTop10ValueModelArrayList;
    LinearLayout ll_one, ll_center, ll_secondcenter;
    RecyclerView rr_performers;
    ShadowView shadow_view;
    ProgressDialog mProgressDialog;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    SimpleTextCursorWheelLayout mCircleMenuOne;
    /**
     * One of "D", "W" or "M", chosen through Valueres; SelectedValue reads it on every comparison.
     */
    String SpineValue;
    String[] Valueres;
    int PositionSpine;
    /**
     * Set by SetAppMode before the first SetOfflineValues call and copied into every row model.
     */
    int barResID;
    /**
     * Gates polling and every preference write; true from onCreateView or onResume until onPause.
     */
    Boolean callRequest = false;

    public Performers() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the container adds the returned view.
        View view = inflater.inflate(R.layout.fragment_performers, container, false);
        try {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("loading...");
            mProgressDialog.setCancelable(false);

            shadow_view = view.findViewById(R.id.shadow_view);
            ll_one = view.findViewById(R.id.ll_one);
            ll_center = view.findViewById(R.id.ll_center);
            ll_secondcenter = view.findViewById(R.id.ll_secondcenter);
            rr_performers = view.findViewById(R.id.rr_performers);
            mCircleMenuOne = view.findViewById(R.id.circlemenuone);
            // Runs before SetOfflineValues below so the first drawn bars already carry barResID.
            SetAppMode();

            // Wheel labels and the feed's change columns correspond by index: D1 daily, W1 weekly,
            // MN monthly.
            String[] timeframes = new String[]{"D1", "W1", "MN"};
            // Index 0, label D1, maps to "D", and index 2, MN, maps to "M".
            Valueres = new String[]{"D", "W", "M"};
            List<MenuItemData> menuItemDataList = new ArrayList<>();
            for (String timeframe : timeframes) {
                menuItemDataList.add(new MenuItemData(timeframe));
            }

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            // On a 1080 by 2340 px phone the list becomes 1080*90/100 = 972 wide and 2340-1080 =
            // 1260 tall, the screen height left under a wheel as tall as the screen is wide.
            int height = displayMetrics.heightPixels;
            int Radius;
            if (!Utils.isTablet(getActivity())) {
                Utils.SetLayoutWidthHeight(mCircleMenuOne, width, width);
                Utils.SetLayoutWidthHeight(shadow_view, (110 * width) / 100, (110 * width) / 100);
                Utils.SetLayoutWidthHeight(ll_one, width, width);
                Utils.SetLayoutWidthHeight(ll_secondcenter, (75 * width) / 100, (75 * width) / 100);
                Utils.SetLayoutWidthHeight(ll_center, (25 * width) / 100, (25 * width) / 100);
                Utils.SetLayoutWidthHeight(rr_performers, (90 * width) / 100, height - width);
                Radius = (int) getResources().getDimension(R.dimen._7dp);
            } else {
                Utils.SetLayoutWidthHeight(mCircleMenuOne, (80 * width) / 100, (80 * width) / 100);
                Utils.SetLayoutWidthHeight(shadow_view, (90 * width) / 100, (90 * width) / 100);
                Utils.SetLayoutWidthHeight(ll_one, (80 * width) / 100, (80 * width) / 100);
                Utils.SetLayoutWidthHeight(ll_secondcenter, (60 * width) / 100, (60 * width) / 100);
                Utils.SetLayoutWidthHeight(ll_center, (20 * width) / 100, (20 * width) / 100);
                // On a 1600 px wide tablet the list is 1440 wide and 1120 tall, both taken from
                // the width.
                Utils.SetLayoutWidthHeight(rr_performers, (90 * width) / 100, (70 * width) / 100);
                Radius = (int) getResources().getDimension(R.dimen._6dp);
            }
            mCircleMenuOne.setAdapter(new SimpleTextAdapter(getActivity(), menuItemDataList, 49, Radius));

            callRequest = true;
            // Shares the "AppData" file with Comparision, under its own Utils keys.
            editor = getActivity().getSharedPreferences("AppData", Context.MODE_PRIVATE).edit();
            pref = getActivity().getSharedPreferences("AppData", Context.MODE_PRIVATE);
            // Defaults agree: index 0 of Valueres is "D".
            SpineValue = pref.getString(Utils.PerformersSpineValue, "D");
            PositionSpine = pref.getInt(Utils.PerformersSpinePosition, 0);
            // Written by ValueCall's response listener; the TypeToken lets Gson rebuild the
            // generic list type.
            String json = pref.getString(Utils.PerformersValueCall, null);
            if (json != null) {
                OffDataTop10ValueModelArrayList = new Gson().fromJson(json, new TypeToken<ArrayList<Top10ValueModel>>() {
                }.getType());
            }
            // Stored values are shown before the first poll, which is posted one second later.
            SetOfflineValues();

            mCircleMenuOne.setOnMenuSelectedListener(new CursorWheelLayout.OnMenuSelectedListener() {
                @Override
                public void onItemSelected(CursorWheelLayout parent, View view, int pos) {
                    SpineValue = Valueres[pos];
                    PositionSpine = pos;
                    SetOfflineValues();
                    if (callRequest && !Utils.isAppIsInBackground(getActivity())) {
                        editor.putString(Utils.PerformersSpineValue, SpineValue);
                        editor.putInt(Utils.PerformersSpinePosition, PositionSpine);
                        editor.commit();
                    }
                }
            });
            // Placed after the listener is set so any selection callback this restore triggers
            // updates SpineValue and PositionSpine.
            mCircleMenuOne.setSelection(PositionSpine, true);

            // Poll loop: while paused, in the background or offline it re-posts itself every
            // second; otherwise ValueCall's answer or error posts the next run.
            handler = new Handler();
            runnable = new Runnable() {
                public void run() {
                    // Online runs return without posting because ValueCall's listeners post the
                    // next run; offline runs with nothing cached toast every second.
                    if (callRequest && !Utils.isAppIsInBackground(getActivity())) {
                        if (HomeScreen.isNetworkAvailable(getActivity())) {
                            ValueCall();
                            return;
                        }
                        if (OffDataTop10ValueModelArrayList == null) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.internetcheck), Toast.LENGTH_SHORT).show();
                        }
                    }
                    handler.postDelayed(runnable, 1000);
                }
            };
            // First run one second after the view is built, after the stored rows are drawn.
            handler.postDelayed(runnable, 1000);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * The change of a row for SpineValue: D daily, W weekly, M monthly.
     */
    private String SelectedValue(Top10ValueModel top10ValueModel) {
        // Any value other than "W" or "M", including "D", gives the daily change.
        if (SpineValue.equalsIgnoreCase("W")) {
            return top10ValueModel.getValueW();
        } else if (SpineValue.equalsIgnoreCase("M")) {
            return top10ValueModel.getValueM();
        }
        return top10ValueModel.getValueD();
    }

    /**
     * Ranks the stored rows by their change for SpineValue, largest first, and shows the first
     * ten. The old list holds, at each position, the previous answer's change of the same pair,
     * since the adapter compares by position. With nothing stored, the loading dialog until the
     * first answer.
     */
    private void SetOfflineValues() {
        try {
            if (OffDataTop10ValueModelArrayList != null && OffDataTop10ValueModelArrayList.size() != 0) {
                // Sorting a copy leaves the cache in feed order, the same order in which it is
                // stored and later moved into the old list.
                ArrayList<Top10ValueModel> ranked = new ArrayList<>(OffDataTop10ValueModelArrayList);
                Collections.sort(ranked, new Comparator<Top10ValueModel>() {
                    @Override
                    public int compare(Top10ValueModel o1, Top10ValueModel o2) {
                        // Comparing o2 to o1 sorts largest first: 1.2, -0.5 and 3.0 become 3.0,
                        // 1.2, -0.5; a value Double.parseDouble cannot read throws to the catch
                        // below, leaving the list and dialog as they were.
                        return Double.compare(Double.parseDouble(SelectedValue(o2)), Double.parseDouble(SelectedValue(o1)));
                    }
                });
                ArrayList<PerformersModel> performersModels = new ArrayList<>();
                ArrayList<PerformersModel> oldPerformersModels = new ArrayList<>();
                // Shows at most ten rows, fewer when the feed has fewer.
                for (int i = 0; i < ranked.size() && i < 10; i++) {
                    PerformersModel performersModel = new PerformersModel();
                    performersModel.setTxt_Name(ranked.get(i).getKeyName());
                    performersModel.setTxt_Per(SelectedValue(ranked.get(i)));
                    performersModel.setSel_Value(SpineValue);
                    performersModel.setResID(barResID);
                    performersModels.add(performersModel);
                    // With no previous answer, as on the first draw, the old list stays empty and
                    // the adapter gets no comparison values.
                    if (oldTop10ValueModelArrayList != null) {
                        // a pair that the previous answer lacks counts as unchanged
                        PerformersModel oldPerformersModel = new PerformersModel();
                        oldPerformersModel.setTxt_Per(performersModel.getTxt_Per());
                        // Match is by exact, case-sensitive name with no break, so if a name
                        // repeats in the previous answer its last row wins.
                        for (Top10ValueModel old : oldTop10ValueModelArrayList) {
                            if (old.getKeyName().equals(performersModel.getTxt_Name())) {
                                oldPerformersModel.setTxt_Per(SelectedValue(old));
                            }
                        }
                        oldPerformersModels.add(oldPerformersModel);
                    }
                }
                // A new layout manager and adapter are set on every redraw, that is on each answer
                // and each wheel change.
                rr_performers.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                // performersModels and oldPerformersModels line up by index, which the adapter
                // relies on.
                rr_performers.setAdapter(new PerformersAdapter(getActivity(), performersModels, oldPerformersModels));
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            } else {
                mProgressDialog.show();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bars' shape: coloured in dark mode, plain otherwise.
     */
    private void SetAppMode() {
        // Only sets the bar drawable; it takes effect when SetOfflineValues next builds the row
        // models.
        barResID = Utils.DarkMode ? R.drawable.performersbarcolor : R.drawable.performersbar;
    }

    /**
     * Fetches the feed: one row a pair, with its daily, weekly and monthly change in percent.
     * Rows without those four fields are skipped. The answer is shown, stored and the next poll
     * posted.
     */
    private void ValueCall() {
        try {
            // A POST with no parameters; Volley delivers both listeners on the main thread, so
            // they may redraw views.
            strRequest = new StringRequest(Request.Method.POST, "http://www.feed-host.example/mt4/performers.csv", new Response.Listener<String>() {
                @Override
                public void onResponse(String result) {
                    try {
                        // An empty body leaves both lists and the views unchanged; the next poll
                        // is still posted.
                        if (!result.equals("")) {
                            String[] lines = result.split("\n");
                            ArrayList<Top10ValueModel> top10ValueModels = new ArrayList<>();
                            for (int i = 0; i < lines.length; i++) {
                                String[] column = lines[i].split(";");
                                // At least four fields are needed: "EURUSD;0.12;-0.40;1.05" gives
                                // key EURUSD with daily 0.12, weekly -0.40 and monthly 1.05;
                                // further fields are ignored.
                                if (column.length > 3) {
                                    Top10ValueModel top10ValueModel = new Top10ValueModel();
                                    top10ValueModel.setKeyName(column[0]);
                                    top10ValueModel.setValueD(column[1]);
                                    top10ValueModel.setValueW(column[2]);
                                    top10ValueModel.setValueM(column[3]);
                                    top10ValueModels.add(top10ValueModel);
                                }
                            }
                            // The shift must happen before the replacement so the old list is the
                            // answer just before; after a restore the first answer compares
                            // against the stored rows.
                            oldTop10ValueModelArrayList = OffDataTop10ValueModelArrayList;
                            OffDataTop10ValueModelArrayList = top10ValueModels;
                            SetOfflineValues();
                            // The in-memory lists always update, but the answer is stored only
                            // while the gate is open and the app is in the foreground.
                            if (callRequest && !Utils.isAppIsInBackground(getActivity())) {
                                editor.putString(Utils.PerformersValueCall, new Gson().toJson(top10ValueModels));
                                editor.commit();
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Posted whatever the parse outcome, so polls are spaced by the answer time
                    // plus one second.
                    handler.postDelayed(runnable, 1000);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Log.e(TAG, " text : " + volleyError);
                    // Dismissing lets a failed first load release the screen; the bars keep what
                    // they last showed.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    handler.postDelayed(runnable, 1000);
                }
            });
            if (requestQueueRange == null) {
                requestQueueRange = Volley.newRequestQueue(getActivity());
            }
            requestQueueRange.add(strRequest);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The loop keeps ticking while paused but makes no request and stores nothing.
        callRequest = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        callRequest = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the poll loop with the view, using the handler, runnable, last request and queue.
        requestQueueRange = Utils.StopPolling(handler, runnable, strRequest, requestQueueRange);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the interface, otherwise attaching fails with a
        // RuntimeException naming the context.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
