/*
 * Shows the detail of a transaction-history record whose fields are almost all decoded from the
 * '#'-separated detail string rather than from the record's getters. The inflated view is kept in
 * rootView, so the arguments are read and the views filled only on the first onCreateView; later
 * calls return the same view. The parse runs inside one try block, so any missing field or
 * unparsable number stops filling at that point and the remaining views keep their layout values.
 * The back controls call onBackPressed, and the continue button restarts ActivityHome in a cleared
 * task.
 */
package app.payment.qr.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.config.DeviceUtils;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

public class TransactionDetailFragment extends Fragment {
    /**
     * Cached root view; once it is set, onCreateView returns it without inflating or rebinding.
     */
    public View rootView;
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public TransactionHistory transaction = null;

    public TransactionDetailFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.transaction_history_detail_fragment_hcc, container, false);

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

            // A missing arguments bundle or a failed cast is swallowed, leaving transaction null
            // and every field as laid out.
            try {
                transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            } catch (Exception e) {

            }

            TextView tvSumAmount = (TextView) rootView.findViewById(R.id.tvSumAmount);
            TextView tvServiceName = (TextView) rootView.findViewById(R.id.tvServiceName);
            TextView tvTime = (TextView) rootView.findViewById(R.id.tvTime);
            TextView tvStatus = (TextView) rootView.findViewById(R.id.tvStatus);
            TextView tvFee = (TextView) rootView.findViewById(R.id.tvFee);
            TextView tvNguonTien = (TextView) rootView.findViewById(R.id.tvNguonTien);
            TextView tvPromotion = (TextView) rootView.findViewById(R.id.tvPromontion);
            TextView tvTransactoinId = (TextView) rootView.findViewById(R.id.tvTransactoinId);
            TextView tvAccountId = (TextView) rootView.findViewById(R.id.tvAccountId);
            ImageView ivServiceLogo = (ImageView) rootView.findViewById(R.id.ivServiceLogo);

            TextView tvSupplier = (TextView) rootView.findViewById(R.id.tvSupplier);
            TextView customerName = (TextView) rootView.findViewById(R.id.customerName);
            TextView tvStoreName = (TextView) rootView.findViewById(R.id.tvStoreName);
            TextView tvStoreCode = (TextView) rootView.findViewById(R.id.tvStoreCode);
            final View viewBillId = rootView.findViewById(R.id.llBillId);
            final TextView tvNote = (TextView) rootView.findViewById(R.id.tvNote);
            final View noteView = rootView.findViewById(R.id.llNote);

            if (transaction != null) {
                if (transaction.getDetail() != null && !"".equalsIgnoreCase(transaction.getDetail())) {
                    try {
                        // The -1 limit keeps empty trailing fields, so field positions stay fixed.
                        String arrStr[] = transaction.getDetail().split("#", -1);

                        // Fields are read by fixed position: 0 service type, 1 status, 3 partner,
                        // 4 outlet name, 5 outlet code, 7 payment id, 8 display code, 9 note, 11
                        // payment source, 12 fee, 13 promotion and 14 amount. The transaction id
                        // is at 15 when there are 16 or 17 fields, at 18 when there are more than
                        // 18, and empty otherwise. For example, 17 fields use index 15, 19 fields
                        // use index 18, and exactly 18 fields give an empty id.
                        if (arrStr.length >= 3) {
                            String serviceType = arrStr[0];
                            String serviceStatus = arrStr[1];
                            String serviceName = "Thanh toán Qr Code";
                            String paymentId = arrStr[7];
                            String partnerName = arrStr[3];
                            String outletName = arrStr[4];
                            String outletCode = arrStr[5];
                            String paymentType = arrStr[11];
                            String infoShown = arrStr[8];
                            String noteStr = arrStr[9];
                            // Vị trí mã giao dịch phụ thuộc số trường trong chuỗi chi tiết
                            String serviceTransactionId = arrStr.length >= 16 && arrStr.length < 18 ? arrStr[15]
                                    : arrStr.length > 18 ? arrStr[18] : "";
                            // The fee is kept only when it is non-empty, all digits and fits in a
                            // long. For example, "1100" is kept, while "1,100" or a 20-digit
                            // string falls back to "0".
                            String fee = "0";
                            if (!TextUtils.isEmpty(arrStr[12]) && TextUtils.isDigitsOnly(arrStr[12])) {
                                fee = arrStr[12] ;
                                try {
                                    Long.valueOf(fee);
                                } catch (Exception e) {
                                    fee = "0";
                                }
                            }
                            String promotionStr = arrStr[13];
                            String amount = arrStr[14];

                            tvServiceName.setText(serviceName);
                            tvAccountId.setText(paymentId);
                            tvSupplier.setText(partnerName);
                            tvStoreName.setText(outletName);

                            tvStoreCode.setText(outletCode);


                            tvTransactoinId.setText(serviceTransactionId);
                            Context context = ivServiceLogo.getContext();
                            // The drawable is looked up by the name DeviceUtils gives for the
                            // service type; getIdentifier yields 0 when no such drawable exists,
                            // and the logo is hidden right after either way.
                            int id = context.getResources().getIdentifier(DeviceUtils.getServiceIcon(serviceType), "drawable", context.getPackageName());
                            ivServiceLogo.setImageResource(id);
                            ivServiceLogo.setBackgroundResource(id);
                            ivServiceLogo.setVisibility(View.GONE);

                            // Status "0" is success in green; "-2", "-45" and "-85" are
                            // processing; any other code is failure; processing and failure are
                            // both shown in red.
                            if (serviceStatus.equalsIgnoreCase("0")) {
                                tvStatus.setText("Thành công");
                                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
                            } else if (serviceStatus.equalsIgnoreCase("-2") || serviceStatus.equalsIgnoreCase("-45") || serviceStatus.equalsIgnoreCase("-85")) {
                                tvStatus.setText("Đang xử lý");
                                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                            } else {
                                tvStatus.setText("Thất bại");
                                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                            }

                            // A fee of "0" shows as the free label; any other fee shows as the
                            // grouped amount with "đ".
                            String feeStr = "Miễn phí";
                            if (!TextUtils.isEmpty(fee) && !fee.equalsIgnoreCase("0")) {
                                feeStr = amountFormat.format(Long.parseLong(fee)) + "đ";
                            } else {
                                feeStr = "Miễn phí";
                            }
                            // The total is derived rather than read: amount plus fee minus
                            // promotion. For example, 100000 + 1100 - 5000 gives 96100, shown
                            // grouped by thousands with "đ".
                            long sumAmountStr = Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(promotionStr);
                            tvSumAmount.setText(amountFormat.format(sumAmountStr) + "đ");
                            // The time is the record's create date, not a field of the detail
                            // string.
                            tvTime.setText(transaction.getCreateDate());
                            tvFee.setText(feeStr);

                            tvPromotion.setText(amountFormat.format(Long.parseLong(promotionStr)) + "đ");
                            // The funding source comes from field 11 of the detail string.
                            tvNguonTien.setText(paymentType);


                            // Only "0011" hides and "0012" shows the bill row; any other value
                            // leaves it as the layout sets it.
                            if (!TextUtils.isEmpty(infoShown)) {
                                if (infoShown.equalsIgnoreCase("0011")) {
                                    viewBillId.setVisibility(View.GONE);
                                } else if (infoShown.equalsIgnoreCase("0012")) {
                                    viewBillId.setVisibility(View.VISIBLE);
                                }
                            }

                            // The note row shows only for a non-empty note field.
                            if (!TextUtils.isEmpty(noteStr)) {
                                noteView.setVisibility(View.VISIBLE);
                                tvNote.setText(noteStr);
                            } else {
                                noteView.setVisibility(View.GONE);
                            }
                        }

                    } catch (Exception ex) {

                    }
                }


            }

            Button continueButton = (Button) rootView.findViewById(R.id.continue_button);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing the task leaves no activity behind the new home screen.
                    Intent intent = new Intent(getActivity(), ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            });


        }
        return rootView;
    }

}
