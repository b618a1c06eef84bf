/*
 * Renders one transaction's detail screen by splitting the transaction's "#"-delimited detail
 * string into positional fields and writing them into the inflated layout's views. onCreateView
 * inflates once and keeps the result in rootView, so later calls return the same filled view
 * without parsing again. The serialized TransactionHistory is read from the arguments under
 * "transactionDetail"; when it is absent or its detail is null or empty, the views keep their
 * layout defaults. The back controls and the continue button are wired whatever the parse outcome.
 */
package app.transaction.detail2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.util2.AppUtils;

import java.text.DecimalFormat;

/**
 * Shows a GalmeVik payment transaction parsed from the "#"-separated detail string passed under
 * "transactionDetail".
 */
public class GalmeVikTransactionDetailFragment extends Fragment {

    /**
     * Built on the first onCreateView call and returned unchanged afterwards; non-null means the
     * views have already been filled.
     */
    public View rootView;
    /**
     * Groups digits in threes with the default locale's grouping separator and is only applied to
     * long values, e.g. 1234567 becomes 1,234,567 in an English locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Stays null when there is no argument bundle or the value is of another type, because those
     * failures are swallowed below.
     */
    public TransactionHistory transaction = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Guard so the layout is inflated and parsed only once per fragment instance; a recreated
        // view hierarchy gets the same rootView back.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.transaction_history_detail_fragment_galmevik, container, false);
            UIV3NavigationBar nbTitle = rootView.findViewById(R.id.nbTitle);
            nbTitle.setTittle("Chi Tiết Giao Dịch");
            // Both the navigation bar's back button and ivBack hand the event to the host
            // activity's back handling.
            nbTitle.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            rootView.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            try {
                transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            } catch (Exception e) {
            }

            TextView tvSumAmount = rootView.findViewById(R.id.tvSumAmount);
            TextView tvServiceName = rootView.findViewById(R.id.tvServiceName);
            TextView tvTime = rootView.findViewById(R.id.tvTime);
            TextView tvStatus = rootView.findViewById(R.id.tvStatus);
            TextView tvFee = rootView.findViewById(R.id.tvFee);
            TextView tvNguonTien = rootView.findViewById(R.id.tvNguonTien);
            TextView tvPromontion = rootView.findViewById(R.id.tvPromontion);
            TextView tvTransactoinId = rootView.findViewById(R.id.tvTransactoinId);
            TextView tvAccountId = rootView.findViewById(R.id.tvAccountId);
            ImageView ivServiceLogo = rootView.findViewById(R.id.ivServiceLogo);
            TextView customerName = rootView.findViewById(R.id.customerName);
            TextView tvDate = rootView.findViewById(R.id.tvDate);
            TextView tvSupplier = rootView.findViewById(R.id.tvSupplier);

            if (transaction != null && transaction.getDetail() != null && !("".equalsIgnoreCase(transaction.getDetail()))) {
                // Any failure inside, such as a non-numeric amount or promotion making
                // Long.parseLong throw, or an index past the array's end, stops the filling at
                // that point; views already set keep their values.
                try {
                    // The -1 limit keeps trailing empty fields, so "a#b##" yields four entries and
                    // the positional indexes below stay aligned even when the last values are
                    // blank.
                    String[] str = transaction.getDetail().split("#", -1);

                    if (str.length >= 3) {

                        // Fields are positional: 0 service code, 1 account id, 3 supplier, 4
                        // customer name, 7 date, 8 status, 9 money source, 10 fee, 11 promotion,
                        // 12 amount and, when present, 13 transaction id; indexes 2, 5 and 6 are
                        // not displayed.
                        String serviceCode = str[0] == null ? "" : str[0];//Service code
                        String studentId = str[1] == null ? "" : str[1];
                        String supplier = str[3] == null ? "" : str[3];
                        String customerNameStr = str[4] == null ? "" : str[4];
                        String date = str[7] == null ? "" : str[7]; //Ngày
                        String status = str[8];
                        String accountBalance = str[9];//Nguồn tiền
                        String fee = str[10];//Phí
                        String promotion = str[11];//Khuyến mãi
                        String amount = str[12];
                        String transactionId = str.length >= 14 ? str[13] : "";//transactionIf

                        // a fee that is not a number counts as zero
                        try {
                            // Long.valueOf also rejects an empty or null string, so a blank fee
                            // becomes "0" as well.
                            Long.valueOf(fee);
                        } catch (Exception e) {
                            fee = "0";
                        }
                        tvServiceName.setText(ApiConstants.serviceNames.get(serviceCode));
                        customerName.setText(customerNameStr);
                        tvSupplier.setText(supplier);
                        tvAccountId.setText(studentId);
                        tvDate.setText(date);
                        tvTransactoinId.setText(transactionId);

                        Context context = ivServiceLogo.getContext();
                        // getIdentifier looks up the drawable named by DeviceUtils.getServiceIcon
                        // in this app's package and returns 0 when no drawable has that name.
                        int id = context.getResources().getIdentifier(DeviceUtils.getServiceIcon(serviceCode), "drawable", context.getPackageName());
                        ivServiceLogo.setImageResource(id);
                        ivServiceLogo.setBackgroundResource(id);
                        ivServiceLogo.setVisibility(View.GONE);

                        // Status mapping: "0" shows Success in green, "-2" or "-45" shows
                        // Processing, and any other code shows Failed, both of the latter in red.
                        if (status.equalsIgnoreCase("0")) {
                            tvStatus.setText("Thành công");
                            tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
                        } else {
                            if (status.equalsIgnoreCase("-2") || status.equalsIgnoreCase("-45")) {
                                tvStatus.setText("Đang xử lý");
                                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                            } else {

                                tvStatus.setText("Thất bại");
                                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                            }
                        }
                        // Total charged is amount plus fee minus promotion, e.g. amount 100000,
                        // fee "abc" (reset to 0) and promotion 5000 give 95000, shown as 95,000đ.
                        Long total = Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(promotion);
                        tvSumAmount.setText(amountFormat.format(total) + "đ");
                        // Time comes from the transaction's own create date, while the detail
                        // string's date field (index 7) goes to tvDate.
                        tvTime.setText(transaction.getCreateDate());
                        // A fee of "0", including one reset above, shows the Vietnamese label for
                        // free instead of an amount; any other fee is grouped and suffixed with đ.
                        tvFee.setText(!TextUtils.isEmpty(fee) && !fee.equalsIgnoreCase("0") ? amountFormat.format(Long.parseLong(fee)) + "đ" : "Miễn phí");
                        tvPromontion.setText(amountFormat.format(Long.parseLong(promotion)) + "đ");
                        tvNguonTien.setText(accountBalance);

                        String billDate = str[5];

                        customerName.setText(str[4]);

                    }

                } catch (Exception e) {

                }
            }

            // Wired outside the parse block, so it works even when nothing was parsed; it calls
            // AppUtils.launchHome with the host activity.
            rootView.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.launchHome(getActivity());
                }
            });
        }
        // Repeat calls get the cached view with the values filled on the first call.
        return rootView;
    }
}
