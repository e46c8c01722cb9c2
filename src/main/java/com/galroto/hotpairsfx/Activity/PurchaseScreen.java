package com.galroto.hotpairsfx.Activity;

import com.galroto.hotpairsfx.InAppPurchase.ProgressAppCompactActivity;
import com.galroto.hotpairsfx.InAppPurchase.ProgressDialogFragment;

public class PurchaseScreen extends ProgressAppCompactActivity implements ProgressDialogFragment.ProgressDialogFragmentListener {

    @Override
    public void onDismiss() {
    }

    @Override
    public void receivedBroadcast() {
    }
}
