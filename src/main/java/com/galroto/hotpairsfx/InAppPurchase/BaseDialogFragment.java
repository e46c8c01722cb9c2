package com.galroto.hotpairsfx.InAppPurchase;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment that keeps the activity it was attached to.
 */
public class BaseDialogFragment extends DialogFragment {

    private Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    public Activity getActivityInstance() {
        return mActivity;
    }
}
