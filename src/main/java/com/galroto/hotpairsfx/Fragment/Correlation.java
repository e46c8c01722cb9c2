/*
 * Shows a correlation table for eight fixed symbols around a rotating selector wheel: the selected
 * symbol picks one row of the table, and five name/value label pairs show the five highest numeric
 * entries of that row. The table is restored from shared preferences when the view is created,
 * then refreshed by a one-second poll that posts a request, splits the text answer into eight
 * lines of name/value pairs, sorts each line through SortingValue and stores the result back as
 * JSON. SpineValue and PositionSpine hold the current selection and are read by both the wheel
 * listener and the network callback, while offDatacorrelationValueModelArrayList is the table that
 * SetOfflineValues reads. callRequest, set on resume and cleared on pause, gates the poll and
 * every write to preferences. Screen-size rules in onCreateView give the wheel, its backdrop and
 * the label boxes fixed pixel sizes.
 */
package com.galroto.hotpairsfx.Fragment;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import com.dd.ShadowLayout;
import com.galroto.hotpairsfx.CircleView.ImageData;
import com.galroto.hotpairsfx.CircleView.MenuItemData;
import com.galroto.hotpairsfx.CircleView.CursorWheelLayout;
import com.galroto.hotpairsfx.CurvedTextView.SimpleImageAdapter;
import com.galroto.hotpairsfx.Model.CorrelationModel;
import com.galroto.hotpairsfx.R;
import com.galroto.hotpairsfx.Utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopeer.shadow.ShadowView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The host activity must implement OnFragmentInteractionListener, or onAttach throws.
 */
