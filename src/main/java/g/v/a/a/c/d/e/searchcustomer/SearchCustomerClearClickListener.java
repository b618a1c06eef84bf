/*
 * Resets the search screen when the clear control is clicked: the search text is emptied, the
 * close icon and the content are hidden, and fourthLabel is hidden as well.
 */
package g.v.a.a.c.d.e.searchcustomer;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.searchcustomer.SearchCustomerFragment;

public final class SearchCustomerClearClickListener implements View.OnClickListener {
    public final SearchCustomerFragment fragment;

    public SearchCustomerClearClickListener(SearchCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.binding.tabHeader.edtSearch.setText("");
        fragment.binding.tabHeader.ivClose.setVisibility(View.INVISIBLE);
        fragment.binding.contentRoot.setVisibility(View.INVISIBLE);

        // Only a GONE title is brought back; an INVISIBLE one stays hidden.
        if (fragment.binding.titleView.getVisibility() == View.GONE)
            fragment.binding.titleView.setVisibility(View.VISIBLE);
        fragment.binding.fourthLabel.setVisibility(View.INVISIBLE);
    }
}
