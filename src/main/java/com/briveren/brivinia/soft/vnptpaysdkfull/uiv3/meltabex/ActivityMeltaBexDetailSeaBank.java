/*
 * Loads the current repayment details for one loan case from the server and offers full or partial
 * repayment. onCreate binds the views and button listeners, then builds a GetLoanRequest from
 * session data and the intent's createLoanInfo. The request is signed with a SHA-256 secure code
 * and sent through LoanApi. The network call runs on an IO thread, and GetLoanObserver delivers
 * the result on the main thread to a LoanDetailResponseCallback that holds this activity. The view
 * fields are looked up here but no loan values are written to them in this class. requestRepayment
 * sends a second signed request for repayment. Because it reads the activity's phoneNumber and
 * createLoanInfo, onCreate must have run first.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex;

import app.dialog.LoadingDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.CreateLoanInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetLoanInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetLoanInfoRepaymentRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetLoanRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.session.SessionManager;
import app.meltabex.callbacks.GetLoanObserver;
import app.meltabex.callbacks.LoanApi;
import app.meltabex.callbacks.RepaymentLoanInfoObserver;
import app.meltabex.callbacks.WalletClientFactory;
import app.meltabex.listeners.BackPressClickListener;
import app.meltabex.listeners.ChooseRepayAmountListener;
import app.meltabex.listeners.ConfirmFullRepayListener;
import app.meltabex.listeners.LoanDetailResponseCallback;
import app.meltabex.listeners.PaymentResponseCallback;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

import vn.fenbeno.utils.HidingUtil;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ActivityMeltaBexDetailSeaBank extends BaseActivity {

    public UIV3NavigationBar navigationBar;
    public GetLoanInfo loanInfo;
    /**
     * Taken from the intent in onCreate and read again by requestRepayment for the loan case id.
     */
    public CreateLoanInfo createLoanInfo;

    public UIV3TextView loanIdView;
    public UIV3TextView loanContractIdView;
    public UIV3TextView loanAmountView;
    public UIV3TextView monthAmountView;
    public UIV3TextView statusView;
    public UIV3TextView debtView;
    public UIV3TextView overdueBalanceView;
    public UIV3TextView bankInterestRateView;
    public UIV3TextView createDateView;
    public UIV3TextView expireDateView;
    public UIV3TextView bankAccountView;
    public UIV3TextView nextExpireDateView;
    public UIV3TextView totalAmountView;
    public UIV3TextView descriptionView;

    public UIV3Button payAllButton;
    public UIV3Button payOneButton;
    public UIV3Button backButton;

    public LinearLayout nextDateLayout;
    public LinearLayout descriptionLayout;
    public LinearLayout overdueBalanceLayout;

    /**
     * Groups thousands with the default locale's separator and drops fractions, e.g. 2500000
     * becomes "2,500,000".
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    /**
     * Filled from the session in onCreate; requestRepayment copies it into the repayment request.
     */
    public String phoneNumber ="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_online_detail_seabank);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        navigationBar = (UIV3NavigationBar) this.findViewById(R.id.navigation);
        navigationBar.setTittle("Thông Tin Chi Tiết Khoản Vay");
        navigationBar.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // No null check follows, so the "createLoanInfo" extra is required; the loan case id is
        // read from it further down.
        createLoanInfo = (CreateLoanInfo) getIntent().getSerializableExtra("createLoanInfo");
        SessionManager.getInstance(this).getUserId();
        phoneNumber = SessionManager.getInstance(this).getPhone();
        SessionManager.getInstance(this).getUsername();
        SessionManager.getInstance(this).getIdNumber();

        loanIdView = (UIV3TextView) this.findViewById(R.id.tvLoanId);
        loanContractIdView = (UIV3TextView) this.findViewById(R.id.tvLoanContractId);
        loanAmountView = (UIV3TextView) this.findViewById(R.id.tvLoanAmount);
        monthAmountView = (UIV3TextView) this.findViewById(R.id.tvMonthAmount);
        statusView = (UIV3TextView) this.findViewById(R.id.tvStatus);

        debtView = (UIV3TextView) this.findViewById(R.id.tvDebt);
        overdueBalanceView = (UIV3TextView) this.findViewById(R.id.tvOverdueBalance);
        bankInterestRateView = (UIV3TextView) this.findViewById(R.id.tvBankInterestRate);
        createDateView = (UIV3TextView) this.findViewById(R.id.tvCreateDate);
        expireDateView = (UIV3TextView) this.findViewById(R.id.tvExpireDate);
        bankAccountView = (UIV3TextView) this.findViewById(R.id.tvBankAccount);
        nextExpireDateView = (UIV3TextView) this.findViewById(R.id.tvNextExpireDate);
        totalAmountView = (UIV3TextView) this.findViewById(R.id.tvTotalAmout);
        descriptionView = (UIV3TextView) this.findViewById(R.id.tvDescription);

        nextDateLayout = (LinearLayout) this.findViewById(R.id.llNextDate);
        descriptionLayout = (LinearLayout) this.findViewById(R.id.llDescription);
        overdueBalanceLayout = (LinearLayout) this.findViewById(R.id.llOverdueBalance);

        payAllButton = (UIV3Button) this.findViewById(R.id.button_pay_all);
        // Both pay buttons get listeners built with this activity. The full-repay confirmation and
        // the amount chooser can then reach its fields and requestRepayment.
        payAllButton.setOnClickListener(new ConfirmFullRepayListener(this));

        payOneButton = (UIV3Button) this.findViewById(R.id.button_pay_one);
        payOneButton.setOnClickListener(new ChooseRepayAmountListener(this));

        backButton = (UIV3Button) this.findViewById(R.id.button_back);
        backButton.setBackground(getDrawable(R.drawable.bkg_uiv3_one_button_red));
        // The bottom back button uses BackPressClickListener, while the toolbar arrow calls
        // onBackPressed directly.
        backButton.setOnClickListener(new BackPressClickListener(this));


        // GET LOAN DETAIL
        GetLoanRequest request = new GetLoanRequest();

        // Appending "" turns the wallet id into a String whatever its type, e.g. 1024 becomes
        // "1024".
        request.setWalletId(SessionManager.getInstance(this).getWalletId()+"");
        request.setWalletUserId(SessionManager.getInstance(this).getUserId());
        request.setPhoneNumber(phoneNumber);
        // The loan case id from the intent selects which loan the server describes.
        request.setLoanCaseId(createLoanInfo.getLoanCaseId());


        // The callback keeps this activity so the response handler can reach its views.
        LoanDetailResponseCallback responseCallback = new LoanDetailResponseCallback(this);

        // Any exception in this block is caught below and dropped. onCreate then ends without a
        // message, and the detail rows keep their layout text.
        try {
            // No locale or time zone is given, so the 14-digit year-to-second stamp uses the
            // device defaults.
            DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar cal = Calendar.getInstance();
            String requestDate = dateFormat.format(cal.getTime());
            // A fresh random UUID per request makes two requests sent within the same second still
            // differ.
            String requestId = UUID.randomUUID().toString();

            // Date and id must be set before the secure string is built, because that string reads
            // them back from the request.
            request.setRequestDate(requestDate);
            request.setRequestId(requestId);

            // Secure code: hash of the request fields joined with the wallet secret key
            String stringRequest = request.getWalletId() + "|" + request.getWalletUserId() + "|" + request.getPhoneNumber() + "|"  + request.getRequestDate() + "|" + request.getRequestId() + "|"
                    + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet());

            // The hex SHA-256 is taken over walletId, walletUserId, phone, date, requestId and the
            // decrypted wallet key, joined by "|". Changing the field order or the separator
            // changes the hash.
            String secureCode = DeviceUtils.sha256Hex(stringRequest);
            request.setSecureCode(secureCode);


            // The dialog is handed to the observer together with the callback; this method never
            // shows or dismisses it itself.
            LoadingDialog mLoadingDialog = new LoadingDialog(this);
            // The client is chosen by looking up the endpoint key in ApiConstants.bankNames; a
            // missing entry becomes "" before createWalletClient is called.
            LoanApi api = WalletClientFactory.createWalletClient(ApiConstants.bankNames.get("transaction/getLoanInfo") == null ? "" : ApiConstants.bankNames.get("transaction/getLoanInfo")).create(LoanApi.class);

            // subscribeOn(io) runs the call off the main thread, and observeOn(mainThread)
            // delivers the result where views can be touched.
            api.getLoanInfo(request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new GetLoanObserver(mLoadingDialog,responseCallback));
        } catch (Exception e) {

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds the repayment request for the given amount and repay type, and is static so listeners
     * can call it with the activity. It signs the same five fields plus the key in the same order
     * as onCreate, so amount and type are not part of the hash input.
     */
    public static void requestRepayment(ActivityMeltaBexDetailSeaBank activity, int amount, String type) {
        GetLoanInfoRepaymentRequest request = new GetLoanInfoRepaymentRequest();

        request.setWalletId(SessionManager.getInstance(activity).getWalletId()+"");
        request.setWalletUserId(SessionManager.getInstance(activity).getUserId());
        request.setPhoneNumber(activity.phoneNumber);
        request.setLoanCaseId(activity.createLoanInfo.getLoanCaseId());
        // Amount and type are passed through unchecked; the int amount limits values to
        // Integer.MAX_VALUE.
        request.setAmount(amount);
        request.setRepayType(type);


        // The result goes to PaymentResponseCallback instead of the detail callback used in
        // onCreate.
        PaymentResponseCallback responseCallback = new PaymentResponseCallback(activity);

        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar cal = Calendar.getInstance();
            String requestDate = dateFormat.format(cal.getTime());
            String requestId = UUID.randomUUID().toString();

            request.setRequestDate(requestDate);
            request.setRequestId(requestId);

            // Secure code: hash of the request fields joined with the wallet secret key
            String stringRequest = request.getWalletId() + "|" + request.getWalletUserId() + "|" + request.getPhoneNumber() + "|"  + request.getRequestDate() + "|" + request.getRequestId() + "|"
                    + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet());

            String secureCode = DeviceUtils.sha256Hex(stringRequest);
            request.setSecureCode(secureCode);


            LoadingDialog mLoadingDialog = new LoadingDialog(activity);
            // Same client lookup as onCreate, keyed by "transaction/getLoanInfoForRepayment"; a
            // missing entry again becomes "".
            LoanApi api = WalletClientFactory.createWalletClient(ApiConstants.bankNames.get("transaction/getLoanInfoForRepayment") == null ? "" : ApiConstants.bankNames.get("transaction/getLoanInfoForRepayment")).create(LoanApi.class);


            // The result goes to RepaymentLoanInfoObserver with a PaymentResponseCallback bound to the
            // activity.
            api.getLoanInfoForRepayment(request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new RepaymentLoanInfoObserver(mLoadingDialog,responseCallback));
        } catch (Exception e) {
            // Unlike onCreate, a failure while building or sending is reported, with a long toast
            // saying the payment request could not be sent.
            Toast.makeText(activity, "Không thể gửi yêu cầu thanh toán", Toast.LENGTH_LONG).show();
        }
    }


}
