/*
 * Applies a customer search response to the list fragment. A non-empty result replaces the
 * adapter's list on page 1 and is appended on later pages. An empty page 1 clears the list and
 * shows one of two empty messages, and failures show an error toast.
 */
package app.ui.customer.fragment;

import android.view.View;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.entities.customer.CustomerItem;
import com.brivinia.soft.vn.model.response.CustomerResponse;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;

public final class CustomerListObserver implements Observer {
    public final CustomerListFragment fragment;

    public CustomerListObserver(CustomerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object _response) {
        CustomerResponse response = (CustomerResponse) _response;
        if (response != null) {
            // Success needs isSuccess, data, error code 0 and a non-null item list; getErrorCode()
            // must be non-null whenever data is present, since intValue is called on it.
            if (response.isSuccess() && response.getData() != null && response.getData().getErrorCode().intValue() == 0
                    && response.getData().getItem() != null) {
                if (response.getData().getItem().size() > 0) {
                    fragment.binding.tvMessageSearchEmpty.setVisibility(View.INVISIBLE);
                    fragment.binding.tvMessageEmpty.setVisibility(View.INVISIBLE);
                    int page = fragment.page;
                    com.chad.library.adapter.base.BaseQuickAdapter adapter = fragment.adapter;
                    ArrayList<CustomerItem> items = response.getData().getItem();
                    // First page replaces the list, later pages append
                    if (page == 1) {
                        adapter.setList(items);
                        // Both branches return before loading is cleared, so only empty, failed or
                        // null responses reset that flag.
                        return;
                    }
                    adapter.addData(items);
                    return;
                }
                // An empty later page, such as page 3 returning no rows, leaves the list as it is
                // and only clears loading.
                if (fragment.page == 1) {
                    if (fragment.hasFilter) {
                        fragment.binding.tvMessageSearchEmpty.setVisibility(View.VISIBLE);
                        fragment.binding.tvMessageEmpty.setVisibility(View.INVISIBLE);
                    } else {
                        fragment.binding.tvMessageSearchEmpty.setVisibility(View.INVISIBLE);
                        fragment.binding.tvMessageEmpty.setVisibility(View.VISIBLE);
                    }
                    fragment.adapter.setList(new ArrayList<>());
                }
            } else {
                // A failure with no data, or with error code 0, returns silently and also leaves
                // loading unchanged; only a non-zero code shows the server's message.
                if (response.getData() == null || response.getData().getErrorCode().intValue() == 0) {
                    return;
                }
                ToastyUtil.showToastError(fragment.context, response.getData().getErrorMessage());
            }
        } else {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.response_null));
        }
        fragment.loading = false;
    }
}
