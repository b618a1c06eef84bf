// Stands for the payment SDK's cart screen (not served): an activity that shows the extras it is started with.
package com.telviren.fenbeno.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class CartDetailActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        Bundle extras = getIntent().getExtras();
        view.setText(extras != null ? extras.toString() : "");
        setContentView(view);
    }
}
