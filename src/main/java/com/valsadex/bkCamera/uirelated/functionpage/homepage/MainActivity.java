/*
 * Screen activity that, once created, sets the activity_connect_wifi layout as its whole content
 * view.
 */
package com.valsadex.bkCamera.uirelated.functionpage.homepage;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valsadex.bkCamera.R;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass setup must run before the content view is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_wifi);
    }
}
