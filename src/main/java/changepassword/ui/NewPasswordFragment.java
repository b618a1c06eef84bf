/*
 * Collects a new password, checks it locally, and sends it through WalletUserController, which
 * reports back to this fragment through the ResponseListener callbacks. onCreateView wires the
 * views: a whitespace-stripping filter and a length watcher shape the input, and the continue
 * button runs its checks in a fixed order before sending the stored user name, token and current
 * password with the typed one. onSuccess shows a short notice, then saves the new password in
 * SessionManager and restarts into ActivityHome on a fresh task. onError shows a mapped message
 * whose button finishes the host activity. Both callbacks cast the host to BaseActivity to toggle
 * the progress dialog, so the fragment must live in one.
 */
package changepassword.ui;

import app.dialog.NotificationDialog;
import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.common.ui.NetworkUtils;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.controller.BaseController;
import app.controller.WalletUserController;
import app.payment.checkout.ApiResponse;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;
import app.session.SessionManager;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;


public class NewPasswordFragment extends Fragment implements BaseController.ResponseListener {
    public static final int DEFAULT_VALUE = 0;
    public EditText passwordEditText;
    public LinearLayout passwordLayout;
    /**
     * Flipped by the eye button and set to true in onCreateView; true selects the masked input
     * type.
     */
    public boolean passwordVisible;
    public ImageView hidePasswordButton;
    public WalletUserController presenter;
    public Button continueButton;
    // Strips whitespace from typed or pasted input
    public final InputFilter noSpaceFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder stringBuilder = new StringBuilder(end - start);
            // Stays true only if every char in start..end is allowed; for example, pasting "ab c"
            // sets it false and the filter yields "abc".
            boolean canChangeText = true;
            for (int i = start; i < end; i++) {
                char currentChar = source.charAt(i);
                if (!isCharAllowed(currentChar)) {
                    canChangeText = false;
                } else {
                    stringBuilder.append(currentChar);
                }
            }
            if (canChangeText) {
                // Null tells the framework to keep the source text unchanged, which avoids
                // building a copy in the common case.
                return null;
            } else {
                // Spanned input gets its spans copied onto the filtered copy so styled pasted text
                // keeps its formatting.
                if (source instanceof Spanned) {
                    SpannableString spannableString = new SpannableString(stringBuilder);
                    TextUtils.copySpansFrom((Spanned) source, start, stringBuilder.length(), null, spannableString, 0);
                    return spannableString;
                } else {
                    return stringBuilder;
                }
            }
        }

        private boolean isCharAllowed(char c) {
            return !Character.isWhitespace(c);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.change_password_fragment_main, container, false);
        ImageView ivback = view.findViewById(R.id.ivBack);
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        passwordVisible = true;
        continueButton=view.findViewById(R.id.continue_button);
        passwordEditText = view.findViewById(R.id.passwordEditText);
        // The watcher enables or disables the continue button on each edit, based on the current
        // length.
        passwordEditText.addTextChangedListener(passwordTextWatcher);
        passwordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                passwordEditText.setTag(Boolean.TRUE);
            }
        });
        presenter = new WalletUserController(getActivity());
        // The controller reports results to onSuccess and onError through this listener, so it
        // must be set before any request is sent.
        presenter.listener = this;

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked first, against the password held in SessionManager, so reusing the
                // current password never reaches the validity or network checks.
                if (SessionManager.getInstance(getActivity()).getPassword().equals(passwordEditText.getText().toString())) {
                    MessageDialog dialog = new MessageDialog(getContext());
                    dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    dialog.setMessage(getString(R.string.text_duplicate_password));
                    dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new PasswordDuplicateCallback()));
                    dialog.setButtonText(getString(R.string.dialog_ok_button));
                    dialog.show();
                } else if (
                        !Utility.isValidPassword(passwordEditText.getText().toString())
                                ||
                                passwordEditText.getText().toString().contains(" ")) {
                    // Reached when Utility.isValidPassword rejects the text or it still contains a
                    // space.
                    MessageDialog dialog = new MessageDialog(getContext());
                    dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    dialog.setMessage("Mật khẩu phải bao gồm cả chữ và số, và không được chứa khoảng trắng. Vui lòng nhập lại.");
                    dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new PasswordInvalidCallback()));
                    dialog.setButtonText(getString(R.string.dialog_ok_button));
                    dialog.show();
                } else if (
                        getActivity() != null && NetworkUtils.isNetworkAvailable(getActivity())
                ) {
                    ((BaseActivity) getActivity()).showProgressDialog(true);
                    // The stored password goes in as the old one and the typed text as the new
                    // one; the progress dialog stays up until onSuccess or onError hides it.
                    presenter.changePassword(SessionManager.getInstance(getActivity()).getUserName(), SessionManager.getInstance(getActivity()).getToken(), SessionManager.getInstance(getActivity()).getPassword(), passwordEditText.getText().toString(), Endpoint.changePassword);
                } else {
                    // Also reached when getActivity() returns null, not only when the network is
                    // down.
                    MessageDialog dialog = new MessageDialog(getContext());
                    dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    dialog.setMessage(getString(R.string.str_network));
                    dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new PasswordNetworkCallback()));
                    dialog.setButtonText(getString(R.string.dialog_ok_button));
                    dialog.show();
                }
            }
        });
        passwordLayout = view.findViewById(R.id.passwordLayout);
        passwordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Swaps the frame drawable so the field's border shows whether it has focus.
                    passwordLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                } else {
                    passwordLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                }

            }
        });
        hidePasswordButton = view.findViewById(R.id.hidePassword);
        hidePasswordButton.setClickable(true);
        hidePasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    hidePasswordButton.setImageResource(R.drawable.hide);
                    passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    hidePasswordButton.setImageResource(R.drawable.eye);
                    passwordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                passwordEditText.setSelection(passwordEditText.length());

            }
        });
        CustomTextView title = view.findViewById(R.id.titleChangePass);
        title.setText("Nhập mật khẩu mới");
        // The filter runs before the text changes, so the watcher only ever counts the
        // non-whitespace chars that were kept.
        passwordEditText.setFilters(new InputFilter[]{noSpaceFilter});
        return view;
    }

    public TextWatcher passwordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Eight is the minimum length: with 7 chars the button is greyed out and made
            // unclickable, and typing the 8th restores it.
            if (s.length() < 8) {
                continueButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                continueButton.setClickable(false);
            } else {
                continueButton.setClickable(true);
                continueButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onSuccess(int requestId, ApiPath apiPath, ApiResponse response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        if (response != null) {
            // Only "00" counts as success; any other code, or a null response, ends with the
            // progress dialog hidden and nothing else shown.
            if (response.errorCode != null && response.errorCode.equals("00")) {
                final NotificationDialog notificationDialog = new NotificationDialog(getActivity());
                notificationDialog.setMessage("\u0110\u00f4\u0309i m\u00e2\u0323t kh\u00e2\u0309u th\u00e0nh c\u00f4ng!");
                // The application context is captured now so the session writes in onFinish still
                // work if the fragment has detached by then.
                final android.content.Context appContext = getActivity().getApplicationContext();
                // The timer runs 1000 ms in total with 500 ms ticks: onTick fires at the start,
                // showing the notice, and onFinish runs after about a second.
                CountDownTimer countDownTimer = new CountDownTimer(1000, 500) {
                    @Override
                    public void onTick(long l) {
                        notificationDialog.show();
                    }

                    @Override
                    public void onFinish() {
                        notificationDialog.hide();
                        SessionManager.getInstance(appContext).setRequirePasswordChange(false);
                        // The new password is saved so later duplicate checks on the continue
                        // button compare against it.
                        SessionManager.getInstance(appContext).preferences.putString("password", passwordEditText.getText().toString());
                        // The session is updated before this check, so the new password is kept
                        // even when there is no activity left to navigate from.
                        if (getActivity() == null) {
                            return;
                        }
                        Intent i = new Intent(getActivity(), ActivityHome.class);
                        // CLEAR_TASK combined with NEW_TASK drops the current back stack, so
                        // ActivityHome becomes the only screen.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    }
                };
                countDownTimer.start();
            }
        }
    }

    @Override
    public void onError(int requestId, BaseController.ErrorType errorType, ApiResponse response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // A null response leaves only the progress dialog hidden, with no message shown.
        if (response != null) {
            MessageDialog dialog = new MessageDialog(getActivity());
            Button cancelButton = dialog.button;
            if (cancelButton != null) {
                cancelButton.setText("Bỏ qua");
                dialog.button.setVisibility(View.VISIBLE);
            }
            dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
            // The response's errorDescription is used as a key into ApiConstants.mainMessages; an
            // unmapped key shows a fixed fallback message.
            dialog.setMessage(ApiConstants.mainMessages.get(response.errorDescription) == null ?
                    "Hệ thống đang bận, vui lòng thử lại!" :
                    ApiConstants.mainMessages.get(response.errorDescription));
            dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                @Override
                public void execute() {
                    // Dismissing the error closes the whole host activity, not just this fragment.
                    getActivity().finish();
                }
            }));
            dialog.show();
        }
    }
}
