/*
 * Listener for the street-type option whose list lives in spinnerSeven: checking it loads street
 * entries and shows that spinner, and unchecking only hides it.
 */
package app.ordercompletion;

import android.view.View;
import android.widget.CompoundButton;

import com.brivinia.soft.vn.model.entities.EntityArrayAdapter;
import com.brivinia.soft.vn.smartdealer.ui.fragment.ordercompletion.OrderCompletionFragment;

public final class StreetTypeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final OrderCompletionFragment fragment;

    public StreetTypeCheckedListener(OrderCompletionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // addressType is set before the request so that StreetObserver routes the reply to
            // spinnerSeven. The user's chosen city and ward take priority over the order's, and
            // when either is null fragment.orderDetail must be set.
            fragment.addressType = "1";
            OrderCompletionViewModel viewModel = fragment.viewModel;
            if (viewModel != null) {
                EntityArrayAdapter city = fragment.city;
                String cityId = city != null ? city.getId() : fragment.orderDetail.getCity_id();
                EntityArrayAdapter ward = fragment.ward;
                viewModel.loadStreets(cityId, ward != null ? ward.getId() : fragment.orderDetail.getWard_id(), fragment.addressType);
            }
            fragment.binding.spinnerSeven.setVisibility(View.VISIBLE);
        } else {
            // addressType keeps its value here.
            fragment.binding.spinnerSeven.setVisibility(View.GONE);
        }
    }
}
