/*
 * Fills the layout's title and text views from the launching intent's "title" and "text" string
 * extras; a missing extra gives null, which a TextView shows as empty text.
 */
package com.galroto.hotpairsfx.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galroto.hotpairsfx.R;

/**
 * One notification's title and text, as the notification list hands them on.
 */
public class ManualNotification extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_notification);
        ((TextView) findViewById(R.id.txt_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.txt_text)).setText(getIntent().getStringExtra("text"));
    }
}
