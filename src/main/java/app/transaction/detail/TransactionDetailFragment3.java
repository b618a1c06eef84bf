/*
 * Builds the detail screen for a top-up or card-purchase transaction from the TransactionHistory
 * in the fragment arguments under "transactionDetail". The view is inflated once and cached in
 * rootView, so later onCreateView calls return it unchanged. Amounts and status come from getters,
 * and the '#'-separated detail string supplies service code, phone, provider code and transaction
 * code, plus card serial, PIN and expiry for service "10". The description text and service code
 * decide the continue button's label, and the click handler switches on that same label to open
 * the recharge screen in top-up or buy-card mode.
 */
package app.transaction.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import java.text.DecimalFormat;
import java.util.ArrayList;

import app.buycard.otp.finish.PrepaidCardSheet;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.session.SessionManager;
import app.util.PaymentHelper;

public class TransactionDetailFragment3 extends Fragment {
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Cached inflated view; its presence skips all setup, so the displayed data reflects the
     * arguments at first creation only.
     */
    public View rootView;
    public TransactionHistory transaction = null;
    /**
     * Stays empty unless the description or service code matches below; an empty label makes the
     * continue button do nothing.
     */
    public String buttonAction = "";
    public Button continueButton;

    /**
     * Filled only for service "10" and read later by the card-detail click handler; an empty
     * serial disables that handler.
     */
    public String serialNumber = "";
    public String pinCode = "";
    public String expiredDate = "";

