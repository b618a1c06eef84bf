/*
 * Closes the activity's calendar dialog without reading the chosen date, so the time box and start
 * time keep their earlier values.
 */
package app.pvi.person;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.pviinsurence.UIV3PVISecondActivity;

public class DialogDismissListener implements android.view.View.OnClickListener {
    public final UIV3PVISecondActivity activity;

    public DialogDismissListener(UIV3PVISecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.calendarDialog.dismiss();
    }
}
