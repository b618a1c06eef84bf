/*
 * Empties the search view's text and then passes the click on to the search view's own clear
 * listener, if one is set.
 */
package app.ui.billing;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3SearchView;

public class SearchClearClickListener implements View.OnClickListener {
    public final UIV3SearchView searchView;

    public SearchClearClickListener(UIV3SearchView view) {
        this.searchView = view;
    }

    @Override
    public void onClick(View view) {
        searchView.editText.setText("");
        // The text is emptied even when no listener is set; the listener runs after, so it sees
        // the field already blank.
        if (searchView.clearClickListener != null) {
            searchView.clearClickListener.onClick(view);
        }
    }
}
