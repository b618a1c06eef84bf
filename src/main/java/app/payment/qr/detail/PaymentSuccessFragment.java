/*
 * Builds the receipt screen shown after a successful payment from the fragment arguments: a
 * TopupSuccess with amounts, fee and transaction id, a QrContent with supplier, store and bill
 * data, and an int sumAmount used as a fallback total. onCreateView reads the arguments and fills
 * each section only when its object is present. Both the close icon and the continue button
 * restart ActivityHome in a cleared task.
 */
package app.payment.qr.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import g.u.a.a.a.h.qrpayment.QrContent;
import app.util.PaymentHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Giao diện thanh toán thành công TopUp
 *
 */
public class PaymentSuccessFragment extends Fragment {

    /**
     * Starts non-null, so the fields fill from defaults when no arguments are set; a bundle
     * without "topupSuccess" replaces it with null and skips that section.
     */
    public TopupSuccess topupSuccess = new TopupSuccess();
    public int sumAmount = 0;
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public QrContent qrContent;
    public TextView promotionText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.hcc_fragment_payment_success, container, false);

        ImageView close = (ImageView) rootView.findViewById(R.id.ivBack);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                // NEW_TASK together with CLEAR_TASK finishes every activity in the current task,
                // so Back from the new home screen cannot return to this receipt.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        if (getArguments() != null) {
            topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            getArguments().getString("customerId");
            sumAmount = getArguments().getInt("sumAmount");
            qrContent = (QrContent) getArguments().getSerializable("qrContent");
        }
        final TextView tvNguonTien = (TextView) rootView.findViewById(R.id.tvNguonTien);
        final TextView tvTransactoinId = (TextView) rootView.findViewById(R.id.tvTransactoinId);
        final TextView tvTime = (TextView) rootView.findViewById(R.id.tvTime);
        promotionText = (TextView) rootView.findViewById(R.id.tvPromontion);
        final TextView fee = (TextView) rootView.findViewById(R.id.tvFee);
        final TextView tvDeal = (TextView) rootView.findViewById(R.id.tvDeal);
        final View noteView = rootView.findViewById(R.id.llNote);
        final TextView tvNote = (TextView) rootView.findViewById(R.id.tvNote);
        final TextView tvStoreName = (TextView) rootView.findViewById(R.id.tvStoreName);
        final TextView tvStoreCode = (TextView) rootView.findViewById(R.id.tvStoreCode);

        // Shows the device's current time when the view is created, not a time carried by the
        // arguments.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        String currentDateandTime = sdf.format(new Date());
        tvTime.setText(currentDateandTime);

        if (topupSuccess != null) {
            tvNguonTien.setText(topupSuccess.getNguonTien());
            tvTransactoinId.setText(topupSuccess.getTransactionId());
            // The deal field shows the promotion through PaymentHelper with an "đ" suffix, while
            // promotionText below shows the voucher value.
            tvDeal.setText(PaymentHelper.formatNumberToString(
                amountFormat, topupSuccess.getPromotion(), new StringBuilder(), "đ"
            ));
            // A null, empty or "0" fee, or one that is already "Miễn phí", shows as the green free
            // label; any other string is shown unchanged in the primary text colour.
            if (topupSuccess.getFee() == null || topupSuccess.getFee().equals("") || topupSuccess.getFee().equals("0") || topupSuccess.getFee().equals("Miễn phí")) {
                fee.setText("Miễn phí");
                fee.setTextColor(getResources().getColor(R.color.green));
            } else {
                fee.setText(topupSuccess.getFee());
                fee.setTextColor(getResources().getColor(R.color.colorTextPrimary));
            }

            // A failure while reading or formatting the voucher value leaves promotionText with
            // its layout text.
            try {
                int promotion = topupSuccess.getVoucherValue();
                promotionText.setText(amountFormat.format(promotion) + "đ");
            } catch (Exception ex) {

            }
        }

        final TextView customerTitle = (TextView) rootView.findViewById(R.id.customerTitle);
        final TextView tvSupplier = (TextView) rootView.findViewById(R.id.tvSupplier);
        final TextView customerName = (TextView) rootView.findViewById(R.id.customerName);
        final TextView tvSumAmount = (TextView) rootView.findViewById(R.id.tvSumAmount);
        final TextView tvMoney = (TextView) rootView.findViewById(R.id.tvMoney);
        final View viewBillId = rootView.findViewById(R.id.llBillId);

        if (qrContent != null) {
            tvSupplier.setText(qrContent.supplierName);
            customerName.setText(qrContent.billNumber);
            tvStoreName.setText(qrContent.serviceName);
            tvStoreCode.setText(qrContent.placeCode);

            // Only the codes "0012" and "0011" change the bill row; any other value keeps the
            // visibility set in the layout.
            if (qrContent.payerName.equalsIgnoreCase("0012")) {
                viewBillId.setVisibility(View.VISIBLE);
            } else if (qrContent.payerName.equalsIgnoreCase("0011")) {
                viewBillId.setVisibility(View.GONE);
            }

            // The note row appears only when partnerCode is non-empty, and it then shows that
            // code.
            if (!TextUtils.isEmpty(qrContent.partnerCode)) {
                noteView.setVisibility(View.VISIBLE);
                tvNote.setText(qrContent.partnerCode);
            } else {
                noteView.setVisibility(View.GONE);
            }
        }

        // If topupSuccess is null, or either getter or format throws, both the total and the face
        // value fall back to the sumAmount argument. For example, sumAmount 50000 shows 50000
        // grouped by thousands with "đ" in both fields; without arguments sumAmount stays 0.
        try {
            tvSumAmount.setText(amountFormat.format(topupSuccess.getSumAmount()) + "đ");
            tvMoney.setText(amountFormat.format(topupSuccess.getMenhgia()) + "đ");
        } catch (Exception e) {
            tvSumAmount.setText(PaymentHelper.formatNumberToString(
                amountFormat, sumAmount, new StringBuilder(), "đ"
            ));
            tvMoney.setText(PaymentHelper.formatNumberToString(
                amountFormat, sumAmount, new StringBuilder(), "đ"
            ));
        }

        Button continueButton = (Button) rootView.findViewById(R.id.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        return rootView;
    }
}
