/*
 * Shows five pairs for the timeframe picked on a wheel and keeps them current by polling a text
 * feed. onCreateView binds five parallel row views, sizes the wheel from the screen width,
 * restores the chosen timeframe and the last parsed rows from preferences and draws them, then
 * posts a Handler loop. Each loop run either hands off to ValueCall, whose listeners parse the
 * answer, replace the cached list, redraw through SetOfflineValues and post the next run, or
 * re-posts itself. The cached list and SpineValue are shared state: the wheel listener changes
 * SpineValue and redraws from the cache without waiting for the network. The callRequest flag,
 * opened in onCreateView and onResume and closed in onPause, gates both network calls and
 * preference writes, and onDestroyView ends the loop.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.galroto.hotpairsfx.Activity.HomeScreen;
import com.galroto.hotpairsfx.CircleView.CursorWheelLayout;
import com.galroto.hotpairsfx.CircleView.MenuItemData;
import com.galroto.hotpairsfx.CircleView.SimpleTextAdapter;
import com.galroto.hotpairsfx.CircleView.SimpleTextCursorWheelLayout;
import com.galroto.hotpairsfx.Model.HomeComparisionValueModel;
import com.galroto.hotpairsfx.R;
import com.galroto.hotpairsfx.Utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopeer.shadow.ShadowView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab that shows, for the timeframe picked on its wheel, five pairs with their value and an up or
 * down arrow from the comparision feed. It polls the feed once a second while in the foreground and
 * stores the last parsed rows in the "AppData" preferences, so they show at once when the tab
 * opens.
 */
public class Comparision extends Fragment {

    private static final String TAG = "ComparisionFragment";

    private OnFragmentInteractionListener mListener;
    /**
     * Created on the first ValueCall and reused for every later poll; onDestroyView replaces it
     * with whatever Utils.StopPolling returns.
     */
    RequestQueue requestQueueRange;
    /**
     * Holds the most recent request so onDestroyView can pass it to Utils.StopPolling.
     */
    StringRequest strRequest;
    /**
     * The poll chain continues only through postDelayed calls on this handler, made either by the
     * runnable itself or by ValueCall's two listeners.
     */
    Handler handler;
    Runnable runnable;
    /**
     * rows, names, values and arrows are parallel arrays of five views; index i is the same screen
     * row in each, and SetAppMode and SetOfflineValues walk them together.
     */
    ConstraintLayout[] rows;
    TextView[] names, values;
    ImageView[] arrows;
    LinearLayout ll_one, ll_center, ll_secondcenter;
    ShadowView shadow_view;
    ProgressDialog mProgressDialog;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    SimpleTextCursorWheelLayout mCircleMenuOne;
    /**
     * Null until stored JSON is read or an answer arrives; it is the only source SetOfflineValues
     * draws from, and the runnable's no-connection toast depends on it being null.
     */
    ArrayList<HomeComparisionValueModel> offDatahomeComparisionValueModelArrayList;
    /**
     * Feed key of the selected timeframe, an entry of Valueres such as "D" for the wheel label D1,
     * matched against each row's key ignoring case.
     */
    String SpineValue;
    String[] Valueres;
    /**
     * Wheel index 0 to 7, stored next to SpineValue so both are restored together.
     */
    int PositionSpine;
    /**
     * Gates polling and every preference write; true from onCreateView or onResume until onPause.
     */
    Boolean callRequest = false;

