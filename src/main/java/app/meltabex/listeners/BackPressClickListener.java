/*
 * Click listener that forwards a button click to the loan detail screen's back-press handling, so
 * the button acts like the system Back key.
 */
package app.meltabex.listeners;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexDetailSeaBank;

public class BackPressClickListener implements View.OnClickListener {
    public final ActivityMeltaBexDetailSeaBank activity;

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }

    public BackPressClickListener(ActivityMeltaBexDetailSeaBank activity) {
        this.activity = activity;
    }
}
