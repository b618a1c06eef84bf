/*
 * Collects a new user's full name and ID number during sign-up, prefills them from a lookup by
 * phone number, and checks the ID with a prepaid-card query before moving on. onCreateView reads
 * phoneNumber, userTempId and referenceCode from the arguments, wires up both inputs, and starts
 * FetchUserInfoTask, whose result fills the fields. Filters and text watchers on the two fields
 * enable the continue button only while the name is non-empty and the ID has at least 8
 * characters. A continue tap starts CardInfoTask. On an accepted result it replaces this fragment
 * with PasswordFragment, passing the collected values and any referral code.
 */
package app.signup;

import app.dialog.NotificationDialog;
import app.ui.dialog.DialogUtils;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.common.ui.NetworkUtils;
import app.common.ui.Utility;
import app.signup.dialog.ReferralCodeDialogFragment;
import app.ui.touchid.callback.ResultCallback;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import wallet.api.WalletApi;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.BigDataUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SignupInfoFragment extends Fragment {
    /**
     * Passed as the final argument to PaymentHelper.formatHtml when the agreement text is built on
     * API 24 and later.
     */
    public static final int UNSET_CODE = 0;
    public Button continueButton;
    public TextView idNumberError;
    public LinearLayout fullNameLayout, idNumberLayout;
    public TextView fullNameError;
    public TextView referralText;
    public EditText fullNameInput, idNumberInput;
    public TextView agreementText;
    public ImageView backButton;
    /**
     * Read from the fragment arguments. referenceCode can later be replaced by a code from the
     * referral dialog, and all three are forwarded to PasswordFragment.
     */
    public String phoneNumber, userTempId, referenceCode;
    /**
     * Each filter sits first in its field's filter array, so it sees the raw chunk before the
     * length cap and upper-casing apply.
     */
    public InputFilter nameFilter = new NameInputFilter();
    public InputFilter idNumberFilter = new AlphanumericInputFilter();

    public SignupInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset on every view creation, so a code from an earlier view does not carry over. When
        // arguments exist, Bundle.getString overwrites it and returns null if the key is absent.
        referenceCode = "";
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View view = layoutInflater.inflate(R.layout.signup_fragment_input_info, container, false);

        backButton = view.findViewById(R.id.ivBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before going back, so it is not left open over the
                // previous screen.
                Utility.hideKeyboard(getActivity(), backButton);
                getActivity().onBackPressed();
            }
        });

        if(getArguments() != null){
            phoneNumber = getArguments().getString("phoneNumber");
            userTempId = getArguments().getString("userTempId");
            referenceCode = getArguments().getString("referenceCode");
        }

        fullNameError = view.findViewById(R.id.invalid_fullname_error);
        idNumberError = view.findViewById(R.id.invalid_idNumber_error);

        continueButton = view.findViewById(R.id.login_btn_continue);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs the empty-field checks again on tap. It only marks errors, because the
                // watchers already decide when the button is clickable.
                boolean isValid = true;

                if (fullNameInput.getText().toString() == null || fullNameInput.getText().toString().equals("")) {
                    fullNameError.setVisibility(View.VISIBLE);
                    fullNameLayout.setBackgroundResource(R.drawable.error_invalid_input);
                    isValid = false;
                }

                if (idNumberInput.getText().toString() == null || idNumberInput.getText().toString().equals("")) {
                    // The ID error is shown only when the name passed. At most one field is
                    // flagged per tap, so with both fields empty only the name is marked.
                    if (isValid) {
                        idNumberError.setVisibility(View.VISIBLE);
                        idNumberLayout.setBackgroundResource(R.drawable.error_invalid_input);
                        isValid = false;
                    }
                }

                if (isValid) {
                    // Without a network nothing is sent and no message is shown; only the keyboard
                    // is hidden.
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        new CardInfoTask(idNumberInput.getText().toString()).execute();
                    }
                    Utility.hideKeyboard(getActivity(), view);
                } else {
                    // A failed check disables the button. The text watchers enable it again once
                    // both fields meet their rules.
                    continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                    continueButton.setClickable(false);
                }
            }
        });

        // These are looked up after the click listener is created. That works because the listener
        // reads them only when tapped, after onCreateView has finished.
        idNumberLayout = (LinearLayout) view.findViewById(R.id.idNumberInputLayout);
        fullNameLayout = (LinearLayout) view.findViewById(R.id.fullNameInputLayout);

        referralText = view.findViewById(R.id.referralTextview);
        // Starts hidden, and this class never makes it visible again.
        referralText.setVisibility(View.GONE);
        referralText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog padding is sent through the arguments bundle rather than set on the
                // dialog directly.
                int paddingLeft = getResources().getDimensionPixelSize(R.dimen.dialog_padding_left);
                int paddingTop = getResources().getDimensionPixelSize(R.dimen.dialog_padding_top);
                ReferralCodeDialogFragment editNameDialogFragment = new ReferralCodeDialogFragment();
                Bundle args = new Bundle();
                args.putInt("paddingLeft", paddingLeft);
                args.putInt("paddingTop", paddingTop);
                editNameDialogFragment.setArguments(args);
                DialogUtils.showDialogFragment(getActivity(), editNameDialogFragment);
                // The callback is attached after the dialog is handed to DialogUtils. The received
                // code replaces referenceCode, which CardInfoTask later forwards to
                // PasswordFragment, and a confirmation dialog opens.
                editNameDialogFragment.referralService = new ResultCallback() {
                    @Override
                    public void onResult(String code) {
                        referenceCode = code;
                        final NotificationDialog dialog = new NotificationDialog(getContext());
                        dialog.setTitleText(getString(R.string.referral_code_success));
                        dialog.setMessageText(null);
                        String okText = getString(R.string.dialog_ok);
                        if (dialog.actionButton != null) {
                            dialog.actionButton.setText(okText);
                            dialog.actionButton.setVisibility(View.VISIBLE);
                        }

                        // ReferralDialogCallback is empty, so the OK button does only what
                        // PositiveClickListener does itself.
                        ReferralDialogCallback callback = new ReferralDialogCallback();
                        dialog.actionButton.setOnClickListener(new PositiveClickListener(dialog, callback));
                        dialog.showDialog();
                    }
                };
            }
        });

        fullNameInput = view.findViewById(R.id.login_edt_fullname);
        // Filters run in array order. nameFilter screens each chunk, LengthFilter caps the whole
        // field at 300 characters, and AllCaps upper-cases what remains, so typing "an" stores
        // "AN".
        fullNameInput.setFilters(new InputFilter[]{nameFilter, new InputFilter.LengthFilter(300), new InputFilter.AllCaps()});
        fullNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Enabled only when the name is non-empty and the ID length from
                // PaymentHelper.getEditTextLength is at least 8. For example, name "AN" with ID
                // "12345678" enables the button, while a 7-character ID keeps it disabled.
                // idNumberWatcher applies the matching rule from the ID side.
                if (fullNameInput.getText().toString() != null && PaymentHelper.getEditTextLength(fullNameInput) > 0
                        && PaymentHelper.getEditTextLength(idNumberInput) >= 8) {
                    continueButton.setClickable(true);

                    // Once both fields qualify, any ID error text is hidden and the name border
                    // goes back to normal.
                    idNumberError.setVisibility(View.GONE);
                    if (fullNameInput.getText().toString() != null && PaymentHelper.getEditTextLength(fullNameInput) > 0) {
                        fullNameLayout.setBackgroundResource(R.drawable.edit_text_boder);
                    }
                    continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));

                } else {
                    // Otherwise the name border turns red only when the name is empty. A filled
                    // name with a short ID keeps the normal border.
                    continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                    if (fullNameInput.getText().toString() == null || PaymentHelper.getEditTextLength(fullNameInput) <=
                            0) {
                        fullNameLayout.setBackgroundResource(R.drawable.error_invalid_input);
                    } else {
                        fullNameLayout.setBackgroundResource(R.drawable.edit_text_boder);
                    }
                    continueButton.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The empty check stops the clearing from looping: setText("") calls this watcher
                // again with empty text, and that pass is skipped.
                if (!TextUtils.isEmpty(editable.toString())) {
                    String pattern = "^[a-zA-Z0-9 \\s]+$";
                    Pattern r = Pattern.compile(pattern);

                    Matcher m = r.matcher(editable);
                    // If any character outside letters, digits and whitespace gets past the
                    // filter, the whole name is cleared, not just that character.
                    if (!m.matches()) {
                        fullNameInput.setText("");
                    }
                }
            }
        });
        fullNameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Focus only swaps the background. The red error border from validation is
                // replaced whenever focus changes.
                fullNameLayout.setBackground(b ? getResources().getDrawable(R.drawable.custom_bg_blue)
                        : getResources().getDrawable(R.drawable.custom_bg_main));
            }
        });

        idNumberInput = view.findViewById(R.id.login_edt_idnumber);
        // IDs are ASCII letters and digits only, at most 12 characters, upper-cased. With the
        // 8-character minimum in the watchers, an accepted ID is 8 to 12 characters long.
        idNumberInput.setFilters(new InputFilter[]{idNumberFilter, new InputFilter.LengthFilter(12), new InputFilter.AllCaps()});
        idNumberInput.addTextChangedListener(idNumberWatcher);
        idNumberInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                idNumberLayout.setBackground(b ? getResources().getDrawable(R.drawable.custom_bg_blue)
                        : getResources().getDrawable(R.drawable.custom_bg_main));
            }
        });

        agreementText = view.findViewById(R.id.agreementTextview);
        // API 24 and later use formatHtml with the extra UNSET_CODE argument, and older versions
        // use formatHtmlLegacy. Both get the same two link fragments, and LinkMovementMethod makes
        // the links tappable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            // The first fragment closes its own anchor and font tags. The second does not, and the
            // suffix argument begins with those closing tags.
            agreementText.setText(PaymentHelper.formatHtml(getResources().getString(R.string.agreement_signup),
                    new Object[]{

                            PaymentHelper.newStringBuilder("<font color=#057aff><a href='acmewallet://acmewallet.example/bill/help/dieukhoan'>")
                                    .append(getResources().getString(R.string.term_of_service_fenbeno)).append("</a></font>").toString(),
                            PaymentHelper.newStringBuilder("<font color=#057aff><a href='acmewallet://acmewallet.example/bill/help/chinhsachquyenriengtu'>")
                                    .append(getResources().getString(R.string.policy_fenbeno)).toString()
                    }, new StringBuilder(),
                    "</a></font> của Acme Wallet", UNSET_CODE));
        } else {
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            agreementText.setText(PaymentHelper.formatHtmlLegacy(getResources().getString(R.string.agreement_signup),
                    new Object[]{

                            PaymentHelper.newStringBuilder("<font color=#057aff><a href='acmewallet://acmewallet.example/bill/help/dieukhoan'>")
                                    .append(getResources().getString(R.string.term_of_service_fenbeno)).append("</a></font>").toString(),
                            PaymentHelper.newStringBuilder("<font color=#057aff><a href='acmewallet://acmewallet.example/bill/help/chinhsachquyenriengtu'>")
                                    .append(getResources().getString(R.string.policy_fenbeno)).toString()
                    }, new StringBuilder(),
                    "</a></font> của Acme Wallet"));
        }

        // Runs on every view creation, including a return from the back stack. A null phoneNumber
        // makes the constructor's trim throw, which leaves the lookup value empty.
        FetchUserInfoTask fetchUserInfoTask = new FetchUserInfoTask(phoneNumber);
        fetchUserInfoTask.execute();

        return view;
    }

    /**
     * Declared as a field, so it exists from construction, before onCreateView attaches it to the
     * ID input.
     */
    public TextWatcher idNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Uses the raw text length. With the 12-character filter cap, an ID of 8 to 12
            // characters plus a non-empty name enables the button.
            if (charSequence.length() <  8 || PaymentHelper.isEditTextEmpty(fullNameInput)) {

                continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                continueButton.setClickable(false);
            } else {

                continueButton.setClickable(true);

                idNumberError.setVisibility(View.GONE);
                // Resets the ID border, which removes the red border left by a failed check or a
                // rejected card query.
                idNumberLayout.setBackgroundResource(R.drawable.edit_text_boder);
                continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (!TextUtils.isEmpty(editable.toString())) {
                String pattern = "^[a-zA-Z0-9]+$";
                Pattern r = Pattern.compile(pattern);

                Matcher m = r.matcher(editable);
                // As with the name field, the whole ID is cleared on a non-matching character. The
                // empty check stops the resulting setText from looping.
                if (!m.matches()) {
                    idNumberInput.setText("");
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Looks up stored user details for the phone number off the main thread and prefills the form.
     * The execute varargs are ignored; the value comes through the constructor.
     */
    public class FetchUserInfoTask extends AsyncTask<String, Void, BigDataUserResponse> {
        /**
         * Created when the task is constructed, so it uses the activity attached at that moment.
         */
        public LoadingDialog progressDialog = new LoadingDialog(getActivity());

        public String lookupValue = "";

        public FetchUserInfoTask(String lookupValue) {
            try {
                // Trims the value and strips diacritics. If that throws, for example on a null
                // phone number, lookupValue stays the empty string.
                this.lookupValue = AppUtils.removeVietnameseDiacritics(lookupValue.trim());
            } catch (Exception e) {

            }
        }

        @Override
        public void onPreExecute() {
            progressDialog.showLoading();
        }

        @Override
        public BigDataUserResponse doInBackground(String... strings) {
            BigDataUserResponse userResponse = null;
            WalletApi wallet = new WalletApi();
            try {
                // Any exception is swallowed and returns null, which onPostExecute treats as no
                // data.
                userResponse = wallet.getBigDataUser(lookupValue);

            } catch (Exception e) {

            }

            return userResponse;
        }

        @Override
        public void onPostExecute(BigDataUserResponse userResponse) {
            progressDialog.hideLoading();
            if (userResponse != null) {
                if (userResponse.getFullName() != null && !"".equalsIgnoreCase(userResponse.getFullName())) {
                    // Each non-empty value is stripped of diacritics and upper-cased. setText then
                    // runs the field's filters and text watchers, so the continue button state is
                    // recalculated.
                    fullNameInput.setText(AppUtils.removeVietnameseDiacritics(userResponse.getFullName()).toUpperCase());
                }
                if (userResponse.getIdNumber() != null && !"".equalsIgnoreCase(userResponse.getIdNumber())) {
                    idNumberInput.setText(AppUtils.removeVietnameseDiacritics(userResponse.getIdNumber()).toUpperCase());
                }
            }
        }

        @Override
        public void onCancelled() {
            // onPostExecute is not called after cancellation, so the loading dialog is hidden here
            // as well.
            progressDialog.hideLoading();
        }
    }

    /**
     * Checks the entered ID with a prepaid-card query and decides whether sign-up moves on to the
     * password step.
     */
    public class CardInfoTask extends AsyncTask<String, Void, PrePaidCardInfoResult> {
        public LoadingDialog progressDialog = new LoadingDialog(getActivity());
        public String idNumber = "";

        public CardInfoTask(String idNumber) {
            try {
                // The trimmed, diacritic-free ID is what gets queried and forwarded as idNumber,
                // not the raw field text.
                this.idNumber = AppUtils.removeVietnameseDiacritics(idNumber.trim());
            } catch (Exception e) {

            }
        }

        @Override
        public void onPreExecute() {
            progressDialog.showLoading();
        }

        @Override
        public PrePaidCardInfoResult doInBackground(String... strings) {
            PrePaidCardInfoResult cardInfoResult = null;
            WalletApi wallet = new WalletApi();
            try {
                // Any exception becomes a null result, which leads to the busy-message dialog.
                cardInfoResult = wallet.queryPrePaidCardInfo(idNumber);

            } catch (Exception e) {

            }

            return cardInfoResult;
        }

        @Override
        public void onPostExecute(PrePaidCardInfoResult cardInfoResult) {
            progressDialog.hideLoading();

            // A null result or a missing error code goes to the busy-message dialog. Any other
            // code shows the server's description under the ID field.
            if (cardInfoResult != null && cardInfoResult.getErrorCode() != null) {

                // Error codes "00" and "49" both let sign-up continue
                if (cardInfoResult.getErrorCode().equalsIgnoreCase("00") || cardInfoResult.getErrorCode().equalsIgnoreCase("49")) {
                    // The bundle carries the name as it appears in the field, the normalized ID,
                    // and referenceCode, which may still be empty or null if no referral code was
                    // entered.
                    Fragment fragment = new PasswordFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("phoneNumber", phoneNumber);
                    bundle.putString("userTempId", userTempId);
                    bundle.putString("fullName", fullNameInput.getText().toString());
                    bundle.putString("idNumber", idNumber);
                    bundle.putString("referenceCode", referenceCode);
                    fragment.setArguments(bundle);
                    // If the fragment was detached while the query ran, there is no activity and
                    // navigation is skipped.
                    if (getActivity() != null) {
                        FragmentManager fm = getActivity().getSupportFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        // Added to the back stack so Back returns to this form.
                        // commitAllowingStateLoss avoids an exception when the result arrives
                        // after the activity has saved its state, but the transaction may then be
                        // lost on restore.
                        ft.addToBackStack(null);
                        ft.replace(R.id.fragment, fragment, PasswordFragment.TAG);
                        ft.commitAllowingStateLoss();
                    }
                } else {
                    // The continue button stays clickable, so the user can edit the ID and try
                    // again.
                    idNumberError.setText(cardInfoResult.getErrorDescription());
                    idNumberError.setVisibility(View.VISIBLE);
                    idNumberLayout.setBackgroundResource(R.drawable.error_invalid_input);
                }
            } else {
                MessageDialog dialog = new MessageDialog(getActivity());
                if (dialog.actionButton != null) {
                    dialog.actionButton.setText("Bỏ qua");
                    dialog.actionButton.setVisibility(View.VISIBLE);
                }
                dialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessageText("Hệ thống đang bận, vui lòng thử lại!");
                NoOpDialogCallback callback = new NoOpDialogCallback();
                // NoOpDialogCallback adds no action, so the button does only what
                // DialogButtonListener does itself.
                dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, callback));
                dialog.showDialog();
            }
        }

        @Override
        public void onCancelled() {
            // Mirrors FetchUserInfoTask: without this, a cancelled query would leave the loading
            // dialog showing.
            progressDialog.hideLoading();
        }
    }
}
