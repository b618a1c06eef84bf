/*
 * Handles the validate-buy response. Error code 0 navigates to the invite screen, passing the
 * selected product and this fragment's class name. A non-zero code shows the server message as an
 * error toast. A null or unsuccessful response shows the response_null string instead.
 */
package app.ordercompletion;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.response.ValidateUserResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.ordercompletion.OrderCompletionFragment;

public final class OrderCompletionValidateObserver implements Observer {
    public final OrderCompletionFragment orderCompletionFragment;

    public OrderCompletionValidateObserver(OrderCompletionFragment orderCompletionFragment) {
        this.orderCompletionFragment = orderCompletionFragment;
    }

    @Override
    public final void onChanged(Object o) {
        ValidateUserResponse response = (ValidateUserResponse) o;
        if (response != null && response.isSuccess()) {
            if (response.getData().getErrorCode() == 0) {
                Bundle bundle = new Bundle();
                // OrderCompletionProductSelectListener sets selectedProduct before sending the
                // request, so this is the product being checked.
                bundle.putParcelable("itemUI", orderCompletionFragment.selectedProduct);
                // Passed under the "from" key so the invite screen can tell which screen opened
                // it.
                bundle.putString("from", OrderCompletionFragment.class.getCanonicalName());
                orderCompletionFragment.navigateWithArgs(R.id.action_to_invite, bundle);
            } else {
                ToastyUtil.showToastError(orderCompletionFragment.context, response.getData().getErrorMessage());
            }
        } else {
            ToastyUtil.showToastError(orderCompletionFragment.context, orderCompletionFragment.getString(R.string.response_null));
        }
    }
}
