/*
 * Collects a referral code in a dialog with "save" and "skip" buttons. ReferralTextWatcher
 * restyles the save button as the code changes. The fragment also receives request results:
 * onSuccess dismisses the dialog and passes the typed code to referralService only when errorCode
 * is "00". When the device is offline, onError shows a NETWORK_ERROR dialog; otherwise it shows
 * the error inline under the input. onClick does nothing here.
 */
package app.signup.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.controller.BaseController;
import app.payment.checkout.ApiResponse;
import app.wallet.api.ApiPath;
import app.ui.touchid.callback.DialogDismissListener;
import app.ui.touchid.callback.ResultCallback;
import app.ui.dialog.DialogBuilder;
import app.ui.dialog.DialogUtils;

import com.brivinia.soft.vn.smartdealer.R;

public class ReferralCodeDialogFragment
  extends DialogUtils
  implements View.OnClickListener, BaseController.ResponseListener
{
  public static final String TAG = ReferralCodeDialogFragment.class.getSimpleName();

  public View contentView;
  /**
   * Kept as a field because ReferralTextWatcher reads its positive button.
   */
  public DialogBuilder dialogBuilder;

  /**
   * Nothing here sets it; it must be set before a successful "00" response arrives.
   */
  public ResultCallback referralService;
  public NetworkErrorDialogFragment errorDialog;
  public EditText codeInput;
  public TextView errorView;

  public DialogBuilder createDialog()
  {
    dialogBuilder = new DialogBuilder(getActivity());
    dialogBuilder.setTitle(R.string.referral_code_dialog_title);
    dialogBuilder.setPositiveButton(R.string.save_referral_code, this, R.drawable.ripple_effect_button_share);
    dialogBuilder.setNegativeButton(R.string.skip, this, R.drawable.ripple_effect_button_disable);

    contentView = LayoutInflater.from(getActivity()).inflate(R.layout.sign_up_fragment_input_referral_code, null);
    codeInput = ((EditText)contentView.findViewById(R.id.refCodeEditText));

    // dialogBuilder is already assigned by this point, so the watcher's null checks pass once
    // typing starts.
    codeInput.addTextChangedListener(new ReferralTextWatcher(ReferralCodeDialogFragment.this));
    errorView = ((TextView)contentView.findViewById(R.id.invalidRefCode));

    dialogBuilder.contentContainer.addView(contentView);

    return dialogBuilder;
  }

  @Override
  public void readArguments(Bundle bundle) {

  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    // This local shadows the field; both point to the builder that createDialog just stored.
    DialogBuilder dialogBuilder = createDialog();
    dialog = dialogBuilder.create();
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }

  public void onClick(View view) {}

  @Override
  public void onSuccess(int requestCode, ApiPath apiPath, ApiResponse response)
  {
    // Dismisses on every success call, including a null response or a non-"00" code, where
    // referralService is not called.
    dismissDialog();
    if (response != null) {
      if ((response.errorCode != null) && (response.errorCode.equals("00")))
      {
        referralService.onResult(codeInput.getText().toString());
      }
    }
  }

  @Override
  public void onError(int requestCode, BaseController.ErrorType errorType, ApiResponse errorResponse)
  {
    // A result arriving after the fragment has detached is ignored.
    if (getActivity() == null) {
      return;
    }
    if (!NetworkUtils.isNetworkAvailable(getActivity())) {
      if (!getActivity().isFinishing())
      {
        // The offline case uses token 0 and a non-cancelable dialog, and shows it only while the
        // activity is not finishing.
        errorDialog = NetworkErrorDialogFragment.create(NetworkErrorDialogFragment.ErrorType.NETWORK_ERROR, 0, new ReferralCodeListener());
        errorDialog.setCancelable(false);
        DialogUtils.showDialog(getActivity(), errorDialog);
      }
    }
    else
    {
      // The inline error is shown online; with a response, any open network dialog is closed first
      // and the server's description is used, and otherwise a fixed text is shown.
      errorView.setVisibility(View.VISIBLE);
      if (errorResponse != null) {
        if ((errorDialog != null) && (errorDialog.isDialogShowing())) {
          errorDialog.dismissDialog();
        }

        PaymentLogger.debug(TAG, Log.DEBUG, " - errorCode = " + errorResponse.errorCode);
        errorView.setText(errorResponse.errorDescription);
      } else {
        errorView.setText("Dữ liệu rỗng");
      }
    }
  }

  /**
   * It has no body, so DialogDismissListener declares no method that must be implemented.
   */
  public static class ReferralCodeListener
    implements DialogDismissListener
  {
  }
}
