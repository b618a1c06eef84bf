/*
 * Observes the render-contract response for one AddInfoFragment. A null response or null data
 * shows the generic response_null error, and a non-zero error code shows the server's message.
 * Only a zero code opens SeldaVanActivity.
 */
package app.ekyc.listeners;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.response.RenderSeldaVanResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.ekyc.AddInfoFragment;
import com.google.gson.Gson;

import app.base.BasePermissionActivity;
import vnpt.it3.sdk.seldavan.ui.main.landing.SeldaVanActivity;

/**
 * Result of rendering the e-contract: an error toast, or the contract screen opened with the
 * rendered data. Its result (request code 1) comes back to BasePermissionActivity, which reads
 * the fragment from the contract host set here.
 */
public final class SeldaVanRenderObserver implements Observer<RenderSeldaVanResponse> {
    public final AddInfoFragment fragment;

    public SeldaVanRenderObserver(AddInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(RenderSeldaVanResponse response) {
        if (response == null || response.getData() == null) {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.response_null));
        } else if (response.getData().getErrorCode() != 0) {
            ToastyUtil.showToastError(fragment.context, response.getData().getErrorMessage());
        } else {
            BasePermissionActivity activity = (BasePermissionActivity) fragment.requireActivity();
            // The host must be set before the activity starts, because it is read when request
            // code 1 returns. Setting it replaces any host set earlier.
            activity.contractHost = new AddInfoContractListener(fragment);
            Intent intent = new Intent(activity, SeldaVanActivity.class);
            // The whole data object is serialised to JSON with Gson and passed as a single string
            // extra under seldavan_extra.
            intent.putExtra("seldavan_extra", new Gson().toJson(response.getData()));
            // startActivityForResult is called on the activity rather than the fragment, so the
            // activity's onActivityResult receives the result.
            activity.startActivityForResult(intent, 1);
        }
    }
}
