/*
 * LiveData observer for the save-contract response, tied to one AddInfoFragment. It checks the
 * response in three steps, and only a zero error code leads to navigation.
 */
package app.ekyc.listeners;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.response.SaveContractResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.ekyc.AddInfoFragment;

/**
 * Result of saving the signed e-contract: an error toast, or back to the start destination.
 */
public final class SaveContractObserver implements Observer<SaveContractResponse> {
    public final AddInfoFragment fragment;

    public SaveContractObserver(AddInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(SaveContractResponse response) {
        // A null response and a null data body are handled the same way and show the generic
        // response_null text.
        if (response == null || response.getData() == null) {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.response_null));
        } else if (response.getData().getErrorCode() != 0) {
            ToastyUtil.showToastError(fragment.context, response.getData().getErrorMessage());
        } else {
            fragment.navigateToStartDestination();
        }
    }
}
