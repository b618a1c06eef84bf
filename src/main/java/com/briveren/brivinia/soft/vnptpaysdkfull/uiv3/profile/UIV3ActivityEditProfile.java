/*
 * Shows and edits the signed-in user's profile: avatar, phone, name, email, ID number, birth date,
 * sex and address, all seeded from SessionManager in onCreate. Text watchers and the sex spinner
 * compare each field with its loaded value and set per-field change and invalid flags.
 * updateConfirmButton turns those flags into the confirm button's state. Confirm validates the
 * fields, encodes birth date and sex, and calls WalletUserController.updateProfile; the replies
 * reach onSuccess or onError, which save the returned user data and may start email OTP
 * verification. Three AsyncTasks check identity status, save a picked avatar and submit a new
 * email, and each updates the screen in onPostExecute.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile;

import app.ui.dialog.DialogUtils;
import app.dialog.LoadingDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CustomerInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.Otp;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3Spinner;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import app.util2.AppUtils;
import app.util.PaymentHelper;
import app.config.ApiConstants;
import app.controller.BaseController;
import app.controller.WalletUserController;
import app.payment.checkout.ApiResponse;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;
import app.session.SessionManager;
import app.signup.dialog.AvatarChooserFragment;
import wallet.api.PrePaidCardClient;
import wallet.api.WalletService;
import app.ui.dialog.OneButtonDialog;
import app.wallet.history.EmptyClickListenerA;
import app.wallet.history.EmptyClickListenerB;
import app.wallet.history.EmptyClickListenerC;
import app.wallet.history.EmptyClickListenerD;
import app.wallet.history.IdentifyAccountListenerA;
import app.wallet.history.IdentifyAccountListenerB;
import app.wallet.history.IdentifyAccountListenerC;
import app.wallet.history.NoOpClickListenerFive;
import app.wallet.history.NoOpClickListenerFour;
import app.wallet.history.NoOpClickListener;
import app.signup.AlphanumericInputFilter;
import app.signup.NameInputFilter;
import app.common.ui.NetworkUtils;
import app.common.ui.Utility;
import app.text.LocalizedText;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Registers itself as the listener of its own WalletUserController in onCreate, so every
 * updateProfile and verifyOtp reply this screen starts is handled by onSuccess or onError below.
 */
public class UIV3ActivityEditProfile extends BaseActivity implements BaseController.ResponseListener {
    public static final int DEFAULT_VALUE = 0;
    public UIV3TextView idErrorText;
    public LinearLayout addressLayout;
    public UIV3TextView addressTitle;
    public UIV3EditText addressInput;
    public LinearLayout dateLayout;
    public UIV3TextView dateText;
    public UIV3TextView dateNote;
    public UIV3TextView dateError;
    public LinearLayout sexLayout;
    public UIV3Spinner sexSpinner;
    public UIV3Button confirmButton;
    public int primaryColor;
    public int defaultTextColor;
    public int errorColor;
    /**
     * Per-field change flags. Each is true while its field differs from the value loaded in
     * onCreate, and is set only by that field's watcher or spinner listener. updateConfirmButton
     * reads them together with idInvalid and nameInvalid.
     */
    public boolean nameChanged;
    public boolean emailChanged;
    public boolean addressChanged;
    public boolean sexChanged;
    public boolean idChanged;
    public WalletUserController userController;
    /**
     * Email verification state copied from the session. onCreate shows 0 as unverified or pending
     * and any other value as verified. SendEmailTask resets it to 0 and onActivityResult reads it
     * again after the OTP screen.
     */
    public int emailStatus;
    public UIV3TextView idenStateText;
    public View idenStateLayout;
    public View sexEmptyView;
    public View idenStateIcon;
    public View emailStateLayout;
    public ImageView avatarView;
    public UIV3TextView emailStateText;
    public SessionManager session;
    public UIV3TextView emailSendText;
    public boolean avatarLoaded;
    public View emailStatusLayout;
    public AvatarChooserFragment avatarChooser;
    public LinearLayout nameLayout;
    public View idenInfoLayout;
    public UIV3TextView nameTitle;
    public UIV3EditText nameInput;
    public UIV3TextView nameError;
    public View emailLayout;
    public UIV3EditText emailInput;
    public UIV3TextView emailError;
    public LinearLayout idLayout;
    public UIV3TextView idTitle;
    public UIV3EditText idInput;
    /**
     * Baselines for change detection. The watchers call equals on them, so a null here would throw
     * as soon as the matching field is edited.
     */
    public String originalName = "";
    public String phone = "";
    public String originalEmail = "";
    public String dob = "";
    public String sex = "";
    public String originalAddress = "";
    public String originalIdNumber = "";
    public boolean idInvalid = false;
    public boolean nameInvalid = false;
    /**
     * Index 0 is Nữ and index 1 is Nam. The spinner positions, the labels that onSuccess saves in
     * the session and the codes "0" and "1" sent on confirm all follow this order.
     */
    public String[] sexOptions = {"Nữ", "Nam"};
    public String userId = "";
    /**
     * Target edge length in pixels for saved avatars. It is set from 72dp in onCreate and read by
     * SaveAvatarTask.rotateBitmap.
     */
    public int maxAvatarSize = 0;
    /**
     * Starts true so that the spinner's first onItemSelected callback is swallowed. That callback
     * comes from the initial selection made in onCreate, not from the user, and would otherwise
     * mark sex as changed.
     */
    public boolean skipSexSelection = true;

