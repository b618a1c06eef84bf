/*
 * Logs a user in with the phone number from the intent and a password, and starts the
 * forgot-password flow. A login tap or the forgot-password confirm builds a new
 * WalletUserController with this activity as its listener, so replies come back in onSuccess and
 * onError. isResetPassword decides which onError branch handles a reply: it is set true just
 * before the reset-OTP request and cleared on each login tap. A successful login saves the session
 * and registers the device for notifications through NotificationTask when needed. It then opens
 * the home screen and finishes.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import app.ui.dialog.DialogUtils;
import app.dialog.MessageDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.controller.BaseController;
import app.controller.WalletUserController;
import app.payment.checkout.ApiResponse;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;
import app.signup.dialog.NetworkErrorDialogFragment;
import wallet.api.NotificationApi;
import app.prefs.WalletPrefs;
import app.session.SessionManager;
import app.config.DeviceUtils;
import app.ui.dialog.NegativeDismissClickListener;
import app.ui.dialog.PositiveDismissClickListener;
import app.ui.dialog.UIV3AlertDialog;
import app.util.PaymentHelper;
import com.google.gson.Gson;

public class ActivityInputPassword extends BaseActivity implements BaseController.ResponseListener {

	public UIV3NavigationBar navigationBar;
	public UIV3PasswordInputView passwordInput;
	public UIV3Button continueButton;
	/**
	 * Replaced on every request. onError calls toOtpItem on whichever controller was created last.
	 */
	public WalletUserController otpRequest;
	/**
	 * Keeps the network-error dialog that onError showed most recently.
	 */
	public NetworkErrorDialogFragment errorDialog;
	public String phoneNumber = "";
	/**
	 * The shared session instance; onSuccess stores the login data in it.
	 */
	public SessionManager walletManager;
	/**
	 * Holds the stored notification number, token and update flag. onSuccess reads them to decide
	 * whether to register the device.
	 */
	public WalletPrefs accountStore;
	//biến kiểm tra điều khiển luồng quên mật khẩu
	public boolean isResetPassword = false;
	// number of reset-password OTP responses received
	public int retryCount= 0;
	
	/**
	 * Bound at the end of onCreate. The text watcher only touches it on a text change, which comes
	 * after onCreate.
	 */
	public UIV3TextView wrongPassWarning;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input_password);
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		clearFocusOnTouch = false;
		accountStore = new WalletPrefs(ActivityInputPassword.this);
		walletManager = SessionManager.getInstance(ActivityInputPassword.this);
		
		phoneNumber = getIntent().getStringExtra("phoneNumber");
		
		/*input 1 mk dang nhap */
		
		navigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
		
		navigationBar.setTittle("Nhập Mật Khẩu");
		
		navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		passwordInput = (UIV3PasswordInputView)findViewById(R.id.input_password);
		passwordInput.requestFocus();
		
		// Forces the soft keyboard open so the user can type straight into the focused password
		// field.
		InputMethodManager imgr = (InputMethodManager) getApplicationContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		
		passwordInput.setOnTextChangeListenner(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Any edit hides an earlier wrong-password message.
				wrongPassWarning.setVisibility(View.GONE);
					// The length rule alone gates the button: 7 characters leaves it disabled, and
					// 8 or more enables it.
					boolean enabled = s.length() >= 8;
					continueButton.setEnabledState(enabled, enabled);
			}
				
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		continueButton = (UIV3Button) findViewById(R.id.button_continue);
		// Disabled until the watcher sees at least 8 characters.
		continueButton.setEnabledState(false,false);
		
		continueButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				// With no phone number from the intent, the tap does nothing and no request is
				// made.
				if (phoneNumber == null || phoneNumber.equalsIgnoreCase(""))
					return;
				
				otpRequest = new WalletUserController(ActivityInputPassword.this);
				otpRequest.listener = ActivityInputPassword.this;
				
				if(NetworkUtils.isNetworkAvailable(ActivityInputPassword.this)) {
						showProgressDialog(true);
						// Clears a reset flag left by an earlier forgot-password attempt, so an
						// OTP-style error code from login goes to the login branch of onError.
						isResetPassword = false;
	    				otpRequest.login(phoneNumber, passwordInput.getText());
	    		}
	    		else {
	    			PaymentLogger.logEvent("EWALLET-DEV", Log.DEBUG, "Network is not available");
	    			// With no network, no request is sent and the progress dialog is never shown.
	    			showNetworkDialog();
	    		}
			}
		});
		
		//quên mật khẩu
		UIV3TextView forgetPasswordText = (UIV3TextView) findViewById(R.id.text_forget_pass_tittle);
		forgetPasswordText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				final UIV3AlertDialog alert = new UIV3AlertDialog(ActivityInputPassword.this);
				alert.show();
				alert.titleView.setText("Quên Mật Khẩu");
				
				// toString keeps only the plain text, with the phone number inline.
				String contentText =Html.fromHtml("Hệ thống sẽ gửi cho bạn một mã OTP vào số điện thoại <font color = \"#3079FF\">"+ phoneNumber+"</font>").toString();
				
				alert.contentView.setText(contentText);
				ForgotPasswordCancelListener cancel = new ForgotPasswordCancelListener();
				alert.negativeButton.setOnClickListener(new NegativeDismissClickListener(alert, cancel));
				DialogDismissListener dis = new DialogDismissListener(alert);
				// A view keeps a single click listener, so this one, which dismisses the alert, is
				// the one that stays on the negative button.
				alert.negativeButton.setOnClickListener(new NegativeDismissClickListener(alert, dis));
				
				View.OnClickListener continueListener = new View.OnClickListener() {
				    @Override
				    public void onClick(View v) {
				    	alert.dismiss();
				    	showProgressDialog(true);

						DeviceUtils.getPhoneCarrier(phoneNumber);
						
		    			// A reset is only requested when a carrier is found for the number.
		    			// Otherwise the progress dialog is hidden and nothing else happens.
		    			if (!DeviceUtils.getPhoneCarrier(phoneNumber).equals("")) {
							// Set before the request so that onError sends the "138" response to
							// the OTP screen and not to the login branch. A later login attempt
							// clears it again.
							ActivityInputPassword.this.isResetPassword =true;
		    		        otpRequest = new WalletUserController(ActivityInputPassword.this);
		    				otpRequest.listener = ActivityInputPassword.this;
		    				
		    				if(NetworkUtils.isNetworkAvailable(ActivityInputPassword.this))
		    					otpRequest.requestSecureCode(phoneNumber, Endpoint.checkPhoneNumberForResetPassword);
		    		    	    else {
		    		    			PaymentLogger.logEvent("EWALLET-DEV", Log.DEBUG, "Network is not available");
		    		    			
		    		    			if(Utility.isActivityAlive(ActivityInputPassword.this)) {
		    		    				getResources().getString(R.string.str_network);
		    		    				showProgressDialog(false);
		    		    				showNetworkDialog();
		    	    				} else {
		    		    				PaymentLogger.logEvent("EWALLET-DEV", Log.DEBUG, "Activity is not valid.");
		    		    			}
		    	    		    }
		    			} else {
		    				// Nothing is requested for a number with no carrier, so the progress
		    				// dialog is simply hidden.
		    				showProgressDialog(false);
		    			}
		    			
		    			Utility.hideKeyboard(ActivityInputPassword.this, v);
					}
				};
				
			    // The positive button runs continueListener through the wrapper. continueListener
			    // also dismisses the alert itself before it shows progress.
			    alert.positiveButton.setOnClickListener(new PositiveDismissClickListener(alert, continueListener));
			}
		});
		
		
		wrongPassWarning = (UIV3TextView) findViewById(R.id.text_wrong_pass_warning);
	}

	// The no-network message that both the login and the forgot-password requests show.
	private void showNetworkDialog() {
		// The title comes from phone_ban_dialog_title and the body from str_network. Its OK button
		// gets a no-op callback, so tapping OK only closes the dialog.
		MessageDialog dialog = new MessageDialog(ActivityInputPassword.this);
		dialog.setTitle(getString(R.string.phone_ban_dialog_title));
		dialog.setMessage(getString(R.string.str_network));
		NoOpDialogCallback callback = new NoOpDialogCallback();
		dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, callback));
		dialog.setOkButtonText(getString(R.string.dialog_ok_button));
		dialog.showDialog();
	}

	@Override
	public void onSuccess(int i, ApiPath apiPath, ApiResponse response) {
		// Replies for the reset endpoint, and login replies whose code is not "00", only hide the
		// progress dialog here and go no further.
		showProgressDialog(false);
		try {
			if (response != null) {
				if (!(apiPath.equals(Endpoint.checkPhoneNumberForResetPassword))) {
					
					if (response.errorCode.equals("00")) {
						// Gson maps the data JSON onto WalletInfor. Session data is saved only
						// when it contains a wallet user.
						Gson jsonParser = new Gson();
						if (response.data != null) {
							PaymentLogger.log("EWALLET-DEV", Log.ERROR,
									" - token = [hidden]");
							
							WalletInfor walletInfor = jsonParser
									.fromJson( response.data.toString(), WalletInfor.class);
							WalletUser walletUser = walletInfor.getWalletUser();
							walletInfor.getWallet();
							walletInfor.getWalletAccount();
							if (walletUser != null) {
								walletManager.setVerifyIdNumber(walletUser.getVerifyIdNumber());
								walletManager.saveLoginInfo(walletUser,
										walletInfor,
										response.tokenRefresh,
										passwordInput.getText());
							}
						}
						// Registration runs when a token exists and either no number is stored,
						// the stored number differs in any letter case, or the update flag is
						// unset. For example, stored "0912" with the flag set and the same number
						// logging in means no task runs.
						if(phoneNumber !=null) {
							if(accountStore.getFirebaseMsisdn() != null) {
								if(!accountStore.getFirebaseMsisdn().equalsIgnoreCase(phoneNumber) || !accountStore.isUpdateFirebase()) {
									if(!TextUtils.isEmpty(accountStore.getFirebaseToken())) {
										NotificationTask appLogin = new NotificationTask(phoneNumber, accountStore.getFirebaseToken());
										appLogin.execute();
									}
								}
							} else {
								if(!TextUtils.isEmpty(accountStore.getFirebaseToken())) {
									NotificationTask appLogin = new NotificationTask(phoneNumber, accountStore.getFirebaseToken());
									appLogin.execute();
								}
							}
						}
						// The home screen opens for every "00" login reply, whether or not data
						// was present or registration started.
						AppUtils.openHomeActivity(ActivityInputPassword.this);
						
						finish();
					}
				}
			} else {
				PaymentLogger.log("EWALLET-DEV", Log.DEBUG, "response = null");
			}
		} catch (Exception e) {
			// Any parse or save exception is turned into onError with a null response. When the
			// network is up, that path only hides the progress dialog.
			onError(i, BaseController.ErrorType.INVALID_RESPONSE, null);
		}
	}

	@Override
	public void onError(int i, BaseController.ErrorType type, ApiResponse response) {
		showProgressDialog(false);
		// Network state is checked again here rather than trusting the error type. When offline, a
		// non-cancelable network-error dialog is shown and the response is ignored.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			if (!isFinishing()) {
				NetworkErrorDialogFragment.ErrorType errorType = NetworkErrorDialogFragment.ErrorType.NETWORK_ERROR;
				NetworkErrorCallback callback = new NetworkErrorCallback();
				Bundle args = new Bundle();
				args.putSerializable("type", errorType);
				args.putInt("token", 0);
				NetworkErrorDialogFragment dialogFragment = new NetworkErrorDialogFragment();
				dialogFragment.setArguments(args);
				dialogFragment.listener = callback;
				errorDialog = dialogFragment;
				errorDialog.setCancelable(false);
				// Shown only while the activity is not finishing, so no dialog is attached to a
				// closing screen.
				DialogUtils.showDialogFragment(this, errorDialog);
			}
		} else {
			if (response != null) {
				// Set by the forgot-password confirm, so here only code "138" leads anywhere,
				// opening the OTP screen in RESET_PASSWORD mode; any other code is dropped.
				if(isResetPassword) {
					if (response.errorCode.equals("138")) {
						try {
							OtpItem item;

							retryCount++;

							// If conversion fails, the exception is logged and no OTP screen
							// opens. The counter has already been incremented by then.
							item = otpRequest.toOtpItem(response);
							Intent fillOTP = new Intent(ActivityInputPassword.this,
									ActivityFillOtp.class);
							fillOTP.putExtra("phoneNumber", phoneNumber);
							fillOTP.putExtra("otpId", item.getOtpId());
							fillOTP.putExtra("action", "RESET_PASSWORD");
							startActivity(fillOTP);

						} catch (Exception ex) {
							Log.d("EWALLET-DEV", PaymentHelper.newBuilderFrom(
									"exception = ")
									.append(ex.getMessage()).toString());
						}
					}
				}
				else {
					// Codes "901" and "902" with data send the user to OTP entry without a reset
					// action. otpId is added only when one could be read; a failed conversion
					// leaves it empty.
					if (response.data != null && (response.errorCode.equals("902") || response.errorCode.equals("901"))){
						String otpId = "";
	    		    	try {
	    		    		OtpItem item = otpRequest.toOtpItem(response);
	    		    		if(item != null) {
	    		    			otpId = item.getOtpId();
	    		    		}
	    		    	} catch (Exception e) {
	    		    		PaymentLogger.logEvent("EWALLET-DEV", Log.WARN, e.getMessage());
	    		    		otpId = "";
	    		    	}
	    		    	
	    		    	Intent fillOTP = new Intent(ActivityInputPassword.this, ActivityFillOtp.class);
	                    fillOTP.putExtra("phoneNumber",phoneNumber);
                        if(!otpId.equals("")) fillOTP.putExtra("otpId",otpId);
	                    startActivity(fillOTP);
					}
					else {
						if(response.data != null) {
							PaymentHelper.logJsonObject(response.data, PaymentHelper.newBuilderFrom(" - response = "), "EWALLET-DEV", Log.DEBUG);
						}
						// Every other login error shows the server's description under the field
						// until the next edit hides it.
						wrongPassWarning.setText(response.errorDescription);
						wrongPassWarning.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}
	
/**
 * Registers the phone number for notifications off the main thread and records the result in
 * accountStore.
 */
public class NotificationTask extends AsyncTask<String, Void, NotificationResult> {

		public final String phoneNumber;
		/**
		 * Despite its name, this holds the notification token that onSuccess passes in.
		 */
		public final String password;
		
		@Override
		public void onPreExecute() {
		}

		@Override
		public void onCancelled() {
		}

		@Override
		public NotificationResult doInBackground(String... params) {
			NotificationApi api = new NotificationApi();
			// Runs on a background thread. A null result counts as failure in onPostExecute.
			return api.registerDevice(phoneNumber,password);
		}

		@Override
		public void onPostExecute(NotificationResult result) {
			// Stores the pair and sets the update flag once the registration succeeds, so later
			// logins with the same number skip registration.
			if (result == null) {
				return;
			}
			// On failure the flag stays unset, so the next successful login tries to register
			// again.
			accountStore.saveFirebase(phoneNumber,password);
			accountStore.setUpdateFirebase();
		}

		public NotificationTask(String phoneNumber, String password) {
			this.phoneNumber = phoneNumber;
			this.password = password;
		}
	}
}
