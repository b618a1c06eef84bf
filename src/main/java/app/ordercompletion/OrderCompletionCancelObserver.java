/*
 * Handles a cancel-order response for the order completion screen. A successful response with
 * error code 0 shows the server message as a success toast and returns to the start destination. A
 * non-zero error code shows the server message as an error toast, whether or not the response
 * succeeded.
 */
package app.ordercompletion;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.response.CancelOrderResponse;
import com.brivinia.soft.vn.smartdealer.ui.fragment.ordercompletion.OrderCompletionFragment;

public final class OrderCompletionCancelObserver implements Observer {
    public final OrderCompletionFragment orderCompletionFragment;

    public OrderCompletionCancelObserver(OrderCompletionFragment orderCompletionFragment) {
        this.orderCompletionFragment = orderCompletionFragment;
    }

    @Override
    public final void onChanged(Object o) {
        CancelOrderResponse response = (CancelOrderResponse) o;
        if (response != null) {
            // Data is checked for null before its error code is read, so a response without data
            // shows neither toast.
            if (response.isSuccess() && response.getData() != null && response.getData().getErrorCode() == 0) {
                ToastyUtil.showToastSuccess(orderCompletionFragment.context, response.getData().getErrorMessage());
                orderCompletionFragment.navigateToStartDestination();
            } else if (response.getData() != null && response.getData().getErrorCode() != 0) {
                ToastyUtil.showToastError(orderCompletionFragment.context, response.getData().getErrorMessage());
            }
        } else {
            String message = "#response update not success or null " + orderCompletionFragment;
        }
    }

}
