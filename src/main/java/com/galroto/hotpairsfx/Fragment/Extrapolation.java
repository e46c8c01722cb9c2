/*
 * Shows a list of per-instrument values read from a semicolon-separated text feed, with a
 * three-position wheel that picks which column (monthly, daily or weekly) each row displays.
 * onCreateView sizes the views to the screen, restores the last wheel position and the last parsed
 * feed from SharedPreferences, and starts a one-second Handler loop that calls ValueCall while the
 * fragment is resumed, in the foreground and online. ValueCall parses the response into
 * ExtrapolationValueModel rows, keeps them as the offline cache, maps them to display rows for the
 * current SpineValue and hands them to framesAdapter. Wheel selections rebuild the display rows
 * from that cache through SetOfflineValues. Touching the wheel raises an arrow view, which drops
 * back once the finger lifts or an item is chosen, and onPause, onResume and onDestroyView pause,
 * resume and stop the loop.
 */
package com.galroto.hotpairsfx.Fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.galroto.hotpairsfx.Adapters.ExtrapolationAdapter;
import com.galroto.hotpairsfx.CircleView.CursorWheelLayout;
import com.galroto.hotpairsfx.CircleView.MenuItemData;
import com.galroto.hotpairsfx.CircleView.SimpleTextAdapter;
import com.galroto.hotpairsfx.CircleView.SimpleTextCursorWheelLayout;
import com.galroto.hotpairsfx.Model.ExtrapolationModel;
import com.galroto.hotpairsfx.Model.ExtrapolationValueModel;
import com.galroto.hotpairsfx.R;
import com.galroto.hotpairsfx.Utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopeer.shadow.ShadowView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Hosting activities must implement OnFragmentInteractionListener, or onAttach throws. Nearly all
 * state is set up in onCreateView, so the other methods rely on it having run up to the point they
 * need.
 */
public class Extrapolation extends Fragment {

    /**
     * Bundle keys that onCreate reads into mParam1 and mParam2 when the fragment was given
     * arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "ExtrapolationFragment";

    /**
     * Volley queue, created by the first ValueCall and reused for every later request.
     * onDestroyView replaces it with whatever Utils.StopPolling returns.
     */
    RequestQueue requestQueueRange;
    /**
     * The most recent request built by ValueCall, kept so onDestroyView can pass it to
     * Utils.StopPolling.
     */
    StringRequest strRequest;
    /**
     * handler and runnable drive the one-second polling loop. handler1 and runnable1 lower the
     * arrow 200 ms after the finger lifts from the wheel.
     */
    Handler handler, handler1;
    Runnable runnable, runnable1;
    /**
     * Eight round drawables, indexed by row position in dark mode. Index i here pairs with index i
     * of colorsList.
     */
    ArrayList<Integer> resList;
    /**
     * OffDataExtrapolationModelsArrayList is the last parsed feed. It is restored from preferences
     * in onCreateView and replaced by every successful parse, and SetOfflineValues renders from
     * it. lExtrapolationModelsArrayList is the list filled during a parse before it becomes that
     * cache.
     */
    ArrayList<ExtrapolationValueModel> OffDataExtrapolationModelsArrayList, lExtrapolationModelsArrayList;
    /**
     * Display rows handed to the adapter. Every render builds a new list rather than changing this
     * one in place.
     */
    ArrayList<ExtrapolationModel> mExtrapolationModelArrayList;
    LinearLayout ll_one, ll_center, ll_secondcenter;
    RecyclerView rr_performers;
    ProgressDialog mProgressDialog;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Code of the column to show: "M", "D" or "W" when set from the wheel, or whatever string was
     * saved under Utils.ExtrapolationSpineValue.
     */
    String SpineValue;
    int[] colorsList;
    SimpleTextCursorWheelLayout mCircleMenuOne;
    /**
     * Labels drawn on the wheel. valueres holds the column code for each label at the same index,
     * so position 0 (MN) maps to "M", 1 (D1) to "D" and 2 (W1) to "W".
     */
    String res[];
    String valueres[];
    /**
     * Wheel index of the current selection. It is saved together with SpineValue so that the two
     * stay in step across restarts.
     */
    int PositionSpine;
    /**
     * animation lifts the arrow container. animationdown returns it to 0 and is built anew each
     * time it is used.
     */
    ObjectAnimator animation, animationdown;
    ConstraintLayout constraintLayoutarrow;
    /**
     * callRequest is set in onCreateView and onResume and cleared in onPause, and it gates both
     * polling and preference writes. animationstart marks a lift that runnable1 still has to
     * lower. animationrun is true from the start of a lift until a lowering animation ends.
     */
    Boolean callRequest = false, animationstart = false, animationrun = false;
    ShadowView shadow_view;

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public Extrapolation() {
        // Required empty public constructor
    }

