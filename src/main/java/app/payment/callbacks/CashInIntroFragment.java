/*
 * Builds the cash-in introduction screen: it copies the user's identity from SessionManager, then
 * shows a cached prepaid card number or fetches one, and showCardNumber switches between a
 * create-card panel and a card-info panel. Three AsyncTask inner classes call PrePaidCardClient on
 * a background thread, then update the shared cardToken field, the session and the UI in
 * onPostExecute on the main thread. The note link runs CardInfoTask, which opens
 * IdentificationFragment at a page chosen from the wallet level. The continue button goes back,
 * launches CashInActivity, or swaps in OtherBankListFragment, depending on the fragment arguments.
 */
package app.payment.callbacks;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.cashin.CashInIntroduceFromNotificationActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.controller.BaseController;
import app.controller.BaseController.ErrorType;
import app.common.ui.Utility;
import app.identification.IdentificationFragment;
import app.payment.checkout.ApiResponse;
import app.payment.flow.OtherBankListFragment;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.wallet.api.ApiPath;
import wallet.api.PrePaidCardClient;


import org.json.JSONObject;

public class CashInIntroFragment extends Fragment implements BaseController.ResponseListener, View.OnClickListener {
    /**
     * Tag passed to PaymentHelper.logJsonObject when onSuccess logs the response body.
     */
    public static final String logTag = CashInIntroFragment.class.getName();
    /**
     * Cached view hierarchy: onCreateView inflates and wires listeners only while this is null, so
     * a fragment returning from the back stack reuses the same views and the layout fields below.
     */
    public View rootView;
    public LinearLayout createCardLayout;
    public LinearLayout cardInfoLayout;
    public TextView cardNumberView;
    public TextView noteView;
    /**
     * Set when the note link is tapped, and reset to null in the task's onPostExecute and
     * onCancelled.
     */
    public CardInfoTask cardInfoTask;
    public TextView agreementView;
    /**
     * Identity values are refreshed from SessionManager on every onCreateView; userId stays a
     * string and is parsed to long only when a task needs it.
     */
    public long walletId = 0;
    public String userId = "";
    public String fullName = "";
    public String phoneNumber = "";
    public String idNumber = "";
    /**
     * Card number shown in cardNumberView and copied by the copy icon. An empty or null value
     * makes showCardNumber display the create-card panel. It is written from the session cache,
     * CreateCardTask and CardTokenLoadTask.
     */
    public String cardToken = "";
    /**
     * Holds the running create request; cleared in onPostExecute and onCancelled.
     */
    public CreateCardTask createCardTask = null;
    /**
     * Read from the "isCashinNow" argument; when true, the continue button simply goes back.
     */
    public boolean cashinNow = false;
    /**
     * Read from the "FROM_NOTIFICAION" argument. When true, the continue button expects the host
     * to be CashInIntroduceFromNotificationActivity.
     */
    public boolean fromNotification = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // These session reads run on every call, even when rootView is reused, so the identity
        // fields track the current session.
        this.fullName = SessionManager.getInstance(getActivity()).getUsername();
        this.userId = SessionManager.getInstance(getActivity()).getUserId();
        this.walletId = SessionManager.getInstance(getActivity()).getWalletId();
        SessionManager.getInstance(getActivity()).getEmail();
        this.phoneNumber = SessionManager.getInstance(getActivity()).getPhone();
        this.idNumber = SessionManager.getInstance(getActivity()).getIdNumber();
        SessionManager.getInstance(getActivity()).getAvailableBalance2();
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.cashin_fragment_introduce,
                    container, false);
            ImageView backView = rootView.findViewById(R.id.ivBack);
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });

            // Without arguments both flags stay false, so the continue button takes the
            // OtherBankListFragment path.
            if (getArguments() != null) {
                this.cashinNow = getArguments().getBoolean("isCashinNow");
                this.fromNotification = getArguments().getBoolean("FROM_NOTIFICAION", false);
            }

            this.createCardLayout = rootView.findViewById(R.id.lnCreatePrePaidCard);
            this.cardInfoLayout = rootView.findViewById(R.id.lnPrePaidCardInfo);
            this.cardNumberView = rootView.findViewById(R.id.tvCardNumber);

            this.noteView = rootView.findViewById(R.id.tvNote);
            // The flagged Html.fromHtml overload exists only from API 24, so older devices use the
            // single-argument form; both render the same link. LinkMovementMethod lets the anchor
            // react to touches, while the identity request itself starts from the click listener
            // below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.noteView.setMovementMethod(LinkMovementMethod.getInstance());
                this.noteView.setText(Html.fromHtml(String.format(getResources().getString(R.string.text_cashin_note1), "<font color=#057aff><a href='#'>Xem định danh của bạn</a></font>"), Html.FROM_HTML_MODE_LEGACY));
            } else {
                this.noteView.setMovementMethod(LinkMovementMethod.getInstance());
                this.noteView.setText(Html.fromHtml(String.format(getResources().getString(R.string.text_cashin_note1), "<font color=#057aff><a href='#'>Xem định danh của bạn</a></font>")));
            }
            this.noteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads wallet id, user id and phone straight from the session rather than the
                    // fields, and builds a new CardInfoTask on every tap.
                    cardInfoTask = new CardInfoTask(SessionManager.getInstance(getActivity()).getWalletId(),
                            SessionManager.getInstance(getActivity()).getUserId(), SessionManager.getInstance(getActivity()).getPhone());
                    cardInfoTask.execute();
                }
            });
            Button continueButton = rootView.findViewById(R.id.continue_button);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // cashinNow is checked first, so when both flags are true the button only goes
                    // back.
                    if (cashinNow) {
                        getActivity().onBackPressed();
                    } else {
                        if (fromNotification) {

                            try {
                                // If the host is a different activity, the cast throws inside the
                                // try and no navigation happens. On success, CashInActivity starts
                                // and this host finishes.
                                CashInIntroduceFromNotificationActivity activity = (CashInIntroduceFromNotificationActivity) getActivity();
                                if (activity != null) {
                                    activity.startActivity(new Intent(activity, CashInActivity.class));
                                    activity.finish();
                                }
                            } catch (Exception ex) {

                            }

                        } else {
                            OtherBankListFragment fragment = new OtherBankListFragment();
                            FragmentManager manager = getActivity().getSupportFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            // The replace is not added to the back stack, so pressing back does
                            // not return to this screen; the identity flow does add its
                            // transaction.
                            transaction.replace(R.id.fragment, fragment, null);
                            transaction.commit();
                        }
                    }
                }
            });

            Button createCardButton = rootView.findViewById(R.id.create_card);
            createCardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Long.parseLong throws on an empty or non-numeric userId; the exception
                        // is caught, so no create request starts.
                        createCardTask = new CreateCardTask(Long.parseLong(userId), phoneNumber, fullName, idNumber);
                        createCardTask.execute();
                    } catch (Exception ex) {
                    }
                }
            });

            this.agreementView = rootView.findViewById(R.id.agreementTextview);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.agreementView.setMovementMethod(LinkMovementMethod.getInstance());
                this.agreementView.setText(PaymentHelper.formatHtmlWithFlags(getResources().getString(R.string.agreement_prepaid), new Object[]{"<font color=#057aff><a href='walletapp://wallet.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>", "<font color=#057aff><a href='walletapp://wallet.example/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno)}, new StringBuilder(), "</a></font> của WalletCo", Html.FROM_HTML_MODE_LEGACY));
            } else {
                this.agreementView.setMovementMethod(LinkMovementMethod.getInstance());
                this.agreementView.setText(PaymentHelper.formatHtml(getResources().getString(R.string.agreement_prepaid), new Object[]{"<font color=#057aff><a href='walletapp://wallet.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>", "<font color=#057aff><a href='walletapp://wallet.example/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno)}, new StringBuilder(), "</a></font> của WalletCo"));
            }

            ImageView copy = (ImageView) rootView.findViewById(R.id.ivCopy);
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies whatever cardToken holds at tap time, which is an empty string
                        // before any card is known.
                        ClipData clip = ClipData.newPlainText("Copy", cardToken);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(getActivity(), "Đã sao chép: " + cardToken, Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                    }
                }
            });
        }

        // Runs on every onCreateView. Any non-null cached card number is shown without a network
        // call, even an empty one: a cached "" goes to showCardNumber("") and the create panel
        // appears. Only a null cache starts CardTokenLoadTask.
        try {
            if (SessionManager.getInstance(getActivity()).getPrepaidCardNumber() != null) {
                cardToken = SessionManager.getInstance(getActivity()).getPrepaidCardNumber();
                showCardNumber(cardToken);
            } else {
                // If userId cannot be parsed, the load task never starts and the panels keep the
                // visibility set by the layout.
                new CardTokenLoadTask(this.walletId, Long.parseLong(userId), phoneNumber).execute();
            }
        } catch (Exception ex) {
        }

        return rootView;
    }

    @Override
    public void onSuccess(int loop, ApiPath api, ApiResponse response) {
        StringBuilder builder = new StringBuilder(" - response = ");
        // The body is logged at debug level before the error code is checked.
        PaymentHelper.logJsonObject(response.data, builder, logTag, Log.DEBUG);
        if (response.errorCode.equals("00")) {
            Gson gson = new Gson();
            JSONObject data = response.data;
            if (data != null) {
                WalletInfor info = gson.fromJson(data.toString(), WalletInfor.class);
                WalletUser user = info.getWalletUser();
                if (user != null) {
                    SessionManager.getInstance(getActivity()).saveLoginInfo(user, info, response.tokenRefresh, SessionManager.getInstance(getActivity()).getPassword());
                }
            }

            Intent homeIntent = new Intent(getActivity(), ActivityHome.class);
            // NEW_TASK together with CLEAR_TASK empties the current task, so ActivityHome becomes
            // its only activity.
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(homeIntent);
        }
    }

    @Override
    public void onError(int loop, ErrorType error, ApiResponse response) {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * A null or empty token shows the create panel and hides the info panel; any other value does
     * the reverse. The text is set in both cases, so the number view is cleared when there is no
     * card.
     */
    public final void showCardNumber(String cardTokenNumber) {
        if (cardTokenNumber == null || cardTokenNumber.equalsIgnoreCase("")) {
            this.createCardLayout.setVisibility(View.VISIBLE);
            this.cardInfoLayout.setVisibility(View.GONE);
        } else {
            this.createCardLayout.setVisibility(View.GONE);
            this.cardInfoLayout.setVisibility(View.VISIBLE);
        }

        this.cardNumberView.setText(cardTokenNumber);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Creates a prepaid card for a WalletUser built from the constructor values plus the outer
     * walletId. The LoadingDialog is built from getActivity() at construction, so the task must be
     * created while the fragment is attached.
     */
    public class CreateCardTask extends AsyncTask<String, Void, PrePaidCardInfoResult> {
        public LoadingDialog progressDialog = new LoadingDialog(getActivity());
        public final long userId;
        public final String phoneNumber;
        public final String fullName;
        public final String idNumber;

        public CreateCardTask(long userID, String mobile, String fullName, String idNumber) {
            this.userId = userID;
            this.phoneNumber = mobile;
            this.fullName = fullName;
            this.idNumber = idNumber;
        }

        @Override
        public void onPreExecute() {
            this.progressDialog.showLoading();
        }

        @Override
        public PrePaidCardInfoResult doInBackground(String... params) {
            PrePaidCardInfoResult infoResult = null;
            PrePaidCardClient client = new PrePaidCardClient();
            WalletUser user = new WalletUser();
            // The (int) casts keep only the low 32 bits of ids outside the int range.
            user.setWalletId((int) walletId);
            user.setId((int) this.userId);
            user.setPhoneNumber(this.phoneNumber);
            user.setName(this.fullName);
            user.setIdNumber(this.idNumber);

            try {
                // Any exception from the client returns null, which onPostExecute treats as the
                // generic failure case.
                infoResult = client.createPrepaidCard(user);
            } catch (Exception ex) {
                return infoResult;
            }
            return infoResult;
        }

        @Override
        public void onPostExecute(PrePaidCardInfoResult result) {
            String message;
            message = "Hệ thống đang bận, vui lòng thử lại!";
            // Cleared before the isAdded check, so the field is reset even when the fragment has
            // left its activity and the UI work below is skipped.
            createCardTask = null;
            if (!isAdded()) {
                return;
            }
            this.progressDialog.hideLoading();
            // Routing: a null result or null code opens the fixed-message dialog. "00" with data
            // stores and shows the token, while "00" without data changes nothing. "111", "112" or
            // "900" mark the session logged out and show the session-expired dialog. Any other
            // code opens a dialog built from that code.
            if ((result != null) && (result.getErrorCode() != null)) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    if (result.getData() != null) {
                        try {
                            cardToken = result.getData().getCardToken();
                            // Storing the token in the session lets the next onCreateView show it
                            // from the cache without a network call.
                            SessionManager.getInstance(getContext()).setPrepaidCardNumber(cardToken);
                        } catch (Exception ex) {
                        }

                        showCardNumber(cardToken);
                    }
                } else {
                    if (result.getErrorCode().equalsIgnoreCase("112")
                            || (result.getErrorCode().equalsIgnoreCase("111"))
                            || (result.getErrorCode().equalsIgnoreCase("900"))) {
                        SessionManager.getInstance(getActivity()).setLoggedIn(false);
                        Utility.showSessionExpiredDialog(getActivity(), result.getErrorCode());

                    } else {
                        MessageDialog dialog = new MessageDialog(getActivity());
                        if (dialog.negativeButton != null) {
                            dialog.negativeButton.setText("Bỏ qua");
                            dialog.negativeButton.setVisibility(View.VISIBLE);
                        }
                        dialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                        // Looks the code up in ApiConstants.mainMessages; a code with no entry,
                        // such as "05", falls back to the fixed message set above.
                        dialog.setMessageText(ApiConstants.mainMessages.get(result.getErrorCode()) != null ? ApiConstants.mainMessages.get(result.getErrorCode()) : message);
                        ActionCallback callback = new SkipDialogListener();
                        dialog.negativeButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, callback));
                        dialog.showDialog();
                    }
                }
            } else {
                MessageDialog dialog = new MessageDialog(getActivity());
                if (dialog.negativeButton != null) {
                    dialog.negativeButton.setText("Bỏ qua");
                    dialog.negativeButton.setVisibility(View.VISIBLE);
                }
                dialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessageText(message);
                ActionCallback callback = new CloseDialogListener();
                dialog.negativeButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, callback));
                dialog.showDialog();
            }
        }

        @Override
        public void onCancelled() {
            // Cancelling also clears the task reference and hides the loader, matching the normal
            // finish path.
            createCardTask = null;
            this.progressDialog.hideLoading();
        }
    }

    /**
     * Looks up an existing prepaid card by wallet id, user id and phone, and then always refreshes
     * the panels from cardToken.
     */
    public class CardTokenLoadTask extends AsyncTask<String, Void, PrePaidCardInfoResult> {
        public LoadingDialog progressDialog = new LoadingDialog(getActivity());
        public final long walletId;
        public final long userId;
        public final String phoneNumber;

        public CardTokenLoadTask(long wallId, long userID, String mobile) {
            this.walletId = wallId;
            this.userId = userID;
            this.phoneNumber = mobile;
        }

        @Override
        public void onPreExecute() {
            this.progressDialog.showLoading();
        }

        @Override
        public PrePaidCardInfoResult doInBackground(String... params) {
            PrePaidCardInfoResult infoResult = null;
            PrePaidCardClient client = new PrePaidCardClient();

            try {
                // Exceptions yield a null result, so the panels are redrawn from the current
                // cardToken.
                infoResult = client.getPrepaidCardInfo(this.walletId, this.userId, this.phoneNumber);
            } catch (Exception ex) {
                return infoResult;
            }
            return infoResult;
        }

        @Override
        public void onPostExecute(PrePaidCardInfoResult result) {
            if (!isAdded()) {
                return;
            }
            this.progressDialog.hideLoading();
            // Only "00" with data changes cardToken. Session codes "111", "112" and "900" mark the
            // user logged out, and every other outcome keeps the previous token.
            if ((result != null) && (result.getErrorCode() != null)) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    if (result.getData() != null) {
                        try {
                            cardToken = result.getData().getCardToken();
                            SessionManager.getInstance(getContext()).setPrepaidCardNumber(cardToken);
                        } catch (Exception ex) {
                        }
                    }
                } else {
                    if (result.getErrorCode().equalsIgnoreCase("112")
                            || (result.getErrorCode().equalsIgnoreCase("111"))
                            || (result.getErrorCode().equalsIgnoreCase("900"))) {
                        SessionManager.getInstance(getActivity()).setLoggedIn(false);
                        Utility.showSessionExpiredDialog(getActivity(), result.getErrorCode());
                    }
                }
            }

            // Runs for every outcome. If the lookup fails while cardToken is still "", the create
            // panel shows; if a successful response carries a null token, showCardNumber(null)
            // also shows the create panel.
            showCardNumber(cardToken);
        }

        @Override
        public void onCancelled() {
            this.progressDialog.hideLoading();
        }
    }

    /**
     * Fetches the user's verification info and opens IdentificationFragment for any response that
     * carries an error code. Only a null result or null code shows the fixed-message dialog.
     */
    public class CardInfoTask extends AsyncTask<String, Void, PrePaidCardInfoResult> {
        public LoadingDialog progressDialog = new LoadingDialog(getActivity());
        public final long walletId;
        public final String userId;
        public final String phoneNumber;

        public CardInfoTask(long wallId, String userID, String mobile) {
            this.walletId = wallId;
            this.userId = userID;
            this.phoneNumber = mobile;
        }

        @Override
        public void onPreExecute() {
            this.progressDialog.showLoading();
        }

        @Override
        public PrePaidCardInfoResult doInBackground(String... params) {
            PrePaidCardInfoResult infoResult = null;
            PrePaidCardClient client = new PrePaidCardClient();
            UploadFileRequest request = new UploadFileRequest();
            // PaymentHelper writes the wallet id into the request, then the wallet user id, before
            // the phone number is added.
            PaymentHelper.setRequestWalletUserId(PaymentHelper.setRequestWalletId(request, this.walletId), this.userId, "", request);
            request.setPhoneNumber(this.phoneNumber);

            try {
                infoResult = client.getVerifyUserInfo(request);
            } catch (Exception ex) {
                return infoResult;
            }
            return infoResult;
        }

        @Override
        public void onPostExecute(PrePaidCardInfoResult result) {
            // Cleared before the isAdded check, so a later tap can start a fresh task even if this
            // one finishes after detachment.
            cardInfoTask = null;
            if (!isAdded()) {
                return;
            }
            this.progressDialog.hideLoading();

            // wallet level "1"/"2" opens page 0, "3"/"4" page 1, anything else page 2
            int userLevel = 0;

            if ((result != null) && (result.getErrorCode() != null)) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    Fragment infoFragment = new IdentificationFragment();
                    Bundle bundle = new Bundle();
                    // The wallet level is compared ignoring case, and a null level falls through
                    // to page 2. For example, level "4" gives page 1.
                    if ((SessionManager.getInstance(getActivity()) != null)
                            && ((SessionManager.getInstance(getActivity()).getWalletLevel2() != null)
                            && (SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("1") || SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("2")))) {
                        userLevel = 0;
                    } else if ((SessionManager.getInstance(getActivity()) != null)
                            && ((SessionManager.getInstance(getActivity()).getWalletLevel2() != null)
                            && (SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("3") || SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("4")))) {
                        userLevel = 1;
                    } else {
                        userLevel = 2;
                    }

                    // Only this success branch passes "dataPrePaid". Both page keys always receive
                    // the same level value.
                    if (result.getData() != null) {
                        try {
                            bundle.putSerializable("dataPrePaid", result.getData());
                            bundle.putInt("SELECTED_PAGE_NUMBER", userLevel);
                            bundle.putInt("FRAGMENT_POSITION", userLevel);
                        } catch (Exception ex) {

                        }
                    }

                    infoFragment.setArguments(bundle);

                    FragmentManager manager = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    // Added to the back stack, so back returns to this screen.
                    // commitAllowingStateLoss lets a late callback commit even after the activity
                    // has saved its state.
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.fragment, infoFragment, null);
                    transaction.commitAllowingStateLoss();

                } else {
                    // A non-"00" code opens the same fragment with only the page keys, and no
                    // session-expiry handling is done here.
                    Fragment infoFragment = new IdentificationFragment();
                    Bundle bundle = new Bundle();
                    if ((SessionManager.getInstance(getActivity()) != null)
                            && ((SessionManager.getInstance(getActivity()).getWalletLevel2() != null)
                            && (SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("1") || SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("2")))) {
                        userLevel = 0;
                    } else if ((SessionManager.getInstance(getActivity()) != null)
                            && ((SessionManager.getInstance(getActivity()).getWalletLevel2() != null)
                            && (SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("3") || SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("4")))) {
                        userLevel = 1;
                    } else {
                        userLevel = 2;
                    }

                    bundle.putInt("SELECTED_PAGE_NUMBER", userLevel);
                    bundle.putInt("FRAGMENT_POSITION", userLevel);
                    infoFragment.setArguments(bundle);

                    FragmentManager manager = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.fragment, infoFragment, null);
                    transaction.commitAllowingStateLoss();
                }
            } else {
                // Reached only when the result or its error code is null; the negative button
                // closes through DismissDialogListener.
                final MessageDialog dialog = new MessageDialog(getActivity());
                if (dialog.negativeButton != null) {
                    dialog.negativeButton.setText("Bỏ qua");
                    dialog.negativeButton.setVisibility(View.VISIBLE);
                }
                dialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessageText("Hệ thống đang bận, vui lòng thử lại!");
                ActionCallback callback = new DismissDialogListener();
                dialog.negativeButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, callback));
                dialog.showDialog();
            }
        }

        @Override
        public void onCancelled() {
            // Cancelling clears the task reference and hides its loader.
            cardInfoTask = null;
            this.progressDialog.hideLoading();
        }
    }
}
