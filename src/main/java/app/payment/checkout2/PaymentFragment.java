package app.payment.checkout2;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.payment.bank.CheckTransactionTask;
import app.common.ui.PaymentLogger;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.controller.BaseController;
import app.payment.checkout.ApiResponse;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;
import app.pvi.person.form.PersonData;
import g.u.a.a.a.h.qrpayment.QrContent;
import app.payment.selection.GiftCardSheet;
import app.payment.selection.PaymentDetailSheet;
import app.session.SessionManager;
import dialog.ConfirmDialog;
import dialog.LoadingDialog;
import dialog.MessageDialog;
import g.k.c.k_2;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.ListGiftCard;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.Student;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Fragment for the payment flow.
 */
public class PaymentFragment extends Fragment implements BaseController.ResponseListener {

    public ConfirmTask bankPaymentTask;

    //Components
    public View appendPromotionCode;
    public static final String TAG = PaymentFragment.class.getName();
    public Typeface fontTypeface;
    public TextView amountView, amountGiftText, feeText, headerText, agreementText, balanceText, atmBankNameText, bankAccountText, activeBalanceText, discountLabel, noDiscountLabel, amountLabel, feeText2, descriptionText;
    public LinearLayout visaLayout, atmLayoutAlt, buyCardLayout, balanceLayout, walletLayout, atmLayout, container, balanceWarningLayout;
    public ImageView atmLogoView, atmBankLogo, logoView, bankIcon;
    public PaymentDetailSheet adapterListener;
    public Button payButton;
    public View rootView;
    public GiftCardSheet getWalletManager;
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public Activity activity;

    //Variables
    public String accountId = "0";
    public int selectedIndex = 0;
    public String customerName = "";
    public String activeBalance = "";
    public InquireResponse inquireResponse = null;
    public long sumAmount = 0L;
    public int quantity = 1;
    public int discountAmount = 0;
    public int fee = 0;


    public String endTime;
    public long timestamp = 0L;

    public WalletBankCustom bankCustom = new WalletBankCustom();

    public String paymentSelected = "", paymentType = "", receivePhone = "", serviceType = "", cardValue = "", accessToken = "", provinceId = "", billingInquireResponse, cardNumber = "", customerAddress = "";
    public String accountBalance = "0";
    public InitResponse initResponse = null;
    public SearchTrain searchTrain;
    public MyTvNetIntent myTvNetIntent;

    public String supplierValue = "", supplierName = "", merchantOrderId = "", bankCode = "", transactionId = "", bankConnectType = "";
    public MessageDialog alertDialog;



    public String historyDetail = "";
    public String bankName = "";
    public CreateTransactionResponse transactionResponse;
    public String bankCode2 = "";
    public Student student;
    public boolean giftCardChecked = false;


    public String trainSearchData = "";
    public String billTitle = "";
    public String customerId = "";
    public String providerName = "";

    //CHECK QR HCC
    public CheckQrCodeHccResponse checkQrCodeResponse;
    public CheckQrCodeRequest qrRequest;

    public List<GiftCard> giftCards;
    public List<GiftCard> selectedGiftCards;

    //Alert dialog
    public ConfirmDialog contactDialog;
    public LoadingDialog loadingDialog = null;
    public SessionManager cacheManager = SessionManager.getInstance(getActivity());

    public ArrayList<PersonData> itemList;

    public CountDownTimer countDownTimer;
    public CheckTransactionTask checkStatusTask;

    // Water
    public WaterCompany waterCompany;
    public InquirePartnerResponse inquirePartnerResponse;

    // Electric
    public InquirePartnerElectricResponse electricResponse;
    public BillDetail billDetail;

    public QrContent qrContent;

    // Dallenor
    public DallenorData dallenorData;
    public GetWalletTask getWalletTask;

    public CreateTransactionRequest transactionRequest;
    public CreateTransactionTask createTransactionTask;

    public String feeAmount, feeAmountUnused, serviceName;
    public int feeType;

    public int discountTotal = 0;

