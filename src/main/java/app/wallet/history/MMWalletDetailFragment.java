/*
 * Builds the mobile-money wallet detail view, showing an active or inactive panel from the
 * session's mobile-money flag. onCreateView reads a serialized CheckMMCCBSResponse from the
 * fragment arguments and, with the global ApiConstants.mmCheckResponse, decides needsUpdate. In
 * the inactive case it wires a button whose click handler later reads needsUpdate, mmResponse and
 * walletSession to choose between a notice dialog and a target activity. Limits for transfer per
 * day and cash-out per transaction come from ApiConstants.transactionFeesAlt and are written into
 * two text views in millions.
 */
package app.wallet.history;

import app.ui.dialog.BaseDialog.PositiveClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.mm.CheckMMCCBSResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mm.ActivityRegisterMMOnline;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mm.ActivityUpdateMMInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile.UIV3LevelWebviewActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile.UIV3WalletActivityNewV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.common.ui.Utility;
import app.session.SessionManager;
import app.text.LocalizedText;
import app.ui.dialog.OneButtonDialog;

import java.util.HashMap;

public class MMWalletDetailFragment extends Fragment {
    /**
     * Session singleton fetched in onCreateView; the register button's handler reads its KYC
     * status at tap time.
     */
    public SessionManager walletSession;
    /**
     * Amounts in base currency units; the 10000000 defaults stay when no type-5 fee entry matches
     * the wallet level, and then print as "10" millions.
     */
    public int maxTransferPerDay = 10000000, maxCashOutPerTrans = 10000000;
    /**
     * Set only in onCreateView and read by the button's click handler; nothing in this class sets
     * it back to false.
     */
    public boolean needsUpdate = false;
    /**
     * Read from the "response" argument; when it is null, needsUpdate is not set by the check
     * below.
     */
    public CheckMMCCBSResponse mmResponse;
    public UIV3TextView moneyTransferContent, cashInContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet_detail_new_mm, container, false);

        // Get session info
        walletSession = SessionManager.getInstance(getContext());

        getArguments().getInt("WIDTH");

        // Get Mobile Money info
        mmResponse = (CheckMMCCBSResponse) getArguments().getSerializable("response");

        View llActive = view.findViewById(R.id.llActive);
        View llInactive = view.findViewById(R.id.llInactive);

        moneyTransferContent = (UIV3TextView) view.findViewById(R.id.tvMoneyTransferContent);
        cashInContent = (UIV3TextView) view.findViewById(R.id.tvMoneyCashInContent);

        // Only the inactive branch wires the register button; with mobile money active the button
        // gets no listener from this code.
        if (walletSession.isHasMM()) {
            llActive.setVisibility(View.VISIBLE);
            llInactive.setVisibility(View.GONE);
        } else {
            llInactive.setVisibility(View.VISIBLE);
            llActive.setVisibility(View.GONE);

            // needsUpdate needs a registered response (getIsRegistered() == 1) and update allowed
            // by the global ApiConstants.mmCheckResponse. Because of short-circuit evaluation,
            // that global is only dereferenced after the first three checks pass, and it must be
            // loaded by then.
            if (mmResponse != null && mmResponse.getData() != null &&
                    mmResponse.getData().getIsRegistered() == 1 &&
                    ApiConstants.mmCheckResponse.getData().getAllowUpdate() == 1) {
                this.needsUpdate = true;
            }

            UIV3Button btn = (UIV3Button) view.findViewById(R.id.btnRegisterMM);
            // The label is only replaced in the update case; otherwise the layout's own text
            // stays.
            if (needsUpdate) {
                btn.setText("Cập nhật thông tin");
            }
            btn.setEnabledState(true, true);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    if (needsUpdate) {
                        // When Utility.isUpdateDue returns false for mmResponse, a one-button
                        // notice is shown and the method returns before any activity starts.
                        if (!Utility.isUpdateDue(getContext(), mmResponse)) {
                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitle("Thông Báo");
                            if (dialog.messageText != null) dialog.messageText.setText("Quá trình đăng ký Tiền Di Động của bạn đang trong quá trình đợi 6h để xác nhận cập nhật thông tin thuê bao.");
                            dialog.positiveButton.setText(LocalizedText.localize("Đã Hiểu"));
                            View.OnClickListener listener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            };
                            // The positive button gets a PositiveClickListener over the dialog and
                            // an empty listener, so any effect of the tap comes from
                            // PositiveClickListener itself.
                            dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, listener));
                            dialog.show();
                            return;
                        }
                        intent = new Intent(getContext(), ActivityUpdateMMInfor.class);
                    } else {
                        // KYC status 0 blocks registration with a notice; any other status goes on
                        // to the registration screen.
                        if (walletSession.getKycStatus() == 0) {
                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitle("Thông tin đang được xác thực");
                            if (dialog.messageText != null) dialog.messageText.setText("Hồ sơ định danh của bạn đã được gửi thành công. Bạn vui lòng đăng ký lại Tiền Di Động sau khi nhận được phản hồi về thông tin được xác thực.");
                            dialog.positiveButton.setText(LocalizedText.localize("Đã Hiểu"));
                            View.OnClickListener listener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            };
                            dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, listener));
                            dialog.show();
                            return;
                        }
                        intent = new Intent(getContext(), ActivityRegisterMMOnline.class);
                        // The host's checkResponse travels as MM_DATA only when the host is a
                        // UIV3WalletActivityNewV2; other hosts start registration without it.
                        if (getActivity() != null && getActivity() instanceof UIV3WalletActivityNewV2) {
                            intent.putExtra("MM_DATA", ((UIV3WalletActivityNewV2) getActivity()).checkResponse);
                        }
                    }
                    startActivity(intent);
                }
            });
        }


        UIV3TextView tvNote = (UIV3TextView) view.findViewById(R.id.tvNote);
        String value = "Xem chi tiết hạn mức tại đây";
        Spannable sbText = new SpannableString(value);
        // Colours the substring "tại đây" in the note. The span bounds come from indexOf, so the
        // phrase must stay inside value: otherwise indexOf yields -1 and setSpan throws.
        sbText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary_500)), value.indexOf("tại đây"), value.indexOf("tại đây") + "tại đây".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNote.setText(sbText);

        // The whole note row, not just the coloured words, opens the limits web page.
        view.findViewById(R.id.llNote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), UIV3LevelWebviewActivity.class);
                startActivity(intent);
            }
        });

        // There is no break, so when several entries have account type 5 and the session's wallet
        // level, the last one in the list sets maxTransferPerDay. A null or empty list keeps the
        // default.
        if (ApiConstants.transactionFeesAlt != null && ApiConstants.transactionFeesAlt.size() > 0) {
            for (TransactionFee transactionFee : ApiConstants.transactionFeesAlt) {
                if (transactionFee.getWalletAccountType() == 5 && transactionFee.getWalletLevel() != null && transactionFee.getWalletLevel().equalsIgnoreCase(SessionManager.getInstance(getContext()).getWalletLevel2())) {
                    maxTransferPerDay = transactionFee.getMaxTransferPerDay();
                }
            }
        }

        // Same filter as above, applied separately to pick the cash-out limit per transaction;
        // again the last match wins.
        if (ApiConstants.transactionFeesAlt != null && ApiConstants.transactionFeesAlt.size() > 0) {
            for (TransactionFee transactionFee : ApiConstants.transactionFeesAlt) {
                if (transactionFee.getWalletAccountType() == 5 && transactionFee.getWalletLevel() != null && transactionFee.getWalletLevel().equalsIgnoreCase(SessionManager.getInstance(getContext()).getWalletLevel2())) {
                    maxCashOutPerTrans = transactionFee.getMaxCashOutCounterPerTrans();
                }
            }
        }

        // Division by 1000000f turns amounts into millions, e.g. 2500000 becomes 2.5f.
        float cashOut = maxCashOutPerTrans / 1000000f;
        float trans = maxTransferPerDay / 1000000f;

        // Whole values print as an integer (10.0 gives "10"). Others print with one decimal via
        // String.format in the default locale, so 2.5 may show as "2.5" or "2,5".
        cashInContent.setText(new StringBuilder("Hạn mức lên tới ")
                .append(cashOut == Math.ceil(cashOut) ? (int)cashOut : String.format("%.1f",cashOut))
                .append(" triệu/lần rút").toString());
        moneyTransferContent.setText(new StringBuilder("Hạn mức lên tới ")
                .append(trans == Math.ceil(trans) ? (int)trans : String.format("%.1f",trans))
                .append(" triệu/ngày").toString());

        return view;
    }

    public MMWalletDetailFragment() {
        new HashMap<>();
    }
}
