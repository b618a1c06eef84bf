/*
 * Observer for the update-order reply. It re-enables labelThree first on every delivery, including
 * a null one. On a zero error code it then shows the server's success message and returns to the
 * start destination.
 */
package app.ordercompletion;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.response.UpdateOrderResponse;
import com.brivinia.soft.vn.smartdealer.ui.fragment.ordercompletion.OrderCompletionFragment;

import androidx.lifecycle.Observer;

public final class UpdateOrderObserver implements Observer {
    public final OrderCompletionFragment fragment;

    public UpdateOrderObserver(OrderCompletionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object rr) {
        UpdateOrderResponse response = (UpdateOrderResponse) rr;
        fragment.binding.labelThree.setEnabled(true);
        if (response != null) {
            if (response.isSuccess() && response.getData() != null && response.getData().getErrorCode().intValue() == 0) {
                ToastyUtil.showToastSuccess(fragment.context, response.getData().getErrorMessage());
                fragment.navigateToStartDestination();
            } else if (response.getData() != null && response.getData().getErrorCode().intValue() != 0) {
                ToastyUtil.showToastError(fragment.context, response.getData().getErrorMessage());
            }
        } else {
            String message = "#response update not success or null " + fragment;
        }
    }
}
