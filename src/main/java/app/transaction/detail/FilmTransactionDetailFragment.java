/*
 * Shows the details of one cinema-ticket transaction passed in the fragment arguments under the
 * key "transactionDetail". onCreateView inflates the layout and sends both back controls to the
 * activity's back handling. It then fills amount, time, status, fee and promotion from the
 * TransactionHistory getters. Ticket data comes from a single '#'-separated detail string: its
 * positional fields are copied into the ticket, cinema and customer views, and its first field
 * picks the service logo.
 */
package app.transaction.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.DeviceUtils;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FilmTransactionDetailFragment extends Fragment {
    /**
     * Set from the arguments in onCreateView; when the bundle has no such key it stays null and
     * every view keeps its layout text.
     */
    public TransactionHistory transaction = null;
    /**
     * Groups thousands and drops decimals, so 1500000 prints as 1,500,000 in a locale whose
     * grouping separator is a comma.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View rootView = inflater.inflate(R.layout.film_transaction_history_detail_fragment, container, false);

        UIV3NavigationBar mainBar = rootView.findViewById(R.id.nbTitle);
        // The title reads "transaction details".
        mainBar.setTittle("Chi Tiết Giao Dịch");
        mainBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both this button and ivBack below hand the click to the host activity's
                // onBackPressed.
                getActivity().onBackPressed();
            }
        });

        ImageView imgBack = (ImageView) rootView.findViewById(R.id.ivBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");


        TextView tvSumAmount = (CustomTextView) rootView.findViewById(R.id.tvSumAmount);
        TextView tvServiceName = (CustomTextView) rootView.findViewById(R.id.tvServiceName);
        TextView tvTime = (CustomTextView) rootView.findViewById(R.id.tvTime);
        TextView tvStatus = (CustomTextView) rootView.findViewById(R.id.tvStatus);
        TextView tvFee = (CustomTextView) rootView.findViewById(R.id.tvFee);
        TextView bankNameView = (CustomTextView) rootView.findViewById(R.id.tvNguonTien);
        TextView tvPromotion = (CustomTextView) rootView.findViewById(R.id.tvPromontion);
        TextView tvTransactoinId = (CustomTextView) rootView.findViewById(R.id.tvTransactoinId);
        TextView tvAmount = (CustomTextView) rootView.findViewById(R.id.tvSumAmount);
        TextView tvTicketCode = (TextView) rootView.findViewById(R.id.tvTicketCode);
        TextView tvFilmName = (TextView) rootView.findViewById(R.id.tvFilmName);
        TextView tvSessionTime = (TextView) rootView.findViewById(R.id.tvSessionTime);
        TextView tvSeatId = (TextView) rootView.findViewById(R.id.tvSeatId);
        TextView tvTicketCount = (TextView) rootView.findViewById(R.id.tvTicketCount);
        TextView tvCinemaName = (TextView) rootView.findViewById(R.id.tvCinemaName);
        TextView tvCinemaAddress = (TextView) rootView.findViewById(R.id.tvCinemaAddress);
        TextView tvCustomerName = (TextView) rootView.findViewById(R.id.tvCustomerName);
        TextView tvPhoneNumber = (TextView) rootView.findViewById(R.id.tvPhoneNumber);
        TextView tvEmail = (TextView) rootView.findViewById(R.id.tvEmail);
        ImageView ivServiceLogo = rootView.findViewById(R.id.ivServiceLogo);


        if (transaction != null) {
            // A null or empty final amount shows "0đ"; otherwise, for example, "250000" becomes
            // "250,000đ".
            tvSumAmount.setText((transaction.getFinalAmount() != null && !transaction.getFinalAmount().equalsIgnoreCase("") ? amountFormat.format(Long.parseLong(transaction.getFinalAmount())) + "đ" : "0đ"));

            tvTime.setText(transaction.getCreateDate());
            // Status "0" is success in green, "-2" and "-45" mean processing, and any other value
            // means failure; both non-success cases are red.
            if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else if (transaction.getTransactionStatus().equalsIgnoreCase("-2")
                    || transaction.getTransactionStatus().equalsIgnoreCase("-45")) {
                tvStatus.setText("Đang xử lý");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            } else {
                tvStatus.setText("Thất bại");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }
            // The funding source is a fixed wallet label and is not read from the transaction.
            bankNameView.setText("Ví Acme");

            // A null, empty or "0" fee shows "Miễn phí" (free); otherwise, for example, "3300"
            // shows "3,300đ".
            tvFee.setText((transaction.getFee() != null && !transaction.getFee().equalsIgnoreCase("") && !transaction.getFee().equalsIgnoreCase("0") ? amountFormat.format(Long.parseLong(transaction.getFee())) + "đ" : "Miễn phí"));
            // promotionAmount is used when it parses to a non-zero value, otherwise discountAmount
            // is tried. Each parse has its own empty catch, so an unparsable value counts as 0.
            // For example, promotion "abc" with discount "10000" gives 10000.
            long promotionAmount = 0;
            try {
                promotionAmount = (transaction.getPromotionAmount() != null && !transaction.getPromotionAmount().equalsIgnoreCase("") ? Long.parseLong(transaction.getPromotionAmount()) : 0);
            } catch (Exception ex) {

            }

            if (promotionAmount == 0) {
                try {
                    promotionAmount = (transaction.getDiscountAmount() != null && !transaction.getDiscountAmount().equalsIgnoreCase("") ? Long.parseLong(transaction.getDiscountAmount()) : 0);
                } catch (Exception ex) {

                }
            }
            tvPromotion.setText(PaymentHelper.formatNumberToString(amountFormat, promotionAmount, new StringBuilder(), "đ"));
            // Only a non-empty amount is written; otherwise the view keeps the text it already
            // has.
            if (transaction.getAmount() != null && !transaction.getAmount().equalsIgnoreCase(""))
                tvAmount.setText(amountFormat.format(Long.parseLong(transaction.getAmount())) + "đ");

            // Any exception while reading the detail string, such as an index past its last field,
            // stops the remaining updates silently. Views already set keep their new text.
            try {
                if (transaction.getDetail() != null && !"".equalsIgnoreCase(transaction.getDetail())) {
                    // Ticket detail fields are separated by '#'
                    String[] transactionDetails = transaction.getDetail().split("#");
                    // Fields read below by position: 0 service id, 2 service name, 4 film name, 5
                    // session date and time, 6 seat, 7 ticket count, 8 cinema name, 9 cinema
                    // address, 10 customer name, 11 phone, 12 email, 13 transaction id, 14 ticket
                    // code. Fields 1 and 3 are not read. String.split drops trailing empty fields,
                    // so a detail that ends in empty values yields fewer entries.
                    if (transactionDetails.length >= 3) {
                        String serviceId = transactionDetails[0];
                        String ticketId = transactionDetails[14];
                        String serviceName = transactionDetails[2];

                        tvTransactoinId.setText(transactionDetails[13]);
                        tvServiceName.setText(serviceName);
                        tvTicketCode.setText(ticketId);
                        tvFilmName.setText(transactionDetails[4]);
                        try {
                            // Field 5 is expected as yyyy-MM-dd, a space, then a time. The time is
                            // cut before its last colon, so "19:30:00" shows "19:30". The date is
                            // reformatted by AppUtils with slashes turned into dots and shown
                            // after the time. A malformed value only leaves the session time
                            // unset.
                            String[] mDate = transactionDetails[5].trim().split(" ");
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                            Date date = formatter.parse(mDate[0]);
                            String mDateFormat = AppUtils.formatDate(AppUtils.toTimestamp(date)).replaceAll("/", ".");
                            tvSessionTime.setText(mDate[1].substring(0, mDate[1].lastIndexOf(":")) + " " + mDateFormat);
                        } catch (Exception ex) {
                        }
                        tvSeatId.setText(transactionDetails[6]);
                        tvTicketCount.setText(transactionDetails[7]);
                        tvCinemaName.setText(transactionDetails[8]);
                        tvCinemaAddress.setText(transactionDetails[9]);
                        tvCustomerName.setText(transactionDetails[10]);
                        tvPhoneNumber.setText(transactionDetails[11]);
                        tvEmail.setText(transactionDetails[12]);

                        // The service id is mapped to a drawable name, and getIdentifier returns 0
                        // when no such drawable exists in this package. The same resource is set
                        // as both image and background.
                        String surveyServiceIcon = DeviceUtils.getServiceIcon(serviceId);
                        Context context = ivServiceLogo.getContext();
                        int id = context.getResources().getIdentifier(surveyServiceIcon, "drawable", context.getPackageName());
                        ivServiceLogo.setImageResource(id);
                        ivServiceLogo.setBackgroundResource(id);
                    }
                }
            } catch (Exception ex) {
            }
        }
        return rootView;
    }

}
