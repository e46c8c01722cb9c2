/*
 * Shows whether the subscription SKU is owned and lets the user buy it through BillingService.
 * onCreate wires the button and calls receivedBroadcast at once. That call shows a progress dialog
 * and asks for the owned subscription SKUs; the answer sets mSubscribed, and onPurchaseCheckDone
 * hides the dialog and writes the status text. subscribe opens the purchase flow. On an OK
 * response it runs the ownership check again; otherwise the response code and message become an
 * IabException, whose message goes to the status text and a toast.
 */
package com.galroto.hotpairsfx.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.BillingService;
import com.galroto.hotpairsfx.InAppPurchase.Constants;
import com.galroto.hotpairsfx.InAppPurchase.Iab.IabException;
import com.galroto.hotpairsfx.InAppPurchase.ProgressAppCompactActivity;
import com.galroto.hotpairsfx.InAppPurchase.ProgressDialogFragment;
import com.galroto.hotpairsfx.InAppPurchase.listeners.BillingCheckerListener;
import com.galroto.hotpairsfx.R;

import java.util.List;

/**
 * The subscription screen: asks the billing service whether the subscription is owned, showing
 * progress meanwhile, and offers it; a refused purchase shows the billing service's message.
 */
public class PurchaseScreen extends ProgressAppCompactActivity implements ProgressDialogFragment.ProgressDialogFragmentListener, BillingCheckerListener {

    BillingService mBillingService;
    TextView txt_status;
    Button btn_subscribe;
    /**
     * Written only by the purchases callback and read by onPurchaseCheckDone right after, so the
     * status always reflects the latest check.
     */
    boolean mSubscribed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        txt_status = findViewById(R.id.txt_status);
        btn_subscribe = findViewById(R.id.btn_subscribe);
        btn_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subscribe();
            }
        });
        mBillingService = new BillingService();
        receivedBroadcast();
    }

    /**
     * Checks with the billing service whether the subscription is owned.
     */
    @Override
    public void receivedBroadcast() {
        showProgress(getString(R.string.checking));
        mBillingService.getPurchases(BillingService.ITEM_TYPE_SUBS, new BillingService.OnPurchasesListener() {
            @Override
            public void onPurchases(List<String> ownedSkus) {
                // Ownership means the owned list holds Constants.SKU_SUBSCRIPTION exactly; any
                // other owned SKUs are ignored.
                mSubscribed = ownedSkus.contains(Constants.SKU_SUBSCRIPTION);
                onPurchaseCheckDone();
            }
        });
    }

    @Override
    public void onPurchaseCheckDone() {
        hideProgress();
        txt_status.setText(mSubscribed ? R.string.subscribed : R.string.notsubscribed);
    }

    /**
     * Sends a purchase request for the subscription; a refusal reaches the user as the message of
     * its IabResult.
     */
    void subscribe() {
        showProgress(getString(R.string.subscribing));
        mBillingService.launchPurchaseFlow(this, Constants.SKU_SUBSCRIPTION, BillingService.ITEM_TYPE_SUBS,
                Constants.REQUEST_BUY_SUBSCRIPTION, new BillingService.OnPurchaseResultListener() {
                    @Override
                    public void onPurchaseResult(int response, String message) {
                        // Hidden first because both outcomes end the "subscribing" dialog; on
                        // success receivedBroadcast shows a "checking" dialog in its place.
                        hideProgress();
                        try {
                            if (response != BillingService.BILLING_RESPONSE_RESULT_OK) {
                                // Throwing into the catch just below sends every non-OK response
                                // through one display path: status text plus a long toast.
                                throw new IabException(response, message);
                            }
                            receivedBroadcast();
                        } catch (IabException e) {
                            txt_status.setText(e.getMessage());
                            Toast.makeText(PurchaseScreen.this, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Back on the progress dialog closes the dialog and the screen.
     */
    @Override
    public void onDismiss() {
        // The screen closes without setting a result.
        hideProgress();
        finish();
    }
}
