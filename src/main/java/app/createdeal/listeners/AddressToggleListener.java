/*
 * Shows or hides the street spinner as a switch toggles; when switched on with a city and ward
 * already chosen, it marks the deal as type "1" and requests that ward's streets.
 */
package app.createdeal.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.brivinia.soft.vn.smartdealer.ui.fragment.createdeal.CreateDealFragment;

public final class AddressToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    public final CreateDealFragment fragment;

    @Override

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Streets are requested only when city and ward are both non-null and non-empty; otherwise
        // the spinner is shown with the items it already holds.
        if (isChecked) {
            if ((fragment.infoSend.getCity() != null) && (fragment.infoSend.getWard() != null)) {
                if ((!(fragment.infoSend.getCity().isEmpty())) && (!(fragment.infoSend.getWard().isEmpty()))) {
                    // dealType is set before loading because StreetResponseCallback branches on
                    // it, and "1" routes the result into the street spinner.
                    fragment.dealType = "1";
                    fragment.infoSend.setType("1");
                    if (fragment.viewModel != null) {
                        fragment.viewModel.loadStreets(fragment.infoSend.getCity(), fragment.infoSend.getWard(), fragment.dealType);
                    }
                }
            }
            fragment.binding.csStreet.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.csStreet.setVisibility(View.GONE);
        }
    }


    public AddressToggleListener(CreateDealFragment fragment) {
        this.fragment = fragment;
    }
}
