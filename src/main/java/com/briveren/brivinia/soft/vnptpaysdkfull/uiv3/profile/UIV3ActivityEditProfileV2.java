/*
 * Builds a profile screen from values held in SessionManager: avatar, name, phone,
 * identity-document fields, the email verification row and the identity verification badge.
 * onCreate fills every view once, and onResume and onActivityResult refresh the email row
 * afterwards. When the session does not already show the user as verified, IdentityStatusTask asks
 * PrePaidCardClient for the status off the main thread, then recolors the badge and writes the
 * result back with setKycStatus. A picked image returns through onActivityResult, where
 * AvatarUploadTask sends it as a multipart POST and, on success, shows the returned avatar URL and
 * stores it in preferences. Both tasks are inner classes, so they read and change the activity's
 * view fields directly.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile;

import app.dialog.LoadingDialog;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.AvatarResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.AvatarResponseModel;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import wallet.api.PrePaidCardClient;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.context.WalletApplication;
import app.ekyc.avatar.StreamRequestBody;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.wallet.history.EmptyClickListenerE;
import app.wallet.history.EmptyClickListenerF;
import app.wallet.history.EmptyClickListenerG;
import app.wallet.history.EmptyClickListenerH;
import app.wallet.history.IdentificationClickListenerA;
import app.wallet.history.IdentificationClickListenerB;
import app.wallet.history.IdentificationClickListenerC;
import app.wallet.history.NoOpClickListenerA;
import app.text.LocalizedText;

import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.UUID;
import java.util.concurrent.TimeUnit;


import vn.fenbeno.utils.HidingUtil;
import com.google.gson.Gson;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The view fields are assigned in onCreate and then used by onResume, onActivityResult and both
 * inner tasks, so none of those paths may run before onCreate has set them up.
 */
public class UIV3ActivityEditProfileV2 extends BaseActivity {
    public ImageView avatarView;
    public SessionManager sessionManager;
    /**
     * Mirrors sessionManager.getEmailStatus(); 0 selects the unverified email label and warning
     * icon, and any other value shows the stored email with the checked icon.
     */
    public int emailState;
    public View idenLayout;
    public View idenStateLayout;
    public UIV3TextView idenStateText;
    public View idenStateIcon;
    public ImageView emailStateMainIcon;
    public ImageView emailStateIcon;
    public UIV3TextView emailStateText;
    public View emailNoteView;

