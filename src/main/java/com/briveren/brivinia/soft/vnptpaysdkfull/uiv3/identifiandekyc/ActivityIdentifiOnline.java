/*
 * Screen that starts a user's online (eKYC) identity verification or, once the session reports the
 * eKYC failure limit is reached, sends them to manual identification. onCreate binds the views,
 * and updateIdentificationUi is run at the end of onCreate and again on each onResume so the
 * screen matches the session's current fail-limit state. The document-type bottom sheet writes the
 * chosen type into selectedType through a DocumentTypeListener. startIdentification checks network
 * and login, then runs EkycRegisterTask, which posts a signed JSON request off the main thread.
 * onPostExecute parses the reply and calls onRegisterSuccess or shows an error dialog.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.identifiandekyc;

import app.dialog.LoadingDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc.RegisterEkycResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc.RegisterEkycResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile.UIV3WalletActivityNewV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideWarningContent;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.identifier.UIV3IndentifierTypeMethodIcon;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.common.ui.NetworkUtils;
import app.common.ui.Utility;
import app.context.WalletApplication;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.identity.onboard.EmptyClickListenerA;
import app.identity.onboard.EmptyClickListenerB;
import app.identity.onboard.EmptyClickListenerC;
import app.identity.onboard.EmptyClickListenerD;
import app.identity.onboard.EmptyClickListenerE;
import app.identity.onboard.EmptyClickListenerF;
import app.identity.onboard.NormalCardTypeSelectListener;
import app.identity.onboard.PassportTypeSelectListener;
import app.identity.onboard.DismissThenIdentifyClickListener;
import app.identity.onboard.DismissOnClickListener;
import app.identity.onboard.StepListener;
import app.identity.onboard.DocumentTypeListener;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.text.LocalizedText;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import vn.fenbeno.utils.HidingUtil;

/**
 * Views are public fields assigned in onCreate; updateIdentificationUi reads them, so it must not
 * run before onCreate has bound them.
 */
public class ActivityIdentifiOnline extends BaseActivity {
    public UIV3TextViewCheckPassWord alertText;
    public UIV3GuideWarningContent guideWarning;
    public UIV3Button button;
    public View alertNoteView;
    /**
     * Assigned in the static block below and used as the initial selectedType, meaning no document
     * type has been chosen yet.
     */
    public static final int DEFAULT_TYPE;
    /**
     * Filled in onCreate with fixed code-to-message pairs keyed by "IDG-" codes; it is a separate
     * table from ApiConstants.mainMessages, which onPostExecute uses.
     */
    public Map<String, String> errorMessages = new HashMap<>();

    static {
        DEFAULT_TYPE = 0;
    }

    /**
     * Reports to BaseActivity that this activity is an identification screen.
     */
    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    /**
     * Reached from onPostExecute only after error code "00" and all four required data fields are
     * non-empty; the body here adds no behaviour of its own.
     */
    public void onRegisterSuccess() {

    }

