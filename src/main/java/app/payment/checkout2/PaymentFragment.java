/*
 * Runs the checkout screen for one service payment. From its arguments it reads a paymentType and
 * a paymentSelected channel, builds a '#'-joined request line, creates the transaction in the
 * background and renders a summary of amount, discount and fee. onCreateView must run first,
 * because it binds the views and dialogs that the tasks and listeners use. Wallet payments fetch
 * vouchers, and the chosen gift cards lower the shown total through selectedGiftCards and
 * discountTotal. For a connected bank, a web screen or OTP step returns here, and status polling
 * then stores a record with STATUS replaced by 0, -2 or 2.
 */
package app.payment.checkout2;

import app.payment.debit.flow.PaymentWebFragment;
import app.dialog.callback.ActionCallback;
import app.ui.dialog.BaseDialog;
import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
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
import com.google.gson.Gson;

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
import android.content.Intent;
import android.util.Log;
import app.payment.listing.adapter.ListItem;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorPaymentSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import java.io.Serializable;
import java.lang.reflect.Type;
import app.database.TransactionDbHelper;
import com.brivinia.soft.vn.smartdealer.R;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import app.common.ui.NetworkUtils;
import app.common.ui.Utility;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.core.content.ContextCompat;
import app.config.ProviderHelper;
import app.dialog.TwoButtonMessageDialog;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.pvi.PviPersonDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.pvi.PviTransactionDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import java.util.Calendar;
import android.os.AsyncTask;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.topup.TopupConfirmBankOtpPaymentActivity;
import app.topup.success.TopupWebViewFragment;
import app.payment.checkout2.FinishActivityAction2;
import galmevik.payment.ui.PaymentWebViewFragment;
import wallet.api.TransactionService;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.DataPaymentToken;
import androidx.fragment.app.FragmentActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Fragment for the payment flow.
 */
public class PaymentFragment extends Fragment implements BaseController.ResponseListener {
    /**
     * The card-init task in flight, if any. It is cleared when that task finishes or is cancelled.
     * A "03" answer replaces it with a retry task built from the same request object.
     */
    public InitLocalWithCardTask bankPaymentTask;

    //Components
    public View appendPromotionCode;
    /**
     * Log tag for PaymentLogger and the PaymentHelper logging calls. It comes from getName(), so
     * it is the full class name with the package.
     */
    public static final String TAG = PaymentFragment.class.getName();
    /**
     * Regular typeface loaded from the assets in onCreateView. renderSummary passes it to every
     * row it creates, so it must be loaded before the first summary is drawn.
     */
    public Typeface fontTypeface;
    /**
     * View references bound in onCreateView. Those that onCreateView binds stay null until the
     * layout is inflated, so any method that writes into them has to run after that.
     */
    public TextView amountView, amountGiftText, feeText, headerText, agreementText, balanceText, atmBankNameText, bankAccountText, activeBalanceText, discountLabel, noDiscountLabel, amountLabel, visaBankNameText, descriptionText;
    public LinearLayout visaLayout, atmLayoutAlt, buyCardLayout, balanceLayout, walletLayout, atmLayout, container, balanceWarningLayout;
    public ImageView atmLogoView, atmBankLogo, logoView, bankIcon;
    /**
     * The payment channel sheet. showPaymentDetail creates it on first use and reuses the same
     * instance on every later open.
     */
    public PaymentDetailSheet adapterListener;
    public Button payButton;
    public View rootView;
    /**
     * The gift-card selection sheet, built anew from the current giftCards each time the
     * no-discount label is tapped.
     */
    public GiftCardSheet getWalletManager;
    /**
     * Formats whole amounts with digits grouped in threes and no decimals, using the default
     * locale's grouping character. For example, 95000 becomes 95,000 where that character is a
     * comma. Callers append the currency sign themselves.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Set in onAttach to the activity this fragment was attached to.
     */
    public Activity activity;

    //Variables
    public String accountId = "0";
    /**
     * Wallet id from the session. Both create requests built in this class send it, as text, as
     * their first field.
     */
    public long selectedIndex = 0;
    public String customerName = "";
    /**
     * Available balance kept as text and read from the session. It is parsed with Long.parseLong
     * in several places, so it must hold only digits. showPaymentDetail leaves it out when it is
     * empty.
     */
    public String activeBalance = "";
    public InquireResponse inquireResponse = null;
    /**
     * Gross amount read as an int from the arguments. Net figures subtract discountAmount and
     * discountTotal from it. Bundles and TopupSuccess narrow it back to int.
     */
    public long sumAmount = 0L;
    public int quantity = 1;
    /**
     * Discount granted with the transaction. The arguments set it first, and each successful
     * create response that carries a non-empty discount replaces it.
     */
    public int discountAmount = 0;
    /**
     * Transaction fee, where zero is shown as free. It is set from the arguments, then from the
     * create responses and from updatePaymentView.
     */
    public int fee = 0;


    /**
     * End date of a PVI policy as ddMMyyyy text, six months after the start date. onCreateView
     * computes it.
     */
    public String endTime;
    /**
     * Reused by FetchDataTask as a running sum. It is reset to 0 on each fetch and then increased
     * by the value of each eligible voucher.
     */
    public long timestamp = 0L;

    /**
     * Starts as an empty WalletBankCustom and is replaced only when the arguments carry a non-null
     * one. The shown code therefore never leaves it null.
     */
    public WalletBankCustom bankCustom = new WalletBankCustom();

    /**
     * Payment inputs copied from the arguments. billingInquireResponse has no initial value, so it
     * stays null until the arguments give one.
     */
    public String paymentSelected = "", paymentType = "", receivePhone = "", serviceType = "", cardValue = "", accessToken = "", provinceId = "", billingInquireResponse, cardNumber = "", customerAddress = "";
    public String accountBalance = "0";
    public InitResponse initResponse = null;
    /**
     * Train booking parsed from trainSearchData for VIMO. It stays null when no search data came
     * in.
     */
    public SearchTrain searchTrain;
    public MyTvNetIntent myTvNetIntent;

    /**
     * merchantOrderId identifies the order for status polling. It is replaced by the create
     * response, by the OTP activity's result and by card-init answers.
     */
    public String supplierValue = "", supplierName = "", merchantOrderId = "", bankCode = "", transactionId = "", bankConnectType = "";
    /**
     * Shared message dialog built in onCreateView. Each failure path sets a new message and a new
     * button listener on it before show(), so the last caller decides what the button does.
     */
    public MessageDialog alertDialog;



    /**
     * Holds the '#'-joined request line once onCreateView has built it; before that it holds the
     * historyDetail argument. The GALMEVIK and VIMO status records start with it.
     */
    public String historyDetail = "";
    /**
     * Holds the session's id number (getIdNumber), which ConfirmTask passes into the card-init
     * request.
     */
    public String bankName = "";
    /**
     * The last successful create response. When it is non-null at onCreateView, the transaction is
     * taken to exist already and no new one is created.
     */
    public CreateTransactionResponse transactionResponse;
    /**
     * Result record built before status polling. It keeps the literal token STATUS until polling
     * ends. The token is then replaced by the final status code and the line is stored through
     * parseResultValue.
     */
    public String transactionRecord = "";
    public Student student;
    /**
     * Makes the chosen-gift-card check in FetchDataTask run only once per fragment instance, even
     * though each wallet refresh fetches the vouchers again.
     */
    public boolean giftCardChecked = false;


    /**
     * Raw train search JSON from the arguments, forwarded to the next screen for VIMO.
     */
    public String trainSearchData = "";
    /**
     * Service label shown in the BILLVNPT summary, set in onCreateView.
     */
    public String billTitle = "";
    public String customerId = "";
    /**
     * Provider label filled while the BILLVNPT request line is built, and shown in the summary.
     */
    public String providerName = "";

    //CHECK QR HCC
    public CheckQrCodeHccResponse checkQrCodeResponse;
    /**
     * QR check request from the arguments. The note of its first item is shown in the summary and
     * sent with QR payments.
     */
    public CheckQrCodeRequest qrRequest;

    /**
     * giftCards lists the cards the user may pick. selectedGiftCards lists the applied ones, and
     * discountTotal holds the sum of their values. The code updates the three together.
     */
    public List<GiftCard> giftCards;
    public List<GiftCard> selectedGiftCards;

    //Alert dialog
    public ConfirmDialog contactDialog;
    /**
     * Created in onCreateView. Each inner task shows and dismisses it, so no task may start before
     * the layout exists.
     */
    public LoadingDialog loadingDialog = null;
    /**
     * Session access. onResume fetches the instance again and refreshes accessToken from it.
     */
    public SessionManager cacheManager = SessionManager.getInstance(getActivity());

    /**
     * PVI persons from the arguments. Entry 0 is the policy holder, and the summary counts the
     * other entries as the insured people.
     */
    public ArrayList<PersonData> itemList;

    /**
     * Status poll started after a connected-bank OTP result. onDestroy cancels it.
     */
    public CountDownTimer countDownTimer;
    /**
     * The status check currently running. onTick starts a new one only when this is null or has
     * finished.
     */
    public CheckTransactionTask checkStatusTask;

    // Water
    public WaterCompany waterCompany;
    /**
     * Partner inquiry result, passed on to the result screens for GALMEVIK, BILLVNPT and MYTV.
     */
    public InquirePartnerResponse inquirePartnerResponse;

    // Electric
    public InquirePartnerElectricResponse electricResponse;
    /**
     * First bill of a WATER inquiry, used when the company does not list several periods.
     */
    public BillDetail billDetail;

    /**
     * Parsed QR data for QRCODE and MYTVSELTCARE.
     */
    public QrContent qrContent;

    // Dallenor
    public DallenorData dallenorData;
    /**
     * Task reference kept as a field. The shown code neither starts nor reads it.
     */
    public PaymentDetailSheet.BankLoadTask getWalletTask;

    /**
     * The last create request built. It is kept so getTransactionRequest can return it.
     */
    public CreateTransactionRequest transactionRequest;
    /**
     * The create task in flight. Both the static submitTransaction and onCreateView replace it.
     */
    public ConfirmTask createTransactionTask;

    /**
     * feeAmount is the PVI package fee text, parsed as a long in the summary. serviceName holds
     * the PVI start date as ddMMyyyy.
     */
    public String feeAmount, feeAmountUnused, serviceName;
    /**
     * PVI fee type. The value 1 selects the "PA" program and leaves the first person out of the
     * attached list; any other value selects "HS" and attaches everyone.
     */
    public int feeType;

    /**
     * Sum of the values of the applied gift cards. It is stored as an int, so each long value
     * added to it is narrowed.
     */
    public int discountTotal = 0;

    /**
     * Builds the bill code from paymentType (case-insensitive), picks the bank code for the chosen
     * channel, then starts a ConfirmTask. Any payment type not listed sends an empty
     * bill code. ELECTRIC, ELECTRIC_V2, WATER and MYTVSELTCARE all read electricResponse, so it
     * must be set before this runs for those types.
     */
    public static void submitTransaction(PaymentFragment fragment) {
        StringBuilder builder;
        String billCode;
        // Builds the bill code from paymentType. Example for TOPUP: serviceType A, cardValue 10000
        // and receivePhone P give the prefix, then "A,10000,P", then the fixed suffix.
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
            // BUYCARD puts cardValue, supplierValue and receivePhone between the fixed prefix and
            // the same fixed suffix as TOPUP, separated by commas. For example, C, S and P give
            // the prefix, then "C,S,P", then the suffix.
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
            // These three types send the inquiry id as the bill code. A null electricResponse
            // throws here, and then no task starts.
            billCode = fragment.electricResponse.getInquireId();
        } else if (fragment.paymentType.equalsIgnoreCase("BILLVNPT")) {
            // The bill inquiry text is sent unchanged and can be null.
            billCode = fragment.billingInquireResponse;
        } else if (fragment.paymentType.equalsIgnoreCase("DALLENOR")) {
            // DALLENOR puts the bill code of dallenorData between a fixed prefix and the suffix.
            builder = new StringBuilder("Mua ve may bay 53,DALLENOR,");
            builder.append(fragment.dallenorData.billcode);
            builder.append(",Android FenbeNo");
            billCode = builder.toString();
        } else if (fragment.paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
            billCode = fragment.electricResponse.getInquireId();
        } else {
            // PVI, QRCODE, GALMEVIK, VIMO and MYTV all reach this branch and send an empty bill
            // code.
            billCode = "";
        }


        // Only a CONNECTED channel with a non-empty bank code sends that code. The other channels
        // send an empty one, except VISATOKEN, which uses the token's payment method below.
        String bankCode = "";
        if (fragment.paymentSelected != null && fragment.paymentSelected.equalsIgnoreCase("CONNECTED")
                && fragment.bankCustom != null && !TextUtils.isEmpty(fragment.bankCustom.getCode())) {
            bankCode = fragment.bankCustom.getCode();
        }