    /**
     * Handles only RESULT_OK. Request code 100 re-reads the email status, and request code 69
     * treats the "PATH" extra as a local image path and starts the avatar upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                emailState = sessionManager.getEmailStatus();
                // A status of 0 leaves the row untouched here, so the row only switches from
                // unverified to verified on this path and never back.
                if (emailState != 0) {
                    emailStateText.setText(sessionManager.getEmail());
                    emailNoteView.setVisibility(View.GONE);
                    emailStateMainIcon.setImageResource(R.drawable.ic_history_checked);
                }
            } else if (requestCode == 69) {
                // The catch covers exceptions from reading the extra or starting the task, for
                // example a null data Intent, and shows a one-button notice instead of uploading.
                try {
                    String url = data.getStringExtra("PATH");
                    new AvatarUploadTask(url).execute();

                } catch (Exception e) {
                    OneButtonDialog dialog = new OneButtonDialog(UIV3ActivityEditProfileV2.this);
                    dialog.setTitleText("Thông Báo");
                    TextView messageView = dialog.messageView;
                    if (messageView != null) {
                        messageView.setText("Không lấy được thông tin ảnh.");
                    }
                    dialog.positiveButton.setText(LocalizedText.of("Đã hiểu"));
                    // Confirming the notice calls onResume directly, which re-reads the email
                    // status and redraws the email row.
                    View.OnClickListener resumeListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UIV3ActivityEditProfileV2.this.onResume();
                        }
                    };
                    dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, resumeListener));
                    dialog.showDialog();
                }
            }
        }
    }

    /**
     * Fills every view from SessionManager in a single pass. Of all the values shown, only the
     * identity badge can also trigger a network lookup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uiv3_edit_profile_v2);
        AppUtils.dpToPx(72.0F, UIV3ActivityEditProfileV2.this);


        // sessionManager must be set before any other step, because every later read, and
        // onResume, depends on it.
        sessionManager = SessionManager.getInstance(this);
        sessionManager.getUserId();
        sessionManager.getEmail();
        emailState = sessionManager.getEmailStatus();

        UIV3NavigationBar navigationBar = findViewById(R.id.navigation);
        // The back arrow does the same as onBackPressed: it reports RESULT_OK to the caller and
        // closes the screen.
        View.OnClickListener navigationClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIV3ActivityEditProfileV2.this.setResult(Activity.RESULT_OK);
                UIV3ActivityEditProfileV2.this.finish();
            }
        };
        navigationBar.image1.setOnClickListener(navigationClickListener);
        navigationBar.setTittle("Thông Tin Cá Nhân");
        navigationBar.updateLayout();

        avatarView = findViewById(R.id.ivAvatar);

        //set avatar
        int radius = getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
        // The avatar source is tried in this order: the stored URL, then a saved file under
        // external storage at FENBENO/Avatar/<userId>/<avatar file name>, then <userId>.jpg
        // directly in FENBENO/Avatar, then the launcher icon. For user "u1" the third step reads
        // FENBENO/Avatar/u1.jpg.
        if (!TextUtils.isEmpty(sessionManager.getAvatarUrl())) {
            Glide.with(UIV3ActivityEditProfileV2.this)
                    .load(sessionManager.getAvatarUrl())
                    .transform(new RoundedCorners(radius))
                    .placeholder(R.mipmap.sdk_ic_launcher)
                    .into(avatarView);
        } else {
            // Both file fallbacks build their paths under the external storage root from this
            // relative folder and the session user id.
            String stParentPath = "FENBENO" + "/" + "Avatar";
            // Get storage path
            String currentUserName = sessionManager.getUserId();
            // Memory and disk caching are turned off for the saved file, so a file replaced at the
            // same path is read again rather than served from Glide's cache.
            if (sessionManager.hasAvatarFile(currentUserName)) {
                String extensionPath = Environment.getExternalStorageDirectory() + "/" + stParentPath + "/" + currentUserName + "/" + sessionManager.getAvatarFileName(currentUserName);
                Glide.with(UIV3ActivityEditProfileV2.this)
                        .load(extensionPath)
                        .transform(new CenterCrop(), new RoundedCorners(radius))
                        .placeholder(R.mipmap.sdk_ic_launcher)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(avatarView);
            } else {
                String defaultAvatar = Environment.getExternalStorageDirectory() + "/" + stParentPath + "/" + currentUserName + ".jpg";
                // decodeFile returns null when the file is missing or cannot be decoded, and then
                // the launcher icon is shown without going through Glide.
                Bitmap bitmap = BitmapFactory.decodeFile(defaultAvatar);
                if (bitmap == null) {
                    avatarView.setImageResource(R.mipmap.sdk_ic_launcher);
                } else {
                    Glide.with(UIV3ActivityEditProfileV2.this)
                            .load(bitmap)
                            .transform(new CenterCrop(), new RoundedCorners(radius))
                            .placeholder(R.mipmap.sdk_ic_launcher)
                            .into(avatarView);
                }
            }
        }

        findViewById(R.id.rlAvatar).setOnClickListener(new AvatarClickListener());


        //set name
        UIV3TextView tvName = findViewById(R.id.tvName);
        tvName.setText(sessionManager.getUsername());

        //set phone
        UIV3TextView tvPhone = findViewById(R.id.tvphone);
        // Utility.formatPhoneNumber only changes how the session phone number is displayed; the
        // raw number is still what the upload task sends.
        tvPhone.setText(Utility.formatPhoneNumber(sessionManager.getPhone()));

        //region iden
        idenLayout = findViewById(R.id.llIden);
        View emailLayout = findViewById(R.id.llEmail);
        emailStateMainIcon = findViewById(R.id.ivEmailStateMain);
        emailStateIcon = findViewById(R.id.ivEmailState);
        emailStateText = findViewById(R.id.tvEmailState);
        emailNoteView = findViewById(R.id.tvEmailNote);
        // Opens the email update screen with startActivity rather than for a result, so the change
        // shows up through onResume when this screen comes back into view.
        emailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent emailIntent = new Intent(UIV3ActivityEditProfileV2.this, UIV3ActivityUpdateEmail.class);
                UIV3ActivityEditProfileV2.this.startActivity(emailIntent);
            }
        });
        // Shows the unverified label when the status is 0. Otherwise it shows the stored email and
        // hides the note view, which nothing on this screen makes visible again.
        emailState = sessionManager.getEmailStatus();
        emailStateIcon.setVisibility(View.VISIBLE);
        if (emailState == 0) {
            emailStateText.setText("Chưa xác thực email");
            emailStateMainIcon.setImageResource(R.drawable.ic_email_warning);

        } else {
            emailStateText.setText(sessionManager.getEmail());
            emailNoteView.setVisibility(View.GONE);
            emailStateMainIcon.setImageResource(R.drawable.ic_history_checked);

        }
        UIV3TextView tvId = findViewById(R.id.tvId);
        tvId.setText(sessionManager.getIdNumber());

        UIV3TextView tvBirthday = findViewById(R.id.tvBirthday);
        tvBirthday.setText(sessionManager.getDob());

        View dateStartLayout = findViewById(R.id.llDateStart);
        UIV3TextView tvDateStart = findViewById(R.id.tvDateStart);
        // The issue-date row appears only when a date is stored.
        if (!TextUtils.isEmpty(sessionManager.getIdNumberIssuedDate())) {
            dateStartLayout.setVisibility(View.VISIBLE);
            tvDateStart.setText(sessionManager.getIdNumberIssuedDate());
        } else {
            dateStartLayout.setVisibility(View.GONE);
        }

        View dateEndLayout = findViewById(R.id.llDateEnd);
        UIV3TextView tvDateEnd = findViewById(R.id.tvDateEnd);
        // The expiry row is hidden when the value is empty, is four characters or fewer, or
        // matches that label text ignoring case. For example, a four-character value such as
        // "abcd" is hidden, while a ten-character date is shown.
        if (TextUtils.isEmpty(sessionManager.getIdNumberExpiredDate()) || sessionManager.getIdNumberExpiredDate().length() <= 4 || sessionManager.getIdNumberExpiredDate().equalsIgnoreCase("Ngày hết hạn giấy tờ")) {
            dateEndLayout.setVisibility(View.GONE);
        } else {
            dateEndLayout.setVisibility(View.VISIBLE);
            tvDateEnd.setText(sessionManager.getIdNumberExpiredDate());
        }

        TextView tvAddress = findViewById(R.id.tvAddress);
        String sAddress = sessionManager.getIdNumberIssuedPlace();
        // Addresses longer than 22 characters are cut to the first 22 plus "...". A 30-character
        // address therefore shows as 25 characters.
        tvAddress.setText(sAddress.length() > 22 ? sAddress.substring(0, 22) + "..." : sAddress);

        findViewById(R.id.llQr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent qrIntent = new Intent(UIV3ActivityEditProfileV2.this, UIV3ActivityMyQrCode.class);
                UIV3ActivityEditProfileV2.this.startActivity(qrIntent);
            }
        });


        idenStateLayout = findViewById(R.id.llStateIden);
        // The badge starts disabled with no click handler. Only the not-verified results in
        // IdentityStatusTask enable it and attach a listener.
        idenStateLayout.setEnabled(false);
        idenStateText = findViewById(R.id.tvIdenState);
        idenStateIcon = findViewById(R.id.ivState);
        long customerInfoId = sessionManager.getCustomerInforId();
        boolean ekycSuccess = sessionManager.isEkycSuccess();
        int kycStatus = sessionManager.getKycStatus();
        // Any one of the three local signals is enough to show the user as verified and skip the
        // server lookup. That path also writes 1 back with setKycStatus so later reads agree.
        if (customerInfoId > 0 || ekycSuccess || kycStatus == 1) {
            idenLayout.setVisibility(View.VISIBLE);
            idenStateText.setText("Đã xác thực");
            idenStateText.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfileV2.this, R.color.neural_100));
            idenStateText.setBackgroundResource(R.drawable.bkg_uiv3_state_accept);
            sessionManager.setKycStatus(1);
            idenStateIcon.setVisibility(View.GONE);
        } else {
            idenStateText.setText("Chưa xác thực");
            idenStateText.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfileV2.this, R.color.color_not_iden));
            idenStateText.setBackgroundResource(R.drawable.bkg_uiv3_state_no_iden);
            idenStateIcon.setVisibility(View.VISIBLE);
            idenLayout.setVisibility(View.GONE);
            // The arguments are passed in the order wallet id, user id, phone, which fills the
            // task's userId, walletUserId and phoneNumber fields in that order.
            new IdentityStatusTask(sessionManager.getWalletId(), sessionManager.getUserId(), sessionManager.getPhone()).execute();
        }


        //endregion

        View limitLayout = findViewById(R.id.llLimit);
        limitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent limitIntent = new Intent(UIV3ActivityEditProfileV2.this, UIV3WalletActivityNewV2.class);
                UIV3ActivityEditProfileV2.this.startActivity(limitIntent);
            }
        });
    }

    /**
     * Reports RESULT_OK on every exit, so the caller cannot tell from the result code whether
     * anything changed.
     */
    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Runs after onCreate and each time the screen comes back from the email, QR or limit screens,
     * so the email row follows the current session status.
     */
    @Override
    public void onResume() {
        super.onResume();
        emailState = sessionManager.getEmailStatus();
        // Only this branch makes the secondary email icon visible, and the other branch never
        // hides it. The note view, however, is only ever hidden.
        if (emailState == 0) {
            emailStateText.setText("Chưa xác thực email");
            emailStateIcon.setVisibility(View.VISIBLE);
            emailStateMainIcon.setImageResource(R.drawable.ic_email_warning);
        } else {
            emailStateText.setText(sessionManager.getEmail());

            emailNoteView.setVisibility(View.GONE);
            emailStateMainIcon.setImageResource(R.drawable.ic_history_checked);

        }
    }