    /**
     * Switches the screen between two modes and rebinds the main button each time, so the listener
     * set in onCreate is replaced whenever this runs.
     */
    public final void updateIdentificationUi() {
        // Limit reached: hide the intro text and note, show the warning guide, and make the button
        // open IdentificationActivity for manual identification.
        if (SessionManager.getInstance(this).checkEkycFailLimit()){
            alertText.setVisibility(View.GONE);
            alertNoteView.setVisibility(View.GONE);
            guideWarning.setVisibility(View.VISIBLE);
            button.setText("Định Danh Thủ Công");
           button.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   Intent intent = new Intent(ActivityIdentifiOnline.this, IdentificationActivity.class);
                   startActivity(intent);
               }
           });
        }else{
            // Normal mode: show the note, hide the warning, and make the button open the
            // document-type bottom sheet.
            alertText.setVisibility(View.GONE);
            alertNoteView.setVisibility(View.VISIBLE);
            guideWarning.setVisibility(View.GONE);
            button.setText("Bắt Đầu Định Danh");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The sheet's select and continue listeners share this marker, so a tap on a
                    // card icon is written back into the activity's selectedType.
                    DocumentTypeListener marker = new DocumentTypeListener() {
                        public void onTypeSelected(int type) {
                            selectedType = type;
                        }
                    };
                    // A new sheet and a freshly inflated layout are built on every tap, so no
                    // selection state carries over between openings apart from selectedType.
                    BottomSheetDialog sheetDialog = new BottomSheetDialog(ActivityIdentifiOnline.this, R.style.AppBottomSheetDialogTheme);
                    View sheetView = LayoutInflater.from(ActivityIdentifiOnline.this)
                            .inflate(R.layout.uiv3_bottom_chose_method_type_dialog, null);
                    ((ImageView) sheetView.findViewById(R.id.ivClose)).setOnClickListener(new DismissOnClickListener(sheetDialog));
                    UIV3IndentifierTypeMethodIcon normalCardIcon = (UIV3IndentifierTypeMethodIcon) sheetView.findViewById(R.id.indentifier_normal_card);
                    UIV3IndentifierTypeMethodIcon passportIcon = (UIV3IndentifierTypeMethodIcon) sheetView.findViewById(R.id.indentifier_passport);
                    UIV3Button continueButton = (UIV3Button) sheetView.findViewById(R.id.button_continue);
                    // Continue starts disabled while the icon and continue listeners are attached,
                    // then is enabled below after the default type is set.
                    continueButton.setEnabledState(false, false);
                    normalCardIcon.setOnClickListener(new NormalCardTypeSelectListener(normalCardIcon, passportIcon, marker, continueButton));
                    passportIcon.setOnClickListener(new PassportTypeSelectListener(passportIcon, normalCardIcon, marker, continueButton));
                    // Continue receives the same marker, so it acts on whatever type the icon
                    // listeners last recorded.
                    continueButton.setOnClickListener(new DismissThenIdentifyClickListener(sheetDialog, marker));
                    // The icon states are set to match the preselection made on the next lines:
                    // the normal card is shown as chosen and the passport is not.
                    passportIcon.setStateNew(false);
                    normalCardIcon.setStateNew(true);
                    // The normal ID card is preselected
                    marker.onTypeSelected(1);
                    // Enabled only after onTypeSelected(1), so continue is never live while
                    // selectedType still holds DEFAULT_TYPE.
                    continueButton.setEnabledState(true, true);
                    sheetDialog.setContentView(sheetView);
                    sheetDialog.show();
                }
            });
        }

    }

    /**
     * Starts at DEFAULT_TYPE (0) and becomes 1 as soon as the bottom sheet opens, or whatever the
     * icon listeners later pass in.
     */
    public int selectedType = DEFAULT_TYPE;

    /**
     * Static so it can be called with an explicit activity; in this class it is called from the
     * StepListener that onCreate passes to AppUtils.showIdentifierMethodDialog.
     */
    public static void startIdentification(ActivityIdentifiOnline activity) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (SessionManager.getInstance(activity).isLoggedIn()) {
                // EkycRegisterTask is a non-static inner class, so it has to be created through
                // the activity instance; it receives no arguments, and doInBackground ignores its
                // input.
                activity.new EkycRegisterTask().execute(new String[0]);
            } else {
                // Not logged in: hand off to BaseActivity's login flow with request code 100
                // instead of calling the API without a session.
                activity.requireLogin(100, true);
            }
        } else {
            // No network: show a one-button notice and do nothing more; the button's inner
            // listener is an EmptyClickListenerA.
            OneButtonDialog dialog = new OneButtonDialog(activity);
            dialog.setTitle("Thông Báo");
            dialog.setMessage(activity.getString(R.string.str_network));
            dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
            dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new EmptyClickListenerA()));
            dialog.show();
        }
    }

    /**
     * Builds and sends the eKYC registration request in doInBackground, then handles the reply on
     * the main thread in onPostExecute; its result is null on any exception, an empty string if
     * the body stream was null, or otherwise the raw body text.
     */
    private class EkycRegisterTask extends AsyncTask<String, String, String> {
        /**
         * Created with the task and shown in onPreExecute; both onPostExecute and onCancelled
         * dismiss it.
         */
        public final LoadingDialog loadingDialog = new LoadingDialog(ActivityIdentifiOnline.this);

        @Override
        public String doInBackground(String... strings) {
            final String iso = AppUtils.formatDateTime2(AppUtils.currentTimestamp());
            String GEN_TIME_STAMP = iso.replaceAll("-", "");
            GEN_TIME_STAMP = GEN_TIME_STAMP.replaceAll(" ", "");
            GEN_TIME_STAMP = GEN_TIME_STAMP.replaceAll(":", "");
            GEN_TIME_STAMP = GEN_TIME_STAMP.trim();

            String apiUrl;

            String APIResponse = "";
            try {
                HttpClient client = new DefaultHttpClient();
                // The endpoint may be routed through a per-endpoint prefix: a missing map entry
                // gives an empty prefix, while an entry "b" gives
                // ".../wallet/b/user/registerAuthenticationByEKYC_V320".
                String bankName = ApiConstants.bankNames.get("user/registerAuthenticationByEKYC_V320");
                bankName = bankName == null ? "" : bankName + "/";
                apiUrl = "https://api.wallet.example/rest/wallet/" + bankName + "user/registerAuthenticationByEKYC_V320";
                HttpPost post = new HttpPost(apiUrl);

                Log.e("------API", apiUrl);

                // A new random requestId is made for each call and is also part of the signed
                // string, so the secureCode cannot be reused for another request.
                String transId = UUID.randomUUID().toString();
                // Local device time as a 14-digit yyyyMMddHHmmss string; it is sent as requestDate
                // and also signed.
                String requestDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());

                SessionManager sessionManager = SessionManager.getInstance(WalletApplication.getAppContext());
                String phone = sessionManager.getPhone();
                // Appending "" turns the wallet id into text so it can be joined into the signed
                // string and stored as a JSON string value.
                String walletId = sessionManager.getWalletId() + "";
                String walletName = sessionManager.getUserId();
                // secureCode is the DeviceUtils.sha256Hex digest of walletId, walletUserId, phone,
                // requestDate, requestId and a key from HidingUtil, joined by "|" in that order;
                // the JSON fields below must carry the same values for the server's check to
                // match.
                final String MD5 = DeviceUtils.sha256Hex(walletId + "|" + walletName + "|"+ phone + "|" + requestDate + "|" + transId + "|" +
                        new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet()));

                JSONObject jsonObj = new JSONObject();
                jsonObj.put("secureCode", MD5);
                jsonObj.put("requestDate", requestDate);
                jsonObj.put("requestId", transId);
                jsonObj.put("phoneNumber", phone);
                jsonObj.put("walletId", walletId);
                jsonObj.put("walletUserId", walletName);

                String jsonString = jsonObj.toString();
                Log.e("------JSON", jsonString);

                StringEntity stringEntity = new StringEntity(jsonString, "UTF-8");
                post.setEntity(stringEntity);

                post.setHeader("Accept", "application/json");
                post.setHeader("Content-type", "application/json");
                post.setHeader("Authorization", "Bearer YOUR_API_TOKEN");

                // X-Auth-Token is added only when the session token is non-null and not empty;
                // otherwise the request goes out without it.
                if (SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken() != null
                        && !SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken().equalsIgnoreCase("")) {

                    post.setHeader("X-Auth-Token", SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken());
                }

                // Device-Info comes from DeviceUtils.buildDeviceId and is sent on every call, with
                // or without a session token.
                post.setHeader("Device-Info", DeviceUtils.buildDeviceId());

                // A blocking call, which is why it runs in doInBackground and not on the UI
                // thread.
                HttpResponse httpResponse = client.execute(post);
                InputStream inputStream = httpResponse.getEntity().getContent();
                // A null content stream leaves APIResponse empty, and onPostExecute treats that
                // the same as a failed call.
                if (inputStream != null) {
                    APIResponse = Utility.readLinesToString(inputStream);
                }
            } catch (Exception e) {
                // Any failure, whether building the JSON, hashing or the network call, collapses
                // to null, and onPostExecute shows the generic system-error dialog for it.
                return null;
            }
            // The response carries access keys, so only its size is logged
            Log.e("------Result", "length=" + APIResponse.length());

            return APIResponse;
        }

        @Override
        public void onPreExecute() {
            // The loading dialog is set cancelable, so the user can dismiss it while the request
            // is still running.
            loadingDialog.dialog.setCancelable(true);
            loadingDialog.show();
        }

        @Override
        public void onPostExecute(String s) {
            loadingDialog.dismiss();
            // Covers both null (exception) and "" (no body) results from doInBackground.
            if (TextUtils.isEmpty(s)) {

                OneButtonDialog dialog = new OneButtonDialog(ActivityIdentifiOnline.this);
                dialog.setTitle("Thông Báo");
                dialog.setMessage(getString(R.string.text_alert_system_error));
                dialog.positiveButton.setText(LocalizedText.localize("Đồng ý"));
                dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new EmptyClickListenerB()));
                dialog.show();
            } else {
                try {
                    RegisterEkycResponse registerEkycResponse = new Gson().fromJson(s, RegisterEkycResponse.class);
                    if (registerEkycResponse != null) {
                        // Only error code "00", compared without regard to case, counts as
                        // success; any other code, including a null one, goes to the message
                        // lookup branch.
                        if (registerEkycResponse.getErrorCode() != null && registerEkycResponse.getErrorCode().equalsIgnoreCase("00")) {

                            RegisterEkycResponseData data = registerEkycResponse.getData();
                            // A "00" reply is still treated as a failure unless data is present
                            // and transactionId plus the three access fields are all non-empty.
                            if (data != null &&
                                    !TextUtils.isEmpty(data.getTransactionId()) &&
                                    !TextUtils.isEmpty(data.getTelviRenApiAccessKey()) &&
                                    !TextUtils.isEmpty(data.getTelviRenTokenId()) &&
                                    !TextUtils.isEmpty(data.getTelviRenTokenKey())) {
                                onRegisterSuccess();

                            } else {
                                OneButtonDialog dialog = new OneButtonDialog(ActivityIdentifiOnline.this);
                                dialog.setTitle("Thông Báo");
                                dialog.setMessage(getString(R.string.text_alert_system_error));
                                dialog.positiveButton.setText(LocalizedText.localize("Đồng ý"));
                                dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new EmptyClickListenerC()));
                                dialog.show();
                            }
                        } else {
                            // The message starts as the generic system error and is replaced only
                            // when the code has an entry in ApiConstants.mainMessages; for
                            // example, a code with no entry still shows the generic text.
                            String message = getString(R.string.text_alert_system_error);
                            if (!TextUtils.isEmpty(registerEkycResponse.getErrorCode())) {
                                message = ApiConstants.mainMessages.get(registerEkycResponse.getErrorCode()) == null ?
                                        getString(R.string.text_alert_system_error) :
                                        ApiConstants.mainMessages.get(registerEkycResponse.getErrorCode());
                            }
                            OneButtonDialog dialog = new OneButtonDialog(ActivityIdentifiOnline.this);
                            dialog.setTitle("Thông Báo");
                            dialog.setMessage(message);
                            dialog.positiveButton.setText(LocalizedText.localize("Đồng ý"));
                            dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new EmptyClickListenerD()));
                            dialog.show();
                        }
                    } else {
                        // Gson returns null here, for example for an empty JSON document, so this
                        // gets the generic error.
                        OneButtonDialog dialog = new OneButtonDialog(ActivityIdentifiOnline.this);
                        dialog.setTitle("Thông Báo");
                        dialog.setMessage(getString(R.string.text_alert_system_error));
                        dialog.positiveButton.setText(LocalizedText.localize("Đồng ý"));
                        dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new EmptyClickListenerE()));
                        dialog.show();
                    }
                } catch (Exception e) {
                    // Malformed JSON or a type mismatch in the reply lands here and shows the same
                    // generic system error.
                    OneButtonDialog dialog = new OneButtonDialog(ActivityIdentifiOnline.this);
                    dialog.setTitle("Thông Báo");
                    dialog.setMessage(getString(R.string.text_alert_system_error));
                    dialog.positiveButton.setText(LocalizedText.localize("Đồng ý"));
                    dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new EmptyClickListenerF()));
                    dialog.show();
                }
            }
        }

        @Override
        public void onCancelled() {
            // Runs instead of onPostExecute when the task is cancelled, so the loading dialog is
            // dismissed here as well.
            super.onCancelled();
            loadingDialog.dismiss();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below; updateIdentificationUi,
        // called at the end, depends on the fields they assign.
        setContentView(R.layout.activity_identify_online);
        SessionManager.getInstance(this);


        // The avatar is filled with a fixed drawable through Glide, center-cropped, and does not
        // depend on the session.
        final ImageView avatar = findViewById(R.id.ivAvatar);

        errorMessages.put("IDG-00000001","Bị rỗng");
        errorMessages.put("IDG-00000002","User không phải là duy nhất trong IDG");
        errorMessages.put("IDG-00000003","Sai định dạng email");
        errorMessages.put("IDG-00000004","Độ dài ký tự không thuộc phạm vi từ 1-255");
        errorMessages.put("IDG-00000005","Kích thước mật khẩu từ 8-50 ký tự");
        errorMessages.put("IDG-00000006","Sai định dạng gồm ký tự viết thường, viết hoa, chữ và số, và ký tự đặc biệt");
        errorMessages.put("IDG-00000007","Sai là định dạng DD/MM/YYYY");
        errorMessages.put("IDG-00000050","Không kết nối được tới service AI");
        errorMessages.put("IDG-00010002","Lỗi dữ liệu ảnh đầu vào không đúng format");
        errorMessages.put("IDG-00010003","Nội dung ảnh đầu vào không hợp lệ");
        errorMessages.put("IDG-00010004","Hệ thống đang bận");
        errorMessages.put("IDG-00010101","Lỗi phân loại giấy tờ");
        errorMessages.put("IDG-00010102","Lỗi dữ liệu ảnh đầu vào phân loại giấy tờ");
        errorMessages.put("IDG-00010201","Lỗi nhận dạng ký tự trên ảnh giấy tờ");
        errorMessages.put("IDG-00010202","Lỗi dữ liệu ảnh đầu vào ocr");
        errorMessages.put("IDG-00010301","Lỗi nhận dạng ký tự trên ảnh giấy tờ mặt trước");
        errorMessages.put("IDG-00010302","Lỗi dữ liệu ảnh đầu vào ocr mặt trước");
        errorMessages.put("IDG-00010401","Lỗi nhận dạng ký tự trên ảnh giấy tờ mặt sau");
        errorMessages.put("IDG-00010402","Lỗi dữ liệu ảnh đầu vào ocr mặt sau");
        errorMessages.put("IDG-00010501","Lỗi so sánh mặt");
        errorMessages.put("IDG-00010502","Lỗi dữ liệu ảnh đầu vào so sánh mặt");

        ((RequestBuilder) Glide.with(this)
                .load(com.brivinia.soft.vn.smartdealer.R.drawable.bkg_transfer_level_low).centerCrop()).into(avatar);




        // The back arrow behaves the same as the system back action.
        findViewById(com.brivinia.soft.vn.smartdealer.R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Given its explanatory text here but hidden at once; both branches of
        // updateIdentificationUi also keep it hidden.
        alertText = findViewById(R.id.tvAlert);
        alertText.setStateAndText(UIV3TextViewCheckPassWord.CheckState.DEACTIVE,"Định danh là xác thực thông tin chủ tài khoản để đảm bảo an toàn cho thanh toán điện tử.");
        alertText.setVisibility(View.GONE);

        alertNoteView= findViewById(R.id.tvAlertNote);
        alertNoteView.setVisibility(View.VISIBLE);

        // The warning text is set once here, and updateIdentificationUi only toggles whether it is
        // visible.
        guideWarning = findViewById(com.brivinia.soft.vn.smartdealer.R.id.guideWarning);
        guideWarning.setTextTitle("Rất tiếc, chúng tôi không nhận diện được thông tin của bạn. " +
                "Vui lòng thực hiện xác nhận tài khoản thủ công.");
        guideWarning.setVisibility(View.GONE);

        // The initial listener asks AppUtils.showIdentifierMethodDialog to run the method dialog
        // first, and startIdentification runs only when its StepListener reports onFinished.
        button = findViewById(R.id.btnIden);
        button.setEnabledState(true,true);
      button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    AppUtils.showIdentifierMethodDialog(ActivityIdentifiOnline.this, new StepListener() {
                        @Override
                        public void onFinished() {
                            startIdentification(ActivityIdentifiOnline.this);
                        }

                        @Override
                        public void onPageSelected(int position) {
                        }
                    });
                }
            });


        // Opens ActivityIdentifiSecu.
        findViewById(R.id.llSecu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityIdentifiOnline.this, ActivityIdentifiSecu.class);
                startActivity(intent);
            }
        });

        // Opens the wallet screen with the boolean extra GOTO_MAX set to true, which the target
        // activity reads.
        findViewById(R.id.llEx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityIdentifiOnline.this, UIV3WalletActivityNewV2.class);
                intent.putExtra("GOTO_MAX", true);
                startActivity(intent);
            }
        });


        // Called last, so the fail-limit check picks the screen mode and the final button listener
        // once every view has been bound.
        updateIdentificationUi();


    }

    /**
     * Re-running the UI update here lets the screen switch to manual mode once the session's fail
     * limit is reached, for example after coming back from another activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateIdentificationUi();
    }



}
