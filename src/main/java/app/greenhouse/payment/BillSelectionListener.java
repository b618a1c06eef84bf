/*
 * Holds the step-two fragment and its bill list so that bill-row code can reach the fragment's
 * views and state. It declares no methods of its own.
 */
package app.greenhouse.payment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.greenhouse.BillDetailGreenHouse;

import app.ui.billing.GreenHouseBillView;

import java.util.List;

public class BillSelectionListener implements GreenHouseBillView.BillDetailCallback {
    public final List<BillDetailGreenHouse> bills;
    public final GreenHouseStepTwoFragment fragment;

    public BillSelectionListener(GreenHouseStepTwoFragment fragment, List<BillDetailGreenHouse> bills) {
        this.fragment = fragment;
        this.bills = bills;
    }
}