    /**
     * Builds the bill code from paymentType (case-insensitive), picks the bank code for the chosen
     * channel, then starts a CreateTransactionTask. Any payment type not listed sends an empty
     * bill code. ELECTRIC, ELECTRIC_V2, WATER and MYTVSELTCARE all read electricResponse, so it
     * must be set before this runs for those types.
     */
    public static void submitTransaction(PaymentFragment fragment) {
        StringBuilder builder;
        String billCode;
        if (fragment.paymentType.equalsIgnoreCase("TOPUP")) {
            // Topup example: serviceType "A", cardValue "10000" and receivePhone "P" give "Topup
            // di dong tra truoc A,10000,P,Android FenbeNo".
            builder = new StringBuilder("Topup di dong tra truoc ");
            builder.append(fragment.serviceType);
            builder.append(",");
            builder.append(fragment.cardValue);
            builder.append(",");
            builder.append(fragment.receivePhone);
            builder.append(",Android FenbeNo");
            billCode = builder.toString();
        } else if (fragment.paymentType.equalsIgnoreCase("BUYCARD")) {
            builder = new StringBuilder("Mua ma the di dong 37,");
            builder.append(fragment.cardValue);
            builder.append(",");
            builder.append(fragment.supplierValue);
            builder.append(",");
            builder.append(fragment.receivePhone);
            builder.append(",Android FenbeNo");
            billCode = builder.toString();
        } else if (fragment.paymentType.equalsIgnoreCase("ELECTRIC") || fragment.paymentType.equalsIgnoreCase("ELECTRIC_V2")
                || fragment.paymentType.equalsIgnoreCase("WATER")) {
            billCode = fragment.electricResponse.getInquireId();
        } else if (fragment.paymentType.equalsIgnoreCase("BILLVNPT")) {
            // billingInquireResponse has no initial value, so it stays null unless it was assigned
            // earlier.
            billCode = fragment.billingInquireResponse;
        } else if (fragment.paymentType.equalsIgnoreCase("DALLENOR")) {
            builder = new StringBuilder("Mua ve may bay 53,DALLENOR,");
            builder.append(fragment.dallenorData.billcode);
            builder.append(",Android FenbeNo");
            billCode = builder.toString();
        } else if (fragment.paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
            billCode = fragment.electricResponse.getInquireId();
        } else {
            billCode = "";
        }


        // A bank code is sent only for a CONNECTED payment whose custom bank has a non-empty code.
        // Every other channel sends "".
        String bankCode = "";
        if (fragment.paymentSelected != null && fragment.paymentSelected.equalsIgnoreCase("CONNECTED")
                && fragment.bankCustom != null && !TextUtils.isEmpty(fragment.bankCustom.getCode())) {
            bankCode = fragment.bankCustom.getCode();
        }

        // For VISATOKEN, the payment method from ApiConstants.paymentTokenResponse takes the bank
        // code's place. Any exception while building or starting the request is dropped, so no
        // task runs and nothing is shown.
        if (fragment.paymentSelected != null && fragment.paymentSelected.equalsIgnoreCase("VISATOKEN")) {
            try {
                // Numbers become strings by concatenation. The argument order must match the
                // CreateTransactionRequest constructor.
                fragment.transactionRequest = new CreateTransactionRequest("" + fragment.selectedIndex, "VND", billCode, "" + fragment.sumAmount, fragment.accountId, ApiConstants.paymentTokenResponse.getPaymentMethod(), fragment.serviceType, fragment.cardValue, "" + fragment.quantity, fragment.historyDetail, fragment.accessToken, fragment.cardNumber, fragment.customerAddress);
                fragment.createTransactionTask = fragment.new CreateTransactionTask(fragment.transactionRequest, false);
                fragment.createTransactionTask.execute(new String[0]);
            } catch (Exception ignored) {
            }
        } else {
            fragment.transactionRequest = new CreateTransactionRequest(fragment.selectedIndex + "", "VND", billCode, fragment.sumAmount + "", fragment.accountId, bankCode, fragment.serviceType, fragment.cardValue, fragment.quantity + "", fragment.historyDetail, fragment.accessToken, fragment.cardNumber, fragment.customerAddress);
            fragment.createTransactionTask = fragment.new CreateTransactionTask(fragment.transactionRequest, false);
            fragment.createTransactionTask.execute(new String[0]);
        }
    }