        if (fragment.paymentSelected != null && fragment.paymentSelected.equalsIgnoreCase("VISATOKEN")) {
            // The try covers the whole VISATOKEN branch. A missing token, or any other failure,
            // ends the call with no task started and nothing shown.
            try {
                // Fields in order: wallet id, currency, bill code, gross amount, account, bank
                // code, service type, card value, quantity, history line, token, cardNumber and
                // customerAddress.
                fragment.transactionRequest = new CreateTransactionRequest("" + fragment.selectedIndex, "VND", billCode, "" + fragment.sumAmount, fragment.accountId, ApiConstants.paymentTokenResponse.getPaymentMethod(), fragment.serviceType, fragment.cardValue, "" + fragment.quantity, fragment.historyDetail, fragment.accessToken, fragment.cardNumber, fragment.customerAddress);
                // false makes the task only refresh the screen on success instead of going on to
                // card init.
                fragment.createTransactionTask = fragment.new ConfirmTask(fragment.transactionRequest, false);
                fragment.createTransactionTask.execute(new String[0]);
            } catch (Exception ignored) {
            }
        } else {
            fragment.transactionRequest = new CreateTransactionRequest(fragment.selectedIndex + "", "VND", billCode, fragment.sumAmount + "", fragment.accountId, bankCode, fragment.serviceType, fragment.cardValue, fragment.quantity + "", fragment.historyDetail, fragment.accessToken, fragment.cardNumber, fragment.customerAddress);
            fragment.createTransactionTask = fragment.new ConfirmTask(fragment.transactionRequest, false);
            fragment.createTransactionTask.execute(new String[0]);
        }
    }


    /**
     * Applies or removes one gift card and redraws the totals. The first voucher of the user with
     * the same id decides eligibility: DeviceUtils.isAllowed must accept it for the given service
     * and provider codes, and its status must be ACTIVE. A card with no matching voucher counts as
     * eligible. An ineligible card changes nothing, and a dialog is shown only when showError is
     * true. Needs selectedGiftCards and the gift views from onCreateView.
     */
    public static void applyGiftCard(PaymentFragment paymentFragment, GiftCard giftCard, String serviceCode, String providerCode, boolean showError) {
        // A gift card without a matching voucher of the user counts as usable
        boolean giftCardActive = true;

        Iterator<MyVoucherDetail> it = ApiConstants.myVouchers.iterator();
        while (it.hasNext()) {
            MyVoucherDetail myVoucherDetail = it.next();
            if (myVoucherDetail.getId() != giftCard.getId()) {
                continue;
            }
            if (!DeviceUtils.isAllowed(myVoucherDetail.getServiceCode(), serviceCode, providerCode) || !myVoucherDetail.getStatus().equalsIgnoreCase("ACTIVE")) {
                giftCardActive = false;
            }
            // Stops at the first voucher with the same id, so any later entry with that id is
            // never checked.
            break;
        }
        if (giftCardActive) {
            // -1 marks that there is no usable fixed voucher value. A blank or non-numeric text
            // keeps it, and the parse error is swallowed.
            long voucherValue = -1;
            try {
                if (!TextUtils.isEmpty(giftCard.getVoucherValue())) {
                    voucherValue = Long.valueOf(giftCard.getVoucherValue()).longValue();
                }
            } catch (Exception e) {
            }

            // Example: sumAmount 100000, discountAmount 5000, percent 0.1 and max 5000 give 95000
            // × 0.1 = 9500, which is over the max, so 5000 is used. With max 20000 the value would
            // be 9500. A zero percent falls back to the card's plain value.
            if (voucherValue <= 0) {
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


            // A card is removed only when it is already in the list and its selected flag is now
            // off. Any other call adds it, even when it is already listed, so the caller has to
            // set the flag before calling.
            if (paymentFragment.selectedGiftCards.contains(giftCard) && !giftCard.isSelected()) {
                paymentFragment.selectedGiftCards.remove(giftCard);
                // Works in long and then narrows the new total back to int.
                paymentFragment.discountTotal = (int) (((long) paymentFragment.discountTotal) - voucherValue);
            } else {
                paymentFragment.selectedGiftCards.add(giftCard);
                paymentFragment.discountTotal = (int) (((long) paymentFragment.discountTotal) + voucherValue);
            }


            // Example: sumAmount 100000, discountAmount 5000 and discountTotal 9500 show 85,500đ.
            // A total above 95000 shows 0, because the net figure is clamped.
            if (paymentFragment.selectedGiftCards != null && paymentFragment.selectedGiftCards.size() > 0) {
                long remaining = (paymentFragment.sumAmount - ((long) paymentFragment.discountAmount)) - ((long) paymentFragment.discountTotal);
                if (remaining < 0) {
                    remaining = 0;
                }
                // Writes straight into amountView and replaces the figure that updatePaymentView
                // put there, which does not include gift cards.
                paymentFragment.amountView.setText(new StringBuilder().append(paymentFragment.amountFormat.format(remaining)).append("đ").toString());
                long discount = paymentFragment.discountTotal;
                paymentFragment.amountGiftText.setText(new StringBuilder().append(paymentFragment.amountFormat.format(discount)).append("đ").toString());
                paymentFragment.amountGiftText.setVisibility(View.VISIBLE);
                paymentFragment.discountLabel.setVisibility(View.VISIBLE);
                paymentFragment.noDiscountLabel.setVisibility(View.GONE);

            } else {
                // With no card left, the total is forced back to 0, which clears any leftover from
                // earlier adds and removes.
                paymentFragment.discountTotal = 0;
                long remaining = (paymentFragment.sumAmount - ((long) paymentFragment.discountAmount)) - ((long) paymentFragment.discountTotal);
                if (remaining < 0) {
                    remaining = 0;
                }
                paymentFragment.amountView.setText(new StringBuilder().append(paymentFragment.amountFormat.format(remaining)).append("đ").toString());
                long discount = paymentFragment.discountTotal;
                paymentFragment.amountGiftText.setText(new StringBuilder().append(paymentFragment.amountFormat.format(discount)).append("đ").toString());
                paymentFragment.amountGiftText.setVisibility(View.GONE);
                paymentFragment.discountLabel.setVisibility(View.GONE);
                paymentFragment.noDiscountLabel.setVisibility(View.VISIBLE);
            }
        } else if (showError) {
            // Shown only when the caller asks for errors. FetchDataTask passes true only when it
            // re-applies a card the user had already chosen.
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
     * Opens the channel selection sheet with the gross amount, the balance and the current bank.
     * The sheet is created once and reused, and PaymentChannelSelector receives the user's choice.
     */
    public static void showPaymentDetail(PaymentFragment fragment){
        if (fragment.adapterListener == null) {
            fragment.adapterListener = new PaymentDetailSheet();
        }
        Bundle bundle = new Bundle();
        bundle.putLong("sumAmount", fragment.sumAmount);
        // The balance key is left out when the text is empty. A non-numeric text throws from
        // parseLong before the sheet opens.
        if (fragment.activeBalance != null && !fragment.activeBalance.equals("")) {
            bundle.putLong("activeBalance", Long.parseLong(fragment.activeBalance));
        }
        bundle.putSerializable("walletBankCustom", fragment.bankCustom);

        fragment.adapterListener.setArguments(bundle);
        // Uses the activity's support fragment manager, so it needs an attached activity.
        fragment.adapterListener.show(fragment.getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
        // Set on every open, replacing the listener from the last open with one bound to this
        // fragment.
        fragment.adapterListener.listener = new PaymentChannelSelector(fragment);


    }

    @Override
    public void onSuccess(int requestCode, ApiPath apiPath, ApiResponse response) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
            if (apiPath.equals(Endpoint.getListGiftCard)) {
                Gson jsonParser = new Gson();
                JSONObject data = response.data;

                if (data != null) {
                    // Gson maps the data object to ListGiftCard. The shared list in ApiConstants
                    // is then replaced by the cards it holds.
                    ListGiftCard listGiftCard = jsonParser.fromJson(data.toString(), ListGiftCard.class);
                    ApiConstants.giftCards = new ArrayList<>();

                    ApiConstants.giftCards = listGiftCard.getListGiftCard();
                    PaymentLogger.log(TAG, Log.DEBUG, "===" + listGiftCard.toString());
                    // A non-empty list in which no card has status 1 leaves the gift section's
                    // visibility as it was.
                    if (ApiConstants.giftCards.size() > 0) {
                        this.giftCards = new ArrayList<>();
                        for (GiftCard giftCard : ApiConstants.giftCards) {
                            // A copy is kept so that selection flags set on this fragment's list
                            // do not change the shared ApiConstants entries.
                            GiftCard cardCopy = new GiftCard(giftCard.getId(), giftCard.getPhoneNumber(), giftCard.getName(), giftCard.getStatus(), giftCard.getCreateDate(), giftCard.getLastUpdate(), giftCard.getValue(), giftCard.getTitle(), giftCard.getDescription());
                            // Only cards with status 1 can be picked.
                            if (cardCopy.getStatus() == 1) {
                                this.giftCards.add(cardCopy);
                            }
                        }
                        if (this.giftCards != null && this.giftCards.size() > 0) {
                            this.container.setVisibility(View.VISIBLE);
                            this.appendPromotionCode.setVisibility(View.VISIBLE);
                        }
                    } else {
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
    /**
     * Bound to the balance warning text in onCreateView. The VISATOKEN branch of updatePaymentView
     * also writes the token account id into it.
     */
    public TextView amountText;
    public String extraCode;
    public String extraName;
    public String extraText = "";
    public int itemPosition;
    public ArrayList<ListItem> listItems;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                if (data != null) {

                    if (data.getBooleanExtra("processingPayment", false)) {
                        SessionManager sessionManager = SessionManager.getInstance(getActivity());
                        // Reads the balance that the session holds after cash-in. parseLong throws
                        // if it is not numeric.
                        activeBalance = sessionManager.getAvailableBalance2();
                        activeBalanceText.setText(amountFormat.format(Long.parseLong(activeBalance)) + "đ");
                        updatePaymentView();
                    } else {
                        String urlReturn = data.getStringExtra("urlRedirect");
                        // The returned transactionId replaces the field, and each status record
                        // ends with it.
                        transactionId = data.getStringExtra("transactionId");
                        // This bundle is used only by the non-CONNECTED path at the end.
                        Bundle bundle = PaymentHelper.bundleOf("action", "PAYMENT");

                        bundle.putString("serviceType", serviceType);
                        bundle.putString("paymentType", paymentType);
                        bundle.putString("paymentSelected", paymentSelected);
                        bundle.putString("receivePhone", receivePhone);
                        bundle.putString("supplierValue", supplierValue);
                        bundle.putString("supplierName", supplierName);
                        bundle.putString("urlRedirect", urlReturn);
                        bundle.putString("merchantOrderId", merchantOrderId);
                        bundle.putString("provinceId", provinceId);
                        bundle.putInt("sumAmount", (int) sumAmount);
                        bundle.putInt("discountAmount", discountAmount);
                        // The bank code of bankCustom wins. The field bankCode is used only if
                        // bankCustom is null.
                        bundle.putString("bankCode", (bankCustom != null) ? bankCustom.getCode() : bankCode);
                        if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
                            // The loading dialog stays up while the order is polled. The pending
                            // and failure paths and onFinish hide it; the success path leaves for
                            // the success screen instead.
                            loadingDialog.showLoading();
                            // Polling uses this order id from the OTP result, not the one from the
                            // create response.
                            merchantOrderId = data.getStringExtra("merchantOrderId");
                            // A paymentType that matches none of these branches, such as MYTV,
                            // keeps whatever transactionRecord already held. onTick and onFinish still
                            // replace STATUS in it.
                            if (paymentType.equalsIgnoreCase("TOPUP")) {
                                // TOPUP layout: 3#STATUS#top-up text with the
                                // phone#phone#supplier#bank
                                // code#accountId#discount#sum#transactionId.
                                transactionRecord = "3#STATUS#" + "Nạp tiền điện thoại qua Acme Wallet cho số " + receivePhone + "#" + receivePhone + "#" + supplierValue + "#" + bankCustom.getCode() + "#" + accountId + "#" + discountAmount + "#" + sumAmount + "#" + transactionId;
                            } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                                // BUYCARD layout: 10#STATUS#purchase text#phone#supplier#bank
                                // code#fee#discount#sum#transactionId. On success, the first
                                // card's serial, PIN and expiry are appended to it.
                                transactionRecord = "10#STATUS#" + "Mua ma the di dong 37," + cardValue + "," + supplierValue + "," + receivePhone + ",Android AcmeWallet#" + receivePhone + "#" + supplierValue + "#" + bankCustom.getCode() + "#" + fee + "#" + discountAmount + "#" + sumAmount + "#" + transactionId;
                            } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                                // ELECTRIC layout: 21#STATUS#, then the payment code part written
                                // by PaymentHelper, then customer name#bill JSON#bank
                                // code#fee#discount#sum#transactionId. The bill JSON is empty when
                                // the inquiry has no bill details.
                                String partnerConnection = "";
                                if (electricResponse.getBillDetails() != null) {
                                    partnerConnection = new Gson().toJson(electricResponse.getBillDetails());
                                }
                                String paymentCode = electricResponse.getPaymentCode();
                                StringBuilder stringBuilder = new StringBuilder();
                                stringBuilder.append("21#STATUS#");
                                PaymentHelper.appendElectricPaymentCode(electricResponse, stringBuilder, "#EVN#");
                                stringBuilder.append(electricResponse.getNameCustomer());
                                stringBuilder.append("#");
                                stringBuilder.append(partnerConnection);
                                stringBuilder.append("#");
                                stringBuilder.append(bankCustom.getCode());
                                stringBuilder.append("#");
                                stringBuilder.append(fee);
                                stringBuilder.append("#");
                                stringBuilder.append(discountAmount);
                                stringBuilder.append("#");
                                stringBuilder.append(sumAmount);
                                stringBuilder.append("#");
                                stringBuilder.append(transactionId);
                                transactionRecord = stringBuilder.toString();
                            } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                // ELECTRIC_V2 layout: 100#STATUS#payment code#partner#customer
                                // name#bill JSON#bank code#fee#discount#sum#transactionId. The
                                // partner falls back to a fixed code when the response gives none.
                                String billDetailsJson = "";
                                if (electricResponse.getBillDetails() != null) {
                                    billDetailsJson = new Gson().toJson(electricResponse.getBillDetails());
                                }
                                String paymentCode = electricResponse.getPaymentCode();
                                String partnerConnection;
                                if (!TextUtils.isEmpty(electricResponse.getPartnerConnection())) {
                                    partnerConnection = electricResponse.getPartnerConnection();
                                } else {
                                    partnerConnection = "EVN";
                                }
                                StringBuilder stringBuilder = PaymentHelper.newBuilderFrom("100#STATUS#");
                                stringBuilder.append(electricResponse.getPaymentCode());
                                stringBuilder.append("#");
                                stringBuilder.append(partnerConnection);
                                stringBuilder.append("#");
                                stringBuilder.append(electricResponse.getNameCustomer());
                                stringBuilder.append("#");
                                stringBuilder.append(billDetailsJson);
                                stringBuilder.append("#");
                                stringBuilder.append(bankCustom.getCode());
                                stringBuilder.append("#");
                                stringBuilder.append(fee);
                                stringBuilder.append("#");
                                stringBuilder.append(discountAmount);
                                stringBuilder.append("#");
                                stringBuilder.append(sumAmount);
                                stringBuilder.append("#");
                                stringBuilder.append(transactionId);
                                transactionRecord = stringBuilder.toString();
                            } else if (paymentType.equalsIgnoreCase("WATER")) {
                                // charge holds the bill periods. For company type "2", every
                                // period is joined with '|', so periods A, B and C give A|B|C.
                                // Otherwise the single period of billDetail is used, and charge
                                // stays empty when neither applies.
                                String charge = "";
                                if (waterCompany == null) {
                                    // The first company whose code matches
                                    // getServiceProviderCode() ignoring case wins. With none set
                                    // or found, the record below gets an empty code and name.
                                    for (WaterCompany company : ApiConstants.waterCompanies) {
                                        if (company.getCompanyCode().equalsIgnoreCase(electricResponse.getServiceProviderCode())) {
                                            waterCompany = company;
                                            break;
                                        }
                                    }
                                }
                                if (waterCompany != null && waterCompany.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                                    StringBuilder periodBuilder = new StringBuilder();
                                    if (electricResponse.getBillDetails() != null) {
                                        for (int i = 0; i < electricResponse.getBillDetails().size(); i++) {
                                            periodBuilder.append(electricResponse.getBillDetails().get(i).getPeriodMonth());
                                            if (i < (electricResponse.getBillDetails().size() - 1)) {
                                                periodBuilder.append("|");
                                            }
                                        }
                                    }
                                    charge = periodBuilder.toString();
                                } else if (billDetail != null) {
                                    charge = billDetail.getPeriodMonth();
                                }
                                String paymentCode = electricResponse.getPaymentCode();
                                // WATER layout: 14#STATUS#, then the payment code part, company
                                // code#, the company name part, then customer name#periods#bank
                                // code#fee#discount#sum#transactionId.
                                StringBuilder stringBuilder = new StringBuilder();
                                stringBuilder.append("14#STATUS#");
                                PaymentHelper.appendElectricPaymentCode(electricResponse, stringBuilder, "#");
                                stringBuilder.append(waterCompany != null ? waterCompany.getCompanyCode() : "");
                                stringBuilder.append("#");
                                PaymentHelper.appendCompanyName(waterCompany, stringBuilder, "#");
                                stringBuilder.append(electricResponse.getNameCustomer());
                                stringBuilder.append("#");
                                stringBuilder.append(charge);
                                stringBuilder.append("#");
                                stringBuilder.append(bankCustom.getCode());
                                stringBuilder.append("#");
                                stringBuilder.append(fee);
                                stringBuilder.append("#");
                                stringBuilder.append(discountAmount);
                                stringBuilder.append("#");
                                stringBuilder.append(sumAmount);
                                stringBuilder.append("#");
                                stringBuilder.append(transactionId);
                                transactionRecord = stringBuilder.toString();
                            } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                // These locals shadow the customerName and providerName fields, so
                                // the fields do not change here. customerId, by contrast, is the
                                // field and is overwritten from the inquiry.
                                String customerName = "";
                                String chargeName = "";
                                String providerName = "";
                                // If any lookup in this block throws, transactionRecord keeps its earlier
                                // value, and that value is still appended as the tail of the
                                // record at the end.
                                try {
                                    // Service type "32" uses a fixed provider and charge name. Any
                                    // other type looks the provider up by provinceId and reads the
                                    // customer name and charge text from inquireResponse.
                                    if (!serviceType.equalsIgnoreCase("32")) {
                                        for (int i = 0; i < ApiConstants.provinces.size(); i++) {
                                            if (ApiConstants.provinces.get(i).getProvinceId().equalsIgnoreCase(provinceId)) {
                                                try {
                                                    providerName = "Acme " + ApiConstants.provinces.get(i).getProvinceName();
                                                } catch (Exception e) {

                                                }
                                                break;
                                            }
                                        }
                                        customerName = inquireResponse.getCustomerName();
                                        customerId = inquireResponse.getCustomerId();
                                        // The charge name is the text mapped for the inquiry
                                        // description, or null when serviceNames has no entry for
                                        // it.
                                        chargeName = ApiConstants.serviceNames.get(inquireResponse.getDescription());
                                    } else {
                                        providerName = "Mobifone";
                                        chargeName = "Thanh toán cước viễn thông";
                                    }
                                    // For a moment transactionRecord holds a display tail:
                                    // provider#customer#label#amount with the currency sign#. For
                                    // example, sumAmount 150000 gives a tail ending in 150,000đ#.
                                    // The tail is appended at the end below.
                                    transactionRecord = providerName + "#" + customerName + "#" + "Tiền cước" + "#" + amountFormat.format(sumAmount) + "đ" + "#";
                                } catch (Exception e) {

                                }
                                StringBuilder stringBuilder = PaymentHelper.newBuilderFrom("Thanh toán cước viễn thông cho mã ");
                                stringBuilder.append(customerId);
                                String errorMessage = stringBuilder.toString();
                                StringBuilder recordBuilder = new StringBuilder();
                                // Final BILLVNPT layout: serviceType#STATUS#text with
                                // customerId#customerId#charge name#bank
                                // code#fee#discount#sum#tail. Unlike the other types, no
                                // transactionId is added.
                                PaymentHelper.appendFourStrings(recordBuilder, serviceType, "#STATUS#", errorMessage, "#");
                                PaymentHelper.appendFourStrings(recordBuilder, customerId, "#", chargeName, "#");
                                recordBuilder.append(bankCustom.getCode());
                                recordBuilder.append("#");
                                recordBuilder.append(fee);
                                recordBuilder.append("#");
                                recordBuilder.append(discountAmount);
                                recordBuilder.append("#");
                                recordBuilder.append(sumAmount);
                                recordBuilder.append("#");
                                recordBuilder.append(transactionRecord);
                                transactionRecord = recordBuilder.toString();
                            } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
                                // The order fields are joined with '|' ahead of the marker:
                                // 53#billcode|merchant|order|amountFormat#STATUS#bank#fee#discount#sum#txId.
                                transactionRecord = new StringBuilder()
                                        .append("53#")
                                        .append(dallenorData.billcode)
                                        .append("|")
                                        .append(dallenorData.merchantCode)
                                        .append("|")
                                        .append(dallenorData.orderId)
                                        .append("|")
                                        .append(dallenorData.transAmount)
                                        .append("#STATUS#")
                                        .append(bankCustom.getCode())
                                        .append("#")
                                        .append(fee)
                                        .append("#")
                                        .append(discountAmount)
                                        .append("#")
                                        .append(sumAmount)
                                        .append("#")
                                        .append(transactionId)
                                        .toString();
                            } else if (paymentType.equalsIgnoreCase("GALMEVIK")) {
                                try {
                                    StringBuilder stringBuilder = new StringBuilder();
                                    // GALMEVIK and VIMO use historyDetail as the head of the record,
                                    // end with a trailing '#', and carry no transactionId.
                                    stringBuilder.append(historyDetail);
                                    stringBuilder.append("#STATUS#");
                                    stringBuilder.append(bankCustom.getCode());
                                    stringBuilder.append("#");
                                    stringBuilder.append(fee);
                                    stringBuilder.append("#");
                                    stringBuilder.append(discountAmount);
                                    stringBuilder.append("#");
                                    stringBuilder.append(sumAmount);
                                    stringBuilder.append("#");
                                    transactionRecord = stringBuilder.toString();
                                } catch (Exception e) {

                                }
                            } else if (paymentType.equalsIgnoreCase("VIMO")) {
                                try {
                                    StringBuilder stringBuilder = new StringBuilder();
                                    stringBuilder.append(historyDetail);
                                    stringBuilder.append("#STATUS#");
                                    stringBuilder.append(bankCustom.getCode());
                                    stringBuilder.append("#");
                                    // VIMO puts accountId in the slot where GALMEVIK puts fee.
                                    stringBuilder.append(accountId);
                                    stringBuilder.append("#");
                                    stringBuilder.append(discountAmount);
                                    stringBuilder.append("#");
                                    stringBuilder.append(sumAmount);
                                    stringBuilder.append("#");
                                    transactionRecord = stringBuilder.toString();
                                } catch (Exception e) {

                                }
                            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                // The QR tag is split on '#'. Parts 1 to 4 are read with no length
                                // check, so a tag with fewer than five parts throws here. Part 5,
                                // the description, is optional and defaults to empty.
                                String[] splitQrTag = qrContent.qrTag.split("#");
                                String description = "";
                                if (splitQrTag.length > 5) {
                                    description = splitQrTag[5];
                                }
                                // MYTVSELTCARE layout: 55#supplier#QR data#part 1#part 2#part 3#,
                                // then what PaymentHelper.appendFourStrings writes from part 4,
                                // the description and the status marker, then bank
                                // code#fee#discount#sum#transactionId.
                                StringBuilder stringBuilder = PaymentHelper.newBuilderFrom("55#");
                                stringBuilder.append(qrContent.supplierName);
                                stringBuilder.append("#");
                                stringBuilder.append(qrContent.qrData);
                                stringBuilder.append("#");
                                stringBuilder.append(splitQrTag[1]);
                                stringBuilder.append("#");
                                stringBuilder.append(splitQrTag[2]);
                                stringBuilder.append("#");
                                stringBuilder.append(splitQrTag[3]);
                                stringBuilder.append("#");
                                PaymentHelper.appendFourStrings(stringBuilder, splitQrTag[4], "#", description, "##STATUS#");
                                stringBuilder.append(bankCustom.getCode());
                                stringBuilder.append("#");
                                stringBuilder.append(fee);
                                stringBuilder.append("#");
                                stringBuilder.append(discountAmount);
                                stringBuilder.append("#");
                                stringBuilder.append(sumAmount);
                                stringBuilder.append("#");
                                stringBuilder.append(transactionId);
                                transactionRecord = stringBuilder.toString();
                            }
                            // Poll the transaction status every 5 seconds for up to 30 seconds
                            countDownTimer = new CountDownTimer(30000L, 5000L) {

                                // The latest status answer. onFinish reads it to tell a pending
                                // order from a failed one.
                                CheckTransactionStatusResponseV2 statusResponse;
                                // Set once a success is seen, so a failure answer that comes later
                                // does not show the failure dialog.
                                boolean transactionDone = false;
                                // Cards parsed from a BUYCARD success and passed to the success
                                // screen.
                                List<CardDetail> cards = new ArrayList<>();

                                @Override
                                public void onTick(long millisUntilFinished) {

                                    // One check at a time: a tick that comes while the last check is still out
                                    // is skipped.
                                    if (!transactionDone && (checkStatusTask == null || checkStatusTask.getStatus() == AsyncTask.Status.FINISHED)) {

                                        // Keyed by the merchantOrderId that was set from the OTP
                                        // result.
                                        CheckTransactionStatusRequestV2 request = new CheckTransactionStatusRequestV2(merchantOrderId);
                                        // A new task is created on every tick; the response replaces the one from
                                        // the previous check. The check runs in the background and its result is
                                        // handled when it comes, so the screen is not held while the status
                                        // server answers.
                                        checkStatusTask = new CheckTransactionTask(request) {
                                            @Override
                                            public void onPostExecute(String result) {
                                                // A null or empty result parses to null and is
                                                // handled as a failed check.
                                                statusResponse = new Gson().fromJson(result, CheckTransactionStatusResponseV2.class);
                                                Log.e("PAYMENT_DEBUG", "====result: " + (statusResponse == null || statusResponse.getErrorCode() == null ? "" : statusResponse.getErrorCode()));

                                                // Error code "00" only means the status query itself
                                                // succeeded. Any other code, or no reply, ends polling at
                                                // once as a failure, with STATUS replaced by "2".
                                                if (statusResponse != null && statusResponse.getErrorCode() != null && statusResponse.getErrorCode().equalsIgnoreCase("00")) {

                                                    PaymentHelper.appendAndLog(PaymentHelper.newBuilderFrom("====paymentType: "), paymentType, "PAYMENT_DEBUG");

                                                    // Status "2" is taken as paid, and "98" as pending,
                                                    // saved as -2. "0" and "1" keep polling, and any
                                                    // other status is a failure. Example: answers 0, 1
                                                    // and 2 in turn reach the success screen on the
                                                    // third check.
                                                    if (statusResponse.getStatus() != null && statusResponse.getStatus().equals("2")) {

                                                        StringBuilder statusBuilder = PaymentHelper.createBuilderAfterBlank(loadingDialog, "====TransactionStatus==== ");
                                                        PaymentHelper.logTransactionStatus(statusResponse, statusBuilder, "PAYMENT_DEBUG");

                                                        // Marked before the timer is cancelled, so no
                                                        // further tick or late answer treats the order as
                                                        // still open.
                                                        transactionDone = true;
                                                        try {
                                                            // Cancelling stops onFinish from running after a
                                                            // success.
                                                            countDownTimer.cancel();
                                                            if (paymentType.equalsIgnoreCase("BUYCARD")) {
                                                                if (!TextUtils.isEmpty(statusResponse.getResponseData())) {
                                                                    Type listType = new TypeToken<List<CardDetail>>() {
                                                                    }.getType();
                                                                    if (listType != null) {
                                                                        // responseData is read as a JSON list of CardDetail.
                                                                        // The surrounding try means a bad list still reaches
                                                                        // the success screen, only without card details in
                                                                        // the record.
                                                                        cards = new Gson().fromJson(statusResponse.getResponseData(), listType);
                                                                        if (cards != null && cards.size() > 0) {
                                                                            transactionRecord += "#" + cards.get(0).getSerial() + "#" + cards.get(0).getPinCode() + "#" + cards.get(0).getExpiredDate();
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        } catch (Exception e) {

                                                        }
                                                        // The record is saved with status 0 before the
                                                        // success screen opens.
                                                        transactionRecord = transactionRecord.replace("STATUS", "0");
                                                        parseResultValue(transactionRecord);

                                                        // The first amountFormat is the net paid and the last is
                                                        // the gross, e.g. sumAmount 100000 with
                                                        // discountAmount 5000 gives 95000 and 100000. Both
                                                        // are narrowed to int.
                                                        TopupSuccess topupSuccess = new TopupSuccess(
                                                                (int) sumAmount - discountAmount,
                                                                "Tài khoản/Thẻ liên kết",
                                                                "Miễn phí",
                                                                discountAmount,
                                                                transactionId,
                                                                AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                                receivePhone,
                                                                DeviceUtils.getProviderName(supplierValue),
                                                                (int) sumAmount,
                                                                1
                                                        );
                                                        // PaymentSuccessActivity gets the type and the bank
                                                        // code, plus the extras its type needs. A failure
                                                        // while adding extras is swallowed, so the screen
                                                        // still opens.
                                                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                        intent.putExtra("topupSuccess", topupSuccess);
                                                        intent.putExtra("paymentType", paymentType);
                                                        intent.putExtra("bankCode", bankCustom.getCode());
                                                        try {
                                                            if (paymentType.equalsIgnoreCase("WATER")) {
                                                                intent.putExtra("inquirePartnerWaterResponse", electricResponse);
                                                                intent.putExtra("customerId", electricResponse.getPaymentCode());
                                                                if (waterCompany != null) {
                                                                    intent.putExtra("waterCompany", waterCompany);
                                                                }
                                                            } else if (paymentType.equalsIgnoreCase("BILLVNPT") || paymentType.equalsIgnoreCase("GALMEVIK")) {
                                                                if (paymentType.equalsIgnoreCase("GALMEVIK")) {
                                                                    intent.putExtra("historyDetail", historyDetail);
                                                                }
                                                                intent.putExtra("serviceType", serviceType);
                                                                intent.putExtra("provinceId", provinceId);
                                                                intent.putExtra("inquireResponse", inquireResponse);
                                                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                                            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                                                intent.putExtra("inquirePartnerElectricResponse", electricResponse);
                                                                intent.putExtra("qrContent", qrContent);
                                                            } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                                                                intent.putExtra("inquirePartnerElectricResponse", electricResponse);
                                                                intent.putExtra("customerId", electricResponse.getPaymentCode());
                                                            } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                                                intent.putExtra("inquirePartnerElectricResponse", electricResponse);
                                                                intent.putExtra("customerId", electricResponse.getPaymentCode());
                                                            } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
                                                                // The DALLENOR success data is parsed from the same
                                                                // responseData field that BUYCARD reads as a card
                                                                // list.
                                                                DallenorPaymentSuccess dallenorSuccess = new Gson().fromJson(statusResponse.getResponseData(), DallenorPaymentSuccess.class);
                                                                intent.putExtra("dallenor", dallenorData);
                                                                intent.putExtra("dallenorSuccess", dallenorSuccess);
                                                            } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                                                                Bundle bundle = new Bundle();
                                                                bundle.putSerializable("listCards", (Serializable) cards);
                                                                intent.putExtra("BUNDLE", bundle);
                                                            } else if (paymentType.equalsIgnoreCase("VIMO")) {
                                                                intent.putExtra("historyDetail", historyDetail);
                                                                intent.putExtra("dataSeachTrain", trainSearchData);
                                                            } else if (paymentType.equalsIgnoreCase("MYTV")) {
                                                                intent.putExtra("provinceId", provinceId);
                                                                intent.putExtra("serviceType", serviceType);
                                                                intent.putExtra("inquireResponse", inquireResponse);
                                                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                                                intent.putExtra("mytvnetIntent", myTvNetIntent);
                                                            }

                                                        } catch (Exception e) {

                                                        }
                                                        // The new-task and clear-task flags replace the
                                                        // whole back stack, so Back does not return to
                                                        // checkout.
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        startActivity(intent);
                                                    } else if (statusResponse.getStatus() != null && statusResponse.getStatus().equals("98")) {
                                                        // A "98" answer stops polling, saves status -2 and
                                                        // hides the loading dialog. It shows no dialog and
                                                        // does not navigate.
                                                        loadingDialog.hideLoading();
                                                        countDownTimer.cancel();
                                                        transactionRecord = transactionRecord.replace("STATUS", "-2");
                                                        parseResultValue(transactionRecord);
                                                    } else if (statusResponse.getStatus() != null && !statusResponse.getStatus().equals("0") && !statusResponse.getStatus().equals("1")) {
                                                        loadingDialog.hideLoading();
                                                        countDownTimer.cancel();
                                                        // Saved with status 2. The dialog's button then
                                                        // finishes the activity.
                                                        transactionRecord = transactionRecord.replace("STATUS", "2");
                                                        parseResultValue(transactionRecord);
                                                        alertDialog.setMessage("Giao dịch không thành công");
                                                        alertDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, new ActionCallback() {
                                                            @Override
                                                            public void onAction() {
                                                                getActivity().finish();
                                                            }
                                                        }));
                                                        alertDialog.show();
                                                    }
                                                } else {
                                                    // No answer, or an error code on the query itself,
                                                    // also stops polling at once.
                                                    countDownTimer.cancel();
                                                    try {
                                                        transactionRecord = transactionRecord.replace("STATUS", "2");
                                                        parseResultValue(transactionRecord);
                                                    } catch (Exception e) {

                                                    }
                                                    loadingDialog.hideLoading();
                                                    // Prevents a failure dialog when a success has
                                                    // already been handled.
                                                    if (!transactionDone) {
                                                        alertDialog.setMessage("Giao dịch không thành công");
                                                        alertDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, new ActionCallback() {
                                                            @Override
                                                            public void onAction() {
                                                                getActivity().finish();
                                                            }
                                                        }));
                                                        alertDialog.show();
                                                    }
                                                }
                                            }
                                        };
                                        checkStatusTask.execute(new String[0]);
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    // Runs only when the 30 seconds pass without any check
                                    // cancelling the timer, that is, when every answer was "0" or
                                    // "1" or the last check was still out. It hides the loading
                                    // dialog, picks a dialog, shows it and then saves the record.
                                    if (loadingDialog != null) {
                                        loadingDialog.hideLoading();
                                    }
                                    BaseDialog baseDialog;
                                    // This reads statusResponse from the last check that answered;
                                    // no answer yet counts as failed.
                                    if (statusResponse != null && statusResponse.getStatus() != null && statusResponse.getStatus().equals("1")) {
                                        //Giao dich dang duoc cho xu ly
                                        transactionRecord = transactionRecord.replace("STATUS", "-2");
                                        // A final status of "1" counts as pending. The record is
                                        // saved as -2, and the hotline dialog offers a way home or
                                        // a call.
                                        baseDialog = contactDialog;
                                        contactDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                    } else {

                                        // Any other final state, including no answer at all, is
                                        // saved as failed with status 2.
                                        transactionRecord = transactionRecord.replace("STATUS", "2");
                                        //Giao dich that bai
                                        baseDialog = alertDialog;
                                        if (alertDialog.actionButton != null) {
                                            alertDialog.actionButton.setText("Bỏ qua");
                                            alertDialog.actionButton.setVisibility(View.VISIBLE);
                                        }
                                        alertDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                                        baseDialog.setMessage("Giao dịch không thành công");
                                        alertDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                getActivity().finish();
                                            }
                                        }));
                                    }
                                    // The dialog is shown before the record is saved. A failure
                                    // while saving is only logged.
                                    baseDialog.show();

                                    try {
                                        parseResultValue(transactionRecord);
                                    } catch (Exception e) {
                                        PaymentHelper.logExceptionByCode(e, PaymentHelper.newBuilderFrom("exception = "), TAG, Log.DEBUG);
                                    }
                                }
                            }.start();
                        } else {
                            // Non-CONNECTED channels continue in a web fragment with the bundle
                            // built above. commitAllowingStateLoss lets the commit go through even
                            // if the activity state is already saved, which can happen around
                            // onActivityResult; a plain commit would throw in that case.
                            PaymentWebFragment fragment = new PaymentWebFragment();
                            fragment.setArguments(bundle);
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.replace(com.brivinia.soft.vn.smartdealer.R.id.fragment, fragment, null);
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                    }
                }
            }
        }
    }
	public GiftCardSheet giftCardSheet;
	public TextView providerCodeText;

	public TextView serviceText;
	public View promotionView;
	public TextView myMobileNumberText;

	public CreateTransactionTask2 walletTask;
	public BackgroundTask backgroundTask;

	/**
	 * Static accessors over the fields. Each one returns or sets a single field with no checks.
	 */
	public static WalletBankCustom getWalletBankCustom(PaymentFragment paymentFragment) {
		return paymentFragment.bankCustom;
	}

	public static ConfirmTask getPaymentTask(PaymentFragment paymentFragment) {
		return paymentFragment.createTransactionTask;
	}

	public static ConfirmTask setPaymentTask(PaymentFragment paymentFragment, ConfirmTask createTransactionTask) {
		paymentFragment.createTransactionTask = createTransactionTask;
		return createTransactionTask;
	}

	public static CreateTransactionTask2 getWalletTask(PaymentFragment paymentFragment) {
		return paymentFragment.walletTask;
	}

	public static CreateTransactionTask2 setWalletTask(PaymentFragment paymentFragment, CreateTransactionTask2 task) {
		paymentFragment.walletTask = task;
		return task;
	}

	public static String getPaymentType(PaymentFragment paymentFragment) {
		return paymentFragment.paymentType;
	}

	public static String getCardValue(PaymentFragment paymentFragment) {
		return paymentFragment.cardValue;
	}

	public static String getReceivePhone(PaymentFragment paymentFragment) {
		return paymentFragment.receivePhone;
	}

	public static String getServiceType(PaymentFragment paymentFragment) {
		return paymentFragment.serviceType;
	}

	public static String getSupplierValue(PaymentFragment paymentFragment) {
		return paymentFragment.supplierValue;
	}

	public static String getBillingInquireResponse(PaymentFragment paymentFragment) {
		return paymentFragment.billingInquireResponse;
	}

	public static String getProvinceId(PaymentFragment paymentFragment) {
		return paymentFragment.provinceId;
	}

	public static InquirePartnerResponse getInquirePartnerResponse(PaymentFragment paymentFragment) {
		return paymentFragment.inquirePartnerResponse;
	}

	public static MyTvNetIntent getMyTvNetIntent(PaymentFragment paymentFragment) {
		return paymentFragment.myTvNetIntent;
	}

	public static InquirePartnerElectricResponse getElectricResponse(PaymentFragment paymentFragment) {
		return paymentFragment.electricResponse;
	}

	public static DallenorData getDallenorData(PaymentFragment paymentFragment) {
		return paymentFragment.dallenorData;
	}

	public static SearchTrain getSearchTrain(PaymentFragment paymentFragment) {
		return paymentFragment.searchTrain;
	}

	public static String getPaymentSelected(PaymentFragment paymentFragment) {
		return paymentFragment.paymentSelected;
	}

	public static SessionManager getCacheManager(PaymentFragment paymentFragment) {
		return paymentFragment.cacheManager;
	}

	public static int getFee(PaymentFragment paymentFragment) {
		return paymentFragment.fee;
	}

	public static List<GiftCard> getSelectedGiftCards(PaymentFragment paymentFragment) {
		return paymentFragment.selectedGiftCards;
	}

	public static String getCardNumber(PaymentFragment paymentFragment) {
		return paymentFragment.cardNumber;
	}

	/**
	 * Stores the value and returns the same value, so calls can be chained.
	 */
	public static String setCardNumber(PaymentFragment paymentFragment, String cardNumber) {
		paymentFragment.cardNumber = cardNumber;
		return cardNumber;
	}

	// Appends the value to cardNumber and returns the new value
	public static String appendPromotionCode(PaymentFragment paymentFragment, Object value) {
		StringBuilder builder = new StringBuilder();
		paymentFragment.cardNumber = PaymentHelper.appendObject(builder, paymentFragment.cardNumber, value);
		return paymentFragment.cardNumber;
	}

	public static CreateTransactionResponse getTransactionResponse(PaymentFragment paymentFragment) {
		return paymentFragment.transactionResponse;
	}

	public static String getAccessToken(PaymentFragment paymentFragment) {
		return paymentFragment.accessToken;
	}

	public static String getCustomerAddress(PaymentFragment paymentFragment) {
		return paymentFragment.customerAddress;
	}

	public static String getTransactionId(PaymentFragment paymentFragment) {
		return paymentFragment.transactionId;
	}

	public static String getSupplierName(PaymentFragment paymentFragment) {
		return paymentFragment.supplierName;
	}

	public static String getHistoryDetail(PaymentFragment paymentFragment) {
		return paymentFragment.historyDetail;
	}

	public static WaterCompany getWaterCompany(PaymentFragment paymentFragment) {
		return paymentFragment.waterCompany;
	}

	public static int getDiscountTotal(PaymentFragment paymentFragment) {
		return paymentFragment.discountTotal;
	}

	public static InquireResponse getInquireResponse(PaymentFragment paymentFragment) {
		return paymentFragment.inquireResponse;
	}

	public static QrContent getQrContent(PaymentFragment paymentFragment) {
		return paymentFragment.qrContent;
	}

	public static String getTrainSearchData(PaymentFragment paymentFragment) {
		return paymentFragment.trainSearchData;
	}

	public static String getBankConnectType(PaymentFragment paymentFragment) {
		return paymentFragment.bankConnectType;
	}

	public static String getMerchantOrderId(PaymentFragment paymentFragment) {
		return paymentFragment.merchantOrderId;
	}

	public static String getBankCode(PaymentFragment paymentFragment) {
		return paymentFragment.bankCode;
	}

	public static InitResponse getInitResponse(PaymentFragment paymentFragment) {
		return paymentFragment.initResponse;
	}

	public static int getDiscountAmount(PaymentFragment paymentFragment) {
		return paymentFragment.discountAmount;
	}

	public static Student getStudent(PaymentFragment paymentFragment) {
		return paymentFragment.student;
	}

	public static BillDetail getBillDetail(PaymentFragment paymentFragment) {
		return paymentFragment.billDetail;
	}

	public static CreateTransactionRequest getTransactionRequest(PaymentFragment paymentFragment) {
		return paymentFragment.transactionRequest;
	}

	public static long getSelectedIndex(PaymentFragment paymentFragment) {
		return paymentFragment.selectedIndex;
	}

	public static String getAccountId(PaymentFragment paymentFragment) {
		return paymentFragment.accountId;
	}
	/**
	 * Returns customerAddress, which holds the device descriptor built in onCreate.
	 */
	public static String getSerialNumber(PaymentFragment paymentFragment) { return paymentFragment.customerAddress; }
	/**
	 * Returns bankName as stored, which holds the session id number.
	 */
	public static String formatBankName(PaymentFragment paymentFragment) { return paymentFragment.bankName; }
	public static InquirePartnerElectricResponse getInquirePartnerElectricResponse(PaymentFragment paymentFragment) { return paymentFragment.electricResponse; }
	public static SearchTrain getVimoBooking(PaymentFragment paymentFragment) { return paymentFragment.searchTrain; }
	public static SessionManager getWalletManager(PaymentFragment paymentFragment) { return paymentFragment.cacheManager; }
	/**
	 * Returns discountTotal, the sum of the applied gift cards.
	 */
	public static int getPaidAmount(PaymentFragment paymentFragment) { return paymentFragment.discountTotal; }
	public static MyTvNetIntent getMytvNetIntent(PaymentFragment paymentFragment) { return paymentFragment.myTvNetIntent; }
	/**
	 * Same effect as setCardNumber, but returns nothing.
	 */
	public static void setPromotionCode(PaymentFragment paymentFragment, String cardNumber) { paymentFragment.cardNumber = cardNumber; }
	/**
	 * Returns bankConnectType as read from the arguments.
	 */
	public static String getConnectionStatus(PaymentFragment paymentFragment) { return paymentFragment.bankConnectType; }
	/**
	 * Returns transactionId.
	 */
	public static String getSelectedIndexId(PaymentFragment paymentFragment) { return paymentFragment.transactionId; }
	/**
	 * Returns the raw train search JSON.
	 */
	public static String getDataSearchTrain(PaymentFragment paymentFragment) { return paymentFragment.trainSearchData; }
	/**
	 * Returns requestIndex.
	 */
	public static int getRetryCount(PaymentFragment paymentFragment) { return paymentFragment.requestIndex; }
	/**
	 * Returns accountId, the session user id.
	 */
	public static String getAmountInput(PaymentFragment paymentFragment) { return paymentFragment.accountId; }

	/**
	 * Inserts the record through TransactionDbHelper and returns the id that the helper gives
	 * back; that id is also logged. It uses getActivity() as the context, so it needs an attached
	 * activity.
	 */
	public long saveTransaction(String authData) {
		TransactionDbHelper transactionDbHelper = new TransactionDbHelper(getActivity());
		long id = transactionDbHelper.insertTransaction(authData);
		PaymentHelper.logLongConcat("===========: ", id, "devtag");
		return id;
	}
	// Stores the result line, its STATUS token already set.
	public void parseResultValue(String data) { saveTransaction(data); }

	// A transaction handed in (or a VISATOKEN payment) is not created again; its details are shown.
	public void handleExistingTransaction() { updatePaymentView(); }
    /**
     * Container for the summary rows, bound in onCreateView.
     */
    public LinearLayout containerLayout;

    // Rebuilds the summary rows of the current payment type in the container layout.
    public final void renderSummary()
    {
        // Old rows are cleared so that repeated calls, one per updatePaymentView, do not stack
        // duplicate rows.
        if (containerLayout.getChildCount() > 0)
            containerLayout.removeAllViews();

        // The outer try swallows any failure. Rows added before the failure stay, and the rest are
        // missing.
        try {
            if (paymentType.equalsIgnoreCase("TOPUP")) {
                containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Dịch vụ", "Nạp tiền điện thoại", R.color.colorTextPrimary, fontTypeface));
                containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Nhà mạng", supplierName, R.color.colorTextPrimary, fontTypeface));
                containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số điện thoại", receivePhone, R.color.colorTextPrimary, fontTypeface));
                long poslead = 0;
                // The TOPUP face value shows sumAmount plus fee. For example, sumAmount 100000
                // with fee 2000 shows 102,000đ, while the original-amount row below shows
                // 100,000đ.
                String amountstr = amountFormat.format(sumAmount + fee) + "đ";
                containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Mệnh giá", amountstr, R.color.colorTextPrimary, fontTypeface));
                // A transparent spacer, 50 raw pixels high, separates the details from the amount
                // rows.
                View mView = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        50);
                mView.setLayoutParams(params);
                mView.setBackgroundColor(getResources().getColor(R.color.transparent));
                containerLayout.addView(mView);
                poslead = sumAmount;
                String startStr = amountFormat.format(poslead) + "đ";
                containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số tiền ban đầu", startStr, R.color.colorTextPrimary, fontTypeface));
                long disprice = discountAmount;
                String discount = amountFormat.format(disprice) + "đ";
                containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Chiết khấu", discount, R.color.colorBlue, fontTypeface));
                // The fee row shows the free label in green unless fee is positive; then it shows
                // the formatted fee in the primary color.
                String feeDisplay = "Miễn phí";
                int resid = R.color.green;
                if (fee > 0) {
                    long feeamount = fee;
                    feeDisplay = amountFormat.format(feeamount) + "đ";
                    resid = R.color.colorTextPrimary;
                }

                containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Phí giao dịch", feeDisplay, resid, fontTypeface));

            } else {

                if (paymentType.equalsIgnoreCase("BUYCARD")) {
                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Dịch vụ", "Mua mã thẻ di động", R.color.colorTextPrimary, fontTypeface));
                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Nhà mạng", supplierName, R.color.colorTextPrimary, fontTypeface));
                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số điện thoại nhận mã thẻ", receivePhone, R.color.colorTextPrimary, fontTypeface));
                    String amountstr = "Mệnh giá";
                    // BUYCARD also adds fee to sumAmount for its face value.
                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), amountstr, amountFormat.format(sumAmount + fee) + "đ", R.color.colorTextPrimary, fontTypeface));
                    View mView = new View(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            50);
                    mView.setLayoutParams(params);
                    mView.setBackgroundColor(getResources().getColor(R.color.transparent));
                    containerLayout.addView(mView);
                    long poslead = sumAmount;
                    String startStr = amountFormat.format(poslead) + "đ";
                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số tiền ban đầu", startStr, R.color.colorTextPrimary, fontTypeface));
                    long disprice = discountAmount;
                    String discount = amountFormat.format(disprice) + "đ";

                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Chiết khấu", discount, R.color.colorBlue, fontTypeface));

                    String feeDisplay = "Miễn phí";
                    int resid = R.color.green;
                    if (fee > 0) {
                        long feeamount = fee;
                        feeDisplay = amountFormat.format(feeamount) + "đ";
                        resid = R.color.colorTextPrimary;
                    }

                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Phí giao dịch", feeDisplay, resid, fontTypeface));

                } else if (paymentType.equalsIgnoreCase("MYTV")) {
                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Dịch vụ", "Truyền hình MyTV Net", R.color.colorTextPrimary, fontTypeface));
                    // MYTV needs myTvNetIntent, and its price must be numeric because it is parsed
                    // as a long. With a null intent, the outer try leaves only the service row.
                    String provider = myTvNetIntent.getMemberKey();
                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Tên tài khoản", provider, R.color.colorTextPrimary, fontTypeface));
                    String phonenumber = myTvNetIntent.getProductName();
                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Gói dịch vụ", phonenumber, R.color.colorTextPrimary, fontTypeface));
                    String amountstr = amountFormat.format(Long.parseLong(myTvNetIntent.getPrice())) + "đ";
                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Mức giá", amountstr, R.color.colorTextPrimary, fontTypeface));
                    // The day count is put into the mytv_package_day string resource with
                    // String.format.
                    String days = String.format(getResources().getString(R.string.mytv_package_day), myTvNetIntent.getDayOfUse());
                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Thời hạn", days, R.color.colorTextPrimary, fontTypeface));
                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Ngày hết hạn", myTvNetIntent.getExpiredDate(), R.color.colorTextPrimary, fontTypeface));
                    View mView = new View(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            50);
                    mView.setLayoutParams(params);
                    mView.setBackgroundColor(getResources().getColor(R.color.transparent));
                    containerLayout.addView(mView);
                    long poslead = sumAmount;
                    String startStr = amountFormat.format(poslead) + "đ";
                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số tiền ban đầu", startStr, R.color.colorTextPrimary, fontTypeface));
                    long disprice = discountAmount;
                    String discount = amountFormat.format(disprice) + "đ";
                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Chiết khấu", discount, R.color.colorBlue, fontTypeface));

                    String feeDisplay = "Miễn phí";
                    int resid = R.color.green;
                    if (fee > 0) {
                        long feeamount = fee;
                        feeDisplay = amountFormat.format(feeamount) + "đ";
                        resid = R.color.colorTextPrimary;
                    }

                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Phí giao dịch", feeDisplay, resid, fontTypeface));
                } else if (paymentType.equalsIgnoreCase("GALMEVIK")) {
                    // The history line is split on '#'. Part 1 replaces receivePhone and is shown
                    // as the student code; part 7 is the period. With fewer than eight parts,
                    // receivePhone is still replaced but the period stays empty.
                    String periodStr = "";
                    try {
                        if (historyDetail.contains("#")) {
                            String[] parmsx = historyDetail.split("#");
                            receivePhone = parmsx[1];
                            periodStr = parmsx[7];
                        }
                    } catch (Exception e) {
                    }

                    try {
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Dịch vụ", "Thanh toán học phí", R.color.colorTextPrimary, fontTypeface));
                        // student must be set. Its info part may be null, which gives empty school
                        // and student names.
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Tên trường", student.hoc_sinh_info != null ? student.hoc_sinh_info.ten_truong : "", R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Mã học sinh", receivePhone, R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Tên học sinh", student.hoc_sinh_info != null ? student.hoc_sinh_info.ten_hoc_sinh : "", R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Kỳ cước", periodStr, R.color.colorTextPrimary, fontTypeface));

                        View mView = new View(getContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                50);
                        mView.setLayoutParams(params);
                        mView.setBackgroundColor(getResources().getColor(R.color.transparent));
                        containerLayout.addView(mView);

                        long poslead = sumAmount;
                        String startStr = amountFormat.format(poslead) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số tiền ban đầu", startStr, R.color.colorTextPrimary, fontTypeface));
                        long disprice = discountAmount;
                        String discount = amountFormat.format(disprice) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Chiết khấu", discount, R.color.colorBlue, fontTypeface));

                        String feeDisplay = "Miễn phí";
                        int resid = R.color.green;
                        if (fee > 0) {
                            long feeamount = fee;
                            feeDisplay = amountFormat.format(feeamount) + "đ";
                            resid = R.color.colorTextPrimary;
                        }

                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Phí giao dịch", feeDisplay, resid, fontTypeface));

                    } catch (Exception e) {

                    }
                } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                    try {
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Dịch vụ", "Thanh toán tiền điện", R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Nhà cung cấp", "EVN", R.color.colorTextPrimary, fontTypeface));
                        // If electricResponse is null, only the service and provider rows remain.
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Mã khách hàng", electricResponse.getPaymentCode(), R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Tên khách hàng", electricResponse.getNameCustomer(), R.color.colorTextPrimary, fontTypeface));

                        View mView = new View(getContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                50);
                        mView.setLayoutParams(params);
                        mView.setBackgroundColor(getResources().getColor(R.color.transparent));

                        containerLayout.addView(mView);

                        long poslead = sumAmount;
                        String startStr = amountFormat.format(poslead) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số tiền ban đầu", startStr, R.color.colorTextPrimary, fontTypeface));
                        long disprice = discountAmount;
                        String discount = amountFormat.format(disprice) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Chiết khấu", discount, R.color.colorBlue, fontTypeface));

                        String feeDisplay = "Miễn phí";
                        int resid = R.color.green;
                        if (fee > 0) {
                            long feeamount = fee;
                            feeDisplay = amountFormat.format(feeamount) + "đ";
                            resid = R.color.colorTextPrimary;
                        }

                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Phí giao dịch", feeDisplay, resid, fontTypeface));
                    } catch (Exception e) {

                    }
                } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                    try {
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Dịch vụ", "Thanh toán tiền điện", R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Nhà cung cấp", "EVN", R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Mã khách hàng", electricResponse.getPaymentCode(), R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Tên khách hàng", electricResponse.getNameCustomer(), R.color.colorTextPrimary, fontTypeface));

                        // Each period becomes "Tháng N", or the service-fee label for "Others",
                        // and they are joined by ", ". For example, periods 5 and Others give
                        // "Tháng 5, Phí dịch vụ điện". An empty or null list leaves the builder
                        // empty; substring then throws, and the rows after it are not added.
                        StringBuilder billBuilder = new StringBuilder();

                        if (electricResponse.getBillDetails() != null && !electricResponse.getBillDetails().isEmpty()) {

                            for (int i = 0; i < electricResponse.getBillDetails().size(); i++) {
                                BillDetail bt = electricResponse.getBillDetails().get(i);
                                if (i > 0) {
                                    billBuilder.append(" ");
                                }
                                // A null period month throws here and ends the section.
                                billBuilder.append(bt.getPeriodMonth().equalsIgnoreCase("Others") ? "Phí dịch vụ điện" : "Tháng " + bt.getPeriodMonth());
                                billBuilder.append(",");
                            }
                        }
                        String billPeriodRow = billBuilder.substring(0, billBuilder.length() - 1);
                        // Only this row uses the reversed row helper.
                        containerLayout.addView(DeviceUtils.createSplitRowReversed(getContext(), "Kỳ cước", billPeriodRow, R.color.colorTextPrimary, fontTypeface));

                        View mView = new View(getContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                50);
                        mView.setLayoutParams(params);
                        mView.setBackgroundColor(getResources().getColor(R.color.transparent));

                        containerLayout.addView(mView);

                        long poslead = sumAmount;
                        String startStr = amountFormat.format(poslead) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số tiền ban đầu", startStr, R.color.colorTextPrimary, fontTypeface));
                        long disprice = discountAmount;
                        String discount = amountFormat.format(disprice) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Chiết khấu", discount, R.color.colorBlue, fontTypeface));

                        String feeDisplay = "Miễn phí";
                        int resid = R.color.green;
                        if (fee > 0) {
                            long feeamount = fee;
                            feeDisplay = amountFormat.format(feeamount) + "đ";
                            resid = R.color.colorTextPrimary;
                        } else {
                            feeDisplay = "Miễn phí";
                            resid = R.color.green;
                        }

                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Phí giao dịch", feeDisplay, resid, fontTypeface));
                    } catch (Exception e) {

                    }
                } else if (paymentType.equalsIgnoreCase("WATER")) {
                    try {
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Dịch vụ", "Thanh toán tiền nước", R.color.colorTextPrimary, fontTypeface));
                        // Same lookup as in onCreateView, so waterCompany is usually already set
                        // by the time this runs.
                        if (waterCompany == null) {
                            for (WaterCompany water : ApiConstants.waterCompanies) {
                                if (water.getCompanyCode().equalsIgnoreCase(electricResponse.getServiceProviderCode())) {
                                    waterCompany = water;
                                    break;
                                }
                            }
                        }
                        // With no company found, the provider row is left empty.
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Nhà cung cấp", waterCompany != null ? waterCompany.getCompanyName() : "", R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Mã khách hàng", electricResponse.getPaymentCode(), R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Tên khách hàng", electricResponse.getNameCustomer(), R.color.colorTextPrimary, fontTypeface));

                        // Company type "2" lists every bill period, one per line. Otherwise a
                        // single period comes from billDetail. If neither applies, no period row is
                        // shown. Each period row is preceded by its own spacer, so two spacers sit
                        // back to back before the amounts.
                        if (waterCompany != null && waterCompany.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                            StringBuilder stringBuilder = new StringBuilder();

                            if (electricResponse.getBillDetails() != null) {
                                for (int i = 0; i < electricResponse.getBillDetails().size(); i++) {
                                    BillDetail bt = electricResponse.getBillDetails().get(i);
                                    String per = "Tháng " + bt.getPeriodMonth();
                                    stringBuilder.append(per);

                                    if (i < (electricResponse.getBillDetails().size() - 1)){
                                        stringBuilder.append("\n");
                                    }
                                }
                            }

                            View mView = new View(getContext());
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    50);
                            mView.setLayoutParams(params);
                            mView.setBackgroundColor(getResources().getColor(R.color.transparent));
                            containerLayout.addView(mView);

                            containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Kỳ cước", stringBuilder.toString(), R.color.colorTextPrimary, fontTypeface));
                        } else if (billDetail != null) {
                            View mView = new View(getContext());
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    50);
                            mView.setLayoutParams(params);
                            mView.setBackgroundColor(getResources().getColor(R.color.transparent));
                            containerLayout.addView(mView);

                            // This path shows only the single period from billDetail, without
                            // checking electricResponse's bill list.
                            containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Kỳ cước", "Tháng " + billDetail.getPeriodMonth(), R.color.colorTextPrimary, fontTypeface));
                        }

                        View mView = new View(getContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                50);
                        mView.setLayoutParams(params);
                        mView.setBackgroundColor(getResources().getColor(R.color.transparent));
                        containerLayout.addView(mView);

                        long poslead = sumAmount;
                        String startStr = amountFormat.format(poslead) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số tiền ban đầu", startStr, R.color.colorTextPrimary, fontTypeface));
                        long disprice = discountAmount;
                        String discount = amountFormat.format(disprice) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Chiết khấu", discount, R.color.colorBlue, fontTypeface));

                        String feeDisplay = "Miễn phí";
                        int resid = R.color.green;
                        if (fee > 0) {
                            long feeamount = fee;
                            feeDisplay = amountFormat.format(feeamount) + "đ";
                            resid = R.color.colorTextPrimary;
                        }

                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Phí giao dịch", feeDisplay, resid, fontTypeface));
                    } catch (Exception e) {

                    }

                } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                    try {
                        // These rows read billTitle, providerName and customerId set in
                        // onCreateView. inquireResponse must be set, or the rows stop after the
                        // payment code.
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Dịch vụ", billTitle, R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Nhà cung cấp", providerName, R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Mã thanh toán", customerId, R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Mã khách hàng", inquireResponse.getCustomerName(), R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Cước viễn thông", amountFormat.format(sumAmount) + "đ", R.color.colorTextPrimary, fontTypeface));

                        View mView = new View(getContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                50);
                        mView.setLayoutParams(params);
                        mView.setBackgroundColor(getResources().getColor(R.color.transparent));
                        containerLayout.addView(mView);

                        long poslead = sumAmount;
                        String startStr = amountFormat.format(poslead) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số tiền ban đầu", startStr, R.color.colorTextPrimary, fontTypeface));
                        long disprice = discountAmount;
                        String discount = amountFormat.format(disprice) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Chiết khấu", discount, R.color.colorBlue, fontTypeface));

                        String feeDisplay = "Miễn phí";
                        int resid = R.color.green;
                        if (fee > 0) {
                            long feeamount = fee;
                            feeDisplay = amountFormat.format(feeamount) + "đ";
                            resid = R.color.colorTextPrimary;
                        } else {
                            feeDisplay = "Miễn phí";
                            resid = R.color.green;
                        }

                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Phí giao dịch", feeDisplay, resid, fontTypeface));

                    } catch (Exception e) {

                    }
                } else if (paymentType.equalsIgnoreCase("PVI")) {
                    try {
                        // feeType 1 shows the fee as it is, and any other type adds a per-person
                        // suffix. Both parse feeAmount as a long, so a null or non-numeric value
                        // drops every PVI row.
                        String feeAmountStr = "";
                        String numberIdLabel = "";
                        String numberId = "";
                        String title = "";
                        if (feeType == 1) {
                            Long s = Long.valueOf(feeAmount);
                            feeAmountStr = amountFormat.format(s) + "đ";
                            numberIdLabel = getString(R.string.person_pvi_title);
                            // The count leaves out entry 0, so three persons show 2.
                            numberId = String.valueOf(itemList.size() - 1);
                            title ="BH Tai nạn cá nhân";
                        } else {
                            Long s = Long.valueOf(feeAmount);
                            feeAmountStr = amountFormat.format(s) + "đ" + "/ người";
                            numberIdLabel = getString(R.string.accident_pvi_title);
                            numberId = String.valueOf(itemList.size() - 1);
                            title ="BH Nội trú nằm viện";
                        }
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Nhà cung cấp", "Bảo hiểm PVI", R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Dịch vụ", title, R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), getString(R.string.package_pvi), feeAmountStr, R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), getString(R.string.fee_number), amountFormat.format(sumAmount) + "đ", R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), numberIdLabel, numberId, R.color.colorTextPrimary, fontTypeface));

                        View mView = new View(getContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                50);
                        mView.setLayoutParams(params);
                        mView.setBackgroundColor(getResources().getColor(R.color.transparent));

                        containerLayout.addView(mView);

                        long poslead = sumAmount;
                        String startStr = amountFormat.format(poslead) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số tiền ban đầu", startStr, R.color.colorTextPrimary, fontTypeface));
                        long disprice = discountAmount;
                        String discount = amountFormat.format(disprice) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Chiết khấu", discount, R.color.colorBlue, fontTypeface));

                        String feeDisplay = "Miễn phí";
                        int resid = R.color.green;
                        if (fee > 0) {
                            long feeamount = fee;
                            feeDisplay = amountFormat.format(feeamount) + "đ";
                            resid = R.color.colorTextPrimary;
                        } else {
                            feeDisplay = "Miễn phí";
                            resid = R.color.green;
                        }

                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Phí giao dịch", feeDisplay, resid, fontTypeface));
                    } catch (Exception e) {

                    }
                } else if (paymentType.equalsIgnoreCase("QRCODE")) {
                    try {
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Tính năng", "Qr Code", R.color.colorTextPrimary, fontTypeface));
                        // With no qrContent, only the feature row and the amount rows are shown.
                        if (qrContent != null) {
                            // Product 6206 also relabels amountLabel, which lives outside
                            // containerLayout, so removeAllViews does not undo it.
                            if ("6206".equals(qrContent.getProductCode())){
                                amountLabel.setText(getResources().getString(R.string.text_real_amount));
                                if (checkQrCodeResponse!=null){
                                    // The total must be numeric, since it is parsed as a long.
                                    long totalAmount = Long.parseLong(checkQrCodeResponse.getTotalAmount());
                                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số tiền cần thanh toán", amountFormat.format(totalAmount) + "đ", R.color.colorTextPrimary, fontTypeface));
                                }
                                containerLayout.addView(DeviceUtils.createSplitRow(getContext(), getResources().getString(R.string.text_supplier1), qrContent.getSupplierName(), R.color.colorTextPrimary, fontTypeface));
                                containerLayout.addView(DeviceUtils.createSplitRow(getContext(), getResources().getString(R.string.text_service), qrContent.getServiceName(), R.color.colorTextPrimary, fontTypeface));
                                containerLayout.addView(DeviceUtils.createSplitRow(getContext(), getResources().getString(R.string.text_customer_id), qrContent.getCustomerId(), R.color.colorTextPrimary, fontTypeface));
                                // Service type "12" with bill detail text adds a date row.
                                // getServiceType must not be null here.
                                if (qrContent.getServiceType().equals("12") && !TextUtils.isEmpty(qrContent.getBillDetail())){
                                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), getResources().getString(R.string.text_water_date), qrContent.getBillDetail(), R.color.colorTextPrimary, fontTypeface));
                                }
                                if (qrRequest != null && qrRequest.getItem() != null && qrRequest.getItem().size() > 0 && qrRequest.getItem().get(0) != null) {
                                    String notes = "";
                                    if (qrRequest.getItem().get(0).getNote() != null)
                                        notes = qrRequest.getItem().get(0).getNote();
                                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Ghi chú", notes, R.color.colorTextPrimary, fontTypeface));
                                }
                            }
                            else if (qrContent.getProductCode() != null && (qrContent.getProductCode() == null || qrContent.getProductCode().equalsIgnoreCase("6205") || qrContent.getProductCode().equalsIgnoreCase("6206"))) {
                                if (qrContent.getProductCode().equals("6205") && qrContent.getBillType().equals("01")){
                                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Thanh toán cho", qrContent.getSupplierName(), R.color.colorTextPrimary, fontTypeface));
                                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Điểm bán", qrContent.getServiceName(), R.color.colorTextPrimary, fontTypeface));
                                    if (!TextUtils.isEmpty(qrContent.getBillNumber())) {
                                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số hóa đơn", qrContent.getBillNumber(), R.color.colorTextPrimary, fontTypeface));
                                    }
                                    String billDate = qrContent.getBillDate();
                                    try {
                                        // The bill date is parsed as yyMMddHHmm and reformatted.
                                        // If parsing fails, the date row is left out.
                                        billDate = AppUtils.formatDateMinutes(AppUtils.toTimestamp(AppUtils.parseDate(billDate, "yyMMddHHmm")));
                                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), getString(R.string.qr_date_bill), billDate, R.color.colorTextPrimary, fontTypeface));
                                    } catch (Exception e) {

                                    }
                                }
                            } else {
                                // Any other product code shows the supplier, service and place
                                // code. The bill number row is skipped for service type "11" and
                                // when the number is empty.
                                containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Thanh toán cho", qrContent.getSupplierName(), R.color.colorTextPrimary, fontTypeface));
                                containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Điểm bán", qrContent.getServiceName(), R.color.colorTextPrimary, fontTypeface));
                                containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Mã điểm bán", qrContent.getPlaceCode(), R.color.colorTextPrimary, fontTypeface));
                                if (qrContent.getServiceType() != null && !qrContent.getServiceType().equals("11")) {
                                    if (!TextUtils.isEmpty(qrContent.getBillNumber())) {
                                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số hóa đơn", qrContent.getBillNumber(), R.color.colorTextPrimary, fontTypeface));
                                    }
                                }
                                if (qrRequest != null && qrRequest.getItem() != null && qrRequest.getItem().size() > 0 && qrRequest.getItem().get(0) != null) {
                                    String notes = "";
                                    if (qrRequest.getItem().get(0).getNote() != null)
                                        notes = qrRequest.getItem().get(0).getNote();
                                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Ghi chú", notes, R.color.colorTextPrimary, fontTypeface));
                                }
                            }
                        }

                        View mView = new View(getContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                50);
                        mView.setLayoutParams(params);
                        mView.setBackgroundColor(getResources().getColor(R.color.transparent));
                        containerLayout.addView(mView);
                        long poslead = sumAmount;
                        String startStr = amountFormat.format(poslead) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số tiền ban đầu", startStr, R.color.colorTextPrimary, fontTypeface));
                        long disprice = discountAmount;
                        String discount = amountFormat.format(disprice) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Chiết khấu", discount, R.color.colorBlue, fontTypeface));

                        String feeDisplay = "Miễn phí";
                        int resid = R.color.green;
                        if (fee > 0) {
                            long feeamount = fee;
                            feeDisplay = amountFormat.format(feeamount) + "đ";
                            resid = R.color.colorTextPrimary;
                        } else {
                            feeDisplay = "Miễn phí";
                            resid = R.color.green;
                        }

                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Phí giao dịch", feeDisplay, resid, fontTypeface));

                    } catch (Exception e) {

                    }
                } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
                    try {
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Dịch vụ", "Thanh toán vé máy bay", R.color.colorTextPrimary, fontTypeface));
                        // dallenorData must be set. If it is null, only the service row remains.
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Mã đơn hàng", dallenorData.billcode, R.color.colorTextPrimary, fontTypeface));
                        View mView = new View(getContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                50);
                        mView.setLayoutParams(params);
                        mView.setBackgroundColor(getResources().getColor(R.color.transparent));
                        containerLayout.addView(mView);
                        long poslead = sumAmount;
                        String startStr = amountFormat.format(poslead) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số tiền ban đầu", startStr, R.color.colorTextPrimary, fontTypeface));
                        long disprice = discountAmount;
                        String discount = amountFormat.format(disprice) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Chiết khấu", discount, R.color.colorBlue, fontTypeface));

                        String feeDisplay = "Miễn phí";
                        int resid = R.color.green;
                        if (fee > 0) {
                            long feeamount = fee;
                            feeDisplay = amountFormat.format(feeamount) + "đ";
                            resid = R.color.colorTextPrimary;
                        } else {
                            feeDisplay = "Miễn phí";
                            resid = R.color.green;
                        }

                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Phí giao dịch", feeDisplay, resid, fontTypeface));

                    } catch (Exception e) {

                    }
                } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                    try {
                        // The QR tag is split on '#'. A tag too short for the part being read
                        // throws and ends the section at that row. Part 5, the package name, is
                        // shown only when present.
                        String[] parmsQRCode = qrContent.getQrTag().split("#");
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Tính năng", "Thanh toán MyTV", R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Mã khách hàng", qrContent.getQrData(), R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Mã tỉnh", parmsQRCode[1], R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Mã gói cước", parmsQRCode[2], R.color.colorTextPrimary, fontTypeface));
                        if (parmsQRCode.length>5)
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Tên gói cước", parmsQRCode[5], R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số tháng", parmsQRCode[3], R.color.colorTextPrimary, fontTypeface));

                        View mView = new View(getContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                50);
                        mView.setLayoutParams(params);
                        mView.setBackgroundColor(getResources().getColor(R.color.transparent));
                        containerLayout.addView(mView);
                        long poslead = sumAmount;
                        String startStr = amountFormat.format(poslead) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số tiền ban đầu", startStr, R.color.colorTextPrimary, fontTypeface));
                        long disprice = discountAmount;
                        String discount = amountFormat.format(disprice) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Chiết khấu", discount, R.color.colorBlue, fontTypeface));

                        String feeDisplay = "Miễn phí";
                        int resid = R.color.green;
                        if (fee > 0) {
                            long feeamount = fee;
                            feeDisplay = amountFormat.format(feeamount) + "đ";
                            resid = R.color.colorTextPrimary;
                        } else {
                            feeDisplay = "Miễn phí";
                            resid = R.color.green;
                        }
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Phí giao dịch", feeDisplay, resid, fontTypeface));

                    } catch (Exception e) {

                    }
                } else if (paymentType.equalsIgnoreCase("VIMO")) {
                    try {
                        // Only receivePhone is taken from the history line here. Part 1 sets it
                        // even when the line is too short for part 7.
                        if (historyDetail.contains("#")) {
                            String[] parmsx = historyDetail.split("#");
                            receivePhone = parmsx[1];
                            String periodStr = parmsx[7];
                        }
                    } catch (Exception e) {
                    }

                    try {
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Dịch vụ", "Thanh toán vé tàu", R.color.colorTextPrimary, fontTypeface));
                        // searchTrain is null when no train data came in; then only the service
                        // row remains.
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Mã đặt chỗ", searchTrain.getBookingCode(), R.color.colorTextPrimary, fontTypeface));

                        View mView = new View(getContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                50);
                        mView.setLayoutParams(params);
                        mView.setBackgroundColor(getResources().getColor(R.color.transparent));
                        containerLayout.addView(mView);
                        long poslead = sumAmount;
                        String startStr = amountFormat.format(poslead) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số tiền ban đầu", startStr, R.color.colorTextPrimary, fontTypeface));
                        long disprice = discountAmount;
                        String discount = amountFormat.format(disprice) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Chiết khấu", discount, R.color.colorBlue, fontTypeface));

                        String feeDisplay = "Miễn phí";
                        int resid = R.color.green;
                        if (fee > 0) {
                            long feeamount = fee;
                            feeDisplay = amountFormat.format(feeamount) + "đ";
                            resid = R.color.colorTextPrimary;
                        } else {
                            feeDisplay = "Miễn phí";
                            resid = R.color.green;
                        }

                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Phí giao dịch", feeDisplay, resid, fontTypeface));

                    } catch (Exception e) {

                    }

                }
            }
        } catch (Exception e) {

        }
    }
    /**
     * Fee text: the free label, or the transaction's feePercent, as set by updatePaymentView.
     */
    public String feeDisplay = "0";

    /**
     * Redraws the channel block, the fee and the total, then the summary. It runs after a create
     * succeeds without card init, after cash-in, and when an existing transaction is handed in,
     * and it needs the views from onCreateView.
     */
    public final void updatePaymentView() {
        if (transactionResponse != null && transactionResponse.getServiceProviderCode() != null) {
            // A provider code on the response re-maps supplierValue and supplierName, which the
            // summary rows show.
            supplierValue = DeviceUtils.mapProviderToShortCode(transactionResponse.getServiceProviderCode());
            supplierName = DeviceUtils.getProviderName(supplierValue);
        }

        // A non-wallet channel hides the gift section and the balance warning and enables the pay
        // button, since only the wallet branch below uses them.
        if (!paymentSelected.equalsIgnoreCase("WALLET")) {
            container.setVisibility(View.GONE);
            appendPromotionCode.setVisibility(View.GONE);
            balanceWarningLayout.setVisibility(View.GONE);
            payButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
            payButton.setClickable(true);
        }
        if (paymentSelected.equalsIgnoreCase("WALLET")) {
            walletLayout.setVisibility(View.VISIBLE);
            buyCardLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.GONE);
            if (cacheManager.isLoggedIn()) {
                // Clearing the cached vouchers makes FetchDataTask rebuild them. Until it answers,
                // applyGiftCard has no voucher list.
                ApiConstants.myVouchers = null;
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    new FetchDataTask().execute(new String[0]);
                } else {
                    container.setVisibility(View.GONE);
                    appendPromotionCode.setVisibility(View.GONE);
                    alertDialog.setMessage(getString(R.string.str_network));
                    alertDialog.show();
                }
                // The net checked is sumAmount minus discountAmount minus discountTotal; for
                // example, 100000 - 5000 - 10000 = 85000 is passed to Utility.isBalanceBelow. A
                // short balance shows the warning and disables the button.
                boolean isBalanceBelow = Utility.isBalanceBelow(getActivity(), (sumAmount - discountAmount - discountTotal));
                if (isBalanceBelow) {
                    balanceWarningLayout.setVisibility(View.VISIBLE);
                    payButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                    payButton.setClickable(false);
                } else {
                    balanceWarningLayout.setVisibility(View.GONE);
                    payButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
                    payButton.setClickable(true);
                }
            }
        } else if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
            // CONNECTED shows the bank code, the masked card number and the bank logo loaded by
            // Glide, with a placeholder while the logo loads.
            balanceText.setText(bankCustom.getCode());
            bankAccountText.setText(DeviceUtils.maskCardNumber(bankCustom.getCardNumber()));
            StringBuilder sb = new StringBuilder();
            sb.append("https://pay.example/img_app/thumbnail_bank/");
            sb.append(bankCustom.getCode());
            sb.append(".png");
            String logoPath = sb.toString();

            Glide.with(getActivity()).load(logoPath).placeholder(R.drawable.icon_nobank).centerCrop().fitCenter().into(logoView);

            walletLayout.setVisibility(View.GONE);
            buyCardLayout.setVisibility(View.VISIBLE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.GONE);
        } else if (paymentSelected.equalsIgnoreCase("ATM")) {
            // ATM and VISA use the bankCode field from the arguments for both the name and the
            // logo.
            atmBankNameText.setText(bankCode);
            walletLayout.setVisibility(View.GONE);
            buyCardLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.VISIBLE);
            visaLayout.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.GONE);
            String logoPath = new StringBuilder().append("https://pay.example/img_app/thumbnail_bank/").append(bankCode).append(".png").toString();
            Glide.with(getActivity()).load(logoPath)
                    .placeholder(R.drawable.icon_nobank).centerCrop().fitCenter().into(atmBankLogo);
        } else if (paymentSelected.equalsIgnoreCase("VISA")) {
            visaBankNameText.setText(bankCode);
            walletLayout.setVisibility(View.GONE);
            buyCardLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.VISIBLE);
            String logoPath = new StringBuilder().append("https://pay.example/img_app/thumbnail_bank/").append(bankCode).append(".png").toString();
            Glide.with(getActivity()).load(logoPath).placeholder(R.drawable.icon_nobank).centerCrop().fitCenter()
                    .into(bankIcon);
        } else if (paymentSelected.equalsIgnoreCase("VISATOKEN")) {
            // Needs ApiConstants.paymentTokenResponse to be set before VISATOKEN is chosen; a null
            // token throws here.
            headerText.setText(new StringBuilder("Thẻ ").append(ApiConstants.paymentTokenResponse.getPaymentMethod()).toString());
            // The token account id goes into amountText, the view bound to the balance warning
            // text.
            amountText.setText(ApiConstants.paymentTokenResponse.getAccountId());
            walletLayout.setVisibility(View.GONE);
            buyCardLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.VISIBLE);
            String logoPath = "https://pay.example/img_app/thumbnail_bank/" + ApiConstants.paymentTokenResponse.getPaymentMethod() + ".png";
            Glide.with(getActivity()).load(logoPath).placeholder(R.drawable.icon_nobank).centerCrop().fitCenter().into(atmLogoView);
        }
        // No fee set yet and the transaction carries none: show it as free
        if (fee == 0 && (transactionResponse == null || transactionResponse.getFee() == null || transactionResponse.getFee().equalsIgnoreCase("0"))) {
            feeDisplay = "Miễn phí";
            fee = 0;
        } else {
            // Otherwise the fee label becomes the transaction's feePercent, and fee is parsed from
            // its fee; a failed parse keeps the earlier fee. With no transaction, a positive fee
            // from the arguments keeps feeDisplay at its previous value.
            if (transactionResponse != null) {
                feeDisplay = transactionResponse.getFeePercent();
                try {
                    fee = Integer.parseInt(
                            transactionResponse.getFee()
                    );
                } catch (Exception ignored) {
                }
            }
        }
        // Total = sumAmount - discountAmount + fee, so 100000 - 5000 + 2000 shows 97,000đ. Gift
        // cards are not in this figure; the gift paths write their own figure into the same view.
        amountView.setText(amountFormat.format(sumAmount - discountAmount + fee) + "đ");
        renderSummary();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (cacheManager.isLoggedIn()) {
            accountId = cacheManager.getUserId();
            selectedIndex = cacheManager.getWalletId();
            customerName = cacheManager.getPhone();
            activeBalance = cacheManager.getAvailableBalance2();
            bankName = cacheManager.getIdNumber();
            accessToken = cacheManager.getToken();
        }
        // The Wi-Fi details come from the WifiManager of the application context.
        WifiManager manager=(WifiManager) this.getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info=manager.getConnectionInfo();
        String macAddress=info.getMacAddress();
        // Device descriptor: uuid|uuid|serial|os version|mac|1|uuid
        StringBuilder buffer = new StringBuilder();
        buffer.append(Utility.getUuid(getActivity()));
        buffer.append("|");
        buffer.append(Utility.getUuid(getActivity()));
        buffer.append("|");
        buffer.append(Build.SERIAL);
        buffer.append("|");
        buffer.append(Build.VERSION.RELEASE);
        buffer.append("|");
        buffer.append(macAddress);
        buffer.append("|1|");
        buffer.append(Utility.getUuid(getActivity()));
        // The descriptor is stored in customerAddress, which the create requests send.
        customerAddress = buffer.toString();
    }
    /**
     * Returned by getRetryCount.
     */
    public int requestIndex = 0;
    /**
     * Defaults to 1, but onCreateView reads it with getInt, which gives 0 when the key is missing.
     * The default survives only if the argument reads fail before that line.
     */
    public int channelId = 1;
    /**
     * PVI insured value. It is sent in the request line and in the policy data.
     */
    public String moneyValue;
    /**
     * Last field of the create request built in onCreateView; it stays empty in the shown code.
     */
    public String additionalData = "";
    /**
     * Display text built for BILLVNPT: provider#customer#label#amount.
     */
    public String transactionRequestValue = "";
    public String extraData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Only inflate the layout the first time.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.payment_detail_fragment, container, false);
            //
            Utility.hideKeyboard(getActivity(), rootView);
            //
            fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
            giftCards = new ArrayList<>();
            selectedGiftCards = new ArrayList<>();
            // lay du lieu
            try {
                // All argument reads share one try. The first failure, such as a null paymentType
                // at the first equalsIgnoreCase, skips every read after it and is only logged.
                bankConnectType = getArguments().getString("bankConnectType");
                paymentType = getArguments().getString("paymentType");
                paymentSelected = getArguments().getString("paymentSelected");
                serviceType = getArguments().getString("serviceType");
                receivePhone = getArguments().getString("receivePhone");
                supplierValue = getArguments().getString("supplierValue");
                merchantOrderId = getArguments().getString("merchantOrderId");
                // The bank code arrives under the key "bank".
                bankCode = getArguments().getString("bank");
                transactionId = getArguments().getString("transactionId");
                channelId = getArguments().getInt("channelId");
                if (getArguments().getSerializable("walletBankCustom") != null) {
                    bankCustom = (WalletBankCustom) getArguments().getSerializable("walletBankCustom");
                }
                initResponse = (InitResponse) getArguments().getSerializable("initResponse");
                // Read as an int, so the amount cannot exceed the int range when it comes this
                // way.
                sumAmount = getArguments().getInt("sumAmount");
                fee = getArguments().getInt("fee");
                getArguments().getBoolean("isUsedFeeToken", false);
                discountAmount = getArguments().getInt("discountAmount");
                //
                if (getArguments().getSerializable("createTransactionResponse") != null) {
                    transactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
                }


                if (paymentType.equalsIgnoreCase("TOPUP") ||
                        paymentType.equalsIgnoreCase("BUYCARD")) {
                    // For TOPUP and BUYCARD, the provider code is mapped from supplierValue.
                    // ConfirmTask may replace it later for TOPUP.
                    cardValue = ProviderHelper.mapProviderToLongCode(supplierValue);
                    supplierName = ProviderHelper.getProviderName(supplierValue);
                }

                billingInquireResponse = getArguments().getString("billingInquireResponse");
                historyDetail = getArguments().getString("historyDetail");

                //GALMEVIK
                if (paymentType.equalsIgnoreCase("GALMEVIK")) {
                    inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                    student = (Student) getArguments().getSerializable("student");
                    // cardValue becomes a fixed code for these types. It is the provider field of
                    // the create request and of the voucher check.
                    cardValue = "GALMEVIK";
                } else if (paymentType.equalsIgnoreCase("MYTV")) {
                    inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                    myTvNetIntent = (MyTvNetIntent) getArguments().getSerializable("mytvnetIntent");
                    cardValue = "MYTVNET";
                }
                // ELECTRIC, WATER, QRCODE, DALLENOR and VIMO overwrite the serviceType passed in with
                // a fixed code. ELECTRIC_V2 and MYTVSELTCARE take it from the inquiry response
                // instead.
                if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                    electricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
                    cardValue = "EVN";
                    serviceType = "32";
                }
                if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                    electricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
                    // ELECTRIC_V2 and MYTVSELTCARE need the inquiry response. A null one throws
                    // here and skips the rest of the reads.
                    cardValue = electricResponse.getServiceProviderCode();
                    serviceType = electricResponse.getServiceCode();
                }
                if (paymentType.equalsIgnoreCase("WATER")) {
                    waterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");
                    electricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerWaterResponse");
                    // Without a company, the provider code of the response is used instead, so the
                    // response must not be null.
                    cardValue = waterCompany != null ? waterCompany.getCompanyCode() : electricResponse.getServiceProviderCode();
                    serviceType = "32";
                    if (electricResponse.getBillDetails() != null && electricResponse.getBillDetails().size() > 0) {
                        // Only the first bill is kept, for the single-period format.
                        billDetail = electricResponse.getBillDetails().get(0);

                    }
                }
                if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                    billTitle = "Thanh to\u00e1n c\u01b0\u1edbc vi\u1ec5n th\u00f4ng";
                    provinceId = getArguments().getString("provinceId");
                    inquireResponse = (InquireResponse) getArguments().getSerializable("inquireResponse");
                    inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                    if (getArguments().getSerializable("createTransactionResponse") != null) {
                        transactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
                    }
                    billingInquireResponse = getArguments().getString("billingInquireResponse");
                    initResponse = (InitResponse) getArguments().getSerializable("initResponse");
                    // Service type "32" selects one fixed card value, and any other type selects
                    // the second.
                    cardValue = serviceType.equalsIgnoreCase("32") ? "MBP" :
                            "VNP";
                    // customerId comes from the inquiry when it is present, otherwise from the
                    // partner response's payment code.
                    if (inquireResponse != null) {
                        customerId = inquireResponse.getCustomerId();
                    } else if (inquirePartnerResponse != null) {
                        customerId = inquirePartnerResponse.getPaymentCode();
                    }
                }
                // pvi
                if (paymentType.equalsIgnoreCase("PVI")) {
                    cardValue = "PVI";
                    moneyValue = getArguments().getString("moneyValue");
                    // The PVI start date is written as ddMMyyyy from timeStart. Calendar.MONTH
                    // counts from 0, so 1 is added below. Example: day 5 with month index 8 in
                    // year Y gives 05, then 09, then Y.
                    long timeStart = getArguments().getLong("timeStart");
                    feeType = getArguments().getInt("feeType");
                    itemList = (ArrayList<PersonData>) getArguments().getSerializable("personInfor");
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(timeStart);
                    int mMonth = cal.get(Calendar.MONTH);
                    int mDay = cal.get(Calendar.DAY_OF_MONTH);
                    int mYear = cal.get(Calendar.YEAR);
                    StringBuilder stringBuilder = new StringBuilder();
                    if (mDay < 10) {
                        stringBuilder.append("0");
                        stringBuilder.append(mDay);
                    } else {
                        stringBuilder.append(mDay);
                    }
                    if (mMonth + 1 < 10) {
                        stringBuilder.append("0");
                        stringBuilder.append(mMonth + 1);
                    } else {
                        stringBuilder.append(mMonth + 1);
                    }
                    stringBuilder.append(mYear);
                    serviceName = stringBuilder.toString();
                    StringBuilder endTimeBuilder = new StringBuilder();
                    if (mDay < 10) {
                        endTimeBuilder.append("0");
                        endTimeBuilder.append(mDay);
                    } else {
                        endTimeBuilder.append(mDay);
                    }
                    // end date: six months after the (1-based) start month
                    mMonth = mMonth + 1 + 6;
                    // Months past 12 roll into the next year. Month index 8 gives 9 + 6 = 15,
                    // which becomes month 3 of year Y + 1, so day 5 is written as 05, 03 and Y +
                    // 1.
                    if (mMonth > 12) {
                        mMonth = mMonth - 12;
                        mYear = mYear + 1;
                        if (mMonth < 10) {
                            endTimeBuilder.append("0");
                            endTimeBuilder.append(mMonth);
                        } else {
                            endTimeBuilder.append(mMonth);
                        }
                    } else {
                        if (mMonth < 10) {
                            endTimeBuilder.append("0");
                            endTimeBuilder.append(mMonth);
                        } else {
                            endTimeBuilder.append(mMonth);
                        }
                    }
                    endTimeBuilder.append(mYear);
                    endTime = endTimeBuilder.toString();
                }
                //QR Code
                if (paymentType.equalsIgnoreCase("QRCODE")) {
                    // QRCODE takes the QR check request, its response and the parsed content, and
                    // fixes cardValue and serviceType.
                    qrRequest = (CheckQrCodeRequest) getArguments().getSerializable("checkQrRequest");
                    checkQrCodeResponse = (CheckQrCodeHccResponse) getArguments().getSerializable("checkQrCodeResponse");
                    qrContent = (QrContent) getArguments().getSerializable("qrContent");
                    cardValue = "VNPAY";
                    serviceType = "43";
                }
                if (paymentType.equalsIgnoreCase("DALLENOR")) {
                    dallenorData = (DallenorData) getArguments().getSerializable("dallenor");
                    cardValue = "DALLENOR";
                    serviceType = "53";
                }
                if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                    qrContent = (QrContent) getArguments().getSerializable("qrContent");
                    electricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
                    cardValue = electricResponse.getServiceProviderCode();
                    serviceType = electricResponse.getServiceCode();
                }
                // VIMO
                if (paymentType.equalsIgnoreCase("VIMO")) {
                    // The train JSON is kept as text and, when non-empty, parsed into searchTrain
                    // with Gson.
                    String dataSeachTrain = getArguments().getString("dataSeachTrain");
                    trainSearchData = dataSeachTrain;
                    cardValue = "VIMO";
                    serviceType = "54";
                    if (dataSeachTrain != null && !dataSeachTrain.equalsIgnoreCase("")) {
                        Gson gson = new Gson();
                        searchTrain = gson.fromJson(trainSearchData, SearchTrain.class);
                    }
                }
            } catch (Exception ex) {
                Log.e("====ex", ex.getMessage());
            }


            // Setup header
            ImageView ivBack = (ImageView) rootView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Back goes through the activity's own back handling.
                    getActivity().onBackPressed();
                }
            });
            //
            balanceWarningLayout = (LinearLayout) rootView.findViewById(R.id.lnWarningNote);
            amountText = (TextView) rootView.findViewById(R.id.tvWarningNote);
            // set su kien
            SpannableString spannableString = new SpannableString(PaymentHelper.concatTwo("S\u1ed1 d\u01b0 v\u00ed kh\u00f4ng \u0111\u1ee7 thanh to\u00e1n. ", "N\u1ea1p ti\u1ec1n ngay"));

            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 0, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(PaymentHelper.applyUnderlineSpan(spannableString, new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    , 30, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 30, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    // The cash-in screen starts with processingPayment true and request code 1, so
                    // onActivityResult takes its balance-refresh branch.
                    Intent intent = new Intent(getActivity(), CashInActivity.class);
                    intent.putExtra("processingPayment", true);
                    startActivityForResult(intent, 1);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Keeps the link in the primary color instead of the default link color.
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
                }
            };
            spannableString.setSpan(clickableSpan, 30, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            amountText.setText(spannableString);
            // LinkMovementMethod is needed for the clickable span to receive taps.
            amountText.setMovementMethod(LinkMovementMethod.getInstance());

            TextView tvChangeMethod = (TextView) rootView.findViewById(R.id.tvChangeMethodWallet);
            // Each channel block has its own change link, and all of them open the same selection
            // sheet.
            tvChangeMethod.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPaymentDetail(PaymentFragment.this);
                }
            });
            TextView tvChangeMethodConnect = (TextView) rootView.findViewById(R.id.tvChangeMethodConnect);
            tvChangeMethodConnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPaymentDetail(PaymentFragment.this);
                }
            });
            TextView tvChangeMethodAtm = (TextView) rootView.findViewById(R.id.tvChangeMethodAtm);
            tvChangeMethodAtm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPaymentDetail(PaymentFragment.this);
                }
            });
            TextView tvChangeMethodVisa = (TextView) rootView.findViewById(R.id.tvChangeMethodVisa);
            tvChangeMethodVisa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPaymentDetail(PaymentFragment.this);
                }
            });

            amountLabel = (TextView) rootView.findViewById(R.id.sumAmountTitle);
            amountView = (TextView) rootView.findViewById(R.id.tvSumAmount);
            // Shows the gross amount until updatePaymentView or the gift paths replace it.
            amountView.setText(PaymentHelper.formatNumberToString(amountFormat, sumAmount, new StringBuilder(), "\u0111"));
            activeBalanceText = (TextView) rootView.findViewById(R.id.active_balance);
            //
            if (cacheManager.isLoggedIn()) {
                try {
                    // A non-numeric balance leaves the text as it was.
                    activeBalanceText.setText(amountFormat.format(Long.parseLong(activeBalance)) + "\u0111");
                } catch (Exception ex) {

                }
            }
            // Setup for button
            payButton = (Button) rootView.findViewById(R.id.continue_button);
            // The pay button starts out not clickable. updatePaymentView and the balance checks
            // enable it.
            payButton.setClickable(false);

            // setup cho visa
            balanceLayout = (LinearLayout) rootView.findViewById(R.id.lnVisaToken);
            atmLogoView = (ImageView) rootView.findViewById(R.id.ivBankLogoVisaToken);
            feeText = (TextView) rootView.findViewById(R.id.tvBankNameVisaToken);
            headerText = (TextView) rootView.findViewById(R.id.tvBankAccountVisaToken);

            TextView tvChangeMethodVisaToken = (TextView) rootView.findViewById(R.id.tvChangeMethodVisaToken);
            tvChangeMethodVisaToken.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPaymentDetail(PaymentFragment.this);
                }
            });

            containerLayout = (LinearLayout) rootView.findViewById(R.id.lnInput);
            atmBankNameText = (TextView) rootView.findViewById(R.id.tvBankNameAtm);
            visaBankNameText = (TextView) rootView.findViewById(R.id.tvBankNameVisa);

            walletLayout = (LinearLayout) rootView.findViewById(R.id.lnWallet);
            buyCardLayout = (LinearLayout) rootView.findViewById(R.id.lnCardConnect);
            atmLayout = (LinearLayout) rootView.findViewById(R.id.lnAtm);
            visaLayout = (LinearLayout) rootView.findViewById(R.id.lnVisa);

            rootView.findViewById(R.id.viewSheetSelection);
            TextView activeBalanceText3 = (TextView) rootView.findViewById(R.id.active_balance1);
            LinearLayout lnWallet = (LinearLayout) rootView.findViewById(R.id.lnWallet1);
            LinearLayout lnCardConnect = (LinearLayout) rootView.findViewById(R.id.lnCardConnect1);
            LinearLayout lnBankConnectDetail = (LinearLayout) rootView.findViewById(R.id.lnBankConnectDetail1);
            LinearLayout lnConnectNow = (LinearLayout) rootView.findViewById(R.id.lnConnectNow1);
            LinearLayout lnAtm = (LinearLayout) rootView.findViewById(R.id.lnAtm1);
            LinearLayout lnVisa = (LinearLayout) rootView.findViewById(R.id.lnVisa1);
            TextView bankNameText = (TextView) rootView.findViewById(R.id.tvBankName1);
            TextView bankAccountText1 = (TextView) rootView.findViewById(R.id.tvBankAccount1);
            ImageView ivBankLogoConnect = (ImageView) rootView.findViewById(R.id.ivBankLogo1);

            balanceText = (TextView) rootView.findViewById(R.id.tvBankCode);
            bankAccountText = (TextView) rootView.findViewById(R.id.tvBankAccount);
            logoView = (ImageView) rootView.findViewById(R.id.ivBankLogoConnect);
            atmBankLogo = (ImageView) rootView.findViewById(R.id.ivBankLogoAtm);
            bankIcon = (ImageView) rootView.findViewById(R.id.ivBankLogoVisa);
            // gift code
            appendPromotionCode = rootView.findViewById(R.id.viewGiftCode);
            this.container = (LinearLayout) rootView.findViewById(R.id.lnGiftCode);
            discountLabel = (TextView) rootView.findViewById(R.id.tvUnSelectGift);
            noDiscountLabel = (TextView) rootView.findViewById(R.id.tvSelectGift);
            amountGiftText = (TextView) rootView.findViewById(R.id.tvAmountGift);
            // Created before any task starts, because every inner task dereferences it.
            loadingDialog = new LoadingDialog(getActivity());
            // show alert dialog
            alertDialog = new MessageDialog(getActivity());
            alertDialog.setTitle(getString(R.string.phone_ban_dialog_title));
            alertDialog.setOnConfirmListener(new EmptyDialogCallback());
            alertDialog.setConfirmText(getString(R.string.dialog_ok_button));
            // show session time out
            final TwoButtonMessageDialog sessionTimeOutDialog = new TwoButtonMessageDialog(getContext());
            sessionTimeOutDialog.setTitle(getString(R.string.phone_ban_dialog_title));
            sessionTimeOutDialog.setMessage("H\u1ebft phi\u00ean l\u00e0m vi\u1ec7c, vui l\u00f2ng \u0111\u0103ng nh\u1eadp l\u1ea1i \u0111\u1ec3 s\u1eed d\u1ee5ng d\u1ecbch v\u1ee5.");
            sessionTimeOutDialog.setNegativeText("B\u1ecf qua");
            sessionTimeOutDialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));
            sessionTimeOutDialog.setOnNegativeListener(new ActionCallback() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(getContext(), ActivityHome.class);
                    intent.putExtra("sessionTimeOut", true);
                    startActivity(intent);
                }
            });
            sessionTimeOutDialog.setOnPositiveListener(new ActionCallback() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(getContext(), ActivityHome.class);
                    intent.putExtra("sessionTimeOut", true);
                    startActivity(intent);
                }
            });
            // hotline dialog
            contactDialog = new ConfirmDialog(getActivity());
            contactDialog.setCancelableDialog(false);
            contactDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
            contactDialog.setNegativeText("B\u1ecf qua");
            contactDialog.setPositiveText("Li\u00ean h\u1ec7");
            contactDialog.setOnNegativeListener(new ActionCallback() {
                @Override
                public void onAction() {
                    loadingDialog.dismiss();
                    // Chuyen qua màn hinh home
                    Intent intent = new Intent(getActivity(), ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            });
            contactDialog.setOnPositiveListener(new ActionCallback() {
                @Override
                public void onAction() {
                    // Goi hotline
                    Intent intent = PaymentHelper.createIntent(loadingDialog, Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:5550100"));
                    startActivity(intent);
                }
            });
            String billJson = "";
            // types without a request format of their own keep the detail passed in the arguments
            String requestLine = historyDetail;
            String note = "";
            String description = "";
            if (paymentType.equalsIgnoreCase("TOPUP")) {
                // TOPUP request line: 3#phone#supplier. BUYCARD builds the same line with 10 as
                // its first field.
                requestLine = new StringBuilder().
                        append("3#").append(receivePhone).
                        append("#").append(supplierValue).toString();
            } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                requestLine = new StringBuilder().
                        append("10#").append(receivePhone).
                        append("#").append(supplierValue).toString();
            } else if (paymentType.equalsIgnoreCase("MYTV")) {
                // MYTV line: 9#member id#MYTV#product#formatted price#product id#product
                // type#member id#days#raw price#member key. The price must be numeric.
                StringBuilder requestBuilder = PaymentHelper.newBuilderFrom("9#");
                requestBuilder.append(myTvNetIntent.getMemberId())
                        .append("#MYTV#").append(myTvNetIntent.getProductName())
                        .append("#").append(amountFormat.format(Long.parseLong(myTvNetIntent.getPrice())))
                        .append("#").append(myTvNetIntent.getProductId())
                        .append("#").append(myTvNetIntent.getProductType())
                        .append("#").append(myTvNetIntent.getMemberId())
                        .append("#").append(myTvNetIntent.getDayOfUse())
                        .append("#").append(myTvNetIntent.getPrice())
                        .append("#").append(myTvNetIntent.getMemberKey());
                requestLine = requestBuilder.toString();
            } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                if (electricResponse != null) {
                    try {
                        Gson gson = new Gson();
                        if (electricResponse.getBillDetails() != null) {
                            billJson = gson.toJson(electricResponse.getBillDetails());
                        } else {
                            billJson = "";
                        }
                    } catch (Exception ex) {
                        billJson = "";
                    }
                }
                // ELECTRIC line: 21#, the payment code part, then customer name#bill JSON. The
                // null check above guards only the JSON, so a null response throws here.
                StringBuilder requestBuilder = PaymentHelper.newBuilderFrom("21#");
                PaymentHelper.appendElectricPaymentCode(electricResponse, requestBuilder, "#EVN#");
                requestBuilder.append(electricResponse.getNameCustomer())
                        .append("#").append(billJson);
                requestLine = requestBuilder.toString();
            } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                if (electricResponse != null) {
                    try {
                        Gson gson = new Gson();
                        if (electricResponse.getBillDetails() != null) {
                            billJson = gson.toJson(electricResponse.getBillDetails());
                        } else {
                            billJson = "";
                        }
                    } catch (Exception ex) {
                        billJson = "";
                    }
                }
                // The partner code falls back to a fixed code when the response gives none.
                String flayCode = "EVN";
                if (!TextUtils.isEmpty(electricResponse.getPartnerConnection())) {
                    flayCode = electricResponse.getPartnerConnection();
                }
                StringBuilder requestBuilder = PaymentHelper.newBuilderFrom("100#");
                requestBuilder.append(electricResponse.getPaymentCode())
                        .append("#").append(flayCode)
                        .append("#").append(electricResponse.getNameCustomer())
                        .append("#").append(billJson);
                requestLine = requestBuilder.toString();
            } else if (paymentType.equalsIgnoreCase("WATER")) {
                String billPeriods = "";
                // When no company was passed in, it is looked up by the provider code of the
                // inquiry response. If nothing matches, waterCompany stays null and the request
                // gets an empty company code and name.
                if (waterCompany == null) {
                    for (WaterCompany company : ApiConstants.waterCompanies) {
                        if (company.getCompanyCode().equalsIgnoreCase(electricResponse.getServiceProviderCode())) {
                            waterCompany = company;
                            break;
                        }
                    }
                }
                if (waterCompany != null && waterCompany.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                    StringBuilder stringBuilder = new StringBuilder();
                    if (electricResponse.getBillDetails() != null) {
                        for (int i = 0; i < electricResponse.getBillDetails().size(); i++) {
                            stringBuilder.append(electricResponse.getBillDetails().get(i).getPeriodMonth());
                            if (i < electricResponse.getBillDetails().size() - 1) {
                                stringBuilder.append("|");
                            }
                        }
                    }
                    billPeriods = stringBuilder.toString();
                } else {
                    if (billDetail != null) {
                        billPeriods = billDetail.getPeriodMonth();
                    }
                }

                // WATER line: 14#, the payment code part, company code##, the company name part,
                // then customer name#periods. The periods are built the same way as in the status
                // record.
                StringBuilder requestBuilder = PaymentHelper.newBuilderFrom("14#");
                PaymentHelper.appendElectricPaymentCode(electricResponse, requestBuilder, "#");
                requestBuilder.append(waterCompany != null ? waterCompany.getCompanyCode() : "").append("##");
                PaymentHelper.appendCompanyName(waterCompany, requestBuilder, "#");
                requestBuilder.append(electricResponse.getNameCustomer())
                        .append("#").append(billPeriods);
                requestLine = requestBuilder.toString();
            } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                // BILLVNPT line: serviceType#, then what the PaymentHelper append helpers add from
                // customerId, the description, provider, customer and label, then the formatted
                // amount and provinceId. A failure in the lookups leaves empty or partial values,
                // but the line is still built.
                StringBuilder requestBuilder = new StringBuilder();
                String billDescription = "";
                String customerName = "";
                try {
                    // Service type "32" uses a fixed provider and text without reading
                    // inquireResponse.
                    if (serviceType.equalsIgnoreCase("32")) {
                        providerName = "Mobifone";
                        billDescription = "Thanh to\u00e1n c\u01b0\u1edbc vi\u1ec5n th\u00f4ng";
                    } else {
                        // tim theo ten tinh
                        for (int i = 0; i < ApiConstants.provinces.size(); i++) {
                            if (ApiConstants.provinces.get(i).getProvinceId().equalsIgnoreCase(provinceId)) {
                                try {
                                    providerName = "Acme " + ApiConstants.provinces.get(i).getProvinceName();
                                } catch (Exception ex) {

                                }
                                break;
                            }
                        }
                        customerName = inquireResponse.getCustomerName();
                        billDescription = ApiConstants.serviceNames.get(inquireResponse.getDescription());
                    }
                    try {
                        transactionRequestValue = new StringBuilder().append(providerName).append("#").append(customerName).append("#Ti\u1ec1n c\u01b0\u1edbc#").append(amountFormat.format(sumAmount)).append("\u0111").toString();
                    } catch (Exception ex) {

                    }
                } catch (Exception ex) {
                    // the request line is still built from the values gathered so far
                }
                requestBuilder.append(serviceType).append("#");
                PaymentHelper.appendAll(requestBuilder, customerId, "#", billDescription, "##");
                PaymentHelper.appendAll(requestBuilder, providerName, "#", customerName, "#Ti\u1ec1n c\u01b0\u1edbc#");
                PaymentHelper.appendFormatted(amountFormat, sumAmount, requestBuilder, "\u0111#");
                requestBuilder.append(provinceId);
                requestLine = requestBuilder.toString();
            } else if (paymentType.equalsIgnoreCase("PVI")) {
                // PVI builds two objects from the same holder, entry 0. fillGhiDon adds the
                // attached people and the program and becomes the description;
                // pviTransactionDetail has neither and goes into the request line as JSON.
                // itemList must be non-empty, or get(0) throws.
                PviTransactionDetail fillGhiDon = new PviTransactionDetail();
                ArrayList<PviPersonDetail> attachPeople = new ArrayList<PviPersonDetail>();
                if (itemList.size() > 0) {
                    int position = 0;
                    // With feeType 1, the holder is left out of the attached list. Otherwise every
                    // entry, the holder included, is attached.
                    if (feeType == 1) {
                        position = 1;
                    }
                    for (int i = position; i < itemList.size(); i++) {
                        PviPersonDetail attachPerson = new PviPersonDetail();
                        PersonData personData = itemList.get(i);
                        attachPerson.fullName = personData.name;
                        attachPerson.sex = String.valueOf(personData.gender);
                        // Slashes are removed from birth dates, so a day/month/year text becomes
                        // plain digits.
                        attachPerson.birthDay = personData.birthDay.replace("/", "");
                        attachPerson.passport = personData.idNumber;
                        attachPerson.email = personData.email;
                        attachPerson.phone = personData.phone;
                        attachPerson.address = personData.address;
                        attachPeople.add(attachPerson);
                    }
                }
                PersonData personData = itemList.get(0);
                fillGhiDon.START_TIME = serviceName;
                fillGhiDon.END_TIME = endTime;
                fillGhiDon.VALUE_MONEY = moneyValue;
                fillGhiDon.FULL_NAME = personData.name;
                fillGhiDon.EMAIL = personData.email;
                fillGhiDon.PHONE = personData.phone;
                fillGhiDon.SEX = PaymentHelper.appendIntSuffix(new StringBuilder(), personData.gender, "");
                fillGhiDon.BIRTH_DAY = personData.birthDay.replace("/", "");
                fillGhiDon.PASSPORT = personData.idNumber;
                fillGhiDon.FEE_VALUE = PaymentHelper.appendLongSuffix(new StringBuilder(), sumAmount, "");
                fillGhiDon.ADDRESS = personData.address;
                fillGhiDon.ATTACH_PEOPLE = attachPeople;
                // Program "PA" for fee type 1 and "HS" otherwise.
                fillGhiDon.PROGRAM = (feeType == 1 ? "PA" : "HS");
                // Count of persons besides the holder, the same number the summary shows.
                int count = itemList.size() - 1;
                String pviNote = new Gson().toJson(fillGhiDon);

                // detail
                PviTransactionDetail pviTransactionDetail = new PviTransactionDetail();
                pviTransactionDetail.START_TIME = serviceName;
                pviTransactionDetail.END_TIME = endTime;
                pviTransactionDetail.VALUE_MONEY = moneyValue;
                pviTransactionDetail.FULL_NAME = personData.name;
                pviTransactionDetail.EMAIL = personData.email;
                pviTransactionDetail.PHONE = personData.phone;
                pviTransactionDetail.SEX = PaymentHelper.appendIntSuffix(new StringBuilder(), personData.gender, "");
                pviTransactionDetail.BIRTH_DAY = personData.birthDay.replace("/", "");
                pviTransactionDetail.PASSPORT = personData.idNumber;
                pviTransactionDetail.FEE_VALUE = PaymentHelper.appendLongSuffix(new StringBuilder(), sumAmount, "");
                pviTransactionDetail.ADDRESS = personData.address;
                String pviDetail = new Gson().toJson(pviTransactionDetail);
                StringBuilder requestBuilder = PaymentHelper.newBuilderFrom("19#B\u1ea3o hi\u1ec3m PVI#");
                // PVI line: 19#fixed title#feeType#phone#supplier#sum#insured value#count#detail
                // JSON.
                requestBuilder.append(feeType)
                        .append("#").append(receivePhone).append("#").append(supplierValue)
                        .append("#").append(sumAmount)
                        .append("#").append(moneyValue)
                        .append("#").append(count).append("#").append(pviDetail)
                ;
                requestLine = requestBuilder.toString();
                // the full policy data is sent as the transaction description
                description = pviNote;
            } else if (paymentType.equalsIgnoreCase("QRCODE")) {
                // The service code is read before the null check, so qrContent must be set for
                // QRCODE.
                String serviceCode = qrContent.getServiceCode();
                String billNumberValue = "";
                String customerIdValue = "";
                String customerNameValue = "";
                if (qrContent != null) {
                    // Category 6206, and 6205 with type "01", take their own fields. A null
                    // category, or one outside 6205 and 6206, takes the customer id, name, bill
                    // number and first-item note. 6205 with any other type leaves all fields
                    // empty.
                    if (qrContent.getCategoryCode() != null && (qrContent.getCategoryCode() == null
                            || qrContent.getCategoryCode().equalsIgnoreCase("6205")
                            || qrContent.getCategoryCode().equalsIgnoreCase("6206"))) {
                        if (qrContent.getCategoryCode().equals("6206")) {
                            customerIdValue = qrContent.getAdditionalData() == null
                                    ? "" : qrContent.getAdditionalData();
                            customerNameValue = qrContent.getHolderName() == null
                                    ? "" : qrContent.getHolderName();
                            billNumberValue = qrContent.getInvoiceNumber() == null
                                    ? "" : qrContent.getInvoiceNumber();
                            note = "";
                            if (qrRequest != null && qrRequest.getItem() != null
                                    && qrRequest.getItem().size() > 0
                                    && qrRequest.getItem().get(0) != null
                                    && qrRequest.getItem().get(0).getNote() != null) {
                                note = qrRequest.getItem().get(0).getNote();

                            }
                        } else if (qrContent.getCategoryCode().equals("6205")
                                && qrContent.getTypeCode().equals("01")) {
                            customerIdValue = qrContent.getCustomerId() == null ? "" : qrContent.getCustomerId();
                            note = qrContent.getAdditionalData();
                            String date = qrContent.getDateText();
                            customerNameValue = "";
                            try {
                                // For 6205 the customer-name slot carries the formatted bill date,
                                // which is empty if parsing fails, and the service code becomes
                                // "01".
                                customerNameValue = AppUtils.formatDateMinutes(AppUtils.
                                        toTimestamp(AppUtils.parseDate(date, "yyMMddHHmm")));
                            } catch (Exception ex) {

                            }
                            billNumberValue = qrContent.getBillNumber() == null ? "" : qrContent.getBillNumber();
                            serviceCode = "01";
                        }
                    } else {
                        customerIdValue = qrContent.getCustomerId() == null
                                ? "" : qrContent.getCustomerId();
                        customerNameValue = qrContent.getCustomerName() == null
                                ? "" : qrContent.getCustomerName();
                        billNumberValue = qrContent.getBillNumber() == null
                                ? "" : qrContent.getBillNumber();
                        note = "";
                        if (qrRequest != null && qrRequest.getItem() != null
                                && qrRequest.getItem().size() > 0
                                && qrRequest.getItem().get(0) != null
                                && qrRequest.getItem().get(0).getNote() != null) {
                            note = qrRequest.getItem().get(0).getNote();

                        }
                    }
                }

                StringBuilder requestBuilder = PaymentHelper.
                        newBuilderFrom("15#QR Code#");
                // QRCODE line: 15#QR Code#merchant##customer id#, then what
                // PaymentHelper.appendAll adds from the customer name and bill number, then
                // note#category#service code#reference id.
                requestBuilder.append(qrContent.getMerchantName()).append("##")
                        .append(customerIdValue).append("#");
                PaymentHelper.appendAll(requestBuilder, customerNameValue, "#", billNumberValue, "#");
                requestBuilder.append(note).append("#").append(qrContent.getCategoryCode()).
                        append("#").append(serviceCode).
                        append("#").append(qrContent.getReferenceId());
                requestLine = requestBuilder.toString();
            } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
                // DALLENOR fields are joined by "|" after the "53#" prefix.
                StringBuilder requestBuilder = PaymentHelper.newBuilderFrom("53#");
                requestBuilder.append(dallenorData.billcode).append("|").append(dallenorData.merchantCode)
                        .append("|").append(dallenorData.orderId).append("|")
                        .append(dallenorData.transAmount);
                requestLine = requestBuilder.toString();
            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                // The MYTVSELTCARE line comes from the raw QR content split on '#':
                // 55#merchant#merchant code#parts 1 to 3#, then part 4 and the optional package
                // name from part 5.
                String[] ss = qrContent.getRawContent().split("#");
                String productType = ss.length > 5 ? ss[5] : "";
                StringBuilder requestBuilder = PaymentHelper.newBuilderFrom("55#").
                        append(qrContent.getMerchantName()).append("#").
                        append(qrContent.getMerchantCode()).append("#").
                        append(ss[1]).append("#").
                        append(ss[2]).append("#").
                        append(ss[3]).append("#");
                PaymentHelper.appendAll(requestBuilder, ss[4], "#", productType, "#");
                requestLine = requestBuilder.toString();
            } else if (paymentType.equalsIgnoreCase("VIMO")) {

            }
            // VIMO, GALMEVIK and any type without its own branch keep the historyDetail argument
            // as the line.
            historyDetail = requestLine;
            // A new transaction is created only when none came in and the channel is not
            // VISATOKEN. Otherwise the existing data is shown.
            if (transactionResponse == null && !paymentSelected.equalsIgnoreCase("VISATOKEN")) {
                // The bank code sent is the one from bankCustom, or empty.
                if (bankCustom != null && bankCustom.getCode() != null) {
                    bankCode = bankCustom.getCode();
                } else {
                    bankCode = "";
                }

                if (paymentType.equalsIgnoreCase("TOPUP")) {
                    StringBuilder descriptionBuilder = PaymentHelper.newBuilderFrom("Topup di dong tra truoc ");
                    descriptionBuilder.append(serviceType).append(",").append(cardValue).append(",");
                    // TOPUP description: fixed text, then serviceType, cardValue and phone joined
                    // by commas, with a fixed suffix.
                    description = PaymentHelper.appendAndBuild(descriptionBuilder, receivePhone, ",Android AcmeWallet");
                } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                    StringBuilder descriptionBuilder = PaymentHelper.newBuilderFrom("Mua ma the di dong 37,");
                    descriptionBuilder.append(cardValue).append(",").append(supplierValue).append(",");
                    description = PaymentHelper.appendAndBuild(descriptionBuilder, receivePhone, ",Android AcmeWallet");
                } else if (paymentType.equalsIgnoreCase("GALMEVIK")) {
                    // GALMEVIK and BILLVNPT send the bill inquiry text. ELECTRIC, ELECTRIC_V2,
                    // WATER and MYTVSELTCARE send the inquiry id.
                    description = billingInquireResponse;

                } else if (paymentType.equalsIgnoreCase("MYTV")) {
                    // MYTV sets provinceId to "MYTV", which then becomes part of the description
                    // and of later bundles.
                    provinceId = "MYTV";
                    StringBuilder descriptionBuilder = PaymentHelper.newBuilderFrom("Thanh toan dich vu ");
                    descriptionBuilder.append(serviceType).append(",").append(provinceId).append(",");
                    PaymentHelper.appendPaymentCode(inquirePartnerResponse, descriptionBuilder, ",");
                    String memberId = myTvNetIntent.getBillNumber();
                    description = PaymentHelper.appendAndBuild(descriptionBuilder, memberId, ",Android AcmeWallet");

                } else if (paymentType.equalsIgnoreCase("ELECTRIC") ||
                        paymentType.equalsIgnoreCase("ELECTRIC_V2") ||
                        paymentType.equalsIgnoreCase("WATER")) {
                    description = electricResponse.getInquireId();
                } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                    description = billingInquireResponse;
                } else if (paymentType.equalsIgnoreCase("PVI")) {
                    // description already holds the policy data
                } else if (paymentType.equalsIgnoreCase("QRCODE")) {
                    // QRCODE needs checkQrCodeResponse; a null one throws here.
                    description = checkQrCodeResponse.getInquireId();
                } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
                    description = PaymentHelper.appendAndBuild(PaymentHelper.newBuilderFrom("Mua ve may bay 53,DALLENOR,"),
                            dallenorData.billcode, ",Android AcmeWallet");
                } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                    description = electricResponse.getInquireId();
                } else if (paymentType.equalsIgnoreCase("VIMO")) {
                    // The VIMO description ends with the booking's payment id, or with 0 when
                    // there is no booking.
                    description = PaymentHelper.concatWithNumber("Thanh toan dich vu ve tau 54,VIMO,",
                            searchTrain != null ? searchTrain.getVimoSaveBookingResult().getPaymentId()
                                    : 0, ",Android AcmeWallet");
                } else {
                    description = "";
                }

                // Fields in order: wallet id, currency, description, gross amount, account, bank
                // code, service type, card value, channelId, request line, token, device
                // descriptor and additionalData.
                transactionRequest = new CreateTransactionRequest(
                        PaymentHelper.appendLongSuffix(new StringBuilder(), selectedIndex, ""), "VND",
                        description, PaymentHelper.appendLongSuffix(new StringBuilder(), sumAmount, ""),
                        accountId, bankCode, serviceType, cardValue,
                        PaymentHelper.appendIntSuffix(new StringBuilder(), channelId, ""), historyDetail, accessToken, customerAddress, additionalData);
                createTransactionTask = new ConfirmTask(
                        transactionRequest, false);
                // Runs with continuePayment false, so a success only redraws the screen.
                createTransactionTask.execute(new String[0]);

            } else {
                handleExistingTransaction();
            }
            //
            discountLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removing the discount clears everything: every card's flag, the global
                    // choice, the applied list and the total. The net is then redrawn and the
                    // balance checked again.
                    if (giftCards != null) {
                        for (int i = 0; i < giftCards.size(); i++) {
                            giftCards.get(i).setSelected(false);
                        }
                    }
                    ApiConstants.selectedGiftCard = null;
                    selectedGiftCards = new ArrayList<>();
                    discountTotal = 0;
                    // Example: sumAmount 100000 and discountAmount 5000 show 95,000đ. A negative
                    // net shows 0.
                    amountView.setText(PaymentHelper.formatNumberToString(
                            amountFormat, (sumAmount - discountAmount - discountTotal) < 0 ? 0 : (sumAmount - discountAmount - discountTotal), new StringBuilder(), "\u0111"));
                    // thanh tien
                    amountGiftText.setText(PaymentHelper.formatNumberToString(
                            amountFormat, discountTotal, new StringBuilder(), "\u0111"));
                    amountGiftText.setVisibility(View.GONE);
                    discountLabel.setVisibility(View.GONE);
                    noDiscountLabel.setVisibility(View.VISIBLE);

                    if (Utility.isBalanceBelow(getActivity(), (sumAmount - discountAmount - discountTotal))) {
                        balanceWarningLayout.setVisibility(View.VISIBLE);
                        payButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                        payButton.setClickable(false);
                    } else {
                        balanceWarningLayout.setVisibility(View.GONE);
                        payButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
                        payButton.setClickable(true);
                    }
                }
            });
            //
            noDiscountLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // show form selection
                    getWalletManager = GiftCardSheet.newInstance(giftCards, new GiftCardSheet.GiftCardSelectListener() {
                        @Override
                        public void onGiftCardSelected(GiftCard giftCard) {
                            PaymentLogger.log(TAG, Log.DEBUG, PaymentHelper.newBuilderFrom("=====").
                                    append(giftCard.getId()).
                                    append("=====").append(giftCard.getValue()).toString());
                            // Same value rules as applyGiftCard: a positive voucher value, else a
                            // percent of the net capped at the max, else the plain value. Unlike
                            // applyGiftCard, no voucher eligibility check is made here.
                            long amountValue;
                            try {
                                if (!TextUtils.isEmpty(giftCard.getVoucherValue())) {
                                    amountValue = Long.valueOf(giftCard.getVoucherValue());
                                } else {
                                    amountValue = -1L;
                                }
                            } catch (Exception ex) {
                                amountValue = -1L;
                            }
                            if (amountValue <= 0L) {
                                if (giftCard.getValuePercent() > 0.0F) {
                                    float baseAmount = sumAmount - discountAmount;
                                    float percentValue = giftCard.getValuePercent() * baseAmount;
                                    if (percentValue > giftCard.getValueMax()) {
                                        amountValue = giftCard.getValueMax();
                                    } else {
                                        amountValue = (long) percentValue;
                                    }
                                } else {
                                    amountValue = giftCard.getValue();
                                }
                            }
                            // check add
                            if (selectedGiftCards.contains(giftCard) && !giftCard.isSelected()) {
                                selectedGiftCards.remove(giftCard);
                                // The compound assignment narrows the long result into the int
                                // total.
                                discountTotal -= amountValue;
                            } else {
                                selectedGiftCards.add(giftCard);
                                discountTotal += amountValue;
                            }
                            // show hide
                            if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                                amountView.setText(PaymentHelper.formatNumberToString(
                                        amountFormat, (sumAmount - discountAmount - discountTotal) >= 0 ?
                                                (sumAmount - discountAmount - discountTotal)
                                                : 0, new StringBuilder(), "\u0111"));
                                // thanh tien
                                amountGiftText.setText(PaymentHelper.formatNumberToString(
                                        amountFormat, discountTotal, new StringBuilder(), "\u0111"));
                                amountGiftText.setVisibility(View.VISIBLE);
                                discountLabel.setVisibility(View.VISIBLE);
                                noDiscountLabel.setVisibility(View.GONE);
                            } else {
                                discountTotal = 0;
                                amountView.setText(PaymentHelper.formatNumberToString(
                                        amountFormat, (sumAmount - discountAmount - discountTotal) >= 0 ?
                                                (sumAmount - discountAmount - discountTotal) : 0,
                                        new StringBuilder(), "\u0111"));
                                // thanh tien
                                amountGiftText.setText(PaymentHelper.formatNumberToString(
                                        amountFormat, (discountTotal), new StringBuilder(), "\u0111"));
                                amountGiftText.setVisibility(View.GONE);
                                discountLabel.setVisibility(View.GONE);
                                noDiscountLabel.setVisibility(View.VISIBLE);
                            }
                            // check
                            if (Utility.isBalanceBelow(getActivity(), (sumAmount - discountAmount - discountTotal))) {
                                balanceWarningLayout.setVisibility(View.VISIBLE);
                                payButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                                payButton.setClickable(false);
                            } else {
                                balanceWarningLayout.setVisibility(View.GONE);
                                payButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
                                payButton.setClickable(true);
                            }
                        }
                    });

                    // The sheet is shown only while the fragment is added to its activity.
                    if (isAdded()) {
                        getWalletManager.show(getActivity().getSupportFragmentManager(), "mGiftCardBottomSheetFragment");
                    }
                }
            });
            // AGREEMENT
            TextView agreementTextview = (TextView) rootView.findViewById(R.id.agreementTextview);
            agreementText = agreementTextview;
            // On Android N and later, the HTML is built through the helper that takes a flags
            // argument, passed 0 here; older versions use the form without flags. Both put the
            // terms and privacy links into the agreement string resource.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // LinkMovementMethod makes the anchors in the text tappable.
                agreementText.setMovementMethod(LinkMovementMethod.getInstance());
                agreementText.setText(PaymentHelper.formatHtmlWithFlags(getResources().getString(R.string.agreement_payment),
                        new Object[]{PaymentHelper.newBuilderFrom("<font color=#057aff><a href='acmewallet://acmewallet.example/bill/help/dieukhoan'>")
                                .append(getResources().getString(R.string.term_of_service_fenbeno))
                                .append("</a></font>").toString(), PaymentHelper.newBuilderFrom("<font color=#057aff><a href='acmewallet://acmewallet.example/bill/help/chinhsachquyenriengtu'>")
                                .append(getResources().getString(R.string.policy_fenbeno)).toString()
                        }, new StringBuilder(), "</a></font> c\u1ee7a AcmeWallet", 0));
            } else {
                agreementText.setMovementMethod(LinkMovementMethod.getInstance());
                agreementText.setText(PaymentHelper.formatHtml(getResources().getString(R.string.agreement_payment),
                        new Object[]{PaymentHelper.newBuilderFrom("<font color=#057aff><a href='acmewallet://acmewallet.example/bill/help/dieukhoan'>")
                                .append(getResources().getString(R.string.term_of_service_fenbeno))
                                .append("</a></font>").toString(), PaymentHelper.newBuilderFrom("<font color=#057aff><a href='acmewallet://acmewallet.example/bill/help/chinhsachquyenriengtu'>")
                                .append(getResources().getString(R.string.policy_fenbeno)).toString()
                        }, new StringBuilder(), "</a></font> c\u1ee7a AcmeWallet"));
            }
            // ConfirmClickListener, built with this fragment, handles the pay action.
            payButton.setOnClickListener(new ConfirmClickListener(this));
        }
        return rootView;
    }
    public TextView labelView;
    public TextView valueView;
    public String description;
    public CheckQrCodeRequest checkQrCodeRequest;
    public String redirectTransactionId;
    public CreateTransactionRequest createTransactionRequest;
    public ConfirmDialog confirmDialog;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;
    public String paymentAmount = "0";
    public int selectedPosition = 0;
    public String serviceCode = "";

    @Override
    public void onResume() {
        super.onResume();
        try {
            cacheManager = SessionManager.getInstance(getActivity());
            accessToken = cacheManager.getToken();
        } catch (Exception e) {
            PaymentHelper.logExceptionMessageOnly(e, PaymentHelper.newBuilderFrom("OnResume"),"===LOI");
        }

        if (getActivity() instanceof BaseActivity)
            ((BaseActivity)getActivity()).trackScreenName(PaymentFragment.class.getSimpleName());
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (checkStatusTask != null) {
            checkStatusTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public void onError(int requestCode, BaseController.ErrorType type, ApiResponse response) {
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).showProgressDialog(false);
                if (response != null) {
                    container.setVisibility(View.GONE);
                    appendPromotionCode.setVisibility(View.GONE);
                }
            }
    }

    /**
     * Runs the card-init request off the main thread through TransactionService and routes by the
     * answer. "00" opens a web result fragment or the OTP activity, "03" retries, and other codes
     * show a message. A missing or unparsable answer shows a busy message whose button finishes
     * the activity.
     */
    public class InitLocalWithCardTask extends AsyncTask<String, Void, String> {

        public InitLocalWithCardRequestV2 request;

        @Override
        public String doInBackground(String... params) {
            return TransactionService.initLocalWithCard(request);
        }

        public InitLocalWithCardTask(InitLocalWithCardRequestV2 request) {
            this.request = request;
        }

        @Override
        public void onCancelled() {
            // On cancel it clears the field and dismisses the loading dialog.
            bankPaymentTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            loadingDialog.show();
        }

        @Override
        public void onPostExecute(String jsonInit) {
            super.onPostExecute(jsonInit);

            loadingDialog.dismiss();

            bankPaymentTask = null;
            InitLocalWithCardResponseV2 data = null;
            // Only a non-empty answer is parsed. Gson failures are logged and leave data null.
            if (jsonInit != null & !"".equalsIgnoreCase(jsonInit)) {

                try {
                    Gson jsonParser = new Gson();
                    data = jsonParser.fromJson(jsonInit, InitLocalWithCardResponseV2.class);
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }

                if (data != null) {

                    if (data.getErrorCode() != null && data.getErrorCode().equalsIgnoreCase("00")) {

                        Fragment fragment = null;
                        // Common bundle for the result screens. The type branches add their own
                        // entries.
                        Bundle bundle = PaymentHelper.bundleOf("action", "PAYMENT");

                        bundle.putString("serviceType", serviceType);
                        bundle.putString("paymentType", paymentType);
                        bundle.putString("receivePhone", receivePhone);
                        bundle.putString("supplierValue", supplierValue);
                        PaymentHelper.putRedirectBundle(bundle, "supplierName", supplierName, data, "urlRedirect");
                        // The first attempt keeps the fragment's order id; a retry uses the order
                        // id from the answer.
                        bundle.putString("merchantOrderId", request.getFirstTime() ? merchantOrderId : data.getMerchantOrderId());
                        bundle.putString("provinceId", provinceId);
                        bundle.putInt("sumAmount", (int) sumAmount);
                        bundle.putInt("discountAmount", discountAmount);
                        bundle.putString("paymentSelected", paymentSelected);
                        bundle.putString("bankCode", bankCustom.getCode());

                        if(paymentType.equalsIgnoreCase("TOPUP")){
                            String url = data.getRedirectUrl();
                            // A redirect without "atm_otp" continues in a web fragment. One with
                            // it opens the OTP activity for request code 1 and returns, so the
                            // fragment commit below is skipped.
                            if(url.indexOf("atm_otp")<0){
                                fragment = new TopupWebViewFragment();
                            } else {
                                try {
                                    // If the id can't be pulled from the URL, the exception is
                                    // swallowed. redirectTransactionId then keeps whatever value it held
                                    // before, which is null on the first attempt.
                                    redirectTransactionId = Utility.getTransactionIdFromUrl(url);
                                } catch (Exception e) {
                                }
                                // The OTP activity gets the order id, the transaction id from the
                                // URL, the amounts, the bank, the type and the channel.
                                Intent i = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                i.putExtra("merchantOrderId", request.getFirstTime() ? request.getMerchantOrderId() : data.getMerchantOrderId());
                                i.putExtra("transactionId", redirectTransactionId);
                                i.putExtra("sumAmount", (int) sumAmount);
                                i.putExtra("discountAmount", discountAmount);
                                i.putExtra("walletBankCustom", bankCustom);
                                i.putExtra("paymentType", paymentType);
                                i.putExtra("paymentSelected", paymentSelected);
                                startActivityForResult(i, 1);
                                return;
                            }
                        } else if(paymentType.equalsIgnoreCase("BUYCARD")){
                            String url = data.getRedirectUrl();
                            if(url.indexOf("atm_otp")<0){
                                fragment = new app.buycard.otp.finish.TopupWebViewFragment();
                            } else {
                                try{
                                    redirectTransactionId = Utility.getTransactionIdFromUrl(url);
                                } catch(Exception e){}

                                Intent i = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                i.putExtra("merchantOrderId", request.getFirstTime() ? request.getMerchantOrderId() : data.getMerchantOrderId());
                                i.putExtra("transactionId", redirectTransactionId);
                                i.putExtra("sumAmount", (int) sumAmount);
                                i.putExtra("discountAmount", discountAmount);
                                i.putExtra("walletBankCustom", bankCustom);
                                i.putExtra("paymentType", paymentType);
                                i.putExtra("paymentSelected", paymentSelected);
                                startActivityForResult(i, 1);
                                return;
                            }
                        } else if(paymentType.equalsIgnoreCase("GALMEVIK")){
                            // GALMEVIK also passes the partner response, the student, the history
                            // line and the bill inquiry to the web fragment.
                            String url = data.getRedirectUrl();
                            if(url.indexOf("atm_otp")<0){
                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                bundle.putSerializable("student", student);
                                bundle.putString("historyDetail", historyDetail);
                                bundle.putString("billingInquireResponse", billingInquireResponse);
                                fragment = new PaymentWebViewFragment();
                            } else {

                                try{
                                    redirectTransactionId = Utility.getTransactionIdFromUrl(url);
                                } catch(Exception e){}

                                Intent i = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                i.putExtra("merchantOrderId", request.getFirstTime() ? request.getMerchantOrderId() : data.getMerchantOrderId());
                                i.putExtra("transactionId", redirectTransactionId);
                                i.putExtra("sumAmount", (int) sumAmount);
                                i.putExtra("discountAmount", discountAmount);
                                i.putExtra("walletBankCustom", bankCustom);
                                i.putExtra("paymentType", paymentType);
                                i.putExtra("paymentSelected", paymentSelected);
                                startActivityForResult(i, 1);
                                return;
                            }
                        } else if(paymentType.equalsIgnoreCase("VIMO")){
                            String url = data.getRedirectUrl();
                            if(url.indexOf("atm_otp")<0){
                                bundle.putString("historyDetail", historyDetail);
                                // VIMO passes the history line and the train data through
                                // PaymentHelper's fragment builder.
                                fragment = PaymentHelper.createTrainResultFragment(bundle, "dataSeachTrain", trainSearchData);
                            } else {
                                try{
                                    redirectTransactionId = Utility.getTransactionIdFromUrl(url);
                                } catch(Exception e){}

                                Intent i = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                i.putExtra("merchantOrderId", request.getFirstTime() ? request.getMerchantOrderId() : data.getMerchantOrderId());
                                i.putExtra("transactionId", redirectTransactionId);
                                i.putExtra("sumAmount", (int) sumAmount);
                                i.putExtra("discountAmount", discountAmount);
                                i.putExtra("walletBankCustom", bankCustom);
                                i.putExtra("paymentType", paymentType);
                                i.putExtra("paymentSelected", paymentSelected);
                                startActivityForResult(i, 1);
                                return;
                            }

                        } else if(paymentType.equalsIgnoreCase("ELECTRIC")){
                            String url = data.getRedirectUrl();
                            // ELECTRIC, ELECTRIC_V2 and MYTVSELTCARE pass the inquiry response to
                            // ResultFragment. WATER uses a separate key and adds the company.
                            bundle.putSerializable("inquirePartnerElectricResponse", electricResponse);
                            if(url.indexOf("atm_otp")<0){
                                fragment = new ResultFragment();
                            } else {
                                try{
                                    redirectTransactionId = Utility.getTransactionIdFromUrl(url);
                                } catch(Exception e){}

                                Intent i = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                i.putExtra("merchantOrderId", request.getFirstTime() ? request.getMerchantOrderId() : data.getMerchantOrderId());
                                i.putExtra("transactionId", redirectTransactionId);
                                i.putExtra("sumAmount", (int) sumAmount);
                                i.putExtra("discountAmount", discountAmount);
                                i.putExtra("walletBankCustom", bankCustom);
                                i.putExtra("paymentType", paymentType);
                                i.putExtra("paymentSelected", paymentSelected);
                                startActivityForResult(i, 1);
                                return;
                            }
                        } else if(paymentType.equalsIgnoreCase("ELECTRIC_V2")){
                            String url = data.getRedirectUrl();
                            bundle.putSerializable("inquirePartnerElectricResponse", electricResponse);
                            if(url.indexOf("atm_otp")<0){
                                fragment = new ResultFragment();
                            } else {
                                try{
                                    redirectTransactionId = Utility.getTransactionIdFromUrl(url);
                                } catch(Exception e){}

                                Intent i = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                i.putExtra("merchantOrderId", request.getFirstTime() ? request.getMerchantOrderId() : data.getMerchantOrderId());
                                i.putExtra("transactionId", redirectTransactionId);
                                i.putExtra("sumAmount", (int) sumAmount);
                                i.putExtra("discountAmount", discountAmount);
                                i.putExtra("walletBankCustom", bankCustom);
                                i.putExtra("paymentType", paymentType);
                                i.putExtra("paymentSelected", paymentSelected);
                                startActivityForResult(i, 1);
                                return;
                            }
                        } else if(paymentType.equalsIgnoreCase("WATER")){
                            String url = data.getRedirectUrl();
                            bundle.putSerializable("inquirePartnerWaterResponse", electricResponse);
                            bundle.putSerializable("waterCompany", waterCompany);
                            if(url.indexOf("atm_otp")<0){
                                fragment = new ResultFragment();
                            } else {
                                try{
                                    redirectTransactionId = Utility.getTransactionIdFromUrl(url);
                                } catch(Exception e){}
                                Intent i = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                i.putExtra("merchantOrderId", request.getFirstTime() ? request.getMerchantOrderId() : data.getMerchantOrderId());
                                i.putExtra("transactionId", redirectTransactionId);
                                i.putExtra("sumAmount", (int) sumAmount);
                                i.putExtra("discountAmount", discountAmount);
                                i.putExtra("walletBankCustom", bankCustom);
                                i.putExtra("paymentType", paymentType);
                                i.putExtra("paymentSelected", paymentSelected);
                                startActivityForResult(i, 1);
                                return;
                            }
                        } else if(paymentType.equalsIgnoreCase("BILLVNPT")){
                            String url = data.getRedirectUrl();
                            if(url.indexOf("atm_otp")<0){
                                // Writes again the keys already in the bundle, with the same
                                // values, and adds the inquiry responses.
                                bundle.putString("action", "PAYMENT");
                                bundle.putString("serviceType", serviceType);
                                bundle.putString("paymentType", paymentType);
                                bundle.putString("paymentSelected", paymentSelected);
                                bundle.putString("receivePhone", receivePhone);
                                bundle.putString("supplierValue", supplierValue);
                                PaymentHelper.putRedirectBundle(bundle, "supplierName", supplierName, data, "urlRedirect");
                                bundle.putString("merchantOrderId", request.getFirstTime() ? merchantOrderId : data.getMerchantOrderId());
                                bundle.putString("provinceId", provinceId);
                                bundle.putInt("sumAmount", (int) sumAmount);
                                bundle.putInt("discountAmount", discountAmount);
                                bundle.putString("bankCode", bankCustom.getCode());
                                bundle.putSerializable("inquireResponse", inquireResponse);
                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                fragment = new ResultFragment();
                            } else {
                                try{
                                    redirectTransactionId = Utility.getTransactionIdFromUrl(url);
                                } catch(Exception e){}

                                Intent i = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                i.putExtra("merchantOrderId", request.getFirstTime() ? request.getMerchantOrderId() : data.getMerchantOrderId());
                                i.putExtra("transactionId", redirectTransactionId);
                                i.putExtra("sumAmount", (int) sumAmount);
                                i.putExtra("discountAmount", discountAmount);
                                i.putExtra("walletBankCustom", bankCustom);
                                i.putExtra("paymentType", paymentType);
                                i.putExtra("paymentSelected", paymentSelected);
                                startActivityForResult(i, 1);
                                return;
                            }
                        }else if(paymentType.equalsIgnoreCase("DALLENOR")){
                            String url = data.getRedirectUrl();
                            bundle.putSerializable("dallenor", dallenorData);
                            if(url.indexOf("atm_otp")<0){
                                fragment = new ResultFragment();
                            } else {
                                try{
                                    redirectTransactionId = Utility.getTransactionIdFromUrl(url);
                                } catch(Exception e){}

                                Intent i = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                i.putExtra("merchantOrderId", request.getFirstTime() ? request.getMerchantOrderId() : data.getMerchantOrderId());
                                i.putExtra("transactionId", redirectTransactionId);
                                i.putExtra("sumAmount", (int) sumAmount);
                                i.putExtra("discountAmount", discountAmount);
                                i.putExtra("walletBankCustom", bankCustom);
                                i.putExtra("paymentType", paymentType);
                                i.putExtra("paymentSelected", paymentSelected);
                                startActivityForResult(i, 1);
                                return;
                            }

                        } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                            String url = data.getRedirectUrl();
                            bundle.putSerializable("inquirePartnerElectricResponse", electricResponse);
                            if(url.indexOf("atm_otp")<0){
                                fragment = new ResultFragment();
                            } else {
                                try{
                                    redirectTransactionId = Utility.getTransactionIdFromUrl(url);
                                } catch(Exception e){}

                                Intent i = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                i.putExtra("merchantOrderId", request.getFirstTime() ? request.getMerchantOrderId() : data.getMerchantOrderId());
                                i.putExtra("transactionId", redirectTransactionId);
                                i.putExtra("sumAmount", (int) sumAmount);
                                i.putExtra("discountAmount", discountAmount);
                                i.putExtra("walletBankCustom", bankCustom);
                                i.putExtra("paymentType", paymentType);
                                i.putExtra("paymentSelected", paymentSelected);
                                i.putExtra("qrContent", qrContent);
                                startActivityForResult(i, 1);
                                return;
                            }
                        } else {
                            // Unknown payment type: nothing to show
                            return;
                        }

                        // Every non-OTP path ends here: the chosen fragment replaces the container
                        // and is added to the back stack.
                        fragment.setArguments(bundle);
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.replace(R.id.fragment, fragment, null);
                        fragmentTransaction.commit();

                    } else if (data.getErrorCode() != null && data.getErrorCode().equalsIgnoreCase("03")) {

                        // Each "03" answer starts another attempt with the same request, its
                        // firstTime flag now false.
                        request.setFirstTime(false);
                        bankPaymentTask = new InitLocalWithCardTask(request);
                        bankPaymentTask.execute();

                    } else {
                        // Other codes show the message mapped in walletMessages, or the busy text.
                        // The button only closes the dialog.
                        MessageDialog messageDialog = new MessageDialog(getContext());
                        if (messageDialog.button != null){
                            messageDialog.button.setText("Bỏ qua");
                            messageDialog.button.setVisibility(View.VISIBLE);
                        }

                        messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));

                        if (ApiConstants.walletMessages.get(data.getErrorCode()) != null)
                            messageDialog.setMessage(ApiConstants.walletMessages.get(data.getErrorCode()));
                        else
                            messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                        messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
                            @Override
                            public void onAction() {

                            }
                        }));
                        messageDialog.show();
                    }

                } else {
                    // An answer that could not be parsed, like an empty answer below, ends with a
                    // dialog whose button finishes the activity.
                    MessageDialog messageDialog = new MessageDialog(getContext());
                    messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                    messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

                    messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
                        @Override
                        public void onAction() {
                            getActivity().finish();
                        }
                    }));
                    messageDialog.show();
                }
            } else {
                MessageDialog messageDialog = new MessageDialog(getContext());
                messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

                messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
                    @Override
                    public void onAction() {
                        getActivity().finish();
                    }
                }));
                messageDialog.show();
            }
        }
    }

    public TextView titleText;


    /**
     * Creates the transaction with the saved payment token, calling createTransactionWithToken
     * with true. HTML content or a redirect URL in the token data opens a result screen for the
     * payment type. Each failure shows alertDialog with its own listener.
     */
    public class CreateTransactionTask2 extends AsyncTask<String, Integer, CreateTransactionResponse> {
        public final PaymentFragment paymentFragment = PaymentFragment.this;

        public CreateTransactionRequest request;

        public CreateTransactionTask2(CreateTransactionRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        public CreateTransactionResponse doInBackground(String... strings) {
            return TransactionService.createTransactionWithToken(request, true);
        }

        @Override
        public void onPostExecute(CreateTransactionResponse transactionResponse) {
            // loadHtml tells the result screen whether urlRedirect holds HTML to load rather than
            // a URL.
            boolean loadHtml = false;
            String urlRedirect = "";
            boolean isMopedia = false;
            loadingDialog.dismiss();
            if (transactionResponse != null && transactionResponse.getErrorCode() != null) {
                if (transactionResponse.getErrorCode().equalsIgnoreCase("00")) {
                    PaymentHelper.logTransactionData(transactionResponse,
                            PaymentHelper.newBuilderFrom("data = "), TAG, Log.DEBUG);

                    // Stores the response so that later steps and the accessors see it.
                    PaymentFragment.this.transactionResponse = transactionResponse;

                    try {
                        // TOPUP re-maps the supplier from the response; failures are ignored.
                        if (paymentType.equalsIgnoreCase("TOPUP")) {
                            supplierValue = DeviceUtils.mapProviderToShortCode(transactionResponse.getServiceProviderCode());
                            supplierName = DeviceUtils.getProviderName(supplierValue);
                        }
                    } catch (Exception e) {
                        //ignore
                    }
                    // Fee and discount must be digits when present, since parseInt runs outside
                    // any try.
                    if (!TextUtils.isEmpty(transactionResponse.getFee())) {
                        fee = Integer.parseInt(transactionResponse.getFee());
                    }

                    if (!TextUtils.isEmpty(transactionResponse.getDiscountAmount())) {
                        discountAmount = Integer.parseInt(transactionResponse.getDiscountAmount());
                    }
                    // The order id is taken from the response through PaymentHelper.
                    merchantOrderId = PaymentHelper.getMerchantOrderIdWithSuffix(transactionResponse,
                            new StringBuilder(), "");

                    if (transactionResponse.getData() != null) {
                        try {
                            // The data is parsed into DataPaymentToken. HTML wins over a redirect
                            // URL when both are present.
                            DataPaymentToken dataPaymentToken = new Gson().fromJson(transactionResponse.getData(), DataPaymentToken.class);
                            if (dataPaymentToken != null) {
                                if (dataPaymentToken.getRESPONSE_HTML() != null && !"".equalsIgnoreCase(dataPaymentToken.getRESPONSE_HTML())) {
                                    loadHtml = true;
                                    urlRedirect = dataPaymentToken.getRESPONSE_HTML();
                                } else if (dataPaymentToken.getREDIRECT_URL() != null && !"".equalsIgnoreCase(dataPaymentToken.getREDIRECT_URL())) {
                                    loadHtml = false;
                                    urlRedirect = dataPaymentToken.getREDIRECT_URL();
                                } else {
                                    // token parsed but carries neither HTML nor a redirect URL
                                    isMopedia = true;
                                }
                            }
                        } catch (Exception e) {
                            //ignore
                        }

                        // When the token data carries neither, the task returns with no screen and
                        // no dialog; only the loading dialog has been dismissed.
                        if (isMopedia) {
                            return;
                        }

                        // An empty URL here comes from data that failed to parse or parsed to
                        // null, and it shows the retry message.
                        if (urlRedirect != null && !"".equalsIgnoreCase(urlRedirect)) {

                            Bundle bundle = PaymentHelper.bundleOf("action", "PAYMENT");

                            bundle.putString("serviceType", serviceType);
                            bundle.putString("paymentType", paymentType);
                            bundle.putString("paymentSelected", paymentSelected);
                            bundle.putString("receivePhone", receivePhone);
                            bundle.putString("supplierValue", supplierValue);
                            bundle.putString("supplierName", supplierName);
                            bundle.putString("urlRedirect", urlRedirect);

                            bundle.putString("merchantOrderId", merchantOrderId);
                            bundle.putString("provinceId", provinceId);
                            bundle.putInt("sumAmount", (int) sumAmount);
                            bundle.putInt("discountAmount", discountAmount);
                            // The bank code sent is the saved token's payment method.
                            bundle.putString("bankCode", ApiConstants.paymentTokenResponse.getPaymentMethod());
                            Fragment resultFragment = null;

                            if (paymentType.equalsIgnoreCase("TOPUP")) {
                                resultFragment = new TopupWebViewFragment();
                            } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                                resultFragment = new app.buycard.otp.finish.TopupWebViewFragment();
                            } else if(paymentType.equalsIgnoreCase("GALMEVIK")){
                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                bundle.putSerializable("student", student);
                                bundle.putString("historyDetail", historyDetail);
                                bundle.putString("billingInquireResponse", billingInquireResponse);
                                resultFragment = new PaymentWebViewFragment();
                            } else if(paymentType.equalsIgnoreCase("ELECTRIC")){
                                bundle.putSerializable("inquirePartnerElectricResponse", electricResponse);
                                // Only ELECTRIC, ELECTRIC_V2, DALLENOR and MYTVSELTCARE pass
                                // isLoadData.
                                bundle.putBoolean("isLoadData", loadHtml);
                                resultFragment = new ResultFragment();
                            } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                bundle.putSerializable("inquirePartnerElectricResponse", electricResponse);
                                bundle.putBoolean("isLoadData", loadHtml);
                                resultFragment = new ResultFragment();
                            } else if(paymentType.equalsIgnoreCase("WATER")){
                                bundle.putSerializable("inquirePartnerWaterResponse", electricResponse);
                                bundle.putSerializable("waterCompany", waterCompany);
                                bundle.putInt("fee", fee);
                                resultFragment = new ResultFragment();
                            } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                bundle.putString("provinceId", provinceId);
                                bundle.putSerializable("inquireResponse", inquireResponse);
                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                resultFragment = new ResultFragment();
                            } else if (paymentType.equalsIgnoreCase("MYTV") ) {
                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                bundle.putSerializable("mytvnetIntent", myTvNetIntent);
                                resultFragment = new ResultFragment();
                            } else if(paymentType.equalsIgnoreCase("DALLENOR")){
                                bundle.putSerializable("dallenor", dallenorData);
                                bundle.putBoolean("isLoadData", loadHtml);
                                resultFragment = new ResultFragment();
                            } else if(paymentType.equalsIgnoreCase("MYTVSELTCARE")){
                                bundle.putSerializable("inquirePartnerElectricResponse", electricResponse);
                                bundle.putSerializable("qrContent", qrContent);
                                bundle.putBoolean("isLoadData", loadHtml);
                                resultFragment = new ResultFragment();
                            } else if (paymentType.equalsIgnoreCase("VIMO")) {
                                bundle.putSerializable("historyDetail", historyDetail);
                                bundle.putSerializable("dataSeachTrain", trainSearchData);
                                resultFragment = new ResultFragment();
                            } else {
                                // Types without a result screen, such as PVI and QRCODE, stop here
                                // with no navigation.
                                return;
                            }

                            resultFragment.setArguments(bundle);

                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.addToBackStack(null);
                            transaction.replace(R.id.fragment, resultFragment,null).commit();
                        } else {
                            // Each failure case below uses its own listener class on the same
                            // dialog.
                            alertDialog.setMessage("Giao dịch không thành công. Vui lòng thử lại.");
                            alertDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, new EmptyRedirectListener(this)));
                            alertDialog.show();
                        }
                    } else {
                        alertDialog.setMessage("Giao dịch không thành công. Vui lòng thử lại.");
                        alertDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, new MissingDataListener(this)));
                        alertDialog.show();
                    }
                } else {
                    // Codes other than "00" show the walletMessages text for that code, or the
                    // busy text.
                    alertDialog.setMessage(ApiConstants.walletMessages.get(transactionResponse.getErrorCode())!=null? ApiConstants.walletMessages.get(transactionResponse.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                    alertDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, new TransactionFailedListener(this)));
                    alertDialog.show();
                }
            } else {
                alertDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                alertDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, new SystemBusyListener(this)));
                alertDialog.show();
            }
        }
    }
    public TextView labelText;
    public int status = 0;
    public String cardType = "";

    /**
     * Creates the transaction through TransactionService. On "00" it stores the response and
     * copies the supplier, fee and discount from it. With continuePayment false it only redraws
     * the screen. With true and a CONNECTED channel it reads InitResponse from the data: payment
     * type "1" starts card init, and any other opens a web fragment with the redirect URL.
     */
    public class ConfirmTask extends AsyncTask<String, Void, CreateTransactionResponse> {
        public final PaymentFragment paymentFragment = PaymentFragment.this;
        public CreateTransactionRequest request;
        // when true, a connected bank goes on to the card init step
        public boolean continuePayment;

        @Override
        public CreateTransactionResponse doInBackground(String... params) {
            return TransactionService.createTransaction(request);
        }

        @Override
        public void onPostExecute(CreateTransactionResponse response) {
            // Dismissed first, so every outcome below starts with the loading dialog closed.
            PaymentFragment.this.loadingDialog.dismiss();
            CharSequence defaultMessage = "Hệ thống đang bận, vui lòng thử lại!";
            if (response != null && response.getErrorCode() != null) {
                // Only "00" counts as success. Any other code is looked up in
                // ApiConstants.mainMessages and falls back to the busy message when no text is
                // mapped.
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    PaymentHelper.logTransactionData(response, new StringBuilder("data = "), TAG, Log.DEBUG);
                    PaymentFragment.this.transactionResponse = response;
                    try {
                        if (response.getServiceProviderCode() != null) {
                            // For TOPUP, the raw provider code also becomes cardValue.
                            PaymentFragment.this.supplierValue = DeviceUtils.getSupplierValue(
                                    PaymentFragment.this.transactionResponse.getServiceProviderCode());
                            PaymentFragment.this.supplierName = DeviceUtils.getSupplierName(PaymentFragment.this.supplierValue);
                            if (PaymentFragment.this.paymentType.equalsIgnoreCase("TOPUP")) {
                                PaymentFragment.this.cardValue = PaymentFragment.this.transactionResponse.getServiceProviderCode();
                            }
                        }
                    } catch (Exception e) {
                    }
                    if (!TextUtils.isEmpty(response.getFee())) {
                        // Fee and discount must be digits when present, since parseInt runs
                        // outside any try.
                        PaymentFragment.this.fee = Integer.parseInt(response.getFee());
                    }
                    if (!TextUtils.isEmpty(response.getDiscountAmount())) {
                        PaymentFragment.this.discountAmount = Integer.parseInt(response.getDiscountAmount());
                    }
                    if (!continuePayment) {
                        PaymentFragment.this.updatePaymentView();
                    }
                    if (PaymentFragment.this.paymentSelected.equalsIgnoreCase("CONNECTED") && continuePayment) {
                        // Jackson reads the data text into InitResponse. Any failure in this
                        // branch is only logged.
                        ObjectMapper mapper = new ObjectMapper(null, null, null);
                        try {
                            InitResponse initResponse = mapper.readValue(response.getData(), InitResponse.class);
                            // The response's order id becomes the order used by card init and
                            // polling.
                            PaymentFragment.this.merchantOrderId = "" + response.getMerchantOrderId();
                            if (initResponse.getPaymentType().equalsIgnoreCase("1")) {
                                String issueDate;
                                // An issue date in yyyy-MM-dd form is sent as MM/yy: two-digit
                                // month, a slash, then the last two digits of the year. A blank or
                                // unparsable date sends an empty value.
                                if (PaymentFragment.this.bankCustom.getIssueDate() != null
                                        && !PaymentFragment.this.bankCustom.getIssueDate().equalsIgnoreCase("")) {
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                    try {
                                        Date date = format.parse(PaymentFragment.this.bankCustom.getIssueDate());
                                        issueDate = new SimpleDateFormat("MM/yy").format(date);
                                    } catch (Exception e) {
                                        PaymentLogger.log(TAG, Log.DEBUG, " - exception = " + e.getMessage());
                                        issueDate = "";
                                    }
                                } else {
                                    issueDate = "";
                                }
                                // Takes the current time text from AppUtils and removes dashes,
                                // spaces and colons, so a value shaped like a-b c:d becomes abcd.
                                String requestTime = AppUtils.formatDate(AppUtils.getCurrentDate()).replaceAll("-", "")
                                        .replaceAll(" ", "").replaceAll(":", "").trim();
                                // Accents are removed from the account name and card number, and
                                // both are trimmed and upper-cased. bankName, which holds the
                                // session id number, is passed as well. The first argument, true,
                                // marks the first attempt.
                                InitLocalWithCardRequestV2 initRequest = new InitLocalWithCardRequestV2(true,
                                        PaymentFragment.this.merchantOrderId, "2",
                                        AppUtils.removeAccents(PaymentFragment.this.bankCustom.getAccountName()).trim().toUpperCase(),
                                        AppUtils.removeAccents(PaymentFragment.this.bankCustom.getCardNumber()).trim().toUpperCase(),
                                        AppUtils.removeAccents(PaymentFragment.this.bankCustom.getCardNumber()).trim().toUpperCase(),
                                        PaymentFragment.this.bankName, issueDate, requestTime, "");
                                PaymentFragment.this.bankPaymentTask = new InitLocalWithCardTask(initRequest);
                                PaymentFragment.this.bankPaymentTask.execute(new String[0]);
                            } else {
                                PaymentFragment.this.loadingDialog.dismiss();
                                Bundle bundle = new Bundle();
                                bundle.putString("action", "PAYMENT");
                                bundle.putString("serviceType", PaymentFragment.this.serviceType);
                                bundle.putString("paymentType", PaymentFragment.this.paymentType);
                                bundle.putString("paymentSelected", PaymentFragment.this.paymentSelected);
                                bundle.putString("receivePhone", PaymentFragment.this.receivePhone);
                                bundle.putString("supplierValue", PaymentFragment.this.supplierValue);
                                bundle.putString("supplierName", PaymentFragment.this.supplierName);
                                bundle.putString("urlRedirect", initResponse.getRedirectUrl());
                                bundle.putString("merchantOrderId", PaymentFragment.this.merchantOrderId);
                                bundle.putString("provinceId", PaymentFragment.this.provinceId);
                                bundle.putInt("sumAmount", (int) PaymentFragment.this.sumAmount);
                                bundle.putInt("discountAmount", PaymentFragment.this.discountAmount);
                                bundle.putString("bankCode", PaymentFragment.this.bankCode);
                                Fragment fragment;
                                FragmentTransaction transaction;
                                // Each payment type gets its web fragment with the redirect
                                // bundle. VIMO adds the history and train data, and MYTV adds its
                                // intent and partner response.
                                if (PaymentFragment.this.paymentType.equalsIgnoreCase("TOPUP")) {
                                    fragment = new TopupWebViewFragment();
                                    fragment.setArguments(bundle);
                                    FragmentManager supportFragmentManager = PaymentFragment.this.getActivity().getSupportFragmentManager();
                                    transaction = supportFragmentManager.beginTransaction();
                                } else if (PaymentFragment.this.paymentType.equalsIgnoreCase("BUYCARD")) {
                                    fragment = new app.buycard.otp.finish.TopupWebViewFragment();
                                    fragment.setArguments(bundle);
                                    FragmentManager supportFragmentManager = PaymentFragment.this.getActivity().getSupportFragmentManager();
                                    transaction = supportFragmentManager.beginTransaction();
                                } else if (PaymentFragment.this.paymentType.equalsIgnoreCase("ELECTRIC")) {
                                    fragment = new PaymentWebViewFragment();
                                    fragment.setArguments(bundle);
                                    FragmentManager supportFragmentManager = PaymentFragment.this.getActivity().getSupportFragmentManager();
                                    transaction = supportFragmentManager.beginTransaction();
                                } else if (PaymentFragment.this.paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                    fragment = new PaymentWebViewFragment();
                                    fragment.setArguments(bundle);
                                    FragmentManager supportFragmentManager = PaymentFragment.this.getActivity().getSupportFragmentManager();
                                    transaction = supportFragmentManager.beginTransaction();
                                } else if (PaymentFragment.this.paymentType.equalsIgnoreCase("WATER")) {
                                    fragment = new PaymentWebViewFragment();
                                    fragment.setArguments(bundle);
                                    FragmentManager supportFragmentManager = PaymentFragment.this.getActivity().getSupportFragmentManager();
                                    transaction = supportFragmentManager.beginTransaction();
                                } else if (PaymentFragment.this.paymentType.equalsIgnoreCase("BILLVNPT")) {
                                    fragment = new PaymentWebViewFragment();
                                    fragment.setArguments(bundle);
                                    FragmentManager supportFragmentManager = PaymentFragment.this.getActivity().getSupportFragmentManager();
                                    transaction = supportFragmentManager.beginTransaction();
                                } else if (PaymentFragment.this.paymentType.equalsIgnoreCase("DALLENOR")) {
                                    fragment = new PaymentWebViewFragment();
                                    fragment.setArguments(bundle);
                                    FragmentManager supportFragmentManager = PaymentFragment.this.getActivity().getSupportFragmentManager();
                                    transaction = supportFragmentManager.beginTransaction();
                                } else if (PaymentFragment.this.paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                    fragment = new PaymentWebViewFragment();
                                    fragment.setArguments(bundle);
                                    FragmentManager supportFragmentManager = PaymentFragment.this.getActivity().getSupportFragmentManager();
                                    transaction = supportFragmentManager.beginTransaction();
                                } else if (PaymentFragment.this.paymentType.equalsIgnoreCase("VIMO")) {
                                    bundle.putSerializable("historyDetail", PaymentFragment.this.historyDetail);
                                    bundle.putSerializable("dataSeachTrain", PaymentFragment.this.trainSearchData);
                                    fragment = new PaymentWebViewFragment();
                                    fragment.setArguments(bundle);
                                    FragmentManager supportFragmentManager = PaymentFragment.this.getActivity().getSupportFragmentManager();
                                    transaction = supportFragmentManager.beginTransaction();
                                } else {
                                    // Types not listed here, other than MYTV, end with no
                                    // navigation.
                                    if (!PaymentFragment.this.paymentType.equalsIgnoreCase("MYTV")) {
                                        return;
                                    }
                                    bundle.putSerializable("mytvnetIntent", PaymentFragment.this.myTvNetIntent);
                                    bundle.putSerializable("inquirePartnerResponse", PaymentFragment.this.inquirePartnerResponse);
                                    fragment = new PaymentWebViewFragment();
                                    fragment.setArguments(bundle);
                                    FragmentManager supportFragmentManager = PaymentFragment.this.getActivity().getSupportFragmentManager();
                                    transaction = supportFragmentManager.beginTransaction();
                                }
                                transaction.addToBackStack(null);
                                transaction.replace(R.id.fragment, fragment, null);
                                transaction.commit();
                            }
                        } catch (Exception e) {
                            Log.e("-----LOI: ", e.getMessage());
                        }
                    }
                } else {
                    // Failure codes use mainMessages here, while the token task uses
                    // walletMessages.
                    PaymentFragment.this.alertDialog.setMessage(ApiConstants.mainMessages.get(response.getErrorCode()) != null
                            ? ApiConstants.mainMessages.get(response.getErrorCode()) : defaultMessage);
                    PaymentFragment.this.alertDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(PaymentFragment.this.alertDialog, () -> {
                    }));
                    PaymentFragment.this.alertDialog.show();
                }
            } else {
                PaymentFragment.this.alertDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                PaymentFragment.this.alertDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(PaymentFragment.this.alertDialog, () -> {
                }));
                PaymentFragment.this.alertDialog.show();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            PaymentFragment.this.loadingDialog.show();
        }

        public ConfirmTask(CreateTransactionRequest request, boolean continuePayment) {
            this.request = request;
            this.continuePayment = continuePayment;
        }
    }

    /**
     * Fetches the user's vouchers and keeps those that fit this payment as gift cards. It then
     * shows or hides the gift section, may apply a card on its own, and finally checks the balance
     * against the new net. It runs with the loading dialog shown.
     */
    public class FetchDataTask extends AsyncTask<String, Void, ListVoucherResponse> {
        @Override
        public ListVoucherResponse doInBackground(String... params) {
            // The query uses accountId with fixed values in the other fields. The JSON is parsed
            // with Gson, and a failure yields null.
            String voucherJson = AppUtils.fetchVoucher(new GetVoucherRequest(PaymentFragment.this.accountId, "00",
                    "", "",
                    "", "", ""));
            ListVoucherResponse data;
            try {
                data = new Gson().fromJson(voucherJson, ListVoucherResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
                data = null;
            }
            return data;
        }

        @Override
        public void onPostExecute(ListVoucherResponse dataResponse) {
            PaymentFragment.this.loadingDialog.dismiss();
            // A missing response, data or detail list, or a zero count, hides the gift section.
            if (dataResponse != null && dataResponse.getData() != null && dataResponse.getData().getMyVoucherDetail() != null
                    && PaymentHelper.getVoucherCount(dataResponse) > 0) {
                ArrayList<MyVoucherDetail> list = new ArrayList<>();
                // The shared list is installed before it is filled, so ApiConstants.myVouchers and
                // this list are the same object.
                ApiConstants.myVouchers = list;
                PaymentHelper.addAllVouchers(dataResponse, list);
                PaymentFragment.this.timestamp = 0L;
                if (ApiConstants.myVouchers.size() > 0) {
                    PaymentFragment.this.giftCards = new ArrayList<>();
                    for (MyVoucherDetail detail : ApiConstants.myVouchers) {
                        MyVoucherDetail voucherCopy = new MyVoucherDetail(detail.getId(), detail.getAccountId(),
                                detail.getAccountType(), detail.getVoucherCode(), detail.getVoucherConfigId(),
                                detail.getServiceCode(), detail.getCreateDate(), detail.getExpiredDate(),
                                detail.getStatus(), detail.getVoucherValue(), detail.getVoucherShareId(),
                                detail.getVoucherConfigDetailId(), detail.getVoucherValueFixed(),
                                detail.getVoucherValuePercent(), detail.getVoucherValueMax(),
                                detail.getDescription(), detail.getImage(), detail.getTitle());

                        // Only vouchers whose status is ACTIVE and whose service code DeviceUtils
                        // allows for this serviceType and cardValue become gift cards. The copy
                        // voucherCopy is used only for this test.
                        if (DeviceUtils.isAllowed(voucherCopy.getServiceCode(), PaymentFragment.this.serviceType, PaymentFragment.this.cardValue)
                                && voucherCopy.getStatus().equalsIgnoreCase("ACTIVE")) {
                            // Cards built here carry status 1 and the fixed value, percent, max
                            // and voucher value, so applyGiftCard and the sheet can compute what
                            // each is worth.
                            GiftCard card = new GiftCard(detail.getId(), "", detail.getTitle(), 1, detail.getCreateDate(),
                                    detail.getExpiredDate(), detail.getVoucherValueFixed(), detail.getTitle(),
                                    detail.getDescription(), detail.getVoucherValuePercent(), detail.getVoucherValueMax(),
                                    detail.getVoucherValue());
                            PaymentFragment.this.giftCards.add(card);
                            // The value added to timestamp is the voucher value when positive,
                            // otherwise the fixed value; percent cards count with their fixed
                            // value. Example: two eligible cards worth 10000 and 20000 sum to
                            // 30000.
                            long value = -1L;
                            try {
                                if (!TextUtils.isEmpty(card.getVoucherValue())) {
                                    value = Long.valueOf(card.getVoucherValue());
                                }
                            } catch (Exception e) {
                            }
                            if (value <= 0L) {
                                value = card.getValue();
                            }
                            try {
                                PaymentFragment.this.timestamp += value;
                            } catch (Exception e) {
                            }
                        }
                    }
                    // The section is shown only if at least one voucher passed the filter.
                    if (PaymentFragment.this.giftCards != null && PaymentFragment.this.giftCards.size() > 0) {
                        PaymentFragment.this.container.setVisibility(View.VISIBLE);
                        PaymentFragment.this.appendPromotionCode.setVisibility(View.VISIBLE);
                    } else {
                        PaymentFragment.this.container.setVisibility(View.GONE);
                        PaymentFragment.this.appendPromotionCode.setVisibility(View.GONE);
                    }
                    // Auto-apply happens only for WALLET. With no card chosen yet and none applied,
                    // the first eligible card is applied with false. With a card chosen, the check runs once
                    // per fragment, guarded by giftCardChecked. It warns if nothing is eligible,
                    // otherwise it re-applies the chosen card with true.
                    if (PaymentFragment.this.paymentSelected.equalsIgnoreCase("WALLET")) {
                        if (ApiConstants.selectedGiftCard == null) {
                            if (PaymentFragment.this.giftCards.size() > 0 && PaymentFragment.this.selectedGiftCards.isEmpty()) {
                                PaymentFragment.applyGiftCard(PaymentFragment.this, PaymentFragment.this.giftCards.get(0),
                                        PaymentFragment.this.serviceType, PaymentFragment.this.cardValue, false);
                            }
                        } else if (!PaymentFragment.this.giftCardChecked) {
                            PaymentFragment.this.giftCardChecked = true;
                            if (PaymentFragment.this.giftCards.size() == 0) {
                                MessageDialog dialog = new MessageDialog(PaymentFragment.this.getActivity());
                                dialog.setTitle(PaymentFragment.this.getString(R.string.phone_ban_dialog_title));
                                dialog.setMessage("Thẻ quà bạn đã chọn không sử dụng được trong giao dịch này. Bạn vui lòng xem lại thông tin thẻ quà hoặc chọn thẻ quà khác (nếu có).");
                                Button button = dialog.okButton;
                                if (button != null) {
                                    button.setText("Đóng");
                                    dialog.okButton.setVisibility(View.VISIBLE);
                                }
                                dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, () -> {
                                }));
                                dialog.show();
                            } else {
                                PaymentFragment.applyGiftCard(PaymentFragment.this, ApiConstants.selectedGiftCard,
                                        PaymentFragment.this.serviceType, PaymentFragment.this.cardValue, true);
                            }
                        }
                    }
                    // Runs after any card applied above, so the button state matches the net after
                    // gift cards.
                    FragmentActivity fragmentActivity = PaymentFragment.this.getActivity();
                    if (Utility.isBalanceBelow(fragmentActivity, PaymentFragment.this.sumAmount
                            - PaymentFragment.this.discountAmount - PaymentFragment.this.discountTotal)) {
                        PaymentFragment.this.balanceWarningLayout.setVisibility(View.VISIBLE);
                        PaymentFragment.this.payButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                        PaymentFragment.this.payButton.setClickable(false);
                    } else {
                        PaymentFragment.this.balanceWarningLayout.setVisibility(View.GONE);
                        PaymentFragment.this.payButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
                        PaymentFragment.this.payButton.setClickable(true);
                    }
                    return;
                }
            }
            // Reached when the response, its data or its vouchers are missing, or when nothing was
            // copied into the shared list.
            PaymentFragment.this.container.setVisibility(View.GONE);
            PaymentFragment.this.appendPromotionCode.setVisibility(View.GONE);
        }

        @Override
        public void onPreExecute() {
            PaymentFragment.this.loadingDialog.show();
        }
    }

}