    public TransactionDetailFragment3() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The three getter results are discarded.
        SessionManager.getInstance(getActivity()).getUserId();
        SessionManager.getInstance(getActivity()).getPhone();
        SessionManager.getInstance(getActivity()).getAvailableBalance2();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.transaction_history_detail_fragment, viewGroup, false);

            UIV3NavigationBar navigationBar = rootView.findViewById(R.id.nbTitle);
            navigationBar.setTittle("Chi Tiết Giao Dịch");
            navigationBar.backButton.setOnClickListener(v -> getActivity().onBackPressed());

            ImageView ivBack = rootView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(v -> getActivity().onBackPressed());
            // A failure reading the arguments leaves transaction null, which skips every data
            // section and the button-label logic.
            try {
                transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            } catch (Exception e) {
            }
            CustomTextView sumAmount = rootView.findViewById(R.id.tvSumAmount);
            CustomTextView serviceName = rootView.findViewById(R.id.tvServiceName);
            CustomTextView time = rootView.findViewById(R.id.tvTime);
            CustomTextView status = rootView.findViewById(R.id.tvStatus);
            CustomTextView fee = rootView.findViewById(R.id.tvFee);
            CustomTextView nguonTien = rootView.findViewById(R.id.tvNguonTien);
            CustomTextView promontion = rootView.findViewById(R.id.tvPromontion);
            CustomTextView transactionCode = rootView.findViewById(R.id.tvTransactoinId);
            CustomTextView phone = rootView.findViewById(R.id.tvPhoneNumber);
            CustomTextView supplier = rootView.findViewById(R.id.tvSupplier);
            CustomTextView amount = rootView.findViewById(R.id.tvAmount);
            CustomTextView phoneName = rootView.findViewById(R.id.tvPhoneName);
            ImageView serviceLogo = rootView.findViewById(R.id.ivServiceLogo);

            LinearLayout mCardDetail = rootView.findViewById(R.id.lnCardDetail);
            LinearLayout mMenhGia = rootView.findViewById(R.id.lnMenhGia);

            if (transaction != null) {
                // Unlike the QR screen there is no empty check here, so a null or non-numeric
                // final amount throws out of onCreateView.
                String sum = amountFormat.format(Long.parseLong(transaction.getFinalAmount())) + "đ";
                sumAmount.setText(sum);
                time.setText(transaction.getCreateDate());
                if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                    status.setText("Thành công");
                    status.setTextColor(getActivity().getResources().getColor(R.color.green));
                } else if (transaction.getTransactionStatus().equalsIgnoreCase("-2") || transaction.getTransactionStatus().equalsIgnoreCase("-45")) {
                    status.setText("Đang xử lý");
                    status.setTextColor(getActivity().getResources().getColor(R.color.red));
                } else {
                    status.setText("Thất bại");
                    status.setTextColor(getActivity().getResources().getColor(R.color.red));
                }
                // The formatted fee is set first and then replaced by the free text in green when
                // the raw value is "0"; a null or non-numeric fee throws, is ignored and leaves
                // the layout's default text.
                try {
                    fee.setText(amountFormat.format(Long.parseLong(transaction.getFee())) + "đ");
                    if (transaction.getFee().equalsIgnoreCase("0")) {
                        fee.setText("Miễn phí");
                        fee.setTextColor(getActivity().getResources().getColor(R.color.green));
                    }
                } catch (Exception ignore) {
                }
                long promotionAmount = 0;
                if (transaction.getPromotionAmount() != null && !transaction.getPromotionAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(transaction.getPromotionAmount());
                    } catch (Exception ignore) {

                    }
                }

                // Fall back to the discount amount when there is no promotion amount
                if (promotionAmount == 0) {
                    if (transaction.getDiscountAmount() != null && !transaction.getDiscountAmount().equalsIgnoreCase("")) {
                        try {
                            promotionAmount = Long.parseLong(transaction.getDiscountAmount());
                        } catch (Exception ignore) {
                        }
                    }
                }
                promontion.setText(PaymentHelper.formatNumberToString(amountFormat, promotionAmount, new StringBuilder(), "đ"));

                try {
                    // The face-value row is always hidden on this screen.
                    mMenhGia.setVisibility(View.GONE);
                } catch (Exception ignore) {
                }

                // The amount is parsed without a guard, so a non-numeric value throws here before
                // the detail string is read.
                amount.setText(amountFormat.format(Long.parseLong(transaction.getAmount())) + "đ");
                nguonTien.setText("Ví VNPT Pay");
                if (transaction.getDetail() != null && !"".equalsIgnoreCase(transaction.getDetail())) {

                    try {
                        // Plain split drops trailing empty fields, so a detail string ending in
                        // '#' yields fewer entries; any index past the end throws into the outer
                        // catch and skips the rest of this block.
                        String[] details = transaction.getDetail().split("#");
                        if (details.length >= 3) {
                            String serviceCodeValue = details[0];
                            String phoneValue = details[1];
                            String phoneCode = details[2];
                            String trnCode = details[3];

                            serviceName.setText(ApiConstants.serviceNames.get(serviceCodeValue));
                            phone.setText(phoneValue);

                            try {
                                String providerName = DeviceUtils.getProviderName(phoneCode);
                                // When the raw provider code gives an empty name, it is mapped to
                                // a short code and looked up again.
                                supplier.setText(providerName.equalsIgnoreCase("") ? DeviceUtils.getProviderName(DeviceUtils.mapProviderToShortCode(phoneCode)) : providerName);
                            } catch (Exception ignore) {
                            }

                            transactionCode.setText(trnCode);

                            //Set icon
                            Context ctx = serviceLogo.getContext();
                            // The drawable is resolved by name at runtime; an unknown name returns
                            // 0, which clears both image and background.
                            int resId = ctx.getResources().getIdentifier(DeviceUtils.getServiceIcon(serviceCodeValue),
                                    "drawable", ctx.getPackageName());
                            serviceLogo.setImageResource(resId);
                            serviceLogo.setBackgroundResource(resId);

                            // Service "10" reads serial, PIN and expiry from fields 4 to 6; if the
                            // string is shorter the catch keeps whichever were read and the rest
                            // stay empty.
                            if (serviceCodeValue.equalsIgnoreCase("10")) {
                                try {
                                    serialNumber = details[4];
                                    pinCode = details[5];
                                    expiredDate = details[6];
                                } catch (Exception ignore) {
                                }

                                mCardDetail.setVisibility(View.VISIBLE);
                                mCardDetail.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // With a serial present, one CardDetail is wrapped in a
                                        // list and shown in PrepaidCardSheet under the "listCards"
                                        // argument.
                                        if (!serialNumber.equalsIgnoreCase("")) {
                                            ArrayList<CardDetail> listCard = new ArrayList<>();
                                            CardDetail cardDetail = new CardDetail();
                                            cardDetail.setSerial(serialNumber);
                                            cardDetail.setPinCode(pinCode);
                                            cardDetail.setExpiredDate(expiredDate);

                                            listCard.add(cardDetail);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("listCards", listCard);
                                            PrepaidCardSheet sheet = new PrepaidCardSheet();
                                            sheet.setArguments(bundle);
                                            sheet.show(getActivity().getSupportFragmentManager(), "buyCardPrepaidBottomSheetFragment");
                                        }
                                    }
                                });
                            } else {
                                mCardDetail.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
            if (transaction != null) {
                // Description text sets the label first, then a detail service code of "3" or "10"
                // overrides it, so the code wins when both apply; a null description throws here.
                if (transaction.getDescription().contains("Topup")) {
                    buttonAction = "Nạp thêm";
                    phoneName.setText("Số điện thoại nhận");
                } else if (transaction.getDescription().contains("Mua ma the")) {
                    buttonAction = "Mua thêm";
                    phoneName.setText("Số nhận mã thẻ");
                }
                if (transaction.getDetail() != null && !"".equalsIgnoreCase(transaction.getDetail())) {
                    try {
                        String[] details = transaction.getDetail().split("#");
                        if (details[0].equalsIgnoreCase("3")) {
                            buttonAction = "Nạp thêm";
                        } else if (details[0].equalsIgnoreCase("10")) {
                            buttonAction = "Mua thêm";
                        }
                    } catch (Exception ignore) {
                    }
                }
            }

            continueButton = (Button) rootView.findViewById(R.id.continue_button);
            continueButton.setText(buttonAction);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // The cases must match the labels assigned above exactly; both open
                    // UIV3RechargeActivity, and only the card-purchase label adds type "BUYCARD".
                    switch (buttonAction) {
                        case "Nạp thêm":
                            intent = new Intent(getContext(), UIV3RechargeActivity.class);
                            break;
                        case "Mua thêm":
                            intent = new Intent(getContext(), UIV3RechargeActivity.class);
                            intent.putExtra("type", "BUYCARD");
                            break;
                        default:
                            return;
                    }
                    // NEW_TASK alone starts the recharge screen without clearing others; the host
                    // activity is then finished so back does not return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    getActivity().finish();
                }
            });

        }
        return rootView;
    }
}