public class Correlation extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "CorrelationFragment";

    /**
     * runnable is one poll step and handler runs it; a successor is posted directly when no
     * request is sent, and otherwise by the response or error listener once the request finishes.
     */
    Runnable runnable;
    Handler handler;
    /**
     * True from onCreateView or onResume until onPause; while false, the poll only reschedules
     * itself, and neither wheel selections nor fetched tables are written to preferences.
     */
    Boolean callRequest=false;
    SharedPreferences pref;
    SharedPreferences.Editor editor;



    ConstraintLayout cnt_rightCircle, cnt_back;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    TextView txt_CORone, txt_CORtwo, txt_CORthree, txt_CORfour, txt_CORfive;

    ProgressDialog mProgressDialog;
    CursorWheelLayout mCircleMenuOne;

    RequestQueue requestQueueRange;
    StringRequest strRequest;

    /**
     * Table built from the current response, one sorted list per input line as appended by
     * SortingValue; it becomes the shown and stored table once all eight lines are parsed.
     */
    ArrayList<ArrayList<CorrelationModel>> correlationModels1;
    /**
     * Scratch list for the line being parsed; it is replaced with a new list after each
     * SortingValue call, so the list already appended to correlationModels1 is never refilled.
     */
    ArrayList<CorrelationModel> correlationModels;
    CorrelationModel correlationModel;
    ArrayList<CorrelationModel> correlationValueModelArrayList;
    /**
     * Last known table, from preferences or the latest parsed response; each inner list starts
     * with the entry whose value is a symbol, followed by numeric entries in descending order,
     * which is the layout SetOfflineValues reads.
     */
    ArrayList<ArrayList<CorrelationModel>> offDatacorrelationValueModelArrayList;
    /**
     * Selected symbol, restored from preferences with EURUSD as default; PositionSpine is its
     * wheel index with default 0, and both change together on every wheel selection.
     */
    String SpineValue;
    int PositionSpine;
    int StartPostion;
    int EndPosition;
    TextView txt_CORvalueOne, txt_CORvaluetwo, txt_CORvaluethree, txt_CORvaluefour, txt_CORvaluefive;

    TextView txt_CORvaluenameOne, txt_CORvaluenametwo, txt_CORvaluenamethree, txt_CORvaluenamefour, txt_CORvaluenamefive;

    ImageView img_back;

    /**
     * Holds the same eight symbols as res; SortingValue checks membership in it, case-sensitively,
     * to give symbol-valued entries the rank 999.
     */
    ArrayList<String> resList;
    String[] res;

    ShadowView shadow_view;
    ShadowLayout shadow_viewcenter;

    LinearLayout ll_center;

    public Correlation() {

    }

    /**
     * The Bundle is never attached, so getArguments() is null for instances made here and mParam1
     * and mParam2 stay null.
     */
    public static Correlation newInstance() {
        Correlation fragment = new Correlation();
        Bundle args = new Bundle();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_correlation, container, false);
        try{
        // Built before anything else because SetOfflineValues, run later in this method, shows it
        // when the stored table is empty; being non-cancelable, it stays up until a response or
        // error listener dismisses it.
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage("loading...");
        mProgressDialog.setCancelable(false);

        shadow_view = view.findViewById(R.id.shadow_view);
        shadow_viewcenter = view.findViewById(R.id.shadow_viewcenter);

        ll_center = view.findViewById(R.id.ll_center);
        img_back = view.findViewById(R.id.img_back);
        cnt_back = view.findViewById(R.id.cnt_back);


        txt_CORone = view.findViewById(R.id.txt_CORone);
        txt_CORtwo = view.findViewById(R.id.txt_CORtwo);
        txt_CORthree = view.findViewById(R.id.txt_CORthree);
        txt_CORfour = view.findViewById(R.id.txt_CORfour);
        txt_CORfive = view.findViewById(R.id.txt_CORfive);

        txt_CORvaluenameOne = view.findViewById(R.id.txt_CORvaluenameOne);
        txt_CORvaluenametwo = view.findViewById(R.id.txt_CORvaluenametwo);
        txt_CORvaluenamethree = view.findViewById(R.id.txt_CORvaluenamethree);
        txt_CORvaluenamefour = view.findViewById(R.id.txt_CORvaluenamefour);
        txt_CORvaluenamefive = view.findViewById(R.id.txt_CORvaluenamefive);

        txt_CORvalueOne = view.findViewById(R.id.txt_CORvalueOne);
        txt_CORvaluetwo = view.findViewById(R.id.txt_CORvaluetwo);
        txt_CORvaluethree = view.findViewById(R.id.txt_CORvaluethree);
        txt_CORvaluefour = view.findViewById(R.id.txt_CORvaluefour);
        txt_CORvaluefive = view.findViewById(R.id.txt_CORvaluefive);

        // Runs after the label boxes and img_back are found, since it styles those views.
        SetAppMode();
        callRequest=true;

        // Both arrays list the symbols in wheel order: wheel position i selects valuesRes[i], and
        // the drawable map below is looked up by the same names, so adding a symbol means
        // extending both arrays and that map together.
        res = new String[]{"EURUSD", "GBPUSD", "USDJPY", "USDCHF", "USDCAD", "AUDUSD", "NZDUSD", "GOLD"};
        final String[] valuesRes = new String[]{"EURUSD", "GBPUSD", "USDJPY", "USDCHF", "USDCAD", "AUDUSD", "NZDUSD", "GOLD"};
        List<MenuItemData> itemData = new ArrayList<>();
        resList = new ArrayList<>();
        for (int i = 0; i < res.length; i++) {
            itemData.add(new MenuItemData(res[i]));
            resList.add(res[i]);
        }

        // Pixel width of the default display; every size and margin set further down is a
        // percentage of it.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        cnt_rightCircle = view.findViewById(R.id.cnt_rightCircle);


        Map<String, Integer> data = new HashMap<>();

        data.put("EURUSD", R.drawable.eurusd);
        data.put("GBPUSD", R.drawable.gbpusd);
        data.put("USDCHF", R.drawable.usdchf);
        data.put("USDCAD", R.drawable.usdcad);
        data.put("USDJPY", R.drawable.usdjpy);
        data.put("AUDUSD", R.drawable.audusd);
        data.put("NZDUSD", R.drawable.nzdusd);
        data.put("GOLD", R.drawable.gold);


        mCircleMenuOne =  view.findViewById(R.id.circlemenuone);

        List<ImageData> imageData = new ArrayList<>();
        for (int i = 0; i < res.length; i++) {
            imageData.add(new ImageData(data.get(res[i]), res[i]));
        }
        SimpleImageAdapter adapter = new SimpleImageAdapter(getActivity(), imageData);
        mCircleMenuOne.setAdapter(adapter);

        // editor and pref point at the same private AppData file, so values committed through
        // editor are what pref returns on the next view creation.
        editor = getActivity().getSharedPreferences("AppData", Context.MODE_PRIVATE).edit();
        pref = getActivity().getSharedPreferences("AppData", Context.MODE_PRIVATE);
        SpineValue = pref.getString(Utils.CorrelationSpineValue, "EURUSD");

        // When no table JSON has been stored, the list stays empty, which makes SetOfflineValues
        // show the loading dialog and makes the offline branch of the poll show a toast.
        Gson gson = new Gson();
        String json = pref.getString(Utils.CorrelationValueCall, null);

        offDatacorrelationValueModelArrayList = new ArrayList<>();
        if (json != null) {
            offDatacorrelationValueModelArrayList = gson.fromJson(json, new TypeToken<ArrayList<ArrayList<CorrelationModel>>>() {
            }.getType());
            Log.e(TAG, "valueselected" + offDatacorrelationValueModelArrayList.size());
        }


        // The restored index and symbol were saved together, so the wheel position and the labels
        // filled by SetOfflineValues agree on the same symbol.
        PositionSpine = pref.getInt(Utils.CorrelationSpinePosition, 0);

        mCircleMenuOne.setSelection(PositionSpine, true);

        SetOfflineValues();

        mCircleMenuOne.setOnMenuSelectedListener(new CursorWheelLayout.OnMenuSelectedListener() {
            @Override
            public void onItemSelected(CursorWheelLayout parent, View view, int pos) {
                // The labels refresh at once from the cached table without waiting for the
                // network; commit writes synchronously, and only while the fragment is resumed and
                // the app is in the foreground.
                SpineValue = valuesRes[pos];
                PositionSpine = pos;

                SetOfflineValues();


                if (callRequest&&!Utils.isAppIsInBackground(getActivity())) {
                    editor.putString(Utils.CorrelationSpineValue, SpineValue);
                    editor.putInt(Utils.CorrelationSpinePosition, PositionSpine);
                    editor.commit();

                }
            }
        });

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widths = metrics.widthPixels;
        int heights = metrics.heightPixels;
        float densitys = metrics.density;

        // Smallest screen side in dp; for example 1200x1920 pixels at density 1.5 gives min(800,
        // 1280) = 800, which takes the large-tablet branch below.
        float smallestWidth = Math.min(widths / densitys, heights / densitys);
        Log.e(TAG, "smallestWidth" + smallestWidth);


         // Phones, as decided by Utils.isTablet, always take this branch whatever their
         // smallestWidth; only tablets are split at 720 dp. Integer arithmetic truncates: width
         // 1080 gives label boxes of 1080*13/100 = 140, a wheel of 1080, a shadow and right circle
         // of 1188 and a centre of 756.
         if (!Utils.isTablet(getActivity())) {
                int boxWidth = (width * 13) / 100;

                Utils.SetLayoutWidthHeight(txt_CORone,boxWidth,boxWidth);
                Utils.SetLayoutWidthHeight(txt_CORtwo,boxWidth,boxWidth);
                Utils.SetLayoutWidthHeight(txt_CORthree,boxWidth,boxWidth);
                Utils.SetLayoutWidthHeight(txt_CORfour,boxWidth,boxWidth);
                Utils.SetLayoutWidthHeight(txt_CORfive,boxWidth,boxWidth);

                Utils.SetLayoutWidthHeight(mCircleMenuOne,(width * 100) / 100,(width * 100) / 100);
                Utils.SetLayoutWidthHeight(shadow_view,(width * 110) / 100,(width * 110) / 100);
                Utils.SetLayoutWidthHeight(cnt_rightCircle,(width * 110) / 100,(width * 110) / 100);
                Utils.SetLayoutWidthHeight(ll_center,(width * 70) / 100,(width * 70) / 100);


                // Computed in double so the half percent is kept: width 1080 gives 1247.4, cast
                // down to 1247, while the back image width is 1080*74/100 = 799.
                double temp = width;
                temp = (temp *115.5) / 100;
                int height1 = (int) temp;

                Utils.SetLayoutWidthHeight(cnt_back,(width * 74) / 100,height1);
                Utils.SetLayoutWidthHeight(img_back,(width * 74) / 100,height1);


                // A left margin of half the screen width shifts the 110%-wide circle container
                // right; for width 1080 the margin is 540.
                ConstraintLayout.LayoutParams marginParams = (ConstraintLayout.LayoutParams) cnt_rightCircle.getLayoutParams();
                marginParams.setMargins((width * 50) / 100, 0, 0, 0);
                cnt_rightCircle.setLayoutParams(marginParams);

            } else if (smallestWidth > 720) {
                // Large tablets leave the label boxes at their layout size, use a 90% wheel, 100%
                // shadow and container and a 65% centre, and add a 14% left margin to the back
                // container.
                int heighttext = (int) getResources().getDimension(R.dimen._30dp);



                Utils.SetLayoutWidthHeight(mCircleMenuOne,(width * 90) / 100,(width * 90) / 100);
                Utils.SetLayoutWidthHeight(shadow_view,(width * 100) / 100,(width * 100) / 100);
                Utils.SetLayoutWidthHeight(cnt_rightCircle,(width * 100) / 100,(width * 100) / 100);

                Utils.SetLayoutWidthHeight(ll_center,(width * 65) / 100,(width * 65) / 100);


                double temp = width;
                temp = (temp *115.5) / 100;
                int height1 = (int) temp;

                Utils.SetLayoutWidthHeight(cnt_back,(width * 74) / 100,height1);
                Utils.SetLayoutWidthHeight(img_back,(width * 74) / 100,height1);

                ConstraintLayout.LayoutParams marginParams = (ConstraintLayout.LayoutParams) cnt_rightCircle.getLayoutParams();
                marginParams.setMargins((width * 50) / 100, 0, 0, 0);
                cnt_rightCircle.setLayoutParams(marginParams);

                ConstraintLayout.LayoutParams marginParams1 = (ConstraintLayout.LayoutParams) cnt_back.getLayoutParams();
                marginParams1.setMargins((width * 14) / 100, 0, 0, 0);
                cnt_back.setLayoutParams(marginParams1);

            } else {
                // Other tablets size the label boxes from the _37dp dimension, already converted
                // to pixels by getDimension, and use a 60% margin for the right circle and 12% for
                // the back container.
                int heightang = (int) getResources().getDimension(R.dimen._37dp);


                Utils.SetLayoutWidthHeight(txt_CORone,heightang,heightang);
                Utils.SetLayoutWidthHeight(txt_CORtwo,heightang,heightang);
                Utils.SetLayoutWidthHeight(txt_CORthree,heightang,heightang);
                Utils.SetLayoutWidthHeight(txt_CORfour,heightang,heightang);
                Utils.SetLayoutWidthHeight(txt_CORfive,heightang,heightang);

                Utils.SetLayoutWidthHeight(mCircleMenuOne,(width * 100) / 100,(width * 100) / 100);
                Utils.SetLayoutWidthHeight(shadow_view,(width * 110) / 100,(width * 110) / 100);
                Utils.SetLayoutWidthHeight(cnt_rightCircle,(width * 110) / 100,(width * 110) / 100);
                Utils.SetLayoutWidthHeight(ll_center,(width * 75) / 100,(width * 75) / 100);

                double temp = width;
                temp = (temp *115.5) / 100;
                int height1 = (int) temp;

                Utils.SetLayoutWidthHeight(cnt_back,(width * 74) / 100,height1);
                Utils.SetLayoutWidthHeight(img_back,(width * 74) / 100,height1);

                ConstraintLayout.LayoutParams marginParams = (ConstraintLayout.LayoutParams) cnt_rightCircle.getLayoutParams();
                marginParams.setMargins((width * 60) / 100, 0, 0, 0);
                cnt_rightCircle.setLayoutParams(marginParams);

                ((ConstraintLayout.LayoutParams) cnt_back.getLayoutParams()).setMargins((width * 12) / 100, 0, 0, 0);

            }

            // The handler is created in onCreateView, so the runnable runs on the main thread, and
            // Volley delivers its listeners there as well; the shared fields are therefore touched
            // from one thread only.
            handler = new Handler();
            runnable = new Runnable() {
                public void run() {

                    // When a request is sent, this step posts nothing itself; the next step is
                    // posted by the response or error listener, so a new request is not sent until
                    // the previous one has answered or failed.
                    if (callRequest&&!Utils.isAppIsInBackground(getActivity())) {
                        if (isNetworkAvailable(getActivity())) {
                            ValueCall();
                        } else {


                            // The toast appears only when no table is stored; a restored table
                            // suppresses it. The runnable is re-posted either way.
                            if (offDatacorrelationValueModelArrayList.isEmpty()) {

                                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.internetcheck), Toast.LENGTH_SHORT).show();
                            }
                            handler.postDelayed(runnable, 1000);
                        }
                    } else {
                        handler.postDelayed(runnable, 1000);
                    }
                }
            };

            // First poll one second after view creation; before that, the labels show only cached
            // values.
            handler.postDelayed(runnable, 1000);
        }catch (NullPointerException e){e.printStackTrace();}catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }  catch (IllegalStateException e) {
            e.printStackTrace();
        }  catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Returns true only when an active network exists and reports itself connected; a missing
     * service or any exception gives false, which the poll treats as offline.
     */
    private boolean isNetworkAvailable(Context ctx) {
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }   catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables polling work and preference writes that onPause switched off; the handler
        // loop itself kept running while paused.
        callRequest=true;

    }

    /**
     * Three outcomes: a non-empty table fills the labels from the row for SpineValue, an empty
     * table shows the loading dialog, and a null table shows placeholder labels.
     */
    private void SetOfflineValues() {
        try {
            if (offDatacorrelationValueModelArrayList != null) {
                if (offDatacorrelationValueModelArrayList.size() != 0) {


                    for (int i = 0; i < offDatacorrelationValueModelArrayList.size(); i++) {

                        // A row matches when its first entry's value equals SpineValue, ignoring
                        // case. For a line A;EURUSD;B;0.5;C;0.9 sorted by SortingValue to
                        // (A,EURUSD),(C,0.9),(B,0.5), the row is picked for EURUSD. With no match
                        // the labels keep their text, and if several rows match, the last one
                        // wins.
                        if (SpineValue.equalsIgnoreCase(offDatacorrelationValueModelArrayList.get(i).get(0).getValue1())) {
                            // Labels are set one after another, so a matched row with fewer than
                            // six entries, or a value that is not a number, throws partway through
                            // and leaves the earlier labels already updated.
                            txt_CORvaluenameOne.setText(offDatacorrelationValueModelArrayList.get(i).get(1).getValueName1());

                            // Two decimals with grouping, for example 0.8567 becomes 0.86;
                            // separators follow the default locale because no locale is passed.
                            txt_CORvalueOne.setText(String.format("%,.2f", Double.parseDouble(offDatacorrelationValueModelArrayList.get(i).get(1).getValue1())));

                            txt_CORvaluenametwo.setText(offDatacorrelationValueModelArrayList.get(i).get(2).getValueName1());

                            txt_CORvaluetwo.setText(String.format("%,.2f", Double.parseDouble(offDatacorrelationValueModelArrayList.get(i).get(2).getValue1())));

                            txt_CORvaluenamethree.setText(offDatacorrelationValueModelArrayList.get(i).get(3).getValueName1());

                            txt_CORvaluethree.setText(String.format("%,.2f", Double.parseDouble(offDatacorrelationValueModelArrayList.get(i).get(3).getValue1())));

                            txt_CORvaluenamefour.setText(offDatacorrelationValueModelArrayList.get(i).get(4).getValueName1());

                            txt_CORvaluefour.setText(String.format("%,.2f", Double.parseDouble(offDatacorrelationValueModelArrayList.get(i).get(4).getValue1())));

                            txt_CORvaluenamefive.setText(offDatacorrelationValueModelArrayList.get(i).get(5).getValueName1());

                            txt_CORvaluefive.setText(String.format("%,.2f", Double.parseDouble(offDatacorrelationValueModelArrayList.get(i).get(5).getValue1())));
                        }

                    }
                    Log.e(TAG, "elsenot");
                } else {
                    Log.e(TAG, "else");
                    // The dialog stays up until the first response or error listener dismisses it.
                    mProgressDialog.show();
                }

            } else {
                Log.e(TAG, "elsemore");
                // Placeholder labels all show the same name and zero, formatted the same way as
                // real values.
                txt_CORvaluenameOne.setText("GBPUSD");
                txt_CORvalueOne.setText(String.format("%,.2f", 0.00));
                txt_CORvaluenametwo.setText("GBPUSD");
                txt_CORvaluetwo.setText(String.format("%,.2f", 0.00));
                txt_CORvaluenamethree.setText("GBPUSD");
                txt_CORvaluethree.setText(String.format("%,.2f", 0.00));
                txt_CORvaluenamefour.setText("GBPUSD");
                txt_CORvaluefour.setText(String.format("%,.2f", 0.00));
                txt_CORvaluenamefive.setText("GBPUSD");
                txt_CORvaluefive.setText(String.format("%,.2f", 0.00));
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }  catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one request and handles its answer on the main thread; parsing, display, storing and
     * the rescheduling of the poll all happen inside the listeners below.
     */
    private void ValueCall() {
        try {
            Log.e(TAG, "valuecall");

            // Captures the selection at send time so the response can tell whether the wheel moved
            // while the request was in flight.
            final String urlvalue = SpineValue;
            strRequest = new StringRequest(Request.Method.POST, "http://www.data.example/mt4/correlation.csv", new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    try {

                        // An empty answer skips all parsing and storing, but the dialog dismissal
                        // and the rescheduling after the try still run.
                        if (!response.equals("")) {
                            // String.split drops trailing empty strings, so blank lines at the end
                            // of the answer do not count toward the eight lines read below.
                            String[] sb = response.split("\n");
                            JSONObject jsonObject = new JSONObject();
                            Log.e("current ", " text : " + sb.length);


                            correlationValueModelArrayList = new ArrayList<>();


                            // Lines 0 to 7 are parsed positionally, one per symbol. A response
                            // with fewer than eight lines throws on the missing index. That
                            // exception is caught below, and the next poll is still scheduled.
                            String[] splitedData = sb[0].split(";");
                            Log.e("current ", " RowData2 : " + splitedData.length);

                            correlationModels1 = new ArrayList<ArrayList<CorrelationModel>>();
                            correlationModels = new ArrayList<>();
                            // Fields are read in name/value pairs: A;EURUSD;B;0.5;C;0.9 has six
                            // fields, so i takes 0, 2 and 4 and yields three entries; with seven
                            // fields the last one has no partner and is ignored.
                            for (int i = 0; i < splitedData.length-1; i=i+2) {

                                // A line with two or fewer fields produces no entries, and
                                // SortingValue skips the empty list.
                                if (splitedData.length > 2) {
                                    Log.e(TAG, "data : " + splitedData[i] + " : " + splitedData[i + 1]);
                                    correlationModel = new CorrelationModel();
                                    correlationModel.setValueName1(splitedData[i]);
                                    correlationModel.setValue1(splitedData[i + 1]);
                                    correlationModels.add(correlationModel);
                                }
                            }

                            // SortingValue appends this list to correlationModels1, so a fresh
                            // list is created before the next line is parsed.
                            SortingValue(correlationModels);
                            correlationModels = new ArrayList<CorrelationModel>();

                            // Lines one to seven repeat the same pair parsing and sorting, each
                            // into a new list.
                            String[] splitedDataone = sb[1].split(";");
                            Log.e("current ", " RowData3 : " + splitedDataone.length);
                            for (int i = 0; i < splitedDataone.length-1; i = i + 2) {
                                if (splitedDataone.length > 2) {
                                    Log.e(TAG, "data : " + splitedDataone[i] + " : " + splitedDataone[i + 1]);
                                    correlationModel = new CorrelationModel();
                                    correlationModel.setValueName1(splitedDataone[i]);
                                    correlationModel.setValue1(splitedDataone[i + 1]);
                                    correlationModels.add(correlationModel);
                                }
                            }
                            SortingValue(correlationModels);

                            correlationModels = new ArrayList<CorrelationModel>();
                            String[] splitedDatatwo = sb[2].split(";");
                            Log.e("current ", " RowData4 : " + splitedDatatwo.length);
                            for (int i = 0; i < splitedDatatwo.length-1; i = i + 2) {
                                if (splitedDatatwo.length > 2) {
                                    Log.e(TAG, "data : " + splitedDatatwo[i]);
                                    Log.e(TAG, "data : " + splitedDatatwo[i + 1]);
                                    correlationModel = new CorrelationModel();
                                    correlationModel.setValueName1(splitedDatatwo[i]);
                                    correlationModel.setValue1(splitedDatatwo[i + 1]);
                                    correlationModels.add(correlationModel);
                                }
                            }
                            SortingValue(correlationModels);

                            correlationModels = new ArrayList<CorrelationModel>();
                            String[] splitedDatathree = sb[3].split(";");
                            Log.e("current ", " RowData5 : " + splitedDatathree.length);
                            for (int i = 0; i < splitedDatathree.length-1; i = i + 2) {
                                if (splitedDatathree.length > 2) {
                                    Log.e(TAG, "data : " + splitedDatathree[i]);
                                    Log.e(TAG, "data : " + splitedDatathree[i + 1]);
                                    correlationModel = new CorrelationModel();
                                    correlationModel.setValueName1(splitedDatathree[i]);
                                    correlationModel.setValue1(splitedDatathree[i + 1]);
                                    correlationModels.add(correlationModel);
                                }
                            }
                            SortingValue(correlationModels);

                            correlationModels = new ArrayList<CorrelationModel>();
                            String[] splitedDatafour = sb[4].split(";");
                            Log.e("current ", " RowData6 : " + splitedDatafour.length);
                            for (int i = 0; i < splitedDatafour.length-1; i = i + 2) {
                                if (splitedDatafour.length > 2) {
                                    Log.e(TAG, "data : " + splitedDatafour[i]);
                                    Log.e(TAG, "data : " + splitedDatafour[i + 1]);
                                    correlationModel = new CorrelationModel();
                                    correlationModel.setValueName1(splitedDatafour[i]);
                                    correlationModel.setValue1(splitedDatafour[i + 1]);
                                    correlationModels.add(correlationModel);
                                }
                            }
                            SortingValue(correlationModels);

                            correlationModels = new ArrayList<CorrelationModel>();
                            String[] splitedDatafive = sb[5].split(";");
                            Log.e("current ", " RowData7 : " + splitedDatafive.length);
                            for (int i = 0; i < splitedDatafive.length-1; i = i + 2) {
                                if (splitedDatafive.length > 2) {
                                    Log.e(TAG, "data : " + splitedDatafive[i]);
                                    Log.e(TAG, "data : " + splitedDatafive[i + 1]);
                                    correlationModel = new CorrelationModel();
                                    correlationModel.setValueName1(splitedDatafive[i]);
                                    correlationModel.setValue1(splitedDatafive[i + 1]);
                                    correlationModels.add(correlationModel);
                                }
                            }
                            SortingValue(correlationModels);

                            correlationModels = new ArrayList<CorrelationModel>();
                            String[] splitedDatasix = sb[6].split(";");
                            Log.e("current ", " RowData8 : " + splitedDatasix.length);
                            for (int i = 0; i < splitedDatasix.length-1; i = i + 2) {
                                if (splitedDatasix.length > 2) {
                                    Log.e(TAG, "data : " + splitedDatasix[i]);
                                    correlationModel = new CorrelationModel();
                                    correlationModel.setValueName1(splitedDatasix[i]);
                                    correlationModel.setValue1(splitedDatasix[i + 1]);
                                    Log.e(TAG, "data : " + splitedDatasix[i + 1]);
                                    correlationModels.add(correlationModel);
                                }
                            }
                            SortingValue(correlationModels);

                            correlationModels = new ArrayList<CorrelationModel>();
                            String[] splitedDataseven = sb[7].split(";");
                            Log.e("current ", " RowData9 : " + splitedDataseven.length);
                            for (int i = 0; i < splitedDataseven.length-1; i = i + 2) {
                                if (splitedDataseven.length > 2) {

                                    correlationModel = new CorrelationModel();
                                    correlationModel.setValueName1(splitedDataseven[i]);
                                    correlationModel.setValue1(splitedDataseven[i + 1]);
                                    Log.e(TAG, "data : " + splitedDataseven[i]);
                                    Log.e(TAG, "data : " + splitedDataseven[i + 1]);
                                    correlationModels.add(correlationModel);
                                }
                            }
                            SortingValue(correlationModels);
                            Log.e("current ", " text : " + correlationModels1.size());
                            Log.e("current ", " text : " + correlationModels.size());
                            // The parsed table replaces the in-memory one even when the selection
                            // changed meanwhile, so a later wheel move shows the new values
                            // through SetOfflineValues.
                            offDatacorrelationValueModelArrayList = correlationModels1;

                            if (sb != null) {

                                if (callRequest&&!Utils.isAppIsInBackground(getActivity())) {


                                  }
                                // Labels are updated only when the selection is the same as when
                                // the request was sent; the matching and formatting follow the
                                // same rules as SetOfflineValues.
                                if (urlvalue.equalsIgnoreCase(SpineValue)) {
                                    Log.e(TAG, "SpineValue : " + SpineValue);
                                    for (int i = 0; i < correlationModels1.size(); i++) {
                                        Log.e(TAG, "urlvalue : " + urlvalue);
                                        Log.e(TAG, "getValue1 : " + correlationModels1.get(i).size());
                                        Log.e(TAG, "getValue1 : " + correlationModels1.get(i).get(0).getValue1());
                                        Log.e(TAG, "getValueName1 : " + correlationModels1.get(i).get(0).getValueName1());
                                        if (SpineValue.equalsIgnoreCase(correlationModels1.get(i).get(0).getValue1())) {
                                            txt_CORvaluenameOne.setText(correlationModels1.get(i).get(1).getValueName1());
                                            txt_CORvalueOne.setText(String.format("%,.2f", Double.parseDouble(correlationModels1.get(i).get(1).getValue1())));
                                            txt_CORvaluenametwo.setText(correlationModels1.get(i).get(2).getValueName1());
                                            txt_CORvaluetwo.setText(String.format("%,.2f", Double.parseDouble(correlationModels1.get(i).get(2).getValue1())));
                                            txt_CORvaluenamethree.setText(correlationModels1.get(i).get(3).getValueName1());
                                            txt_CORvaluethree.setText(String.format("%,.2f", Double.parseDouble(correlationModels1.get(i).get(3).getValue1())));
                                            txt_CORvaluenamefour.setText(correlationModels1.get(i).get(4).getValueName1());
                                            txt_CORvaluefour.setText(String.format("%,.2f", Double.parseDouble(correlationModels1.get(i).get(4).getValue1())));
                                            txt_CORvaluenamefive.setText(correlationModels1.get(i).get(5).getValueName1());
                                            txt_CORvaluefive.setText(String.format("%,.2f", Double.parseDouble(correlationModels1.get(i).get(5).getValue1())));
                                        }
                                    }

                                }

                                // Table and selection are persisted only while resumed and in the
                                // foreground; otherwise the new table is kept in memory only and
                                // is lost when the view is recreated.
                                if (callRequest&&!Utils.isAppIsInBackground(getActivity())) {


                                    Gson gson = new Gson();
                                    String json = gson.toJson(correlationModels1);
                                    editor.putString(Utils.CorrelationValueCall, json);
                                    editor.putString(Utils.CorrelationSpineValue, SpineValue);
                                    editor.putInt(Utils.CorrelationSpinePosition, PositionSpine);
                                    editor.commit();
                                    Log.e("current ", " text_jsonObjectStored : ");

                                }
                            }
                        }

                    }
                    catch (NullPointerException e){e.printStackTrace();}
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The dialog is dismissed before re-posting after every answer, even one that
                    // could not be parsed, so the one shown for an empty cache closes after the
                    // first response and polling goes on.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    handler.postDelayed(runnable, 1000);

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError e) {
                    Log.e("current ", " text : " + e);

                    // Errors close the loading dialog and re-arm the loop after one second, so
                    // polling continues after network failures.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    handler.postDelayed(runnable, 1000);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();

                    return params;
                }
            };

            // The queue is created on the first request and reused by every later poll until
            // onDestroyView replaces it with the value Utils.StopPolling returns.
            if (requestQueueRange == null) {
                requestQueueRange = Volley.newRequestQueue(getActivity());
            }
            requestQueueRange.add(strRequest);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }  catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts one line's entries in descending numeric order and appends the list to
     * correlationModels1 unless it is empty. Entries whose value is a known symbol rank as 999, so
     * they come first.
     */
    private void SortingValue(ArrayList<CorrelationModel> correlationModels) {
        try {

            Collections.sort(correlationModels, new Comparator<CorrelationModel>() {
                @Override
                public int compare(CorrelationModel o1, CorrelationModel o2) {
                    // A value that is neither a listed symbol nor a number makes parseDouble throw
                    // NumberFormatException; that is caught below and the line is never appended,
                    // so later lines shift up one place, which the display tolerates because it
                    // matches rows by symbol, not by position.
                    Double d1 = (resList.contains(o1.getValue1())) ? 999 : Double.parseDouble(o1.getValue1());
                    Double d2 = (resList.contains(o2.getValue1())) ? 999 : Double.parseDouble(o2.getValue1());
                    return Double.compare(d1, d2);
                }
            });
            // Reversing the ascending sort yields descending order; because the sort is stable,
            // entries with equal values end up in reverse of their input order.
            Collections.reverse(correlationModels);
            for (int j = 0; j < correlationModels.size(); j++) {
                Log.e(TAG, "datasorted : " + correlationModels.get(j).getValueName1() + " : " + correlationModels.get(j).getValue1());
            }
            if (correlationModels.size() != 0) {
                correlationModels1.add(correlationModels);
            }
        }catch (NullPointerException e){e.printStackTrace();}catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }  catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Utils.DarkMode is read only here, at view creation, so a change of mode shows up in the
     * background image only after the view is recreated.
     */
    private void SetAppMode() {
        try {
            // A white shadow with zero offset draws an even glow around each label box's text.
            SetTextShadow(txt_CORone, Utils.TextShadow, "#FFFFFF");
            SetTextShadow(txt_CORtwo, Utils.TextShadow, "#FFFFFF");
            SetTextShadow(txt_CORthree, Utils.TextShadow, "#FFFFFF");
            SetTextShadow(txt_CORfour, Utils.TextShadow, "#FFFFFF");
            SetTextShadow(txt_CORfive, Utils.TextShadow, "#FFFFFF");

            if (Utils.DarkMode == true) {
                img_back.setImageDrawable(getResources().getDrawable(R.drawable.color));

            } else {
                img_back.setImageDrawable(getResources().getDrawable(R.drawable.noncolor));

            }

        }catch (NullPointerException e){e.printStackTrace();}catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A color string that Color.parseColor cannot read throws IllegalArgumentException, which the
     * RuntimeException branch catches, leaving the view without a shadow.
     */
    void SetTextShadow(TextView textView, float blurRadius, String color) {
        try {

            textView.setShadowLayer(blurRadius, 0, 0, Color.parseColor(color));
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
     * Forwards the uri to the host while attached; after onDetach clears mListener, this does
     * nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time so a host without the callback interface is caught before any
        // view is built.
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

    @Override
    public void onPause() {
        super.onPause();
        // Stops new requests and preference writes; the handler keeps re-posting the runnable
        // every second, and onResume turns the work back on.
        callRequest=false;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passes the handler, runnable, last request and queue to Utils.StopPolling when the view
        // goes away and keeps the queue it returns, so a later ValueCall creates a new queue when
        // that value is null.
        requestQueueRange = Utils.StopPolling(handler, runnable, strRequest, requestQueueRange);
    }

}
