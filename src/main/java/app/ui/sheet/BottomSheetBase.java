package app.ui.sheet;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** Base of the card bottom sheets: a BottomSheetDialogFragment the sheet's own buttons close. */
public class BottomSheetBase extends BottomSheetDialogFragment {

    /** Closes the sheet, allowing state loss as it may be called after onSaveInstanceState. */
    public void dismissSheet() {
        dismissAllowingStateLoss();
    }
}
