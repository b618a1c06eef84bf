/*
 * Shows the result of a remind-extend request and, on error code 0, reloads page 1 of the customer
 * list.
 */
package app.ui.customer.fragment;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.response.RemindExtendResponse;
import com.brivinia.soft.vn.smartdealer.R;

public final class RemindExtendObserver implements Observer {
    public final CustomerListFragment fragment;

    public RemindExtendObserver(CustomerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object _response) {
        RemindExtendResponse response = (RemindExtendResponse) _response;
        if (response != null && response.isSuccess() && response.getData() != null) {
            if (response.getData().getErrorCode().intValue() == 0) {
                // On success the server's message field is shown as an info toast, and the reload
                // then replaces the list so changed rows appear.
                ToastyUtil.showToastInfo(fragment.context, response.getData().getErrorMessage());
                fragment.reloadCustomers();
            } else {
                ToastyUtil.showToastError(fragment.context, response.getData().getErrorMessage());
            }
        } else {
            // Null, unsuccessful or data-less responses get the generic no-response text.
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.response_null));
        }
    }
}
