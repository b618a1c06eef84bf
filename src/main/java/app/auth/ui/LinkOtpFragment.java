/*
 * Collects a six-digit code and sends the link request through LinkSdkViewModel, whose result,
 * error and loading LiveData are observed from onCreate. Arguments set the phone, password, otp id
 * and the two action strings. ConfirmOtpContinueClickListener can later swap in nextAction and a
 * fresh otp id, which the next Continue click picks up. showResultFragment and showErrorDialog end
 * or report the flow, and NotificationTask stores the push token after registering it.
 */
package app.auth.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputOtpView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.WalletSdkConfig;
import app.prefs.WalletPrefs;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;
import wallet.api.NotificationApi;

/**
 * OTP step of the partner-SDK link. Continue sends the link request again with the otp id and the
 * typed code; ResultObserver saves the wallet and finishes according to action.
 */
public class LinkOtpFragment extends Fragment {
    public LinkSdkViewModel viewModel;
    public SessionManager walletManager;
    public WalletPrefs sessionStore;
    public UIV3InputOtpView otpInput;
    public UIV3TextView warningText;
    public UIV3Button continueButton;
    public String phoneNumber;
    /**
     * These string fields start empty, so a missing argument leaves "" rather than null;
     * phoneNumber has no such default.
     */
    public String password = "";
    public String otpId = "";
    public String action = "";
    public String nextAction = "";
    /** Holds only the latest registration; a new one replaces it without cancelling. */
    public NotificationTask notificationTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        walletManager = SessionManager.getInstance(getContext());
        sessionStore = new WalletPrefs(getActivity());
        if (getArguments() != null) {
            phoneNumber = getArguments().getString("phoneNumber");
            // getString with a default also returns the default when the key maps to null.
            password = getArguments().getString("password", "");
            otpId = getArguments().getString("otpId", "");
            action = getArguments().getString("action", "");
            nextAction = getArguments().getString("nextAction", "");
        }
        // The view model is scoped to this fragment, so it and its LiveData survive configuration
        // changes and view rebuilds.
        viewModel = new ViewModelProvider(this).get(LinkSdkViewModel.class);
        // The fragment, not its view, is the lifecycle owner, and the observers are added once per
        // fragment in onCreate, so they follow the fragment's lifecycle rather than the view's.
        viewModel.otpResult.observe(this, new ResultObserver(this));
        viewModel.errorLiveData.observe(this, new ServerErrorDialogObserver(this));
        viewModel.loadingState.observe(this, new ProgressObserver(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fill_otp, container, false);
        UIV3NavigationBar navigationBar = view.findViewById(R.id.navigation);
        navigationBar.setTittle("Nhập Mã OTP");
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        warningText = view.findViewById(R.id.text_otp_warning);
        warningText.setVisibility(View.GONE);
        continueButton = view.findViewById(R.id.button_continue);
        // Continue starts disabled; only the text watcher below turns it on.
        continueButton.setEnabledState(false, false);
        otpInput = view.findViewById(R.id.edit_otp);
        otpInput.setFilters(6);
        otpInput.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                warningText.setVisibility(View.GONE);
                // Exactly six characters enables the button. Five leaves it off, and deleting the
                // sixth turns it off again; every edit also hides the warning.
                boolean enabled = s.length() == 6;
                continueButton.setEnabledState(enabled, enabled);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone goes in twice, as the first and fourth arguments. otpId is read at
                // click time, so a value set by ConfirmOtpContinueClickListener is used.
                // requireContext throws IllegalStateException if the fragment is detached.
                viewModel.sendLinkRequest(requireContext(), phoneNumber, password, phoneNumber, WalletSdkConfig.instance.errorMessage, otpId, otpInput.getText());
            }
        });
        return view;
    }

    /** The link is done: the caller of the activity gets RESULT_OK. */
    public void showResultFragment() {
        // The result is set before finish so the calling activity receives it.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /** One-button dialog with the server's description of the last result. */
    public void showErrorDialog() {
        OneButtonDialog dialog = new OneButtonDialog(getContext());
        dialog.setTitle(getString(R.string.phone_ban_dialog_title));
        // The message is whatever errorDescription holds when the dialog opens.
        dialog.setMessage(viewModel.errorDescription);
        dialog.setPositiveText(getString(R.string.dialog_ok_button));
        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new PlaceholderClickListener()));
        dialog.show();
    }

    /** Registers the device's push token for the phone, then records it as registered. */
    public class NotificationTask extends AsyncTask<String, Void, NotificationResult> {
        public final String phoneNumber;
        public final String token;

        public NotificationTask(String phoneNumber, String token) {
            this.phoneNumber = phoneNumber;
            this.token = token;
        }

        @Override
        public NotificationResult doInBackground(String... params) {
            // This runs off the main thread. The params passed to execute are not read; the
            // constructor's phone and token are used instead.
            return new NotificationApi().registerDevice(phoneNumber, token);
        }

        @Override
        public void onPostExecute(NotificationResult result) {
            // Runs on the main thread after doInBackground and, as an inner class, writes through
            // the fragment's sessionStore. result is not read, so the pair is saved and the update
            // flag set after every run.
            sessionStore.saveFirebase(phoneNumber, token);
            sessionStore.setUpdateFirebase();
        }
    }
}
