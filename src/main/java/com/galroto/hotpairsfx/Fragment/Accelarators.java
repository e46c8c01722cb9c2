/*
 * Builds the accelarators tab. onCreateView sizes the wheel and the list to the screen, restores
 * the chosen timeframe and the last stored rows from "AppData", and starts a poll runnable on a
 * Handler. Each run calls ValueCall only when the fragment is resumed, the app is in the
 * foreground and the network is up. The Volley answer is parsed into
 * OffDataAccelaratorModelsArrayList, shown by SetOfflineValues and, under the same conditions,
 * stored as JSON. Either the answer or an error posts the next run a second later. Picking a wheel
 * item changes SpineValue and rebuilds the list from the held rows without a new request.
 * onDestroyView ends the loop through Utils.StopPolling.
 */
package com.galroto.hotpairsfx.Fragment;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.SharedPreferences;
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
import com.galroto.hotpairsfx.Adapters.ExtrapolationAdapter;
import com.galroto.hotpairsfx.CircleView.CursorWheelLayout;
import com.galroto.hotpairsfx.CircleView.MenuItemData;
import com.galroto.hotpairsfx.CircleView.SimpleTextAdapter;
import com.galroto.hotpairsfx.CircleView.SimpleTextCursorWheelLayout;
import com.galroto.hotpairsfx.Model.AccelaratorValueModel;
import com.galroto.hotpairsfx.Model.ExtrapolationModel;
import com.galroto.hotpairsfx.R;
import com.galroto.hotpairsfx.Utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopeer.shadow.ShadowView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab that shows, for the timeframe picked on its wheel, the value of each pair from the
 * accelarators feed. It polls the feed once a second while in the foreground and stores the last
 * parsed rows in the "AppData" preferences, so they show at once when the tab opens.
 */
public class Accelarators extends Fragment {

    private static final String TAG = "AccelaratorsFragment";

    /**
     * Created on the first ValueCall and reused; onDestroyView hands it to StopPolling and keeps
     * what that returns.
     */
    RequestQueue requestQueueRange;
    /**
     * The latest request, passed to StopPolling so it can be dealt with when the view goes away.
     */
    StringRequest strRequest;
    Handler handler;
    Runnable runnable;
    ArrayList<Integer> resList;
    int[] colorsList;
    /**
     * Last parsed rows, either from the stored JSON or from the feed; while it is null or empty,
     * SetOfflineValues shows the loading dialog instead of a list.
     */
    ArrayList<AccelaratorValueModel> OffDataAccelaratorModelsArrayList;
    ArrayList<ExtrapolationModel> mExtrapolationModelArrayList;
    LinearLayout ll_one, ll_center, ll_secondcenter;
    RecyclerView rr_performers;
    ShadowView shadow_view;
    ProgressDialog mProgressDialog;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    SimpleTextCursorWheelLayout mCircleMenuOne;
    /**
     * A feed key from Valueres, not the wheel label; for example, the label "D1" stands for key
     * "D".
     */
    String SpineValue;
    String[] Valueres;
    /**
     * Wheel index of the chosen timeframe, stored alongside SpineValue and used to restore the
     * wheel.
     */
    int PositionSpine;
    /**
     * Set in onResume and onCreateView and cleared in onPause; it gates both polling and every
     * preference write.
     */
    Boolean callRequest = false;