    /**
     * Accepts a character that Character reports as a letter, which includes accented Vietnamese
     * letters such as Ữ, or as a Unicode space character. The profile argument plays no part in
     * the result.
     */
    public static boolean isNameChar(UIV3ActivityEditProfile profile, char c) {
        return Character.isLetter(c) || Character.isSpaceChar(c);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_uiv3_edit_profile);
        this.maxAvatarSize = AppUtils.dpToPx(72.0f, this);
        // All profile values are read once here. Later edits are judged against these copies, not
        // against the session, which onSuccess and SendEmailTask update afterwards.
        SessionManager sessionManager = SessionManager.getInstance(this);
        this.session = sessionManager;
        this.userId = sessionManager.getUserId();
        this.originalName = this.session.getUsername();
        this.originalAddress = this.session.getAddress();
        this.originalEmail = this.session.getEmail();
        this.phone = this.session.getPhone();
        this.originalIdNumber = this.session.getIdNumber();
        this.sex = this.session.getSex();
        this.dob = this.session.getDob();
        this.emailStatus = this.session.getEmailStatus();
        UIV3NavigationBar navigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        // The toolbar back button and onBackPressed both finish with RESULT_OK, so the caller gets
        // the same result whether or not anything was saved.
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIV3ActivityEditProfile.this.setResult(RESULT_OK);
                UIV3ActivityEditProfile.this.finish();
            }
        });
        navigationBar.setTittle("Thông Tin Cá Nhân");
        this.avatarView = (ImageView) findViewById(R.id.ivAvatar);
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
        // The avatar source is picked in order. A remote URL from the session comes first. Without
        // one, hasAvatarPath chooses between a stored file name inside a per-user folder and a
        // single .jpg file named after the user id. If that .jpg does not decode, the bundled
        // placeholder is shown and avatarLoaded stays false.
        if (!TextUtils.isEmpty(this.session.getAvatarUrl())) {
            Glide.with(this).load(this.session.getAvatarUrl()).transform(new RoundedCorners(dimensionPixelSize)).placeholder(R.drawable.uiv3_avatar).into(this.avatarView);
            this.avatarLoaded = true;
        } else {
            String currentUserId = this.session.getUserId();
            if (!this.session.hasAvatarPath(currentUserId)) {
                StringBuilder sb = new StringBuilder();
                PaymentHelper.appendStorageDirPath(sb, "/", "ExampleWallet/Avatar", "/", currentUserId);
                // BitmapFactory.decodeFile returns null when the file is missing or is not a
                // decodable image, and that null selects the placeholder branch below.
                Bitmap decodeFile = BitmapFactory.decodeFile(sb.append(".jpg").toString());
                if (decodeFile == null) {
                    this.avatarLoaded = false;
                    this.avatarView.setImageResource(R.drawable.uiv3_avatar);
                } else {
                    this.avatarLoaded = true;
                    Glide.with(this).load(decodeFile).transform(new CenterCrop(), new RoundedCorners(dimensionPixelSize)).placeholder(R.drawable.uiv3_avatar).into(this.avatarView);
                }
            } else {
                StringBuilder sb = new StringBuilder();
                PaymentHelper.appendStorageDirPath(sb, "/", "ExampleWallet/Avatar", "/", currentUserId);
                String avatarPath = sb.append("/").append(this.session.getAvatarExternalPath(currentUserId)).toString();
                // Memory and disk caching are turned off so that a newly saved avatar under a
                // stored name is read from storage rather than served from Glide's cache.
                Glide.with(this).load(avatarPath).transform(new CenterCrop(), new RoundedCorners(dimensionPixelSize)).placeholder(R.drawable.uiv3_avatar).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(this.avatarView);
            }
        }
        // The chooser opens only when both storage and camera permissions are held; otherwise both
        // are requested with request code 2. A tap while the chooser dialog is already showing
        // does nothing, so dialogs do not stack.
        findViewById(R.id.llAvatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utility.hasPermissions(UIV3ActivityEditProfile.this, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
                    if (UIV3ActivityEditProfile.this.avatarChooser == null || !UIV3ActivityEditProfile.this.avatarChooser.isDialogShowing()) {
                        DialogUtils.show(UIV3ActivityEditProfile.this, UIV3ActivityEditProfile.this.avatarChooser = AvatarChooserFragment.newInstance(UIV3ActivityEditProfile.this, UIV3ActivityEditProfile.this.avatarChooserCallback, UIV3ActivityEditProfile.this.avatarLoaded, "avatar_chooser", "/avatar_temp.png", UIV3ActivityEditProfile.this.getResources().getDimensionPixelSize(R.dimen.dialog_padding_left), UIV3ActivityEditProfile.this.getResources().getDimensionPixelSize(R.dimen.dialog_padding_top)));
                    }
                } else {
                    Utility.requestPermissions(UIV3ActivityEditProfile.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 2);
                }
            }
        });
        UIV3TextView phoneTitle = (UIV3TextView) findViewById(R.id.tvPhoneTitle);
        // The phone is display-only. The field shows a formatted copy and is disabled and
        // unfocusable, while updateProfile sends the unformatted phone value taken from the
        // session.
        EditText editText = (UIV3EditText) findViewById(R.id.edtPhone);
        editText.setHint("Nhập số điện thoại");
        editText.setText(Utility.formatPhoneNumber(this.session.getPhone()));
        editText.setEnabled(false);
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        // Colors used for focus and error styling are resolved once here. The focus listeners and
        // the confirm validation reuse them.
        this.primaryColor = ContextCompat.getColor(this, R.color.primary_500);
        this.errorColor = ContextCompat.getColor(this, R.color.sematic_error_500);
        this.defaultTextColor = ContextCompat.getColor(this, R.color.neural_900);
        this.nameLayout = (LinearLayout) findViewById(R.id.llName);
        this.nameTitle = (UIV3TextView) findViewById(R.id.tvNameTitle);
        UIV3EditText nameEditText = (UIV3EditText) findViewById(R.id.edtName);
        this.nameInput = nameEditText;
        nameEditText.setHint("Nhập họ và tên");
        this.nameError = (UIV3TextView) findViewById(R.id.tvNameError);
        // Focus styling: a focused field gets the focus background and a primary-colored title,
        // and losing focus restores the defaults. The ID and address listeners below follow the
        // same pattern.
        this.nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    UIV3ActivityEditProfile.this.nameLayout.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_focus);
                    UIV3ActivityEditProfile.this.nameTitle.setTextColor(UIV3ActivityEditProfile.this.primaryColor);
                    return;
                }
                UIV3ActivityEditProfile.this.nameLayout.setBackgroundResource(R.drawable.bkg_uiv3_profile_item);
                UIV3ActivityEditProfile.this.nameTitle.setTextColor(UIV3ActivityEditProfile.this.defaultTextColor);
            }
        });
        // The text is set before the filters and the watcher are attached. Because of this, the
        // stored name is neither filtered nor counted as an edit.
        this.nameInput.setText(this.originalName);
        this.nameInput.setFilters(new InputFilter[]{this.nameValidationFilter, new InputFilter.AllCaps()});
        // setFilters replaces the whole array. The filters in force are therefore nameFilter, a
        // 300-character limit and AllCaps, applied in that order to each edit.
        this.nameInput.setFilters(new InputFilter[]{this.nameFilter, new InputFilter.LengthFilter(300), new InputFilter.AllCaps()});
        this.nameInput.addTextChangedListener(this.nameWatcher);
        this.emailLayout = findViewById(R.id.llEmail);
        this.emailStatusLayout = findViewById(R.id.llEmailStatus);
        // The pending block starts hidden and is set by the email state below.
        this.emailStatusLayout.setVisibility(View.GONE);
        this.emailStateLayout = findViewById(R.id.llEmailState);
        this.emailStateText = (UIV3TextView) findViewById(R.id.tvEmailState);
        UIV3TextView sendText = (UIV3TextView) findViewById(R.id.tvEmailSend);
        this.emailSendText = sendText;
        sendText.setVisibility(View.GONE);
        // Sends the typed email through SendEmailTask when online, and shows a network message
        // when offline. The birth-date text is parsed first as dd/MM/yyyy. If it cannot be parsed,
        // the ParseException ends the handler silently and nothing is sent.
        this.emailSendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    SimpleDateFormat displayFormat = new SimpleDateFormat("dd/MM/yyyy");
                    SimpleDateFormat requestFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    if (!UIV3ActivityEditProfile.this.dateText.getText().toString().equals("")) {
                        Date parse = displayFormat.parse(UIV3ActivityEditProfile.this.dateText.getText().toString());
                        System.out.println("Old Format :   " + displayFormat.format(parse));
                        System.out.println("New Format :   " + requestFormat.format(parse));
                        requestFormat.format(parse);
                    }
                    if (!UIV3ActivityEditProfile.this.sexSpinner.getSelectedItem().toString().equals("Chưa cập nhật")) {
                        UIV3ActivityEditProfile.this.sexSpinner.getSelectedItem().toString().toLowerCase().equalsIgnoreCase("nữ");
                    }
                    if (!TextUtils.isEmpty(UIV3ActivityEditProfile.this.sex) && !UIV3ActivityEditProfile.this.sex.equalsIgnoreCase("Nữ")) {
                        UIV3ActivityEditProfile.this.sex.equalsIgnoreCase("Nam");
                    }
                    if (NetworkUtils.isConnected(UIV3ActivityEditProfile.this)) {
                        UIV3ActivityEditProfile.this.showProgressDialog(true);
                        UIV3ActivityEditProfile.this.new SendEmailTask(UIV3ActivityEditProfile.this.emailInput.getText().toString()).execute(new String[0]);
                    } else if (Utility.isActivityAlive(UIV3ActivityEditProfile.this)) {
                        OneButtonDialog oneButtonDialog = new OneButtonDialog(UIV3ActivityEditProfile.this);
                        oneButtonDialog.setTitle(UIV3ActivityEditProfile.this.getString(R.string.phone_ban_dialog_title));
                        oneButtonDialog.setMessage(UIV3ActivityEditProfile.this.getString(R.string.str_network));
                        oneButtonDialog.setPositiveText(UIV3ActivityEditProfile.this.getString(R.string.dialog_ok_button));
                        NoOpClickListenerFive clickListener = new NoOpClickListenerFive();
                        oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, clickListener));
                        oneButtonDialog.show();
                    }
                } catch (ParseException unused) {
                }
            }
        });
        UIV3EditText emailEditText = (UIV3EditText) findViewById(R.id.edtEmail);
        this.emailInput = emailEditText;
        emailEditText.setHint("Nhập địa chỉ email");
        this.emailError = (UIV3TextView) findViewById(R.id.tvEmailError);
        this.emailInput.setOnFocusChangeListener(new NoOpFocusChangeListener());
        this.emailInput.setText(this.originalEmail);
        // As with the name field, the watcher is attached after setText so that the initial value
        // does not count as an edit.
        this.emailInput.addTextChangedListener(this.emailWatcher);
        this.emailInput.setFilters(new InputFilter[]{new EmailInputFilter()});
        this.emailStatus = this.session.getEmailStatus();
        // Resend asks the server for a new email OTP, using an empty OTP id and empty extra info.
        // A successful reply goes to the verifyEmail branch of onSuccess, which opens the OTP
        // entry screen.
        findViewById(R.id.tvResend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isConnected(UIV3ActivityEditProfile.this)) {
                    Otp otp = new Otp();
                    otp.setId("");
                    otp.setAdditionalInfo("");
                    UIV3ActivityEditProfile.this.showProgressDialog(true);
                    UIV3ActivityEditProfile.this.userController.verifyOtp(otp, UIV3ActivityEditProfile.this.session.getUserId(), Endpoint.verifyEmail);
                    return;
                }
                OneButtonDialog oneButtonDialog = new OneButtonDialog(UIV3ActivityEditProfile.this);
                oneButtonDialog.setTitle(UIV3ActivityEditProfile.this.getString(R.string.phone_ban_dialog_title));
                oneButtonDialog.setMessage(UIV3ActivityEditProfile.this.getString(R.string.str_network));
                oneButtonDialog.setPositiveText(UIV3ActivityEditProfile.this.getString(R.string.dialog_ok_button));
                NoOpClickListener clickListener = new NoOpClickListener();
                oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, clickListener));
                oneButtonDialog.show();
            }
        });
        // There are three display states. Status 0 with no stored email shows the not-verified
        // label and keeps the resend block hidden. Status 0 with an email shows pending and
        // reveals the resend block. Any other status shows verified.
        if (this.emailStatus == 0) {
            if (this.originalEmail == null || this.originalEmail.equals("")) {
                this.emailLayout.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_error);
                this.emailStateText.setText("Chưa xác thực");
                this.emailStateText.setTextColor(ContextCompat.getColor(this, R.color.sematic_warning_700));
                this.emailStateText.setBackgroundResource(R.drawable.bkg_uiv3_state_no_iden);
                this.emailStatusLayout.setVisibility(View.GONE);
            } else {
                this.emailLayout.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_error);
                this.emailStateText.setText("Đang chờ xác thực");
                this.emailStateText.setTextColor(ContextCompat.getColor(this, R.color.sematic_error_500));
                this.emailStateText.setBackgroundResource(R.drawable.bkg_uiv3_state_pending);
                this.emailStatusLayout.setVisibility(View.VISIBLE);
            }
        } else {
            this.emailStateText.setText("Đã xác thực");
            this.emailStateText.setTextColor(ContextCompat.getColor(this, R.color.neural_100));
            this.emailStateText.setBackgroundResource(R.drawable.bkg_uiv3_state_accept);
            this.emailLayout.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_accept);
            this.emailStatusLayout.setVisibility(View.GONE);
        }
        this.idenInfoLayout = findViewById(R.id.llStateIdenInfor);
        this.idLayout = (LinearLayout) findViewById(R.id.llID);
        this.idTitle = (UIV3TextView) findViewById(R.id.tvIDTitle);
        UIV3EditText idEditText = (UIV3EditText) findViewById(R.id.edtID);
        this.idInput = idEditText;
        idEditText.setHint("Nhập số CMND/CCCD/HC");
        this.idErrorText = (UIV3TextView) findViewById(R.id.tvIDError);
        this.idInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    UIV3ActivityEditProfile.this.idLayout.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_focus);
                    UIV3ActivityEditProfile.this.idTitle.setTextColor(UIV3ActivityEditProfile.this.primaryColor);
                    return;
                }
                UIV3ActivityEditProfile.this.idLayout.setBackgroundResource(R.drawable.bkg_uiv3_profile_item);
                UIV3ActivityEditProfile.this.idTitle.setTextColor(UIV3ActivityEditProfile.this.defaultTextColor);
            }
        });
        // Same order as the other fields: the text first, then the filter and the watcher.
        this.idInput.setText(this.originalIdNumber);
        this.idInput.setFilters(new InputFilter[]{new AlphanumericInputFilter()});
        // Two rules apply, chosen by whether an ID already exists. With no stored ID and
        // verifyIdNumber not equal to 1, an empty field is allowed and otherwise only lengths 8, 9
        // or 12 pass. Otherwise empty is an error too. For example, 5 characters fail under both
        // rules, while clearing the field fails only under the second.
        this.idInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                // getVerifyIdNumber is unboxed with longValue, so it has to return a non-null Long
                // for this check to run.
                if (TextUtils.isEmpty(UIV3ActivityEditProfile.this.originalIdNumber) && UIV3ActivityEditProfile.this.session.getVerifyIdNumber().longValue() != 1L) {
                    int length = text.length();
                    if (length <= 0 || length == 8 || length == 9 || length == 12) {
                        UIV3ActivityEditProfile.this.idErrorText.setVisibility(View.GONE);
                        UIV3ActivityEditProfile.this.idInvalid = false;
                    } else {
                        UIV3ActivityEditProfile.this.idInvalid = true;
                        UIV3ActivityEditProfile.this.idErrorText.setText(R.string.pvi_alert_enter_correct);
                        UIV3ActivityEditProfile.this.idErrorText.setVisibility(View.VISIBLE);
                    }
                    // idChanged compares the raw text with the stored ID. Retyping the original
                    // value therefore clears the flag even if the length rule above flagged it.
                    if (!UIV3ActivityEditProfile.this.originalIdNumber.equals(editable.toString())) {
                        UIV3ActivityEditProfile.this.idChanged = true;
                    } else {
                        UIV3ActivityEditProfile.this.idChanged = false;
                    }
                } else {
                    if (TextUtils.isEmpty(text)) {
                        UIV3ActivityEditProfile.this.idInvalid = true;
                        UIV3ActivityEditProfile.this.idErrorText.setVisibility(View.VISIBLE);
                        UIV3ActivityEditProfile.this.idErrorText.setText(R.string.identified_not_empty);
                    } else {
                        int length = text.length();
                        if (length == 8 || length == 9 || length == 12) {
                            UIV3ActivityEditProfile.this.idErrorText.setVisibility(View.GONE);
                            UIV3ActivityEditProfile.this.idInvalid = false;
                        } else {
                            UIV3ActivityEditProfile.this.idInvalid = true;
                            UIV3ActivityEditProfile.this.idErrorText.setText(R.string.pvi_alert_enter_correct);
                            UIV3ActivityEditProfile.this.idErrorText.setVisibility(View.VISIBLE);
                        }
                    }
                    if (!UIV3ActivityEditProfile.this.originalIdNumber.equals(editable.toString())) {
                        UIV3ActivityEditProfile.this.idChanged = true;
                    } else {
                        UIV3ActivityEditProfile.this.idChanged = false;
                    }
                }
                // Runs on every edit so the confirm button follows the latest idChanged and
                // idInvalid values.
                UIV3ActivityEditProfile.this.updateConfirmButton();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        this.dateLayout = (LinearLayout) findViewById(R.id.llDate);
        UIV3TextView dateTitle = (UIV3TextView) findViewById(R.id.tvDateTitle);
        this.dateText = (UIV3TextView) findViewById(R.id.tvDate);
        this.dateNote = (UIV3TextView) findViewById(R.id.tvDateNote);
        this.dateError = (UIV3TextView) findViewById(R.id.tvDateError);
        // A stored birth date is shown as text. Otherwise the hint line is shown with empty text
        // and dateText stays empty. The confirm handler later parses whatever dateText holds as
        // dd/MM/yyyy.
        if (!TextUtils.isEmpty(this.dob)) {
            this.dateText.setText(this.dob);
            this.dateText.setVisibility(View.VISIBLE);
            this.dateNote.setVisibility(View.GONE);
        } else {
            this.dateText.setVisibility(View.GONE);
            this.dateNote.setVisibility(View.VISIBLE);
            this.dateNote.setText("");
        }
        this.dateLayout.setOnClickListener(new DateClickListener(this));
        this.sexLayout = (LinearLayout) findViewById(R.id.llSex);
        // The sex row starts hidden. Its click handler below only forwards taps to the spinner.
        this.sexLayout.setVisibility(View.GONE);
        this.sexEmptyView = findViewById(R.id.tvSexEmpty);
        UIV3TextView sexTitle = (UIV3TextView) findViewById(R.id.tvSexTitle);
        this.sexSpinner = (UIV3Spinner) findViewById(R.id.spinnerSex);
        SexSpinnerAdapter sexSpinnerAdapter = new SexSpinnerAdapter(this, R.layout.view_spinner_item_uiv3, this.sexOptions);
        this.sexSpinner.setAdapter(sexSpinnerAdapter);
        // An empty stored sex shows the empty marker and leaves the spinner at its default first
        // position, Nữ. A stored label other than Nữ or Nam also leaves the selection where it is.
        if (TextUtils.isEmpty(this.sex)) {
            this.sexEmptyView.setVisibility(View.VISIBLE);
        } else {
            this.sexEmptyView.setVisibility(View.GONE);
            if (this.sex.equalsIgnoreCase("Nữ")) {
                this.sexSpinner.setSelection(0);
            } else if (this.sex.equalsIgnoreCase("Nam")) {
                this.sexSpinner.setSelection(1);
            }
        }
        this.sexSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Exactly one callback is ignored, the one caused by the initial selection. Every
                // later callback is treated as a user choice.
                if (UIV3ActivityEditProfile.this.skipSexSelection) {
                    UIV3ActivityEditProfile.this.skipSexSelection = false;
                    return;
                }
                UIV3ActivityEditProfile.this.sexEmptyView.setVisibility(View.GONE);
                // The pick is compared with the sex field, which is overwritten below on every
                // pick. For example, starting from Nữ, choosing Nam sets sexChanged and stores
                // Nam. Choosing Nữ again is then compared with Nam, so sexChanged stays true.
                if (UIV3ActivityEditProfile.this.sex.equals(UIV3ActivityEditProfile.this.sexOptions[position])) {
                    UIV3ActivityEditProfile.this.sexChanged = false;
                } else {
                    UIV3ActivityEditProfile.this.sexChanged = true;
                }
                // The sex field now holds the picked label, so submit encodes the user's choice
                // rather than the value loaded from the session.
                UIV3ActivityEditProfile.this.sex = UIV3ActivityEditProfile.this.sexOptions[position];
                UIV3ActivityEditProfile.this.updateConfirmButton();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // The row and the icon both open the spinner's dropdown programmatically.
        this.sexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIV3ActivityEditProfile.this.sexSpinner.performClick();
            }
        });
        findViewById(R.id.ivSex).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIV3ActivityEditProfile.this.sexSpinner.performClick();
            }
        });
        this.addressLayout = (LinearLayout) findViewById(R.id.llAddress);
        this.addressTitle = (UIV3TextView) findViewById(R.id.tvAddressTitle);
        UIV3EditText addressEditText = (UIV3EditText) findViewById(R.id.edtAddress);
        this.addressInput = addressEditText;
        addressEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    UIV3ActivityEditProfile.this.addressLayout.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_focus);
                    UIV3ActivityEditProfile.this.addressTitle.setTextColor(UIV3ActivityEditProfile.this.primaryColor);
                    return;
                }
                UIV3ActivityEditProfile.this.addressLayout.setBackgroundResource(R.drawable.bkg_uiv3_profile_item);
                UIV3ActivityEditProfile.this.addressTitle.setTextColor(UIV3ActivityEditProfile.this.defaultTextColor);
            }
        });
        this.addressInput.setText(this.originalAddress);
        this.addressInput.addTextChangedListener(this.addressWatcher);
        UIV3Button button = (UIV3Button) findViewById(R.id.btnConfirm);
        this.confirmButton = button;
        // Confirm first resets the name, date, email and ID styling, then runs its checks in
        // order. Each failing check stores its field in focusView, so when several checks fail the
        // last one wins. The name check runs last, so an empty name takes the focus.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIV3ActivityEditProfile.this.nameError.setVisibility(View.GONE);
                UIV3ActivityEditProfile.this.nameLayout.setBackgroundResource(R.drawable.bkg_uiv3_profile_item);
                UIV3ActivityEditProfile.this.nameTitle.setTextColor(UIV3ActivityEditProfile.this.defaultTextColor);
                UIV3ActivityEditProfile.this.dateError.setVisibility(View.GONE);
                UIV3ActivityEditProfile.this.emailLayout.setBackgroundResource(R.drawable.bkg_uiv3_profile_item);
                UIV3ActivityEditProfile.this.idLayout.setBackgroundResource(R.drawable.bkg_uiv3_profile_item);
                UIV3ActivityEditProfile.this.idTitle.setTextColor(UIV3ActivityEditProfile.this.defaultTextColor);
                String birthDate = "";
                View focusView = null;
                boolean hasError = false;
                // Because these three checks are chained with else-if, at most one of them fires.
                // The first catches a non-empty email that fails Utility.isValidEmail, the second
                // an email cleared when one was stored, and the third an ID field cleared when the
                // session holds an ID.
                if (UIV3ActivityEditProfile.this.emailInput != null && UIV3ActivityEditProfile.this.emailInput.getText() != null && !TextUtils.isEmpty(UIV3ActivityEditProfile.this.emailInput.getText().toString()) && !Utility.isValidEmail(UIV3ActivityEditProfile.this.emailInput.getText().toString())) {
                    UIV3ActivityEditProfile.this.emailError.setText(UIV3ActivityEditProfile.this.getResources().getString(R.string.invalid_email));
                    focusView = UIV3ActivityEditProfile.this.emailInput;
                    UIV3ActivityEditProfile.this.emailError.setVisibility(View.VISIBLE);
                    UIV3ActivityEditProfile.this.emailLayout.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_error);
                    hasError = true;
                } else if (UIV3ActivityEditProfile.this.emailInput.getText().toString().equals("") && UIV3ActivityEditProfile.this.originalEmail != null && !UIV3ActivityEditProfile.this.originalEmail.equals("")) {
                    UIV3ActivityEditProfile.this.emailError.setText(UIV3ActivityEditProfile.this.getResources().getString(R.string.warning_empty_input));
                    focusView = UIV3ActivityEditProfile.this.emailInput;
                    UIV3ActivityEditProfile.this.emailError.setVisibility(View.VISIBLE);
                    UIV3ActivityEditProfile.this.emailLayout.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_error);
                    hasError = true;
                } else if (!UIV3ActivityEditProfile.this.session.getIdNumber().equals("") && UIV3ActivityEditProfile.this.idInput.getText().toString().equals("")) {
                    focusView = UIV3ActivityEditProfile.this.idInput;
                    UIV3ActivityEditProfile.this.idErrorText.setText("Vui lòng nhập cmnd/HC/CCCD.");
                    UIV3ActivityEditProfile.this.idErrorText.setVisibility(View.VISIBLE);
                    UIV3ActivityEditProfile.this.idLayout.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_error);
                    UIV3ActivityEditProfile.this.idTitle.setTextColor(UIV3ActivityEditProfile.this.errorColor);
                    hasError = true;
                }
                // The confirm-time format check uses the same lengths as the ID watcher, 8, 9 or
                // 12. It runs only when an ID was stored or the ID is verified. When neither
                // holds, the block is skipped and only the watcher's idInvalid flag guards the
                // length.
                if (!TextUtils.isEmpty(UIV3ActivityEditProfile.this.originalIdNumber) || UIV3ActivityEditProfile.this.session.getVerifyIdNumber().longValue() == 1L) {
                    String idNumber = UIV3ActivityEditProfile.this.idInput.getText().toString();
                    boolean idValid = false;
                    if (TextUtils.isEmpty(idNumber)) {
                        UIV3ActivityEditProfile.this.idErrorText.setVisibility(View.VISIBLE);
                        UIV3ActivityEditProfile.this.idErrorText.setText(R.string.identified_not_empty);
                    } else {
                        int length = idNumber.length();
                        if (length == 8 || length == 9 || length == 12) {
                            UIV3ActivityEditProfile.this.idErrorText.setVisibility(View.GONE);
                            UIV3ActivityEditProfile.this.idLayout.setBackgroundResource(R.drawable.bkg_uiv3_profile_item);
                            UIV3ActivityEditProfile.this.idTitle.setTextColor(UIV3ActivityEditProfile.this.defaultTextColor);
                            idValid = true;
                        } else {
                            UIV3ActivityEditProfile.this.idErrorText.setText(R.string.pvi_alert_enter_correct);
                            UIV3ActivityEditProfile.this.idErrorText.setVisibility(View.VISIBLE);
                        }
                    }
                    if (!idValid) {
                        focusView = UIV3ActivityEditProfile.this.idInput;
                        UIV3ActivityEditProfile.this.idLayout.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_error);
                        UIV3ActivityEditProfile.this.idTitle.setTextColor(UIV3ActivityEditProfile.this.errorColor);
                        hasError = true;
                    }
                }
                if (TextUtils.isEmpty(UIV3ActivityEditProfile.this.nameInput.getText().toString())) {
                    UIV3ActivityEditProfile.this.nameError.setVisibility(View.VISIBLE);
                    UIV3ActivityEditProfile.this.nameError.setText(R.string.name_not_empty);
                    focusView = UIV3ActivityEditProfile.this.nameInput;
                    UIV3ActivityEditProfile.this.nameLayout.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_error);
                    UIV3ActivityEditProfile.this.nameTitle.setTextColor(UIV3ActivityEditProfile.this.errorColor);
                    hasError = true;
                }
                // Every branch that sets hasError also sets focusView, so requestFocus always has
                // a target.
                if (hasError) {
                    focusView.requestFocus();
                } else {
                    // The birth date is converted from dd/MM/yyyy to yyyyMMddHHmmss with the time
                    // at midnight; for example 25/12/1990 becomes 19901225000000. An empty date is
                    // sent as an empty string. Unparseable text throws ParseException, which ends
                    // the handler without sending anything or showing a message.
                    SimpleDateFormat displayFormat = new SimpleDateFormat("dd/MM/yyyy");
                    SimpleDateFormat requestFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    try {
                        if (!UIV3ActivityEditProfile.this.dateText.getText().toString().equals("")) {
                            Date parse = displayFormat.parse(UIV3ActivityEditProfile.this.dateText.getText().toString());
                            System.out.println("Old Format :   " + displayFormat.format(parse));
                            System.out.println("New Format :   " + requestFormat.format(parse));
                            birthDate = requestFormat.format(parse);
                        }
                        // Spinner-derived code: "-1" when the selected item reads Chưa cập nhật,
                        // which is not one of sexOptions. Otherwise it is "0" for nữ, compared
                        // case-insensitively, and "1" for anything else.
                        String selectedSex = !UIV3ActivityEditProfile.this.sexSpinner.getSelectedItem().toString().equals("Chưa cập nhật")
                                ? UIV3ActivityEditProfile.this.sexSpinner.getSelectedItem().toString().toLowerCase().equalsIgnoreCase("nữ") ? "0"
                                : "1" : "-1";
                        // Sent sex codes are "0" for Nữ, "1" for Nam and "-1" when no sex is
                        // known. The sex field decides first. The spinner-based value is used only
                        // when the sex field is non-empty but matches neither label.
                        String sexValue = TextUtils.isEmpty(UIV3ActivityEditProfile.this.sex) ? "-1"
                                : UIV3ActivityEditProfile.this.sex.equalsIgnoreCase("Nữ") ? "0"
                                : UIV3ActivityEditProfile.this.sex.equalsIgnoreCase("Nam") ? "1" : selectedSex;
                        // Sends the session phone together with the current text of the email,
                        // name, ID and address fields, the encoded birth date and the sex code.
                        // The reply comes back through the listener set on userController at the
                        // end of onCreate.
                        if (NetworkUtils.isConnected(UIV3ActivityEditProfile.this)) {
                            UIV3ActivityEditProfile.this.showProgressDialog(true);
                            UIV3ActivityEditProfile.this.userController.updateProfile(UIV3ActivityEditProfile.this.phone, UIV3ActivityEditProfile.this.emailInput.getText().toString(), UIV3ActivityEditProfile.this.nameInput.getText().toString(), UIV3ActivityEditProfile.this.idInput.getText().toString(), birthDate, sexValue, UIV3ActivityEditProfile.this.addressInput.getText().toString(), Endpoint.updateUserInfo);
                        } else if (Utility.isActivityAlive(UIV3ActivityEditProfile.this)) {
                            OneButtonDialog oneButtonDialog = new OneButtonDialog(UIV3ActivityEditProfile.this);
                            oneButtonDialog.setTitle(UIV3ActivityEditProfile.this.getString(R.string.phone_ban_dialog_title));
                            oneButtonDialog.setMessage(UIV3ActivityEditProfile.this.getString(R.string.str_network));
                            oneButtonDialog.setPositiveText(UIV3ActivityEditProfile.this.getString(R.string.dialog_ok_button));
                            NoOpClickListenerFour clickListener = new NoOpClickListenerFour();
                            oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, clickListener));
                            oneButtonDialog.show();
                        }
                    } catch (ParseException unused) {
                    }
                }
            }
        });
        // Runs once after all watchers are attached. Every change flag is still false at this
        // point, so the button starts disabled.
        updateConfirmButton();
        this.userController = new WalletUserController(this);
        this.userController.listener = this;
        if (this.session.getWalletLevel2().equalsIgnoreCase("3") || this.session.getWalletLevel2().equalsIgnoreCase("4") || this.session.getWalletLevel2().equalsIgnoreCase("5")) {
            this.nameTitle.setTextColor(getResources().getColor(R.color.neural_600));
            this.nameInput.setTextColor(getResources().getColor(R.color.neural_600));
            this.nameInput.setEnabled(false);
            this.nameInput.setFocusable(false);
            this.nameInput.setFocusableInTouchMode(false);
        }
        // These lines run for every wallet level, so the name, ID number and address fields are
        // always read-only on this screen. With no edits possible there, user changes come only
        // from the email field and the sex spinner.
        this.nameTitle.setTextColor(getResources().getColor(R.color.neural_600));
        this.nameInput.setTextColor(getResources().getColor(R.color.neural_600));
        this.nameInput.setEnabled(false);
        this.nameInput.setFocusable(false);
        this.nameInput.setFocusableInTouchMode(false);
        this.idInput.setTextColor(getResources().getColor(R.color.neural_600));
        this.idInput.setEnabled(false);
        this.idInput.setFocusable(false);
        this.idInput.setFocusableInTouchMode(false);
        this.addressInput.setTextColor(getResources().getColor(R.color.neural_600));
        this.addressInput.setEnabled(false);
        this.addressInput.setFocusable(false);
        this.addressInput.setFocusableInTouchMode(false);
        this.idenStateText = (UIV3TextView) findViewById(R.id.tvIdenState);
        this.idenStateLayout = findViewById(R.id.rlState);
        this.idenStateLayout.setEnabled(false);
        this.idenStateIcon = findViewById(R.id.ivState);
        View idInfoLayout = findViewById(R.id.llIDInfor);
        UIV3TextView typeText = (UIV3TextView) findViewById(R.id.tvType);
        UIV3TextView issuedPlaceText = (UIV3TextView) findViewById(R.id.tvAddressDate);
        UIV3TextView issuedDateText = (UIV3TextView) findViewById(R.id.tvDateProvide);
        View idTypeLayout = findViewById(R.id.llIdType);
        View issuedPlaceLayout = findViewById(R.id.llAddressDate);
        View issuedDateLayout = findViewById(R.id.llDateProvide);
        View expiredDateLayout = findViewById(R.id.llDateEnd);
        UIV3TextView expiredDateText = (UIV3TextView) findViewById(R.id.tvDateEnd);
        // The ID details block appears only when the session holds an ID number. Inside it, each
        // detail row is shown only when its own value is present.
        if (TextUtils.isEmpty(this.session.getIdNumber())) {
            idInfoLayout.setVisibility(View.GONE);
        } else {
            // The ID type is matched by upper-cased substrings into three families. CMT, CMND or
            // the full Chứng minh nhân dân name gives one, CCCD or Căn cước công dân gives the
            // second, and HO_CHIEU or Hộ chiếu gives the third. Any other non-empty type hides the
            // row.
            if (!TextUtils.isEmpty(this.session.prefs.getString("idNumberType"))) {
                idTypeLayout.setVisibility(View.VISIBLE);
                String typeName;
                if (!this.session.getIdNumberType().toUpperCase().contains("CMT") && !this.session.getIdNumberType().toUpperCase().contains("CMND") && !this.session.getIdNumberType().toUpperCase().contains("CHỨNG MINH NHÂN DÂN")) {
                    if (!this.session.getIdNumberType().toUpperCase().contains("CCCD") && !this.session.getIdNumberType().toUpperCase().contains("CĂN CƯỚC CÔNG DÂN")) {
                        if (!this.session.getIdNumberType().toUpperCase().contains("HO_CHIEU") && !this.session.getIdNumberType().toUpperCase().contains("HỘ CHIẾU")) {
                            idTypeLayout.setVisibility(View.GONE);
                        } else {
                            typeName = "Hộ Chiếu";
                            typeText.setText(typeName);
                        }
                    } else {
                        typeName = "Căn Cước Công Dân";
                        typeText.setText(typeName);
                    }
                } else {
                    typeName = "Chứng Minh Nhân Dân";
                    typeText.setText(typeName);
                }
            } else {
                idTypeLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(this.session.getIdNumberIssuedDate())) {
                issuedDateLayout.setVisibility(View.VISIBLE);
                issuedDateText.setText(this.session.getIdNumberIssuedDate());
            } else {
                issuedDateLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(this.session.getIdNumberIssuedPlace())) {
                issuedPlaceLayout.setVisibility(View.VISIBLE);
                issuedPlaceText.setText(this.session.getIdNumberIssuedPlace());
            } else {
                issuedPlaceLayout.setVisibility(View.GONE);
            }
            // The expiry row needs a value longer than 4 characters that also differs from the
            // placeholder label Ngày hết hạn giấy tờ. A four-character value alone is therefore
            // hidden.
            if (!TextUtils.isEmpty(this.session.getIdNumberExpiredDate()) && this.session.getIdNumberExpiredDate().length() > 4 && !this.session.getIdNumberExpiredDate().equalsIgnoreCase("Ngày hết hạn giấy tờ")) {
                expiredDateLayout.setVisibility(View.VISIBLE);
                expiredDateText.setText(this.session.getIdNumberExpiredDate());
            } else {
                expiredDateLayout.setVisibility(View.GONE);
            }
            idInfoLayout.setVisibility(View.VISIBLE);
        }
        // Identity counts as done, with no network call, when the session has a customer info id
        // above 0, a successful eKYC, or KYC status 1. Otherwise the row is shown and
        // CheckIdentityStatusTask fills it in, and the early return skips the verified styling
        // below.
        if (!(this.session.getCustomerInforId() > 0 || this.session.isEkycSuccess() || this.session.getKycStatus() == 1)) {
            this.idenStateLayout.setVisibility(View.VISIBLE);
            this.idenInfoLayout.setVisibility(View.GONE);
            new CheckIdentityStatusTask(this.session.getWalletId(), this.session.getUserId(), this.session.getPhone()).execute(new String[0]);
            return;
        }
        this.idenInfoLayout.setVisibility(View.VISIBLE);
        this.idenStateLayout.setVisibility(View.VISIBLE);
        this.idenStateLayout.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_accept);
        this.idenStateText.setText("Đã định danh");
        this.idenStateText.setTextColor(ContextCompat.getColor(this, R.color.neural_100));
        this.idenStateText.setBackgroundResource(R.drawable.bkg_uiv3_state_accept);
        // Records the verified state in the session, so a later visit with KYC status 1 takes the
        // branch above without a network check.
        this.session.setKycStatus(1);
        this.idenStateIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Enabled only when at least one field differs from its original and neither the ID nor the
     * name is flagged invalid. For example, an edited email while idInvalid is true keeps the
     * button off. Both arguments of setEnabledState get the same value.
     */
    public final void updateConfirmButton() {
        boolean enabled = (this.nameChanged || this.emailChanged || this.idChanged || this.sexChanged || this.addressChanged) && !this.idInvalid && !this.nameInvalid;
        this.confirmButton.setEnabledState(enabled, enabled);
    }

    /**
     * Looks up identity verification on a worker thread and restyles the identity row on the UI
     * thread. The loading dialog is created with the task, shown before the work, and dismissed on
     * completion or cancellation.
     */
    public class CheckIdentityStatusTask extends AsyncTask<String, Void, PrePaidCardInfoResult> {
        public final UIV3ActivityEditProfile activity = UIV3ActivityEditProfile.this;
        public LoadingDialog loadingDialog = new LoadingDialog(UIV3ActivityEditProfile.this);
        public final long walletId;
        public final String userId;
        public final String phone;

        public CheckIdentityStatusTask(long walletId, String userId, String phone) {
            this.walletId = walletId;
            this.userId = userId;
            this.phone = phone;
        }

        @Override
        public void onPreExecute() {
            this.loadingDialog.show();
        }

        @Override
        public PrePaidCardInfoResult doInBackground(String... params) {
            PrePaidCardClient prePaidCardClient = new PrePaidCardClient();
            UploadFileRequest uploadFileRequest = new UploadFileRequest();
            // The request carries the wallet id and user id, set through PaymentHelper, plus the
            // phone number.
            PaymentHelper.setRequestWalletUserId(PaymentHelper.createBuilderSetWalletId(uploadFileRequest, this.walletId), this.userId, "", uploadFileRequest);
            uploadFileRequest.setPhoneNumber(this.phone);
            PrePaidCardInfoResult result = null;
            // Any exception leaves the result null. onPostExecute then only dismisses the dialog.
            try {
                result = prePaidCardClient.getVerifyUserInfo(uploadFileRequest);
            } catch (Exception e) {
            }
            return result;
        }

        @Override
        public void onPostExecute(PrePaidCardInfoResult prePaidCardInfoResult) {
            this.loadingDialog.dismiss();
            // Status codes 0, 1 and 2 are read only when the error code is 00. Status 0 shows
            // pending, 1 shows identified and reveals the info block, and 2 shows not identified
            // with a clickable row. Code 49 and codes 727, 728, 12, 725 and 724 also show not
            // identified. A null result or error code, null data, another status or another code
            // leave the row unchanged.
            if (prePaidCardInfoResult != null && prePaidCardInfoResult.getErrorCode() != null) {
                if (prePaidCardInfoResult.getErrorCode().equalsIgnoreCase("00")) {
                    if (prePaidCardInfoResult.getData() == null) {
                        return;
                    }
                    long status = prePaidCardInfoResult.getData().getStatus();
                    if (status == 0) {
                        UIV3ActivityEditProfile.this.idenStateLayout.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_error);
                        UIV3ActivityEditProfile.this.idenStateText.setText("Đang chờ định danh");
                        UIV3ActivityEditProfile.this.idenStateText.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfile.this, R.color.sematic_error_500));
                        UIV3ActivityEditProfile.this.idenStateText.setBackgroundResource(R.drawable.bkg_uiv3_state_pending);
                        UIV3ActivityEditProfile.this.session.setKycStatus(0);
                        UIV3ActivityEditProfile.this.idenStateIcon.setVisibility(View.INVISIBLE);
                    } else if (status == 1) {
                        UIV3ActivityEditProfile.this.idenStateLayout.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_accept);
                        UIV3ActivityEditProfile.this.idenStateText.setText("Đã định danh");
                        UIV3ActivityEditProfile.this.idenStateText.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfile.this, R.color.neural_100));
                        UIV3ActivityEditProfile.this.idenStateText.setBackgroundResource(R.drawable.bkg_uiv3_state_accept);
                        UIV3ActivityEditProfile.this.session.setKycStatus(1);
                        UIV3ActivityEditProfile.this.idenStateIcon.setVisibility(View.INVISIBLE);
                        UIV3ActivityEditProfile.this.idenInfoLayout.setVisibility(View.VISIBLE);
                        return;
                    } else if (status == 2) {
                        UIV3ActivityEditProfile.this.idenStateLayout.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_error);
                        UIV3ActivityEditProfile.this.idenStateText.setText("Chưa định danh");
                        UIV3ActivityEditProfile.this.idenStateText.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfile.this, R.color.sematic_warning_700));
                        UIV3ActivityEditProfile.this.idenStateText.setBackgroundResource(R.drawable.bkg_uiv3_state_no_iden);
                        UIV3ActivityEditProfile.this.idenStateLayout.setEnabled(true);
                        UIV3ActivityEditProfile.this.idenStateIcon.setVisibility(View.VISIBLE);
                        // Every not-identified path saves KYC status 2, enables the row, shows the
                        // icon and attaches a click listener that is given this task.
                        UIV3ActivityEditProfile.this.idenStateLayout.setOnClickListener(new IdentifyAccountListenerA(this));
                        UIV3ActivityEditProfile.this.session.setKycStatus(2);
                    } else {
                        return;
                    }
                } else if (prePaidCardInfoResult.getErrorCode().equalsIgnoreCase("49")) {
                    UIV3ActivityEditProfile.this.idenStateLayout.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_error);
                    UIV3ActivityEditProfile.this.idenStateText.setText("Chưa định danh");
                    UIV3ActivityEditProfile.this.idenStateText.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfile.this, R.color.sematic_warning_700));
                    UIV3ActivityEditProfile.this.idenStateText.setBackgroundResource(R.drawable.bkg_uiv3_state_no_iden);
                    UIV3ActivityEditProfile.this.idenStateLayout.setEnabled(true);
                    UIV3ActivityEditProfile.this.idenStateIcon.setVisibility(View.VISIBLE);
                    UIV3ActivityEditProfile.this.idenStateLayout.setOnClickListener(new IdentifyAccountListenerB(this));
                    UIV3ActivityEditProfile.this.session.setKycStatus(2);
                } else if (!prePaidCardInfoResult.getErrorCode().equalsIgnoreCase("727") && !prePaidCardInfoResult.getErrorCode().equalsIgnoreCase("728") && !prePaidCardInfoResult.getErrorCode().equalsIgnoreCase("12") && !prePaidCardInfoResult.getErrorCode().equalsIgnoreCase("725") && !prePaidCardInfoResult.getErrorCode().equalsIgnoreCase("724")) {
                    return;
                } else {
                    UIV3ActivityEditProfile.this.idenStateLayout.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_error);
                    UIV3ActivityEditProfile.this.idenStateText.setText("Chưa định danh");
                    UIV3ActivityEditProfile.this.idenStateIcon.setVisibility(View.VISIBLE);
                    UIV3ActivityEditProfile.this.idenStateText.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfile.this, R.color.sematic_warning_700));
                    UIV3ActivityEditProfile.this.idenStateText.setBackgroundResource(R.drawable.bkg_uiv3_state_no_iden);
                    UIV3ActivityEditProfile.this.idenStateLayout.setEnabled(true);
                    UIV3ActivityEditProfile.this.idenStateLayout.setOnClickListener(new IdentifyAccountListenerC(this));
                    UIV3ActivityEditProfile.this.session.setKycStatus(2);
                }
                // Reached after status 0, status 2, code 49 and the listed codes. The status 1
                // path returns earlier, so its info block stays visible.
                UIV3ActivityEditProfile.this.idenInfoLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onCancelled() {
            this.loadingDialog.dismiss();
        }
    }

    public InputFilter nameFilter = new NameInputFilter();
    /**
     * Returns null to keep the inserted text as it is when every character passes isNameChar.
     * Otherwise it returns only the passing characters, keeping spans when the source is Spanned;
     * for example inserting "AN1" yields "AN". The error line is shown or hidden based on the last
     * character of the inserted text alone.
     */
    public final InputFilter nameValidationFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
            if (charSequence.length() <= 0 || UIV3ActivityEditProfile.isNameChar(UIV3ActivityEditProfile.this, charSequence.charAt(charSequence.length() - 1))) {
                UIV3ActivityEditProfile.this.nameError.setVisibility(View.GONE);
            } else {
                UIV3ActivityEditProfile.this.nameError.setText(UIV3ActivityEditProfile.this.getString(R.string.invalid_full_name));
                UIV3ActivityEditProfile.this.nameError.setVisibility(View.VISIBLE);
            }
            StringBuilder sb = new StringBuilder(end - start);
            boolean allValid = true;
            for (int i = start; i < end; i++) {
                char charAt = charSequence.charAt(i);
                if (UIV3ActivityEditProfile.isNameChar(UIV3ActivityEditProfile.this, charAt)) {
                    sb.append(charAt);
                } else {
                    allValid = false;
                }
            }
            if (allValid) {
                return null;
            }
            if (charSequence instanceof Spanned) {
                SpannableString spannableString = new SpannableString(sb);
                TextUtils.copySpansFrom((Spanned) charSequence, start, sb.length(), null, spannableString, 0);
                return spannableString;
            }
            return sb;
        }
    };
    /**
     * Both onTextChanged and afterTextChanged set emailChanged and refresh the button.
     * onTextChanged also switches between the verification state and the send link.
     */
    public final TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            if (UIV3ActivityEditProfile.this.originalEmail.equals(editable.toString())) {
                UIV3ActivityEditProfile.this.emailChanged = false;
            } else {
                UIV3ActivityEditProfile.this.emailChanged = true;
            }
            UIV3ActivityEditProfile.this.updateConfirmButton();
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // When the text matches the stored email again, the state label returns, and the
            // resend block reappears only for a stored email that is still at status 0. Any other
            // text hides both, and the send link appears only while the text matches
            // Patterns.EMAIL_ADDRESS.
            if (UIV3ActivityEditProfile.this.originalEmail.equals(charSequence.toString())) {
                UIV3ActivityEditProfile.this.emailChanged = false;
                UIV3ActivityEditProfile.this.emailSendText.setVisibility(View.GONE);
                UIV3ActivityEditProfile.this.emailStateLayout.setVisibility(View.VISIBLE);
                if (UIV3ActivityEditProfile.this.emailStatus == 0 && !TextUtils.isEmpty(UIV3ActivityEditProfile.this.originalEmail)) {
                    UIV3ActivityEditProfile.this.emailStatusLayout.setVisibility(View.VISIBLE);
                }
            } else {
                UIV3ActivityEditProfile.this.emailStateLayout.setVisibility(View.GONE);
                UIV3ActivityEditProfile.this.emailStatusLayout.setVisibility(View.GONE);
                UIV3ActivityEditProfile.this.emailChanged = true;
                if (Patterns.EMAIL_ADDRESS.matcher(charSequence).matches()) {
                    UIV3ActivityEditProfile.this.emailSendText.setVisibility(View.VISIBLE);
                } else {
                    UIV3ActivityEditProfile.this.emailSendText.setVisibility(View.GONE);
                }
            }
            UIV3ActivityEditProfile.this.updateConfirmButton();
        }
    };
    public final TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        // Error order: text that is blank after trimming gives name_not_empty; otherwise fewer
        // than 4 characters gives the fixed message. Length is counted before trimming, so "ABC"
        // is rejected but "  AB" with two leading spaces passes. A valid name hides the error only
        // if the name was flagged invalid before.
        @Override
        public void afterTextChanged(Editable editable) {
            if (UIV3ActivityEditProfile.this.originalName.equals(editable.toString())) {
                UIV3ActivityEditProfile.this.nameChanged = false;
            } else {
                UIV3ActivityEditProfile.this.nameChanged = true;
            }
            if (editable.toString().trim().isEmpty()) {
                UIV3ActivityEditProfile.this.nameError.setText(R.string.name_not_empty);
                UIV3ActivityEditProfile.this.nameError.setVisibility(View.VISIBLE);
                UIV3ActivityEditProfile.this.nameInvalid = true;
            } else if (editable.toString().length() < 4) {
                UIV3ActivityEditProfile.this.nameError.setText("Vui lòng nhập đúng thông tin.");
                UIV3ActivityEditProfile.this.nameError.setVisibility(View.VISIBLE);
                UIV3ActivityEditProfile.this.nameInvalid = true;
            } else {
                if (UIV3ActivityEditProfile.this.nameInvalid) {
                    UIV3ActivityEditProfile.this.nameError.setVisibility(View.GONE);
                    UIV3ActivityEditProfile.this.nameInvalid = false;
                }
            }
            UIV3ActivityEditProfile.this.updateConfirmButton();
        }
    };
    public final AvatarChooserFragment.ChooserCallback avatarChooserCallback = new AvatarChooserFragment.ChooserCallback() {
        @Override
        public void onChooseCamera() {
        }

        // Saves the picked image in the background with SaveAvatarTask, then dismisses and clears
        // the chooser so that the next avatar tap builds a fresh one. An exception before the
        // dismiss is swallowed and leaves the chooser open.
        @Override
        public void onImageChosen(Intent intent, String path) {
            try {
                UIV3ActivityEditProfile.this.new SaveAvatarTask(path, UIV3ActivityEditProfile.this.userId).execute(new Void[0]);
                UIV3ActivityEditProfile.this.avatarChooser.dismiss();
                UIV3ActivityEditProfile.this.avatarChooser = null;
            } catch (Exception e) {
            }
        }
    };
    public final TextWatcher addressWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        // addressChanged is true whenever the text differs from the stored address, including a
        // text that only differs in case or spaces.
        @Override
        public void afterTextChanged(Editable editable) {
            if (UIV3ActivityEditProfile.this.originalAddress.equals(editable.toString())) {
                UIV3ActivityEditProfile.this.addressChanged = false;
            } else {
                UIV3ActivityEditProfile.this.addressChanged = true;
            }
            UIV3ActivityEditProfile.this.updateConfirmButton();
        }
    };

    /**
     * Decodes the chosen file on a worker thread, rotates it upright from its EXIF orientation,
     * scales it and saves it with Utility.saveAvatarBitmap. onPostExecute then shows the saved
     * file and records it in the session.
     */
    public class SaveAvatarTask extends AsyncTask<Void, Void, String> {
        public LoadingDialog loadingDialog = new LoadingDialog(UIV3ActivityEditProfile.this);
        public String avatarPath;
        public String userId;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.loadingDialog.show();
        }

        public SaveAvatarTask(String avatarPath, String userId) {
            this.avatarPath = avatarPath;
            this.userId = userId;
        }

        @Override
        public String doInBackground(Void... params) {
            String saveAvatarBitmap = null;
            File file = null;
            try {
                file = new File(this.avatarPath);
            } catch (Exception unused) {
            }
            // Nothing is decoded when the path is missing, does not exist or names a directory.
            // The task then returns null, and onPostExecute only dismisses the dialog.
            if (file != null && file.exists() && !file.isDirectory()) {
                Bitmap decodeFile = BitmapFactory.decodeFile(file.getAbsolutePath());
                ExifInterface exifInterface = null;
                try {
                    exifInterface = new ExifInterface(file.getAbsolutePath());
                } catch (Exception unused) {
                }
                // An unreadable EXIF header leaves the orientation at 1, and a missing tag reads
                // as 0. Both map to no rotation, as do mirrored values such as 2 or 5.
                int orientation = 1;
                if (exifInterface != null) {
                    orientation = exifInterface.getAttributeInt("Orientation", 0);
                }
                // EXIF orientation 3, 6 and 8 need 180, 90 and 270 degrees of rotation
                Bitmap rotated = rotateBitmap(decodeFile, orientation != 3 ? orientation != 6 ? orientation != 8 ? 0.0F : 270.0F : 90.0F : 180.0F);
                try {
                    saveAvatarBitmap = Utility.saveAvatarBitmap(rotated, this.userId);
                } catch (IOException unused) {
                }
            }
            return saveAvatarBitmap;
        }

        /**
         * Rotates the bitmap, then, only when both sides exceed maxAvatarSize, scales it so the
         * shorter side equals that size, keeping the aspect ratio. For example, with 216, a 1080
         * by 1920 image gives ratios 5 and about 8.89, and dividing by 5 yields 216 by 384. A 200
         * by 3000 image keeps its size.
         */
        public Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            int width = createBitmap.getWidth();
            int height = createBitmap.getHeight();
            int maxSize = UIV3ActivityEditProfile.this.maxAvatarSize;
            if (width > maxSize && height > maxSize) {
                float floatWidth = width;
                float floatHeight = height;
                float min = Math.min(floatHeight / maxSize, floatWidth / maxSize);
                width = (int) (floatWidth / min);
                height = (int) (floatHeight / min);
            }
            // Called even when the size is unchanged. Filtering is off, so downscaling picks
            // pixels without smoothing.
            return Bitmap.createScaledBitmap(createBitmap, width, height, false);
        }

        @Override
        public void onPostExecute(String path) {
            super.onPostExecute(path);
            // An empty or null path means decoding or saving produced nothing, and the shown
            // avatar is left as it was.
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                int dimensionPixelSize = UIV3ActivityEditProfile.this.getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
                Glide.with(UIV3ActivityEditProfile.this).asDrawable().load(path).transform(new CenterCrop(), new RoundedCorners(dimensionPixelSize)).placeholder(R.drawable.uiv3_avatar).into(UIV3ActivityEditProfile.this.avatarView);
                // Only the file name is stored. On the next visit onCreate rebuilds the full path
                // from the avatar folder and the user id. A per-user change flag, keyed
                // avatar_external_path_change followed by the user id, is also set to true.
                SessionManager.getInstance(UIV3ActivityEditProfile.this).setAvatarExternalPath(file.getName(), SessionManager.getInstance(UIV3ActivityEditProfile.this).getUserId());
                SessionManager sessionManager = SessionManager.getInstance(UIV3ActivityEditProfile.this);
                String currentUserId = SessionManager.getInstance(UIV3ActivityEditProfile.this).getUserId();
                String key = "avatar_external_path_change" + currentUserId;
                sessionManager.prefs.putBoolean(key, true);
            }
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Both views take their text from sexOptions by position rather than from the adapter's own
     * items, so the adapter must be built with that same array, as onCreate does. getView inflates
     * a new row on every call instead of reusing the view passed in.
     */
    public class SexSpinnerAdapter extends ArrayAdapter<String> {
        @Override
        public View getDropDownView(int position, View view, ViewGroup viewGroup) {
            UIV3TextView textView = new UIV3TextView(getContext());
            textView.setPadding(20, 20, 20, 20);
            // The padding is 20 raw pixels on each side.
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(UIV3ActivityEditProfile.this.sexOptions[position]);
            textView.applyFontStyle(8);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_900));
            return textView;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            View inflate = UIV3ActivityEditProfile.this.getLayoutInflater().inflate(R.layout.view_spinner_item_uiv3, viewGroup, false);
            ((UIV3TextView) inflate.findViewById(R.id.tvSpinner)).setText(UIV3ActivityEditProfile.this.sexOptions[position]);
            return inflate;
        }

        public SexSpinnerAdapter(Context context, int resource, String[] items) {
            super(context, resource, items);
        }
    }

    @Override
    public void onError(int requestCode, BaseController.ErrorType errorType, ApiResponse apiResponse) {
        // Hides the progress dialog first, for every outcome. A null response then ends here
        // without any message.
        showProgressDialog(false);
        if (apiResponse == null) {
            return;
        }
        // Codes 112, 111 and 900 open the session-expired dialog. Any other code shows its text
        // from ApiConstants.mainMessages, or a generic busy message when the code has no entry.
        if (apiResponse.errorCode.equalsIgnoreCase("112") || apiResponse.errorCode.equalsIgnoreCase("111") || apiResponse.errorCode.equalsIgnoreCase("900")) {
            Utility.showSessionExpiredDialog(this, apiResponse.errorCode);
            return;
        }
        OneButtonDialog oneButtonDialog = new OneButtonDialog(this);
        oneButtonDialog.setTitle(getString(R.string.phone_ban_dialog_title));
        oneButtonDialog.setMessage(ApiConstants.mainMessages.get(apiResponse.errorCode) == null ? "Hệ thống đang bận, vui lòng thử lại!" : ApiConstants.mainMessages.get(apiResponse.errorCode));
        oneButtonDialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
        NoOpClickListener clickListener = new NoOpClickListener();
        oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, clickListener));
        oneButtonDialog.show();
    }

    @Override
    public void onSuccess(int requestCode, ApiPath apiPath, ApiResponse apiResponse) {
        // Only errorCode 00 is handled. Any other code returns with the progress dialog hidden and
        // nothing shown.
        showProgressDialog(false);
        if (apiResponse != null && apiResponse.errorCode.equals("00")) {
            // verifyEmail replies open the OTP entry screen with request code 100, which
            // onActivityResult handles. optString gives an empty string for a missing key, so a
            // reply without otpId opens nothing. Replies for other endpoints, such as the profile
            // update, are parsed as wallet data below.
            if (apiPath.equals(Endpoint.verifyEmail)) {
                String otpId = apiResponse.data.optString("otpId");
                if (otpId != null && !otpId.equals("")) {
                    Intent intent = new Intent(this, UIV3ActivityFillOtpActiveEmailV2.class);
                    intent.putExtra("otpId", otpId);
                    startActivityForResult(intent, 100);
                }
                return;
            }
            Gson gson = new Gson();
            JSONObject data = apiResponse.data;
            if (data == null) {
                return;
            }
            // The data JSON is parsed into WalletInfor with Gson. Its customer info and wallet
            // user drive the session update below.
            WalletInfor walletInfor = gson.fromJson(data.toString(), WalletInfor.class);
            WalletUser walletUser = walletInfor.getWalletUser();
            CustomerInfor customerInfo = walletInfor.getCustomerInfo();
            // customerInfo takes precedence over walletUser; when neither is present nothing is
            // saved. Sex is stored as its label: 0 becomes "Nữ", 1 becomes "Nam" and any other
            // value, such as -1, is stored as empty.
            if (customerInfo != null) {
                if (customerInfo.getSex() == 0L) {
                    this.session.prefs.putString("sex", "Nữ");
                } else if (customerInfo.getSex() == 1L) {
                    this.session.prefs.putString("sex", "Nam");
                } else {
                    this.session.prefs.putString("sex", "");
                }
                this.session.setVerifyIdNumber(customerInfo.getVerifyIdNumber());
                // saveLoginInfo gets the parsed objects, the reply's tokenRefresh and the password
                // already held in the session.
                this.session.saveLoginInfo(walletUser, walletInfor, apiResponse.tokenRefresh, this.session.getPassword());
                // An unchanged email ends here; it is compared case-insensitively after trimming
                // the field. A new email, or any update when no email was stored, switches the row
                // to pending and requests an OTP at once when online. The OTP reply comes back
                // through the verifyEmail branch above.
                if (!TextUtils.isEmpty(this.originalEmail) && this.originalEmail.equalsIgnoreCase(this.emailInput.getText().toString().trim())) {
                    return;
                }
                this.emailStateText.setText("Đang chờ xác thực");
                this.emailStateText.setTextColor(ContextCompat.getColor(this, R.color.sematic_error_500));
                this.emailStateText.setBackgroundResource(R.drawable.bkg_uiv3_state_pending);
                this.emailLayout.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_error);
                this.emailStatusLayout.setVisibility(View.VISIBLE);
                this.emailStateLayout.setVisibility(View.VISIBLE);
                this.emailSendText.setVisibility(View.GONE);
                if (!NetworkUtils.isConnected(this)) {
                    return;
                }
                Otp otp = new Otp();
                otp.setId("");
                otp.setAdditionalInfo("");
                showProgressDialog(true);
                this.userController.verifyOtp(otp, this.session.getUserId(), Endpoint.verifyEmail);
            } else if (walletUser != null) {
                WalletCustom walletCustom = new WalletCustom(walletUser.getId());
                walletCustom.setPhoneNumber(walletUser.getPhoneNumber());
                walletCustom.setName(walletUser.getName());
                walletCustom.setEmail(walletUser.getEmail());
                walletCustom.setIdNumber(walletUser.getIdNumber());
                walletCustom.setAddress(walletUser.getAddress());
                if (walletUser.getSex() == 0) {
                    this.session.prefs.putString("sex", "Nữ");
                } else if (walletUser.getSex() == 1) {
                    this.session.prefs.putString("sex", "Nam");
                } else {
                    this.session.prefs.putString("sex", "");
                }
                this.session.setVerifyIdNumber(walletUser.getVerifyIdNumber());
                this.session.saveLoginInfo(walletUser, walletInfor, apiResponse.tokenRefresh, this.session.getPassword());
                if (!TextUtils.isEmpty(this.originalEmail) && this.originalEmail.equalsIgnoreCase(this.emailInput.getText().toString().trim())) {
                    return;
                }
                this.emailStateText.setText("Đang chờ xác thực");
                this.emailStateText.setTextColor(ContextCompat.getColor(this, R.color.sematic_error_500));
                this.emailStateText.setBackgroundResource(R.drawable.bkg_uiv3_state_pending);
                this.emailLayout.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_error);
                this.emailStatusLayout.setVisibility(View.VISIBLE);
                this.emailStateLayout.setVisibility(View.VISIBLE);
                this.emailSendText.setVisibility(View.GONE);
                if (!NetworkUtils.isConnected(this)) {
                    return;
                }
                Otp otp = new Otp();
                otp.setId("");
                otp.setAdditionalInfo("");
                showProgressDialog(true);
                this.userController.verifyOtp(otp, this.session.getUserId(), Endpoint.verifyEmail);
            }
        }
    }

    /**
     * Submits a new email through WalletService on a worker thread. The caller shows the progress
     * dialog before executing. onCancelled hides it, and so does each failing outcome in
     * onPostExecute.
     */
    public class SendEmailTask extends AsyncTask<String, Void, String> {
        public String email;

        @Override
        public void onCancelled() {
            super.onCancelled();
            UIV3ActivityEditProfile.this.showProgressDialog(false);
        }

        public SendEmailTask(String email) {
            this.email = email;
        }

        @Override
        public String doInBackground(String... params) {
            return new WalletService().updateEmailAddress(this.email);
        }

        @Override
        public void onPostExecute(String response) {
            OneButtonDialog oneButtonDialog;
            String message;
            // An empty response, a JSON object without errorCode, or a parse exception shows the
            // system-error dialog. The empty-response and exception branches share the show call
            // at the end of the method, while the other branches show their own dialogs and
            // return.
            if (TextUtils.isEmpty(response)) {
                UIV3ActivityEditProfile.this.showProgressDialog(false);
                oneButtonDialog = new OneButtonDialog(UIV3ActivityEditProfile.this);
                oneButtonDialog.setTitle(UIV3ActivityEditProfile.this.getString(R.string.phone_ban_dialog_title));
                oneButtonDialog.setMessage(UIV3ActivityEditProfile.this.getString(R.string.text_alert_system_error));
                oneButtonDialog.setPositiveText(UIV3ActivityEditProfile.this.getString(R.string.dialog_ok_button));
                EmptyClickListenerA clickListener = new EmptyClickListenerA();
                oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, clickListener));
            } else {
                try {
                    JSONObject jSONObject = new JSONObject(response);
                    if (jSONObject.has("errorCode")) {
                        String errorCode = jSONObject.getString("errorCode");
                        if (errorCode.equalsIgnoreCase("00")) {
                            // On success the new email becomes the baseline and status 0 is stored
                            // in both the field and the session. The watchers then treat this
                            // email as unchanged and pending. An OTP is requested right away when
                            // online.
                            UIV3ActivityEditProfile.this.session.prefs.putString("email", this.email);
                            UIV3ActivityEditProfile.this.originalEmail = this.email;
                            UIV3ActivityEditProfile.this.emailStateText.setText("Đang chờ xác thực");
                            UIV3ActivityEditProfile.this.session.setEmailStatus(0);
                            UIV3ActivityEditProfile.this.emailStatus = 0;
                            UIV3ActivityEditProfile.this.emailStateText.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfile.this, R.color.sematic_error_500));
                            UIV3ActivityEditProfile.this.emailStateText.setBackgroundResource(R.drawable.bkg_uiv3_state_pending);
                            UIV3ActivityEditProfile.this.emailLayout.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_error);
                            UIV3ActivityEditProfile.this.emailStatusLayout.setVisibility(View.VISIBLE);
                            UIV3ActivityEditProfile.this.emailStateLayout.setVisibility(View.VISIBLE);
                            UIV3ActivityEditProfile.this.emailSendText.setVisibility(View.GONE);
                            if (NetworkUtils.isConnected(UIV3ActivityEditProfile.this)) {
                                Otp otp = new Otp();
                                otp.setId("");
                                otp.setAdditionalInfo("");
                                UIV3ActivityEditProfile.this.showProgressDialog(true);
                                UIV3ActivityEditProfile.this.userController.verifyOtp(otp, UIV3ActivityEditProfile.this.session.getUserId(), Endpoint.verifyEmail);
                            }
                            return;
                        } else if (errorCode.equals("112") || errorCode.equals("111") || errorCode.equals("900")) {
                            UIV3ActivityEditProfile.this.showProgressDialog(false);
                            SessionManager.getInstance(UIV3ActivityEditProfile.this).setLoggedIn(false);
                            Utility.showSessionExpiredDialog(UIV3ActivityEditProfile.this, errorCode);
                            return;
                        } else {
                            UIV3ActivityEditProfile.this.showProgressDialog(false);
                            if (TextUtils.isEmpty(errorCode)) {
                                message = UIV3ActivityEditProfile.this.getString(R.string.text_alert_system_error);
                            } else {
                                message = ApiConstants.mainMessages.get(errorCode) == null ? UIV3ActivityEditProfile.this.getString(R.string.text_alert_system_error) : ApiConstants.mainMessages.get(errorCode);
                            }
                            OneButtonDialog errorDialog = new OneButtonDialog(UIV3ActivityEditProfile.this);
                            errorDialog.setTitle(UIV3ActivityEditProfile.this.getString(R.string.phone_ban_dialog_title));
                            errorDialog.setMessage(message);
                            errorDialog.setPositiveText(UIV3ActivityEditProfile.this.getString(R.string.dialog_ok_button));
                            EmptyClickListenerB clickListener = new EmptyClickListenerB();
                            errorDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(errorDialog, clickListener));
                            errorDialog.show();
                            return;
                        }
                    }
                    UIV3ActivityEditProfile.this.showProgressDialog(false);
                    OneButtonDialog errorDialog = new OneButtonDialog(UIV3ActivityEditProfile.this);
                    errorDialog.setTitle(UIV3ActivityEditProfile.this.getString(R.string.phone_ban_dialog_title));
                    errorDialog.setMessage(UIV3ActivityEditProfile.this.getString(R.string.text_alert_system_error));
                    errorDialog.setPositiveText(UIV3ActivityEditProfile.this.getString(R.string.dialog_ok_button));
                    EmptyClickListenerC clickListener = new EmptyClickListenerC();
                    errorDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(errorDialog, clickListener));
                    errorDialog.show();
                    return;
                } catch (Exception e) {
                    UIV3ActivityEditProfile.this.showProgressDialog(false);
                    oneButtonDialog = new OneButtonDialog(UIV3ActivityEditProfile.this);
                    oneButtonDialog.setTitle(UIV3ActivityEditProfile.this.getString(R.string.phone_ban_dialog_title));
                    oneButtonDialog.setMessage(UIV3ActivityEditProfile.this.getString(R.string.text_alert_system_error));
                    oneButtonDialog.setPositiveText(UIV3ActivityEditProfile.this.getString(R.string.dialog_ok_button));
                    EmptyClickListenerD clickListener = new EmptyClickListenerD();
                    oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, clickListener));
                }
            }
            oneButtonDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 100 is the OTP screen started from onSuccess. The email status is read back
        // from the session rather than the intent; if it is still 0, the pending display stays.
        if (resultCode == RESULT_OK && requestCode == 100) {
            this.emailStatus = this.session.getEmailStatus();
            if (this.emailStatus == 0) {
                return;
            }
            this.emailStateText.setText("Đã xác thực");
            this.emailStateText.setTextColor(ContextCompat.getColor(this, R.color.neural_100));
            this.emailStateText.setBackgroundResource(R.drawable.bkg_uiv3_state_accept);
            this.emailLayout.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_accept);
            this.emailStatusLayout.setVisibility(View.GONE);
            this.emailStateLayout.setVisibility(View.VISIBLE);
            this.emailSendText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Gives the same RESULT_OK as the toolbar back button set up in onCreate.
        setResult(RESULT_OK);
        finish();
    }
}
