/*
 * Holds the step-two fragment so bill rows and their click handlers can reach its bill list.
 */
package app.galmevik.inquire;

import app.ui.billing.StudentBillView;

public class BillItemSelectionCallback implements StudentBillView.StudentBillCallback {

    public final GalmeVikStepTwoFragment fragment;

    public BillItemSelectionCallback(GalmeVikStepTwoFragment fragment) {
        this.fragment = fragment;
    }

}
