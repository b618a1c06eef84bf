/*
 * Opens a StudentBillSheet for one bill when its name is tapped, passing the bill through the
 * static StudentBillSheet.bill field, which must be set before show() and is shared by every
 * sheet.
 */
package galmevik.payment.ui;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.StudentBill;

public class BillClickListener implements View.OnClickListener {
    public final BillDetailFragment fragment;
    public final StudentBill bill;

    public BillClickListener(BillDetailFragment fragment, StudentBill bill) {
        this.fragment = fragment;
        this.bill = bill;
    }

    @Override
    public void onClick(View v) {
        StudentBillSheet.bill = bill;
        StudentBillSheet sheet = new StudentBillSheet();
        sheet.show(fragment.getChildFragmentManager(), "");
    }
}
