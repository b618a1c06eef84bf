/*
 * Cancel-reason listener that passes the confirmed reason text, the fragment's auth header and its
 * product id to the view model's submitOrder.
 */
package app.ordercompletion;

import com.brivinia.soft.vn.smartdealer.ui.fragment.ordercompletion.OrderCompletionFragment;

import app.dialog.CancelOrderDialog;

public final class OrderCompletionDialogCallback implements CancelOrderDialog.ReasonListener {
    public final OrderCompletionFragment orderCompletionFragment;

    public OrderCompletionDialogCallback(OrderCompletionFragment orderCompletionFragment) {
        this.orderCompletionFragment = orderCompletionFragment;
    }

    @Override
    public final void onReasonConfirmed(String input) {
        // The product id and header are read when the reason is confirmed, not when the listener
        // is created.
        orderCompletionFragment.viewModel.submitOrder(
                orderCompletionFragment.getAuthHeader(),
                orderCompletionFragment.productId,
                input
        );
    }
}
