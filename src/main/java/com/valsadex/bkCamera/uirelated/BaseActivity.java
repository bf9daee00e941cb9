package com.valsadex.bkCamera.uirelated;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the Java screens.
 */
public class BaseActivity extends AppCompatActivity {
}
