/*
 * Shows the detail of a transaction whose '#'-delimited detail string carries, in field 8, a JSON
 * payload that Gson decodes into PviTransactionDetail. onCreateView builds the view only once and
 * caches it in rootView, so later calls return the same tree with its data already filled. The
 * first build reads the TransactionHistory from the arguments and fills the common rows (amount,
 * time, status, fee, promotion, money source). It then fills person, value, fee, total and
 * start-time rows from the decoded payload, and the payment subtype chooses the titles and the
 * value suffix. Failures in the fee and detail parsing are caught and silently leave the remaining
 * views at their layout text. Continue opens ActivityHome in a new task and finishes the current
 * activity.
 */
package app.transaction.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.pvi.PviTransactionDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;

import java.text.DecimalFormat;

public class PviTransactionDetailFragment extends Fragment {
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    /**
     * Holds the inflated tree once it has been built. Because of the null check in onCreateView,
     * inflation, listener setup and data filling happen only on the first call.
     */
    public View rootView;

    public TransactionHistory transaction = null;
    /**
     * These references are assigned only during the first build and then used by the
     * detail-filling code in the same call.
     */
    public TextView totalText, valueText, feePviText, startTimeText;

    public View idLayout;
    public TextView nameText, birthdayText, genderText, idText, addressText, emailText, phoneText;

    public LinearLayout contentLayout;
    public TextView subTitleText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {

            rootView = inflater.inflate(R.layout.transaction_history_detail_fragment_pvi, container, false);

            UIV3NavigationBar tittleText = (UIV3NavigationBar) rootView.findViewById(R.id.nbTitle);
            tittleText.setTittle("Chi Ti\u1ebft Giao D\u1ecbch");
            tittleText.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            ImageView backbut = (ImageView) rootView.findViewById(R.id.ivBack);
            backbut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            try {
                // Any exception while reading the arguments is swallowed. The transaction then
                // stays null and only the listeners are set up.
                transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            } catch (Exception e) {

            }

            CustomTextView sumAmountText = (CustomTextView) rootView.findViewById(R.id.tvSumAmount);
            CustomTextView tvTime = (CustomTextView) rootView.findViewById(R.id.tvTime);
            CustomTextView tvStatus = (CustomTextView) rootView.findViewById(R.id.tvStatus);
            CustomTextView tvFee = (CustomTextView) rootView.findViewById(R.id.tvFee);
            CustomTextView tvNguonTien = (CustomTextView) rootView.findViewById(R.id.tvNguonTien);
            CustomTextView tvPromontion = (CustomTextView) rootView.findViewById(R.id.tvPromontion);
            CustomTextView tvTransactoinId = (CustomTextView) rootView.findViewById(R.id.tvTransactoinId);

            TextView tvNumberTitle = (TextView) rootView.findViewById(R.id.tvNumberTitle);
            View llTransactionId = rootView.findViewById(R.id.llTransactionId);
            TextView tvMainTitle = (TextView) rootView.findViewById(R.id.tvMainTitle);

            CustomTextView tvType = (CustomTextView) rootView.findViewById(R.id.tvType);


            totalText = (TextView) rootView.findViewById(R.id.tvTotal);
            valueText = (TextView) rootView.findViewById(R.id.tvValue);
            feePviText = (TextView) rootView.findViewById(R.id.tvFeePVI);
            startTimeText = (TextView) rootView.findViewById(R.id.tvTimeStart);

            idLayout = rootView.findViewById(R.id.llID);
            nameText = (TextView) rootView.findViewById(R.id.tvName);
            birthdayText = (TextView) rootView.findViewById(R.id.tvBirthday);
            genderText = (TextView) rootView.findViewById(R.id.tvGen);
            idText = (TextView) rootView.findViewById(R.id.tvId);
            addressText = (TextView) rootView.findViewById(R.id.tvAddress);
            emailText = (TextView) rootView.findViewById(R.id.tvEmail);
            phoneText = (TextView) rootView.findViewById(R.id.tvPhone);


            contentLayout = (LinearLayout) rootView.findViewById(R.id.llContent);

            subTitleText = (TextView) rootView.findViewById(R.id.tvTitleSub);



            float valueTitle = 12f;
            float value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueTitle, this.getResources().getDisplayMetrics());



