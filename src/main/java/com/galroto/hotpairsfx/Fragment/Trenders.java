/*
 * Shows a wheel of eight chart timeframes. For the chosen one it shows five currency pairs, each
 * with a value and an up or down arrow, and names the three-letter code that occurs most often
 * among them as trending. Rows saved as JSON in shared preferences are shown at once. A handler
 * then polls a semicolon-separated feed with Volley, redraws from the parsed rows and saves them
 * back. The timeframe key, its wheel position and the row list are fields shared by the stored and
 * live paths. The callRequest flag gates requests and preference writes.
 */
package com.galroto.hotpairsfx.Fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.DragEvent;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.galroto.hotpairsfx.CircleView.CursorWheelLayout;
import com.galroto.hotpairsfx.CircleView.MenuItemData;
import com.galroto.hotpairsfx.CircleView.SimpleTextAdapter;
import com.galroto.hotpairsfx.CircleView.SimpleTextCursorWheelLayout;
import com.galroto.hotpairsfx.Model.HomeComparisionValueModel;
import com.galroto.hotpairsfx.Model.TrendingModel;
import com.galroto.hotpairsfx.R;
import com.galroto.hotpairsfx.Utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopeer.shadow.ShadowView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Hosts the whole screen. onCreateView binds the views, restores the saved choice and rows, and
 * starts the poll loop and the wheel listeners. SetOfflineValues and the Volley success callback
 * both fill the same five cards from a matching row. GetTrenDingTrade and SortingValue turn the
 * five pair names into the trending label. The host activity must implement
 * OnFragmentInteractionListener, or attaching fails.
 */
public class Trenders extends Fragment implements CursorWheelLayout.OnMenuSelectedListener {

    /**
     * Keys read from the arguments bundle in onCreate; TAG is the label on every Log.e call that
     * uses it.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "HomeFragment";
    private String mParam1;
    private String mParam2;

    ConstraintLayout constraintLayoutarrow;
    ConstraintLayout cl_two,cl_three,cl_four,cl_five,Ct_one;
    ConstraintLayout cnt_value;
    LinearLayout ll_one;
    LinearLayout ll_center;
    LinearLayout ll_secondcenter;
    FrameLayout ll_touch;
    TextView txt_one;
    TextView txt_two,txt_three,txt_four,txt_five;
    TextView txt_onename;

    TextView txt_twoname,txt_threename,txt_fourname,txt_fivename;
    TextView txt_onevalue;
    TextView txt_twovalue,txt_threevalue,txt_fourvalue,txt_fivevalue;

    TextView txt_mostfrequent;

    ImageView img_arrow;
    /**
     * Current timeframe key, one of the Valueres entries such as "M1" or "D". Rows are matched
     * against it case-insensitively in SetOfflineValues and in the Volley callback.
     */
    String SpineValue;
    ShadowView shadow_view;

    private ImageView mImgOnearrow;
    private ImageView mImgTwoarrow;
    private ImageView mImgThreearrow;
    private ImageView mImgFourarrow;
    private ImageView mImgFivearrow;




    private OnFragmentInteractionListener mListener;
    SimpleTextCursorWheelLayout mCircleMenuOne;
    ObjectAnimator animation,animationdown;


    /**
     * Dimension in pixels taken from a resource in onCreateView and passed as the last argument to
     * SimpleTextAdapter. It depends on whether the device is a tablet and on its smallest width.
     */
    int value;
    /**
     * Row keys indexed by wheel position. They differ from the shown labels for the last three
     * entries ("D1" shows as a label, "D" is the key), so both arrays must keep the same length
     * and order.
     */
    String[] Valueres;
    /**
     * Scratch list of three-letter codes for one row. It is rebuilt before each trending count, so
     * counts never mix rows or polls.
     */
    List<String> TrendingTrade;
    StringRequest strRequest;
    ArrayList<HomeComparisionValueModel> homeComparisionValueModelArrayList;
    SharedPreferences pref;
    RequestQueue requestQueueRange;

    /**
     * callRequest is true between view creation or onResume and onPause. animationstart marks a
     * released touch awaiting the drop, and animationrun is true from the start of the lift until
     * a drop ends.
     */
    Boolean callRequest = false,animationstart = false,animationrun = false;
    Handler handler,handler1;
    Runnable runnable,runnable1;
    /**
     * Index of the chosen wheel item. It is saved with SpineValue and passed to setSelection, so
     * the wheel reopens where it was left.
     */
    int PositionSpine;
    ProgressDialog mProgressDialog;

    /**
     * Range bounds written only by SetValueposition.
     */
    int StartPostion,EndPosition;
    String OldSpineValue;
    /**
     * Rows currently on screen. They are loaded from preferences at start and replaced by each
     * parsed response. If the stored JSON is missing it stays an empty list; if Gson yields null,
     * SetOfflineValues shows placeholders.
     */
    ArrayList<HomeComparisionValueModel> offDatahomeComparisionValueModelArrayList;






