package app.train.booking.ui;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.DoiTuongKH;

import g.k.a.c.h.d_2;

public class DelegatingPassengerListener implements CustomerTypeAdapter.CustomerSelectListener {
    public final CustomerTypeAdapter.CustomerSelectListener delegate;
    public final d_2 dialog;

    public DelegatingPassengerListener(CustomerTypeAdapter.CustomerSelectListener delegate, d_2 dialog) {
        this.delegate = delegate;
        this.dialog = dialog;
    }

    @Override
    public void onCustomerSelected(int position, DoiTuongKH doituong) {
        // The selection is forwarded first, then the dialog is closed, so the delegate runs while
        // it is still showing.
        delegate.onCustomerSelected(position, doituong);
        dialog.dismiss();
    }
}