    /**
     * Returns a new fragment with no arguments set on it.
     */
    public static Extrapolation newInstance() {
        Extrapolation fragment = new Extrapolation();
        Bundle args = new Bundle();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only if a caller set them. Without them, both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.fragment_extrapolation, container, false);

        // All setup runs inside one try. An exception part way through leaves later fields null,
        // and the view is still returned.
        try {
            // Non-cancelable dialog. SetOfflineValues shows it when the cache is missing or empty,
            // and ValueCall's response and error handlers dismiss it.
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("loading...");
            mProgressDialog.setCancelable(false);


            shadow_view = view.findViewById(R.id.shadow_view);

            ll_one = view.findViewById(R.id.ll_one);
            ll_center = view.findViewById(R.id.ll_center);
            ll_secondcenter = view.findViewById(R.id.ll_secondcenter);
            rr_performers = view.findViewById(R.id.rr_performers);
            constraintLayoutarrow = view.findViewById(R.id.constraintLayoutarrow);

            resList = new ArrayList<>();
            resList.add(R.drawable.extraroundeurusd);
            resList.add(R.drawable.extraroundgbpusd);
            resList.add(R.drawable.extraroundusdjpy);
            resList.add(R.drawable.extraroundusdchf);
            resList.add(R.drawable.extraroundusdcad);
            resList.add(R.drawable.extraroundaudusd);
            resList.add(R.drawable.extraroundnzdusd);
            resList.add(R.drawable.extraroundgold);

            // Three wheel labels. These are the only positions onItemSelected can report, so
            // valueres must keep the same length and order.
            res = new String[]{"MN", "D1", "W1"};
            valueres = new String[]{"M", "D", "W"};


            // One wheel item per label, in res order, so item positions line up with valueres
            // indices.
            List<MenuItemData> addItemDataList = new ArrayList<>();
            for (int i = 0; i < res.length; i++) {
                addItemDataList.add(new MenuItemData(res[i]));
            }


            mCircleMenuOne = view.findViewById(R.id.circlemenuone);

            int width, height;

            // Screen size of the default display in physical pixels, used for all the percentage
            // sizes below.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            height = displayMetrics.heightPixels;
            width = displayMetrics.widthPixels;

            DisplayMetrics displayMetrics1 = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics1);
            int widthPixels = displayMetrics1.widthPixels;
            int heightPixels = displayMetrics1.heightPixels;
            float density = displayMetrics1.density;

            // d is the shorter screen side in dp. For example, 1600 by 2560 pixels at density 2.0
            // gives min(800, 1280) = 800, which is over 720 and takes the larger-tablet branch.
            float d = Math.min(widthPixels / density, heightPixels / density);

            float Radius = 0;
            // Sizes are integer percentages of the screen width, truncated by integer division. On
            // a phone 1080 wide and 2220 tall, the wheel and ll_one get 1080 by 1080, the shadow
            // 1188, ll_secondcenter 810, ll_center 270, and the list 972 wide by 2220 - 1080 =
            // 1140 tall.
            if (!Utils.isTablet(getActivity())) {
                int size = height - width;
                Utils.SetLayoutWidthHeight(mCircleMenuOne, (100 * width) / 100, (100 * width) / 100);
                Utils.SetLayoutWidthHeight(shadow_view, (110 * width) / 100, (110 * width) / 100);
                Utils.SetLayoutWidthHeight(ll_one, (100 * width) / 100, (100 * width) / 100);
                Utils.SetLayoutWidthHeight(ll_secondcenter, (75 * width) / 100, (75 * width) / 100);
                Utils.SetLayoutWidthHeight(ll_center, (25 * width) / 100, (25 * width) / 100);
                Utils.SetLayoutWidthHeight(rr_performers, (90 * width) / 100, (size));
                Radius = getActivity().getResources().getDimension(R.dimen._7dp);
            } else {
                // Tablets whose shorter side is over 720 dp use the smallest percentages. With a
                // width of 1600, for example, the wheel gets 1040 and the list 1440 by 960. Other
                // tablets use the middle set.
                if (d > 720) {
                    Utils.SetLayoutWidthHeight(mCircleMenuOne, (65 * width) / 100, (65 * width) / 100);
                    Utils.SetLayoutWidthHeight(shadow_view, (75 * width) / 100, (75 * width) / 100);
                    Utils.SetLayoutWidthHeight(ll_one, (65 * width) / 100, (65 * width) / 100);
                    Utils.SetLayoutWidthHeight(ll_secondcenter, (50 * width) / 100, (50 * width) / 100);
                    Utils.SetLayoutWidthHeight(ll_center, (20 * width) / 100, (20 * width) / 100);
                    Utils.SetLayoutWidthHeight(rr_performers, (90 * width) / 100, (60 * width) / 100);
                    Radius = getActivity().getResources().getDimension(R.dimen._6dp);
                } else {
                    Utils.SetLayoutWidthHeight(mCircleMenuOne, (80 * width) / 100, (80 * width) / 100);
                    Utils.SetLayoutWidthHeight(shadow_view, (90 * width) / 100, (90 * width) / 100);
                    Utils.SetLayoutWidthHeight(ll_one, (80 * width) / 100, (80 * width) / 100);
                    Utils.SetLayoutWidthHeight(ll_secondcenter, (60 * width) / 100, (60 * width) / 100);
                    Utils.SetLayoutWidthHeight(ll_center, (20 * width) / 100, (20 * width) / 100);
                    Utils.SetLayoutWidthHeight(rr_performers, (90 * width) / 100, (70 * width) / 100);
                    Radius = getActivity().getResources().getDimension(R.dimen._7dp);
                }
            }