    public Accelarators() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_accelarators, container, false);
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

            // Row i takes the round drawable and colour at index i in dark mode, in the pair order
            // of the feed (EURUSD, GBPUSD, USDJPY, USDCHF, USDCAD, AUDUSD, NZDUSD, GOLD).
            resList = new ArrayList<>();
            resList.add(R.drawable.extraroundeurusd);
            resList.add(R.drawable.extraroundgbpusd);
            resList.add(R.drawable.extraroundusdjpy);
            resList.add(R.drawable.extraroundusdchf);
            resList.add(R.drawable.extraroundusdcad);
            resList.add(R.drawable.extraroundaudusd);
            resList.add(R.drawable.extraroundnzdusd);
            resList.add(R.drawable.extraroundgold);
            colorsList = new int[]{getResources().getColor(R.color.offyellow), getResources().getColor(R.color.orange),
                    getResources().getColor(R.color.offpink), getResources().getColor(R.color.offpurple),
                    getResources().getColor(R.color.blue), getResources().getColor(R.color.offdarksky),
                    getResources().getColor(R.color.offlightgreen), getResources().getColor(R.color.offdarskorange)};

            // Wheel labels and feed timeframe keys correspond by index, as in Trenders.
            String[] timeframes = new String[]{"M1", "M5", "M15", "H1", "H4", "D1", "W1", "MN"};
            // SetOfflineValues tests these exact keys; choosing index 5 gives "D", so each row
            // shows getValueD. The feed's M30 value has no wheel entry.
            Valueres = new String[]{"M1", "M5", "M15", "H1", "H4", "D", "W", "M"};
            List<MenuItemData> menuItemDataList = new ArrayList<>();
            for (String timeframe : timeframes) {
                menuItemDataList.add(new MenuItemData(timeframe));
            }

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            int Radius;
            // Phones give the list the height left over after a square wheel of full screen width;
            // tablets use smaller fractions of the width, as in Extrapolation.
            if (!Utils.isTablet(getActivity())) {
                // Example on a 1080 x 2340 phone: the wheel is 1080 square, the shadow 1188, and
                // the list 972 wide by 1260 tall.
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
                Utils.SetLayoutWidthHeight(rr_performers, (90 * width) / 100, (70 * width) / 100);
                Radius = (int) getResources().getDimension(R.dimen._6dp);
            }
            // Radius serves as the adapter's text size in pixels, since getDimension returns
            // pixels.
            mCircleMenuOne.setAdapter(new SimpleTextAdapter(getActivity(), menuItemDataList, 49, Radius));

            // Set before the wheel listener can fire, so the selection restored below is written
            // back when the app is in the foreground.
            callRequest = true;
            editor = getActivity().getSharedPreferences("AppData", Context.MODE_PRIVATE).edit();
            pref = getActivity().getSharedPreferences("AppData", Context.MODE_PRIVATE);
            // The defaults "M1" and 0 agree with Valueres[0], so a first start shows the
            // one-minute values.
            SpineValue = pref.getString(Utils.AccelaratorSpineValue, "M1");
            PositionSpine = pref.getInt(Utils.AccelaratorSpinePosition, 0);
            // Absent on first use; the list then stays null and SetOfflineValues opens the
            // non-cancelable dialog until an answer arrives.
            String json = pref.getString(Utils.AccelaratorValueCall, null);
            if (json != null) {
                OffDataAccelaratorModelsArrayList = new Gson().fromJson(json, new TypeToken<ArrayList<AccelaratorValueModel>>() {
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
                    // The choice is stored only while resumed and in the foreground; the list
                    // itself is redrawn either way.
                    if (callRequest && !Utils.isAppIsInBackground(getActivity())) {
                        editor.putString(Utils.AccelaratorSpineValue, SpineValue);
                        editor.putInt(Utils.AccelaratorSpinePosition, PositionSpine);
                        editor.commit();
                    }
                }
            });
            // CursorWheelLayout calls the listener when the turn ends, even for the current
            // position, so SpineValue is reset from Valueres by index and the stored values
            // rewritten.
            mCircleMenuOne.setSelection(PositionSpine, true);

            // Poll loop: while paused, in the background or offline it re-posts itself every
            // second; otherwise ValueCall's answer or error posts the next run.
            handler = new Handler();
            runnable = new Runnable() {
                public void run() {
                    if (callRequest && !Utils.isAppIsInBackground(getActivity())) {
                        if (HomeScreen.isNetworkAvailable(getActivity())) {
                            ValueCall();
                            // No timer is posted here; ValueCall's answer or error posts the next
                            // run, so at most one request is pending.
                            return;
                        }
                        // The toast appears only when no rows are held, and repeats every second
                        // while offline.
                        if (OffDataAccelaratorModelsArrayList == null) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.internetcheck), Toast.LENGTH_SHORT).show();
                        }
                    }
                    handler.postDelayed(runnable, 1000);
                }
            };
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

    @Override
    public void onPause() {
        super.onPause();
        // Cleared here so that runs while paused skip the request and re-post, and writes to the
        // preferences stop.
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
        // Stops the loop when the view is destroyed, since the runnable would otherwise keep
        // re-posting itself.
        requestQueueRange = Utils.StopPolling(handler, runnable, strRequest, requestQueueRange);
    }

    /**
     * Shows each stored pair with its value for SpineValue; with nothing stored, the loading
     * dialog until the first answer.
     */
    private void SetOfflineValues() {
        try {
            // An empty list counts as nothing held, so a feed answer with no full rows brings the
            // dialog back.
            if (OffDataAccelaratorModelsArrayList != null && OffDataAccelaratorModelsArrayList.size() != 0) {
                mExtrapolationModelArrayList = new ArrayList<>();
                for (int i = 0; i < OffDataAccelaratorModelsArrayList.size(); i++) {
                    AccelaratorValueModel valueModel = OffDataAccelaratorModelsArrayList.get(i);
                    ExtrapolationModel mExtrapolationModel = new ExtrapolationModel();
                    mExtrapolationModel.setTxt_Name(valueModel.getKeyName());
                    // Compared against the feed keys, not the labels; a value matching none of
                    // these leaves the row's value unset.
                    if (SpineValue.equalsIgnoreCase("M1")) {
                        mExtrapolationModel.setTxt_Per(valueModel.getValueM1());
                    } else if (SpineValue.equalsIgnoreCase("M5")) {
                        mExtrapolationModel.setTxt_Per(valueModel.getValueM5());
                    } else if (SpineValue.equalsIgnoreCase("M15")) {
                        mExtrapolationModel.setTxt_Per(valueModel.getValueM15());
                    } else if (SpineValue.equalsIgnoreCase("H1")) {
                        mExtrapolationModel.setTxt_Per(valueModel.getValueH1());
                    } else if (SpineValue.equalsIgnoreCase("H4")) {
                        mExtrapolationModel.setTxt_Per(valueModel.getValueH4());
                    } else if (SpineValue.equalsIgnoreCase("D")) {
                        mExtrapolationModel.setTxt_Per(valueModel.getValueD());
                    } else if (SpineValue.equalsIgnoreCase("W")) {
                        mExtrapolationModel.setTxt_Per(valueModel.getValueW());
                    } else if (SpineValue.equalsIgnoreCase("M")) {
                        mExtrapolationModel.setTxt_Per(valueModel.getValueM());
                    }
                    SetAppMode(mExtrapolationModel, i);
                    mExtrapolationModelArrayList.add(mExtrapolationModel);
                }
                // A new adapter and layout manager are set on each call, so every answer or wheel
                // turn rebuilds the whole list from the current rows.
                ExtrapolationAdapter adapter = new ExtrapolationAdapter(getActivity(), mExtrapolationModelArrayList);
                rr_performers.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                rr_performers.setAdapter(adapter);
                // Dismissed only when showing, as this runs on every update.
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
     * Dark mode gives row i its own colour and round drawable; light mode one shared look.
     */
    private void SetAppMode(ExtrapolationModel mExtrapolationModel, int i) {
        if (Utils.DarkMode) {
            // The modulo wraps rows past the eighth back to the start; for example, row 8 takes
            // the colour and drawable of row 0.
            mExtrapolationModel.setResID(colorsList[i % colorsList.length]);
            mExtrapolationModel.setBackresID(resList.get(i % resList.size()));
            mExtrapolationModel.setTxt_resID(R.drawable.colorsextravaluesbackround);
        } else {
            mExtrapolationModel.setResID(getResources().getColor(R.color.homevalueback));
            mExtrapolationModel.setBackresID(R.drawable.extraround);
            mExtrapolationModel.setTxt_resID(R.drawable.extravaluesbackround);
        }
    }

    /**
     * Fetches the feed: one row a pair, its name and then a label and value for each timeframe
     * (M1, M5, M15, M30, H1, H4, D, W, M), as in extrapolation.csv. Rows without those 19 fields
     * are skipped. The answer is shown, stored and the next poll posted.
     */
    private void ValueCall() {
        try {
            strRequest = new StringRequest(Request.Method.POST, "http://www.feed-host.example/mt4/accelarators.csv", new Response.Listener<String>() {
                @Override
                public void onResponse(String result) {
                    try {
                        // An empty body keeps the rows already held; the next poll is still posted
                        // below.
                        if (!result.equals("")) {
                            String[] lines = result.split("\n");
                            ArrayList<AccelaratorValueModel> accelaratorValueModels = new ArrayList<>();
                            for (int i = 0; i < lines.length; i++) {
                                String[] column = lines[i].split(";");
                                // More than 18 fields means indices 0 to 18 exist: name at 0,
                                // labels at the odd indices and values at the even ones from 2 to
                                // 18.
                                if (column.length > 18) {
                                    AccelaratorValueModel valueModel = new AccelaratorValueModel();
                                    valueModel.setKeyName(column[0]);
                                    valueModel.setValueM1(column[2]);
                                    valueModel.setValueM5(column[4]);
                                    valueModel.setValueM15(column[6]);
                                    valueModel.setValueM30(column[8]);
                                    valueModel.setValueH1(column[10]);
                                    valueModel.setValueH4(column[12]);
                                    valueModel.setValueD(column[14]);
                                    valueModel.setValueW(column[16]);
                                    valueModel.setValueM(column[18]);
                                    accelaratorValueModels.add(valueModel);
                                }
                            }
                            // Replaced even when no line qualified, which empties the list and
                            // shows the dialog.
                            OffDataAccelaratorModelsArrayList = accelaratorValueModels;
                            SetOfflineValues();
                            // The JSON is stored under the same foreground and resume conditions
                            // as the timeframe.
                            if (callRequest && !Utils.isAppIsInBackground(getActivity())) {
                                editor.putString(Utils.AccelaratorValueCall, new Gson().toJson(accelaratorValueModels));
                                editor.commit();
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Outside the try, so a parse failure still posts the next poll.
                    handler.postDelayed(runnable, 1000);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Log.e(TAG, " text : " + volleyError);
                    // Closed on error so the dialog does not block the screen; it shows again only
                    // when SetOfflineValues next runs with no rows.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    handler.postDelayed(runnable, 1000);
                }
            });
            // Created lazily on the first request and reused for every later poll.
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
}
