/*
 * When the type-two option is checked and both city and ward are set, this records deal type "2"
 * on the fragment and its InfoSend and reloads streets for that city, ward and type. The region
 * section is shown on check and hidden on uncheck, whether or not the load happened.
 */
package app.createdeal.listeners;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.brivinia.soft.vn.smartdealer.ui.fragment.createdeal.CreateDealFragment;

public final class TypeTwoCheckedListener implements CompoundButton.OnCheckedChangeListener {

    @NonNull
    public final CreateDealFragment fragment;

    public TypeTwoCheckedListener(@NonNull CreateDealFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {

            // The null tests precede isEmpty, so an unset city or ward short-circuits rather than
            // throwing.
            boolean checkNull = fragment.infoSend.getCity() == null
                    || fragment.infoSend.getWard() == null
                    || fragment.infoSend.getCity().isEmpty()
                    || fragment.infoSend.getWard().isEmpty();

            // With city or ward missing, the earlier deal type stays in place and no load is
            // requested.
            if (!checkNull) {
                fragment.dealType = "2";
                fragment.infoSend.setType(fragment.dealType);
                // A null view model only skips the street load, and the new type is already
                // stored.
                if (fragment.viewModel != null) {
                    fragment.viewModel.loadStreets(fragment.infoSend.getCity(),
                            fragment.infoSend.getWard(), fragment.dealType);
                }
            }

            fragment.binding.csRegion.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.csRegion.setVisibility(View.GONE);
        }
    }
}
