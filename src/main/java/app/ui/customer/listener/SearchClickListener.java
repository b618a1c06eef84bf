/*
 * Collects the search form into an ItemSearchCustomer and hands it to the fragment's listener
 * after hiding the keyboard.
 */
package app.ui.customer.listener;

import android.view.View;

import com.brivinia.soft.vn.model.entities.eventbus.ItemSearchCustomer;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.customerfragment.CustomerFragment;

import app.util2.AppUtils;

public final class SearchClickListener implements View.OnClickListener {
    public final CustomerFragment fragment;

    public SearchClickListener(CustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.hideKeyboard(fragment.getView());

        // The second header's field holds the phone number and the first header's holds the
        // product code; null text becomes an empty string, and values are trimmed.
        String msisdn = fragment.binding.secondHeader.edtSearch.getText() != null
                ? fragment.binding.secondHeader.edtSearch.getText().toString().trim()
                : "";

        String productCode = fragment.binding.firstHeader.edtSearch.getText() != null
                ? fragment.binding.firstHeader.edtSearch.getText().toString().trim()
                : "";

        // Title text equal to the text_date_end string counts as no date chosen and is sent as
        // empty.
        String dateExpired = !fragment.binding.titleView.getText().equals(fragment.getString(R.string.text_date_end))
                ? fragment.binding.titleView.getText().toString()
                : "";
        ItemSearchCustomer itemSearchCustomer = new ItemSearchCustomer(msisdn, productCode, dateExpired);

        fragment.listener.onCustomerSearch(itemSearchCustomer);
    }
}
