/*
 * Drives loan cancellation from the loan detail screen. A click opens a two-button confirmation
 * dialog. Its positive button builds a CancelLoanRequest from the session wallet and user ids plus
 * the detail activity's phone number and loan info, and sends it through AppUtils.cancelLoan. The
 * GetLoanCallback then shows one of two dialogs: a success dialog whose button runs the activity's
 * back handling, or an error dialog whose message comes from the shared error-code table, the
 * response description or a fixed fallback text. The negative button's inner action is
 * CancelLoanDialogListener, whose onClick is empty.
 */
package app.meltabex.listeners;

import app.ui.dialog.BaseDialog.PositiveClickListener;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.config.ApiConstants;
import app.meltabex.callbacks.GetLoanCallback;
import app.session.SessionManager;
import app.text.LocalizedText;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.util2.AppUtils;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.CancelLoanRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetLoanResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexDetail;
import com.brivinia.soft.vn.smartdealer.R;

public class CancelLoanClickListener implements View.OnClickListener
{
    public final ActivityMeltaBexDetail detailActivity;

    public CancelLoanClickListener(ActivityMeltaBexDetail detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View view) {
        TwoButtonDialog dialog = new TwoButtonDialog(detailActivity);
        dialog.setTitle(detailActivity.getString(R.string.phone_ban_dialog_title));
        // messageText is null-checked before use, so a dialog layout without a message view gets
        // no warning text instead of throwing.
        if (dialog.messageText != null)
        {
            dialog.messageText.setText("Quý khách đang thực hiện Hủy Bỏ hồ sơ khoản vay. Hồ sơ khoản vay bị hủy bỏ sẽ không thể tiếp tục nộp hồ sơ yêu cầu vay vốn. \nBạn có muốn hủy bỏ hồ sơ?");
        }
        dialog.negativeButton.setText(LocalizedText.localize("Hủy Bỏ"));
        dialog.applyNegativeButtonStyle();
        dialog.setPositiveText(detailActivity.getString(R.string.bus_exceed_choose_accept));
        dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
        // Runs after applyNegativeButtonStyle, so any background or text colour that call sets is
        // replaced by this red background and white text.
        dialog.setNegativeButtonStyle(R.drawable.bkg_uiv3_one_button_red, ContextCompat.getColor(detailActivity, R.color.colorWhite));
        View.OnClickListener negativeClickListener = new CancelLoanDialogListener();
        // Each button action is wrapped in PositiveClickListener together with the dialog. The
        // inner listener here has an empty onClick, so this button adds nothing beyond what the
        // wrapper does.
        dialog.negativeButton.setOnClickListener(new PositiveClickListener(dialog, negativeClickListener));
        View.OnClickListener positiveClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // Any exception while building or sending the request is swallowed, and the click
                // then has no visible effect. This includes a null createLoanInfo or a null loan
                // case status.
                try
                {
                    CancelLoanRequest request = new CancelLoanRequest();
                    // Appending an empty string turns the wallet id into text, whatever its
                    // numeric type.
                    request.setWalletId(SessionManager.getInstance(detailActivity).getWalletId() + "");
                    request.setWalletUserId(SessionManager.getInstance(detailActivity).getUserId());
                    request.setPhoneNumber(detailActivity.phoneNumber);
                    request.setLoanCaseId(detailActivity.createLoanInfo.getLoanCaseId());
                    request.setLoanTransactionId(detailActivity.createLoanInfo.getLoanTransactionId());
                    // The type code follows the loan case status, compared ignoring case:
                    // DA_DINH_DANH gives 1, CHO_XAC_THUC gives 2, and any other status gives 0.
                    // For example, a status of "cho_xac_thuc" yields type 2.
                    if (detailActivity.createLoanInfo.getLoanCaseStatus().equalsIgnoreCase("DA_DINH_DANH")) {
                        request.setType(1);
                    } else if (detailActivity.createLoanInfo.getLoanCaseStatus().equalsIgnoreCase("CHO_XAC_THUC")) {
                        request.setType(2);
                    } else {
                        request.setType(0);
                    }
                    AppUtils.cancelLoan(request, detailActivity, new GetLoanCallback()
                    {
                        @Override
                        public void onSuccess(GetLoanResponse response) {
                            OneButtonDialog dialog = new OneButtonDialog(detailActivity);
                            dialog.setTitle("Thông Báo");
                            if (dialog.messageText != null)
                            {
                                dialog.messageText.setText("Bạn đã hủy bỏ hồ sơ vay thành công");
                            }
                            dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_blue);
                            View.OnClickListener backClickListener = new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View view) {
                                    // Runs the detail activity's back handling once the user
                                    // acknowledges the successful cancellation.
                                    detailActivity.onBackPressed();
                                }
                            };
                            dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, backClickListener));
                            dialog.show();
                        }

                        @Override
                        public void onFailure(GetLoanResponse response) {
                            // Because of the try block, a null response or a failure while
                            // building the dialog drops the error without showing anything.
                            try
                            {
                                String message;
                                // Message precedence: a non-empty ApiConstants.mainMessages entry
                                // for errorCode wins, then a non-empty errorDescription, then the
                                // fixed fallback text. For example, an unmapped code with
                                // description "X" shows "X".
                                if (!TextUtils.isEmpty(ApiConstants.mainMessages.get(response.errorCode))) {
                                    message = ApiConstants.mainMessages.get(response.errorCode);
                                } else if (!TextUtils.isEmpty(response.errorDescription)) {
                                    message = response.errorDescription;
                                } else {
                                    message = "Hệ thống đang bận, vui lòng thử lại!";
                                }
                                OneButtonDialog dialog = new OneButtonDialog(detailActivity);
                                dialog.setTitle("Thông Báo");
                                dialog.setMessage(message);
                                dialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
                                dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                                // The inner action is CancelLoanSkipListener, whose onClick is
                                // empty, so this button adds no navigation of its own.
                                View.OnClickListener skipListener = new CancelLoanSkipListener();
                                dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, skipListener));
                                dialog.show();
                            }
                            catch (Exception e) {}
                        }
                    });
                }
                catch (Exception e) {}
            }
        };
        // Only this positive, accept-labelled button starts the cancellation request.
        dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, positiveClickListener));
        dialog.show();
    }
}
