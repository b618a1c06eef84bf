/*
 * Shows the final confirmation screen for buying a VinaPhone data package. It reads the package,
 * phone number and price from its arguments and shows them as label/value rows. When the button is
 * pressed, it passes all of them to ActivityPaymentDetail in a Bundle. newInstance builds the
 * argument Bundle that onCreateView reads back under the keys data, phone and money. The view is
 * built once and cached in rootView, so a later onCreateView reuses it without reading the
 * arguments again.
 */
package app.buy.vnpdata;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetVnpDataConfigDataDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TransactionInfoText;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import androidx.core.content.ContextCompat;

public class BuyDataConfirmFragment extends Fragment {

    public View rootView;

    public String phone;
    public GetVnpDataConfigDataDetail packageDetail;
    /**
     * DecimalFormat with grouping and no decimals; separator symbols come from the default locale,
     * e.g. 1500000 formats as 1,500,000 under an English locale.
     */
    public DecimalFormat moneyFormat = new DecimalFormat("###,###");
    public int money;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflation and all wiring happen only on the first call; later calls return the same
        // view, so the fields below keep the values read here.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_buy_vnp_data_step_three, container, false);
            UIV3NavigationBar uiv3NavigationBar = rootView.findViewById(R.id.nbTitle);
            uiv3NavigationBar.setTittle("Gói Cước VinaPhone");

            uiv3NavigationBar.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delegates to the host activity's back handling instead of finishing the
                    // activity as the first step's back button does.
                    getActivity().onBackPressed();
                }
            });

            // The arguments must hold these keys as newInstance puts them; if data is missing,
            // packageDetail is null and the getName call below throws.
            packageDetail = (GetVnpDataConfigDataDetail) getArguments().getSerializable("data");
            phone = getArguments().getString("phone");
            money = getArguments().getInt("money");

            UIV3TransactionInfoText idInfo = rootView.findViewById(R.id.tvID);
            idInfo.setDataTextLeft("Số thuê bao");
            idInfo.setDataTextRight(phone);

            UIV3TransactionInfoText packNameInfo = rootView.findViewById(R.id.tvPackName);
            packNameInfo.setDataTextLeft("Tên gói cước");
            packNameInfo.setDataTextRight(packageDetail.getName());

            UIV3TransactionInfoText timeInfo = rootView.findViewById(R.id.tvTime);
            timeInfo.setDataTextLeft("Thời hạn gói cước");
            timeInfo.setDataTextRight(packageDetail.getPeriod());

            UIV3TransactionInfoText moneyInfo = rootView.findViewById(R.id.tvMoney);
            moneyInfo.setDataTextLeft("Giá cước");
            StringBuilder builder = new StringBuilder();
            builder.append(moneyFormat.format(money));
            builder.append(" đ");
            // The price is shown as grouped digits plus the dong sign, e.g. money 50000 gives
            // "50,000 đ" under an English locale, in bold size 14 with the success color.
            moneyInfo.setRightTextStyled(builder.toString(), R.color.sematic_success_500, Typeface.BOLD, 14);


            UIV3Button btnNext = rootView.findViewById(R.id.button);
            btnNext.setEnabledState(true, true);
            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The phone is stored on the package object itself, so the serialized copy
                    // sent to the payment screen carries the subscriber number.
                    packageDetail.setPhone(phone);

                    // Payment extras describe a wallet payment of sumAmount for service type
                    // "220", the same value the first step sends in its package lookup.
                    Bundle data = new Bundle();
                    data.putString("serviceType", "220");
                    data.putString("paymentType", "VNP_DATA");
                    data.putInt("sumAmount", money);
                    data.putSerializable("buyVnpData", packageDetail);
                    data.putString("bankName", "Tài khoản ví điện tử");
                    data.putBoolean("isWallet", true);
                    data.putString("paymentSelected", "WALLET");
                    data.putInt("channelId", 1);


                    Intent intent = new Intent(getContext(), ActivityPaymentDetail.class);
                    intent.putExtras(data);
                    // Starts the payment screen as a new activity; this fragment stays in place
                    // underneath it.
                    startActivity(intent);
                }
            });

            UIV3TextView tvConfirm = rootView.findViewById(R.id.tvConfirm);
            SpannableString src = new SpannableString("Xác nhận và đồng ý với điều khoản sử dụng dịch vụ VinaPhone");
            TermsClickableSpan termsClickableSpan = new TermsClickableSpan();
            // Highlights the terms part of the sentence (characters 23 to 59)
            src.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.primary_500)), 23, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The clickable span covers the same 23 to 59 range, which ends at the last character
            // of this exact sentence, so changing the text means moving both pairs of offsets.
            src.setSpan(termsClickableSpan, 23, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvConfirm.setText(src);
            // LinkMovementMethod routes taps on the TextView to the ClickableSpan; without it the
            // span gets no clicks.
            tvConfirm.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return rootView;
    }

    /**
     * Factory that stores the package, phone and price in the fragment arguments under the keys
     * onCreateView reads; the arguments survive fragment recreation.
     */
    public static BuyDataConfirmFragment newInstance(GetVnpDataConfigDataDetail vnpData, String phone, int money) {
        BuyDataConfirmFragment fragment = new BuyDataConfirmFragment();
        Bundle data = new Bundle();
        data.putSerializable("data", vnpData);
        data.putString("phone", phone);
        data.putInt("money", money);
        fragment.setArguments(data);
        return fragment;
    }
}
