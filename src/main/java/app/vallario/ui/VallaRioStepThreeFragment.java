/*
 * Shows a confirmation of the chosen package and hands payment off to the SDK's payment screens.
 * newInstance packs package detail, phone, amount and inquiry response into arguments. The single
 * build in onCreateView copies them into fields, fills four info rows and wires the confirm
 * button. The button builds two '#'-separated strings from those fields. It then starts either the
 * payment-detail screen with the wallet preselected or the method-selection screen, depending on
 * whether the service channel is enabled. The terms phrase is colored and made tappable by a span
 * whose click does nothing.
 */
package app.vallario.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import androidx.core.content.ContextCompat;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.InquireCommonResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnphst.GetVnpDataHstConfigDataDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TransactionInfoText;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.Utility;
import app.util.PaymentHelper;

import java.text.DecimalFormat;

public class VallaRioStepThreeFragment extends Fragment {
    public String phone;
    public GetVnpDataHstConfigDataDetail packageDetail;
    public int amount;
    public InquireCommonResponse inquireResponse;

    public VallaRioStepThreeFragment() {
        new DecimalFormat("###,###");
    }

    /**
     * The argument keys here must match those read in onCreateView, and the amount travels under
     * money rather than amount. Both objects are stored as Serializable.
     */
    public static VallaRioStepThreeFragment newInstance(GetVnpDataHstConfigDataDetail data,
                                                      String phone, int amount,
                                                      InquireCommonResponse inquireResponse) {
        VallaRioStepThreeFragment fragment = new VallaRioStepThreeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        bundle.putString("phone", phone);
        bundle.putInt("money", amount);
        bundle.putSerializable("response", inquireResponse);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Cached after the first build; later onCreateView calls return it unchanged.
     */
    public View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_buy_vnp_hst_step_three, container, false);
            UIV3NavigationBar tvTitle = rootView.findViewById(R.id.nbTitle);
            tvTitle.setTittle("Gói cước DigiLife");
            // Back here goes through the activity's back handling, which pops to the previous
            // fragment when one is on the back stack.
            tvTitle.backButton.setOnClickListener(view -> getActivity().onBackPressed());
            // Fields come from arguments, so this fragment must be created by newInstance or with
            // an equivalent bundle; without arguments getArguments returns null and these reads
            // throw.
            packageDetail = (GetVnpDataHstConfigDataDetail) getArguments().getSerializable("data");
            inquireResponse = (InquireCommonResponse) getArguments().getSerializable("response");
            phone = getArguments().getString("phone");
            amount = getArguments().getInt("money");
            UIV3TransactionInfoText target = rootView.findViewById(R.id.tvID);
            target.setDataTextLeft("Số thuê bao");
            target.setDataTextRight(phone);
            UIV3TransactionInfoText packName = rootView.findViewById(R.id.tvPackName);
            packName.setDataTextLeft("Tên gói cước");
            packName.setDataTextRight(packageDetail.getPeriod_name());
            UIV3TransactionInfoText tvTime = rootView.findViewById(R.id.tvTime);
            tvTime.setDataTextLeft("Thời hạn gói cước");
            tvTime.setDataTextRight(packageDetail.getPeriod());
            UIV3TransactionInfoText tvMoney = rootView.findViewById(R.id.tvMoney);
            tvMoney.setDataTextLeft("Giá cước");
            String money = "";
            try {
                // Only the part before the first slash is shown, so 49000/month displays as 49000;
                // any exception, such as a null price, leaves the price row empty.
                if (packageDetail.getPrice().contains("/")) {
                    money = packageDetail.getPrice().split("/")[0];
                } else {
                    money = packageDetail.getPrice();
                }
            } catch (Exception ignored) {

            }
            tvMoney.setRightTextStyled(money, R.color.sematic_success_500, 1, 14);
            UIV3Button button = rootView.findViewById(R.id.button);
            // Always enabled, since this confirmation step has no input to validate.
            button.setEnabledState(true, true);
            button.setOnClickListener(view -> {
                String merchantID = "225";
                // History detail joins merchant, phone, a fixed VNP, an empty field, period code,
                // name and period with '#'; for phone 0912345678, code C, name N and period P it
                // reads 225#0912345678#VNP##C#N#P.
                String der = merchantID+"#"+ phone +"#VNP##"+ packageDetail.getPeriod_code()+"#"+ packageDetail.getPeriod_name()+"#"+packageDetail.getPeriod();
                // The builder starts with inquire id, '#', period code and '#', and is passed to
                // PaymentHelper.appendTwo together with the phone and the '#0' suffix.
                String billingInquireResponse = PaymentHelper.appendTwo(new StringBuilder().append(inquireResponse.getInquireId()).append("#").append(packageDetail.getPeriod_code()).append("#"), phone, "#0");

                // With the service channel enabled, the method screen is skipped: payment detail
                // opens with the wallet preselected through isWallet, paymentSelected, bankName
                // and channelId 1. Otherwise the method-selection screen gets only the shared keys
                // and the user chooses there.
                if (Utility.isServiceChannelEnabled(getContext())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("serviceType", inquireResponse.getServiceId());
                    bundle.putString("paymentType", "VNP_HST");
                    bundle.putInt("sumAmount", amount);
                    bundle.putSerializable("inquireCommonResponse", inquireResponse);
                    bundle.putString("billingInquireResponse", billingInquireResponse);
                    bundle.putString("historyDetail", der);
                    bundle.putString("bankName", "Tài khoản ví điện tử");
                    bundle.putBoolean("isWallet", true);
                    bundle.putString("paymentSelected", "WALLET");
                    bundle.putInt("channelId", 1);
                    Intent intent = new Intent(getContext(), ActivityPaymentDetail.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                    intent.putExtra("serviceType", inquireResponse.getServiceId());
                    intent.putExtra("paymentType", "VNP_HST");
                    intent.putExtra("sumAmount", amount);
                    intent.putExtra("inquireCommonResponse", inquireResponse);
                    intent.putExtra("billingInquireResponse", billingInquireResponse);
                    intent.putExtra("historyDetail", der);
                    startActivity(intent);
                }
            });
            UIV3TextView tvDescription = rootView.findViewById(R.id.tvConfirm);
            String note = PaymentHelper.concatTwo("Xác nhận và đồng ý với ", "điều khoản sử dụng dịch vụ DifiLife");
            SpannableString spannableString = new SpannableString(note);
            // The color span and the clickable span cover the same range, found by indexOf of the
            // phrase in the joined note.
            spannableString.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.primary_500)),
                    note.indexOf("điều khoản sử dụng dịch vụ DifiLife"),
                    note.indexOf("điều khoản sử dụng dịch vụ DifiLife") + "điều khoản sử dụng dịch vụ DifiLife".length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            spannableString.setSpan(
                    new TermsClickableSpan(),
                    note.indexOf("điều khoản sử dụng dịch vụ DifiLife"),
                    note.indexOf("điều khoản sử dụng dịch vụ DifiLife") + "điều khoản sử dụng dịch vụ DifiLife".length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            tvDescription.setText(spannableString);
            // LinkMovementMethod is what routes taps on the text to the clickable span; without it
            // the span would never receive clicks.
            tvDescription.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return rootView;
    }
}
