/*
 * Closes the activity's date picker dialog without reading or writing any date field, unlike
 * DateSelectClickListener.
 */
package teltarel.ui;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity.UIV3VNAChosePlaceToGo;

public class DismissClickListener implements View.OnClickListener {
    public final UIV3VNAChosePlaceToGo activity;

    public DismissClickListener(UIV3VNAChosePlaceToGo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.datePickerDialog.dismiss();
    }
}
