/*
 * Handles the register button inside the terms bottom sheet of PackageDetailFragment. It first
 * closes that sheet. When the network is up, it sends a CHECK_PACKAGE_HST inquiry carrying the
 * subscriber number and package code, plus the logged-in user's phone and id. A successful reply
 * has its bill amount parsed and opens VallaRioStepThreeFragment on the back stack. An error, a
 * failure or no network ends in a one-button dialog instead. It reads termsDialog, phone and
 * packageDetail from the fragment, so the fragment must have loaded its arguments and built
 * termsDialog before a click arrives.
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

public class PackageConditionListener implements View.OnClickListener {

    /**
     * Fragment whose dialog and package fields are read on every click; final, so one listener
     * serves one fragment.
     */
    public final PackageDetailFragment fragment;

    public PackageConditionListener(PackageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Dismissed before the network check, so the sheet closes on every branch; it is non-null
        // only because the fragment's register button built it before wiring this listener.
        fragment.termsDialog.dismiss();
        if (NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            // Payload for the check: subscriber number, the package's period code and the platform
            // name.
            JSONObject jsonValidate = new JSONObject();
            try {
                jsonValidate.put("msisdn", fragment.phone);
                jsonValidate.put("package_code", fragment.packageDetail.getPeriod_code());
                jsonValidate.put("application", "Android");
            } catch (JSONException e) {
                // If a put throws, the trace is printed and the request still goes out with
                // whatever keys were added.
                e.printStackTrace();
            }
            // Guests send empty strings for the user phone and id; they are filled only when the
            // session reports a login.
            String userPhone = "", userId = "";

            if (SessionManager.getInstance(fragment.getContext()).isLoggedIn()) {
                userPhone = SessionManager.getInstance(fragment.getContext()).getPhoneNumber();
                // Appending "" turns the user id into a string, whatever type getUserId returns.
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
                    userPhone,
                    userId,
                    "VNP");
            AppUtils.sendInquireCommon(dataValidate, fragment.getContext(), new InquireCommonCallback() {
                @Override
                public void onError(String value) {
                    // The fragment may be detached while the request runs; without this guard,
                    // getResources on a detached fragment throws IllegalStateException and
                    // getContext returns null.
                    if (!fragment.isAdded()) {
                        return;
                    }
                    final OneButtonDialog dialogError = new OneButtonDialog(fragment.getContext());
                    dialogError.setTitleText("Thông Báo");
                    // An empty error text falls back to the generic network message resource.
                    dialogError.setMessageText(TextUtils.isEmpty(value) ? fragment.getResources().getString(R.string.str_network) : value);
                    dialogError.btnPositive.setText(LocalizedText.localize("Đồng Ý"));
                    dialogError.btnPositive.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                    // The wrapped listener's onClick is empty, so pressing the button does only
                    // what PositiveClickListener itself does with the dialog.
                    dialogError.btnPositive.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialogError, new CloseClickListener()));
                    dialogError.showDialog();
                }

                @Override
                public void onSuccess(InquireCommonResponse result) {
                    // Both checks are needed because the activity is dereferenced below to reach
                    // its fragment manager.
                    if (fragment.getActivity() == null || !fragment.isAdded()) {
                        return;
                    }
                    String stfee = result.getBillAmount();


                    // -1 marks a bill amount that could not be read, e.g. "15000" gives 15000,
                    // while null or "15.000" makes Integer.valueOf throw and leaves -1.
                    int amount = -1;
                    try {
                        amount = Integer.valueOf(stfee);
                    } catch (Exception e) {
                        amount = -1;
                    }
                    // Passes the argument phone, not the session phone, along with the parsed
                    // amount and the whole response.
                    VallaRioStepThreeFragment newFragment = VallaRioStepThreeFragment.newInstance(fragment.packageDetail, fragment.phone, amount, result);
                    FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
                    // Adding to the back stack lets Back return to this detail screen.
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.frame, newFragment, null);
                    // Allowing state loss lets the commit proceed even if the activity saved its
                    // state while the request ran, at the price that the transaction may be
                    // dropped on restore.
                    transaction.commitAllowingStateLoss();
                }

                @Override
                public void onFailure(InquireCommonResponse response) {
                    // Default message used when the response is null or carries no error
                    // description.
                    String resError = "Thuê bao không đủ điều kiện đăng ký gói cước này. Vui lòng chọn gói cước khác";
                    if (response != null && !TextUtils.isEmpty(response.getErrorDescription())) {
                        resError = response.getErrorDescription();
                    }
                    final OneButtonDialog dialogError = new OneButtonDialog(fragment.getContext());
                    dialogError.setTitleText("Thông Báo");
                    dialogError.setMessageText(resError);
                    dialogError.btnPositive.setText(LocalizedText.localize("Đồng Ý"));
                    dialogError.btnPositive.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                    dialogError.btnPositive.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialogError, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Confirming this failure leaves the detail screen through the
                            // activity's back handling.
                            fragment.getActivity().onBackPressed();
                        }
                    }));
                    dialogError.showDialog();
                }
            }, true);
        } else {
            // Offline: no request is sent, only the network message with a do-nothing wrapped
            // listener.
            final OneButtonDialog dialogError = new OneButtonDialog(fragment.getContext());
            dialogError.setTitleText("Thông Báo");
            dialogError.setMessageText(fragment.getResources().getString(R.string.str_network));
            dialogError.btnPositive.setText(LocalizedText.localize("Đồng Ý"));
            dialogError.btnPositive.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
            dialogError.btnPositive.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialogError, new CloseClickListener()));
            dialogError.showDialog();
        }
    }
}