    /**
     * Toggles a gift card. The card is removed when it is in selectedGiftCards and no longer
     * marked selected. Otherwise it is appended and its value added to discountTotal. The amount
     * labels are then redrawn. selectedGiftCards must be non-null on entry, because contains()
     * runs before the null check further down.
     */
    public static void applyGiftCard(PaymentFragment paymentFragment, GiftCard giftCard, String serviceCode, String providerCode, boolean showError) {
        // A gift card without a matching voucher of the user counts as usable
        boolean giftCardActive = true;

        // Only the first of the user's vouchers with the same id is checked. The card is unusable
        // if that voucher's service code is not allowed for serviceCode and providerCode, or its
        // status is not ACTIVE.
        Iterator<MyVoucherDetail> it = ApiConstants.myVouchers.iterator();
        while (it.hasNext()) {
            MyVoucherDetail myVoucherDetail = it.next();
            if (myVoucherDetail.getId() != giftCard.getId()) {
                continue;
            }
            if (!DeviceUtils.isAllowed(myVoucherDetail.getServiceCode(), serviceCode, providerCode) || !myVoucherDetail.getStatus().equalsIgnoreCase("ACTIVE")) {
                giftCardActive = false;
            }
            break;
        }
        if (giftCardActive) {
            // -1 means "no fixed value". An empty or non-numeric voucherValue falls through to the
            // percent or plain value.
            long voucherValue = -1;
            try {
                if (!TextUtils.isEmpty(giftCard.getVoucherValue())) {
                    voucherValue = Long.valueOf(giftCard.getVoucherValue()).longValue();
                }
            } catch (Exception e) {
            }

            if (voucherValue <= 0) {
                // The percent is multiplied in directly, so 0.1 means 10%. Example: sumAmount
                // 200000, discountAmount 0 and valuePercent 0.1 give 20000. With valueMax 15000
                // the result is capped to 15000. The cast to long drops any fraction.
                if (giftCard.getValuePercent() > 0.0f) {
                    float amount = ((float) (paymentFragment.sumAmount - paymentFragment.discountAmount)) * giftCard.getValuePercent();
                    if (amount > giftCard.getValueMax()) {
                        voucherValue = giftCard.getValueMax();
                    }
                    else {
                        voucherValue = (long) amount;
                    }
                } else {
                    voucherValue = giftCard.getValue();
                }
            }


            if (paymentFragment.selectedGiftCards.contains(giftCard) && !giftCard.isSelected()) {
                paymentFragment.selectedGiftCards.remove(giftCard);
                // discountTotal is an int, so the long result is narrowed back to int.
                paymentFragment.discountTotal = (int) (((long) paymentFragment.discountTotal) - voucherValue);
            } else {
                paymentFragment.selectedGiftCards.add(giftCard);
                paymentFragment.discountTotal = (int) (((long) paymentFragment.discountTotal) + voucherValue);
            }


            if (paymentFragment.selectedGiftCards != null && paymentFragment.selectedGiftCards.size() > 0) {
                TextView textView = paymentFragment.amountView;
                StringBuilder sb = new StringBuilder();
                DecimalFormat decimalFormat = paymentFragment.amountFormat;
                // Remaining = sumAmount - discountAmount - discountTotal, floored at 0. Example:
                // 200000 - 0 - 250000 shows "0đ", while 200000 - 0 - 20000 shows "180,000đ" with a
                // comma grouping separator.
                long remaining = (paymentFragment.sumAmount - ((long) paymentFragment.discountAmount)) - ((long) paymentFragment.discountTotal);
                if (remaining < 0) {
                    remaining = 0;
                }
                textView.setText(sb.append(decimalFormat.format(remaining)).append("đ").toString());
                TextView textView2 = paymentFragment.amountGiftText;
                StringBuilder sb2 = new StringBuilder();
                DecimalFormat decimalFormat2 = paymentFragment.amountFormat;
                long discount = paymentFragment.discountTotal;
                textView2.setText(sb2.append(decimalFormat2.format(discount)).append("đ").toString());
                paymentFragment.amountGiftText.setVisibility(View.VISIBLE);
                paymentFragment.discountLabel.setVisibility(View.VISIBLE);
                paymentFragment.noDiscountLabel.setVisibility(View.GONE);

            } else {
                // When no cards are left, discountTotal is reset to 0, and the amount shown falls
                // back to sumAmount - discountAmount.
                paymentFragment.discountTotal = 0;
                TextView textView3 = paymentFragment.amountView;
                StringBuilder sb3 = new StringBuilder();
                DecimalFormat decimalFormat3 = paymentFragment.amountFormat;
                long remaining2 = (paymentFragment.sumAmount - ((long) paymentFragment.discountAmount)) - ((long) paymentFragment.discountTotal);
                if (remaining2 < 0) {
                    remaining2 = 0;
                }
                textView3.setText(sb3.append(decimalFormat3.format(remaining2)).append("đ").toString());
                TextView textView4 = paymentFragment.amountGiftText;
                StringBuilder sb4 = new StringBuilder();
                DecimalFormat decimalFormat4 = paymentFragment.amountFormat;
                long discount2 = paymentFragment.discountTotal;
                textView4.setText(sb4.append(decimalFormat4.format(discount2)).append("đ").toString());
                paymentFragment.amountGiftText.setVisibility(View.GONE);
                paymentFragment.discountLabel.setVisibility(View.GONE);
                paymentFragment.noDiscountLabel.setVisibility(View.VISIBLE);
            }
        } else if (showError) {
            MessageDialog messageDialog = new MessageDialog(paymentFragment.getActivity());
            messageDialog.setTitleText(paymentFragment.getString(com.brivinia.soft.vn.smartdealer.R.string.phone_ban_dialog_title));
            messageDialog.setMessageText("Thẻ quà bạn đã chọn không sử dụng được trong giao dịch này. Bạn vui lòng xem lại thông tin thẻ quà hoặc chọn thẻ quà khác (nếu có).");
            Button button = messageDialog.closeButton;
            if (button != null) {
                button.setText("Đóng");
                messageDialog.closeButton.setVisibility(View.VISIBLE);
            }
            messageDialog.closeButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new NoOpActionOne()));
            messageDialog.showDialog();
        }
    }

    /**
     * Reuses one PaymentDetailSheet across calls and passes sumAmount, bankCustom and, when
     * non-empty, activeBalance. activeBalance must then be a plain integer string, or
     * Long.parseLong throws NumberFormatException.
     */
    public static void showPaymentDetail(PaymentFragment fragment){
        if (fragment.adapterListener == null) {
            fragment.adapterListener = new PaymentDetailSheet();
        }
        Bundle bundle = new Bundle();
        bundle.putLong("sumAmount", fragment.sumAmount);
        if (fragment.activeBalance != null && !fragment.activeBalance.equals("")) {
            bundle.putLong("activeBalance", Long.parseLong(fragment.activeBalance));
        }
        bundle.putSerializable("walletBankCustom", fragment.bankCustom);

        fragment.adapterListener.setArguments(bundle);
        fragment.adapterListener.show(fragment.getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
        // Assigned on every call, so the sheet's listener always refers to this fragment.
        fragment.adapterListener.listener = new PaymentChannelSelector(fragment);


    }

    @Override
    public void onSuccess(int requestCode, ApiPath apiPath, ApiResponse response) {
        // Responses that arrive while the fragment has no activity are ignored. For any endpoint
        // the progress dialog is hidden, and the host activity must be a BaseActivity for the cast
        // to work.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
            if (apiPath.equals(Endpoint.getListGiftCard)) {
                k_2 jsonParser = new k_2();
                JSONObject data = response.data;

                if (data != null) {
                    ListGiftCard listGiftCard = jsonParser.e(data.toString(), ListGiftCard.class);
                    // The field is replaced by the parsed list on the next line, so this empty
                    // list never lasts.
                    ApiConstants.giftCards = new ArrayList<>();

                    ApiConstants.giftCards = listGiftCard.getListGiftCard();
                    PaymentLogger.log(TAG, 3, "===" + listGiftCard.toString());
                    if (ApiConstants.giftCards.size() > 0) {
                        this.giftCards = new ArrayList<>();
                        for (GiftCard giftCard : ApiConstants.giftCards) {
                            // The copy carries only the listed fields, and only cards with status
                            // 1 are kept.
                            GiftCard giftCard2 = new GiftCard(giftCard.getId(), giftCard.getPhoneNumber(), giftCard.getName(), giftCard.getStatus(), giftCard.getCreateDate(), giftCard.getLastUpdate(), giftCard.getValue(), giftCard.getTitle(), giftCard.getDescription());
                            if (giftCard2.getStatus() == 1) {
                                this.giftCards.add(giftCard2);
                            }
                        }
                        // The gift card section is shown only when at least one card has status 1.
                        // If the server list is non-empty but none qualify, the current visibility
                        // is left unchanged.
                        if (this.giftCards != null && this.giftCards.size() > 0) {
                            this.container.setVisibility(View.VISIBLE);
                            this.appendPromotionCode.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // An empty server list or a missing data object hides both the container
                        // and the promotion-code entry.
                        this.container.setVisibility(View.GONE);
                        this.appendPromotionCode.setVisibility(View.GONE);
                    }
                } else {
                    this.container.setVisibility(View.GONE);
                    this.appendPromotionCode.setVisibility(View.GONE);
                }
            }
        }
    }

}
