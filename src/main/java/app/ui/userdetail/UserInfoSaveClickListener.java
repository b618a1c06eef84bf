/*
 * Saves the typed address fields into the fragment and opens the address picker. The inputs are
 * read as inputTwo, inputOne and inputThree and passed to UserDataSave in that order, so swapping
 * inputs changes which value lands where. Navigation then passes only fragment.addressUpdate,
 * under the key userAddressUpdate.
 */
package app.ui.userdetail;

import android.os.Bundle;
import android.view.View;

import com.brivinia.soft.vn.model.entities.UserDataSave;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.userdetail.UserDetailFragment;

import java.util.Objects;

public final class UserInfoSaveClickListener implements View.OnClickListener {
    public final UserDetailFragment fragment;


    public UserInfoSaveClickListener(UserDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Keeps the typed name, email and pay number in fragment.userData before leaving. The bundle
     * carries fragment.addressUpdate, not these typed values.
     */
    @Override
    public final void onClick(View v) {
        // requireNonNull throws NullPointerException if an input has no Editable, which stops the
        // click before anything is saved or navigated.
        String streetName = Objects.requireNonNull(fragment.binding.inputTwo.getText()).toString();
        String ward = Objects.requireNonNull(fragment.binding.inputOne.getText()).toString();
        String district = Objects.requireNonNull(fragment.binding.inputThree.getText()).toString();
        fragment.userData = new UserDataSave(streetName, ward, district);
        Bundle bundle = new Bundle();
        bundle.putParcelable("userAddressUpdate", fragment.addressUpdate);
        fragment.navigateWithArgs(R.id.action_to_chose_address, bundle);

    }
}
