package com.galroto.hotpairsfx.Activity;

import androidx.appcompat.app.AppCompatActivity;

public class ManualNotification extends AppCompatActivity {
}
