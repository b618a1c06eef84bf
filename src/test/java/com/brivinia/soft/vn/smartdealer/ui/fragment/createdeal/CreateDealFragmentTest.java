/*
 * Checks the order-introduction form opened from a product detail whose sell_channel is 2. Answers
 * for the detail, the four address levels and the submit are all registered before navigation.
 * Each place list holds one entry, so picking row 0 of every spinner chains city, district, ward
 * and street. The form is first sent without an address to trigger the city check, then filled and
 * sent, and the encoded request is compared in full. A second test opens the app as an unconfirmed
 * dealer and expects the create button to be refused.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.createdeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.brivinia.soft.vn.model.entities.dto.ProductUI;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.common.customviews.CustomSpinner;
import com.brivinia.soft.vn.smartdealer.ui.fragment.DealerApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From a product's detail (sell channel 2), the dealer introduces a customer's order with its address. */
@RunWith(RobolectricTestRunner.class)
public class CreateDealFragmentTest {
    /**
     * Builds a one-item place list answer; the id given here is the value the introduce request
     * must carry for that address level.
     */
    static String places(String id, String name) {
        return "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"items\":[{\"id\":\"" + id + "\",\"name\":\"" + name + "\"}]}}";
    }

    /**
     * Opens the spinner's popup and taps its first row, then settles so any request started by the
     * choice completes before the next spinner is opened.
     */
    static void pick(CustomSpinner spinner, DealerApp home) {
        spinner.valueView.performClick();
        ListView list = spinner.popup.getContentView().findViewById(R.id.listView);
        // Position 0 is the only row, since each places answer holds one item.
        list.performItemClick(null, 0, 0);
        home.settle();
    }

    /**
     * Each form field is a custom view wrapping an EditText with id edtInput, so the text is set
     * on that inner view.
     */
    static void type(android.view.View field, String text) {
        ((android.widget.EditText) field.findViewById(R.id.edtInput)).setText(text);
    }

    @Test
    public void customerOrderIsIntroducedWithItsAddress() {
        DealerApp home = new DealerApp().open();
        home.backend.answer("product/get-detail", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"item\":"
                + "{\"id\":102,\"name\":\"TV 1\",\"price\":\"100000\",\"sell_channel\":\"2\",\"category_id\":\"12\"}}}")
                .answer("get-city-info", places("1", "Ha Noi")).answer("get-district-info", places("10", "Ba Dinh"))
                .answer("get-ward-info", places("100", "Kim Ma")).answer("get-street-info", places("1000", "Lieu Giai"))
                .answer("order/introduce", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"errorMessage\":\"Sent\"}}");
        home.activity.onProductSelected(ProductUI.builder().itemId(102).nameItem("TV 1").build());
        home.settle();
        home.activity.findViewById(R.id.createDeal).performClick();
        home.settle();
        CreateDealFragment deal = (CreateDealFragment) home.screen();

        type(deal.binding.edtUserName, "Nguyen Van B");
        type(deal.binding.edtMsisdn, "0912345678");
        deal.binding.createDeal.performClick();
        // With only a name and a phone filled in, the form is refused with the city message,
        // showing that the city is checked on submit.
        assertEquals(deal.getString(R.string.msg_error_imput_city_field), DealerApp.toast());

        pick(deal.binding.spCity, home);
        pick(deal.binding.spDistrict, home);
        pick(deal.binding.spCommune, home);
        pick(deal.binding.csStreet, home);
        type(deal.binding.edtAddress, "12 Lieu Giai");
        deal.binding.createDeal.performClick();
        home.settle();
        String sent = home.backend.request("order/introduce");
        // Spaces are percent-encoded as %20, category_id 12 comes from the product detail, each
        // place id comes from its one-row answer, and product_id 102 comes from the selected
        // product; the assertion message prints the whole request on failure.
        assertTrue(String.valueOf(sent), sent != null && sent.contains("fullname=Nguyen%20Van%20B&phone_number=0912345678&category_id=12&city_id=1"
                + "&district_id=10&ward_id=100&street_id=1000&address=12%20Lieu%20Giai&product_id=102&type=1"));
        assertEquals(home.activity.getString(R.string.text_create_success), DealerApp.toast());
        // After a successful submit, the home host is back at its start destination.
        assertEquals(R.id.homeFragment, home.homeNav().getCurrentDestination().getId());
    }

    @Test
    public void unconfirmedDealerCannotCreateADeal() {
        // The two arguments to open are passed as they stand; in that state the create button
        // shows msg_unconfirmed and the screen stays on the product detail.
        DealerApp home = new DealerApp().open(2, 1);
        home.backend.answer("product/get-detail", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"item\":"
                + "{\"id\":102,\"name\":\"TV 1\",\"price\":\"100000\",\"sell_channel\":\"2\",\"category_id\":\"12\"}}}");
        home.activity.onProductSelected(ProductUI.builder().itemId(102).nameItem("TV 1").build());
        home.settle();
        home.activity.findViewById(R.id.createDeal).performClick();
        home.settle();
        assertEquals(home.activity.getString(R.string.msg_unconfirmed), DealerApp.toast());
        assertEquals(R.id.detailProductFragment, home.homeNav().getCurrentDestination().getId());
    }
}
