/*
 * Handles the confirm button in the bottom sheet of VallaRioStepTwoFragment and runs the same
 * eligibility check as the detail screen. It closes the sheet, then, when online, posts a
 * CHECK_PACKAGE_HST inquiry for the step-two fragment's phone and selectedDetail period code, with
 * session phone and id when logged in. On success the parsed bill amount and response go to
 * VallaRioStepThreeFragment, pushed onto the back stack. On error, failure or no network, a
 * one-button dialog is shown and the user stays on step two. The fragment's bottomSheet must exist
 * before this listener is clicked.
 */
package app.vallario.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.InquireCommonRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.InquireCommonResponse;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.wallet.network.InquireCommonCallback;
import app.ui.dialog.OneButtonDialog;

import app.common.ui.NetworkUtils;
import app.session.SessionManager;
import app.text.LocalizedText;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageConfirmListener implements View.OnClickListener {

    /**
     * Step-two fragment supplying bottomSheet, phone and selectedDetail at click time.
     */
    public final VallaRioStepTwoFragment fragment;

    public PackageConfirmListener(VallaRioStepTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Closing the sheet first means it is gone whichever branch follows.
        fragment.bottomSheet.dismiss();
        if (NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            // JSON body with the subscriber, the selected package's period code and the platform.
            JSONObject jsonValidate = new JSONObject();
            try {
                jsonValidate.put("msisdn", fragment.phone);
                jsonValidate.put("package_code", fragment.selectedDetail.getPeriod_code());
                jsonValidate.put("application", "Android");
            } catch (JSONException e) {
                // A failed put only prints the trace; the request is still sent.
                e.printStackTrace();
            }
            // Left empty when no one is logged in, so guest checks send blank phone and id.
            String phone = "", userId = "";
            if (SessionManager.getInstance(fragment.getContext()).isLoggedIn()) {
                phone = SessionManager.getInstance(fragment.getContext()).getPhoneNumber();
                // String concatenation converts the user id to text regardless of its type.
                userId = SessionManager.getInstance(fragment.getContext()).getUserId() + "";
            }

            // Check that the subscriber may register this package before going to the next step
            InquireCommonRequest dataValidate = new InquireCommonRequest(
                    "CHECK_PACKAGE_HST",
                    "2643",
                    "225",
                    "",
                    "",
                    "1.0.6",
                    jsonValidate.toString(),
                    "",
                    phone,
                    userId,
                    "VNP");
            AppUtils.sendInquireCommon(dataValidate, fragment.getContext(), new InquireCommonCallback() {
                @Override
                public void onError(String value) {
                    // Skips the dialog when the fragment has been detached during the request,
                    // since its context and resources are no longer usable.
                    if (!fragment.isAdded()) {
                        return;
                    }
                    OneButtonDialog dialogError = new OneButtonDialog(fragment.getContext());
                    dialogError.setTitleText("Thông Báo");
                    // Shows the server text, or the network string resource when that text is
                    // empty.
                    dialogError.setMessageText(TextUtils.isEmpty(value) ? fragment.getResources().getString(R.string.str_network) : value);
                    dialogError.btnPositive.setText(LocalizedText.localize("Đồng Ý"));
                    dialogError.btnPositive.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                    dialogError.btnPositive.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialogError, new DismissClickListener()));
                    dialogError.showDialog();
                }

                @Override
                public void onSuccess(InquireCommonResponse result) {
                    // The activity must be present because its fragment manager is used for the
                    // transaction.
                    if (fragment.getActivity() == null || !fragment.isAdded()) {
                        return;
                    }
                    String stfee = result.getBillAmount();
                    // Stays -1 when getBillAmount is null or not a plain integer, e.g. "20000"
                    // parses to 20000 but "20,000" does not.
                    int amount = -1;
                    try {
                        amount = Integer.valueOf(stfee);
                    } catch (Exception e) {
                        amount = -1;
                    }
                    // Forwards the selected package, the step-two phone, the amount and the raw
                    // response.
                    VallaRioStepThreeFragment newFragment = VallaRioStepThreeFragment.newInstance(fragment.selectedDetail, fragment.phone, amount, result);
                    FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
                    // The back-stack entry makes Back return to step two.
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.frame, newFragment, null);
                    // Commits even after onSaveInstanceState, accepting that the change can be
                    // lost if the activity is restored.
                    transaction.commitAllowingStateLoss();
                }

                @Override
                public void onFailure(InquireCommonResponse response) {

                    // Shown when there is no response or it gives no error description.
                    String resError = "Thuê bao không đủ điều kiện đăng ký gói cước này. Vui lòng chọn gói cước khác";
                    if (response != null && !TextUtils.isEmpty(response.getErrorDescription())) {
                        resError = response.getErrorDescription();
                    }

                    OneButtonDialog dialogError = new OneButtonDialog(fragment.getContext());
                    dialogError.setTitleText("Thông Báo");
                    dialogError.setMessageText(resError);
                    dialogError.btnPositive.setText(LocalizedText.localize("Đồng Ý"));
                    dialogError.btnPositive.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                    // Unlike the detail screen, failure here keeps the user on step two, since the
                    // wrapped listener does nothing.
                    dialogError.btnPositive.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialogError, new NoOpClickListener()));
                    dialogError.showDialog();
                }
            }, true);
        } else {
            // No connection: nothing is sent and the network message is shown.
            OneButtonDialog dialogError = new OneButtonDialog(fragment.getContext());
            dialogError.setTitleText("Thông Báo");
            dialogError.setMessageText(fragment.getResources().getString(R.string.str_network));
            dialogError.btnPositive.setText(LocalizedText.localize("Đồng Ý"));
            dialogError.btnPositive.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
            dialogError.btnPositive.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialogError, new DismissClickListener()));
            dialogError.showDialog();
        }
    }
}
