/*
 * Shows a transaction's detail, parsed from the "#"-delimited detail string of the
 * TransactionHistory passed under "transactionDetail", into a layout that is inflated and filled
 * once and cached in rootView. Parsing also sets actionType, which later gives the continue button
 * its text and picks which recharge flow its click opens. For service code "10" it keeps the card
 * serial, PIN and expiry so a tap on the card row can show them in a PrepaidCardSheet. A failure
 * during parsing leaves the remaining views unfilled and actionType empty if it had not been
 * reached.
 */
package app.transaction.detail2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.recharge.UIV3RechargeActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import app.buycard.otp.finish.PrepaidCardSheet;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.session.SessionManager;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Fields are public and mutable; the click listeners read actionType and the card fields when
 * clicked, so they see whatever the parse last left there.
 */
public class TransactionDetailFragment2 extends Fragment {

    /**
     * Same three-digit grouping for every money value on this screen; values are parsed as long
     * before formatting.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public TransactionHistory transaction = null;
    public View rootView;
    /**
     * Empty until parsing reaches the service code branch; "Mua thêm" or "Nạp thêm" then selects
     * the continue button's label and target, while an empty value leaves the button blank and its
     * click does nothing.
     */
    public String actionType = "";
    public Button continueButton;
    /**
     * Card fields are filled only for service code "10", from indexes 10 to 12; an empty serial
     * hides the card row and blocks the card sheet.
     */
    public String cardSerial = "";
    public String cardPin = "";
    public String cardExpiry = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager.getInstance(getActivity()).getUserId();
        SessionManager.getInstance(getActivity()).getPhone();
        SessionManager.getInstance(getActivity()).getAvailableBalance2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Guard so the layout is inflated and parsed only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.transaction_history_detail_fragment, container, false);
            UIV3NavigationBar nbTitle = rootView.findViewById(R.id.nbTitle);
            nbTitle.setTittle("Chi Tiết Giao Dịch");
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
                // A missing argument bundle or a value of another type is swallowed, leaving
                // transaction null so nothing below is parsed.
                transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            }catch (Exception e){}

            CustomTextView tvSumAmount = rootView.findViewById(R.id.tvSumAmount);
            CustomTextView tvServiceName = rootView.findViewById(R.id.tvServiceName);
            CustomTextView tvTime = rootView.findViewById(R.id.tvTime);
            CustomTextView tvStatus = rootView.findViewById(R.id.tvStatus);
            CustomTextView tvFee = rootView.findViewById(R.id.tvFee);
            CustomTextView tvNguonTien = rootView.findViewById(R.id.tvNguonTien);
            CustomTextView tvPromontion = rootView.findViewById(R.id.tvPromontion);
            CustomTextView tvTransactoinId = rootView.findViewById(R.id.tvTransactoinId);
            CustomTextView tvPhoneNumber = rootView.findViewById(R.id.tvPhoneNumber);
            CustomTextView tvSupplier = rootView.findViewById(R.id.tvSupplier);
            CustomTextView tvAmount = rootView.findViewById(R.id.tvAmount);
            CustomTextView tvPhoneName = rootView.findViewById(R.id.tvPhoneName);
            ImageView ivServiceLogo = rootView.findViewById(R.id.ivServiceLogo);
            LinearLayout lnCardDetail = rootView.findViewById(R.id.lnCardDetail);

            if (transaction != null && transaction.getDetail() != null && !("".equalsIgnoreCase(transaction.getDetail()))) {
                // An index past the end or a non-numeric amount or promotion throws out of this
                // block; later views, actionType and the card row stay as they were.
                try {
                    // The -1 limit keeps trailing blank fields so every position stays fixed.
                    String[] str = transaction.getDetail().split("#", -1);

                    if (str.length >= 3) {
                        // Positional layout: 0 service code, 1 status, 2 unused, 3 phone number, 4
                        // supplier, 5 money source, 6 fee, 7 promotion, 8 amount, 9 transaction
                        // id, then 10 to 12 card serial, PIN and expiry for card purchases.
                        String serviceCode = str[0];//Service code
                        String status = str[1];//Status Code;
                        String detail2 = str[2];
                        String phoneNumber = str[3];//Phone number
                        String supplier = str[4];//nhà cung cấp

                        String source = str[5];//nguồn tiền
                        // Fee falls back to "0" when empty or not made only of digits, so "1,000"
                        // or "-5" count as zero while "1500" is kept.
                        String fee = TextUtils.isEmpty(str[6]) ? "0" : (TextUtils.isDigitsOnly(str[6])) ? str[6] : "0";//Phí
                        String promotion = str[7];//Km
                        String amount = str[8];//Số tiền gạch nợ
                        String transactionId = str[9];//transactionIf

                        tvServiceName.setText(ApiConstants.serviceNames.get(serviceCode));
                        tvPhoneNumber.setText(phoneNumber);
                        // Supplier is shown through DeviceUtils.getProviderName rather than as
                        // stored in the string.
                        tvSupplier.setText(DeviceUtils.getProviderName(supplier));
                        tvTransactoinId.setText(transactionId);

                        Context context = ivServiceLogo.getContext();
                        // getIdentifier returns 0 when no drawable has the name given by
                        // DeviceUtils.getServiceIcon.
                        int id = context.getResources().getIdentifier(DeviceUtils.getServiceIcon(serviceCode), "drawable", context.getPackageName());
                        ivServiceLogo.setImageResource(id);
                        ivServiceLogo.setBackgroundResource(id);

                        // Status "0" shows Success in green; "-2" or "-45" shows Processing and
                        // any other code Failed, both in red.
                        if (status.equalsIgnoreCase("0")) {
                            tvStatus.setText("Thành công");
                            tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
                        } else {

                            if (status.equalsIgnoreCase("-2") || status.equalsIgnoreCase("-45")) {
                                tvStatus.setText("Đang xử lý");
                                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                            }else{
                                tvStatus.setText("Thất bại");
                                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                            }
                        }

                        // Total is amount plus fee minus promotion, e.g. amount 50000, fee 1000
                        // and promotion 2000 give 49,000đ, while tvAmount shows the amount alone
                        // as 50,000đ.
                        Long total = Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(promotion);
                        tvSumAmount.setText(amountFormat.format(total) + "đ");
                        tvTime.setText(transaction.getCreateDate());
                        // The fee is always shown as a number here, so a zero fee reads 0đ.
                        tvFee.setText(amountFormat.format(Long.parseLong(fee)) + "đ");
                        tvPromontion.setText(amountFormat.format(Long.parseLong(promotion)) + "đ");
                        tvNguonTien.setText(source);
                        tvAmount.setText(amountFormat.format(Long.parseLong(amount)) + "đ");
                        // Service code "10" takes the card-purchase branch: it sets the buy-more
                        // action, relabels the phone row and reads the card fields.
                        if (serviceCode.equalsIgnoreCase("10")) {//Mua card
                            actionType = "Mua thêm";
                            tvPhoneName.setText("Số điện thoại nhận");
                            // Card fields are optional: if the string ends early the exception is
                            // swallowed and each field not reached keeps its previous value, e.g.
                            // with 11 entries only the serial is set.
                            try {
                                cardSerial = str[10];//Serial
                                cardPin = str[11];//pin
                                cardExpiry = str[12];//expiry
                            } catch (Exception e) {

                            }
                            if (!cardSerial.equalsIgnoreCase("")) {
                                lnCardDetail.setVisibility(View.VISIBLE);
                            } else {
                                lnCardDetail.setVisibility(View.GONE);
                            }
                            // The listener checks the serial again at click time, then shows a
                            // one-card list under "listCards" in a PrepaidCardSheet through the
                            // activity's support fragment manager.
                            lnCardDetail.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!cardSerial.equalsIgnoreCase("")) {
                                        ArrayList<CardDetail> listCards = new ArrayList<>();
                                        CardDetail cardDetail = new CardDetail();
                                        cardDetail.setSerial(cardSerial);
                                        cardDetail.setPinCode(cardPin);
                                        cardDetail.setExpiredDate(cardExpiry);
                                        listCards.add(cardDetail);

                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("listCards", listCards);

                                        PrepaidCardSheet prepaidCardSheet = new PrepaidCardSheet();
                                        prepaidCardSheet.setArguments(bundle);
                                        prepaidCardSheet.show(getActivity().getSupportFragmentManager(), "buyCardPrepaidBottomSheetFragment");
                                    }
                                }
                            });
                        } else {
                            // Any other service code takes the top-up action and hides the card
                            // row.
                            actionType = "Nạp thêm";
                            tvPhoneName.setText("Số nhận mã thẻ");
                            lnCardDetail.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {

                }
            }

            // The label is set after parsing so it reflects the actionType chosen above; an empty
            // actionType gives a blank button.
            continueButton = (Button) rootView.findViewById(R.id.continue_button);
            continueButton.setText(actionType);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // actionType starts as "" and is only assigned literals, so the String switch
                    // never sees null. Both cases start UIV3RechargeActivity in a new task and
                    // finish the host activity; only the buy case adds type BUYCARD.
                    switch (actionType) {
                        case "Mua thêm":
                            Intent buyCardIntent = new Intent(getActivity(), UIV3RechargeActivity.class);
                            buyCardIntent.putExtra("type", "BUYCARD");
                            buyCardIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(buyCardIntent);
                            getActivity().finish();
                            break;
                        case "Nạp thêm":
                            Intent topupIntent = new Intent(getActivity(), UIV3RechargeActivity.class);
                            topupIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(topupIntent);
                            getActivity().finish();
                            break;
                    }
                }
            });
        }
        // Repeat calls get the cached, already filled view.
        return rootView;
    }
}
