/*
 * Shows the detail of one transaction-history record passed as the "transactionDetail"
 * serializable argument. Amount, time, status, fee and promotion come from the TransactionHistory
 * getters. Supplier, store, transaction id and note come from its '#'-separated detail string.
 * Both back controls call the activity's onBackPressed, while the continue button restarts
 * ActivityHome in a cleared task.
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

import app.util.PaymentHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

public class ServiceTransactionDetailFragment extends Fragment {

    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    public ServiceTransactionDetailFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.hcc_service_transaction_history_detail_fragment, container, false);

        UIV3NavigationBar toolbar = rootView.findViewById(R.id.nbTitle);
        toolbar.setTittle("Chi Tiết Giao Dịch");
        toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        ((ImageView) rootView.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // getSerializable returns null when the key is missing, which skips the whole fill block
        // below and leaves the layout's placeholder texts.
        TransactionHistory transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");

        TextView tvSumAmount = (TextView) rootView.findViewById(R.id.tvSumAmount);
        TextView tvServiceName = (TextView) rootView.findViewById(R.id.tvServiceName);
        TextView tvTime = (TextView) rootView.findViewById(R.id.tvTime);
        TextView tvStatus = (TextView) rootView.findViewById(R.id.tvStatus);
        TextView tvFee = (TextView) rootView.findViewById(R.id.tvFee);
        TextView tvNguonTien = (TextView) rootView.findViewById(R.id.tvNguonTien);
        TextView tvPromotion = (TextView) rootView.findViewById(R.id.tvPromontion);
        TextView tvTransactoinId = (TextView) rootView.findViewById(R.id.tvTransactoinId);
        TextView tvAccountId = (TextView) rootView.findViewById(R.id.tvAccountId);

        TextView tvSupplier = (TextView) rootView.findViewById(R.id.tvSupplier);
        TextView customerName = (TextView) rootView.findViewById(R.id.customerName);
        TextView tvStoreName = (TextView) rootView.findViewById(R.id.tvStoreName);
        TextView tvStoreCode = (TextView) rootView.findViewById(R.id.tvStoreCode);
        TextView tvNote = (TextView) rootView.findViewById(R.id.tvNote);
        View viewBillId = rootView.findViewById(R.id.llBillId);
        View viewNote = rootView.findViewById(R.id.llNote);

        if (transaction != null) {
            String finalAmount = transaction.getFinalAmount();
            // An absent or empty final amount shows "0đ"; otherwise the string is parsed as a long
            // and grouped, so "120000" becomes 120000 grouped by thousands plus "đ".
            String sumAmountStr = "0đ";
            if (finalAmount != null && !transaction.getFinalAmount().equalsIgnoreCase("")) {
                sumAmountStr = amountFormat.format(Long.parseLong(transaction.getFinalAmount())) + "đ";
            }
            tvSumAmount.setText(sumAmountStr);
            tvTime.setText(transaction.getCreateDate());
            // Status "0" shows success in green, "-2" and "-45" show processing, and every other
            // code shows failure; processing and failure both use red.
            if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else if (transaction.getTransactionStatus().equalsIgnoreCase("-2") || transaction.getTransactionStatus().equalsIgnoreCase("-45")) {
                tvStatus.setText("Đang xử lý");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            } else {
                tvStatus.setText("Thất bại");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }
            // The funding source label is fixed rather than read from the record.
            tvNguonTien.setText("Ví VNPT Pay");
            // A null, empty or "0" fee shows as free; any other value is parsed as a long and
            // shown grouped with "đ".
            String feeStr = "Miễn phí";
            if (transaction.getFee() != null && !transaction.getFee().equalsIgnoreCase("")
                && !transaction.getFee().equalsIgnoreCase("0")) {
                feeStr = amountFormat.format(Long.parseLong(transaction.getFee())) + "đ";
            }
            tvFee.setText(feeStr);

            // The promotion amount is preferred, and the discount amount is used only when the
            // promotion is absent, empty, unparsable or 0. For example, promotion "" with discount
            // "2000" shows 2000. Parse failures leave prome at 0.
            long prome = 0;
            if (transaction.getPromotionAmount() != null && !transaction.getPromotionAmount().equalsIgnoreCase("")) {
                try {
                    prome = Long.parseLong(transaction.getPromotionAmount());
                } catch (Exception ex) {
                }
            }
            if (prome == 0 && transaction.getDiscountAmount() != null && !transaction.getDiscountAmount().equalsIgnoreCase("")) {
                try {
                    prome = Long.parseLong(transaction.getDiscountAmount());
                } catch (Exception ex) {
                }
            }

            tvPromotion.setText(PaymentHelper.formatNumberToString(
                amountFormat, prome, new StringBuilder(), "đ"
            ));

            if (transaction.getDetail() != null && !"".equalsIgnoreCase(transaction.getDetail())) {
                // The -1 limit keeps trailing empty fields, so a detail ending in "#" still yields
                // its empty last field and the count check below sees every separator.
                String arrStr[] = transaction.getDetail().split("#", -1);
                // At least 8 fields are required: 0 type, 1 status, 2 partner, 3 outlet name, 4
                // outlet code, 5 customer id, 6 display code and 7 note, with the transaction id
                // taken from the last field. With exactly 8 fields, the note and the transaction
                // id are the same field. Shorter strings leave these views as laid out.
                if (arrStr != null && arrStr.length >= 8) {
                    String serviceType = arrStr[0] != null ? arrStr[0] : "";
                    String serviceStatus = arrStr[1] != null ? arrStr[1] : "";
                    // The service name shown is constant, whatever the detail fields hold.
                    String serviceName = "Thanh toán Qr Code";
                    String serviceTransactionId = arrStr[arrStr.length - 1] != null ? arrStr[arrStr.length - 1] : "";
                    String partnerName = arrStr[2] != null ? arrStr[2] : "";
                    String outletName = arrStr[3] != null ? arrStr[3] : "";
                    String outletCode = arrStr[4] != null ? arrStr[4] : "";
                    String customerId = arrStr[5] != null ? arrStr[5] : "";
                    String infoShown = arrStr[6] != null ? arrStr[6] : "";
                    String note = arrStr[7] != null ? arrStr[7] : "";
                    tvServiceName.setText(serviceName);
                    tvSupplier.setText(partnerName);
                    tvStoreName.setText(outletName);
                    tvStoreCode.setText(outletCode);
                    tvTransactoinId.setText(serviceTransactionId);
                    tvAccountId.setText(customerId);

                    // "0012" shows the bill row and "0011" hides it; an empty code or any other
                    // value leaves the row as the layout sets it.
                    if (!TextUtils.isEmpty(infoShown)) {
                        if (infoShown.equalsIgnoreCase("0011")) {
                            viewBillId.setVisibility(View.GONE);
                        } else if (infoShown.equalsIgnoreCase("0012")) {
                            viewBillId.setVisibility(View.VISIBLE);
                        }
                    }

                    // The note row shows only for a non-empty note field.
                    if (!TextUtils.isEmpty(note)) {
                        viewNote.setVisibility(View.VISIBLE);
                        tvNote.setText(note);
                    } else {
                        viewNote.setVisibility(View.GONE);
                    }
                }
            }
        }

        Button continueButton = (Button) rootView.findViewById(R.id.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the task means the home activity starts with nothing behind it.
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        return rootView;
    }
}
