/*
 * Checks whether a wallet may register for mobile money and then sends the registration. onCreate
 * wraps the session in a Profile and takes the carrier record from the MM_DATA extra, falling back
 * to ApiConstants.mmCheckResponse. The two click listeners receive the activity, so they can read
 * these public fields and call isIdentityMatched to pick the next step. RegisterMMTask posts a
 * RegisterMMRequest on a background thread. Back on the main thread it either shows the success
 * notice or opens ActivityRegisterMMFailed with request code 2, and the return from that screen
 * closes this one too.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mm;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.mm.CheckMMCCBSResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.mm.RegisterMMRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.mm.RegisterMMResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;

import app.config.ApiConstants;
import app.dialog.LoadingDialog;
import app.ekyc.mm.ui.RegisterCheckClickListener;
import app.ekyc.mm.ui.RegisterOnlineClickListener;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;
import wallet.api.WalletService;

/**
 * Mobile-money registration. The carrier record ("MM_DATA", else the last check kept in
 * ApiConstants) is compared with the wallet identity by the two buttons' listeners, which route to
 * identification, the pending or failed screen, or send the registration through RegisterMMTask.
 */
public class ActivityRegisterMMOnline extends BaseActivity {
    /**
     * Built in onCreate over the session singleton. Its getters read the session on every call, so
     * they see later session changes.
     */
    public Profile profile;
    /**
     * Null only when neither the MM_DATA extra nor ApiConstants.mmCheckResponse holds a record;
     * isIdentityMatched then returns false.
     */
    public CheckMMCCBSResponse ccbsResponse;
    /** The identity paper's expiry date, issue date and issue place, as the session holds them. */
    public String savedEmail;
    public String savedName;
    public String savedPhone;

    /** The wallet identity as the session holds it. */
    public static class Profile {
        public final SessionManager session;

        public Profile(SessionManager session) {
            this.session = session;
        }

        /** Zero or below while the wallet has no verified identity record. */
        public int getIdentityLevel() {
            // Returns the session's customer info id as the level.
            return session.getCustomerInforId();
        }

        /** An identification was sent and awaits its answer (kyc status 0). */
        public boolean isIdentityPending() {
            return session.getKycStatus() == 0;
        }

        public int getEkycStatus() {
            // Turns the session's boolean flag into 1 on success and 0 otherwise.
            return session.isEkycSuccess() ? 1 : 0;
        }

        public String getPhoneNumber() {
            return session.getPhone();
        }

        public String getIdNumber() {
            return session.getIdNumber();
        }

        public String getFullName() {
            return session.getUsername();
        }
    }

    /**
     * True when the carrier's record for the number disagrees with the wallet identity: another id
     * number or another name (case and surrounding spaces ignored). Without a record it is false.
     */
    public static boolean isIdentityMatched(Context context, CheckMMCCBSResponse response) {
        // With no record or no data block there is nothing to compare, so the result is false.
        if (response == null || response.getData() == null) return false;
        SessionManager session = SessionManager.getInstance(context);
        String idNumber = response.getData().getCcbsIdNumber();
        String name = response.getData().getCcbsFullName();
        // Ids are compared after trimming but are case-sensitive, while names also ignore case.
        // Example: a record with id " 0123 " and name "NGUYEN VAN A", against session values
        // "0123" and "Nguyen Van A", gives false. A record id "0123" against a null session id
        // compares "0123" with "" and gives true.
        return !TextUtils.equals(trim(idNumber), trim(session.getIdNumber()))
                || !trim(name).equalsIgnoreCase(trim(session.getUsername()));
    }

    private static String trim(String text) {
        // Turns null into the empty string, so the comparisons above never dereference null.
        return text == null ? "" : text.trim();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_mm_online);
        SessionManager session = SessionManager.getInstance(this);
        profile = new Profile(session);
        // A record passed in by the previous screen takes priority over the shared one.
        ccbsResponse = (CheckMMCCBSResponse) getIntent().getSerializableExtra("MM_DATA");
        if (ccbsResponse == null) ccbsResponse = ApiConstants.mmCheckResponse;
        // Read once here, so session changes made while the screen is open do not show in these
        // fields.
        savedEmail = session.getIdNumberExpiredDate();
        savedName = session.getIdNumberIssuedDate();
        savedPhone = session.getIdNumberIssuedPlace();
        UIV3NavigationBar navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Đăng Ký Tiền Di Động");
        navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both listeners get the activity itself, and through it they reach profile, ccbsResponse
        // and RegisterMMTask.
        findViewById(R.id.button_continue).setOnClickListener(new RegisterCheckClickListener(this));
        findViewById(R.id.text_register_online).setOnClickListener(new RegisterOnlineClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The failed screen (request 2) ends the registration.
        if (requestCode == 2) finish();
    }

    /**
     * Sends the registration. "00" shows the success notice and closes the screen; any other
     * answer opens the failed screen with the server's reason.
     */
    public class RegisterMMTask extends AsyncTask<Void, Void, RegisterMMResponse> {
        public final RegisterMMRequest request;
        /** When set, no loading dialog is shown while the request runs. */
        public final boolean silent;
        /**
         * Created with the task even when silent; onPostExecute dismisses it in both cases.
         */
        public final LoadingDialog loadingDialog = new LoadingDialog(ActivityRegisterMMOnline.this);

        public RegisterMMTask(RegisterMMRequest request, boolean silent) {
            this.request = request;
            this.silent = silent;
        }

        @Override
        public void onPreExecute() {
            if (!silent) loadingDialog.show();
        }

        @Override
        public RegisterMMResponse doInBackground(Void... params) {
            // Runs off the main thread. A null result is handled below as no answer.
            return WalletService.post(ApiConstants.mobileMoneyRegisterPath, request, RegisterMMResponse.class);
        }

        @Override
        public void onPostExecute(RegisterMMResponse response) {
            loadingDialog.dismiss();
            // Only the exact code "00" counts as success; a null response takes the failure path.
            if (response != null && "00".equals(response.getErrorCode())) {
                OneButtonDialog dialog = new OneButtonDialog(ActivityRegisterMMOnline.this);
                dialog.setTitle("Thông Báo");
                dialog.setMessage("Bạn đã đăng ký Tiền Di Động thành công.");
                dialog.setPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                dialog.show();
                return;
            }
            ArrayList<String> reasons = new ArrayList<>();
            // The reason is chosen in this order: the text that ApiConstants.mainMessages maps to
            // the error code, then the server's description, then a fixed busy text. Example: a
            // code with no mapping and description D gives D; a null response gives the busy text.
            String mapped = response == null ? null : ApiConstants.mainMessages.get(response.getErrorCode());
            reasons.add(!TextUtils.isEmpty(mapped) ? mapped
                    : response != null && !TextUtils.isEmpty(response.getErrorDescription()) ? response.getErrorDescription()
                    : "Hệ thống đang bận, vui lòng thử lại!");
            Intent intent = new Intent(ActivityRegisterMMOnline.this, ActivityRegisterMMFailed.class);
            intent.putStringArrayListExtra("LIST_REASON", reasons);
            // With request code 2, onActivityResult finishes this screen when the failed screen
            // returns, whatever its result.
            startActivityForResult(intent, 2);
        }
    }
}
