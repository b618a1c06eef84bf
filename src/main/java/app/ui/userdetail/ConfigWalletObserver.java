/*
 * Caches the wallet configuration on the fragment. A successful response with data goes into
 * dataConfigWallet, which CreateWalletClickListener reads for the partner code and API key when it
 * builds the secure code.
 */
package app.ui.userdetail;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.response.ConfigWalletResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.userdetail.UserDetailFragment;

import androidx.lifecycle.Observer;

public final class ConfigWalletObserver implements Observer {
    public final UserDetailFragment fragment;

    public ConfigWalletObserver(UserDetailFragment userDetailFragment) {
        this.fragment = userDetailFragment;
    }

    @Override
    public final void onChanged(Object o) {
        final ConfigWalletResponse response = (ConfigWalletResponse) o;
        // Show an error toast when the response is null
        if (response != null) {
            if (response.isSuccess() && response.getData() != null) {
                // Replaces any config cached earlier.
                fragment.dataConfigWallet = response.getData();
            } else {
                // A failed response without data shows nothing; with data, the server's error
                // message is shown.
                if (response.getData() != null)
                ToastyUtil.showToastError(fragment.context, response.getData().getErrorMessage());
            }
        } else {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.response_null));
        }
    }
}