    /**
     * Fetches the identity verification status off the main thread and maps the server's error
     * code and data status onto the badge, the KYC status stored in the session and the visibility
     * of the identity details block.
     */
    public class IdentityStatusTask extends AsyncTask<String, String, PrePaidCardInfoResult> {
        public final UIV3ActivityEditProfileV2 activity = UIV3ActivityEditProfileV2.this;
        public final long userId;
        public final String walletUserId;
        public final String phoneNumber;
        /**
         * The loading dialog is created with the task and shown in onPreExecute. Both
         * onPostExecute and onCancelled hide it, so it does not stay on screen whichever way the
         * task ends.
         */
        public LoadingDialog progressDialog = new LoadingDialog(UIV3ActivityEditProfileV2.this);


        public IdentityStatusTask(long id, String walletId, String phone) {
            this.userId = id;
            this.walletUserId = walletId;
            this.phoneNumber = phone;

        }

        @Override
        public void onPreExecute() {
            this.progressDialog.showLoading();
        }

        @Override
        public PrePaidCardInfoResult doInBackground(String... uri) {
            PrePaidCardClient prePaidCardClient = new PrePaidCardClient();
            PrePaidCardInfoResult result = null;
            UploadFileRequest request = new UploadFileRequest();

            // The wallet id passed as the first constructor argument is sent as the request's
            // wallet id, and the session user id in walletUserId is sent as a string.
            request.setWalletId(userId);
            request.setWalletUserId(walletUserId + "");
            request.setPhoneNumber(phoneNumber);
            try {
                result = prePaidCardClient.getVerifyUserInfo(request);
            } catch (Exception e) {

            }

            return result;

        }

