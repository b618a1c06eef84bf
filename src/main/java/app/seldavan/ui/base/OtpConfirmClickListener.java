/*
 * Closes the dialog. When a marker is given, it treats the marker as a ReviewCallbackBridge to
 * reach its OtpFragment. It then finishes that fragment's activity with RESULT_OK, a false close
 * flag, the qua_solan_xacnhan_otp string as the message, and the presenter's input data as JSON.
 */
package app.seldavan.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.brivinia.soft.vn.smartdealer.R;

import com.google.gson.Gson;

import app.seldavan.review.OtpFragment;
import app.seldavan.review.ReviewCallbackBridge;

/**
 * Dismisses the dialog and finishes the host activity with the message that
 * the OTP confirmation limit has been exceeded.
 */
public final class OtpConfirmClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final BaseSeldaVanFragment.BaseFragmentMarker marker;

    public OtpConfirmClickListener(
            AlertDialog dialog,
            BaseSeldaVanFragment.BaseFragmentMarker marker) {
        this.dialog = dialog;
        this.marker = marker;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        BaseSeldaVanFragment.BaseFragmentMarker config = this.marker;
        int noAction = BaseSeldaVanFragment.NO_ACTION;
        if (config != null) {
            // A marker that is not a ReviewCallbackBridge throws ClassCastException here.
            ReviewCallbackBridge typed = (ReviewCallbackBridge) config;
            OtpFragment fragment = typed.host;
            // When the fragment has no activity, only the dialog is closed and no result is set.
            if (fragment.activity != null) {
                Intent result = new Intent();
                // The close flag is false here, unlike in CloseContractClickListener's result. The
                // ACTIVITY_ACTION_MESSAGE extra comes only with this exit.
                result.putExtra("ACTIVITY_ACTION_CLOSE", false);
                result.putExtra("ACTIVITY_ACTION_MESSAGE",
                        fragment.getString(R.string.qua_solan_xacnhan_otp));
                result.putExtra("seldavan_extra",
                        new Gson().toJson(fragment.activity.presenter.getInputData()));
                fragment.activity.setResult(Activity.RESULT_OK, result);
                fragment.activity.finish();
            }
        }
    }
}
