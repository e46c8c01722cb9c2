/*
 * Shows a modal progress dialog with an optional message. newInstance puts the message in the
 * fragment arguments, and onCreateDialog reads it back to choose between two layouts. The dialog
 * cannot be cancelled, and a back press is forwarded to the host PurchaseScreen's onDismiss.
 */
package com.galroto.hotpairsfx.InAppPurchase;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galroto.hotpairsfx.Activity.PurchaseScreen;
import com.galroto.hotpairsfx.R;

public class ProgressDialogFragment extends BaseDialogFragment {

    private static final String MESSAGE = "MESSAGE";

    public static ProgressDialogFragment newInstance(String message){
        ProgressDialogFragment mDialogFragment = new ProgressDialogFragment();
        Bundle data = new Bundle();
        // Arguments carry the message rather than a field, so it is still there when the system
        // recreates the fragment.
        data.putString(MESSAGE,message);
        mDialogFragment.setArguments(data);
        return mDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        LayoutInflater inflater = getActivity().getLayoutInflater();

        String strMeg = getArguments().getString(MESSAGE);
        View mView = null;
        // Only a null message selects the layout without text; any non-null string, even an empty
        // one, uses the message layout.
        if(strMeg != null){
            mView = inflater.inflate(R.layout.custom_progress_with_msg_layout, null);
            TextView mTextView = (TextView) mView.findViewById(R.id.progress_message);
            mTextView.setText(strMeg);
        } else {
            mView = inflater.inflate(R.layout.custom_progress_layout_without_msg, null);
        }
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
        mBuilder.setView(mView);
        Dialog mDialog = mBuilder.create();
        // Together with the outside-touch setting, neither back nor a tap outside closes the
        // dialog; only an explicit dismiss does.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Notify the purchase screen when back is pressed

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ((PurchaseScreen)getActivityInstance()).onDismiss();
                }

                // Returning false leaves the key unconsumed, but because the dialog is not
                // cancelable the default back handling does not close it.
                return false;
            }
        });
        // A transparent window background makes only the inflated layout visible, without the
        // default dialog frame.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return mDialog;
    }

    public interface ProgressDialogFragmentListener{
        public void onDismiss();
    }

}
