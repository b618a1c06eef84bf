/*
 * Collects an OTP to confirm linking or unlinking a bank account, or to register online payment
 * with a bank. onCreate reads the bank, account result, phone and flow flags from the intent,
 * masks the phone, sizes the pin field by bank code and installs an alphanumeric filter. A
 * completed pin starts RegisterPaymentTask when the "type" extra is REG_PAYMENT_ONLINE, and
 * ConnectBankTask otherwise. Both tasks share loadingDialog2, call WalletBankCustomService on a
 * background thread, then clear their own field and branch on the response error code. The filter
 * and the pin listener share invalidCharInput, so an entry whose latest insertion was stripped is
 * cleared instead of sent.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.TwoButtonMessageDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.RegisterPaymentOnlineResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankAccountResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.brivinia.soft.vn.smartdealer.R;

import wallet.api.WalletBankCustomService;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.payment.flow.CloseConfirmOtpAction;
import app.payment.flow.CloseConfirmOtpBankAction;
import app.payment.flow.CloseDialogCallback;
import app.payment.flow.CloseOtpCallback;
import app.payment.flow.EmptyCallback2;
import app.payment.flow.EmptyCallback4;
import app.payment.flow.NoOpCallback03;
import app.payment.flow.OtpActivityHelperAction;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect.NoOpDialogAction;
import app.session.SessionManager;
import app.util.PaymentHelper;

public class ConfirmOtpConnectBankActivity extends BaseActivity{

	public static final String TAG2 = ConfirmOtpConnectBankActivity.class.getName();

	/**
	 * Bank chosen earlier, read from the "walletBankCustom" extra; its code picks the pin length,
	 * the keyboard type and which service call ConnectBankTask makes.
	 */
	public WalletBankCustom walletBankCustom = null;
	/**
	 * Account result from the earlier linking step; it supplies the partner transaction id or
	 * activeId reference, and the SHB auth method and value.
	 */
	public WalletBankAccountResult bankAccountResult;
	public String phoneNumber;
	/**
	 * Task currently running for this screen; set when a pin is submitted and reset to null in
	 * onPostExecute and onCancelled.
	 */
	public ConnectBankTask connectBankTask = null;
	public RegisterPaymentTask registerPaymentTask = null;
	public String otpValue;
	/**
	 * Single loading dialog that both tasks show in onPreExecute and dismiss when they finish or
	 * are cancelled.
	 */
	public LoadingDialog loadingDialog2 = null;
	public PinEntryEditText pinEntry;
	public TextView otpDescription;
	/**
	 * On success, opens the bank wallet list instead of returning a result.
	 */
	public boolean linkOther;
	/**
	 * On success, goes on to connect the bank in bankObject; this flag is checked only when
	 * linkOther is false.
	 */
	public boolean unLinkForRegister;
	public TempBankObject bankObject;
	
    /**
     * Left empty when no user is logged in; otherwise holds the session's id number and is passed
     * to every confirmBankAccount call.
     */
    public String sessionToken = "";

	/**
	 * Written by alphanumericFilter on each insertion and read by the pin listener when an entry
	 * completes.
	 */
	public boolean invalidCharInput = false;


	/**
	 * Not used for any decision here; it is passed back in the success result intent.
	 */
	public boolean processingPayment = false;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.signup_fragment_input_otp);

		if(SessionManager.getInstance(this).isLoggedIn()) {
            sessionToken = SessionManager.getInstance(this).getIdNumber();
        }
		
		loadingDialog2 = new LoadingDialog(this);
		// getExtras() is dereferenced directly, so the activity must be started with extras.
		walletBankCustom = (WalletBankCustom) getIntent().getExtras().getSerializable("walletBankCustom");
		bankAccountResult = (WalletBankAccountResult) getIntent().getExtras().getSerializable("walletBankAccountResult");
        linkOther = getIntent().getExtras().getBoolean("linkOther");
        unLinkForRegister = getIntent().getExtras().getBoolean("unLinkForRegister");
        bankObject = (TempBankObject) getIntent().getExtras().getSerializable("bank");
        processingPayment = getIntent().getBooleanExtra("processingPayment", false);
        phoneNumber = getIntent().getStringExtra("phoneNumber");


        // mask the start of the phone number
        String oldPhone = "******";
        // Numbers longer than five characters have their first six characters replaced by stars,
        // e.g. "0912345678" becomes "******5678". A six-character number becomes just "******",
        // and a shorter one shows only the six stars.
        if (phoneNumber.length() >5)
           oldPhone =  PaymentHelper.newStringBuilder("******").append(phoneNumber.substring(6,phoneNumber.length())).toString();
		otpDescription =  this.<TextView>findViewById(R.id.tvOtpDes);
        // The masked phone is appended after two spaces to the localized OTP prompt.
        otpDescription.setText(getResources().getString(R.string.input_otp_des) + "  "+oldPhone);
        
        ImageView backImg = (ImageView) findViewById(R.id.backImg);
        backImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ConfirmOtpConnectBankActivity.this.onBackPressed();
			}
		});

		pinEntry = (PinEntryEditText)findViewById(R.id.txt_pin_entry1);

		// Max pin length is 7 for VIETBANK, 8 for MB or MSB, and 6 for any other code or when no
		// bank is given.
		if (walletBankCustom != null && walletBankCustom.getCode().equalsIgnoreCase("VIETBANK")) {
			pinEntry.setMaxLength(7);
		} else if (walletBankCustom != null && (walletBankCustom.getCode().equalsIgnoreCase("MB")
				|| walletBankCustom.getCode().equalsIgnoreCase("MSB"))) {
			pinEntry.setMaxLength(8);
		} else {
			pinEntry.setMaxLength(6);
		}
		// SHB and MSB get a numeric keyboard; other banks keep the layout's input type.
		if(walletBankCustom.getCode().equalsIgnoreCase("SHB")|| walletBankCustom.getCode().equalsIgnoreCase("MSB")) {
			pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		// For SHB the auth method can override the length set above. ESECURE allows 3 characters
		// in a 300px-wide field, and TOKEN allows 6 in a 600px field. Both replace the prompt with
		// a formatted note carrying authValue, or an empty string when it is null.
		if(walletBankCustom.getCode().equalsIgnoreCase("SHB")){
			if (bankAccountResult != null && bankAccountResult.getAuthMethod() != null) {
				if ("ESECURE".equalsIgnoreCase(bankAccountResult.getAuthMethod())) {
					String authNumber = "";
					if (bankAccountResult.getAuthValue() != null) {
						authNumber = bankAccountResult.getAuthValue();
					}
					otpDescription.setText(getResources().getString(R.string.text_note_otp_shb, authNumber));
					pinEntry.setMaxLength(3);
					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(300, LinearLayout.LayoutParams.WRAP_CONTENT);
					param.weight = 1;
					param.gravity = Gravity.CENTER_HORIZONTAL;
					pinEntry.setLayoutParams(param);
				} else if ("TOKEN".equalsIgnoreCase(bankAccountResult.getAuthMethod())) {
					String authNumber = "";
					if (bankAccountResult.getAuthValue() != null) {
						authNumber = bankAccountResult.getAuthValue();
					}
					otpDescription.setText(getResources().getString(R.string.text_note_otp_shb_1, authNumber));
					pinEntry.setMaxLength(6);
					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(600, LinearLayout.LayoutParams.WRAP_CONTENT);
					param.weight = 1;
					param.gravity = Gravity.CENTER_HORIZONTAL;
					pinEntry.setLayoutParams(param);
				}
			}

		}

		//=========================SET FILTER==========================//
		pinEntry.setFilters(new InputFilter[] { alphanumericFilter,
                new InputFilter.LengthFilter(8),
                new InputFilter.AllCaps() });
		
		if (pinEntry != null) {
			// Turns off text animation and resets the field before the listener is attached, so
			// entry starts empty.
			pinEntry.setAnimateText(false);
			pinEntry.reset();

			pinEntry.setOnPinEnteredListener( new PinEntryEditText.OnPinEnteredListener() {

				@Override
				public void onPinEntered(CharSequence str) {
					PaymentLogger.debug(TAG2, Log.DEBUG, " onPinEntered");

					// The flag reflects only the latest insertion. If that insertion had
					// characters stripped, the entry is cleared and not sent, and the flag is
					// reset so the next completed pin is submitted.
					if(invalidCharInput){
                			invalidCharInput = false;

                		pinEntry.setText("");
                		return;
                				
                	}
					otpValue = str.toString();
					if (otpValue != null) {
						// A blank pin (after trimming) only shows an error dialog; no request is
						// made.
						if (otpValue.trim().equalsIgnoreCase("")) {
							MessageDialog dialog = new MessageDialog(ConfirmOtpConnectBankActivity.this);
							dialog.setButtonText(ConfirmOtpConnectBankActivity.this.getString(R.string.dialog_ok_button));
							dialog.setTitle(ConfirmOtpConnectBankActivity.this.getString(R.string.phone_ban_dialog_title));
							dialog.setMessage("Mã xác thực không hợp lệ. Xin vui lòng thử lại.");

							dialog.primaryButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NoOpDialogListener()));
							dialog.show();
						} else {
							// The "type" extra picks the task. transactionIdToPartner defaults to
							// 0 and is sent as its decimal string, e.g. 123 becomes "123".
							String accType = getIntent().getStringExtra("type");
							long transactionIdToPartner = getIntent().getLongExtra("transactionIdToPartner", 0);
							if (accType != null && accType.equalsIgnoreCase("REG_PAYMENT_ONLINE")) {
									registerPaymentTask = new RegisterPaymentTask(otpValue,transactionIdToPartner+"");
									registerPaymentTask.execute();
							}else {
								connectBankTask = new ConnectBankTask(otpValue);
								connectBankTask.execute();
							}
						}
					}
				}
			});
		}
		
		
	}

	/**
	 * Inserted text must be ASCII letters or digits. Otherwise the flag is set and only the letters
	 * and digits of the insertion are kept. Deletions and valid input clear the flag and return
	 * null, which keeps the change as typed.
	 */
	public InputFilter alphanumericFilter =
			new InputFilter() {
				@Override
				public CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest, int dstart, int dend) {
					// An empty replacement is a deletion; it falls through, clears the flag and
					// returns null.
					if ("".equals(charSequence.toString())) {
						// Do nothing here
					} else {
						// The pattern is tested against the whole inserted sequence. On a mismatch
						// only the letters and digits between start and end are kept, e.g.
						// inserting "ab-1" sets the flag and yields "ab1".
						if (!PaymentHelper.matchesPattern("^[a-zA-Z0-9]+$", charSequence)) {
							invalidCharInput = true;
							return charSequence.subSequence(start, end).toString().replaceAll("[^a-zA-Z0-9]", "");
						}
					}
					// for case delete or valid input
					invalidCharInput = false;
					return null;
				}
			};

	@Override
	public void onResume() {
		super.onResume();
		
	}

	/**
	 * Registers online payment using the OTP and partner transaction id given to the constructor;
	 * the execute() params are not read.
	 */
	public class RegisterPaymentTask extends AsyncTask<String, String, Object> {
	    public final ConfirmOtpConnectBankActivity activity = ConfirmOtpConnectBankActivity.this;
	    public final ConfirmOtpConnectBankActivity outer = ConfirmOtpConnectBankActivity.this;
		public final String transactionId;
		public final String otp;

		public RegisterPaymentTask(String otp, String transaction_id) {
			this.transactionId = transaction_id;
			this.otp = otp;
		}

		@Override
		public void onPreExecute() {
			// Runs on the main thread before doInBackground, so the loading dialog covers the
			// network call.
			loadingDialog2.show();
		}

		@Override
		public Object doInBackground(String... params) {

			WalletBankCustomService walletBankCustomService = new WalletBankCustomService();
			RegisterPaymentOnlineResponse registerResponse = null;

			// With no bank the response stays null, and onPostExecute shows the busy-system
			// dialog.
			if (walletBankCustom != null) {

				registerResponse = walletBankCustomService.registerPaymentOnline(walletBankCustom,
						SessionManager.getInstance(ConfirmOtpConnectBankActivity.this).getUserId(), otp,transactionId);
			}

			Log.e("------OUT VALIDOTP", "".toLowerCase());
			return registerResponse;
		}

		@Override
		public void onPostExecute(Object object) {
			// Clearing the field first lets a later pin entry start a new task while this one's
			// dialogs are showing.
			registerPaymentTask = null;
			loadingDialog2.dismiss();
			RegisterPaymentOnlineResponse connectBankResponse = (RegisterPaymentOnlineResponse) object;
			// Any exception while hiding the keyboard is swallowed so the result dialog is still
			// shown.
			try{
				Utility.hideKeyboard(ConfirmOtpConnectBankActivity.this,ConfirmOtpConnectBankActivity.this.getCurrentFocus());
			}catch (Exception ex){

			}
			// "00" shows the success dialog with CloseOtpCallback; "181" and "117" use
			// CloseConfirmOtpAction; other codes use EmptyCallback2. A null response or null code
			// gets the busy dialog with an OK button.
			if (connectBankResponse != null && connectBankResponse.getErrorCode()!=null) {
				if(connectBankResponse.getErrorCode().equalsIgnoreCase("00")){
					MessageDialog dialog = new MessageDialog(ConfirmOtpConnectBankActivity.this);
					if (dialog.primaryButton != null) {
						dialog.primaryButton.setText(
								"Đồng Ý");
						dialog.primaryButton.setVisibility(View.VISIBLE);
					}

					dialog.setTitle(ConfirmOtpConnectBankActivity.this.getString(R.string.phone_ban_dialog_title));
					dialog.setMessage("Đăng ký thanh toán online thành công!");
					dialog.primaryButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new CloseOtpCallback(this)));
					dialog.show();
				}

				else if(connectBankResponse.getErrorCode().equalsIgnoreCase("181")||connectBankResponse.getErrorCode().equalsIgnoreCase("117")){
					MessageDialog dialog = new MessageDialog(ConfirmOtpConnectBankActivity.this);
					if (dialog.primaryButton != null) {
						dialog.primaryButton.setText(
								"Bỏ qua");
						dialog.primaryButton.setVisibility(View.VISIBLE);
					}
					dialog.setTitle(ConfirmOtpConnectBankActivity.this.getString(R.string.phone_ban_dialog_title));
					// The text comes from ApiConstants.mainMessages by error code, falling back to
					// the busy-system message when the code has no entry.
					dialog.setMessage(ApiConstants.mainMessages.get(connectBankResponse.getErrorCode()) != null ? ApiConstants.mainMessages.get(connectBankResponse.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");

					dialog.primaryButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new CloseConfirmOtpAction(this)));
					dialog.show();
				}else {
					MessageDialog dialog = new MessageDialog(ConfirmOtpConnectBankActivity.this);
					if (dialog.primaryButton != null) {
						dialog.primaryButton.setText(
								"Bỏ qua");
						dialog.primaryButton.setVisibility(View.VISIBLE);
					}
					dialog.setTitle(ConfirmOtpConnectBankActivity.this.getString(R.string.phone_ban_dialog_title));
					dialog.setMessage(ApiConstants.mainMessages.get(connectBankResponse.getErrorCode()) != null ? ApiConstants.mainMessages.get(connectBankResponse.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");

					dialog.primaryButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new EmptyCallback2()));
					dialog.show();
				}

			} else {
				MessageDialog dialog = new MessageDialog(ConfirmOtpConnectBankActivity.this);
				dialog.setButtonText(ConfirmOtpConnectBankActivity.this.getString(R.string.dialog_ok_button));
				dialog.setTitle(ConfirmOtpConnectBankActivity.this.getString(R.string.phone_ban_dialog_title));
				dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
				dialog.primaryButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NoOpCallback03()));

				dialog.show();
			}
		}

		@Override
		public void onCancelled() {
			// Cancelling dismisses the loading dialog without showing any result.
			registerPaymentTask = null;
			loadingDialog2.dismiss();
		}
	}

	/**
	 * Confirms or removes a bank link with the OTP; the outcome decides whether the screen opens
	 * another activity, returns a result or shows an error dialog.
	 */
	public class ConnectBankTask extends AsyncTask<String, String, Object> {
	    public final ConfirmOtpConnectBankActivity activity = ConfirmOtpConnectBankActivity.this;
	    public final ConfirmOtpConnectBankActivity outer = ConfirmOtpConnectBankActivity.this;
		public final String otp;

		public ConnectBankTask(String otp) {
			this.otp = otp;
		}

		@Override
		public void onPreExecute() {
			loadingDialog2.show();
		}
		
		@Override
		public Object doInBackground(String... params) {

			WalletBankCustomService walletBankCustomService = new WalletBankCustomService();
			WalletBankAccountResult jsonObject = null;

			if(walletBankCustom != null) {
				// Listed banks (exact-case codes, VIETINBANK in any case) with a bankAccountResult
				// go by type. REMOVE unlinks using the partner transaction id. NEW or no type confirms with
				// the partner id, except VIB, which uses activeId, and MB, which sends an empty
				// reference. Any other type sends nothing and ends in the busy dialog.
				if((walletBankCustom.getCode().equals("VIETBANK") || walletBankCustom.getCode().equals("MB") || walletBankCustom.getCode().equalsIgnoreCase("VIETINBANK") || walletBankCustom.getCode().equals("MSB") || walletBankCustom.getCode().equals("SHB") || walletBankCustom.getCode().equals("SCB") || walletBankCustom.getCode().equals("VIB")) && bankAccountResult!=null) {
					// The "type" extra is read here, on the background thread, from the intent
					// that started the activity.
					String type = getIntent().getStringExtra("type");

					if("REMOVE".equalsIgnoreCase(type))
						jsonObject = walletBankCustomService.removeBankAccountWithReference(walletBankCustom,phoneNumber,otp,bankAccountResult.getTransactionIdToPartner());
					else if(type == null || type.equalsIgnoreCase("NEW")) {
						// This check is case-sensitive for VIETINBANK. A code that matched only
						// ignoring case in the outer check reaches the empty-reference branch
						// below.
						if( walletBankCustom.getCode().equals("VIETBANK") || walletBankCustom.getCode().equals("SHB") || walletBankCustom.getCode().equals("SCB") || walletBankCustom.getCode().equals("MSB") || walletBankCustom.getCode().equals("VIETINBANK")) {
							jsonObject = walletBankCustomService.confirmBankAccount(walletBankCustom, phoneNumber, otp, sessionToken, bankAccountResult.getTransactionIdToPartner());
						} else if(walletBankCustom.getCode().equals("VIB")) {
							jsonObject = walletBankCustomService.confirmBankAccount(walletBankCustom,phoneNumber,otp,sessionToken,bankAccountResult.getActiveId());
						} else {
							jsonObject = walletBankCustomService.confirmBankAccount(walletBankCustom, phoneNumber, otp, sessionToken, "");
						}
					}
				} else {
					// Banks outside the list, and listed banks without a bankAccountResult,
					// confirm with an empty reference.
					jsonObject = walletBankCustomService.confirmBankAccount(walletBankCustom, phoneNumber, otp, sessionToken, "");
				}
			}
				
			
			Log.e("------OUT VALIDOTP", "".toLowerCase());
			return jsonObject;
		}

		@Override
		public void onPostExecute(Object object) {
			// Reset before branching, so the early return below still leaves the field cleared.
			connectBankTask = null;
			loadingDialog2.dismiss();
			
			
			WalletBankAccountResult connectBankResponse = (WalletBankAccountResult) object;
			try{
				Utility.hideKeyboard(ConfirmOtpConnectBankActivity.this,ConfirmOtpConnectBankActivity.this.getCurrentFocus());
			}catch (Exception ex){
			
			}
			if (connectBankResponse != null && connectBankResponse.getErrorCode()!=null){
				// On "00", linkOther opens the bank wallet list without finishing this screen.
				// Otherwise unLinkForRegister goes on to connect bankObject, and it does nothing
				// when bankObject is null. In the remaining case the response is returned to the
				// caller.
				if(connectBankResponse.getErrorCode().equalsIgnoreCase("00")){
					if(linkOther) {
						Intent intent = new Intent(ConfirmOtpConnectBankActivity.this, ListBankWalletActivity.class);
						startActivity(intent);
					} else if(unLinkForRegister) {
						if (bankObject == null) {
							return;
						}
						// TPBANK and EXIMBANK connect through a web view given the bank's redirect
						// URL; every other bank opens the bank-account add screen, passed isCashIn
						// false.
						if(PaymentHelper.bankCodeEquals(bankObject, "TPBANK")
								|| PaymentHelper.bankCodeEquals(bankObject, "EXIMBANK")) {
							Intent intent = new Intent(ConfirmOtpConnectBankActivity.this, WebviewBankActivity.class);
							intent.putExtra("action", "CONNECTBANK");
							PaymentHelper.putBankUrlExtra(bankObject, intent, "urlRedirect");
							// Started for a result with request code 2; this class does not
							// override onActivityResult.
							startActivityForResult(intent, 2);
						} else {
							Intent intent = new Intent(ConfirmOtpConnectBankActivity.this, BankAccountAddActivity.class);
							intent.putExtra("action", "CONNECTBANK");
							intent.putExtra("isCashIn", false);
							intent.putExtra("bank", bankObject);
							ConfirmOtpConnectBankActivity.this.startActivity(intent);
						}
					} else {
						// The caller receives the response, the bank and processingPayment under
						// the same keys this screen read them from, with RESULT_OK.
						Intent mIntent = new Intent();
						mIntent.putExtra("walletBankAccountResult", connectBankResponse);
						mIntent.putExtra("walletBankCustom", walletBankCustom);
						mIntent.putExtra("processingPayment", processingPayment);
						setResult(RESULT_OK, mIntent);
						ConfirmOtpConnectBankActivity.this.finish();
					}

				}

				else if(connectBankResponse.getErrorCode().equalsIgnoreCase("181")){
					MessageDialog dialog = new MessageDialog(ConfirmOtpConnectBankActivity.this);
					if (dialog.primaryButton != null) {
						dialog.primaryButton.setText(
								"Bỏ qua");
						dialog.primaryButton.setVisibility(View.VISIBLE);
					}

					dialog.setTitle(ConfirmOtpConnectBankActivity.this.getString(R.string.phone_ban_dialog_title));
					dialog.setMessage(ApiConstants.mainMessages.get(connectBankResponse.getErrorCode()) != null ? ApiConstants.mainMessages.get(connectBankResponse.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
					dialog.primaryButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new CloseConfirmOtpBankAction(this)));
					dialog.show();
				}  else if(connectBankResponse.getErrorCode().equalsIgnoreCase("112") || connectBankResponse.getErrorCode().equalsIgnoreCase("111")
						|| connectBankResponse.getErrorCode().equalsIgnoreCase("900")) {
					SessionManager.getInstance(ConfirmOtpConnectBankActivity.this).setLoggedIn(false);
					Utility.showSessionExpiredDialog(ConfirmOtpConnectBankActivity.this, connectBankResponse.getErrorCode());
				}else {
					// For SHB other failures offer two buttons: the secondary "Thực hiện lại"
					// (retry) uses CloseDialogCallback, and the primary "Về trang chủ" (go home)
					// uses OtpActivityHelperAction. Other banks get one "Bỏ qua" button with
					// NoOpDialogAction.
					if(walletBankCustom.getCode() != null && "SHB".equalsIgnoreCase(walletBankCustom.getCode())) {
						TwoButtonMessageDialog dialog = new TwoButtonMessageDialog(ConfirmOtpConnectBankActivity.this);
						dialog.setTitle(ConfirmOtpConnectBankActivity.this.getString(R.string.phone_ban_dialog_title));
						dialog.setMessage(ApiConstants.mainMessages.get(connectBankResponse.getErrorCode()) != null ? ApiConstants.mainMessages.get(connectBankResponse.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");

						if (dialog.secondaryButton != null) {
							dialog.secondaryButton.setText("Thực hiện lại");
						}
						if (dialog.primaryButton != null) {
							dialog.primaryButton.setText("Về trang chủ");
							dialog.primaryButton.setVisibility(View.VISIBLE);
						}
						dialog.secondaryButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(dialog, new CloseDialogCallback(this)));
						dialog.primaryButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(dialog, new OtpActivityHelperAction(this)));
						dialog.show();
					} else {
						MessageDialog dialog = new MessageDialog(ConfirmOtpConnectBankActivity.this);
						if (dialog.primaryButton != null) {
							dialog.primaryButton.setText(
									"Bỏ qua");
							dialog.primaryButton.setVisibility(View.VISIBLE);
						}

						dialog.setTitle(ConfirmOtpConnectBankActivity.this.getString(R.string.phone_ban_dialog_title));
						dialog.setMessage(ApiConstants.mainMessages.get(connectBankResponse.getErrorCode()) != null ? ApiConstants.mainMessages.get(connectBankResponse.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");

						dialog.primaryButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NoOpDialogAction()));
						dialog.show();
					}
				}

			} else {
				// A null response, or one without an error code, shows the generic busy-system
				// message.
				MessageDialog dialog = new MessageDialog(ConfirmOtpConnectBankActivity.this);
				dialog.setButtonText(ConfirmOtpConnectBankActivity.this.getString(R.string.dialog_ok_button));
				dialog.setTitle(ConfirmOtpConnectBankActivity.this.getString(R.string.phone_ban_dialog_title));
				dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

				dialog.primaryButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new EmptyCallback4()));
				dialog.show();
			}
			
		}

		@Override
		public void onCancelled() {
			// Same cleanup as onPostExecute, without any dialog or navigation.
			connectBankTask = null;
			loadingDialog2.dismiss();
		}
	}


}
