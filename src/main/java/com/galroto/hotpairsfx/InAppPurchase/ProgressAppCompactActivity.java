package com.galroto.hotpairsfx.InAppPurchase;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Base activity that owns a single progress dialog and tracks whether it is in the foreground.
 */
public abstract class ProgressAppCompactActivity extends AppCompatActivity  {

    private ProgressDialogFragment progress;
    private static final String TAG = "ProgressAppCompactActivity";
    private View.OnClickListener mOnClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Created here so progress is never null when showProgress first checks isAdded().
        progress = ProgressDialogFragment.newInstance("");
    }

    public void showProgress(String message)
    {
        // While a dialog is already attached, further calls are ignored rather than stacking a
        // second one.
        if(progress.isAdded()){
            return;
        }
        progress = ProgressDialogFragment.newInstance(message);
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(progress, null);
        // Committed now, so a second call finds it added. Allowing state loss lets this run after
        // onSaveInstanceState without throwing, at the cost of the dialog not being restored.
        ft.commitNowAllowingStateLoss();
    }

    public boolean activityVisible = false; // Variable that will check the
    // current activity state
    private boolean hideOnResume = false;

    @Override
    protected void onResume()
        {
        super.onResume();
        activityVisible = true;
        if (hideOnResume) {
            hideOnResume = false;
            hideProgress();
        }
    }

    @Override
    protected void onPause()
        {
        super.onPause();
        activityVisible = false;
    }
    public void hideProgress()
    {
        // Dismiss is only attempted while resumed; a hide that arrives while paused is done on
        // resume.
        if(activityVisible) {
            if(progress != null)
            progress.dismiss();
        } else {
            hideOnResume = true;
        }
    }
    public abstract void receivedBroadcast();
}