            if (transaction != null) {
                // Unlike the common fields below, the final amount is parsed without an empty
                // check. For example, "250000" becomes "250,000đ".
                String sumAmountString = amountFormat.format(Long.parseLong(transaction.getFinalAmount()));
                sumAmountText.setText(sumAmountString + "\u0111");

                String timeString = transaction.getCreateDate();
                tvTime.setText(timeString);

                // Status "0" is success in green. "-2", "-45" and "-85" are processing in red, and
                // any other code is failure in red.
                if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                    tvStatus.setText("Th\u00e0nh c\u00f4ng");
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
                } else if (transaction.getTransactionStatus().equalsIgnoreCase("-2") || transaction.getTransactionStatus().equalsIgnoreCase("-45") || transaction.getTransactionStatus().equalsIgnoreCase("-85")) {
                    tvStatus.setText("\u0110ang x\u1eed l\u00fd");
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));

                } else {
                    tvStatus.setText("Th\u1ea5t b\u1ea1i");
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));

                }

                // A null or empty fee leaves the fee view as the layout defines it. A fee of
                // exactly "0" replaces the formatted amount with the free-of-charge label in green.
                try {
                    if (transaction.getFee() != null && !transaction.getFee().equalsIgnoreCase("")) {
                        // A fee such as "12000" shows as "12,000đ". If the fee does not parse, the
                        // catch below leaves the fee view untouched.
                        String feeString = amountFormat.format(Long.parseLong(transaction.getFee()));
                        tvFee.setText(feeString + "\u0111");
                        if (transaction.getFee().equalsIgnoreCase("0")) {
                            tvFee.setText("Mi\u1ec5n ph\u00ed");
                            tvFee.setTextColor(getActivity().getResources().getColor(R.color.green));
                        }

                    }
                } catch (Exception e) {

                }

                long promotion = 0L;

                // The promotion amount is preferred. When it is absent, unparseable or zero, the
                // discount amount is tried next.
                if (transaction.getPromotionAmount() != null && !transaction.getPromotionAmount().equalsIgnoreCase("")) {
                    try {
                        promotion = Long.parseLong(transaction.getPromotionAmount());
                    } catch (Exception nohing) {

                    }
                }

                if (promotion == 0L) {
                    if (transaction.getDiscountAmount() != null && !transaction.getDiscountAmount().equalsIgnoreCase("")) {
                        try {
                            promotion = Long.parseLong(transaction.getDiscountAmount());
                        } catch (Exception nohing) {

                        }
                    }
                }


                tvPromontion.setText(PaymentHelper.formatNumberToString(amountFormat, promotion, new StringBuilder(), "\u0111"));

                tvNguonTien.setText("V\u00ed VNPT Pay");


                if (transaction.getDetail() != null && !"".equalsIgnoreCase(transaction.getDetail())) {
                    try {
                        // Without a limit, split drops trailing empty fields, so the length
                        // reflects the last non-empty field. Field 2 is the subtype, 5 the fee, 6
                        // the value, 7 the total and 8 the JSON payload.
                        String[] detail = transaction.getDetail().split("#");
                        // The check asks for at least 3 fields, but indexes up to 8 are read. If
                        // fields are missing, or any parse or JSON step fails, control jumps to
                        // the empty catch at the end. Views set before that point keep their new
                        // text, and the later ones, including the transaction id row, keep their
                        // layout state.
                        if (detail.length >= 3) {

                            String SUB_PAYMENT_TYPE = detail[2];
                            String VALUE = detail[6];
                            String TOTAL = detail[7];
                            String FEE = detail[5];
                            String INFO = detail[8];

                            // The payload's FULL_NAME, EMAIL, PHONE, SEX, BIRTH_DAY, PASSPORT,
                            // ADDRESS and START_TIME fields feed the person and start-time rows in
                            // both branches.
                            PviTransactionDetail pviTransactionDetail = new Gson().fromJson(INFO, PviTransactionDetail.class);

                            DecimalFormat numberFormat = new DecimalFormat("#,###");
                            // Subtype "1" sets only the type title. Every other subtype also
                            // replaces the number title and main title, and appends a per-person
                            // suffix to the value. Apart from that, both branches fill the same
                            // rows the same way.
                            if (SUB_PAYMENT_TYPE.equalsIgnoreCase("1")) {
                                Long feeLong = Long.valueOf(FEE);
                                tvType.setText(R.string.history_title_pvi_person);

                                String fullName    = pviTransactionDetail.FULL_NAME;
                                String email = pviTransactionDetail.EMAIL;
                                String phone = pviTransactionDetail.PHONE;
                                // SEX must parse as an integer. A value of 1 shows "Nam", and any
                                // other number shows the other label.
                                int gender = Integer.valueOf(pviTransactionDetail.SEX);
                                String birthDay = pviTransactionDetail.BIRTH_DAY;
                                StringBuilder sb = new StringBuilder();
                                // The compact birthday is split into its first two characters, the
                                // next two, and the rest, joined by slashes. For example,
                                // "01021990" becomes "01/02/1990". Values shorter than four
                                // characters throw and end the detail fill.
                                sb.append(birthDay.substring(0,2)).append("/").append(birthDay.substring(2,4)).append("/").append(birthDay.substring(4));
                                String csi = pviTransactionDetail.PASSPORT;
                                String address = pviTransactionDetail.ADDRESS;

                                subTitleText.setVisibility(View.GONE);

                                //Điền dữ liệu
                                contentLayout.setVisibility(View.GONE);
                                nameText.setText(fullName);
                                birthdayText.setText(sb.toString());
                                genderText.setText((gender == 1)?"Nam":"N\u1eef");
                                // An empty or null passport hides the whole id row instead of
                                // showing a blank value.
                                if(TextUtils.isEmpty(csi)){
                                    idLayout.setVisibility(View.GONE);
                                } else idText.setText(csi);
                                addressText.setText(address);
                                emailText.setText(email);
                                phoneText.setText(phone);

                                StringBuilder sb1 = new StringBuilder();
                                String startTime = pviTransactionDetail.START_TIME;
                                // The start time is reformatted the same way as the birthday:
                                // "15062024" becomes "15/06/2024".
                                sb1.append(startTime.substring(0,2)).append("/").append(startTime.substring(2, 4)).append("/").append(startTime.substring(4));

                                //Tính tiền
                                totalText.setText(TOTAL);
                                Long valueLong = Long.valueOf(VALUE);
                                // The value must parse as a long. For example, "500000" becomes
                                // "500,000đ" with the "#,###" format, which groups like
                                // amountFormat.
                                valueText.setText(numberFormat.format(valueLong) + "\u0111");
                                feePviText.setText(numberFormat.format(feeLong) + "\u0111");

                                //Thời gian bắt đầu
                                startTimeText.setText(sb1.toString());

                            } else {
                                tvNumberTitle.setText(R.string.accident_pvi_title_history);
                                tvType.setText(R.string.history_title_pvi_hospital);

                                tvMainTitle.setText(R.string.infor_owner);

                                // The sub-title text is set here, but the view is hidden again a
                                // few lines below. The text only matters if that hiding is
                                // removed.
                                subTitleText.setText(R.string.history_sub_title);


                                String fullName    = pviTransactionDetail.FULL_NAME;
                                String email = pviTransactionDetail.EMAIL;
                                String phone = pviTransactionDetail.PHONE;
                                int gender = Integer.valueOf(pviTransactionDetail.SEX);
                                String birthDay = pviTransactionDetail.BIRTH_DAY;
                                StringBuilder sb = new StringBuilder();
                                sb.append(birthDay.substring(0,2)).append("/").append(birthDay.substring(2,4)).append("/").append(birthDay.substring(4));
                                String csi = pviTransactionDetail.PASSPORT;
                                String address = pviTransactionDetail.ADDRESS;

                                subTitleText.setVisibility(View.GONE);

                                //Điền dữ liệu
                                contentLayout.setVisibility(View.GONE);
                                nameText.setText(fullName);
                                birthdayText.setText(sb.toString());
                                genderText.setText((gender == 1)?"Nam":"N\u1eef");
                                if(TextUtils.isEmpty(csi)){
                                    idLayout.setVisibility(View.GONE);
                                } else idText.setText(csi);
                                addressText.setText(address);
                                emailText.setText(email);
                                phoneText.setText(phone);

                                StringBuilder sb1 = new StringBuilder();
                                String startTime = pviTransactionDetail.START_TIME;
                                sb1.append(startTime.substring(0,2)).append("/").append(startTime.substring(2, 4)).append("/").append(startTime.substring(4));

                                //Tính tiền
                                totalText.setText(TOTAL);
                                Long valueLong = Long.valueOf(VALUE);
                                // In this branch the value reads per person. For example, "100000"
                                // becomes "100,000đ/người".
                                valueText.setText(numberFormat.format(valueLong) + "\u0111/ng\u01b0\u1eddi");
                                Long feeone = Long.valueOf(FEE);
                                feePviText.setText(numberFormat.format(feeone) + "\u0111");

                                //Thời gian bắt đầu
                                startTimeText.setText(sb1.toString());
                            }
                        }
                        // The transaction id row is shown only when the split produced more than 9
                        // fields. It then displays the last field, whichever index that is, and
                        // otherwise the row is hidden.
                        if (detail.length > 9) {
                            String transactionDetl = detail[detail.length - 1];
                            llTransactionId.setVisibility(View.VISIBLE);
                            tvTransactoinId.setText(transactionDetl);
                        } else llTransactionId.setVisibility(View.GONE);

                    } catch (Exception e) {
                    }
                }
            }

            Button continueButton = (Button) rootView.findViewById(R.id.continue_button);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // FLAG_ACTIVITY_NEW_TASK plus finish() replaces the current activity with the
                    // home screen instead of returning to the previous screen.
                    Intent meIntent = new Intent(getActivity(), ActivityHome.class);
                    meIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(meIntent);
                    getActivity().finish();
                }
            });
        }
        return rootView;
    }

}
