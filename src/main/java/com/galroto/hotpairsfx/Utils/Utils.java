package com.galroto.hotpairsfx.Utils;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.util.List;

/**
 * App-wide state shared by the home screen and its tabs, the "AppData" preference keys, and the
 * layout helpers that size views from the screen width.
 */
public class Utils {

    // "AppData" keys: each tab's last parsed feed (JSON) and its wheel choice.
    public static final String HomeValueCall = "HomeValueCall";
    public static final String HomeSpineValue = "HomeSpineValue";
    public static final String HomeSpinePosition = "HomeSpinePosition";
    public static final String CorrelationValueCall = "CorrelationValueCall";
    public static final String CorrelationSpineValue = "CorrelationSpineValue";
    public static final String CorrelationSpinePosition = "CorrelationSpinePosition";
    public static final String ExtrapolationValueCall = "ExtrapolationValueCall";
    public static final String ExtrapolationSpineValue = "ExtrapolationSpineValue";
    public static final String ExtrapolationSpinePosition = "ExtrapolationSpinePosition";
    public static final String AccelaratorValueCall = "AccelaratorValueCall";
    public static final String AccelaratorSpineValue = "AccelaratorSpineValue";
    public static final String AccelaratorSpinePosition = "AccelaratorSpinePosition";
    public static final String ComparisionValueCall = "ComparisionValueCall";
    public static final String ComparisionSpineValue = "ComparisionSpineValue";
    public static final String ComparisionSpinePosition = "ComparisionSpinePosition";
    public static final String PerformersValueCall = "PerformersValueCall";
    public static final String PerformersSpineValue = "PerformersSpineValue";
    public static final String PerformersSpinePosition = "PerformersSpinePosition";
    public static final String DarkModeValue = "DarkModeValue";

    /** Set by Settings and read back from "AppData" by HomeScreen at start. */
    public static boolean DarkMode = false;
    /** Network state stored by HomeScreen just before it starts the notification screen. */
    public static boolean Network = false;
    /** Blur radius of the glow on the tabs' value labels. */
    public static float TextShadow = 10f;
    public static Fragment Currentfragment;
    public static int CurrentITEM_SELECTED = 0;
    public static int ToolBarHeight, BottomBarHeight;

    /**
     * True unless a process of this app is in the foreground; any exception, including a missing
     * context, counts as background.
     */
    public static boolean isAppIsInBackground(Context context) {
        boolean isInBackground = true;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : processInfo.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isInBackground;
    }

    /** A large or extra-large screen counts as a tablet. */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static void SetLayoutWidthHeight(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void SetLayoutWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    public static void SetLayoutHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Ends a tab's poll loop with its view: the posted runnable, the request in flight and the
     * queue. Returns null for the queue field, so that the next onCreateView starts them again.
     */
    public static RequestQueue StopPolling(Handler handler, Runnable runnable, Request<?> request, RequestQueue queue) {
        try {
            handler.removeCallbacks(runnable);
            if (queue != null) {
                request.cancel();
                queue.stop();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }
}
