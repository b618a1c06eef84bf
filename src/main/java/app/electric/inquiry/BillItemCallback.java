/*
 * Selection listener that StepTwoFragment gives each bill row; it only stores that fragment.
 */
package app.electric.inquiry;

import app.ui.billing.BillHistoryItemView;

public class BillItemCallback implements BillHistoryItemView.BillItemSelectionListener {
    public final StepTwoFragment fragment;

    public BillItemCallback(StepTwoFragment owner) {
        this.fragment = owner;
    }

}
