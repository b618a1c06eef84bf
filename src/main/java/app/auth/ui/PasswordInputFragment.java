/*
 * Password screen of the partner-SDK link flow. onCreate wires three observers to a
 * LinkSdkViewModel scoped to this fragment: results go to ErrorCodeObserver, server failures to
 * PasswordServerErrorObserver, and loading to the activity's progress dialog. onCreateView reads
 * the arguments, sets up the navigation bar, hides the warning and keeps continue disabled until
 * the password is long enough. Continue hands the phone and password to the view model, which
 * answers through those observers.
 */
package app.auth.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.WalletSdkConfig;

/**
 * Password step of the partner-SDK link. Continue sends the link request for the phone of the
 * "phoneNumber" argument; ErrorCodeObserver routes the result (OTP step, warning or dialogs).
 */
public class PasswordInputFragment extends Fragment {
    public LinkSdkViewModel viewModel;
    /**
     * Public so OtpValidateClickListener can read the typed password when it opens the OTP step.
     */
    public UIV3PasswordInputView passwordInput;
    public UIV3TextView warningText;
    public UIV3Button continueButton;
    /**
     * Both stay empty when no arguments are given. OtpValidateClickListener reads them as the
     * phone to link and the action to resume.
     */
    public String phoneNumber = "";
    public String action = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observed with the fragment's own lifecycle, so coming back from the OTP step does not
        // deliver the last result again.
        viewModel = new ViewModelProvider(this).get(LinkSdkViewModel.class);
        viewModel.otpResult.observe(this, new ErrorCodeObserver(this));
        viewModel.errorLiveData.observe(this, new PasswordServerErrorObserver(this));
        viewModel.loadingState.observe(this, new PasswordProgressObserver(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_input_password, container, false);
        // The arguments are read here rather than in onCreate, so the fields are filled again each
        // time the view is recreated.
        if (getArguments() != null) {
            phoneNumber = getArguments().getString("phoneNumber", "");
            action = getArguments().getString("action", "");
        }
        UIV3NavigationBar navigationBar = view.findViewById(R.id.navigation);
        navigationBar.setTittle("Nhập Mật Khẩu");
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back on the bar behaves the same as the system back key.
                getActivity().onBackPressed();
            }
        });
        warningText = view.findViewById(R.id.text_wrong_pass_warning);
        warningText.setVisibility(View.GONE);
        continueButton = view.findViewById(R.id.button_continue);
        // Starts disabled because the field starts empty; the text watcher below switches it on.
        continueButton.setEnabledState(false, false);
        passwordInput = view.findViewById(R.id.input_password);
        passwordInput.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // As on the wallet's password screen: any edit hides the warning, and 8 or more
                // characters enable continue.
                warningText.setVisibility(View.GONE);
                // For example, 7 characters leave continue disabled, 8 enable it, and deleting
                // back to 7 disables it again.
                boolean enabled = s.length() >= 8;
                continueButton.setEnabledState(enabled, enabled);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same phoneNumber fills both the phone and link-phone parameters. Empty otp
                // id and value mark a first attempt, before any OTP was sent.
                viewModel.sendLinkRequest(requireContext(), phoneNumber, passwordInput.getText(), phoneNumber, WalletSdkConfig.instance.errorMessage, "", "");
            }
        });
        return view;
    }
}
