/*
 * Activity that only shows the error layout; the remote-session screen opens it when a page load
 * fails.
 */
package com.raldedor.vr_remote_desktop;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Error extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.error);
    }
}
