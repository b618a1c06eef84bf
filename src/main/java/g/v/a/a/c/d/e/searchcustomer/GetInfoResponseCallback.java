/*
 * Observes customer-info responses for SearchCustomerFragment and switches its views between
 * result, empty and error states. A non-null successful response with data either shows the server
 * error or, when items exist, stores them in the fragment's customers list and builds the pager
 * from them. Anything else shows the empty layout.
 */
package g.v.a.a.c.d.e.searchcustomer;

import android.view.View;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.response.GetInfoResponse;
import com.brivinia.soft.vn.smartdealer.ui.fragment.searchcustomer.SearchCustomerFragment;

import java.util.Objects;

public final class GetInfoResponseCallback implements Observer {
    public final SearchCustomerFragment fragment;

    public GetInfoResponseCallback(SearchCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        GetInfoResponse response = (GetInfoResponse) it;
        Objects.requireNonNull(fragment);
        if (response != null && response.isSuccess() && response.getData() != null) {
            // An error code hides the results and the content and toasts the message, but leaves
            // fourthLabel and titleView as they were.
            if (response.getData().getErrorCode() != 0) {
                fragment.showSearchResult(false);
                fragment.binding.contentRoot.setVisibility(View.INVISIBLE);
                ToastyUtil.showToastError(fragment.context, response.getData().getErrorMessage());
                return;
            }
            if (!response.getData().getItems().isEmpty()) {
                fragment.binding.fourthLabel.setVisibility(View.INVISIBLE);
                fragment.binding.contentRoot.setVisibility(View.VISIBLE);
                fragment.binding.titleView.setVisibility(View.GONE);
                // Clearing first keeps items from an earlier search from piling up in customers.
                fragment.customers.clear();
                fragment.customers.addAll(response.getData().getItems());
                fragment.setupPager(fragment.getActivity(), response.getData().getItems());
                fragment.showSearchResult(true);
            } else {
                // No items: fourthLabel and the title are shown and the content hidden, the same
                // layout as the failure branch below, with no toast in either case.
                fragment.binding.fourthLabel.setVisibility(View.VISIBLE);
                fragment.binding.contentRoot.setVisibility(View.INVISIBLE);
                fragment.binding.thirdLabel.setVisibility(View.INVISIBLE);
                fragment.binding.titleView.setVisibility(View.VISIBLE);
            }

        } else {
            fragment.binding.fourthLabel.setVisibility(View.VISIBLE);
            fragment.binding.contentRoot.setVisibility(View.INVISIBLE);
            fragment.binding.thirdLabel.setVisibility(View.INVISIBLE);
            fragment.binding.titleView.setVisibility(View.VISIBLE);
        }
    }
}
