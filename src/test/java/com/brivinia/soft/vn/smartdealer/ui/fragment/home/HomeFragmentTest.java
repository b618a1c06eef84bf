/*
 * Drives the home tab under Robolectric against canned backend answers. Picking a category opens
 * the product tabs, a product row then opens its detail, and the search icon leads to a keyword
 * search. Each test registers its JSON answers first, acts on the views, and settles pending work.
 * It then checks both the recorded request text and what the screen shows.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.DealerApp;
import com.brivinia.soft.vn.smartdealer.ui.fragment.category.CategoryFragment;
import com.brivinia.soft.vn.smartdealer.ui.fragment.detailproduct.DetailProductFragment;
import com.brivinia.soft.vn.smartdealer.ui.fragment.product.ProductFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From home, the product list by category, then a product's detail. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Two categories with ids 11 and 12, so the product screen is expected to build one tab for
     * each item, two in all.
     */
    static final String CATEGORIES = "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"items\":["
            + "{\"id\":11,\"display_name\":\"Internet\"},{\"id\":12,\"display_name\":\"TV\"}]}}";
    /**
     * One category group holding a single product with id 101, whose category_id 11 matches the
     * first category. Both the category tabs and the keyword search read this answer.
     */
    static final String PRODUCTS = "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"items\":[{\"category_id\":11,"
            + "\"category_name\":\"Internet\",\"products\":[{\"id\":101,\"name\":\"Fiber 1\",\"price\":\"200000\","
            + "\"summary\":\"fast\",\"money_policy\":\"20000\",\"sell_channel\":\"1\",\"category_id\":\"11\"}]}]}}";
    /**
     * Detail of the same product 101. Its sell_channel "1" is the value under which the invite
     * button is expected to be shown.
     */
    static final String DETAIL = "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"item\":{\"id\":101,\"name\":\"Fiber 1\","
            + "\"price\":\"200000\",\"summary\":\"fast\",\"description\":\"Fast fiber\",\"money_policy\":\"20000\","
            + "\"sell_channel\":\"1\",\"category_id\":\"11\",\"service_number\":\"1234\",\"mo_content\":\"DK F1\"}}}";

    @Test
    public void productsOfACategoryOpenTheirDetail() {
        DealerApp home = new DealerApp().open();
        // The answers are registered before the tap because the category and product lists are
        // requested as the product screen opens.
        home.backend.answer("category/get-list", CATEGORIES).answer("product/get-list-by-category", PRODUCTS)
                .answer("product/get-detail", DETAIL);
        home.tapRow(null, R.id.rvIcon, 2);
        ProductFragment products = (ProductFragment) home.screen();
        assertEquals(2, products.binding.tab.getTabCount());
        assertEquals("Internet", ((TextView) products.binding.tab.getTabAt(0).getCustomView().findViewById(R.id.tvField)).getText().toString());
        // Category 11, the first item of CATEGORIES, is the one the product request asks for, with
        // recursive=1.
        assertTrue(home.backend.request("product/get-list-by-category").contains("category=11&recursive=1"));

        // Row 1 is tapped inside the first tab's page view, so rvContent is looked up within that
        // page rather than the whole activity.
        home.tapRow(products.categoryAdapter.fragments.get(0).getView(), R.id.rvContent, 1);
        DetailProductFragment detail = (DetailProductFragment) home.screen();
        assertTrue(home.backend.request("product/get-detail").contains("product_id=101"));
        assertEquals("Fiber 1", ((TextView) detail.getView().findViewById(R.id.namePack)).getText().toString());
        // isShown is true only when the view and all its ancestors are visible, so this also
        // checks the detail layout around the invite button.
        assertTrue(detail.getView().findViewById(R.id.invite).isShown());
    }

    @Test
    public void searchFromHomeFindsProductsByKeyword() {
        DealerApp home = new DealerApp().open();
        // Only the product answer is needed, since the search is answered by get-list-by-category.
        home.backend.answer("product/get-list-by-category", PRODUCTS);
        home.activity.findViewById(R.id.icSearch).performClick();
        // Settling lets the navigation to the search screen finish before screen() is read.
        home.settle();
        CategoryFragment search = (CategoryFragment) home.screen();
        search.binding.searchBar.edtSearch.setText("fiber");
        // The search is started through the keyboard's search action, as the input method would
        // deliver it.
        search.binding.searchBar.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        home.settle();
        // The recorded request is found by its keyword. It must carry recursive=0, page 1 and page
        // size 20, unlike the category list's recursive=1.
        assertTrue(home.backend.request("keyword=fiber").contains("get-list-by-category?recursive=0&keyword=fiber&page=1&page_size=20"));
        // The product is expected at index 1 of the adapter data, so a change in how the grouped
        // answer is laid out breaks this check.
        assertEquals("Fiber 1", search.adapter.getData().get(1).getNameItem());
    }
}
