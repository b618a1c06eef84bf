/*
 * Turns product-list responses into rows in the category fragment's adapter. On a successful
 * response with error code 0, it maps the first item group's products to ProductUI rows. It then
 * replaces the adapter list on a new search or appends to it for a later page. It also writes the
 * fragment's isRefreshing flag, which CategoryScrollListener reads to decide whether another page
 * may be requested.
 */
package app.category.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.dto.ProductUI;
import com.brivinia.soft.vn.model.entities.product.DetailItem;
import com.brivinia.soft.vn.model.entities.product.ProductItem;
import com.brivinia.soft.vn.model.response.DataResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.category.CategoryFragment;

import app.enums.AppConfig;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class CategoryProductsObserver implements Observer {

    public final CategoryFragment categoryFragment;

    public CategoryProductsObserver(CategoryFragment categoryFragment) {
        this.categoryFragment = categoryFragment;
    }

    @Override
    public final void onChanged(Object o) {
        // Unchecked cast: the observed LiveData must carry DataResponse values.
        DataResponse response = (DataResponse) o;
        if (response != null && response.isSuccess()) {
            // Only error code 0 counts as data; any other code on a new search shows the empty
            // view and clears the list.
            if (response.getData().getErrorCode() == 0) {
                categoryFragment.binding.emptyView.setVisibility(View.INVISIBLE);

                ArrayList<ProductUI> productUIList = new ArrayList<>();
                List<ProductItem> productItems = response.getData().getItems();
                if (productItems != null && !productItems.isEmpty()) {
                    // Only the first ProductItem is read; its products make up the page.
                    ProductItem productItem = productItems.get(0);
                    List<DetailItem> detailItems = productItem.getProducts();
                    if (detailItems == null || detailItems.isEmpty()) {
                        // An empty page turns paging off, so scrolling requests nothing further.
                        // The empty list is still passed to the adapter below, which clears it on
                        // a new search.
                        categoryFragment.isRefreshing = false;
                    } else {
                        for (DetailItem detailItem : detailItems) {
                            // Both commissionItem and priceItem come from getPrice; priceItem adds
                            // the currency suffix string resource. The row's typeUser is taken
                            // from the global AppConfig.userType.
                            productUIList.add(
                                    ProductUI.builder()
                                            .nameItem(detailItem.getName())
                                            .itemId(detailItem.getId())
                                            .isHeader(false)
                                            .commissionItem(AppUtils.formatAmount(detailItem.getPrice()))
                                            .moneyPolicy(detailItem.getMoney_policy())
                                            .percentPolicy(detailItem.getPercent_policy())
                                            .priceItem(AppUtils.formatAmount(detailItem.getPrice()) + categoryFragment.getString(R.string.text_vnd))
                                            .infoItem(detailItem.getSummary())
                                            .linkAffiliate(detailItem.getLink())
                                            .sellChannel(detailItem.getSell_channel())
                                            .summary(detailItem.getSummary())
                                            .categoryId(detailItem.getCategory_id())
                                            .typeUser(AppConfig.userType)
                                            .build()
                            );
                        }
                        // A non-empty page turns paging back on, so the scroll listener may fetch
                        // the next page once the last row is fully visible.
                        categoryFragment.isRefreshing = true;
                    }

                    // The scroll listener sets isNewSearch to false for page loads, so page 2
                    // onward is appended after the earlier rows.
                    if (categoryFragment.isNewSearch) {
                        categoryFragment.adapter.setList(productUIList);
                    } else {
                        categoryFragment.adapter.addData(productUIList);
                    }
                }
                // Returning here keeps whatever isRefreshing value was set above, instead of the
                // reset at the end.
                return;
            } else {
                // A non-zero error code during a paged load leaves the rows already shown in
                // place.
                if (categoryFragment.isNewSearch) {
                    categoryFragment.binding.emptyView.setVisibility(View.VISIBLE);
                    categoryFragment.adapter.setList(new ArrayList<>());
                }
            }
        }
        // Reached for a null response, an unsuccessful response, or a non-zero error code; each of
        // these leaves paging off.
        categoryFragment.isRefreshing = false;
    }
}