    /**
     * Returns a new fragment with no arguments attached, so onCreate leaves mParam1 and mParam2
     * null.
     */
    public static Trenders newInstance() {
        Trenders fragment = new Trenders();
        Bundle args = new Bundle();
        return fragment;
    }
    /**
     * Scales dp by densityDpi over the 160 dpi baseline, so 10 dp on a 480 dpi screen gives 10 *
     * 3.0 = 30 pixels.
     */
    public static float convertDpToPixel(Context appContext, float dp) {
        DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
        return dp * (metrics.densityDpi / 160f);
    }
    public Trenders() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Returns true only when there is an active network that reports itself connected. A null
     * active network gives false, and so does any exception, such as a null context when the
     * fragment is detached.
     */
    private boolean isNetworkAvailable(Context context) {
        try{
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        }catch (NullPointerException e){
            e.printStackTrace();
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }catch (ActivityNotFoundException e){
            e.printStackTrace();
        }catch (RuntimeException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return  false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = null;
        // Inflate the layout for this fragment
        try{
            // Every findViewById below depends on this layout. If inflation throws, the catch
            // blocks log it and null is returned.
            view = inflater.inflate(R.layout.fragment_trenders, container, false);
            // Not cancelable, so the user cannot close it. Only the Volley success and error
            // callbacks in ValueCall dismiss it.
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("loading...");
            mProgressDialog.setCancelable(false);

            shadow_view = view.findViewById(R.id.shadow_view);
            img_arrow = view.findViewById(R.id.img_arrow);
            ll_center = view.findViewById(R.id.ll_center);
            ll_one = view.findViewById(R.id.ll_one);
            Ct_one = view.findViewById(R.id.cl_one);
            cl_two = view.findViewById(R.id.cl_two);
            cl_three = view.findViewById(R.id.cl_three);
            cl_four = view.findViewById(R.id.cl_four);
            cl_five = view.findViewById(R.id.cl_five);
            cnt_value = view.findViewById(R.id.cnt_value);
            ll_secondcenter = view.findViewById(R.id.ll_secondcenter);
            ll_touch = view.findViewById(R.id.ll_touch);
            txt_mostfrequent = view.findViewById(R.id.txt_mostfrequent);
            txt_one = view.findViewById(R.id.txt_one);
            txt_two = view.findViewById(R.id.txt_two);
            txt_three = view.findViewById(R.id.txt_three);
            txt_four = view.findViewById(R.id.txt_four);
            txt_five = view.findViewById(R.id.txt_five);
            mImgOnearrow = view.findViewById(R.id.img_onearrow);
            mImgTwoarrow = view.findViewById(R.id.img_twoarrow);
            mImgThreearrow = view.findViewById(R.id.img_threearrow);
            mImgFourarrow = view.findViewById(R.id.img_fourarrow);
            mImgFivearrow = view.findViewById(R.id.img_fivearrow);
            txt_onename = view.findViewById(R.id.txt_onename);
            txt_twoname = view.findViewById(R.id.txt_twoname);
            txt_threename = view.findViewById(R.id.txt_threename);
            txt_fourname = view.findViewById(R.id.txt_fourname);
            txt_fivename = view.findViewById(R.id.txt_fivename);
            txt_onevalue = view.findViewById(R.id.txt_onevalue);
            txt_twovalue = view.findViewById(R.id.txt_twovalue);
            txt_threevalue = view.findViewById(R.id.txt_threevalue);
            txt_fourvalue = view.findViewById(R.id.txt_fourvalue);
            txt_fivevalue = view.findViewById(R.id.txt_fivevalue);
            constraintLayoutarrow = view.findViewById(R.id.constraintLayoutarrow);



            // Must run after the views are bound, since it recolors them; failures are caught
            // inside.
            SetAppMode();
            // Set here as well as in onResume, so the first poll is allowed right after the view
            // is built.
            callRequest = true;


            // Labels shown on the wheel. The wheel position picks the matching key from Valueres,
            // so position 5 shows "D1" but looks up rows keyed "D".
            String[] timeframes = new String[]
                    {
                            "M1", "M5", "M15", "H1","H4", "D1", "W1", "MN"
            };

            Valueres = new String[]
                    {
                            "M1", "M5", "M15", "H1","H4", "D", "W", "M"
            };
            List<MenuItemData> menuItemDataList = new ArrayList<>();
            for (String timeframe : timeframes)
            {
                menuItemDataList.add(new MenuItemData(timeframe));
            }
            // The same "AppData" file is written by ValueCall, so stored rows survive restarts and
            // are shown before the first response arrives.
            pref = getActivity().getSharedPreferences("AppData", Context.MODE_PRIVATE);
            offDatahomeComparisionValueModelArrayList = new ArrayList<>();

            // The timeframe and wheel position are read from preferences with defaults "M1" and 0;
            // a wheel choice writes them.
            SpineValue = pref.getString(Utils.HomeSpineValue,"M1");
            Gson gson = new Gson();
            String json = pref.getString(Utils.HomeValueCall, null);
            if (json != null) {
                // The TypeToken keeps the generic element type, so Gson builds
                // HomeComparisionValueModel objects rather than plain maps.
                offDatahomeComparisionValueModelArrayList = gson.fromJson(json, new TypeToken<ArrayList<HomeComparisionValueModel>>() {}.getType());
            }

            PositionSpine = pref.getInt(Utils.HomeSpinePosition,0);
            // Draws the stored rows for the saved timeframe straight away. With an empty stored
            // list this opens the loading dialog until the first response or error.
            SetOfflineValues();

            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    // The runnable reschedules itself while polling is paused, the app is in the
                    // background or there is no network; once it fires ValueCall, the Volley
                    // callbacks take over scheduling.
                    if (callRequest && !Utils.isAppIsInBackground(getActivity())) {
                        if(isNetworkAvailable(getActivity())) {
                            ValueCall();
                        }else {
                            // With no network, the toast is shown only when the stored list is
                            // empty; if stored values exist, nothing is shown and the stored
                            // values already on screen stay.
                            if(!offDatahomeComparisionValueModelArrayList.isEmpty()){

                            }else{
                                Toast.makeText(getActivity(),getActivity().getResources().getString(R.string.internetcheck),Toast.LENGTH_SHORT).show();
                            }
                            handler.postDelayed(runnable, 1000);
                        }
                    } else {
                        handler.postDelayed(runnable, 1000);
                    }
                }
            };
            mCircleMenuOne = view.findViewById(R.id.circlemenuone);
            // The first tick runs one second after the view is built. Later ticks are posted by
            // the runnable itself or by ValueCall's callbacks, so only one chain runs at a time.
            handler.postDelayed(runnable,1000);


            // One reusable lift: the arrow layout moves 80 pixels up over 200 ms. The drop back to
            // zero is a new animator built each time in runnable1 or in the selection listener.
            animation = ObjectAnimator.ofFloat(constraintLayoutarrow, "translationY", -80f);
            animation.setDuration(200);
            handler1 = new Handler();
            runnable1 = new Runnable() {
                @Override
                public void run() {
                    // Acts only if a release armed it and no wheel selection has already dropped
                    // the layout in the meantime.
                    if (animationstart) {
                        animationstart = false;
                        animationdown = ObjectAnimator.ofFloat(constraintLayoutarrow, "translationY", 0f);
                        animationdown.setDuration(200);
                        animationdown.start();
                        animationdown.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Clearing the flag only at the end of the drop lets the next
                                // touch start a fresh lift.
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
            animation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Set as soon as the lift starts, so the further touch events of one gesture
                    // do not restart it.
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
            view.findViewById(R.id.circlemenuone).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Every touch event, including moves, may start the lift, but only when no
                    // lift or drop cycle is in progress.
                    if(!animationrun){
                        animation.start();
                    }

                    if (event.getAction() ==
                            MotionEvent.ACTION_DOWN) {

                    } else if (event.getAction() ==
                            MotionEvent.ACTION_MOVE) {

                        Log.e(TAG,"move");

                    } else if (event.getAction() ==
                            MotionEvent.ACTION_UP) {
                        // Arms runnable1 and fires it 200 ms after release, which matches the lift
                        // duration, so the drop follows the finished lift.
                        animationstart = true;
                        handler1.postDelayed(runnable1,200);

                    }

                    // Returning true marks every touch event as handled by this listener.
                    return true;
                }
            });
            view.findViewById(R.id.circlemenuone).setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    // Shows a toast for the start, end and entry of a drag over the wheel and
                    // returns false for every action.
                    if (event.getAction() == DragEvent.ACTION_DRAG_STARTED) {
                        Toast.makeText(getActivity(),"ACTION_DRAG_STARTED",Toast.LENGTH_SHORT).show();
                    } else if (event.getAction() == DragEvent.ACTION_DRAG_ENDED) {
                        Toast.makeText(getActivity(),"ACTION_DRAG_ENDED",Toast.LENGTH_SHORT).show();
                    } else if (event.getAction() == DragEvent.ACTION_DRAG_ENTERED) {

                        Toast.makeText(getActivity(),"ACTION_DRAG_ENTERED",Toast.LENGTH_SHORT).show();
                    }
                    return false;
                }
            });
            mCircleMenuOne.setOnMenuSelectedListener(new CursorWheelLayout.OnMenuSelectedListener() {
                @Override
                public void onItemSelected(CursorWheelLayout cwl, View view, int pos) {
                    // pos indexes Valueres directly, so position 6 sets SpineValue to "W" and
                    // PositionSpine to 6.
                    SpineValue = Valueres[pos];
                    PositionSpine = pos;
                    Log.e(TAG,"valueselected" + Utils.HomeSpineValue);
                    // Redraws from the rows already held, so a new timeframe shows at once without
                    // waiting for the next poll.
                    SetOfflineValues();
                    if (callRequest&&!Utils.isAppIsInBackground(getActivity())) {
                        // commit writes synchronously. The choice is saved only while polling is
                        // allowed and the app is in front.
                        pref.edit().putString(Utils.HomeSpineValue, SpineValue).putInt(Utils.HomeSpinePosition, PositionSpine).commit();
                    }

                    // Selection drops the layout at once. Clearing animationstart keeps a pending
                    // runnable1 from starting a second drop.
                    animationdown = ObjectAnimator.ofFloat(constraintLayoutarrow, "translationY", 0f);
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










            // Screen size in pixels, read twice: once for the percentage sizes and once for the dp
            // figures that decide the tablet branch.
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

            int height = displaymetrics.heightPixels;

            int width = displaymetrics.widthPixels;

            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int widthPixels = metrics.widthPixels;
            int heightPixels = metrics.heightPixels;
            float scaleFactor = metrics.density;
            float widthDp = widthPixels / scaleFactor;
            float heightDp = heightPixels / scaleFactor;
            // Smaller side in dp. For example, a 1600 by 2560 pixel screen at density 2.0 is 800
            // by 1280 dp, so smallestWidth is 800.
            float smallestWidth = Math.min(widthDp, heightDp);
            float ratio = heightDp/widthDp;
            Log.e(TAG,"smallestWidth" + smallestWidth);
            Log.e(TAG,"widthDp" + widthDp);
            Log.e(TAG,"heightDp" + heightDp);
            Log.e(TAG,"ratio" + ratio);
            // Phones make the wheel, touch frame and ll_one a square as wide as the screen, with
            // the shadow at 110 percent. With a width of 1080 pixels the shadow is 1080 * 110 /
            // 100 = 1188, ll_center 270 and ll_secondcenter 810, all in integer division.
            if(!Utils.isTablet(getActivity())){
                Utils.SetLayoutWidthHeight(mCircleMenuOne,width * 100 / 100,width * 100 / 100);
                Utils.SetLayoutWidthHeight(ll_touch,width * 100 / 100,width * 100 / 100);
                Utils.SetLayoutWidthHeight(ll_one,width * 100 / 100,width * 100 / 100);
                Utils.SetLayoutWidthHeight(shadow_view,width * 110 / 100,width * 110 / 100);
                Utils.SetLayoutWidthHeight(ll_center,width * 25 / 100,width * 25 / 100);
                Utils.SetLayoutWidthHeight(ll_secondcenter,width * 75 / 100,width * 75 / 100);
                value = (int) getActivity().getResources().getDimension(R.dimen._7dp);

            }else{
                // Tablets wider than 720 dp on their smaller side use a 65 percent wheel, so the
                // 800 dp example at 1600 pixels gets 1040. Smaller tablets use 80 percent.
                if(smallestWidth > 720){
                    Utils.SetLayoutWidthHeight(mCircleMenuOne,width * 65 / 100,width * 65 / 100);
                    Utils.SetLayoutWidthHeight(shadow_view,width * 75 / 100,width * 75 / 100);
                    Utils.SetLayoutWidthHeight(ll_secondcenter,width * 50 / 100,width * 50 / 100);
                    Utils.SetLayoutWidthHeight(ll_center,width * 20 / 100,width * 20 / 100);
                    value = (int) getActivity().getResources().getDimension(R.dimen._6dp);
                }else{
                    Utils.SetLayoutWidthHeight(mCircleMenuOne,width * 80 / 100,width * 80 / 100);
                    Utils.SetLayoutWidthHeight(shadow_view,width * 90 / 100,width * 90 / 100);
                    Utils.SetLayoutWidthHeight(ll_center,width * 20 / 100,width * 20 / 100);
                    Utils.SetLayoutWidthHeight(ll_secondcenter,width * 60 / 100,width * 60 / 100);
                    value = (int) getActivity().getResources().getDimension(R.dimen._7dp);
                }

            }

            // The adapter needs value, so it is built only after the sizing branch has chosen it.
            SimpleTextAdapter mMenuAdapter = new SimpleTextAdapter(getActivity(), menuItemDataList, 49,value);
            mCircleMenuOne.setAdapter(mMenuAdapter);
            // Restores the saved wheel position read from preferences above.
            mCircleMenuOne.setSelection(PositionSpine,true);
        }catch (NullPointerException e){
            e.printStackTrace();
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }catch (ActivityNotFoundException e){
            e.printStackTrace();
        }catch (InflateException e){
            e.printStackTrace();
        }catch (RuntimeException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }


        return view;
    }

    /**
     * Fills the five cards from the held rows for SpineValue. A null list shows fixed placeholder
     * pairs with "0.0", and an empty list opens the loading dialog. If no row matches, the screen
     * keeps what it showed before; if several match, the last one wins. An exception, such as a
     * null rate, stops the method at that point with the earlier cards already set.
     */
    private void SetOfflineValues() {
        try{
            if(offDatahomeComparisionValueModelArrayList != null){
                if(offDatahomeComparisionValueModelArrayList.size() != 0){
                    for (int i=0;i<offDatahomeComparisionValueModelArrayList.size();i++){
                        if(offDatahomeComparisionValueModelArrayList.get(i).getKeyName().equalsIgnoreCase(SpineValue)){


                            txt_onename.setText(offDatahomeComparisionValueModelArrayList.get(i).getValueName1());
                            txt_onevalue.setText(offDatahomeComparisionValueModelArrayList.get(i).getValue1());
                            txt_twoname.setText(offDatahomeComparisionValueModelArrayList.get(i).getValueName2());
                            txt_twovalue.setText(offDatahomeComparisionValueModelArrayList.get(i).getValue2());
                            txt_threename.setText(offDatahomeComparisionValueModelArrayList.get(i).getValueName3());
                            txt_threevalue.setText(offDatahomeComparisionValueModelArrayList.get(i).getValue3());
                            txt_fourname.setText(offDatahomeComparisionValueModelArrayList.get(i).getValueName4());
                            txt_fourvalue.setText(offDatahomeComparisionValueModelArrayList.get(i).getValue4());
                            txt_fivename.setText(offDatahomeComparisionValueModelArrayList.get(i).getValueName5());
                            txt_fivevalue.setText(offDatahomeComparisionValueModelArrayList.get(i).getValue5());

                            // Only a rate equal to "up", ignoring case, shows the up arrow. Any
                            // other text, such as "down" or an empty string, shows the down arrow.
                            if(offDatahomeComparisionValueModelArrayList.get(i).getValuerate1().equalsIgnoreCase("up")){
                                mImgOnearrow.setImageDrawable(getResources().getDrawable(R.drawable.drop_up));
                            }else{
                                mImgOnearrow.setImageDrawable(getResources().getDrawable(R.drawable.drop_down));
                            }

                            if(offDatahomeComparisionValueModelArrayList.get(i).getValuerate2().equalsIgnoreCase("up")){
                                mImgTwoarrow.setImageDrawable(getResources().getDrawable(R.drawable.drop_up));
                            }else{
                                mImgTwoarrow.setImageDrawable(getResources().getDrawable(R.drawable.drop_down));
                            }

                            if(offDatahomeComparisionValueModelArrayList.get(i).getValuerate3().equalsIgnoreCase("up")){
                                mImgThreearrow.setImageDrawable(getResources().getDrawable(R.drawable.drop_up));
                            }else{
                                mImgThreearrow.setImageDrawable(getResources().getDrawable(R.drawable.drop_down));
                            }

                            if(offDatahomeComparisionValueModelArrayList.get(i).getValuerate4().equalsIgnoreCase("up")){
                                mImgFourarrow.setImageDrawable(getResources().getDrawable(R.drawable.drop_up));
                            }else{
                                mImgFourarrow.setImageDrawable(getResources().getDrawable(R.drawable.drop_down));
                            }

                            if(offDatahomeComparisionValueModelArrayList.get(i).getValuerate5().equalsIgnoreCase("up")){
                                mImgFivearrow.setImageDrawable(getResources().getDrawable(R.drawable.drop_up));
                            }else{
                                mImgFivearrow.setImageDrawable(getResources().getDrawable(R.drawable.drop_down));
                            }

                            // Each of the five pair names adds its two codes, so up to ten entries
                            // are counted for this row.
                            TrendingTrade = new ArrayList<>();
                            GetTrenDingTrade(offDatahomeComparisionValueModelArrayList.get(i).getValueName1());
                            GetTrenDingTrade(offDatahomeComparisionValueModelArrayList.get(i).getValueName2());
                            GetTrenDingTrade(offDatahomeComparisionValueModelArrayList.get(i).getValueName3());
                            GetTrenDingTrade(offDatahomeComparisionValueModelArrayList.get(i).getValueName4());
                            GetTrenDingTrade(offDatahomeComparisionValueModelArrayList.get(i).getValueName5());

                            //Create a Set and pass the ArrayList of duplicate items to it
                            Set<String> uniqueValues = new HashSet<String>(TrendingTrade);

                            //Create an Arraylist to hold the frequency of every duplicate item
                            ArrayList<TrendingModel> frequencyList = new ArrayList<TrendingModel>();
                            TrendingModel trendingModel;

                            // insert data into frequencyList
                            for (String key : uniqueValues) {
                                trendingModel = new TrendingModel();
                                trendingModel.setName(key);
                                // Counts each distinct code in the scratch list. For GBPJPY,
                                // EURJPY, AUDJPY, NZDJPY and GBPUSD, JPY counts 4, GBP 2, and EUR,
                                // AUD, NZD and USD 1 each.
                                trendingModel.setCount(Collections.frequency(TrendingTrade, key));
                                frequencyList.add(trendingModel);

                            }
                            // Puts the code with the highest count into the trending label.
                            SortingValue(frequencyList);
                        }
                    }
                }else{
                    // The dialog is dismissed only by ValueCall's callbacks. If the network check
                    // fails, no call is made and the dialog stays open.
                    mProgressDialog.show();
                }

            }else{
                // Fixed pair names with zero values, used when the row list is null.
                txt_onename.setText("GBPJPY");
                txt_onevalue.setText("0.0");
                txt_twoname.setText("EURJPY");
                txt_twovalue.setText("0.0");
                txt_threename.setText("AUDJPY");
                txt_threevalue.setText("0.0");
                txt_fourname.setText("NZDJPY");
                txt_fourvalue.setText("0.0");
                txt_fivename.setText("GBPUSD");
                txt_fivevalue.setText("0.0");
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }catch (ActivityNotFoundException e){
            e.printStackTrace();
        }catch (RuntimeException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Colors the five cards from the static Utils.DarkMode flag. Dark mode gives each card its own
     * colored background, with white badges and white text. Light mode uses one shared card
     * background, with badges and texts colored per card. Both modes give the badge numbers a
     * white shadow of radius Utils.TextShadow.
     */
    private void SetAppMode() {
        try{
            if(Utils.DarkMode){
                Ct_one.setBackgroundResource(R.drawable.colorhomeoneyellow);
                cl_two.setBackgroundResource(R.drawable.colorhometwoorange);
                cl_three.setBackgroundResource(R.drawable.colorhomethreepurple);
                cl_four.setBackgroundResource(R.drawable.colorhomefourcyan);
                cl_five.setBackgroundResource(R.drawable.colorhomefivegreen);
                txt_one.setBackgroundResource(R.drawable.homevalueroundwhite);
                txt_two.setBackgroundResource(R.drawable.homevalueroundwhite);
                txt_three.setBackgroundResource(R.drawable.homevalueroundwhite);
                txt_four.setBackgroundResource(R.drawable.homevalueroundwhite);
                txt_five.setBackgroundResource(R.drawable.homevalueroundwhite);
                txt_one.setTextColor(getResources().getColor(R.color.white));
                txt_two.setTextColor(getResources().getColor(R.color.white));
                txt_three.setTextColor(getResources().getColor(R.color.white));
                txt_four.setTextColor(getResources().getColor(R.color.white));
                txt_five.setTextColor(getResources().getColor(R.color.white));

                txt_onename.setTextColor(getResources().getColor(R.color.white));
                txt_twoname.setTextColor(getResources().getColor(R.color.white));
                txt_threename.setTextColor(getResources().getColor(R.color.white));
                txt_fourname.setTextColor(getResources().getColor(R.color.white));
                txt_fivename.setTextColor(getResources().getColor(R.color.white));
                txt_onevalue.setTextColor(getResources().getColor(R.color.white));
                txt_twovalue.setTextColor(getResources().getColor(R.color.white));
                txt_threevalue.setTextColor(getResources().getColor(R.color.white));
                txt_fourvalue.setTextColor(getResources().getColor(R.color.white));
                txt_fivevalue.setTextColor(getResources().getColor(R.color.white));

                GradientDrawable shape = new GradientDrawable();
                shape.setCornerRadius(5);
                shape.setStroke(1, Color.BLACK);

                SetTextShadow(txt_one,Utils.TextShadow,"#FFFFFF");
                SetTextShadow(txt_two,Utils.TextShadow,"#FFFFFF");
                SetTextShadow(txt_three,Utils.TextShadow,"#FFFFFF");
                SetTextShadow(txt_four,Utils.TextShadow,"#FFFFFF");
                SetTextShadow(txt_five,Utils.TextShadow,"#FFFFFF");
            }else{
                Ct_one.setBackgroundResource(R.drawable.homevaluebackround);
                cl_two.setBackgroundResource(R.drawable.homevaluebackround);
                cl_three.setBackgroundResource(R.drawable.homevaluebackround);
                cl_four.setBackgroundResource(R.drawable.homevaluebackround);
                cl_five.setBackgroundResource(R.drawable.homevaluebackround);
                txt_one.setBackgroundResource(R.drawable.homevalueroundone);
                txt_two.setBackgroundResource(R.drawable.homevalueroundtwo);
                txt_three.setBackgroundResource(R.drawable.homevalueroundthree);
                txt_four.setBackgroundResource(R.drawable.homevalueroundfour);
                txt_five.setBackgroundResource(R.drawable.homevalueroundfive);
                txt_one.setTextColor(getResources().getColor(R.color.hometxtyellow));
                txt_two.setTextColor(getResources().getColor(R.color.hometxtorange));
                txt_three.setTextColor(getResources().getColor(R.color.hometxtpink));
                txt_four.setTextColor(getResources().getColor(R.color.hometxtlightsky));
                txt_five.setTextColor(getResources().getColor(R.color.homevaluelightgreen));
                SetTextShadow(txt_one,Utils.TextShadow,"#FFFFFF");
                SetTextShadow(txt_two,Utils.TextShadow,"#FFFFFF");
                SetTextShadow(txt_three,Utils.TextShadow,"#FFFFFF");
                SetTextShadow(txt_four,Utils.TextShadow,"#FFFFFF");
                SetTextShadow(txt_five,Utils.TextShadow,"#FFFFFF");
                txt_onename.setTextColor(getResources().getColor(R.color.hometxtyellow));
                txt_twoname.setTextColor(getResources().getColor(R.color.hometxtorange));
                txt_threename.setTextColor(getResources().getColor(R.color.hometxtpink));
                txt_fourname.setTextColor(getResources().getColor(R.color.hometxtlightsky));
                txt_fivename.setTextColor(getResources().getColor(R.color.homevaluelightgreen));
                txt_onevalue.setTextColor(getResources().getColor(R.color.hometxtyellow));
                txt_twovalue.setTextColor(getResources().getColor(R.color.hometxtorange));
                txt_threevalue.setTextColor(getResources().getColor(R.color.hometxtpink));
                txt_fourvalue.setTextColor(getResources().getColor(R.color.hometxtlightsky));
                txt_fivevalue.setTextColor(getResources().getColor(R.color.homevaluelightgreen));
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }catch (ActivityNotFoundException e){
            e.printStackTrace();
        }catch (RuntimeException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Draws a glow with no offset around the text. Color.parseColor throws
     * IllegalArgumentException for a string it cannot read, such as one without a leading "#".
     */
    void SetTextShadow(TextView textView, float radius, String color){
        textView.setShadowLayer(radius, 0, 0, Color.parseColor(color));
    }


    /**
     * Sends one POST with an empty parameter map and handles the reply on Volley's callbacks.
     * Success parses every line into a fresh list, makes it the held list, redraws the cards,
     * saves the list as JSON and schedules the next tick. Error only closes the dialog and
     * reschedules. Exceptions thrown while building or queuing the request are caught here, and no
     * next tick is then posted.
     */
    private void ValueCall() {
        try{
            Log.e(TAG,"valuecall");

            // The editor is taken now, while getActivity is non-null, and used later inside the
            // success callback.
            SharedPreferences.Editor edit = getActivity().getSharedPreferences("AppData", Context.MODE_PRIVATE).edit();

            strRequest = new StringRequest(Request.Method.POST, "http://www.feed-host.example/mt4/hotpairsdata.csv", new Response.Listener<String>() {
                @Override
                public void onResponse(String result) {
                    try {
                        // An empty body skips parsing, drawing and saving, but the dialog is still
                        // dismissed and the next tick is still posted below.
                        if(!result.equals("")) {
                            String[] mstr = result.split("\n");
                            JSONObject jsonObjectone = new JSONObject();
                            Log.e("current "," text : " + mstr.length);
                            homeComparisionValueModelArrayList = new ArrayList<>();
                            // Every line is parsed; split drops the empty piece after a final
                            // newline.
                            for (int i=0;i<mstr.length;i++){
                                // Example line
                                // "H1;GBPJPY;0.5;up;EURJPY;0.4;down;AUDJPY;0.3;up;NZDJPY;0.2;up;GBPUSD;0.1;down"
                                // splits into 16 fields with key "H1". Fields past index 15 are
                                // ignored.
                                String[] innnerstr = mstr[i].split(";");

                                HomeComparisionValueModel valueModel = new HomeComparisionValueModel();
                                // Fields 0 to 15 are read as one key followed by five groups of
                                // pair name, value and direction, so a row is kept only when it
                                // has those 16 fields.
                                if(innnerstr.length > 15){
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
                            // The held list is replaced even when no line parsed, so a body with
                            // no valid rows leaves it empty. A later wheel turn then opens the
                            // loading dialog.
                            offDatahomeComparisionValueModelArrayList = homeComparisionValueModelArrayList;

                            // Repeats the display steps of SetOfflineValues on the freshly parsed
                            // rows, so a change in how a row is shown belongs in both places.
                            for (int j=0;j<homeComparisionValueModelArrayList.size();j++) {

                                if(homeComparisionValueModelArrayList.get(j).getKeyName().equalsIgnoreCase(SpineValue)){

                                    txt_onename.setText(homeComparisionValueModelArrayList.get(j).getValueName1());
                                    txt_onevalue.setText(homeComparisionValueModelArrayList.get(j).getValue1());
                                    txt_twoname.setText(homeComparisionValueModelArrayList.get(j).getValueName2());
                                    txt_twovalue.setText(homeComparisionValueModelArrayList.get(j).getValue2());
                                    txt_threename.setText(homeComparisionValueModelArrayList.get(j).getValueName3());
                                    txt_threevalue.setText(homeComparisionValueModelArrayList.get(j).getValue3());
                                    txt_fourname.setText(homeComparisionValueModelArrayList.get(j).getValueName4());
                                    txt_fourvalue.setText(homeComparisionValueModelArrayList.get(j).getValue4());
                                    txt_fivename.setText(homeComparisionValueModelArrayList.get(j).getValueName5());
                                    txt_fivevalue.setText(homeComparisionValueModelArrayList.get(j).getValue5());

                                    if(homeComparisionValueModelArrayList.get(j).getValuerate1().equalsIgnoreCase("up")){
                                        mImgOnearrow.setImageDrawable(getResources().getDrawable(R.drawable.drop_up));
                                    }else{
                                        mImgOnearrow.setImageDrawable(getResources().getDrawable(R.drawable.drop_down));
                                    }

                                    if(homeComparisionValueModelArrayList.get(j).getValuerate2().equalsIgnoreCase("up")){
                                        mImgTwoarrow.setImageDrawable(getResources().getDrawable(R.drawable.drop_up));
                                    }else{
                                        mImgTwoarrow.setImageDrawable(getResources().getDrawable(R.drawable.drop_down));
                                    }

                                    if(homeComparisionValueModelArrayList.get(j).getValuerate3().equalsIgnoreCase("up")){
                                        mImgThreearrow.setImageDrawable(getResources().getDrawable(R.drawable.drop_up));
                                    }else{
                                        mImgThreearrow.setImageDrawable(getResources().getDrawable(R.drawable.drop_down));
                                    }

                                    if(homeComparisionValueModelArrayList.get(j).getValuerate4().equalsIgnoreCase("up")){
                                        mImgFourarrow.setImageDrawable(getResources().getDrawable(R.drawable.drop_up));
                                    }else{
                                        mImgFourarrow.setImageDrawable(getResources().getDrawable(R.drawable.drop_down));
                                    }

                                    if(homeComparisionValueModelArrayList.get(j).getValuerate5().equalsIgnoreCase("up")){
                                        mImgFivearrow.setImageDrawable(getResources().getDrawable(R.drawable.drop_up));
                                    }else{
                                        mImgFivearrow.setImageDrawable(getResources().getDrawable(R.drawable.drop_down));
                                    }

                                    TrendingTrade = new ArrayList<>();

                                    GetTrenDingTrade(homeComparisionValueModelArrayList.get(j).getValueName1());
                                    GetTrenDingTrade(homeComparisionValueModelArrayList.get(j).getValueName2());
                                    GetTrenDingTrade(homeComparisionValueModelArrayList.get(j).getValueName3());
                                    GetTrenDingTrade(homeComparisionValueModelArrayList.get(j).getValueName4());
                                    GetTrenDingTrade(homeComparisionValueModelArrayList.get(j).getValueName5());

                                    //Create a Set and pass the ArrayList of duplicate items to it
                                    Set<String> uniqueValues = new HashSet<String>(TrendingTrade);

                                    //Create an Arraylist to hold the frequency of every duplicate item
                                    ArrayList<TrendingModel> frequencyList = new ArrayList<TrendingModel>();
                                    TrendingModel trendingModel;

                                    // insert data into frequencyList
                                    for (String key : uniqueValues) {
                                        trendingModel = new TrendingModel();
                                        trendingModel.setName(key);
                                        trendingModel.setCount(Collections.frequency(TrendingTrade, key));
                                        frequencyList.add(trendingModel);

                                    }
                                    SortingValue(frequencyList);

                                }
                            }

                            // Saved only while polling is allowed and the app is in front. An
                            // empty parsed list is saved as well, replacing the earlier rows.
                            if(callRequest && !Utils.isAppIsInBackground(getActivity())) {
                                Gson gson = new Gson();
                                String json = gson.toJson(homeComparisionValueModelArrayList);
                                edit.putString(Utils.HomeValueCall, json);
                                edit.commit();
                            }
                        }

                        if(mProgressDialog.isShowing()){
                            mProgressDialog.dismiss();
                        }


                        // This reschedule keeps the loop going after a successful reply. Each new
                        // request waits for the previous reply plus one second, so requests never
                        // overlap.
                        handler.postDelayed(runnable,1000);

                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse( VolleyError volleyError) {
                    Log.e("current "," text : " + volleyError);
                    // The error path closes the loading dialog and schedules the next attempt the
                    // same way, so a failing feed does not block the screen and is retried every
                    // second for as long as polling runs.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    handler.postDelayed(runnable,1000);


                }
            }){
                // Sends the POST with no form fields.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String>  params = new HashMap<>();
                    return params;
                }
            };
            // The queue is created lazily and reused by every later call until onDestroyView
            // replaces the field.
            if (requestQueueRange == null) {
                requestQueueRange = Volley.newRequestQueue(getActivity());
            }
            requestQueueRange.add(strRequest);

        }catch (NullPointerException e){
            e.printStackTrace();
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }catch (ActivityNotFoundException e){
            e.printStackTrace();
        }catch (RuntimeException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sorts the counts in descending order, logs each code with its count, and sets the trending
     * label from the first entry. Subtracting the counts is sign-correct, since each count is at
     * most ten. Equal counts keep the order in which the HashSet gave them, which is not defined.
     * An empty list makes get(0) throw; that is caught, and the label keeps its old text.
     */
    private void SortingValue(ArrayList<TrendingModel> frequencyList) {
        try{
            //Sort the Arraylist in decreasing order of frequency
            Collections.sort(frequencyList, new Comparator<TrendingModel>() {
                @Override
                public int compare(TrendingModel o1, TrendingModel o2) {
                    int cmp1 = o1.getCount();
                    int cmp2 = o2.getCount();
                    return cmp2 - cmp1;
                }
            });

            //Log every name with its frequency
            for (int j = 0; j < frequencyList.size(); j++) {
                //holds the name and count of the entry
                String value = "";

                //extract the name
                value += frequencyList.get(j).getName();
                value += " : ";

                //extract the frequency.
                value += frequencyList.get(j).getCount();

                Log.e(TAG,"values : " + value);
            }
            String value;
            value = frequencyList.get(0).getName();
            // In the example from SetOfflineValues the label reads "JPY" followed by the trending
            // string resource.
            value +=" " + getActivity().getResources().getString(R.string.trending);
            txt_mostfrequent.setText(value);
        }catch (NullPointerException e){
            e.printStackTrace();
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }catch (ActivityNotFoundException e){
            e.printStackTrace();
        }catch (RuntimeException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Splits a pair name into its first three and next three characters, so "GBPJPY" adds "GBP"
     * then "JPY". Names shorter than six characters throw in substring before either add, so
     * nothing is added; names longer than six use only the first six characters.
     */
    private void GetTrenDingTrade(String valueName1) {
        try{
            String SaperatteStrings = valueName1.substring(0,3);
            String SaperatteString = valueName1.substring(3,6);

            TrendingTrade.add(SaperatteStrings);
            TrendingTrade.add(SaperatteString);

            Log.e("current " + SaperatteString, " SaperatteStrings : " + SaperatteStrings);

        }catch (NullPointerException e){
            e.printStackTrace();
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }catch (ActivityNotFoundException e){
            e.printStackTrace();
        }catch (RuntimeException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Maps a timeframe key to a pair of bounds 20 apart, each block starting 22 after the previous
     * one. "H1" gives 88 and 108, "M" gives 176 and 196, and an unknown key leaves both fields as
     * they were.
     */
    private void SetValueposition(String spineValue) {
        if(spineValue.equals("M1")){
            StartPostion = 0;
            EndPosition = 20;
        }
        else if(spineValue.equals("M5")){
            StartPostion = 22;
            EndPosition = 42;
        }
        else if(spineValue.equals("M15")){
            StartPostion = 44;
            EndPosition = 64;
        }
        else if(spineValue.equals("M30")){
            StartPostion = 66;
            EndPosition = 86;
        }
        else if(spineValue.equals("H1")){
            StartPostion = 88;
            EndPosition = 108;
        }
        else if(spineValue.equals("H4")){
            StartPostion = 110;
            EndPosition = 130;
        }
        else if(spineValue.equals("D")){
            StartPostion = 132;
            EndPosition = 152;
        }
        else if(spineValue.equals("W")){
            StartPostion = 154;
            EndPosition = 174;
        }
        else if(spineValue.equals("M")){
            StartPostion = 176;
            EndPosition = 196;
        }
    }

    /**
     * Forwards the Uri to the host activity when it is attached, and does nothing after onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException naming the context, so every host must implement the
        // listener.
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


    @Override
    public void onPause() {
        super.onPause();
        // The poll runnable keeps ticking once a second, but sends no requests and the wheel saves
        // no choices until onResume sets the flag again.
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
        // Hands the handler, its runnable, the last request and the queue to Utils.StopPolling.
        // The field keeps what it returns, and a later ValueCall builds a new queue only when that
        // is null.
        requestQueueRange = Utils.StopPolling(handler, runnable, strRequest, requestQueueRange);
    }

    @Override
    public void onItemSelected(CursorWheelLayout parent, View view, int pos) {
        Toast.makeText(getActivity(), "Top Menu click position:" + pos,
                Toast.LENGTH_SHORT).show();
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the Uri passed to onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }
}
