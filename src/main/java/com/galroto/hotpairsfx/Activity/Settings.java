/*
 * Settings screen holding the dark-mode switch and the link to PurchaseScreen, with the switch
 * changes written to the "AppData" preferences.
 */
package com.galroto.hotpairsfx.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.galroto.hotpairsfx.R;
import com.galroto.hotpairsfx.Utils.Utils;

/**
 * The dark-mode switch, kept in Utils.DarkMode and the "AppData" preferences, and the way to the
 * subscription screen. Leaving after a change answers RESULT_OK, so the home screen redraws its tab.
 */
public class Settings extends AppCompatActivity {

    SwitchCompat switch_darkmode;
    TextView txt_subscription;
    /**
     * The dark-mode value on entry; turning the switch off and on again matches it, so no
     * RESULT_OK is sent.
     */
    boolean startDarkMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        try {
            switch_darkmode = findViewById(R.id.switch_darkmode);
            txt_subscription = findViewById(R.id.txt_subscription);
            startDarkMode = Utils.DarkMode;
            // Set before the listener is attached, so showing the current value does not write it
            // back to the preferences.
            switch_darkmode.setChecked(Utils.DarkMode);
            switch_darkmode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Utils.DarkMode = isChecked;
                    // commit writes synchronously, so the stored value is on disk before the
                    // listener returns and any later screen reading it sees the change.
                    getSharedPreferences("AppData", Context.MODE_PRIVATE).edit().putBoolean(Utils.DarkModeValue, isChecked).commit();
                }
            });
            txt_subscription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Settings.this, PurchaseScreen.class));
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                }
            });
        } catch (NullPointerException e) {
            // Any exception during setup is printed and the screen stays up with whatever views
            // were wired before it.
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (Utils.DarkMode != startDarkMode) {
            // The result must be set before super.onBackPressed finishes the activity, or the
            // caller would not receive it.
            setResult(RESULT_OK);
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }
}
