/*
 * On click, it checks the form, disables the submit label, and sends an order update built from
 * the fragment's current selections. Each address level uses the user's spinner choice when there
 * is one and otherwise the value from the loaded order detail. Product id, category id and address
 * type fall back to an empty string. The call is enqueued with an AuthViewModel sharing the
 * loading state and an UpdateOrderCallbackWrapper over the view model's callbacks.
 */
package app.ordercompletion;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.ordercompletion.OrderCompletionFragment;

import app.api.AuthViewModel;
import app.api.UpdateOrderCallbackWrapper;
import app.api.ViewModelCallbackWrapper;
import app.util2.AppUtils;
import retrofit2.Call;

public final class OrderCompletionSubmitListener implements View.OnClickListener {
    public final OrderCompletionFragment orderCompletionFragment;

    public OrderCompletionSubmitListener(OrderCompletionFragment orderCompletionFragment) {
        this.orderCompletionFragment = orderCompletionFragment;
    }

    @Override
    public final void onClick(View view) {
        if (orderCompletionFragment.validateInput()) {
            // Disabled before the request so another tap cannot send the same update while it is
            // pending; this listener never turns it back on.
            orderCompletionFragment.binding.labelThree.setEnabled(false);
            OrderCompletionViewModel viewModel = orderCompletionFragment.viewModel;
            String token = orderCompletionFragment.getAuthHeader();
            String customerText = orderCompletionFragment.binding.fieldTwo.getTextInput();
            String productId = orderCompletionFragment.productId != null ? orderCompletionFragment.productId : "";
            // customerNeed has no null fallback, unlike the fields around it, so a need must be
            // chosen by this point.
            String needId = orderCompletionFragment.customerNeed.getId();
            String categoryId = orderCompletionFragment.selectedCategoryId != null ? orderCompletionFragment.selectedCategoryId : "";
            // Example: if no city was picked, cityId comes from orderDetail.getCity_id(); once a
            // city is picked, its id is used instead.
            String cityId = orderCompletionFragment.city != null ? orderCompletionFragment.city.getId() : orderCompletionFragment.orderDetail.getCity_id();
            String districtId = orderCompletionFragment.district != null ? orderCompletionFragment.district.getId() : orderCompletionFragment.orderDetail.getDistrict_id();
            String wardId = orderCompletionFragment.ward != null ? orderCompletionFragment.ward.getId() : orderCompletionFragment.orderDetail.getWard_id();
            // The street id comes from the customerPackage selection, with the order detail's
            // street id as the fallback.
            String streetId = orderCompletionFragment.customerPackage != null ? orderCompletionFragment.customerPackage.getId() : orderCompletionFragment.orderDetail.getStreet_id();
            String addressText = orderCompletionFragment.binding.fieldOne.getTextInput();
            // The option listeners set this to "2" or "3"; an empty string is sent while it is
            // still null.
            String addressType = orderCompletionFragment.addressType == null ? "" : orderCompletionFragment.addressType;
            AuthViewModel authViewModel = new AuthViewModel(viewModel.loading);
            AuthViewModel.AuthListener authListener = viewModel.callbacks;
            Call call = AppUtils.getConfig().updateOrder(token, customerText, productId, needId, categoryId,
                    cityId, districtId, wardId, streetId, addressText, addressType);
            call.enqueue(new ViewModelCallbackWrapper(authViewModel, new UpdateOrderCallbackWrapper(authListener)));
        }
    }
}
