package com.android.vending.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for Google Play's billing service, which is not rebuilt here. It answers unpaid: it owns
 * nothing and refuses every purchase request with its response code and message. No key, setting
 * or start makes it paid; only test code, among the tests in this package, may add an owned
 * product. Like the service, it answers a little later, on the main thread.
 */
public class BillingService {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final String ITEM_TYPE_SUBS = "subs";

    private static final long ANSWER_DELAY = 300;

    static final Set<String> owned = new HashSet<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnPurchasesListener {
        void onPurchases(List<String> ownedSkus);
    }

    public interface OnPurchaseResultListener {
        void onPurchaseResult(int response, String message);
    }

    /** The products of itemType that the user owns. */
    public void getPurchases(String itemType, final OnPurchasesListener listener) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onPurchases(new ArrayList<>(owned));
            }
        }, ANSWER_DELAY);
    }

    /** A purchase request for sku; this stand-in refuses it. */
    public void launchPurchaseFlow(Activity activity, String sku, String itemType, int requestCode,
                                   final OnPurchaseResultListener listener) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                        "Billing unavailable: this device has no Play billing service");
            }
        }, ANSWER_DELAY);
    }
}
