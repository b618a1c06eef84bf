/*
 * Click handler that builds a new cancel-order dialog on the fragment's context, attaches the
 * close callback as its reason listener, and shows it.
 */
package app.ordercompletion;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.ordercompletion.OrderCompletionFragment;

import app.dialog.CancelOrderDialog;

public final class OrderCompletionDialogOpenListener implements View.OnClickListener {
    public final OrderCompletionFragment orderCompletionFragment;

    public OrderCompletionDialogOpenListener(OrderCompletionFragment orderCompletionFragment) {
        this.orderCompletionFragment = orderCompletionFragment;
    }

    @Override
    public final void onClick(View view) {
        // A new dialog is made on every click and stored in the fragment's addressAdapter field,
        // replacing any earlier one.
        orderCompletionFragment.addressAdapter = new CancelOrderDialog(orderCompletionFragment.context);
        // Set before show, so a reason confirmed in the dialog reaches submitOrder.
        orderCompletionFragment.addressAdapter.reasonListener = new OrderCompletionDialogCloseCallback(orderCompletionFragment);
        orderCompletionFragment.addressAdapter.show();
    }
}
