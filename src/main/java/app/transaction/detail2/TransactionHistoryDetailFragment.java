/*
 * Shows the details of one bill-payment transaction from the '#'-separated detail string of the
 * TransactionHistory passed under "transactionDetail". Fixed positions 0–8 hold the service key,
 * status, amount, phone number, service name, money source, fee, promotion and amount; fieldAt
 * reads the optional positions 9, 10, 12 and 13 as supplier, customer name, price info and
 * transaction id. Continue opens UIV3BillPaymentActivity on top of this screen.
 */
package app.transaction.detail2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.config.DeviceUtils;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

public class TransactionHistoryDetailFragment extends Fragment {

    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public TransactionHistory transaction = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bill_payment_service_transaction_history_detail_fragment, container, false);
        UIV3NavigationBar navigationBar = view.findViewById(R.id.nbTitle);
        navigationBar.setTittle("Chi Tiết Giao Dịch");
        navigationBar.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        ((ImageView) view.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });


        // The fragment must have an arguments bundle; an absent key gives a null transaction.
        transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");

        // Each view is cast to CustomTextView, so the layout must declare these ids with that
        // class, or the cast throws.
        TextView tvSumAmount = (CustomTextView) view.findViewById(R.id.tvSumAmount);
        TextView tvServiceName = (CustomTextView) view.findViewById(R.id.tvServiceName);
        TextView tvTime = (CustomTextView) view.findViewById(R.id.tvTime);
        TextView tvStatus = (CustomTextView) view.findViewById(R.id.tvStatus);
        TextView tvFee = (CustomTextView) view.findViewById(R.id.tvFee);
        TextView tvNguonTien = (CustomTextView) view.findViewById(R.id.tvNguonTien);
        TextView tvPromontion = (CustomTextView) view.findViewById(R.id.tvPromontion);
        TextView tvTransactoinId = (CustomTextView) view.findViewById(R.id.tvTransactoinId);

        TextView tvPhoneNumber = (CustomTextView) view.findViewById(R.id.tvPhoneNumber);
        TextView tvSupplier = (CustomTextView) view.findViewById(R.id.tvSupplier);
        // This looks up the same id as tvSumAmount, so both names point to one view, and the total
        // set later replaces the amount set first.
        TextView tvAmount = (CustomTextView) view.findViewById(R.id.tvSumAmount);
        TextView tvPriceInfo = (CustomTextView) view.findViewById(R.id.tvPriceInfo);
        TextView tvCustomerName = (CustomTextView) view.findViewById(R.id.tvCustomerName);
        Button btContinue = view.findViewById(R.id.continue_button);
        btContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the bill payment screen without flags, so it is stacked on top of this
                // one.
                Intent intent = new Intent(getActivity(), UIV3BillPaymentActivity.class);
                startActivity(intent);
            }
        });

        ImageView ivServiceLogo = (ImageView) view.findViewById(R.id.ivServiceLogo);
        tvTime.setText(transaction.getCreateDate());
        if (transaction != null) {
            if (transaction.getDetail() != null && !"".equalsIgnoreCase(transaction.getDetail())) {

                try {
                    // The detail is a '#'-separated list of fields
                    String temp[] = transaction.getDetail().split("#", -1);
                    // Split with a negative limit keeps trailing empty fields, so the length counts
                    // every field. With fewer than three fields the screen
                    // keeps only the time.
                    if(temp.length < 3){
                        return view;
                    }

                    String service_key = temp[0];
                    String status = temp[1];
                    String amount = temp[2];
                    String phone_number = temp[3];
                    String service_name = temp[4];
                    String source = temp[5];
                    // Indexes 3 to 8 are read directly, so a detail with three to eight fields
                    // throws here into the catch, leaving only the time shown; the optional
                    // positions go through fieldAt.
                    String fee = temp[6], promontion = temp[7], sum_amount = temp[8], transactionId = fieldAt(temp, 13);


                    // Status "0" shows success in green, "-2" or "-45" shows processing in red,
                    // and any other code shows failure in red.
                    if (status.equalsIgnoreCase("0")) {
                        tvStatus.setText("Thành công");
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
                    } else if (status.equalsIgnoreCase("-2") || status.equalsIgnoreCase("-45")) {
                        tvStatus.setText("Đang xử lý");
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                    } else {
                        tvStatus.setText("Thất bại");
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                    }

                    tvNguonTien.setText(source);
                    // The fee is always formatted as a number, so a fee of 0 shows as "0đ"; a
                    // non-numeric fee throws into the catch.
                    tvFee.setText(amountFormat.format(Long.parseLong(fee))+"đ");
                    tvPromontion.setText(amountFormat.format(Long.parseLong(promontion))+"đ");
                    tvAmount.setText(amountFormat.format(Long.parseLong(sum_amount))+"đ");
                    // Total = amount + fee − promotion; for example 100000 + 1000 − 5000 = 96000,
                    // shown as "96,000đ".
                    long totalPayment = Long.parseLong(sum_amount) + Long.parseLong(fee) - Long.parseLong(promontion);
                    tvSumAmount.setText(amountFormat.format(totalPayment) + "đ");

                    tvTransactoinId.setText(transactionId);

                    tvServiceName.setText(service_name);
                    tvPhoneNumber.setText(phone_number);
                    tvSupplier.setText(fieldAt(temp, 9));
                    tvCustomerName.setText(fieldAt(temp, 10));
                    tvPriceInfo.setText(fieldAt(temp, 12));

                    Context ctx = ivServiceLogo.getContext();
                    int resId = ctx.getResources().getIdentifier(DeviceUtils.getServiceIcon(service_key), "drawable", ctx.getPackageName());
                    ivServiceLogo.setImageResource(resId);
                    ivServiceLogo.setBackgroundResource(resId);
                } catch (Exception e) {
                }
            }
        }
        return view;
    }

    /**
     * Returns an empty string for an index past the end; with 11 fields, fieldAt(temp, 10) gives
     * temp[10] and fieldAt(temp, 12) gives "".
     */
    private static String fieldAt(String[] fields, int index) {
        return index < fields.length ? fields[index] : "";
    }
}
