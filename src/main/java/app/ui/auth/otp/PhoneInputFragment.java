/*
 * Collects a phone number for password reset, checks its length and carrier, and asks
 * WalletUserController for a secure code. onTextChanged keeps the continue button enabled only at
 * exactly 10 characters. The continue handler first checks the carrier lookup, then the network,
 * then otpAttempts, and sends the request only on the path that returns early. Results come back
 * through the ResponseListener callbacks: onError routes error code 138 to OtpInputFragment, 139
 * to ChooseOtpFragment, and shows any other code's description inline. otpAttempts and retryState
 * are fields shared between the click handler, the dialog callback and onError.
 */
package app.ui.auth.otp;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.controller.BaseController;
import app.controller.WalletUserController;
import app.payment.checkout.ApiResponse;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;
import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import app.config.PhoneUtils;
import app.signup.OtpInputFragment;
import app.util.PaymentHelper;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.forget.ForgetItem;
import com.brivinia.soft.vn.smartdealer.R;

public class PhoneInputFragment extends Fragment implements BaseController.ResponseListener {

  /**
   * Log tag for PaymentLogger and Log calls in this fragment.
   */
  public static final String TAG = PhoneInputFragment.class.getName();
  public EditText phoneInput;
  public TextView errorText;
  public Button continueButton;
  public WalletUserController presenter;
  public MessageDialog dialog;
  public ImageView backImage;
  /**
   * The no-network path sets this to 0, so dismissing the shared dialog leaves the user here; only
   * a value of 1 makes its button pop back.
   */
  public int retryState = -1;
  public LinearLayout phoneInputLayout;
  /**
   * Raised once per code-138 response. After two, the next continue press shows the limit dialog
   * instead of sending a request.
   */
  public int otpAttempts = 0;


  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    LayoutInflater inflate = LayoutInflater.from(getActivity());
    View v = inflate.inflate(R.layout.signup_fragment_input_phone, container, false);

