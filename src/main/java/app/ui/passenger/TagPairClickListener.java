package app.ui.passenger;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class TagPairClickListener implements View.OnClickListener {
    public final View firstTagView;            //First tag view for extracting value
    public final View secondTagView;           //Second tag view for extracting value
    public final PairSelectedCallback callback; //Callback to notify selection
    public final BottomSheetDialog dialog;                    //Dialog to dismiss after selection

    public TagPairClickListener(View firstTagView, View secondTagView,
                                PairSelectedCallback callback, BottomSheetDialog dialog) {
        this.firstTagView = firstTagView;
        this.secondTagView = secondTagView;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Both tags must hold Integer values. A null tag throws NullPointerException on unboxing,
        // and any other type throws ClassCastException.
        int firstValue = (int) firstTagView.getTag();    //Extracts first selected value
        int secondValue = (int) secondTagView.getTag();  //Extracts second selected value

        // The callback runs before dismissal, with values in the first-then-second order.
        callback.onCountSelected(firstValue, secondValue); //Notifies listener of selected values
        dialog.dismiss(); //Closes dialog
    }
}
