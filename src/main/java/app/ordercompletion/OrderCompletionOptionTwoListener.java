/*
 * Handles the second address option. Checking it sets address type "2", reloads streets for the
 * current city and ward, and shows the sixth spinner; unchecking it hides that spinner. With no
 * city or ward selected, the ids stored on the order detail are used.
 */
package app.ordercompletion;

import android.view.View;
import android.widget.CompoundButton;

import com.brivinia.soft.vn.smartdealer.ui.fragment.ordercompletion.OrderCompletionFragment;

public final class OrderCompletionOptionTwoListener implements CompoundButton.OnCheckedChangeListener {
    public final OrderCompletionFragment orderCompletionFragment;

    public OrderCompletionOptionTwoListener(OrderCompletionFragment orderCompletionFragment) {
        this.orderCompletionFragment = orderCompletionFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // OrderCompletionSubmitListener sends this value as the order's address type.
            orderCompletionFragment.addressType = "2";
            // Streets are not loaded while the view model is null, but the spinner below is still
            // shown.
            if (orderCompletionFragment.viewModel != null) {
                orderCompletionFragment.viewModel.loadStreets(orderCompletionFragment.city != null ? orderCompletionFragment.city.getId() : orderCompletionFragment.orderDetail.getCity_id(),
                        orderCompletionFragment.ward != null ? orderCompletionFragment.ward.getId() : orderCompletionFragment.orderDetail.getWard_id(),
                        orderCompletionFragment.addressType);
            }
            orderCompletionFragment.binding.spinnerSix.setVisibility(View.VISIBLE);
        } else {
            orderCompletionFragment.binding.spinnerSix.setVisibility(View.GONE);
        }
    }
}
