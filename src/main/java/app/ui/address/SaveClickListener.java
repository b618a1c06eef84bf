/*
 * Checks the three address spinners in order: city, then district, then ward. If one is empty, it
 * shows an error toast for the first empty one. If all three have content, it posts the entered
 * address on the default event bus and returns to the start destination. The event carries the
 * free-text address, the text of each spinner and the id of each recorded pick.
 */
package app.ui.address;

import android.content.Context;
import android.view.View;

import com.brivinia.soft.vn.model.entities.EntityArrayAdapter;
import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.entities.UserAddressUpdate;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.updateuser.ChoseAddressFragment;

import app.util2.AppUtils;
import org.greenrobot.eventbus.EventBus;

public final class SaveClickListener implements View.OnClickListener {
    private final ChoseAddressFragment fragment;

    public SaveClickListener(ChoseAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.hideKeyboard(fragment.getView());

        Context context;
        int stringResId;

        // The checks run top down, so with the city filled and both district and ward empty, the
        // toast shows the district message; only the first gap is reported.
        if (fragment.isSpinnerEmpty(fragment.binding.firstSpinner)) {
            context = fragment.context;
            stringResId = R.string.msg_error_imput_city_field;
        }
        else if (fragment.isSpinnerEmpty(fragment.binding.secondSpinner)) {
            context = fragment.context;
            stringResId = R.string.msg_error_imput_district_field;
        }
        else if (!fragment.isSpinnerEmpty(fragment.binding.thirdSpinner)) {
            EntityArrayAdapter cityAdapter = fragment.cityAdapter;
            EntityArrayAdapter districtAdapter = fragment.districtAdapter;
            // An id is null when no pick is recorded for that level, even if the spinner shows
            // text; the name fields still take the spinner text.
            EntityArrayAdapter wardAdapter = fragment.wardAdapter;

            // Publish the chosen address to the other screens
            EventBus.getDefault().post(UserAddressUpdate.builder().address(fragment.binding.inputField.getTextInput()).idCity(cityAdapter != null ? cityAdapter.getId() : null).cityName(fragment.binding.firstSpinner.getText()).idDistrict(districtAdapter != null ? districtAdapter.getId() : null).districtName(fragment.binding.secondSpinner.getText()).idWard(wardAdapter != null ? wardAdapter.getId() : null).wardName(fragment.binding.thirdSpinner.getText()).build());
            fragment.navigateToStartDestination();

            return;
        }
        else {
            context = fragment.context;
            stringResId = R.string.msg_error_imput_ward_field;
        }

        ToastyUtil.showToastError(context, fragment.getString(stringResId));
    }
}
