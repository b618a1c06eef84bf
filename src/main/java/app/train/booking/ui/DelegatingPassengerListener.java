/*
 * Wraps a customer-type selection listener so that a choice is passed on to the wrapped listener
 * and then the bottom sheet showing the list closes.
 */
package app.train.booking.ui;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.DoiTuongKH;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DelegatingPassengerListener implements CustomerTypeAdapter.CustomerSelectListener {
    public final CustomerTypeAdapter.CustomerSelectListener delegate;
    public final BottomSheetDialog dialog;

    public DelegatingPassengerListener(CustomerTypeAdapter.CustomerSelectListener delegate, BottomSheetDialog dialog) {
        this.delegate = delegate;
        this.dialog = dialog;
    }

    @Override
    public void onCustomerSelected(int position, DoiTuongKH doituong) {
        // The delegate runs first, so it handles the choice while the sheet is still showing.
        delegate.onCustomerSelected(position, doituong);
        // The sheet is dismissed after each selection, so one open is one pick.
        dialog.dismiss();
    }
}
