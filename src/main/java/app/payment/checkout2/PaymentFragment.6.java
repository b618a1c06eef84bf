package app.payment.checkout2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.ProviderHelper;
import app.controller.BaseController;
import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog2;
import app.dialog.listener.DialogCallback;
import app.payment.selection.GiftCardSheet;
import app.pvi.person.form.PersonData;
import g.u.a.a.a.h.qrpayment.QrContent;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import com.google.gson.Gson;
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
import com.briveren.brivinia.soft.vnptpaysdkfull.model.pvi.PviPersonDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.pvi.PviTransactionDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.Student;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PaymentFragment extends Fragment implements BaseController.ResponseListener {

    public static final String TAG = PaymentFragment.class.getName();
    public View viewGiftCode;
    public LinearLayout giftCodeLayout;
    public TextView tvUnSelectGift;
    public TextView tvSelectGift;
    public TextView tvAmountGift;
    public GiftCardSheet getWalletManager;
    public Student student;
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public Activity activity;
    public String accountId = "0";
    public Button payButton;
    public TextView headerText;
    public int requestIndex = 0;
    public String serviceType = "";
    public InquirePartnerResponse inquirePartnerResponse;
    public InquirePartnerElectricResponse electricResponse;
    // config loading
    public LoadingDialog loadingDialog = null;
    public int channelId = 1;
    public MessageDialog alertDialog;
    public ConfirmDialog contactDialog;
    public WalletBankCustom bankCustom = new WalletBankCustom();
    /**
     * This is evaluated while the fragment is constructed, before it is attached, so getActivity()
     * returns null at this point.
     */
    public SessionManager cacheManager = SessionManager.getInstance(getActivity());
    public String activeBalance = "";
    public InquireResponse inquireResponse = null;
    public long sumAmount = 0L;
    public TextView amountView;
    public TextView amountLabel;
    public TextView activeBalanceText;
    public TextView bankAccountText;
    public TextView atmBankNameText;
    public TextView feeText2;
    public ImageView atmBankLogo;
    public ImageView logoView;
    public ImageView bankIcon;
    public ImageView atmLogoView;
    public TextView balanceText;
    public InitResponse initResponse = null;
    public CreateTransactionResponse transactionResponse;
    public LinearLayout balanceLayout;
    public Typeface fontTypeface;
    public LinearLayout walletLayout;
    public LinearLayout buyCardLayout;
    public LinearLayout atmLayout;
    public LinearLayout visaLayout;
    public LinearLayout balanceWarningLayout;
    public LinearLayout containerLayout;
    public TextView amountText;
    public TextView feeText;

    public CheckQrCodeRequest qrRequest;
    public CheckQrCodeHccResponse checkQrCodeResponse;
    public QrContent qrContent;
    public DallenorData dallenorData;
    // TRAIN
    public SearchTrain trainSearchData;
    public String trainSearchDataText = "";
    public int feeType;
    public ArrayList<PersonData> itemList;
    public String serviceName, endTime, moneyValue;
    public WaterCompany waterCompany;
    public BillDetail billDetail;
    public String billingInquireResponse;
    public MyTvNetIntent myTvNetIntent;
    public int discountTotal = 0;

    public View rootView;
    public int fee = 0;
    public long timestamp = 0L;
    public CreateTransactionRequest transactionRequest;
    public CreateTransactionTask createTransactionTask;

    public String accessToken = "";
    public String customerAddress = "";
    public String additionalData = "";
    public String historyDetail = "";
    public int discountAmount = 0;
    public String paymentSelected = "";
    public String paymentType = "";
    public String receivePhone = "";
    public String bankCode = "";
    public String transactionId = "";
    public String feeAmount = "0";

    public String cardValue = "";
    public String supplierValue = "";
    public String supplierName = "";
    public String merchantOrderId = "";
    public String bankConnectType = "";
    public String provinceId = "";
    // gift cards
    public List<GiftCard> giftCards;
    public List<GiftCard> selectedGiftCards;
    public String customerId = "";
    public String billTitle = "";
    public String providerName = "";
    public String transactionRequestValue = "";
    public TextView agreementText;
    public String extraText = "";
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
                bankConnectType = getArguments().getString("bankConnectType");
                paymentType = getArguments().getString("paymentType");
                paymentSelected = getArguments().getString("paymentSelected");
                serviceType = getArguments().getString("serviceType");
                receivePhone = getArguments().getString("receivePhone");
                supplierValue = getArguments().getString("supplierValue");
                merchantOrderId = getArguments().getString("merchantOrderId");
                bankCode = getArguments().getString("bank");
                transactionId = getArguments().getString("transactionId");
                channelId = getArguments().getInt("channelId");
                // The default WalletBankCustom is kept when none is passed, so bankCustom is
                // non-null after this unless a null was stored explicitly.
                if (getArguments().getSerializable("walletBankCustom") != null) {
                    bankCustom = (WalletBankCustom) getArguments().getSerializable("walletBankCustom");
                }
                initResponse = (InitResponse) getArguments().getSerializable("initResponse");
                // sumAmount, fee and discountAmount are read with getInt. A value stored with
                // putLong under these keys would come back as the default 0.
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
                    cardValue = ProviderHelper.mapProviderToLongCode(supplierValue);
                    supplierName = ProviderHelper.getProviderName(supplierValue);
                }

                billingInquireResponse = getArguments().getString("billingInquireResponse");
                historyDetail = getArguments().getString("historyDetail");

                //GALMEVIK
                if (paymentType.equalsIgnoreCase("GALMEVIK")) {
                    inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                    student = (Student) getArguments().getSerializable("student");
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
                    cardValue = electricResponse.getServiceProviderCode();
                    serviceType = electricResponse.getServiceCode();
                }
                if (paymentType.equalsIgnoreCase("WATER")) {
                    waterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");
                    electricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerWaterResponse");
                    cardValue = waterCompany.getCompanyCode();
                    serviceType = "32";
                    if (electricResponse.getBillDetails() != null && electricResponse.getBillDetails().size() > 0) {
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
                    // serviceType is read from the arguments earlier in this block, so "32" here
                    // picks "MBP" and anything else picks "VNP". The same "32" test decides the
                    // provider name and description further down.
                    cardValue = serviceType.equalsIgnoreCase("32") ? "MBP" :
                            "VNP";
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
                    long timeStart = getArguments().getLong("timeStart");
                    feeType = getArguments().getInt("feeType");
                    itemList = (ArrayList<PersonData>) getArguments().getSerializable("personInfor");
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(timeStart);
                    int mMonth = cal.get(Calendar.MONTH);
                    int mDay = cal.get(Calendar.DAY_OF_MONTH);
                    int mYear = cal.get(Calendar.YEAR);
                    // serviceName receives the start date as ddMMyyyy, with day and month
                    // zero-padded. Calendar.MONTH is 0-based, hence the + 1. Day 5 with MONTH 7
                    // gives "0508" followed by the four-digit year. This string is later sent as
                    // START_TIME.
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
                    StringBuilder stringBuilder1 = new StringBuilder();
                    if (mDay < 10) {
                        stringBuilder1.append("0");
                        stringBuilder1.append(mDay);
                    } else {
                        stringBuilder1.append(mDay);
                    }
                    // end date: six months after the (1-based) start month
                    mMonth = mMonth + 1 + 6;
                    if (mMonth > 12) {
                        mMonth = mMonth - 12;
                        mYear = mYear + 1;
                        if (mMonth < 10) {
                            stringBuilder1.append("0");
                            stringBuilder1.append(mMonth);
                        } else {
                            stringBuilder1.append(mMonth);
                        }
                    } else {
                        if (mMonth < 10) {
                            stringBuilder1.append("0");
                            stringBuilder1.append(mMonth);
                        } else {
                            stringBuilder1.append(mMonth);
                        }
                    }
                    stringBuilder1.append(mYear);
                    endTime = stringBuilder1.toString();
                }
                //QR Code
                if (paymentType.equalsIgnoreCase("QRCODE")) {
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
                    String dataSeachTrain = getArguments().getString("dataSeachTrain");
                    trainSearchDataText = dataSeachTrain;
                    cardValue = "VIMO";
                    serviceType = "54";
                    if (dataSeachTrain != null && !dataSeachTrain.equalsIgnoreCase("")) {
                        Gson gson = new Gson();
                        trainSearchData = gson.fromJson(trainSearchDataText, SearchTrain.class);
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
                    getActivity().onBackPressed();
                }
            });
            //
            balanceWarningLayout = (LinearLayout) rootView.findViewById(R.id.lnWarningNote);
            amountText = (TextView) rootView.findViewById(R.id.tvWarningNote);
            // set su kien
            SpannableString spannableString = new SpannableString(PaymentHelper.concatTwo("S\u1ed1 d\u01b0 v\u00ed kh\u00f4ng \u0111\u1ee7 thanh to\u00e1n. ", "N\u1ea1p ti\u1ec1n ngay"));

            // The first colour span covers characters 0 to 30, and the link, bold and clickable
            // spans cover 30 to the end. Changing either text passed to concatTwo moves the
            // boundary these offsets depend on.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 0, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(PaymentHelper.applyUnderlineSpan(spannableString, new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 30, 33)
                    , 30, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 30, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    // Opens cash-in with request code 1 and flags it as coming from a payment in
                    // progress.
                    Intent intent = new Intent(getActivity(), CashInActivity.class);
                    intent.putExtra("processingPayment", true);
                    startActivityForResult(intent, 1);
                }

                // Not calling super keeps the default link colour and underline from being
                // applied, so the text keeps the primary colour.
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
                }
            };
            spannableString.setSpan(clickableSpan, 30, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            amountText.setText(spannableString);
            amountText.setMovementMethod(LinkMovementMethod.getInstance());

            TextView tvChangeMethod = (TextView) rootView.findViewById(R.id.tvChangeMethodWallet);
            tvChangeMethod.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPaymentDetail(PaymentFragment.this);
                }
            });
            TextView tvChangeMethod1 = (TextView) rootView.findViewById(R.id.tvChangeMethodConnect);
            tvChangeMethod1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPaymentDetail(PaymentFragment.this);
                }
            });
            TextView tvChangeMethod2 = (TextView) rootView.findViewById(R.id.tvChangeMethodAtm);
            tvChangeMethod2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPaymentDetail(PaymentFragment.this);
                }
            });
            TextView tvChangeMethod3 = (TextView) rootView.findViewById(R.id.tvChangeMethodVisa);
            tvChangeMethod3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPaymentDetail(PaymentFragment.this);
                }
            });

            amountLabel = (TextView) rootView.findViewById(R.id.sumAmountTitle);
            amountView = (TextView) rootView.findViewById(R.id.tvSumAmount);
            amountView.setText(PaymentHelper.formatNumberToString(amountFormat, sumAmount, new StringBuilder(), "\u0111"));
            activeBalanceText = (TextView) rootView.findViewById(R.id.active_balance);
            //
            if (cacheManager.isLoggedIn()) {
                try {
                    // A balance that is empty or not numeric is ignored and leaves the text
                    // unchanged.
                    activeBalanceText.setText(amountFormat.format(Long.parseLong(activeBalance)) + "\u0111");
                } catch (Exception ex) {

                }
            }
            // Setup for button
            payButton = (Button) rootView.findViewById(R.id.continue_button);
            // Payment stays blocked until the balance check after selecting or clearing gift cards
            // finds the balance sufficient.
            payButton.setClickable(false);

            // setup cho visa
            balanceLayout = (LinearLayout) rootView.findViewById(R.id.lnVisaToken);
            atmLogoView = (ImageView) rootView.findViewById(R.id.ivBankLogoVisaToken);
            feeText = (TextView) rootView.findViewById(R.id.tvBankNameVisaToken);
            headerText = (TextView) rootView.findViewById(R.id.tvBankAccountVisaToken);

            TextView tvChangeMethod4 = (TextView) rootView.findViewById(R.id.tvChangeMethodVisaToken);
            tvChangeMethod4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPaymentDetail(PaymentFragment.this);
                }
            });

            containerLayout = (LinearLayout) rootView.findViewById(R.id.lnInput);
            atmBankNameText = (TextView) rootView.findViewById(R.id.tvBankNameAtm);
            feeText2 = (TextView) rootView.findViewById(R.id.tvBankNameVisa);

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
            viewGiftCode = rootView.findViewById(R.id.viewGiftCode);
            giftCodeLayout = (LinearLayout) rootView.findViewById(R.id.lnGiftCode);
            tvUnSelectGift = (TextView) rootView.findViewById(R.id.tvUnSelectGift);
            tvSelectGift = (TextView) rootView.findViewById(R.id.tvSelectGift);
            tvAmountGift = (TextView) rootView.findViewById(R.id.tvAmountGift);
            loadingDialog = new LoadingDialog(getActivity());
            // show alert dialog
            alertDialog = new MessageDialog(getActivity());
            alertDialog.setTitle(getString(R.string.phone_ban_dialog_title));
            alertDialog.setOnConfirmListener(new EmptyDialogCallback());
            alertDialog.setConfirmText(getString(R.string.dialog_ok_button));
            // show session time out
            final MessageDialog2 sessionTimeOutDialog = new MessageDialog2(getContext());
            sessionTimeOutDialog.setTitle(getString(R.string.phone_ban_dialog_title));
            sessionTimeOutDialog.setMessage("H\u1ebft phi\u00ean l\u00e0m vi\u1ec7c, vui l\u00f2ng \u0111\u0103ng nh\u1eadp l\u1ea1i \u0111\u1ec3 s\u1eed d\u1ee5ng d\u1ecbch v\u1ee5.");
            sessionTimeOutDialog.setNegativeText("B\u1ecf qua");
            sessionTimeOutDialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));
            // Both buttons of the timeout dialog go to the home screen with the sessionTimeOut
            // flag.
            sessionTimeOutDialog.setOnNegativeListener(new DialogCallback() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(getContext(), ActivityHome.class);
                    intent.putExtra("sessionTimeOut", true);
                    startActivity(intent);
                }
            });
            sessionTimeOutDialog.setOnPositiveListener(new DialogCallback() {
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
            // Skipping the contact dismisses the loading dialog and restarts the home screen as a
            // new task, clearing the back stack.
            contactDialog.setOnNegativeListener(new DialogCallback() {
                @Override
                public void onAction() {
                    loadingDialog.dismiss();
                    // Chuyen qua màn hinh home
                    Intent intent = new Intent(getActivity(), ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            });
            contactDialog.setOnPositiveListener(new DialogCallback() {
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
            String requestData1 = historyDetail;
            String note = "";
            String description = "";
            if (paymentType.equalsIgnoreCase("TOPUP")) {
                // The request line is a "#"-separated string led by a type code. Here it reads
                // 3#phone#supplier, and BUYCARD below uses the same layout with code 10.
                requestData1 = new StringBuilder().
                        append("3#").append(receivePhone).
                        append("#").append(supplierValue).toString();
            } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                requestData1 = new StringBuilder().
                        append("10#").append(receivePhone).
                        append("#").append(supplierValue).toString();
            } else if (paymentType.equalsIgnoreCase("MYTV")) {
                // The price is sent twice: once grouped by amountFormat for display, and once raw
                // near the end. The member id is also sent twice.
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
                requestData1 = requestBuilder.toString();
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
                // appendElectricPaymentCode writes the payment code followed by the given
                // separator before the customer name and the bill-detail JSON. A null bill list
                // sends an empty JSON field.
                StringBuilder requestBuilder = PaymentHelper.newBuilderFrom("21#");
                PaymentHelper.appendElectricPaymentCode(electricResponse, requestBuilder, "#EVN#");
                requestBuilder.append(electricResponse.getNameCustomer())
                        .append("#").append(billJson);
                requestData1 = requestBuilder.toString();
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
                // The connection code from the inquiry response is used when present, and "EVN"
                // otherwise.
                String flayCode = "EVN";
                if (!TextUtils.isEmpty(electricResponse.getPartnerConnection())) {
                    flayCode = electricResponse.getPartnerConnection();
                }
                StringBuilder requestBuilder = PaymentHelper.newBuilderFrom("100#");
                requestBuilder.append(electricResponse.getPaymentCode())
                        .append("#").append(flayCode)
                        .append("#").append(electricResponse.getNameCustomer())
                        .append("#").append(billJson);
                requestData1 = requestBuilder.toString();
            } else if (paymentType.equalsIgnoreCase("WATER")) {
                String billJson1 = "";
                // When no company was passed in, it is looked up by the provider code of the
                // inquiry response. If nothing matches, waterCompany stays null.
                if (waterCompany == null) {
                    for (WaterCompany waterCompany1 : ApiConstants.waterCompanies) {
                        if (waterCompany1.getCompanyCode().equalsIgnoreCase(electricResponse.getServiceProviderCode())) {
                            waterCompany = waterCompany1;
                            break;
                        }
                    }
                }
                // A company of type "2" sends every bill's period joined by "|", for example
                // "P1|P2|P3" for three bills. Other companies send only the first bill's period,
                // taken when the arguments were read.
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
                    billJson1 = stringBuilder.toString();
                } else {
                    if (billDetail != null) {
                        billJson1 = billDetail.getPeriodMonth();
                    }
                }

                StringBuilder requestBuilder = PaymentHelper.newBuilderFrom("14#");
                PaymentHelper.appendElectricPaymentCode(electricResponse, requestBuilder, "#");
                requestBuilder.append(waterCompany.getCompanyCode()).append("##");
                PaymentHelper.appendCompanyName(waterCompany, requestBuilder, "#");
                requestBuilder.append(electricResponse.getNameCustomer())
                        .append("#").append(billJson1);
                requestData1 = requestBuilder.toString();
            } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                StringBuilder requestBuilder = new StringBuilder();
                String billDescription = "";
                String customerName = "";
                try {
                    // Type "32" keeps customerName empty and uses a fixed description. Other types
                    // take the provider name from the province list and the service name from the
                    // inquiry description.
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
                // The request layout is serviceType#customerId#description##provider#name#fixed
                // label#formatted amountđ#provinceId.
                requestBuilder.append(serviceType).append("#");
                PaymentHelper.appendAll(requestBuilder, customerId, "#", billDescription, "##");
                PaymentHelper.appendAll(requestBuilder, providerName, "#", customerName, "#Ti\u1ec1n c\u01b0\u1edbc#");
                PaymentHelper.appendFormatted(amountFormat, sumAmount, requestBuilder, "\u0111#");
                requestBuilder.append(provinceId);
                requestData1 = requestBuilder.toString();
            } else if (paymentType.equalsIgnoreCase("PVI")) {
                PviTransactionDetail fillGhiDon = new PviTransactionDetail();
                // With feeType 1 the first person is left out of the attached list, since that
                // person is also written into the main holder fields below. For other fee types
                // every person is attached. itemList must hold at least one entry, because get(0)
                // below is not guarded.
                ArrayList<PviPersonDetail> attachPeople = new ArrayList<PviPersonDetail>();
                if (itemList.size() > 0) {
                    int position = 0;
                    if (feeType == 1) {
                        position = 1;
                    }
                    for (int i = position; i < itemList.size(); i++) {
                        PviPersonDetail attachPerson = new PviPersonDetail();
                        PersonData personData = itemList.get(i);
                        attachPerson.fullName = personData.fullName;
                        attachPerson.sex = personData.sex;
                        attachPerson.birthDay = personData.birthDay.replace("/", "");
                        attachPerson.passport = personData.passport;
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
                fillGhiDon.FULL_NAME = personData.fullName;
                fillGhiDon.EMAIL = personData.email;
                fillGhiDon.PHONE = personData.phone;
                fillGhiDon.SEX = PaymentHelper.appendIntSuffix(new StringBuilder(), personData.sex, "");
                fillGhiDon.BIRTH_DAY = personData.birthDay.replace("/", "");
                fillGhiDon.PASSPORT = personData.passport;
                fillGhiDon.FEE_VALUE = PaymentHelper.appendLongSuffix(new StringBuilder(), sumAmount, "");
                fillGhiDon.ADDRESS = personData.address;
                fillGhiDon.ATTACH_PEOPLE = attachPeople;
                // feeType 1 maps to program "PA" and anything else to "HS".
                fillGhiDon.PROGRAM = (feeType == 1 ? "PA" : "HS");
                // count is the number of people besides the first, whatever the feeType. Two
                // people give 1.
                int count = itemList.size() - 1;
                String pviNote = new Gson().toJson(fillGhiDon);

                // detail
                PviTransactionDetail fillGhiDon1 = new PviTransactionDetail();
                fillGhiDon1.START_TIME = serviceName;
                fillGhiDon1.END_TIME = endTime;
                fillGhiDon1.VALUE_MONEY = moneyValue;
                fillGhiDon1.FULL_NAME = personData.fullName;
                fillGhiDon1.EMAIL = personData.email;
                fillGhiDon1.PHONE = personData.phone;
                fillGhiDon1.SEX = PaymentHelper.appendIntSuffix(new StringBuilder(), personData.sex, "");
                fillGhiDon1.BIRTH_DAY = personData.birthDay.replace("/", "");
                fillGhiDon1.PASSPORT = personData.passport;
                fillGhiDon1.FEE_VALUE = PaymentHelper.appendLongSuffix(new StringBuilder(), sumAmount, "");
                fillGhiDon1.ADDRESS = personData.address;
                String pviDetail = new Gson().toJson(fillGhiDon1);
                StringBuilder requestBuilder = PaymentHelper.newBuilderFrom("19#B\u1ea3o hi\u1ec3m PVI#");
                requestBuilder.append(feeType)
                        .append("#").append(receivePhone).append("#").append(supplierValue)
                        .append("#").append(sumAmount)
                        .append("#").append(moneyValue)
                        .append("#").append(count).append("#").append(pviDetail)
                ;
                requestData1 = requestBuilder.toString();
                // the full policy data is sent as the transaction description
                description = pviNote;
            } else if (paymentType.equalsIgnoreCase("QRCODE")) {
                String serviceCode = qrContent.getServiceCode();
                String billNumberValue = "";
                String customerIdValue = "";
                String customerNameValue = "";
                if (qrContent != null) {
                    // Only a non-null category of 6205 or 6206 enters this branch, because the
                    // inner null test can never be true there. Every other category, including
                    // null, uses the generic customer, name and bill fields.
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
                requestBuilder.append(qrContent.getMerchantName()).append("##")
                        .append(customerIdValue).append("#");
                PaymentHelper.appendAll(requestBuilder, customerNameValue, "#", billNumberValue, "#");
                requestBuilder.append(note).append("#").append(qrContent.getCategoryCode()).
                        append("#").append(serviceCode).
                        append("#").append(qrContent.getReferenceId());
                requestData1 = requestBuilder.toString();
            } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
                // DALLENOR fields are joined by "|" after the "53#" prefix.
                StringBuilder requestBuilder = PaymentHelper.newBuilderFrom("53#");
                requestBuilder.append(dallenorData.billcode).append("|").append(dallenorData.merchantCode)
                        .append("|").append(dallenorData.orderId).append("|")
                        .append(dallenorData.transAmount);
                requestData1 = requestBuilder.toString();
            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                // The raw QR content is split on "#". Fields 1 to 4 must exist. Field 5 is
                // optional and becomes "" when absent. For example, "a#b#c#d#e" has five fields,
                // so productType is "".
                String[] ss = qrContent.getRawContent().split("#");
                String productType = ss.length > 5 ? ss[5] : "";
                StringBuilder requestBuilder = PaymentHelper.newBuilderFrom("55#").
                        append(qrContent.getMerchantName()).append("#").
                        append(qrContent.getMerchantCode()).append("#").
                        append(ss[1]).append("#").
                        append(ss[2]).append("#").
                        append(ss[3]).append("#");
                PaymentHelper.appendAll(requestBuilder, ss[4], "#", productType, "#");
                requestData1 = requestBuilder.toString();
            } else if (paymentType.equalsIgnoreCase("VIMO")) {

            }
            historyDetail = requestData1;
            // A new transaction is created only when none was passed in and the method is not
            // VISATOKEN. Otherwise the existing one is handled, so reopening with a
            // createTransactionResponse never starts a second request.
            if (transactionResponse == null && !paymentSelected.equalsIgnoreCase("VISATOKEN")) {
                // This replaces the "bank" argument read earlier. A custom bank without a code
                // yields an empty bank code.
                if (bankCustom != null && bankCustom.getCode() != null) {
                    bankCode = bankCustom.getCode();
                } else {
                    bankCode = "";
                }

                if (paymentType.equalsIgnoreCase("TOPUP")) {
                    StringBuilder description1 = PaymentHelper.newBuilderFrom("Topup di dong tra truoc ");
                    description1.append(serviceType).append(",").append(cardValue).append(",");
                    description = PaymentHelper.appendAndBuild(description1, receivePhone, ",Android AcmeWallet");
                } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                    StringBuilder description1 = PaymentHelper.newBuilderFrom("Mua ma the di dong 37,");
                    description1.append(cardValue).append(",").append(supplierValue).append(",");
                    description = PaymentHelper.appendAndBuild(description1, receivePhone, ",Android AcmeWallet");
                } else if (paymentType.equalsIgnoreCase("GALMEVIK")) {
                    description = billingInquireResponse;

                } else if (paymentType.equalsIgnoreCase("MYTV")) {
                    provinceId = "MYTV";
                    StringBuilder description1 = PaymentHelper.newBuilderFrom("Thanh toan dich vu ");
                    description1.append(serviceType).append(",").append(provinceId).append(",");
                    PaymentHelper.appendPaymentCode(inquirePartnerResponse, description1, ",");
                    String memberId = myTvNetIntent.getBillNumber();
                    description = PaymentHelper.appendAndBuild(description1, memberId, ",Android AcmeWallet");

                } else if (paymentType.equalsIgnoreCase("ELECTRIC") ||
                        paymentType.equalsIgnoreCase("ELECTRIC_V2") ||
                        paymentType.equalsIgnoreCase("WATER")) {
                    // Electric, water and MYTVSELTCARE payments send the inquiry id as the
                    // description.
                    description = electricResponse.getInquireId();
                } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                    description = billingInquireResponse;
                } else if (paymentType.equalsIgnoreCase("PVI")) {
                    // description already holds the policy data
                } else if (paymentType.equalsIgnoreCase("QRCODE")) {
                    description = checkQrCodeResponse.getInquireId();
                } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
                    description = PaymentHelper.appendAndBuild(PaymentHelper.newBuilderFrom("Mua ve may bay 53,DALLENOR,"),
                            dallenorData.billcode, ",Android AcmeWallet");
                } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                    description = electricResponse.getInquireId();
                } else if (paymentType.equalsIgnoreCase("VIMO")) {
                    // Without parsed train data the payment id sent is 0.
                    description = PaymentHelper.concatWithNumber("Thanh toan dich vu ve tau 54,VIMO,",
                            trainSearchData != null ? trainSearchData.getVimoSaveBookingResult().getPaymentId()
                                    : 0, ",Android AcmeWallet");
                } else {
                    description = "";
                }

                // Numeric fields are passed as strings. The currency is fixed to VND, and
                // historyDetail carries the "#"-separated request line built above.
                transactionRequest = new CreateTransactionRequest(
                        PaymentHelper.appendIntSuffix(new StringBuilder(), requestIndex, ""), "VND",
                        description, PaymentHelper.appendLongSuffix(new StringBuilder(), sumAmount, ""),
                        accountId, bankCode, serviceType, cardValue,
                        PaymentHelper.appendIntSuffix(new StringBuilder(), channelId, ""), historyDetail, accessToken, customerAddress, additionalData);
                createTransactionTask = new CreateTransactionTask(
                        transactionRequest, false);
                createTransactionTask.execute(new String[0]);

            } else {
                handleExistingTransaction();
            }
            //
            tvUnSelectGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (giftCards != null) {
                        for (int i = 0; i < giftCards.size(); i++) {
                            giftCards.get(i).setSelected(false);
                        }
                    }
                    // Clearing resets the shared selected card, the local list and the discount
                    // total, so the shown amount returns to sumAmount minus discountAmount,
                    // floored at 0.
                    ApiConstants.selectedGiftCard = null;
                    selectedGiftCards = new ArrayList<>();
                    discountTotal = 0;
                    amountView.setText(PaymentHelper.formatNumberToString(
                            amountFormat, (sumAmount - discountAmount - discountTotal) < 0 ? 0 : (sumAmount - discountAmount - discountTotal), new StringBuilder(), "\u0111"));
                    // thanh tien
                    tvAmountGift.setText(PaymentHelper.formatNumberToString(
                            amountFormat, discountTotal, new StringBuilder(), "\u0111"));
                    tvAmountGift.setVisibility(View.GONE);
                    tvUnSelectGift.setVisibility(View.GONE);
                    tvSelectGift.setVisibility(View.VISIBLE);

                    // The warning and the disabled button follow the amount after all discounts.
                    // This is the same check as after selecting a card.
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
            tvSelectGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // show form selection
                    getWalletManager = GiftCardSheet.newInstance(giftCards, new GiftCardSheet.GiftCardSelectListener() {
                        @Override
                        public void onGiftCardSelected(GiftCard giftCard) {
                            PaymentLogger.log(TAG, Log.DEBUG, PaymentHelper.newBuilderFrom("=====").
                                    append(giftCard.getId()).
                                    append("=====").append(giftCard.getValue()).toString());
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
                            // A voucher value above zero always wins. An empty or unparseable
                            // voucher value becomes -1 and falls through to the percentage rule,
                            // then to the plain value. The percentage is applied as a multiplier,
                            // so 0.1 on a base of 200000 gives 20000, capped at getValueMax(). The
                            // base already subtracts discountAmount but not other gift cards.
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
                                discountTotal -= amountValue;
                            } else {
                                selectedGiftCards.add(giftCard);
                                discountTotal += amountValue;
                            }
                            // show hide
                            if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                                // The shown total is sumAmount minus discountAmount minus
                                // discountTotal, floored at 0. For example, 100000 - 5000 - 20000
                                // shows 75,000đ. The grouping separator comes from the default
                                // locale of the DecimalFormat.
                                amountView.setText(PaymentHelper.formatNumberToString(
                                        amountFormat, (sumAmount - discountAmount - discountTotal) >= 0 ?
                                                (sumAmount - discountAmount - discountTotal)
                                                : 0, new StringBuilder(), "\u0111"));
                                // thanh tien
                                tvAmountGift.setText(PaymentHelper.formatNumberToString(
                                        amountFormat, discountTotal, new StringBuilder(), "\u0111"));
                                tvAmountGift.setVisibility(View.VISIBLE);
                                tvUnSelectGift.setVisibility(View.VISIBLE);
                                tvSelectGift.setVisibility(View.GONE);
                            } else {
                                // When the list ends up empty, the total is reset to 0 rather than
                                // trusting the running sum.
                                discountTotal = 0;
                                amountView.setText(PaymentHelper.formatNumberToString(
                                        amountFormat, (sumAmount - discountAmount - discountTotal) >= 0 ?
                                                (sumAmount - discountAmount - discountTotal) : 0,
                                        new StringBuilder(), "\u0111"));
                                // thanh tien
                                tvAmountGift.setText(PaymentHelper.formatNumberToString(
                                        amountFormat, (discountTotal), new StringBuilder(), "\u0111"));
                                tvAmountGift.setVisibility(View.GONE);
                                tvUnSelectGift.setVisibility(View.GONE);
                                tvSelectGift.setVisibility(View.VISIBLE);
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

                    // The sheet is shown only while the fragment is attached, since it needs the
                    // activity's fragment manager.
                    if (isAdded()) {
                        getWalletManager.showSheet(getActivity().getSupportFragmentManager(), "mGiftCardBottomSheetFragment");
                    }
                }
            });
            // AGREEMENT
            TextView agreementTextview = (TextView) rootView.findViewById(R.id.agreementTextview);
            agreementText = agreementTextview;
            // The flags overload is used only from API 24 (N) upward. Both branches build the same
            // two links, and the closing tags of the second link come from the trailing suffix
            // argument.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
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
            payButton.setOnClickListener(new ConfirmClickListener(this));
        }
        return rootView;
    }

}
