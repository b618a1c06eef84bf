/*
 * Shows the signed-in user's profile from values cached in SessionManager and keeps it in sync
 * after edits. onCreate fetches the session, and onCreateView copies its values into fields
 * through loadSessionData, renders them, and starts CardInfoTask when no prepaid card number is
 * cached. Row taps open the edit screen with request code 1, gated by the wallet level; an OK
 * result starts WalletLoadTask, whose onSuccess saves the new login data and calls refreshFields.
 * Tapping the unverified email row asks WalletUserController for an email OTP, and a returned
 * otpId opens the confirmation screen, also with request code 1.
 */
package app.identification;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.Otp;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.profile.ConfirmOtpEmailActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile.UIV3ActivityEditProfile;
import com.brivinia.soft.vn.smartdealer.R;


import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.controller.BaseController;
import app.controller.WalletUserController;
import wallet.api.PrePaidCardClient;
import app.payment.checkout.ApiResponse;
import app.payment.checkout.WalletLoadTask;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;

/**
 * Profile screen. Reads the cached profile from SessionManager, renders it, opens
 * UIV3ActivityEditProfile for edits and reloads the wallet when an edit returns OK. It receives both
 * wallet reload results and email verification responses.
 */
public class ProfileInfoFragment extends Fragment implements WalletLoadTask.WalletLoadCallback, BaseController.ResponseListener {
    public static final String TAG = ProfileInfoFragment.class.getSimpleName();
    public View rootView;

    public CustomTextView fullNameText;

    public CustomTextView phoneText;
    public CustomTextView emailText;
    public CustomTextView idNumberText;
    public CustomTextView birthdayText;
    public CustomTextView sexText;
    public CustomTextView addressText;
    public CustomTextView prepaidLevelText;

    /**
     * Profile values copied from the session by loadSessionData; the views are filled from these
     * fields, not from the session directly.
     */
    public String userId = "";
    public String fullName = "";
    public long accountId = 0;
    public String email = "";
    public String phone = "";
    public String idNumber = "";
    public String birthday = "";
    public String sex = "";
    public String address = "";
    public String cardToken = "";

    public LinearLayout emailLayout;

    /**
     * Set in onCreate; loadSessionData dereferences it, so onCreate must run before onCreateView,
     * which the fragment lifecycle ensures.
     */
    public SessionManager session;

    public WalletUserController presenter;

    /**
     * Email status from the session; updateEmailView treats 0 as unverified and any other value as
     * verified.
     */
    public int emailVerifyState;

    public LinearLayout verifyEmailLayout;
    public CustomTextView resendEmailText;
    public CustomTextView verifyStatusText;

    public CustomTextView idWarningText;
    public CustomTextView cardNumberText;
    public LinearLayout prePaidCardLayout;
    public LinearLayout identificationLayout;

    /**
     * Held only so onDestroyView can cancel a running fetch and close its dialog.
     */
    private CardInfoTask cardInfoTask;

