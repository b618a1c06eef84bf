/*
 * Shows a QR promotion screen: it splits the QR text from the launching intent into an image URL
 * and promotion fields, loads that image, and on the continue button either asks for login or
 * account steps or sends the promotion check. onCreate parses the text into fields and wires the
 * buttons. The click handler and onResume then read those fields. PromotionTask runs the check
 * through AppUtils.checkQrEvent off the main thread, and its onPostExecute opens a result screen
 * or one of several close dialogs.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrcode;

import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.dialog.LoadingDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.QrCodeEventResponse;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.core.sdk.shared.module.ui.listener.AccountPromptListener;
import app.core.sdk.shared.module.ui.listener.EmptyResponseCloseListener;
import app.core.sdk.shared.module.ui.listener.ErrorMessageCloseListener;
import app.core.sdk.shared.module.ui.listener.MissingCodeCloseListener;
import app.core.sdk.shared.module.ui.listener.ParseErrorCloseListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import app.text.LocalizedText;
import com.google.gson.Gson;

public class UIV3QrCodeEventActivity extends BaseActivity {

    public ImageView imageView;
    public ProgressBar progressBar;

    /**
     * Raw QR text from the "QR_CONTENT" extra; parsed once in onCreate and also sent whole to the
     * check as its own argument.
     */
    public String qrContent;
    /**
     * Stays null when no pipe-separated part contains both a colon and the word "image".
     */
    public String imageUrl;
    public String promotionId;
    public String expireDate;
    public String code;
    /**
     * Empty unless the session is logged in when onCreate runs; nothing else in this class
     * reassigns it, so a task started later uses this value.
     */
    public String accountId = "";

    public SessionManager userSession;

    public LoadingDialog loadingDialog;

    /**
     * Guards onResume so the image request starts only on the first resume, not again after
     * returning from another screen.
     */
    public boolean imageLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_event_new);
        userSession = SessionManager.getInstance(this);
        if (userSession.isLoggedIn()) {
            accountId = userSession.getPhone();
        }
        loadingDialog = new LoadingDialog(this);
        qrContent = getIntent().getStringExtra("QR_CONTENT");
        // The QR content is a list of key:value pairs separated by '|'
        String[] parts = qrContent.split("\\|");
        if (parts != null && parts.length > 0) {
            // Trace for "ctkm_id:12|code:X1|image:a:b": promotionId becomes "12", code becomes
            // "X1", imageUrl becomes "a:b", and expireDate stays null. A part without a colon is
            // skipped.
            for (String part : parts) {
                if (part.contains(":")) {
                    // Checked before the key split and matched anywhere in the part, so even
                    // "code:image1" goes to imageUrl. Everything after the first colon is kept,
                    // which keeps a URL with its own colons whole.
                    if (part.contains("image")) {
                        imageUrl = part.substring(part.indexOf(":") + 1);
                    } else {
                        // Splits on every colon and keeps only the second piece, so
                        // "expire_date:a:b" stores "a". Keys match case-insensitively, unknown
                        // keys are ignored, and a repeated key overwrites the earlier value.
                        String[] keyValue = part.split(":");
                        if (keyValue.length >= 2) {
                            try {
                                if (keyValue[0].equalsIgnoreCase("ctkm_id")) {
                                    promotionId = keyValue[1];
                                } else if (keyValue[0].equalsIgnoreCase("expire_date")) {
                                    expireDate = keyValue[1];
                                } else if (keyValue[0].equalsIgnoreCase("code")) {
                                    code = keyValue[1];
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
        }
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        imageView = findViewById(R.id.itemImage);
        progressBar = findViewById(R.id.progress);
        // Stays visible until the Glide listener in onResume hides it on success or failure.
        progressBar.setVisibility(View.VISIBLE);

        findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userSession.isLoggedIn()) {
                    // A profile counts as complete only with a positive customer info id, status
                    // 1, and non-empty username and id number. Any gap leads to the requirement
                    // branch instead of the check.
                    if (userSession.getCustomerInforId() <= 0 || userSession.getStatus() != 1 ||
                            TextUtils.isEmpty(userSession.getUsername()) || TextUtils.isEmpty(userSession.getIdNumber())) {
                        AccountPromptListener listener = new AccountPromptListener();
                        // Verification is needed only when there is no customer info id and the
                        // session is unverified, and account type 1 clears the need.
                        boolean needsVerification = userSession.getCustomerInforId() <= 0 && !userSession.isVerified();
                        if (needsVerification && userSession.getAccountType() == 1) {
                            needsVerification = false;
                        }
                        boolean noLinkedAccount = userSession.getLinkedAccountCount() <= 0;
                        int dialogType = 1;
                        // Outcomes with arguments (type, second value). If verification is needed
                        // and account type is not 0: no linked account gives (0,0), otherwise
                        // (0,1). If verification is needed with type 0: linked accounts give
                        // (1,1), none falls through to (1,0). If no verification is needed: linked
                        // accounts show nothing, none gives (2,0).
                        if (needsVerification) {
                            if (SessionManager.getInstance(UIV3QrCodeEventActivity.this).getAccountType() != 0) {
                                if (noLinkedAccount) {
                                    AppUtils.showRequirementDialog(UIV3QrCodeEventActivity.this, 0, 0, listener);
                                    return;
                                }
                                AppUtils.showRequirementDialog(UIV3QrCodeEventActivity.this, 0, 1, listener);
                                return;
                            }
                            if (!noLinkedAccount) {
                                AppUtils.showRequirementDialog(UIV3QrCodeEventActivity.this, 1, 1, listener);
                                return;
                            }
                        } else {
                            if (!noLinkedAccount) {
                                // With linked accounts and no verification needed, the click ends
                                // here with no dialog and no check.
                                return;
                            }
                            dialogType = 2;
                        }
                        AppUtils.showRequirementDialog(UIV3QrCodeEventActivity.this, dialogType, 0, listener);
                    } else {
                        // Uses the field values at click time; any promotion field the QR lacked
                        // is passed as null.
                        new PromotionTask(accountId, promotionId, expireDate, qrContent, code).execute();
                    }
                } else {
                    TwoButtonDialog dialog = new TwoButtonDialog(UIV3QrCodeEventActivity.this);
                    dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    TextView messageView = dialog.messageView;
                    if (messageView != null) {
                        messageView.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                    }
                    dialog.negativeButton.setText(LocalizedText.localize("Bỏ qua"));
                    dialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));
                    // The wrapped action for the skip button is empty, so any effect comes from
                    // PositiveClickListener alone.
                    dialog.negativeButton.setOnClickListener(new PositiveClickListener(dialog,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            }));
                    dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Request code 100 is passed to BaseActivity.requireLogin,
                                    // whose handling is defined there.
                                    requireLogin(100, false);
                                }
                            }));
                    dialog.show();
                }
            }
        });
    }

    /**
     * Returns true for every instance of this screen.
     */
    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (imageLoaded) {
            return;
        }
        imageLoaded = true;
        // Uses the same drawable as placeholder and error image, so a failed or missing URL still
        // shows the default QR background.
        RequestBuilder<Drawable> drawable = Glide.with(this).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.bkg_default_qr_code_loading)
                .placeholder(R.drawable.bkg_default_qr_code_loading);
        drawable.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                // Returning false leaves the event unhandled, so Glide still puts the resource
                // into imageView itself.
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                // Also false, so Glide still shows the error drawable after hiding the spinner.
                return false;
            }
        }).into(imageView);
    }

    /**
     * Inner non-static task: it reads the activity's loadingDialog and starts activities from it.
     * Its inputs come through the constructor, and execute() is called without parameters, so
     * doInBackground ignores its varargs.
     */
    public class PromotionTask extends AsyncTask<String, Void, String> {

        public String msisdn;
        public String promotionIdValue;
        public String expireDateValue;
        public String qrContentValue;
        public String codeValue;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground. The dialog is dismissed in
            // onPostExecute or onCancelled, whichever follows.
            loadingDialog.show();
        }

        public PromotionTask(String msisdn, String promotionIdValue, String expireDateValue,
                String qrContentValue, String codeValue) {
            this.msisdn = msisdn;
            this.promotionIdValue = promotionIdValue;
            this.expireDateValue = expireDateValue;
            this.qrContentValue = qrContentValue;
            this.codeValue = codeValue;
        }

        @Override
        public String doInBackground(String... strings) {
            // Runs on a background thread; the returned string goes straight to onPostExecute,
            // where null or empty is treated as a failed call.
            return AppUtils.checkQrEvent(msisdn, promotionIdValue, expireDateValue, qrContentValue, codeValue);
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(String s) {
            loadingDialog.dismiss();
            // Five outcomes: code "00" opens ActivityPromoteResultQrEvent with the description as
            // "MESSAGE". Another code shows the description or a busy fallback. A missing code, a
            // parse exception and an empty reply each show the busy message. Each case uses its
            // own close listener type.
            if (!TextUtils.isEmpty(s)) {
                try {
                    QrCodeEventResponse response = new Gson().fromJson(s, QrCodeEventResponse.class);
                    if (response.getErrorCode() != null) {
                        // Only the exact code "00", ignoring case, counts as success; any other
                        // non-null code, including an empty one, goes to the error dialog.
                        if (response.getErrorCode().equalsIgnoreCase("00")) {
                            String message = response.getErrorDescription();
                            Intent intent = new Intent(UIV3QrCodeEventActivity.this, ActivityPromoteResultQrEvent.class);
                            intent.putExtra("MESSAGE", message);
                            startActivity(intent);
                        } else {
                            String error = response.getErrorDescription();
                            // An empty description falls back to the fixed busy message so the
                            // dialog never shows blank text.
                            if (TextUtils.isEmpty(error)) {
                                error = "Hệ thống đang bận, vui lòng thử lại.";
                            }
                            OneButtonDialog alertDialogView = new OneButtonDialog(UIV3QrCodeEventActivity.this);
                            alertDialogView.setTitle(getString(R.string.phone_ban_dialog_title));
                            // Sets the message through the dialog API, while the other branches
                            // write to messageView directly and skip it when that view is null.
                            alertDialogView.setMessage(error);
                            alertDialogView.positiveButton.setText(LocalizedText.localize("Đóng"));
                            alertDialogView.positiveButton.setOnClickListener(new PositiveClickListener(alertDialogView,
                                    new ErrorMessageCloseListener()));
                            alertDialogView.show();
                        }
                    } else {
                        OneButtonDialog alertDialogView = new OneButtonDialog(UIV3QrCodeEventActivity.this);
                        alertDialogView.setTitle(getString(R.string.phone_ban_dialog_title));
                        TextView messageView = alertDialogView.messageView;
                        if (messageView != null) {
                            messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                        }
                        alertDialogView.positiveButton.setText(LocalizedText.localize("Đóng"));
                        alertDialogView.positiveButton.setOnClickListener(new PositiveClickListener(alertDialogView,
                                new MissingCodeCloseListener()));
                        alertDialogView.show();
                    }
                } catch (Exception e) {
                    OneButtonDialog alertDialogView = new OneButtonDialog(UIV3QrCodeEventActivity.this);
                    alertDialogView.setTitle(getString(R.string.phone_ban_dialog_title));
                    TextView messageView = alertDialogView.messageView;
                    if (messageView != null) {
                        messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                    }
                    alertDialogView.positiveButton.setText(LocalizedText.localize("Đóng"));
                    alertDialogView.positiveButton.setOnClickListener(new PositiveClickListener(alertDialogView,
                            new ParseErrorCloseListener()));
                    alertDialogView.show();
                }
            } else {
                // Any exception while showing the empty-reply dialog is swallowed, so the user may
                // then see nothing after the loading dialog closes.
                try {
                    OneButtonDialog alertDialogView = new OneButtonDialog(UIV3QrCodeEventActivity.this);
                    alertDialogView.setTitle(getString(R.string.phone_ban_dialog_title));
                    TextView messageView = alertDialogView.messageView;
                    if (messageView != null) {
                        messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                    }
                    alertDialogView.positiveButton.setText(LocalizedText.localize("Đóng"));
                    alertDialogView.positiveButton.setOnClickListener(new PositiveClickListener(alertDialogView,
                            new EmptyResponseCloseListener()));
                    alertDialogView.show();
                } catch (Exception e) {
                }
            }
        }
    }
}
