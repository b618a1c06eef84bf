/*
 * On click, hides the soft keyboard tied to the clicked view and then navigates the fragment to
 * the notify destination, so the keyboard does not stay open over the next screen.
 */
package app.ui.address;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.updateuser.ChoseAddressFragment;

import app.util2.AppUtils;

import java.util.Objects;

public final class NotifyClickListener implements View.OnClickListener {
    private final ChoseAddressFragment fragment;

    public NotifyClickListener(ChoseAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(fragment);
        AppUtils.hideKeyboard(view);
        fragment.navigateTo(R.id.action_to_notify);
    }
}
