/*
 * Collects an address and posts an UpdateCCBSInforRequest built from session values plus that
 * address. The continue button builds the request on the main thread and runs CatalogTask. The
 * task shows a loading dialog, posts to ApiConstants.ccbsUpdatePath in the background, then shows
 * a one-button dialog. That dialog's button gets one of three listeners, chosen by the outcome;
 * each is built with the task, so it can reach the activity.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mm;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.mm.UpdateCCBSInforRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.mm.UpdateMMResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.dialog.LoadingDialog;
import app.ekyc.mm.ui.UpdateInfoBackListener;
import app.ekyc.mm.ui.UpdateInfoExitListener;
import app.ekyc.mm.ui.UpdateInfoFinishListener;
import app.session.SessionManager;
import app.ui.dialog.BaseDialog;
import app.ui.dialog.OneButtonDialog;
import wallet.api.WalletService;

/**
 * Updates the carrier (CCBS) record of the wallet's number with the address typed here, so that
 * mobile-money registration can match the wallet identity.
 */
public class ActivityUpdateMMInfor extends BaseActivity {
    /**
     * Looked up in onCreate and read only when continue is tapped.
     */
    public UIV3EditText addressInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_mm_infor);
        UIV3NavigationBar navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Cập Nhật Thông Tin Thuê Bao");
        navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addressInput = findViewById(R.id.edit_address);
        findViewById(R.id.button_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The session is read at tap time, so values changed since onCreate are used.
                SessionManager session = SessionManager.getInstance(ActivityUpdateMMInfor.this);
                UpdateCCBSInforRequest request = new UpdateCCBSInforRequest();
                request.setPhoneNumber(session.getPhone());
                request.setWalletId(session.getWalletId());
                // An empty user id is sent as 0 without parsing; any other value must be a whole
                // number that fits in a long.
                request.setWalletUserId(Long.parseLong(TextUtils.isEmpty(session.getUserId()) ? "0" : session.getUserId()));
                // Surrounding spaces are removed. An empty address is still sent, because nothing
                // here checks it.
                request.setAddress(addressInput.getText().toString().trim());
                new CatalogTask(request).execute();
            }
        });
    }

    /**
     * Sends the update. Every answer ends in a one-button dialog whose button closes the screen:
     * success, a refused update (with its reason) or no answer.
     */
    public class CatalogTask extends AsyncTask<Void, Void, UpdateMMResponse> {
        /**
         * Lets the listeners built with this task reach the activity.
         */
        public final ActivityUpdateMMInfor activity = ActivityUpdateMMInfor.this;
        public final UpdateCCBSInforRequest request;
        public final LoadingDialog loadingDialog = new LoadingDialog(ActivityUpdateMMInfor.this);

        public CatalogTask(UpdateCCBSInforRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            // Always shown; this task has no silent mode.
            loadingDialog.show();
        }

        @Override
        public UpdateMMResponse doInBackground(Void... params) {
            return WalletService.post(ApiConstants.ccbsUpdatePath, request, UpdateMMResponse.class);
        }

        @Override
        public void onPostExecute(UpdateMMResponse response) {
            loadingDialog.dismiss();
            OneButtonDialog dialog = new OneButtonDialog(activity);
            dialog.setTitle("Thông Báo");
            View.OnClickListener action;
            // No response means the request did not complete, so the exit listener is used.
            if (response == null) {
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                action = new UpdateInfoExitListener(this);
            } else if ("00".equals(response.getErrorCode())) {
                dialog.setMessage("Thông tin thuê bao đã được gửi cập nhật.");
                action = new UpdateInfoFinishListener(this);
            } else {
                // Uses the same message order as registration: the mapped text for the code, then
                // the server description, then the busy text. A refusal gets the back listener.
                String mapped = ApiConstants.mainMessages.get(response.getErrorCode());
                dialog.setMessage(!TextUtils.isEmpty(mapped) ? mapped
                        : !TextUtils.isEmpty(response.getErrorDescription()) ? response.getErrorDescription()
                        : "Hệ thống đang bận, vui lòng thử lại!");
                action = new UpdateInfoBackListener(this);
            }
            // The button goes through BaseDialog.PositiveClickListener, which is given both the
            // dialog and the chosen action, instead of the action alone.
            dialog.positiveButton.setOnClickListener(new BaseDialog.PositiveClickListener(dialog, action));
            dialog.show();
        }
    }
}