    backImage = v.findViewById(R.id.ivBack);
    MessageDialog messageDialog = new MessageDialog(getActivity());
    if (messageDialog.positiveButton != null) {
      messageDialog.positiveButton.setText("Bỏ qua");
      messageDialog.positiveButton.setVisibility(View.VISIBLE);
    }
    messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
    ActionCallback actionCallback = new ActionCallback() {
      @Override
      public void onAction() {
        if (retryState == 1) {
          (getActivity()).onBackPressed();
        }
      }
    };
    messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, actionCallback));
    // Kept in a field so the continue handler reuses this one instance for the no-network message.
    dialog = messageDialog;
    backImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        getActivity().onBackPressed();
        Utility.hideKeyboard(getActivity(), view);
      }
    });
    errorText = (TextView) v.findViewById(R.id.invalid_phone_error);
    phoneInputLayout = (LinearLayout) v.findViewById(R.id.phoneInputLayout);
    continueButton = (Button) v.findViewById(R.id.login_btn_continue);
    continueButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // An empty carrier means the number is not recognised. The button is then disabled and the
        // error shown until the watcher re-enables it at length 10.
        String carrier = PhoneUtils.getPhoneCarrier(phoneInput.getText().toString());
        carrier = PhoneUtils.getPhoneCarrier(phoneInput.getText().toString());
        if (carrier.equals("")) {
          continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
          errorText.setVisibility(View.VISIBLE);
          phoneInputLayout.setBackgroundResource(R.drawable.error_invalid_input);
          continueButton.setClickable(false);
        } else {
          // Holds whichever dialog the branch chose; the request branch returns before reaching
          // show().
          MessageDialog dialog = null;
          Utility.hideKeyboard(getActivity(), view);

          if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            PaymentLogger.log(TAG, Log.DEBUG, "Network is not available");
            // Skips showing a dialog when the activity is no longer alive.
            if (!Utility.isActivityAlive(getActivity())) {
              PaymentLogger.log(TAG, Log.DEBUG, "Activity is not valid.");
              return;
            }
            retryState = 0;
            dialog = PhoneInputFragment.this.dialog;
            dialog.setMessage(getResources().getString(R.string.str_network));
          } else if (otpAttempts < 2) {
            ((BaseActivity) getActivity()).showProgressDialog(true);
            // The result arrives asynchronously through onSuccess or onError, because
            // presenter.listener is set to this fragment.
            presenter.requestSecureCode(phoneInput.getText().toString(), Endpoint.checkPhoneNumberForResetPassword);
            return;
          } else {
            // Limit-reached dialog. Its OK action leaves the screen rather than allowing a retry.
            dialog = new MessageDialog(getActivity());
            dialog.setButtonText(getString(R.string.dialog_ok_button));
            dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
            dialog.setMessage("Quá số lần nhận OTP, vui lòng thực hiện lại sau.");
            dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
              @Override
              public void onAction() {
                getActivity().onBackPressed();
              }
            }));
          }
          dialog.show();
        }
      }
    });

    // Assigned after the continue listener is created; this is fine because the listener only
    // reads it at click time.
    phoneInput = (EditText) v.findViewById(R.id.login_edt_phonenumber);
    // The watcher is registered before the prefill below, so a prefilled 10-digit number runs
    // onTextChanged and enables the button.
    phoneInput.addTextChangedListener(phoneTextWatcher);
    // Prefilled only when opened from login with a non-empty phoneNumber argument.
    if (getArguments() != null && getArguments().getBoolean("isFromLogin")) {
      String phone = getArguments().getString("phoneNumber");
      if(phone != null && !phone.equals("")) {
        phoneInput.setText(phone);
      }
    }
    phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
          phoneInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
        } else {
          phoneInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
        }
      }
    });

    TextView referralLink = v.findViewById(R.id.referralTextview);
    referralLink.setVisibility(View.GONE);

    // Created before any click can reach the continue handler, which calls requestSecureCode on
    // it.
    presenter = new WalletUserController(getActivity());
    presenter.listener = this;

    // Sets the initial clickable state for a prefilled or empty field; the watcher takes over
    // after that.
    if (PaymentHelper.getEditTextLength(phoneInput) == 10) {
      continueButton.setClickable(true);
    } else {
      continueButton.setClickable(false);
    }

    TextView agreementTextView = (TextView) v.findViewById(R.id.agreementTextview);
    // Both branches build the same agreement text from two formatted link fragments. The API 24+
    // branch passes Html.FROM_HTML_MODE_LEGACY, and the view is hidden at the end either way.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
      agreementTextView.setText(PaymentHelper.formatHtmlWithFlags(getResources().getString(R.string.agreement_signup), new Object[]
          {
              PaymentHelper.newBuilderFrom("<font color=#057aff><a href='acmewallet://wallet.example/bill/help/dieukhoan'>").append(getResources().getString(R.string.term_of_service_fenbeno)).append("</a></font>").toString(),

              PaymentHelper.newBuilderFrom("<font color=#057aff><a href='acmewallet://wallet.example/bill/help/chinhsachquyenriengtu'>").append(getResources().getString(R.string.policy_fenbeno)).toString()
          }, new StringBuilder(), "</a></font> của Acme Wallet", Html.FROM_HTML_MODE_LEGACY));


    } else {
      agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
      agreementTextView.setText(PaymentHelper.formatHtml(getResources().getString(R.string.agreement_signup), new Object[]
          {
              PaymentHelper.newBuilderFrom("<font color=#057aff><a href='acmewallet://wallet.example/bill/help/dieukhoan'>").append(getResources().getString(R.string.term_of_service_fenbeno)).append("</a></font>").toString(),

              PaymentHelper.newBuilderFrom("<font color=#057aff><a href='acmewallet://wallet.example/bill/help/chinhsachquyenriengtu'>").append(getResources().getString(R.string.policy_fenbeno)).toString()
          }, new StringBuilder(), "</a></font> của Acme Wallet"));

    }
    agreementTextView.setVisibility(View.GONE);
    return v;
  }

  /**
   * Length rules: 9 characters disables the button without an error, 11 disables it and shows the
   * error and error background, and exactly 10 enables it and hides the error.
   */
  public TextWatcher phoneTextWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      if (s.length() < 10) {
        continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
        continueButton.setClickable(false);
      } else if (s.length() > 10) {
        continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
        errorText.setVisibility(View.VISIBLE);
        phoneInputLayout.setBackgroundResource(R.drawable.error_invalid_input);
        continueButton.setClickable(false);
      } else {
        continueButton.setClickable(true);
        errorText.setVisibility(View.GONE);
        continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
      }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
  };

  @Override
  public void onSuccess(int requestCode, ApiPath apiPath, ApiResponse response) {
    // Only logs and hides progress; every navigation happens in onError.
    Log.d("Response", "res = " + response.toJson().toString());
    ((BaseActivity) getActivity()).showProgressDialog(false);
  }

  @Override
  public void onError(int requestCode, BaseController.ErrorType errorType, ApiResponse response) {
    ((BaseActivity) getActivity()).showProgressDialog(false);
    // A null response only hides the progress dialog.
    if (response != null) {
      PaymentLogger.debug(TAG, Log.DEBUG, PaymentHelper.newBuilderFrom("onError = ").append(response.errorCode).toString());
      // Code 138 carries the OTP id. The OtpInputFragment replaces the R.id.fragment container
      // with a back-stack entry, so Back returns here. Exceptions are only logged.
      if (response.errorCode.equals("138")) {
        try {
          otpAttempts++;
          OtpItem item = presenter.toOtpItem(response);
          Fragment fragment = new OtpInputFragment();
          Bundle data = new Bundle();
          data.putString("phoneNumber", phoneInput.getText().toString());
          data.putString("otpId", item.getOtpId());
          data.putBoolean("isForgetPassword", true);
          fragment.setArguments(data);
          FragmentManager fm = getActivity().getSupportFragmentManager();
          FragmentTransaction fragmentTransaction = fm.beginTransaction();
          fragmentTransaction.addToBackStack(null);
          fragmentTransaction.replace(R.id.fragment, fragment, null);
          fragmentTransaction.commit();

        } catch (Exception e) {
          Log.d(TAG, "exception = " + e.getMessage());
        }
      } else if (response.errorCode.equals("139")) {
        try {
          // When response.data is null, forgetItem is null and getEmail throws; the catch only
          // prints the trace, so no navigation happens.
          ForgetItem forgetItem = response.data == null ? null : new ForgetItem(response.data);
          Fragment fragment = new ChooseOtpFragment();
          Bundle data = new Bundle();
          data.putString("phoneNumber", phoneInput.getText().toString());
          data.putString("email", forgetItem.getEmail());
          fragment.setArguments(data);
          FragmentManager fm = getActivity().getSupportFragmentManager();
          FragmentTransaction fragmentTransaction = fm.beginTransaction();
          fragmentTransaction.addToBackStack(null);
          fragmentTransaction.replace(R.id.fragment, fragment, null);
          fragmentTransaction.commit();
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        // Any other code shows the server's errorDescription in the inline error view.
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(response.errorDescription);
      }
    }
  }


}
