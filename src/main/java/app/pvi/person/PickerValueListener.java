/*
 * Keeps the activity's chosen number in step with a NumberPicker: each change is stored in
 * initialOption and shown in numberBox.
 */
package app.pvi.person;

import android.widget.NumberPicker;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.pviinsurence.UIV3PVISecondActivity;

public class PickerValueListener implements android.widget.NumberPicker.OnValueChangeListener {
    public final UIV3PVISecondActivity activity;

    public PickerValueListener(UIV3PVISecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        this.activity.initialOption = newVal;
        // Joining with "" turns the int into text, so 3 becomes "3".
        this.activity.numberBox.setTextContent(this.activity.initialOption + "");
    }
}
