/*
 * Shows one payment transaction taken from the serializable "transactionDetail" argument: total,
 * time, status, fee, promotion and fields packed into a '#'-separated detail string, including a
 * JSON list of billing periods. onCreateView inflates the layout, points both back controls at the
 * activity's back handling and fills the text views. It then appends one two-column row per
 * billing period to llDetail. The continue button starts the home activity in a fresh task.
 */
package app.electric.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.util.List;

import app.config.ApiConstants;
import app.util.PaymentHelper;
import com.google.gson.Gson;
import androidx.core.content.ContextCompat;

public class ElectricDetailFragment extends Fragment {

    /**
     * Reassigned on each onCreateView to the new layout's container, so period rows always go into
     * the current view.
     */
    public LinearLayout llDetail;
    /**
     * Thousands-grouping pattern used for every amount on this screen; 250000 becomes 250,000 in
     * an English locale.
     */
    public DecimalFormat df = new DecimalFormat("###,###");

    public ElectricDetailFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.electric_service_transaction_history_detail_fragment, container, false);

        UIV3NavigationBar nbTitle = (UIV3NavigationBar) rootView.findViewById(R.id.nbTitle);
        nbTitle.setTittle("Chi Tiết Giao Dịch");
        nbTitle.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        ImageView ivBack = (ImageView) rootView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // The arguments bundle must exist because getArguments() is dereferenced directly; a
        // missing key gives null, and then none of the transaction fields below are filled.
        TransactionHistory transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");

        TextView tvSumAmount = (TextView) rootView.findViewById(R.id.tvSumAmount);
        TextView tvServiceName = (TextView) rootView.findViewById(R.id.tvServiceName);
        TextView tvTime = (TextView) rootView.findViewById(R.id.tvTime);
        TextView tvStatus = (TextView) rootView.findViewById(R.id.tvStatus);
        TextView tvFee = (TextView) rootView.findViewById(R.id.tvFee);
        TextView tvNguonTien = (TextView) rootView.findViewById(R.id.tvNguonTien);
        TextView tvPromontion = (TextView) rootView.findViewById(R.id.tvPromontion);
        TextView tvTransactoinId = (TextView) rootView.findViewById(R.id.tvTransactoinId);
        TextView tvAccountId = (TextView) rootView.findViewById(R.id.tvAccountId);
        TextView tvSupplier = (TextView) rootView.findViewById(R.id.tvSupplier);
        TextView tvCustomerName = (TextView) rootView.findViewById(R.id.customerName);
        llDetail = (LinearLayout) rootView.findViewById(R.id.llDetail);

        if (transaction != null) {
            String totalAmount = "";
            // A null or empty final amount shows 0đ. Otherwise the string must be a whole number
            // that fits in a long, or parseLong throws out of onCreateView.
            if (transaction.getFinalAmount() != null && !transaction.getFinalAmount().equalsIgnoreCase("")) {
                totalAmount = df.format(Long.parseLong(transaction.getFinalAmount())) + "đ";
            } else {
                totalAmount = "0đ";
            }

            tvSumAmount.setText(totalAmount);
            tvTime.setText(transaction.getCreateDate());
            // The status string must be non-null. Code "0" gets the green label, codes -2, -45 and
            // -85 share one red label, and any other value gets a different red label.
            if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else if (transaction.getTransactionStatus().equalsIgnoreCase("-2")
                    || transaction.getTransactionStatus().equalsIgnoreCase("-45")
                    || transaction.getTransactionStatus().equalsIgnoreCase("-85")) {
                tvStatus.setText("Đang xử lý");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            } else {
                tvStatus.setText("Thất bại");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }

            tvNguonTien.setText("Ví VNPT Pay");
            // A null, empty or "0" fee shows the fixed text instead of an amount; "5000" becomes
            // 5,000đ in an English locale.
            tvFee.setText(transaction.getFee() != null && !transaction.getFee().equalsIgnoreCase("") && !transaction.getFee().equalsIgnoreCase("0") ? df.format(Long.parseLong(transaction.getFee())) + "đ" : "Miễn phí");

            // The promotion falls back to the discount amount. When promotionAmount is missing,
            // empty, non-numeric or literally 0, discountAmount is tried instead, so promotion ""
            // with discount "2000" yields 2000. Parse errors in either field are swallowed and
            // leave the value at 0.
            long promotionPrice = 0;
            if (transaction.getPromotionAmount() != null && !transaction.getPromotionAmount().equalsIgnoreCase("")) {
                try {
                    promotionPrice = Long.parseLong(transaction.getPromotionAmount());
                } catch (Exception ex) {
                }
            }

            if (promotionPrice == 0) {
                if (transaction.getDiscountAmount() != null && !transaction.getDiscountAmount().equalsIgnoreCase("")) {
                    try {
                        promotionPrice = Long.parseLong(transaction.getDiscountAmount());
                    } catch (Exception ex) {
                    }
                }
            }

            tvPromontion.setText(PaymentHelper.formatNumberToString(df, promotionPrice, new StringBuilder(), "đ"));

            if (transaction.getDetail() != null && !"".equalsIgnoreCase(transaction.getDetail())) {
                // The limit of -1 keeps trailing empty fields, so "a#b#c#d#e#" splits into six
                // fields, the sixth empty. At least five are required: 0 service code, 1 customer
                // id, 3 customer name, 4 JSON period list, and an optional 5 transaction number.
                // Field 2 is not read.
                String[] details = transaction.getDetail().split("#", -1);
                if (details == null || details.length < 5) {
                    // details is unsatisfactory
                } else {
                    // collect details
                    String serviceCode = details[0] == null ? "" : details[0];
                    String customerId = details[1] == null ? "" : details[1];
                    String customerName = details[3] == null ? "" : details[3];
                    String billDetails = details[4] == null ? "" : details[4];
                    String transactionNumber = details.length > 5 && details[5] != null ? details[5] : "";

                    // The service name is looked up by code in ApiConstants.serviceNames instead
                    // of showing the raw code.
                    tvServiceName.setText(ApiConstants.serviceNames.get(serviceCode));
                    tvCustomerName.setText(customerName);
                    tvSupplier.setText("EVN");

                    tvTransactoinId.setText(transactionNumber);
                    tvAccountId.setText(customerId);

                    Gson jsonParser = new Gson();
                    // Gson uses the BillDetailListType token so each JSON element becomes a
                    // BillDetail. Malformed JSON throws JsonSyntaxException out of onCreateView.
                    // An empty string yields null, which the size check below handles.
                    List<BillDetail> billDetailList = (List<BillDetail>) jsonParser.fromJson(billDetails,
                            new BillDetailListType().getType());

                    float pixelPadding = 6;
                    // Converts 6 dp to pixels for the amount column's end padding, for example 12
                    // px at density 2.0.
                    int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pixelPadding, getResources().getDisplayMetrics());

                    if (billDetailList != null && billDetailList.size() > 0) {
                        for (BillDetail billDetail : billDetailList) {
                            try {
                                // rows whose amount is not a number are skipped
                                Integer.parseInt(billDetail.getPeriodAmount());

                                LinearLayout llChild = new LinearLayout(getContext());
                                // Each row spans the full width at a fixed height of 100 pixels,
                                // not dp, and is split into two children of weight 0.5 each.
                                llChild.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100, 1.0f));
                                llChild.setOrientation(LinearLayout.HORIZONTAL);

                                CustomTextView tvPeriodMonth = new CustomTextView(getContext(), null);
                                String labelPeriodMonth = "";
                                // A period of "Others" gets a fixed label, and any other value is
                                // prefixed with "Tháng ". A null period throws here, and the catch
                                // drops the row.
                                if (billDetail.getPeriodMonth().equalsIgnoreCase("Others")) {
                                    labelPeriodMonth = "Phí dịch vụ điện";
                                } else {
                                    labelPeriodMonth = "Tháng " + billDetail.getPeriodMonth();
                                }
                                tvPeriodMonth.setText(labelPeriodMonth);
                                tvPeriodMonth.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
                                LinearLayout.LayoutParams iparamL = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
                                tvPeriodMonth.setPadding(0, 0, 0, 0);
                                tvPeriodMonth.setLayoutParams(iparamL);
                                tvPeriodMonth.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                llChild.addView(tvPeriodMonth);

                                CustomTextView tvPeriodAmount = new CustomTextView(getContext(), null);
                                tvPeriodAmount.setText(df.format(Integer.parseInt(billDetail.getPeriodAmount()))
                                        + "đ");
                                tvPeriodAmount.setTextColor(ContextCompat.getColor(getContext(),
                                        R.color.colorBlue));
                                LinearLayout.LayoutParams iparamR = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
                                // The amount column is padded 6 dp from its end and aligned to the
                                // end, so amounts line up on the right.
                                tvPeriodAmount.setPadding(0, 0, padding, 0);
                                tvPeriodAmount.setLayoutParams(iparamR);
                                tvPeriodAmount.setGravity(Gravity.END);
                                tvPeriodAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                llChild.addView(tvPeriodAmount);

                                // Only rows that pass both parses reach the container, in list
                                // order.
                                llDetail.addView(llChild);

                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
        }

        Button btnContinue = (Button) rootView.findViewById(R.id.continue_button);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                // NEW_TASK with CLEAR_TASK finishes every activity in the existing task before
                // home starts, so back navigation cannot return to this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        return rootView;
    }
}
