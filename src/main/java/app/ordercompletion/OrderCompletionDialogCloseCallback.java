/*
 * Cancel-reason listener set by OrderCompletionDialogOpenListener; on confirmation it passes the
 * auth header, the fragment's product id and the entered reason to submitOrder.
 */
package app.ordercompletion;

import com.brivinia.soft.vn.smartdealer.ui.fragment.ordercompletion.OrderCompletionFragment;

import app.dialog.CancelOrderDialog;

public final class OrderCompletionDialogCloseCallback implements CancelOrderDialog.ReasonListener {
    public final OrderCompletionFragment orderCompletionFragment;

    public OrderCompletionDialogCloseCallback(OrderCompletionFragment orderCompletionFragment) {
        this.orderCompletionFragment = orderCompletionFragment;
    }

    @Override
    public final void onReasonConfirmed(String input) {
        // Makes the same call as OrderCompletionDialogCallback, so either class works as the
        // dialog's reasonListener.
        orderCompletionFragment.viewModel.submitOrder(orderCompletionFragment.getAuthHeader(),
                orderCompletionFragment.productId,
                input);
    }

}
