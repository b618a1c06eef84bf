/*
 * Hides the keyboard for the clicked view, then returns the SearchCustomerFragment it holds to its
 * start destination through navigateToStartDestination.
 */
package g.v.a.a.c.d.e.searchcustomer;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.searchcustomer.SearchCustomerFragment;

import app.util2.AppUtils;

public final class SearchCustomerRefreshClickListener implements View.OnClickListener {
    public final SearchCustomerFragment fragment;

    public SearchCustomerRefreshClickListener(SearchCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.hideKeyboard(view);
        fragment.navigateToStartDestination();
    }
}
