/*
 * Opens the bill detail dialog for a row on tap, whatever the row's selection state, hosted in the
 * child fragment manager of the fragment reached through the row's callback.
 */
package app.ui.billing;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.StudentBill;

import app.ui.dialog.StudentBillDetailDialog;
import app.galmevik.inquire.BillItemSelectionCallback;

/**
 * Opens the detail dialog for this row's bill.
 */
public class StudentBillMoreClickListener implements View.OnClickListener {
    public final StudentBillView item;

    public StudentBillMoreClickListener(StudentBillView item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        StudentBillView.StudentBillCallback callback = item.callback;
        StudentBill bill = item.bill;

        // Same cast as in the row's toggle listener: any other callback type throws
        // ClassCastException here.
        BillItemSelectionCallback selectionCallback = (BillItemSelectionCallback) callback;
        // Hands the bill over through a static field set before show(), because the dialog is
        // built with no arguments.
        StudentBillDetailDialog.currentBill = bill;
        new StudentBillDetailDialog().show(selectionCallback.fragment.getChildFragmentManager(), "");
    }
}