    public ProfileInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.profile_fragment_info, container, false);


        // Must run before anything below is rendered, since each text set here reads the fields it
        // fills.
        loadSessionData();

        ImageView ivBack = rootView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        prePaidCardLayout = rootView.findViewById(R.id.lnPrePaidCardInfo);
        identificationLayout = rootView.findViewById(R.id.lnMyIdentification);

        cardNumberText = rootView.findViewById(R.id.tvCardNumber);
        prepaidLevelText = rootView.findViewById(R.id.tvPrepaidLevel);

        try {
            if (SessionManager.getInstance(getActivity()).getPrepaidCardNumber() != null) {
                cardToken = SessionManager.getInstance(getActivity()).getPrepaidCardNumber();
            } else {
                cardToken = "";
            }

            // Hides the card row when the token is empty; the fetch below may fill it in later.
            updateCardNumber(cardToken);

            if (cardToken == null || cardToken.equalsIgnoreCase("")) {
                // Long.parseLong throws for an empty or non-numeric userId; the catch below then
                // skips both the fetch and the level labels, so userId "" leaves prepaidLevelText
                // as inflated.
                final CardInfoTask task = new CardInfoTask(accountId, Long.parseLong(userId), phone);
                task.execute(new String[0]);
                cardInfoTask = task;
            }

            // Identification level from the wallet level code: 5 high, 3-4 medium, 1-2 low
            if (session != null && session.getWalletLevel2() != null && session.getWalletLevel2().equalsIgnoreCase("5")) {
                identificationLayout.setVisibility(View.VISIBLE);
                prepaidLevelText.setText("Định danh mức cao");
            } else if (session != null && session.getWalletLevel2() != null && (session.getWalletLevel2().equalsIgnoreCase("3") || session.getWalletLevel2().equalsIgnoreCase("4"))) {
                identificationLayout.setVisibility(View.VISIBLE);
                prepaidLevelText.setText("Định danh trung bình");
            } else if (session != null && session.getWalletLevel2() != null && (session.getWalletLevel2().equalsIgnoreCase("1") || session.getWalletLevel2().equalsIgnoreCase("2"))) {
                identificationLayout.setVisibility(View.VISIBLE);
                prepaidLevelText.setText("Định danh mức thấp");
            } else {
                // Any other level, including null, hides only the level text; identificationLayout
                // keeps its inflated visibility.
                prepaidLevelText.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

        ImageView imgCopy = rootView.findViewById(R.id.ivCopy);
        imgCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies whatever cardToken holds at tap time, which is the fetched token once
                    // CardInfoTask has finished.
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("Copy", cardToken));
                    Toast.makeText(getActivity(), "Đã sao chép: " + cardToken, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {

                }

            }
        });

        fullNameText = rootView.findViewById(R.id.tvFullName);
        fullNameText.setText(fullName != null && !fullName.equals("") ? fullName : getString(R.string.text_not_update));

        phoneText = rootView.findViewById(R.id.tvPhoneNumber);
        phoneText.setText(phone != null && !phone.equals("") ? phone : getString(R.string.text_not_update));

        presenter = new WalletUserController(getActivity());
        // Makes this fragment receive the controller's onSuccess(int, ApiPath, ApiResponse) and
        // onError callbacks for the email OTP request.
        presenter.listener = this;

        emailText = rootView.findViewById(R.id.tvEmail);
        emailLayout = rootView.findViewById(R.id.lnEmail);
        verifyEmailLayout = rootView.findViewById(R.id.verifyEmailLayout);
        resendEmailText = rootView.findViewById(R.id.resendVerifyEmail);
        verifyStatusText = rootView.findViewById(R.id.verifyStatus);
        // Needs the email views above to be found first, since it sets their text, visibility and
        // click handling.
        updateEmailView();

        idNumberText = rootView.findViewById(R.id.tvCMDN);
        idWarningText = rootView.findViewById(R.id.warningCMND);
        updateIdNumber();
        LinearLayout idNumberLayout = rootView.findViewById(R.id.lnCMND);
        idNumberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and ID rows open the editor unless the level is 3 or 4; birthday and sex
                // are blocked only at level 3, and address and email rows never are. With level
                // "4", tapping this row does nothing while tapping birthday opens the editor.
                if (!(session != null && session.getWalletLevel2() != null && (session.getWalletLevel2().equalsIgnoreCase("3") || session.getWalletLevel2().equalsIgnoreCase("4")))) {
                    Intent intent = new Intent(getActivity(), UIV3ActivityEditProfile.class);
                            intent.putExtra("focusView", "lnCMND");
                            // Every editor launch here uses request code 1, which onActivityResult
                            // answers with a wallet reload.
                            startActivityForResult(intent, 1);
                }
            }
        });
        // Callers can pass focusIdNumber in the arguments to move focus to the ID row on open.
        if (getArguments() != null && getArguments().getBoolean("focusIdNumber", false)) {
            idNumberLayout.requestFocus();
        }

        birthdayText = rootView.findViewById(R.id.tvBirthday);
        birthdayText.setText(birthday != null && !birthday.equals("") ? birthday : getString(R.string.text_not_update));

        sexText = rootView.findViewById(R.id.tvSex);
        sexText.setText(sex != null && !sex.equals("") ? sex : getString(R.string.text_not_update));

        addressText = rootView.findViewById(R.id.tvAddress);
        addressText.setText(address != null && !address.equals("") ? address : getString(R.string.text_not_update));

        LinearLayout lnFullName = rootView.findViewById(R.id.lnFullName);
        lnFullName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(session != null && session.getWalletLevel2() != null && (session.getWalletLevel2().equalsIgnoreCase("3") || session.getWalletLevel2().equalsIgnoreCase("4")))) {
                    Intent intent = new Intent(getActivity(), UIV3ActivityEditProfile.class);
                            intent.putExtra("focusView", "lnFullName");
                            startActivityForResult(intent, 1);
                }
            }
        });

        LinearLayout lnBirthday = rootView.findViewById(R.id.lnBirthday);
        lnBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(session != null && session.getWalletLevel2() != null && (session.getWalletLevel2().equalsIgnoreCase("3")))) {
                    Intent intent = new Intent(getActivity(), UIV3ActivityEditProfile.class);
                            intent.putExtra("focusView", "lnBirthday");
                            startActivityForResult(intent, 1);
                }
            }
        });

        LinearLayout lnSex = rootView.findViewById(R.id.lnSex);
        lnSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(session != null && session.getWalletLevel2() != null && (session.getWalletLevel2().equalsIgnoreCase("3")))) {
                    Intent intent = new Intent(getActivity(), UIV3ActivityEditProfile.class);
                            intent.putExtra("focusView", "lnSex");
                            startActivityForResult(intent, 1);
                }
            }
        });

        LinearLayout lnAddress = rootView.findViewById(R.id.lnAddress);
        lnAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UIV3ActivityEditProfile.class);
                intent.putExtra("focusView", "lnAddress");
                startActivityForResult(intent, 1);
            }
        });

        return rootView;
    }

    @Override
    public void onNoData() {

    }

    /**
     * Result of the WalletLoadTask started in onActivityResult. The verify flag is updated only
     * when a user is present, but saveLoginInfo runs for any non-null data and keeps the stored
     * password; refreshFields then reloads every field from the session.
     */
    @Override
    public void onSuccess(WalletUserResponse response) {
        if (response != null && response.getData() != null) {
            WalletUser user = response.getData().getWalletUser();
            WalletInfor wallet = response.getData();

            if (user != null)
                session.setVerifyIdNumber(user.getVerifyIdNumber());

            session.saveLoginInfo(user, wallet, response.getTokenRefresh(), session.getPassword());
            PaymentLogger.log(TAG, Log.DEBUG, PaymentHelper.newBuilderFrom("------").append(response.getData().getWallet().getId()).toString());
            // Update UI
            refreshFields();
        }
    }

    @Override
    public void onErrorCode(String errorCode) {
        // Passes the wallet load error code to the shared session dialog.
        Utility.showOtherSessionDialog(getActivity(), errorCode);
    }

    /**
     * Reads straight from session, so onCreate must have run; null or empty values are kept as is,
     * and onCreateView substitutes the not-updated text when rendering.
     */
    public final void loadSessionData() {
        accountId = session.getWalletId();
        fullName = session.getUsername();
        userId = session.getUserId();
        email = session.getEmail();
        phone = session.getPhone();
        idNumber = session.getIdNumber();
        sex = session.getSex();
        address = session.getAddress();
        birthday = session.getDob();
        emailVerifyState = session.getEmailStatus();
    }

    /**
     * The text is set even when the row is hidden, so an empty token also clears any earlier
     * number.
     */
    public final void updateCardNumber(String number) {
        if (number != null && !number.equalsIgnoreCase("")) {
            prePaidCardLayout.setVisibility(View.VISIBLE);
        } else {
            prePaidCardLayout.setVisibility(View.GONE);
        }

        cardNumberText.setText(number);
    }

    public final void updateIdNumber() {
        //ID Number
        if (idNumber != null && !idNumber.equals("")) {
            idNumberText.setText(idNumber);
            idWarningText.setVisibility(View.GONE);
        } else {
            idNumberText.setText(getString(R.string.text_not_update));
            idWarningText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Three outcomes: status 0 with an email shows the email, the not-verified label and a
     * tappable resend row; status 0 without an email hides the verify row and shows the
     * not-updated text; any other status shows the email and the verified label with the row not
     * clickable. The email row's editor listener is replaced on each call.
     */
    public final void updateEmailView() {
        emailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UIV3ActivityEditProfile.class);
                intent.putExtra("focusView", "lnEmail");
                startActivityForResult(intent, 1);
            }
        });

        if (emailVerifyState == 0) {
            if (email != null && !email.equals("")) {
                emailText.setText(email);
                verifyEmailLayout.setVisibility(View.VISIBLE);
                resendEmailText.setVisibility(View.VISIBLE);
                verifyStatusText.setText(getString(R.string.text_not_verify));
                verifyEmailLayout.setClickable(true);
                verifyEmailLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NetworkUtils.isNetworkAvailable(getActivity())) {
                            Otp otpObject = new Otp();
                            otpObject.setId("");
                            otpObject.setAdditionalInfo("");
                            ((BaseActivity) getActivity()).showProgressDialog(true);
                            // The empty Otp asks the verifyEmail endpoint to send a code; the
                            // progress dialog shown above is hidden again in onSuccess or onError.
                            presenter.verifyOtp(otpObject, session.getUserId(), Endpoint.verifyEmail);
                        } else {
                            MessageDialog alertDialog = new MessageDialog(getActivity());
                            alertDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                            alertDialog.setMessage(getString(R.string.str_network));
                            alertDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, new NetworkErrorDialogListener()));
                            alertDialog.setButtonText(getString(R.string.dialog_ok_button));
                            alertDialog.show();
                        }
                    }
                });

                // Html.fromHtml with a flags argument exists only from API 24, so older devices
                // use the single-argument form; both render the resend text with its colored tail.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    resendEmailText.setText(Html.fromHtml(getResources().getString(R.string.text_send_verify_email) + " <font color=#057aff>"
                            + getResources().getString(R.string.resend_otp_again), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    resendEmailText.setText(Html.fromHtml(getResources().getString(R.string.text_send_verify_email) + " <font color=#057aff>"
                            + getResources().getString(R.string.resend_otp_again)));
                }
            } else {
                verifyEmailLayout.setVisibility(View.GONE);
                emailText.setText(getString(R.string.text_not_update));
            }
        } else {
            verifyEmailLayout.setVisibility(View.VISIBLE);
            verifyStatusText.setText(getString(R.string.text_verify));
            verifyStatusText.setVisibility(View.VISIBLE);
            resendEmailText.setVisibility(View.GONE);
            verifyEmailLayout.setClickable(false);
            emailText.setText(email);
        }
    }

    /**
     * Reloads from the session and sets raw values without the not-updated placeholder;
     * updateEmailView and updateIdNumber run last so their placeholders and verify state overwrite
     * the email and ID text set here.
     */
    public final void refreshFields() {
        loadSessionData();
        fullNameText.setText(this.fullName);
        phoneText.setText(this.phone);
        emailText.setText(this.email);
        idNumberText.setText(this.idNumber);
        birthdayText.setText(this.birthday);
        sexText.setText(this.sex);
        addressText.setText(this.address);
        updateEmailView();
        updateIdNumber();
    }

    /**
     * Response to the email OTP request. Only errorCode "00" with data and a non-empty otpId opens
     * the confirmation screen; because that uses request code 1, an OK result there also reloads
     * the wallet.
     */
    @Override
    public void onSuccess(int requestCode, ApiPath apiPath, ApiResponse body) {
        ((BaseActivity) getActivity()).showProgressDialog(false);

        if (body != null && body.errorCode.equals("00") && body.data != null) {

            String otpId = body.data.optString("otpId");
            if (otpId != null && !otpId.equals("")) {
                Intent intent = new Intent(getActivity(), ConfirmOtpEmailActivity.class);
                intent.putExtra("otpId", otpId);
                startActivityForResult(intent, 1);
            }
        }
    }

    @Override
    public void onError(int requestCode, BaseController.ErrorType errorType, ApiResponse response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // Shows the server's errorDescription when a response exists, otherwise a fixed busy
        // message.
        MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.setButtonText(getString(R.string.dialog_ok_button));
        messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
        messageDialog.setMessage(response != null ? response.errorDescription : "Hệ thống đang bận");
        messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new PhoneBanDialogListener()));
        messageDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 1 triggers a reload; cancelled edits and other codes
        // leave the screen as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1: {
                    // Results come back through this fragment's WalletLoadCallback methods:
                    // onSuccess(WalletUserResponse), onNoData and onErrorCode.
                    final WalletLoadTask task = new WalletLoadTask(phone, true, getActivity(), this);
                    task.execute(new String[0]);
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained here, before onCreateView calls loadSessionData.
        this.session = SessionManager.getInstance(getActivity());
    }

    @Override
    public void onDestroyView() {
        // Cancelling makes AsyncTask call onCancelled instead of onPostExecute, so a fetch still
        // running cannot update views that are gone; its loading dialog is closed as well.
        if (cardInfoTask != null) {
            cardInfoTask.cancel(true);
            cardInfoTask.progressDialog.dismiss();
            cardInfoTask = null;
        }
        super.onDestroyView();
    }

    /**
     * Fetches prepaid card info off the main thread for the account, user and phone captured at
     * creation. Its loading dialog is built in the constructor, shown in onPreExecute and
     * dismissed in onPostExecute or onCancelled.
     */
    public class CardInfoTask extends AsyncTask {

        public final long accountId;
        public final long userId;
        public final String phoneNumber;
        public LoadingDialog progressDialog;

        public CardInfoTask(long accountId, long userId, String phone) {
            this.progressDialog = new LoadingDialog(getActivity());
            this.accountId = accountId;
            this.userId = userId;
            this.phoneNumber = phone;
        }

        @Override
        public void onPreExecute() {
            this.progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] params) {
            PrePaidCardClient client = new PrePaidCardClient();
            try {
                // Any exception becomes a null result, which onPostExecute handles like a missing
                // response.
                return client.getPrepaidCardInfo(accountId, userId, phoneNumber);
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        public void onPostExecute(Object object) {
            PrePaidCardInfoResult result = (PrePaidCardInfoResult) object;
            progressDialog.dismiss();
            // "00" stores the new token in the session; "111", "112" and "900" mark the session
            // logged out and show the expired dialog; other codes leave cardToken unchanged.
            if (result != null && result.getErrorCode() != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    if (result.getData() != null) {
                        try {
                            cardToken = result.getData().getCardToken();
                            SessionManager.getInstance(getContext()).setPrepaidCardNumber(cardToken);
                        } catch (Exception e) {

                        }
                    }
                } else if (result.getErrorCode().equalsIgnoreCase("112")
                        || result.getErrorCode().equalsIgnoreCase("111")
                        || result.getErrorCode().equalsIgnoreCase("900")) {
                    SessionManager.getInstance(getActivity()).setLoggedIn(false);
                    Utility.showSessionExpiredDialog(getActivity(), result.getErrorCode());
                }
            }
            // Runs for every outcome, so the row shows the fetched token, or stays hidden if
            // cardToken is still empty.
            updateCardNumber(cardToken);
        }

        @Override
        public void onCancelled() {
            // When cancelled through onDestroyView, the dialog is also dismissed there, so dismiss
            // may run twice.
            progressDialog.dismiss();
        }
    }
}
