/*
 * Fetches the user's loan list each time the screen resumes. onResume builds a GetListLoanRequest
 * from the session's wallet id and user id plus phoneNumber, stamps it with a timestamp and a
 * random request id, and attaches a SHA-256 secure code computed from those fields. The request
 * goes through a LoanApi client whose base URL is looked up in ApiConstants.bankNames, runs on the
 * io scheduler and is delivered on the main thread to GetListLoanObserver, along with a
 * LoadingDialog and the listener. onCreate only sets the layout and finds the RecyclerView.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex;

import app.dialog.LoadingDialog;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetListLoanRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetListLoanResponse;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.meltabex.callbacks.GetListLoanObserver;
import app.meltabex.callbacks.LoanApi;
import app.meltabex.callbacks.LoanListListener;
import app.meltabex.callbacks.WalletClientFactory;
import app.session.SessionManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Objects;
import java.util.UUID;

import vn.fenbeno.utils.HidingUtil;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ActivityMeltaBexVnpt extends BaseActivity {
    /** Gets the loan list response, or null when the request failed. */
    public interface LoanListHandler extends LoanListListener {
        void onResult(GetListLoanResponse response);
    }
    public RecyclerView recyclerView;
    /**
     * Starts empty; it is sent unchanged both as the request's phone number and inside the secure
     * code input.
     */
    public String phoneNumber = "";
    /**
     * Starting index used by the loan list handler.
     */
    public static final int DEFAULT_INDEX = 0;
    @Override
    public void onResume() {
        super.onResume();
        GetListLoanRequest request = new GetListLoanRequest();
        long walletId = SessionManager.getInstance(this).getWalletId();
        String defaultUrl = "";
        // The long wallet id becomes a string by concatenation, so 1234 is sent as "1234".
        request.setWalletId("" + walletId);
        request.setWalletUserId(SessionManager.getInstance(ActivityMeltaBexVnpt.this).getUserId());
        request.setPhoneNumber(this.phoneNumber);
        LoanListListener loanListListener = new LoanListHandler() {
            @Override
            public void onResult(GetListLoanResponse loanListResponse) {
                int index = DEFAULT_INDEX;
                Objects.requireNonNull(ActivityMeltaBexVnpt.this);
                throw new NullPointerException();
            }
        };
        try {
            // A 14-digit stamp from year down to seconds, formatted in the device's default time
            // zone.
            String requestDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
            // A fresh random UUID on every resume, so repeated fetches never share a request id.
            String requestId = UUID.randomUUID().toString();
            request.setRequestDate(requestDate);
            // The date and id must be set before the secure code is built, because the hash reads
            // them back through the request getters.
            request.setRequestId(requestId);
            // Secure code is the SHA-256 of the request fields joined with the wallet secret
            request.setSecureCode(DeviceUtils.sha256Hex(request.getWalletId() + "|" + request.getWalletUserId() + "|"
                    + request.getPhoneNumber() + "|" + request.getRequestDate() + "|" + request.getRequestId() + "|"
                    + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet())));
            LoadingDialog loadingDialog = new LoadingDialog(this);
            // When no URL is mapped for the "transaction/getListLoanInfo" key, the empty
            // defaultUrl is passed to the client factory instead.
            WalletClientFactory.createWalletClient(ApiConstants.bankNames.get("transaction/getListLoanInfo") != null
                    ? ApiConstants.bankNames.get("transaction/getListLoanInfo") : defaultUrl).create(LoanApi.class).getListLoanInfo(request)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new GetListLoanObserver(loadingDialog, loanListListener));
        } catch (Exception e) {
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_online_vnpt);
        getWindow().getDecorView().setSystemUiVisibility(0x00002000);

        // Only the view is looked up here; the network fetch is triggered by onResume, which runs
        // after onCreate and again on every return to this screen.
        recyclerView = findViewById(R.id.recycle);
        SessionManager.getInstance(this);
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }
}
