/*
 * Builds a read-only detail screen for one travel-booking history record. onCreateView inflates
 * the layout, points both back controls at the host activity's back handling, and sets a continue
 * button to open the travel home activity. It then reads the transaction from the arguments and
 * fills the views from its split detail string. All filling sits in one try block, so the first
 * failing step stops it and every view not yet set keeps its layout default. The transaction field
 * is written during that step, and amountFormat is shared by every amount shown.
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

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.config.DeviceUtils;

import java.text.DecimalFormat;

/**
 * Shows one travel-booking transaction passed as the "transactionDetail" argument. Every field
 * except the time comes from that transaction's '#'-separated detail string.
 */
public class VnTripLocalHistoryDetailFragment extends Fragment {
    //Value

    public TransactionHistory transaction = null;
    /**
     * Grouping pattern with no decimals. The separator follows the default locale, so 1234567
     * becomes "1,234,567" under an English locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");


    /**
     * Runs each time the view is created, so the transaction is read and parsed again on every
     * recreation instead of being kept from an earlier pass.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment system; the container only
        // supplies layout parameters.
        View rootView = inflater.inflate(R.layout.vn_trip_local_history_detail_fragment, container, false);

        //Toolbar
        UIV3NavigationBar navigationBar = (UIV3NavigationBar) rootView.findViewById(R.id.nbTitle);
        navigationBar.setTittle("Chi Tiết Giao Dịch");


        // The toolbar back button and the separate back image both defer to the activity's back
        // handling, so they act like the system back key.
        View.OnClickListener backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        };
        navigationBar.backButton.setOnClickListener(backClickListener);


        ImageView ivBack = (ImageView) rootView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });



        //Binding View

        CustomTextView tvSumAmount = (CustomTextView) rootView.findViewById(R.id.tvSumAmount);
        CustomTextView tvServiceName = (CustomTextView) rootView.findViewById(R.id.tvServiceName);
        CustomTextView tvTime = (CustomTextView) rootView.findViewById(R.id.tvTime);
        CustomTextView tvStatus = (CustomTextView) rootView.findViewById(R.id.tvStatus);
        CustomTextView tvFee = (CustomTextView) rootView.findViewById(R.id.tvFee);
        CustomTextView tvNguonTien = (CustomTextView)rootView.findViewById(R.id.tvNguonTien);
        CustomTextView tvPromontion = (CustomTextView)rootView.findViewById(R.id.tvPromontion);
        CustomTextView tvTransactionId = (CustomTextView)rootView.findViewById(R.id.tvTransactoinId);
        CustomTextView tvSupplier = (CustomTextView)rootView.findViewById(R.id.tvSupplier);
        CustomTextView tvBookingCode = (CustomTextView)rootView.findViewById(R.id.tvBookingCode);
        CustomTextView tvTransAmount = (CustomTextView)rootView.findViewById(R.id.tvTransAmount);

        // The logo view also supplies the context used below to look up the drawable by name.
        ImageView ivServiceLogo =(ImageView)rootView.findViewById(R.id.ivServiceLogo);

        // Tạo nút quay về trang chủ

        Button btnContinue = (Button) rootView.findViewById(R.id.continue_button);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The continue button leads to the travel home activity instead of going back
                // through the stack.
                Intent homeIntent = new Intent(getActivity(), VnTripActivity.class);
                // The host activity is finished right after the start, so back from the new screen
                // does not return to this detail view.
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homeIntent);
                getActivity().finish();
            }
        });


        //Set data for UI

        try {


            // With no arguments the next line throws, the catch below swallows it, and the screen
            // stays unfilled.
            Bundle bundle = getArguments();
            // A value under that key that is not a TransactionHistory throws ClassCastException,
            // which the catch also swallows.
            transaction = (TransactionHistory) bundle.getSerializable("transactionDetail");
            // A null or empty detail string leaves every view unfilled, including the time.
            if (transaction != null && transaction.getDetail() != null && !"".equalsIgnoreCase(transaction.getDetail())) {

                // Limit -1 keeps trailing empty fields, so "a#b#" gives three entries, not two.
                // Positions are 0 service code, 1 status, 3 booking code, 5 funding source, 6 fee,
                // 7 promotion, 8 amount and 9 transaction id.
                String[] arr = transaction.getDetail().split("#", -1);
                // With fewer than ten fields nothing is shown at all. Positions 2 and 4, and
                // anything past 9, are never read.
                if (arr.length >= 10) {
                    String serviceCode = arr[0];
                    String status = arr[1];
                    String bookingCode = arr[3];
                    String nguonTien = arr[5];
                    String fee = arr[6];
                    // An empty fee becomes "0" so it parses below and shows as free. Promotion and
                    // amount get no such default.
                    if(fee==null || "".equalsIgnoreCase(fee))
                        fee="0";
                    String promotion = arr[7];
                    String transAmount = arr[8];
                    String transactionId = arr[9];


                    // The service code is looked up in the shared service-name map, and the same
                    // code picks the logo below.
                    String serviceName = ApiConstants.serviceNames.get(serviceCode);

                    tvServiceName.setText(serviceName);
                    tvBookingCode.setText(bookingCode);
                    // The supplier is fixed text, not a field of the detail string.
                    tvSupplier.setText("VnTrip");
                    tvTransactionId.setText(transactionId);
                    Context mContext = ivServiceLogo.getContext();
                    // getIdentifier returns 0 when no drawable has that name.
                    int resID = mContext.getResources().getIdentifier(DeviceUtils.getServiceIcon(serviceCode), "drawable", mContext.getPackageName());
                    // The same resource id is used for both the image and the background.
                    ivServiceLogo.setImageResource(resID);
                    ivServiceLogo.setBackgroundResource(resID);

                    // "0" shows as success in green and "-2" or "-45" as processing. Every other
                    // code shows as failed. Processing and failed are both red.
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
                    // Total = amount + fee - promotion, e.g. 100000 + 2000 - 5000 shows "97,000đ"
                    // with English grouping. An empty or non-numeric field throws here, and the
                    // catch leaves the remaining views unset.
                    tvSumAmount.setText((amountFormat.format(Long.parseLong(transAmount) + Long.parseLong(fee) - Long.parseLong(promotion))) + "đ");


                    // The time comes from the transaction itself, but it is set only after the sum
                    // parses, so a bad amount also leaves the time blank.
                    tvTime.setText(transaction.getCreateDate());

                    // Only the exact text "0" counts as free.
                    if (fee.equalsIgnoreCase("0")) {
                        tvFee.setText("Miễn phí");
                        tvFee.setTextColor(getActivity().getResources().getColor(R.color.green));
                    } else {
                        tvFee.setTextColor(getActivity().getResources().getColor(com.telviren.idg.sdk.R.color.colorPrimary));
                        // A fee such as "00" is not treated as free and shows as "0đ" in the
                        // primary colour.
                        tvFee.setText((amountFormat.format(Long.parseLong(fee))) + "đ");
                    }
                    // All three amounts already parsed in the sum above, so reaching this point
                    // means these parses succeed.
                    tvPromontion.setText((amountFormat.format(Long.parseLong(promotion))) + "đ");
                    tvTransAmount.setText((amountFormat.format(Long.parseLong(transAmount))) + "đ");

                    // The funding source is shown as raw text from position 5.
                    tvNguonTien.setText(nguonTien);
                }
            }
        } catch (Exception e) {

        }

        // The view is returned whether filling finished, stopped early or never started.
        return rootView;
    }
}
