/*
 * Turns a product response into the flat list shown by the product adapter. Each category in the
 * response becomes a header row followed by one row per product, and the whole list replaces the
 * adapter's contents, since products are not paged. A non-zero error code shows the caption
 * instead, and an unsuccessful or null response leaves the screen untouched.
 */
package productlist.fragment;

import android.view.View;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.dto.ProductUI;
import com.brivinia.soft.vn.model.entities.product.DetailItem;
import com.brivinia.soft.vn.model.entities.product.ProductItem;
import com.brivinia.soft.vn.model.response.DataResponse;
import com.brivinia.soft.vn.smartdealer.R;

import app.enums.AppConfig;
import app.util2.AppUtils;

import java.util.ArrayList;
import timber.log.Timber;

public final class ProductObserver implements Observer {
    public final ProductListFragment fragment;

    @Override
    public final void onChanged(Object value) {
        DataResponse response = (DataResponse) value;
        if (response != null && response.isSuccess()) {
            // Only error code 0 fills the list; unlike OrderObserver there is no getData() null
            // check first.
            if (response.getData().getErrorCode().intValue() == 0) {
                fragment.binding.captionView.setVisibility(View.INVISIBLE);
                ArrayList<ProductUI> list = new ArrayList<>();
                // Flattens the response: for example, a category with two products yields three
                // rows, the header first and then both products.
                for (ProductItem item : response.getData().getItems()) {
                    // category header row followed by its products
                    list.add(ProductUI.builder().header(item.getCategory_name())
                            .itemId(item.getCategory_id().longValue()).isHeader(true).build());
                    for (DetailItem detail : item.getProducts()) {
                        // The raw price goes to commissionItem, while priceItem gets the text from
                        // AppUtils.formatPrice followed by the text_vnd string.
                        list.add(ProductUI.builder().nameItem(detail.getName()).itemId(detail.getId().longValue())
                                .isHeader(false).commissionItem(detail.getPrice()).moneyPolicy(detail.getMoney_policy())
                                .percentPolicy(detail.getPercent_policy()).linkAffiliate(detail.getLink())
                                .priceItem(AppUtils.formatPrice(detail.getPrice()) + fragment.getString(R.string.text_vnd))
                                .summary(detail.getSummary()).categoryId(detail.getCategory_id())
                                .sellChannel(detail.getSell_channel()).infoItem(detail.getSummary())
                                .typeUser(AppConfig.userType).build());
                    }
                }
                // Replaces the whole list each time, so a later response discards the earlier
                // rows.
                fragment.productAdapter.setList(list);
            } else {
                // The previously shown rows stay in the adapter behind the visible caption.
                fragment.binding.captionView.setVisibility(View.VISIBLE);
                Timber.d("#%s: Cannot find data", fragment);
            }
        }
    }

    public ProductObserver(ProductListFragment fragment) {
        this.fragment = fragment;
    }
}
