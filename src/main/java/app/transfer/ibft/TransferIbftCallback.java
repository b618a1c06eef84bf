/*
 * Turns the result of the IBFT transfer sent from FillOtpFragment into navigation to
 * ActivityPaymentResult. onSuccess always opens that screen with paymentResult false, and picks
 * the reason text by error code. onFailure opens it with paymentResult true when the response
 * carries no OTP id. When an OTP id is present, it instead stores the response on the fragment for
 * the OTP step. Where response.data is present, both paths try to save the available balance
 * first.
 */
package app.transfer.ibft;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIbftResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIbftResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.meltabex.callbacks.TransferIbftListener;
import app.session.SessionManager;

public class TransferIbftCallback implements TransferIbftListener {
    public final FillOtpFragment fragment;

    public TransferIbftCallback(FillOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(TransferIbftResponse response) {
        Intent intent;
        // A null response gets the generic system error as the reason.
        if (response == null) {
            intent = new Intent(fragment.getActivity(), ActivityPaymentResult.class);
            // CLEAR_TOP removes any activities above an existing ActivityPaymentResult in the
            // task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("paymentResult", false);
            intent.putExtra("reason", fragment.getString(R.string.text_alert_system_error));
            intent.putExtra("typeTransfer", "TRANSFER_IBFT");
            intent.putExtra("paymentType", "WALLET");
            intent.putExtra("type", fragment.type);
            intent.putExtra("bank", fragment.bank);
        } else if (response.getErrorCode() != null && (response.getErrorCode().equalsIgnoreCase("51") || response.getErrorCode().equalsIgnoreCase("93") || response.getErrorCode().equalsIgnoreCase("98"))) {
            try {
                // The try keeps a null data or balance from blocking navigation; the stored
                // balance is simply not updated.
                Utility.saveAvailableBalance(response.data.getAvailableBalance());
            } catch (Exception ignored) {
            }
            intent = new Intent(fragment.getActivity(), ActivityPaymentResult.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("paymentResult", false);
            intent.putExtra("typeTransfer", "TRANSFER_IBFT");
            intent.putExtra("paymentType", "WALLET");
            intent.putExtra("type", fragment.type);
            intent.putExtra("bank", fragment.bank);
            intent.putExtra("reason", fragment.getString(R.string.text_alert_cskh_error));
        } else {
            // Code "117" takes its reason from mainMessages, and falls back to the system error
            // when no entry exists.
            if ("117".equalsIgnoreCase(response.getErrorCode())) {
                try {
                    Utility.saveAvailableBalance(response.data.getAvailableBalance());
                } catch (Exception ignored) {
                }
                intent = new Intent(fragment.getActivity(), ActivityPaymentResult.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("paymentResult", false);
                intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                intent.putExtra("paymentType", "WALLET");
                intent.putExtra("type", fragment.type);
                intent.putExtra("bank", fragment.bank);
                if (ApiConstants.mainMessages.get(response.getErrorCode()) != null) {
                    intent.putExtra("reason", ApiConstants.mainMessages.get(response.getErrorCode()));
                } else {
                    intent.putExtra("reason", fragment.getString(R.string.text_alert_system_error));
                }
            } else if ("267".equalsIgnoreCase(response.getErrorCode())) {
                try {
                    Utility.saveAvailableBalance(response.data.getAvailableBalance());
                } catch (Exception ignored) {
                }
                String errorMes = response.getErrorDescription();
                if (TextUtils.isEmpty(errorMes)) {
                    errorMes = fragment.getString(R.string.text_alert_system_error);
                }
                intent = new Intent(fragment.getActivity(), ActivityPaymentResult.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("paymentResult", false);
                intent.putExtra("reason", errorMes);
                intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                intent.putExtra("paymentType", "WALLET");
                intent.putExtra("type", fragment.type);
                intent.putExtra("bank", fragment.bank);
            } else {
                try {
                    Utility.saveAvailableBalance(response.data.getAvailableBalance());
                } catch (Exception ignored) {
                }
                intent = new Intent(fragment.getActivity(), ActivityPaymentResult.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("paymentResult", false);
                intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                intent.putExtra("paymentType", "WALLET");
                intent.putExtra("type", fragment.type);
                intent.putExtra("bank", fragment.bank);
                if (ApiConstants.mainMessages.get(response.getErrorCode()) != null) {
                    intent.putExtra("reason", ApiConstants.mainMessages.get(response.getErrorCode()));
                } else {
                    intent.putExtra("reason", fragment.getString(R.string.text_alert_system_error));
                }
            }
        }
        // Every branch above assigns intent, so exactly one result screen is started.
        fragment.startActivity(intent);
    }

    @Override
    public void onFailure(TransferIbftResponse response) {
        // response and its data must not be null, since getOtpId is called directly. An OTP id of
        // null, "" or the literal text "null" all count as none.
        TransferIbftResponseData data = response.data;
        // Without an OTP id the transfer is finished; otherwise keep the response for OTP confirmation
        if (data.getOtpId() == null || "".equalsIgnoreCase(data.getOtpId()) || data.getOtpId().equals("null")) {
            try {
                Utility.saveAvailableBalance(response.data.getAvailableBalance());
            } catch (Exception ignored) {
            }

            try {
                // The result carries the check and transfer request and response held on the
                // fragment. responseTransfer is the fragment's stored transferResponse, set by an
                // earlier call that had an OTP id, not this response.
                Intent intent = new Intent(fragment.getActivity(), ActivityPaymentResult.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                intent.putExtra("paymentType", "WALLET");
                intent.putExtra("request", fragment.checkRequest);
                intent.putExtra("response", fragment.checkResponse);
                intent.putExtra("requestTransfer", fragment.transferRequest);
                intent.putExtra("responseTransfer", fragment.transferResponse);
                intent.putExtra("isSaveRecent", fragment.saveRecent);
                intent.putExtra("paymentResult", true);
                intent.putExtra("bank", fragment.bank);
                intent.putExtra("sendWalletAccountType", fragment.sendWalletAccountType);
                // The time shown is the device's current time when the result opens.
                intent.putExtra("time", AppUtils.formatDateTime(AppUtils.currentTimestamp()));
                intent.putExtra("remainBalance", SessionManager.getInstance(fragment.getActivity()).getRemainBalance());

                fragment.startActivity(intent);
            } catch (Exception e) {
                Log.println(Log.DEBUG, "WALLET-DEV", "exception = " + e.getMessage());
            }
        } else {
            // The response and its data are kept on the fragment. A later call without an OTP id
            // puts transferResponse into the result intent.
            fragment.transferResponse = response;
            fragment.transferData = response.data;
        }
    }
}