            // The radius picked above is cast to int, so any fraction of a pixel is dropped.
            SimpleTextAdapter adapter = new SimpleTextAdapter(getActivity(), addItemDataList, 49, (int) Radius);
            mCircleMenuOne.setAdapter(adapter);

            // Enables polling and preference writes right away. onPause and onResume toggle this
            // flag afterwards.
            callRequest = true;
            // The editor and the reader both point at the same private "AppData" file, so whatever
            // the editor commits is what pref reads back on the next start.
            editor = getActivity().getSharedPreferences("AppData", Context.MODE_PRIVATE).edit();
            pref = getActivity().getSharedPreferences("AppData", Context.MODE_PRIVATE);

            // Restores the saved column code, falling back to "D" when nothing has been saved yet.
            SpineValue = pref.getString(Utils.ExtrapolationSpineValue, "D");

            Gson gson = new Gson();
            // The cache is a Gson JSON array of ExtrapolationValueModel that ValueCall writes.
            // When it is absent, the field stays null and SetOfflineValues shows placeholder rows.
            String jsonObjectStored = pref.getString(Utils.ExtrapolationValueCall, null);
            if (jsonObjectStored != null) {
                // The TypeToken keeps the generic element type, so Gson builds
                // ExtrapolationValueModel objects rather than maps.
                Type listType = new TypeToken<ArrayList<ExtrapolationValueModel>>() {
                }.getType();
                OffDataExtrapolationModelsArrayList = gson.fromJson(jsonObjectStored, listType);
                Log.e(TAG, "valus size : " + OffDataExtrapolationModelsArrayList.size());
            }
            // Defaults to 1 (the D1 item, in step with "D"). The wheel has three items, so a
            // saved position of 3 or more falls back to 0.
            PositionSpine = pref.getInt(Utils.ExtrapolationSpinePosition, 1);
            if (PositionSpine >= 3) {
                PositionSpine = 0;
            }
            // The wheel is positioned here, before setOnMenuSelectedListener is registered further
            // down.
            mCircleMenuOne.setSelection(PositionSpine, true);
            // The lift animation is built once and restarted on touches. translationY is in
            // pixels, so -80 raises the arrow by 80 pixels whatever the screen density.
            animation = ObjectAnimator.ofFloat(constraintLayoutarrow, "translationY", -80);
            animation.setDuration(200);
            animation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Set at start, so later touch events skip animation.start() until a lowering
                    // animation clears the flag.
                    animationrun = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });


            // Delayed lowering of the arrow after the finger lifts, armed by the touch listener
            // below.
            handler1 = new Handler();
            runnable1 = new Runnable() {
                public void run() {
                    // Does anything only if a release was recorded and nothing has lowered the
                    // arrow since. onItemSelected clears animationstart when it lowers the arrow
                    // itself, which keeps this from lowering it a second time.
                    if (animationstart == true) {
                        animationstart = false;
                        animationdown = ObjectAnimator.ofFloat(constraintLayoutarrow, "translationY", 0);
                        animationdown.setDuration(200);
                        animationdown.start();
                        // The listener is added right after start(). It frees animationrun once
                        // the arrow is back at 0, so that the next touch can lift it again.
                        animationdown.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                animationrun = false;
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });

                    }

                }
            };
            // Every touch event starts the lift unless animationrun is already set, and only
            // ACTION_UP arms the delayed lowering. Returning true reports the event as consumed by
            // this listener.
            view.findViewById(R.id.circlemenuone).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (animationrun == false) {
                        animation.start();
                    }
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        Log.e(TAG, "move");
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        animationstart = true;
                        // Posts runnable1 for 200 ms later. If there are several releases, the
                        // extra posts find animationstart already false and do nothing, unless
                        // another release set it again in between.
                        handler1.postDelayed(runnable1, 200);
                    }
                    return true;
                }
            });
            mCircleMenuOne.setOnMenuSelectedListener(new CursorWheelLayout.OnMenuSelectedListener() {
                @Override
                public void onItemSelected(CursorWheelLayout parent, View view, int pos) {
                    // pos indexes valueres, so it must be 0 to 2. For pos 1, SpineValue becomes
                    // "D" and the daily column is shown.
                    SpineValue = valueres[pos];
                    PositionSpine = pos;
                    // Re-renders from the cache first, so the new column appears without waiting
                    // for the next poll.
                    SetOfflineValues();
                    // The choice is saved only while resumed and in the foreground. Otherwise it
                    // stays in memory until the next successful ValueCall, which saves SpineValue
                    // and PositionSpine along with the feed.
                    if (callRequest) {
                        if (!Utils.isAppIsInBackground(getActivity())) {
                            editor.putString(Utils.ExtrapolationSpineValue, SpineValue);
                            editor.putInt(Utils.ExtrapolationSpinePosition, PositionSpine);
                            editor.commit();
                        }

                    }
                    // Lowers the arrow as soon as an item is chosen. Clearing animationstart below
                    // stops a pending runnable1 from lowering it again.
                    animationdown = ObjectAnimator.ofFloat(constraintLayoutarrow, "translationY", 0);
                    animationdown.setDuration(200);
                    animationdown.start();

                    animationstart = false;
                    animationdown.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animationrun = false;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }
            });


            // Eight row colours for dark mode, in the same index order as resList.
            colorsList = new int[]{getActivity().getResources().getColor(R.color.offyellow), getActivity().getResources().getColor(R.color.orange),
                    getActivity().getResources().getColor(R.color.offpink), getActivity().getResources().getColor(R.color.offpurple),
                    getActivity().getResources().getColor(R.color.blue), getActivity().getResources().getColor(R.color.offdarksky),
                    getActivity().getResources().getColor(R.color.offlightgreen), getActivity().getResources().getColor(R.color.offdarskorange)};


            // Handler bound to the looper of the thread running onCreateView, so every tick and
            // every re-post runs on that thread.
            handler = new Handler();
            // Polling loop. While paused (callRequest false), in the background or offline, it
            // re-posts itself every second. In the foreground with a network it calls
            // ValueCall, and the response and error handlers post it again after 1 s. So only one
            // request is in flight at a time.
            runnable = new Runnable() {
                public void run() {
                    if (callRequest && !Utils.isAppIsInBackground(getActivity())) {
                        if (isNetworkAvailable(getActivity())) {
                            ValueCall();
                        } else {
                            if (OffDataExtrapolationModelsArrayList == null) {
                                // While offline with no cache, this toast repeats on every
                                // one-second tick.
                                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.internetcheck), Toast.LENGTH_SHORT).show();
                            }
                            handler.postDelayed(runnable, 1000);
                        }
                    } else {
                        handler.postDelayed(runnable, 1000);
                    }
                }
            };
            // The first tick runs one second after the view is created.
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
        // Returned even when the setup above threw part way through.
        return view;

    }

    /**
     * Reports whether an active network exists and is connected. Any exception gives false, so a
     * failure counts as offline and the loop retries on the next tick.
     */
    private boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when there is no default network, which counts as
            // offline.
            return activeNetwork != null
                    && activeNetwork.isConnected();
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
        return false;
    }

    /**
     * Stops new requests and preference writes. The loop keeps ticking every second but does
     * nothing until onResume sets callRequest again.
     */
    @Override
    public void onPause() {
        super.onPause();
        callRequest = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the next tick send a request again.
        callRequest = true;
    }

    /**
     * Ends the loop once the views are gone. The handler, runnable, last request and queue go to
     * Utils.StopPolling, and the queue it returns replaces the field.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requestQueueRange = Utils.StopPolling(handler, runnable, strRequest, requestQueueRange);
    }

    /**
     * Builds display rows from the cached feed for the current SpineValue. A non-empty cache gives
     * one row per cached entry. An empty cache only shows the loading dialog and leaves the list
     * as it was. No cache shows the dialog plus eight placeholder rows with the value "0.0".
     */
    private void SetOfflineValues() {
        try {
            if (OffDataExtrapolationModelsArrayList != null) {
                if (OffDataExtrapolationModelsArrayList.size() != 0) {
                    mExtrapolationModelArrayList = new ArrayList<>();
                    for (int i = 0; i < OffDataExtrapolationModelsArrayList.size(); i++) {
                        ExtrapolationModel mExtrapolationModel = new ExtrapolationModel();
                        mExtrapolationModel.setTxt_Name(OffDataExtrapolationModelsArrayList.get(i).getKeyName());
                        // The comparisons ignore case, so "d" reads the same as "D". The M1 to H4
                        // branches are reached only if a saved SpineValue holds one of those
                        // codes. If no code matches, setTxt_Per is not called for the row.
                        if (SpineValue.equalsIgnoreCase("M1")) {
                            mExtrapolationModel.setTxt_Per(OffDataExtrapolationModelsArrayList.get(i).getValueM1());
                        } else if (SpineValue.equalsIgnoreCase("M5")) {
                            mExtrapolationModel.setTxt_Per(OffDataExtrapolationModelsArrayList.get(i).getValueM5());
                        } else if (SpineValue.equalsIgnoreCase("M15")) {
                            mExtrapolationModel.setTxt_Per(OffDataExtrapolationModelsArrayList.get(i).getValueM15());
                        } else if (SpineValue.equalsIgnoreCase("M30")) {
                            mExtrapolationModel.setTxt_Per(OffDataExtrapolationModelsArrayList.get(i).getValueM30());
                        } else if (SpineValue.equalsIgnoreCase("H1")) {
                            mExtrapolationModel.setTxt_Per(OffDataExtrapolationModelsArrayList.get(i).getValueH1());
                        } else if (SpineValue.equalsIgnoreCase("H4")) {
                            mExtrapolationModel.setTxt_Per(OffDataExtrapolationModelsArrayList.get(i).getValueH4());
                        } else if (SpineValue.equalsIgnoreCase("D")) {
                            mExtrapolationModel.setTxt_Per(OffDataExtrapolationModelsArrayList.get(i).getValueD());
                        } else if (SpineValue.equalsIgnoreCase("W")) {
                            mExtrapolationModel.setTxt_Per(OffDataExtrapolationModelsArrayList.get(i).getValueW());
                        } else if (SpineValue.equalsIgnoreCase("M")) {
                            mExtrapolationModel.setTxt_Per(OffDataExtrapolationModelsArrayList.get(i).getValueM());
                        }
                        // Dark mode gives each row its own colour and round drawable by index,
                        // from the first again after the eighth.
                        // Light mode uses one shared background for every row.
                        if (Utils.DarkMode) {
                            mExtrapolationModel.setResID(colorsList[i % colorsList.length]);
                            mExtrapolationModel.setBackresID(resList.get(i % resList.size()));
                            mExtrapolationModel.setTxt_resID(R.drawable.colorsextravaluesbackround);
                        } else {
                            mExtrapolationModel.setResID(getActivity().getResources().getColor(R.color.homevalueback));
                            mExtrapolationModel.setBackresID(R.drawable.extraround);
                            mExtrapolationModel.setTxt_resID(R.drawable.extravaluesbackround);
                        }
                        mExtrapolationModelArrayList.add(mExtrapolationModel);
                    }
                    // The new rows go in through a fresh adapter, not an update of the old one.
                    framesAdapter();

                } else {
                    mProgressDialog.show();
                }
            } else {
                // Placeholders use fixed names, with indices 0 to 7 into colorsList and resList in
                // that same order.
                mProgressDialog.show();
                mExtrapolationModelArrayList = new ArrayList<>();
                ExtrapolationModel mExtrapolationModel = new ExtrapolationModel();
                mExtrapolationModel.setTxt_Name("EURUSD");
                mExtrapolationModel.setTxt_Per("0.0");
                if (Utils.DarkMode) {
                    mExtrapolationModel.setResID(colorsList[0]);
                    mExtrapolationModel.setBackresID(resList.get(0));
                    mExtrapolationModel.setTxt_resID(R.drawable.colorsextravaluesbackround);
                } else {
                    mExtrapolationModel.setResID(getActivity().getResources().getColor(R.color.homevalueback));
                    mExtrapolationModel.setBackresID(R.drawable.extraround);
                    mExtrapolationModel.setTxt_resID(R.drawable.extravaluesbackround);
                }
                mExtrapolationModelArrayList.add(mExtrapolationModel);

                // Each placeholder below repeats the same steps with the next index into
                // colorsList and resList.
                mExtrapolationModel = new ExtrapolationModel();
                mExtrapolationModel.setTxt_Name("GBPUSD");
                mExtrapolationModel.setTxt_Per("0.0");
                if (Utils.DarkMode) {
                    mExtrapolationModel.setResID(colorsList[1]);
                    mExtrapolationModel.setBackresID(resList.get(1));
                    mExtrapolationModel.setTxt_resID(R.drawable.colorsextravaluesbackround);
                } else {
                    mExtrapolationModel.setResID(getActivity().getResources().getColor(R.color.homevalueback));
                    mExtrapolationModel.setBackresID(R.drawable.extraround);
                    mExtrapolationModel.setTxt_resID(R.drawable.extravaluesbackround);
                }
                mExtrapolationModelArrayList.add(mExtrapolationModel);

                mExtrapolationModel = new ExtrapolationModel();
                mExtrapolationModel.setTxt_Name("USDJPY");
                mExtrapolationModel.setTxt_Per("0.0");
                if (Utils.DarkMode) {
                    mExtrapolationModel.setResID(colorsList[2]);
                    mExtrapolationModel.setBackresID(resList.get(2));
                    mExtrapolationModel.setTxt_resID(R.drawable.colorsextravaluesbackround);
                } else {
                    mExtrapolationModel.setResID(getActivity().getResources().getColor(R.color.homevalueback));
                    mExtrapolationModel.setBackresID(R.drawable.extraround);
                    mExtrapolationModel.setTxt_resID(R.drawable.extravaluesbackround);
                }
                mExtrapolationModelArrayList.add(mExtrapolationModel);

                mExtrapolationModel = new ExtrapolationModel();
                mExtrapolationModel.setTxt_Name("USDCHF");
                mExtrapolationModel.setTxt_Per("0.0");
                if (Utils.DarkMode) {
                    mExtrapolationModel.setResID(colorsList[3]);
                    mExtrapolationModel.setBackresID(resList.get(3));
                    mExtrapolationModel.setTxt_resID(R.drawable.colorsextravaluesbackround);
                } else {
                    mExtrapolationModel.setResID(getActivity().getResources().getColor(R.color.homevalueback));
                    mExtrapolationModel.setBackresID(R.drawable.extraround);
                    mExtrapolationModel.setTxt_resID(R.drawable.extravaluesbackround);
                }
                mExtrapolationModelArrayList.add(mExtrapolationModel);

                mExtrapolationModel = new ExtrapolationModel();
                mExtrapolationModel.setTxt_Name("USDCAD");
                mExtrapolationModel.setTxt_Per("0.0");
                if (Utils.DarkMode) {
                    mExtrapolationModel.setResID(colorsList[4]);
                    mExtrapolationModel.setBackresID(resList.get(4));
                    mExtrapolationModel.setTxt_resID(R.drawable.colorsextravaluesbackround);
                } else {
                    mExtrapolationModel.setResID(getActivity().getResources().getColor(R.color.homevalueback));
                    mExtrapolationModel.setBackresID(R.drawable.extraround);
                    mExtrapolationModel.setTxt_resID(R.drawable.extravaluesbackround);
                }
                mExtrapolationModelArrayList.add(mExtrapolationModel);

                mExtrapolationModel = new ExtrapolationModel();
                mExtrapolationModel.setTxt_Name("AUDUSD");
                mExtrapolationModel.setTxt_Per("0.0");
                if (Utils.DarkMode) {
                    mExtrapolationModel.setResID(colorsList[5]);
                    mExtrapolationModel.setBackresID(resList.get(5));
                    mExtrapolationModel.setTxt_resID(R.drawable.colorsextravaluesbackround);
                } else {
                    mExtrapolationModel.setResID(getActivity().getResources().getColor(R.color.homevalueback));
                    mExtrapolationModel.setBackresID(R.drawable.extraround);
                    mExtrapolationModel.setTxt_resID(R.drawable.extravaluesbackround);
                }
                mExtrapolationModelArrayList.add(mExtrapolationModel);

                mExtrapolationModel = new ExtrapolationModel();
                mExtrapolationModel.setTxt_Name("NZDUSD");
                mExtrapolationModel.setTxt_Per("0.0");
                if (Utils.DarkMode) {
                    mExtrapolationModel.setResID(colorsList[6]);
                    mExtrapolationModel.setBackresID(resList.get(6));
                    mExtrapolationModel.setTxt_resID(R.drawable.colorsextravaluesbackround);
                } else {
                    mExtrapolationModel.setResID(getActivity().getResources().getColor(R.color.homevalueback));
                    mExtrapolationModel.setBackresID(R.drawable.extraround);
                    mExtrapolationModel.setTxt_resID(R.drawable.extravaluesbackround);
                }
                mExtrapolationModelArrayList.add(mExtrapolationModel);

                mExtrapolationModel = new ExtrapolationModel();
                mExtrapolationModel.setTxt_Name("GOLD");
                mExtrapolationModel.setTxt_Per("0.0");
                if (Utils.DarkMode) {
                    mExtrapolationModel.setResID(colorsList[7]);
                    mExtrapolationModel.setBackresID(resList.get(7));
                    mExtrapolationModel.setTxt_resID(R.drawable.colorsextravaluesbackround);
                } else {
                    mExtrapolationModel.setResID(getActivity().getResources().getColor(R.color.homevalueback));
                    mExtrapolationModel.setBackresID(R.drawable.extraround);
                    mExtrapolationModel.setTxt_resID(R.drawable.extravaluesbackround);
                }
                mExtrapolationModelArrayList.add(mExtrapolationModel);

                // Placeholders render at once. The dialog stays up until one of ValueCall's
                // handlers dismisses it.
                framesAdapter();
            }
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
    }

    /**
     * Gives the RecyclerView a new vertical layout manager and a new adapter around the current
     * mExtrapolationModelArrayList, then makes the list visible. Exceptions are printed and
     * ignored.
     */
    private void framesAdapter() {
        try {
            ExtrapolationAdapter adapter = new ExtrapolationAdapter(getActivity(), mExtrapolationModelArrayList);
            LinearLayoutManager llm1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rr_performers.setLayoutManager(llm1);
            rr_performers.setAdapter(adapter);
            rr_performers.setVisibility(View.VISIBLE);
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
    }

    /**
     * Sends one POST for the feed and handles the reply on the main thread, where Volley delivers
     * it. The success and error handlers each re-post the polling runnable, and that is what keeps
     * the loop going after a request.
     */
    private void ValueCall() {
        try {
            Log.e(TAG, "valuecall");
            // The request carries no form parameters, because getParams below returns an empty
            // map.
            strRequest = new StringRequest(Request.Method.POST,
                    "http://www.data-host.example/mt4/extrapolation.csv",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String csvfiledata) {
                            try {
                                // An empty body skips parsing and keeps the old display and cache,
                                // but the next tick is still posted below.
                                if (!csvfiledata.equals("")) {
                                    // Lines are split on "\n" alone.
                                    String[] lines = csvfiledata.split("\n");
                                    JSONObject jsonObject = new JSONObject();
                                    Log.e("current ", " text : " + lines.length);
                                    lExtrapolationModelsArrayList = new ArrayList<>();
                                    // Every line is parsed. Columns are split on ';'. A row must
                                    // have the 19 columns read below to be kept.
                                    for (int i = 0; i < lines.length; i++) {
                                        String line = lines[i];
                                        // key name in the first column, values in the even columns
                                        String column[] = line.split(";");
                                        // For example,
                                        // "EURUSD;x;1;x;2;x;3;x;4;x;5;x;6;x;7;x;8;x;9" has 19
                                        // columns, so column[14] = "7" goes into ValueD. A blank
                                        // line splits into a single column and is dropped.
                                        if (column.length > 18) {
                                            ExtrapolationValueModel mExtrapolationModel = new ExtrapolationValueModel();
                                            mExtrapolationModel.setKeyName(column[0]);
                                            mExtrapolationModel.setValueM1(column[2]);
                                            mExtrapolationModel.setValueM5(column[4]);
                                            mExtrapolationModel.setValueM15(column[6]);
                                            mExtrapolationModel.setValueM30(column[8]);
                                            mExtrapolationModel.setValueH1(column[10]);
                                            mExtrapolationModel.setValueH4(column[12]);
                                            mExtrapolationModel.setValueD(column[14]);
                                            mExtrapolationModel.setValueW(column[16]);
                                            mExtrapolationModel.setValueM(column[18]);
                                            lExtrapolationModelsArrayList.add(mExtrapolationModel);
                                        }
                                    }
                                    // The cache takes the new list even when no row passed the
                                    // check, and SetOfflineValues will then show the loading
                                    // dialog.
                                    OffDataExtrapolationModelsArrayList = lExtrapolationModelsArrayList;
                                    // Same mapping as in SetOfflineValues, applied to the freshly
                                    // parsed list.
                                    mExtrapolationModelArrayList = new ArrayList<>();
                                    for (int i = 0; i < lExtrapolationModelsArrayList.size(); i++) {
                                        ExtrapolationModel mExtrapolationModel = new ExtrapolationModel();
                                        mExtrapolationModel.setTxt_Name(lExtrapolationModelsArrayList.get(i).getKeyName());
                                        // With SpineValue "D" and the example row above, Txt_Per
                                        // becomes "7".
                                        if (SpineValue.equalsIgnoreCase("M1")) {
                                            mExtrapolationModel.setTxt_Per(lExtrapolationModelsArrayList.get(i).getValueM1());
                                        } else if (SpineValue.equalsIgnoreCase("M5")) {
                                            mExtrapolationModel.setTxt_Per(lExtrapolationModelsArrayList.get(i).getValueM5());
                                        } else if (SpineValue.equalsIgnoreCase("M15")) {
                                            mExtrapolationModel.setTxt_Per(lExtrapolationModelsArrayList.get(i).getValueM15());
                                        } else if (SpineValue.equalsIgnoreCase("M30")) {
                                            mExtrapolationModel.setTxt_Per(lExtrapolationModelsArrayList.get(i).getValueM30());
                                        } else if (SpineValue.equalsIgnoreCase("H1")) {
                                            mExtrapolationModel.setTxt_Per(lExtrapolationModelsArrayList.get(i).getValueH1());
                                        } else if (SpineValue.equalsIgnoreCase("H4")) {
                                            mExtrapolationModel.setTxt_Per(lExtrapolationModelsArrayList.get(i).getValueH4());
                                        } else if (SpineValue.equalsIgnoreCase("D")) {
                                            mExtrapolationModel.setTxt_Per(lExtrapolationModelsArrayList.get(i).getValueD());
                                        } else if (SpineValue.equalsIgnoreCase("W")) {
                                            mExtrapolationModel.setTxt_Per(lExtrapolationModelsArrayList.get(i).getValueW());
                                        } else if (SpineValue.equalsIgnoreCase("M")) {
                                            mExtrapolationModel.setTxt_Per(lExtrapolationModelsArrayList.get(i).getValueM());
                                        }
                                        if (Utils.DarkMode) {
                                            // Row i takes the colour and round drawable at index
                                            // i. colorsList and resList each hold eight entries in
                                            // the same pair order (EURUSD, GBPUSD, USDJPY, USDCHF,
                                            // USDCAD, AUDUSD, NZDUSD, GOLD), so the CSV rows are
                                            // expected in that order; a ninth row starts again
                                            // from the first.
                                            mExtrapolationModel.setResID(colorsList[i % colorsList.length]);
                                            mExtrapolationModel.setBackresID(resList.get(i % resList.size()));
                                            mExtrapolationModel.setTxt_resID(R.drawable.colorsextravaluesbackround);
                                        } else {
                                            mExtrapolationModel.setResID(getActivity().getResources().getColor(R.color.homevalueback));
                                            mExtrapolationModel.setBackresID(R.drawable.extraround);
                                            mExtrapolationModel.setTxt_resID(R.drawable.extravaluesbackround);
                                        }
                                        mExtrapolationModelArrayList.add(mExtrapolationModel);
                                    }
                                    // The first good response closes the dialog that
                                    // SetOfflineValues showed.
                                    if (mProgressDialog.isShowing()) {
                                        mProgressDialog.dismiss();
                                    }

                                    framesAdapter();
                                    // Saved only while resumed and in the foreground. The stored
                                    // JSON is what onCreateView restores as the cache on the next
                                    // start, along with the wheel code and position.
                                    if (lines != null) {
                                        if (callRequest) {
                                            if (!Utils.isAppIsInBackground(getActivity())) {
                                                Gson gson = new Gson();
                                                String json = gson.toJson(lExtrapolationModelsArrayList);
                                                editor.putString(Utils.ExtrapolationValueCall, json);
                                                editor.putString(Utils.ExtrapolationSpineValue, SpineValue);
                                                editor.putInt(Utils.ExtrapolationSpinePosition, PositionSpine);
                                                editor.commit();
                                                Log.e("current ", " text_jsonObjectStored : " + "");
                                            }
                                        }
                                    }

                                }
                                // Schedules the next tick one second after this response has been
                                // handled.
                                handler.postDelayed(runnable, 1000);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            Log.e("current ", " text : " + volleyError);
                            // After a failed request, the loading dialog closes and polling is
                            // retried one second later.
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            handler.postDelayed(runnable, 1000);
                        }
                    }) {
                // Volley sends this map as the POST body, and here it is always empty.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    return params;
                }
            };
            // One queue per fragment, created on first use.
            if (requestQueueRange == null) {
                requestQueueRange = Volley.newRequestQueue(getActivity());
            }
            requestQueueRange.add(strRequest);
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
    }

    /**
     * Forwards uri to the host's listener if one is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Throws at once when the host does not implement OnFragmentInteractionListener, so the
     * fragment cannot be attached to such a host.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // Drops the host reference so it is not kept after detach.
        super.onDetach();
        mListener = null;
    }

    /**
     * Callback that hosting activities implement to receive a Uri from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
