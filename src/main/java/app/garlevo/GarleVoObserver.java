/*
 * Applies each commission history response to the fragment's list. A successful page with items
 * re-enables paging and either replaces the list on the first load or appends to it. An empty page
 * or a non-zero error code shows the empty layout, but only on the first load, and a null or
 * failed response shows an error toast. Every outcome except a page with items leaves canLoadMore
 * false, so scrolling asks for no further pages.
 */
package app.garlevo;

import android.view.View;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.entities.commission.CommissionHistoryItem;
import com.brivinia.soft.vn.model.response.GarleVoResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.garlevo.GarleVoFragment;

import java.util.ArrayList;

public final class GarleVoObserver implements Observer {
    public final GarleVoFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        GarleVoResponse response = (GarleVoResponse) obj;
        if (response != null && response.isSuccess() && response.getData() != null) {
            if (response.getData().getErrorCode().intValue() == 0) {
                ArrayList<CommissionHistoryItem> items = response.getData().getItems();
                if (items != null && !items.isEmpty()) {
                    // Set back to true here so GarleVoScrollListener may ask for the next page.
                    fragment.canLoadMore = true;
                    // the first page replaces the list, later pages are appended
                    if (fragment.isFirstLoad) {
                        fragment.binding.itemsRecycler.setVisibility(View.VISIBLE);
                        fragment.binding.layoutEmpty.setVisibility(View.INVISIBLE);
                        fragment.adapter.setItems(items);
                        // Clearing the flag sends every later page to addItems.
                        fragment.isFirstLoad = false;
                        return;
                    }
                    fragment.adapter.addItems(items);
                    return;
                }
            }
            // An empty page or a non-zero error code on the first load shows the empty layout.
            if (fragment.isFirstLoad) {
                fragment.binding.layoutEmpty.setVisibility(View.VISIBLE);
                fragment.binding.itemsRecycler.setVisibility(View.INVISIBLE);
            }
        } else {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.response_null));
        }
        // Reached on an empty page, a non-zero error code or a failed response, because both
        // return statements above skip it.
        fragment.canLoadMore = false;
    }

    public GarleVoObserver(GarleVoFragment garleVoFragment) {
        fragment = garleVoFragment;
    }
}
