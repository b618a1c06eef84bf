/*
 * Click listener that, when its view is tapped, asks the activity hosting the owning
 * CreateTransactionTask's fragment to handle a back press.
 */
package app.payment.confirm;

import android.view.View;

public class ActivityBackClickListener implements View.OnClickListener {
    public final PaymentConfirmFragment.CreateTransactionTask owner;

    public ActivityBackClickListener(PaymentConfirmFragment.CreateTransactionTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.fragment.getActivity().onBackPressed();
    }
}