    public Comparision() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_comparision, container, false);
        // Any exception in this setup is printed and the inflated view is still returned, but the
        // steps after the one that failed do not run.
        try {
            // Not cancelable, so once SetOfflineValues shows it, it stays until data is drawn or a
            // request error dismisses it.
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("loading...");
            mProgressDialog.setCancelable(false);

            shadow_view = view.findViewById(R.id.shadow_view);
            ll_one = view.findViewById(R.id.ll_one);
            ll_center = view.findViewById(R.id.ll_center);
            ll_secondcenter = view.findViewById(R.id.ll_secondcenter);
            mCircleMenuOne = view.findViewById(R.id.circlemenuone);
            rows = new ConstraintLayout[]{view.findViewById(R.id.cl_one), view.findViewById(R.id.cl_two), view.findViewById(R.id.cl_three),
                    view.findViewById(R.id.cl_four), view.findViewById(R.id.cl_five)};
            names = new TextView[]{view.findViewById(R.id.txt_onename), view.findViewById(R.id.txt_twoname), view.findViewById(R.id.txt_threename),
                    view.findViewById(R.id.txt_fourname), view.findViewById(R.id.txt_fivename)};
            values = new TextView[]{view.findViewById(R.id.txt_onevalue), view.findViewById(R.id.txt_twovalue), view.findViewById(R.id.txt_threevalue),
                    view.findViewById(R.id.txt_fourvalue), view.findViewById(R.id.txt_fivevalue)};
            arrows = new ImageView[]{view.findViewById(R.id.img_onearrow), view.findViewById(R.id.img_twoarrow), view.findViewById(R.id.img_threearrow),
                    view.findViewById(R.id.img_fourarrow), view.findViewById(R.id.img_fivearrow)};
            // Must run after the four view arrays are filled, since it indexes all of them.
            SetAppMode();
            // Opens the gates here so the first wheel selection and the first poll may proceed
            // even before onResume.
            callRequest = true;

            // Wheel labels and feed keys correspond by index, as in Trenders.
            String[] timeframes = new String[]{"M1", "M5", "M15", "H1", "H4", "D1", "W1", "MN"};
            // Same order as the labels: index 5, wheel label D1, maps to feed key "D", and index
            // 7, MN, maps to "M".
            Valueres = new String[]{"M1", "M5", "M15", "H1", "H4", "D", "W", "M"};
            List<MenuItemData> menuItemDataList = new ArrayList<>();
            for (String timeframe : timeframes) {
                menuItemDataList.add(new MenuItemData(timeframe));
            }

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Multiplying before dividing keeps the integer sizes exact enough: on a 1080 px wide
            // phone the wheel is 1080, the shadow 1080*110/100 = 1188, ll_center 270 and
            // ll_secondcenter 810.
            int width = displayMetrics.widthPixels;
            int value;
            if (!Utils.isTablet(getActivity())) {
                Utils.SetLayoutWidthHeight(mCircleMenuOne, width, width);
                Utils.SetLayoutWidthHeight(ll_one, width, width);
                Utils.SetLayoutWidthHeight(shadow_view, width * 110 / 100, width * 110 / 100);
                Utils.SetLayoutWidthHeight(ll_center, width * 25 / 100, width * 25 / 100);
                Utils.SetLayoutWidthHeight(ll_secondcenter, width * 75 / 100, width * 75 / 100);
                // The dimension is converted to pixels and the fraction dropped by the cast; it is
                // handed to SimpleTextAdapter together with 49.
                value = (int) getResources().getDimension(R.dimen._7dp);
            } else {
                // On a 1600 px wide tablet this gives a 1280 wheel, 1440 shadow, 320 center and
                // 960 inner ring.
                Utils.SetLayoutWidthHeight(mCircleMenuOne, width * 80 / 100, width * 80 / 100);
                Utils.SetLayoutWidthHeight(ll_one, width * 80 / 100, width * 80 / 100);
                Utils.SetLayoutWidthHeight(shadow_view, width * 90 / 100, width * 90 / 100);
                Utils.SetLayoutWidthHeight(ll_center, width * 20 / 100, width * 20 / 100);
                Utils.SetLayoutWidthHeight(ll_secondcenter, width * 60 / 100, width * 60 / 100);
                value = (int) getResources().getDimension(R.dimen._6dp);
            }
            mCircleMenuOne.setAdapter(new SimpleTextAdapter(getActivity(), menuItemDataList, 49, value));

            // Both point to the same "AppData" file that Performers also uses, each fragment under
            // its own Utils keys.
            editor = getActivity().getSharedPreferences("AppData", Context.MODE_PRIVATE).edit();
            pref = getActivity().getSharedPreferences("AppData", Context.MODE_PRIVATE);
            // The defaults agree with each other: index 0 of Valueres is "M1".
            SpineValue = pref.getString(Utils.ComparisionSpineValue, "M1");
            PositionSpine = pref.getInt(Utils.ComparisionSpinePosition, 0);
            // This JSON is written by ValueCall's response listener; the TypeToken lets Gson
            // rebuild the generic list type.
            String json = pref.getString(Utils.ComparisionValueCall, null);
            if (json != null) {
                offDatahomeComparisionValueModelArrayList = new Gson().fromJson(json, new TypeToken<ArrayList<HomeComparisionValueModel>>() {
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
                        editor.putString(Utils.ComparisionSpineValue, SpineValue);
                        editor.putInt(Utils.ComparisionSpinePosition, PositionSpine);
                        // commit writes to disk synchronously before returning, so the choice is
                        // on disk before the next poll.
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
                    // When online it calls ValueCall and returns without posting, because
                    // ValueCall's listeners post the next run; posting here too would start a
                    // second chain.
                    if (callRequest && !Utils.isAppIsInBackground(getActivity())) {
                        if (HomeScreen.isNetworkAvailable(getActivity())) {
                            ValueCall();
                            return;
                        }
                        // While offline with nothing cached, this toast repeats every second until
                        // a connection or cached data appears.
                        if (offDatahomeComparisionValueModelArrayList == null) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.internetcheck), Toast.LENGTH_SHORT).show();
                        }
                    }
                    handler.postDelayed(runnable, 1000);
                }
            };
            // The first run is one second after the view is built, after the stored values have
            // been drawn.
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
     * Fills the five rows from the stored row of SpineValue; with nothing stored, the loading
     * dialog until the first answer.
     */
    private void SetOfflineValues() {
        try {
            // A null or empty cache shows the dialog; a non-empty cache with no row for SpineValue
            // leaves the views as they were and still dismisses the dialog.
            if (offDatahomeComparisionValueModelArrayList != null && offDatahomeComparisionValueModelArrayList.size() != 0) {
                for (HomeComparisionValueModel valueModel : offDatahomeComparisionValueModelArrayList) {
                    // Every matching row is drawn in turn, so if two rows share a key the last one
                    // wins.
                    if (valueModel.getKeyName().equalsIgnoreCase(SpineValue)) {
                        // groups[i] holds name, value and direction for screen row i, taken from
                        // the model's fields with number i+1.
                        String[][] groups = {
                                {valueModel.getValueName1(), valueModel.getValue1(), valueModel.getValuerate1()},
                                {valueModel.getValueName2(), valueModel.getValue2(), valueModel.getValuerate2()},
                                {valueModel.getValueName3(), valueModel.getValue3(), valueModel.getValuerate3()},
                                {valueModel.getValueName4(), valueModel.getValue4(), valueModel.getValuerate4()},
                                {valueModel.getValueName5(), valueModel.getValue5(), valueModel.getValuerate5()}};
                        for (int i = 0; i < groups.length; i++) {
                            names[i].setText(groups[i][0]);
                            values[i].setText(groups[i][1]);
                            // The direction is compared ignoring case: "UP" gives drop_up, while
                            // "down", an empty string or any other word gives drop_down.
                            arrows[i].setImageResource(groups[i][2].equalsIgnoreCase("up") ? R.drawable.drop_up : R.drawable.drop_down);
                        }
                    }
                }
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
     * Dark mode gives each row its own colour with white text; light mode one shared background
     * with a text colour for each row.
     */
    private void SetAppMode() {
        try {
            // darkRows and lightText are indexed like rows, so row i gets darkRows[i] in dark mode
            // or lightText[i] as text colour in light mode; arrows are not touched.
            int[] darkRows = {R.drawable.colorhomeoneyellow, R.drawable.colorhometwoorange, R.drawable.colorhomethreepurple,
                    R.drawable.colorhomefourcyan, R.drawable.colorhomefivegreen};
            int[] lightText = {R.color.hometxtyellow, R.color.hometxtorange, R.color.hometxtpink, R.color.hometxtlightsky, R.color.homevaluelightgreen};
            for (int i = 0; i < rows.length; i++) {
                rows[i].setBackgroundResource(Utils.DarkMode ? darkRows[i] : R.drawable.homevaluebackround);
                // Names and values of a row share one colour, white in dark mode.
                int colour = getResources().getColor(Utils.DarkMode ? R.color.white : lightText[i]);
                names[i].setTextColor(colour);
                values[i].setTextColor(colour);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the feed: one row a timeframe key, then five groups of pair, value and up or down,
     * as in hotpairsdata.csv. Rows without those 16 fields are skipped. The answer is shown,
     * stored and the next poll posted.
     */
    private void ValueCall() {
        try {
            // A POST with no parameters; Volley delivers both listeners on the main thread, which
            // lets them update views directly.
            strRequest = new StringRequest(Request.Method.POST, "http://www.feed-host.example/mt4/comparision.csv", new Response.Listener<String>() {
                @Override
                public void onResponse(String result) {
                    try {
                        // An empty body changes nothing: the cache and views stay and the next
                        // poll is still posted.
                        if (!result.equals("")) {
                            String[] lines = result.split("\n");
                            ArrayList<HomeComparisionValueModel> homeComparisionValueModelArrayList = new ArrayList<>();
                            for (int i = 0; i < lines.length; i++) {
                                // Field 0 is the key and group k (1 to 5) sits at fields 3k-2,
                                // 3k-1 and 3k, so group 5 is fields 13, 14 and 15; split drops
                                // trailing empty fields, so a row ending in empty fields counts as
                                // short.
                                String[] innnerstr = lines[i].split(";");
                                // At least 16 fields are needed; any beyond field 15 are ignored.
                                if (innnerstr.length > 15) {
                                    HomeComparisionValueModel valueModel = new HomeComparisionValueModel();
                                    valueModel.setKeyName(innnerstr[0]);
                                    valueModel.setValueName1(innnerstr[1]);
                                    valueModel.setValue1(innnerstr[2]);
                                    valueModel.setValuerate1(innnerstr[3]);
                                    valueModel.setValueName2(innnerstr[4]);
                                    valueModel.setValue2(innnerstr[5]);
                                    valueModel.setValuerate2(innnerstr[6]);
                                    valueModel.setValueName3(innnerstr[7]);
                                    valueModel.setValue3(innnerstr[8]);
                                    valueModel.setValuerate3(innnerstr[9]);
                                    valueModel.setValueName4(innnerstr[10]);
                                    valueModel.setValue4(innnerstr[11]);
                                    valueModel.setValuerate4(innnerstr[12]);
                                    valueModel.setValueName5(innnerstr[13]);
                                    valueModel.setValue5(innnerstr[14]);
                                    valueModel.setValuerate5(innnerstr[15]);
                                    homeComparisionValueModelArrayList.add(valueModel);
                                }
                            }
                            // The new list replaces the cache whole, even when no row passed, in
                            // which case SetOfflineValues shows the dialog again.
                            offDatahomeComparisionValueModelArrayList = homeComparisionValueModelArrayList;
                            SetOfflineValues();
                            // The in-memory cache is always updated, but it is stored only while
                            // the gate is open and the app is in the foreground.
                            if (callRequest && !Utils.isAppIsInBackground(getActivity())) {
                                editor.putString(Utils.ComparisionValueCall, new Gson().toJson(homeComparisionValueModelArrayList));
                                editor.commit();
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Posted after success, empty body or parse exception alike, so polls are
                    // spaced by the answer time plus one second.
                    handler.postDelayed(runnable, 1000);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Log.e(TAG, " text : " + volleyError);
                    // Dismissing lets a failed first load release the screen; views keep whatever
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
        // The loop keeps ticking each second while paused but makes no request and writes nothing.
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
