/*
 * Observer that loads a fetched order into the completion screen and then starts the follow-up
 * requests. A successful reply with a zero error code is stored on the fragment and copied into
 * its text fields. For channels other than 1 it also fills the address fields and requests the
 * matching district, ward and street lists. It then loads products and requests the category and
 * city lists for every channel, while any other reply only shows an error toast.
 */
package app.ordercompletion;

import android.view.View;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.response.DetailOrderResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.ordercompletion.OrderCompletionFragment;

import app.api.AddressSaveCallback;
import app.api.AuthViewModel;
import app.api.CategoryCallbackWrapper;
import app.api.ViewModelCallbackWrapper;
import app.util2.AppUtils;
import androidx.lifecycle.Observer;

public final class OrderDetailObserver implements Observer {
    public final OrderCompletionFragment fragment;

    public OrderDetailObserver(OrderCompletionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object rr) {
        DetailOrderResponse response = (DetailOrderResponse) rr;
        if (response != null && response.isSuccess() && response.getData() != null) {
            if (response.getData().getErrorCode().intValue() == 0) {
                // orderDetail, categoryId, sellChannel and addressType are set first because later
                // steps and other listeners read them from the fragment; a null category id or
                // street type becomes an empty string.
                fragment.orderDetail = response.getData().getItem();
                fragment.categoryId = fragment.orderDetail.getCategory_id() != null ? fragment.orderDetail.getCategory_id() : "";
                // The channel code must be a decimal number, because Long.parseLong throws on
                // anything else, including an empty string.
                fragment.sellChannel = Long.parseLong(fragment.orderDetail.getChannel().code);
                fragment.addressType = fragment.orderDetail.getType_street() != null ? fragment.orderDetail.getType_street() : "";
                // Each text field gets an empty string in place of null. In the phone field only a
                // leading 84 is replaced, so 84123 shows as 0123 while 08412 is left unchanged.
                fragment.binding.fieldTwo.setText(fragment.orderDetail.getCustomer_name() != null ? fragment.orderDetail.getCustomer_name() : "");
                // Turns the 84 country code prefix into the local 0 prefix
                fragment.binding.footerText.setText((fragment.orderDetail.getPhone_number() != null ? fragment.orderDetail.getPhone_number() : "").replaceFirst("^84", "0"));
                fragment.binding.spinnerTwo.setText(fragment.orderDetail.getCategory_name() != null ? fragment.orderDetail.getCategory_name() : "");
                fragment.binding.spinnerFive.setText(fragment.orderDetail.getProduct_name() != null ? fragment.orderDetail.getProduct_name() : "");
                // Channel 1 skips every address field and address request, so for that channel the
                // address spinners keep whatever they held before.
                if (fragment.sellChannel != 1L) {
                    fragment.binding.spinnerOne.setText(fragment.orderDetail.getCity_name() != null ? fragment.orderDetail.getCity_name() : "");
                    fragment.binding.spinnerThree.setText(fragment.orderDetail.getDistrict_name() != null ? fragment.orderDetail.getDistrict_name() : "");
                    fragment.binding.spinnerEight.setText(fragment.orderDetail.getWard_name() != null ? fragment.orderDetail.getWard_name() : "");
                    // Street types 1, 2 and 3 check radioThree, radioTwo and radioOne and show
                    // only spinnerSeven, spinnerSix or spinnerFour in turn; any other type,
                    // including an empty one, leaves the radios and visibility as they were.
                    if (fragment.orderDetail.getType_street() != null && fragment.orderDetail.getType_street().equals("1")) {
                        fragment.binding.radioThree.setChecked(true);
                        fragment.binding.spinnerSeven.setVisibility(View.VISIBLE);
                        fragment.binding.spinnerSix.setVisibility(View.GONE);
                        fragment.binding.spinnerFour.setVisibility(View.GONE);
                        fragment.binding.spinnerSeven.setText(fragment.orderDetail.getStreet_name() != null ? fragment.orderDetail.getStreet_name() : "");
                    }
                    if (fragment.orderDetail.getType_street() != null && fragment.orderDetail.getType_street().equals("2")) {
                        fragment.binding.radioTwo.setChecked(true);
                        fragment.binding.spinnerSeven.setVisibility(View.GONE);
                        fragment.binding.spinnerSix.setVisibility(View.VISIBLE);
                        fragment.binding.spinnerFour.setVisibility(View.GONE);
                        fragment.binding.spinnerSix.setText(fragment.orderDetail.getStreet_name() != null ? fragment.orderDetail.getStreet_name() : "");
                    }
                    if (fragment.orderDetail.getType_street() != null && fragment.orderDetail.getType_street().equals("3")) {
                        fragment.binding.radioOne.setChecked(true);
                        fragment.binding.spinnerSeven.setVisibility(View.GONE);
                        fragment.binding.spinnerSix.setVisibility(View.GONE);
                        fragment.binding.spinnerFour.setVisibility(View.VISIBLE);
                        fragment.binding.spinnerFour.setText(fragment.orderDetail.getStreet_name() != null ? fragment.orderDetail.getStreet_name() : "");
                    }
                    fragment.binding.fieldOne.setText(fragment.orderDetail.getAddress() != null ? fragment.orderDetail.getAddress() : "");
                    // Each request runs only when its ids are non-null; a missing city id skips
                    // the district load without affecting the others.
                    if (fragment.orderDetail.getCity_id() != null) {
                        fragment.viewModel.loadDistricts(fragment.orderDetail.getCity_id());
                    }
                    // This runs only when a district id exists, and the request passes the district
                    // id.
                    if (fragment.orderDetail.getDistrict_id() != null) {
                        fragment.viewModel.loadWards(fragment.orderDetail.getDistrict_id());
                    }
                    // The street request passes the ward id as its second id and needs both that
                    // id and the city id; a null street type is sent as an empty string.
                    if (fragment.orderDetail.getCity_id() != null && fragment.orderDetail.getWard_id() != null) {
                        fragment.viewModel.loadStreets(fragment.orderDetail.getCity_id(), fragment.orderDetail.getWard_id(),
                                fragment.orderDetail.getType_street() != null ? fragment.orderDetail.getType_street() : "");
                    }
                }
                // Runs for every channel, once fragment.orderDetail has been assigned.
                fragment.loadProducts();
                OrderCompletionViewModel viewModel = fragment.viewModel;
                AuthViewModel authViewModel = new AuthViewModel(viewModel.loading);
                AuthViewModel.AuthListener callbacks = viewModel.callbacks;
                // The category and city list requests are built the same way as the view model's
                // load methods: a fresh AuthViewModel over its loading state and a reply handler
                // over its shared callbacks.
                AppUtils.getConfig().getCategoryList().enqueue(new ViewModelCallbackWrapper(authViewModel, new CategoryCallbackWrapper(callbacks)));
                viewModel = fragment.viewModel;
                authViewModel = new AuthViewModel(viewModel.loading);
                callbacks = viewModel.callbacks;
                AppUtils.getConfig().getCityInfo().enqueue(new ViewModelCallbackWrapper(authViewModel, new AddressSaveCallback(callbacks)));
            } else {
                // A non-zero error code shows the server's own message and changes nothing on the
                // fragment.
                ToastyUtil.showToastError(fragment.context, response.getData().getErrorMessage());
            }
        } else {
            // A null, unsuccessful or data-less reply shows the generic response_null text
            // instead.
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.response_null));
        }
    }
}