        /**
         * With error code "00", data status 0 means pending, 1 means verified and 2 means not
         * verified; any other status, or null data, changes nothing. Error codes "49", "727",
         * "728", "12", "725" and "724" also mean not verified, while any other code returns
         * without changes.
         */
        @Override
        public void onPostExecute(PrePaidCardInfoResult result) {
            progressDialog.hideLoading();
            if (result != null && result.getErrorCode() != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    if (result.getData() == null) return;

                    long kycStatus = result.getData().getStatus();
                    // Pending stores status 0 and hides the arrow icon, but leaves the badge
                    // disabled, so it cannot be tapped.
                    if (kycStatus == 0) {
                        //Đang chờ xác thực
                        idenStateText.setText("Đang chờ xác thực");
                        idenStateText.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfileV2.this, R.color.color_not_iden));
                        idenStateText.setBackgroundResource(R.drawable.bkg_uiv3_state_pending);
                        sessionManager.setKycStatus(0);
                        idenStateIcon.setVisibility(View.GONE);
                    } else if (kycStatus == 1) {
                        //Đã xác thực
                        idenStateText.setText("Đã xác thực");
                        idenStateText.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfileV2.this, R.color.neural_100));
                        idenStateText.setBackgroundResource(R.drawable.bkg_uiv3_state_accept);
                        sessionManager.setKycStatus(1);
                        idenStateIcon.setVisibility(View.GONE);
                        idenLayout.setVisibility(View.VISIBLE);
                        // This early return is the only path that reaches the end of the method
                        // with the identity block visible; every status that falls through hides
                        // it at the bottom.
                        return;
                    } else if (kycStatus == 2) {
                        //Chưa xác thực
                        idenStateText.setText("Chưa xác thực");
                        idenStateText.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfileV2.this, R.color.color_not_iden));
                        idenStateText.setBackgroundResource(R.drawable.bkg_uiv3_state_no_iden);
                        // The three not-verified branches differ only in the listener class
                        // attached here (A, B or C), each given this task as its argument.
                        idenStateLayout.setEnabled(true);
                        idenStateIcon.setVisibility(View.VISIBLE);
                        idenStateLayout.setOnClickListener(new IdentificationClickListenerA(this));
                        sessionManager.setKycStatus(2);
                    } else {
                        // An unknown status returns before the identity block is hidden, so the UI
                        // stays exactly as onCreate left it.
                        return;
                    }
                } else if (result.getErrorCode().equalsIgnoreCase("49")) {
                    //Chưa xác thực
                    idenStateText.setText("Chưa xác thực");
                    idenStateText.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfileV2.this, R.color.color_not_iden));
                    idenStateText.setBackgroundResource(R.drawable.bkg_uiv3_state_no_iden);
                    // Error code "49" is treated like data status 2: the badge is enabled and
                    // tappable, and status 2 is stored.
                    idenStateLayout.setEnabled(true);
                    idenStateIcon.setVisibility(View.VISIBLE);
                    idenStateLayout.setOnClickListener(new IdentificationClickListenerB(this));
                    sessionManager.setKycStatus(2);
                } else if (result.getErrorCode().equalsIgnoreCase("727")
                        || result.getErrorCode().equalsIgnoreCase("728")
                        || result.getErrorCode().equalsIgnoreCase("12")
                        || result.getErrorCode().equalsIgnoreCase("725")
                        || result.getErrorCode().equalsIgnoreCase("724")
                ) {
                    //Chưa xác thực
                    idenStateText.setText("Chưa xác thực");
                    idenStateIcon.setVisibility(View.VISIBLE);
                    idenStateText.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfileV2.this, R.color.color_not_iden));
                    idenStateText.setBackgroundResource(R.drawable.bkg_uiv3_state_no_iden);
                    idenStateLayout.setEnabled(true);
                    idenStateLayout.setOnClickListener(new IdentificationClickListenerC(this));
                    sessionManager.setKycStatus(2);
                } else {
                    // Unlisted error codes are ignored entirely, so the session's KYC status is
                    // not overwritten.
                    return;
                }
                // Runs for pending and for every not-verified outcome, hiding the identity details
                // block that onCreate had already hidden on this path.
                idenLayout.setVisibility(View.GONE);

            }
        }

        @Override
        public void onCancelled() {
            this.progressDialog.hideLoading();

        }
    }

    /**
     * Uploads the image at imagePath as the new avatar through a multipart POST, then reads the
     * JSON reply on the main thread. A path that cannot be read or decoded, or any network
     * failure, ends in an empty string and the generic error dialog.
     */
    @SuppressLint("StaticFieldLeak")
    public class AvatarUploadTask extends AsyncTask<String, String, String> {
        public LoadingDialog progressDialog = new LoadingDialog(UIV3ActivityEditProfileV2.this);

        /**
         * Comes from the "PATH" extra of the request-code-69 result and is read only once, in
         * doInBackground.
         */
        public String imagePath;

        public AvatarUploadTask(String imagePath) {
            this.imagePath = imagePath;
        }

        @Override
        public void onPreExecute() {
            this.progressDialog.showLoading();

        }

        @Override
        public String doInBackground(String... uri) {
            String responseString = "";
            // avatarFile is used only for its name, which is sent as imgAvatarName; the image
            // bytes are read separately from the same path.
            File avatarFile = new File(imagePath);
            try {
                MediaType type = MediaType.parse("File");
                MediaType text = MediaType.parse("text/plain");
                System.setProperty("http.keepAlive", "false");

                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                // Connecting may take up to 30 seconds, and writing the body or reading the reply
                // up to 120 seconds each.
                clientBuilder.connectTimeout(30, timeUnit);
                clientBuilder.writeTimeout(120, timeUnit);
                clientBuilder.readTimeout(120, timeUnit);
                OkHttpClient client = clientBuilder.build();
                // The image is fully decoded and recompressed as JPEG at quality 8 into memory
                // before sending. The upload size therefore depends on that setting and on the
                // pixel dimensions, not on the original file's size.
                InputStream imageStream = new FileInputStream(imagePath);
                Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // If the file is not a decodable image, decodeStream returns null and compress
                // throws. The outer catch then leaves responseString empty.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 8, bos);
                byte[] avatarBytes = bos.toByteArray();
                InputStream avatarStream = new ByteArrayInputStream(avatarBytes);
                StreamRequestBody filePart = new StreamRequestBody(type, avatarStream);
                // Removes every dash, space and colon from the formatted timestamp. A value such
                // as "12-34 56:78" becomes "12345678", and the same compact string goes into both
                // the hash input and the requestDate field.
                String requestDate = AppUtils.formatDateTime2(AppUtils.currentTimestamp());
                requestDate = requestDate.replaceAll("-", "");
                requestDate = requestDate.replaceAll(" ", "");
                requestDate = requestDate.replaceAll(":", "");
                requestDate = requestDate.trim();
                // Each upload gets a fresh random UUID, so two uploads of the same image still
                // produce different secure codes.
                String requestId = "" + UUID.randomUUID().toString();
                // The secure code input joins six values with "|": date, request id, wallet id,
                // user id, phone and the key returned by HidingUtil. All of these except the key
                // are also sent as separate form fields.
                String secStr = requestDate + "|" + requestId + "|" + sessionManager.getWalletId() + "|"
                        + sessionManager.getUserId() + "|" + sessionManager.getPhone() + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet());


                // In FORM mode every part below is sent as a named form-data field, with the image
                // sent under imgAvatar.
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                String walletId = "" + sessionManager.getWalletId();

                builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"walletId\""),
                        RequestBody.create(text, walletId));
                builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"walletUserId\""),
                        RequestBody.create(text, "" + sessionManager.getUserId()));
                builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"phoneNumber\""),
                        RequestBody.create(text, sessionManager.getPhone()));
                builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"requestId\""),
                        RequestBody.create(text, "" + requestId));
                builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"requestDate\""),
                        RequestBody.create(text, "" + requestDate));
                builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"imgAvatar\""), filePart);
                builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"imgAvatarName\""),
                        RequestBody.create(text, "" + avatarFile.getName()));
                // secureCode is the SHA-256 hex digest produced by DeviceUtils.sha256Hex from the
                // pipe-joined string built above.
                builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"secureCode\""),
                        RequestBody.create(text, DeviceUtils.sha256Hex(secStr)));


                MultipartBody requestBody = builder.build();
                //Get URL
                String service = "user/updateAvatar_V300";
                // If ApiConstants.bankNames has an entry for this service, that value plus "/"
                // goes between the base path and the service name; otherwise the service name
                // follows the base path directly.
                String ip = ApiConstants.bankNames.get(service) == null ? "" : ApiConstants.bankNames.get(service) + "/";
                String urlString = "https://api.wallet.example/rest/wallet/" + ip + service;


                WifiManager pWifiManager;
                pWifiManager = (WifiManager) WalletApplication.getAppContext().getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                WifiInfo pInfoWifi = pWifiManager.getConnectionInfo();
                pInfoWifi.getMacAddress();


                if (SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone() != null) {
                    SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone();
                }

                // Besides the Authorization header, each request carries the session token, a
                // fixed OTP-VERSION value and the device id from DeviceUtils.buildDeviceId.
                Request.Builder builderAuth = new Request.Builder();
                builderAuth.header("Authorization", "Bearer YOUR_ACCESS_TOKEN");
                builderAuth.header("X-Auth-Token", SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken());
                builderAuth.header("OTP-VERSION", "v2.0.0");
                builderAuth.header("Device-Info", DeviceUtils.buildDeviceId());

                // The request URL is the built address with one extra trailing slash.
                Request request = builderAuth
                        .url(urlString + "/")
                        .post(requestBody)
                        .build();
                Log.e("==URLUpload", urlString);
                okhttp3.Call call = client.newCall(request);
                // The HTTP status code is not checked here; the body is passed on and judged only
                // by its JSON error code in onPostExecute.
                Response response = call.execute();
                try {
                    // A missing or unreadable body turns into an empty string, which onPostExecute
                    // treats the same way as a failed request.
                    responseString = response.body().string();
                } catch (Exception e) {
                    responseString = "";
                }

                avatarStream.close();


            } catch (Exception e) {
                // Any failure in building or sending the request lands here, and the method still
                // returns "" rather than null.
                Log.e("Exception:", e.toString());
            }
            Log.e("uploadxxxx", responseString);
            return responseString;


        }

        /**
         * Runs on the main thread with the response text. It hides the loading dialog first, then
         * either shows the new avatar or shows one of several error dialogs, each with a no-op
         * confirm listener.
         */
        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.hideLoading();

            OneButtonDialog dialog;
            // The empty string from a failed doInBackground reaches this branch and shows the
            // system error text.
            if (result == null || TextUtils.isEmpty(result)) {
                dialog = new OneButtonDialog(UIV3ActivityEditProfileV2.this);
                dialog.setTitleText("Thông Báo");
                dialog.setMessageText(UIV3ActivityEditProfileV2.this.getString(R.string.text_alert_system_error));
                dialog.positiveButton.setText(LocalizedText.of("Đồng ý"));
                dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new EmptyClickListenerE()));
                dialog.showDialog();
            } else {
                try {
                    // Gson returns null for an empty or whitespace-only JSON document. Malformed
                    // JSON throws and is caught below, where it shows the same generic dialog.
                    Gson jsonParser = new Gson();
                    AvatarResponseModel avatarResponseModel = (AvatarResponseModel) jsonParser.fromJson(result, AvatarResponseModel.class);
                    if (avatarResponseModel != null) {
                        // Success needs error code "00", compared ignoring case, and a non-empty
                        // pathAvatar; "00" without a path still shows the error dialog.
                        if (avatarResponseModel.getErrorCode() != null && avatarResponseModel.getErrorCode().equalsIgnoreCase("00")) {
                            AvatarResponseData avatarResponseData = avatarResponseModel.getData();
                            if (avatarResponseData != null && !TextUtils.isEmpty(avatarResponseData.getPathAvatar())) {
                                int radius = getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
                                Glide.with(UIV3ActivityEditProfileV2.this)
                                        .load(avatarResponseData.getPathAvatar())
                                        .transform(new CenterCrop(), new RoundedCorners(radius))
                                        .placeholder(R.drawable.uiv3_avatar)
                                        .into(avatarView);
                                SessionManager sessionManager = SessionManager.getInstance(UIV3ActivityEditProfileV2.this);
                                String pathAvatar = avatarResponseData.getPathAvatar();
                                // Writes the server path into the preferences under "avatar_url",
                                // so the new URL outlives this screen.
                                sessionManager.preferences.putString("avatar_url", pathAvatar);
                            } else {
                                dialog = new OneButtonDialog(UIV3ActivityEditProfileV2.this);
                                dialog.setTitleText("Thông Báo");
                                dialog.setMessageText(UIV3ActivityEditProfileV2.this.getString(R.string.text_alert_system_error));
                                dialog.positiveButton.setText(LocalizedText.of("Đồng ý"));
                                dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new EmptyClickListenerF()));
                                dialog.showDialog();
                            }
                        } else {
                            // Falls back to the system error text when the code is empty or has no
                            // entry in ApiConstants.mainMessages. For example, a code missing from
                            // that map shows the same text as a network failure.
                            String errorMessage = UIV3ActivityEditProfileV2.this.getString(R.string.text_alert_system_error);
                            if (!TextUtils.isEmpty(avatarResponseModel.getErrorCode())) {
                                errorMessage = ApiConstants.mainMessages.get(avatarResponseModel.getErrorCode()) == null ? UIV3ActivityEditProfileV2.this.getString(R.string.text_alert_system_error) : ApiConstants.mainMessages.get(avatarResponseModel.getErrorCode());
                            }
                            dialog = new OneButtonDialog(UIV3ActivityEditProfileV2.this);
                            dialog.setTitleText("Thông Báo");
                            dialog.setMessageText(errorMessage);
                            dialog.positiveButton.setText(LocalizedText.of("Đồng ý"));
                            dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new EmptyClickListenerG()));
                            dialog.showDialog();
                        }
                    } else {
                        dialog = new OneButtonDialog(UIV3ActivityEditProfileV2.this);
                        dialog.setTitleText("Thông Báo");
                        dialog.setMessageText(UIV3ActivityEditProfileV2.this.getString(R.string.text_alert_system_error));
                        dialog.positiveButton.setText(LocalizedText.of("Đồng ý"));
                        dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new EmptyClickListenerH()));
                        dialog.showDialog();
                    }
                } catch (Exception e) {
                    dialog = new OneButtonDialog(UIV3ActivityEditProfileV2.this);
                    dialog.setTitleText("Thông Báo");
                    dialog.setMessageText(UIV3ActivityEditProfileV2.this.getString(R.string.text_alert_system_error));
                    dialog.positiveButton.setText(LocalizedText.of("Đồng ý"));
                    dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new NoOpClickListenerA()));
                    dialog.showDialog();
                }
            }

        }
    }
}
