/*
 * Handles the notify click on the search screen by hiding the keyboard for the clicked view first,
 * then having the fragment follow R.id.action_to_notify.
 */
package g.v.a.a.c.d.e.searchcustomer;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.searchcustomer.SearchCustomerFragment;

import app.util2.AppUtils;

public final class SearchCustomerNotifyClickListener implements View.OnClickListener {
    public final SearchCustomerFragment fragment;

    public SearchCustomerNotifyClickListener(SearchCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.hideKeyboard(view);
        fragment.navigateTo(R.id.action_to_notify);
    }
}
