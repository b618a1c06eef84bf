/*
 * Fragment shown on the transfer path that asks the user to verify their identity before
 * transferring money. It inflates its layout once and keeps it in rootView, then wires a back
 * arrow, a title, an explanatory text with one highlighted phrase, a "more" link to the wallet
 * activity, and an identify button. The button's action depends on the KYC status read from
 * SessionManager at click time. Status 0 shows a one-button image dialog, and any other value
 * opens the account-identification activity.
 */
package app.transfer.ibft;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.identifiandekyc.UIV3IdentifiAccount;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile.UIV3WalletActivityNewV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.session.SessionManager;
import app.text.LocalizedText;
import app.ui.dialog.ImageOneButtonDialog;
import app.ui.dialog.ImageOneButtonDismissClickListener;
import app.util.PaymentHelper;

public class IdentityVerifyFragment extends Fragment {
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built and its listeners attached only on the first call. Later calls return
        // the same cached view without re-inflating or re-wiring it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_transfer_low, container, false);
            rootView.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishes the whole host activity, not just this fragment.
                    getActivity().finish();
                }
            });

            UIV3TextView tiv3TextView = rootView.findViewById(R.id.text_tittle);
            tiv3TextView.setText("Chuyển Tiền");
            UIV3TextView tvContent = rootView.findViewById(R.id.tvContent);
            // The text is built from three pieces, and only the middle piece gets colored below.
            // That is why the phrase passed here must match, character for character, the phrase
            // searched for in the span call.
            String text = PaymentHelper.joinThree("Định danh là xác thực thông tin chủ tài khoản để đảm bảo an toàn cho thanh toán điện tử. ","Để sử dụng tính năng chuyển tiền",", bạn vui lòng định danh.");
            SpannableString spannableString = new SpannableString(text);
            // The span runs from the first occurrence of the phrase to that index plus the phrase
            // length. For example, a start of 87 and a phrase of 32 characters colors indices 87
            // to 118. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncolored.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.color_pvi_main)),text.indexOf("Để sử dụng tính năng chuyển tiền"), text.indexOf("Để sử dụng tính năng chuyển tiền")+"Để sử dụng tính năng chuyển tiền".length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableString);
            rootView.findViewById(R.id.tvMore).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), UIV3WalletActivityNewV2.class);
                    startActivity(intent);
                }
            });
            UIV3Button view = rootView.findViewById(R.id.btnIden);
            view.setEnabledState(true,true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The status is re-read on every click, so a change made in the identification
                    // flow is picked up when the user returns and taps again.
                    if (SessionManager.getInstance(getContext()).getKycStatus() == 0) {
                        ImageOneButtonDialog dialog = new ImageOneButtonDialog(getContext());
                        dialog.setTitle("Gửi Hồ Sơ");
                        TextView messageView = dialog.messageView;
                        // Only the message view is null-checked. If it is absent the dialog still
                        // shows its title and button, but without the message.
                        if (messageView != null) {
                            messageView.setText("Hồ sơ của bạn đã được gửi thành công. Chúng tôi sẽ gửi thông báo cho bạn khi thông tin tài khoản được xác thực.");
                        }
                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_blue);
                        dialog.logoView.setBackgroundResource(R.drawable.fly);
                        IdentityDialogOkListener okListener = new IdentityDialogOkListener();
                        // The empty IdentityDialogOkListener is handed to the dismiss-click
                        // wrapper together with the dialog, so the button relies on that wrapper
                        // for its behavior.
                        dialog.positiveButton.setOnClickListener(new ImageOneButtonDismissClickListener(dialog, okListener));
                        dialog.show();
                    } else {
                        Intent intent = new Intent(getContext(), UIV3IdentifiAccount.class);
                        startActivity(intent);
                    }
                }
            });
        }
        return rootView;
    }
}
