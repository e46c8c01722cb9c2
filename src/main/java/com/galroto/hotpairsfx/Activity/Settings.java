package com.galroto.hotpairsfx.Activity;

import androidx.appcompat.app.AppCompatActivity;

public class Settings extends AppCompatActivity {
}
