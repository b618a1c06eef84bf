/*
 * Collects the one-time code the user types after starting a wallet top-up from a linked bank
 * account, submits it on a background task and reports the outcome. onCreateView reads the session
 * and fragment arguments, sizes the code field for the linked bank's code and installs a listener.
 * A completed code starts CashInTask for ten listed bank codes, or OtpValidateTask for any other
 * code. Both tasks read the fragment's shared fields (bank, amount, phone, earlier cash-in
 * response, progress dialog). On code "00" they store the returned balance in SessionManager and
 * finish the host activity with RESULT_OK about a second later, while other codes open dialogs.
 */
package app.payment.callbacks;

import app.dialog.NotificationDialog;
import app.ui.dialog.DialogUtils;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.TwoButtonMessageDialog;
import app.dialog.callback.ActionCallback;
import app.ui.dialog.BaseDialog;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briveren.brivinia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.CashIn;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.CashInRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.OtpBankResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.session.SessionManager;
import app.controller.BaseController;
import app.payment.checkout.ApiResponse;
import app.payment.checkout.RequestDispatcher;
import app.wallet.api.ApiPath;
import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.signup.dialog.CallNowDialogFragment;
import app.config.ApiConstants;
import app.context.WalletApplication;
import wallet.api.CashInClient;
import wallet.api.OtpBankApi;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import org.json.JSONObject;

/**
 * As a BaseController.ResponseListener, onSuccess and onError handle replies from requests made
 * through that controller; the click handler has an empty body.
 */
public class OtpInputFragment extends Fragment implements BaseController.ResponseListener, View.OnClickListener {
	public static final String TAG = OtpInputFragment.class.getName();
	public View rootView;

	public LoadingDialog progressDialog = null;
	public TextView descriptionText;
	public PinEntryEditText pinEntry;
	public String pin;
	public TextView errorText;
	/**
	 * Number of onError calls since the layout was inflated. It is reset to 0 only on that first
	 * inflation, and reaching exactly 2 opens the call-now dialog.
	 */
	public int retryCount;
	/**
	 * walletId and phoneNumber are re-read from SessionManager on every onCreateView call; the
	 * phone is sent with each OTP request and shown masked.
	 */
	public String walletId="";
	public String phoneNumber="";

	public String maskedPhone = "";
	public WalletBankCustom bankConnected;
	/**
	 * Handle of the running validation task: set when a code is submitted and cleared again in
	 * onPostExecute or onCancelled.
	 */
	public OtpValidateTask validateOtpTask = null;
	/**
	 * Top-up amount taken from the "sumAmount" argument; it stays 0 when the argument is absent.
	 */
	public long sumAmount = 0;

	public CashIn cashInResponse;
	public CashInTask cashInTask = null;
	/**
	 * Written on every pinFilter call, so it is true only when the most recent edit contained
	 * characters other than ASCII letters and digits; a later valid keystroke sets it back to
	 * false.
	 */
	public boolean invalidInput = false;
	/**
	 * Returning null accepts the edit unchanged; otherwise the stripped text replaces it, so
	 * typing "a-1" inserts "a1" and sets invalidInput. An empty source, as in a deletion, always
	 * passes.
	 */
	public InputFilter pinFilter = new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			if (!"".equals(source.toString()) && !PaymentHelper.matchesPattern("^[a-zA-Z0-9]+$", source)) {
				invalidInput = true;
				return source.subSequence(start, end).toString().replaceAll("[^a-zA-Z0-9]", "");
			}
			invalidInput = false;
			return null;
		}
	};

	/**
	 * Copied from the arguments and handed back unchanged in the result intent whenever this
	 * screen finishes its activity.
	 */
	public boolean processingPayment = false;

	/**
	 * Acts only on error code "00": the data is decoded with Gson, the saved login is refreshed
	 * with the new refresh token while keeping the stored password, and ActivityHome opens as the
	 * root of a new task that clears the old back stack. Any other code is ignored here.
	 */
	@Override
	public void onSuccess(int requestCode, ApiPath responsePath, ApiResponse response) {
		PaymentHelper.appendAndLog(response.data, new StringBuilder(" - response = "), TAG, Log.DEBUG);
		if (response.errorCode.equals("00")) {
			Gson json = new Gson();
			JSONObject data = response.data;
			if (data != null) {
				WalletInfor walletInfor = json.fromJson(data.toString(), WalletInfor.class);
				WalletUser user = walletInfor.getWalletUser();
				// Login info is saved only when the payload carries a user, but the home screen
				// opens either way.
				if (user != null) {
					SessionManager.getInstance(getActivity()).saveLoginInfo(user, walletInfor, response.tokenRefresh, SessionManager.getInstance(getActivity()).getPassword());
				}
			}

			Intent i = new Intent(getActivity(), ActivityHome.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
		}

	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		SessionManager.getInstance(getActivity()).getUsername();
		walletId = SessionManager.getInstance(getActivity()).getUserId();
		SessionManager.getInstance(getActivity()).getEmail();
		phoneNumber = SessionManager.getInstance(getActivity()).getPhone();
		SessionManager.getInstance(getActivity()).getAvailableBalance2();

		// The layout is inflated and wired only once. Later calls reuse rootView and skip all
		// setup below, including the retry-count reset.
		if (rootView == null) {
			rootView = LayoutInflater.from(getActivity()).inflate(R.layout.signup_fragment_input_otp, container, false);
			progressDialog = new LoadingDialog(getActivity());
			retryCount = 0;
			// A missing bundle or a wrong argument type lands in the catch and is only logged.
			// Because maskedPhone is assigned last, such a failure leaves it empty and the
			// description shows just the six stars.
			try {
				processingPayment = getArguments().getBoolean("processingPayment", false);
				getArguments().getString("supplierValue");
				sumAmount = getArguments().getLong("sumAmount");
				bankConnected = (WalletBankCustom)getArguments().getSerializable("walletBankConnected");
				cashInResponse = (CashIn) getArguments().getSerializable("cashInResponse");
				maskedPhone = phoneNumber;
			} catch (Exception ex) {
				Log.e("====ex", ex.getMessage());
			}

			// Six stars replace the first six characters and the rest stays visible, so a
			// 10-character number shows as six stars plus its last four characters; five or fewer
			// characters show only the stars.
			String maskText = "******";
			if (maskedPhone.length() > 5) {
				maskText += maskedPhone.substring(6, maskedPhone.length());
			}
			descriptionText = (TextView)rootView.findViewById(R.id.tvOtpDes);
			descriptionText.setText(getActivity().getResources().getString(R.string.input_otp_des) + "  " + maskText);
			descriptionText.setVisibility(View.VISIBLE);

			ImageView imgBack = (ImageView)rootView.findViewById(R.id.backImg);
			imgBack.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					getActivity().onBackPressed();
				}
			});

			errorText = (TextView) rootView.findViewById(R.id.invalid_phone_error);
			pinEntry = (PinEntryEditText) rootView.findViewById(R.id.txt_pin_entry1);
			// Maximum code length depends on the bank code: one code allows 7, two codes allow 8,
			// and every other code, listed or not, allows 6.
			if (bankConnected.getCode().equalsIgnoreCase("VIETBANK")) {
				pinEntry.setMaxLength(7);
			}else if (bankConnected.getCode().equalsIgnoreCase("BIDV")
					|| bankConnected.getCode().equalsIgnoreCase("SCB")
					|| bankConnected.getCode().equalsIgnoreCase("VIETINBANK")
					|| bankConnected.getCode().equalsIgnoreCase("SEABANK")
					|| bankConnected.getCode().equalsIgnoreCase("VIETCOMBANK")
					|| bankConnected.getCode().equalsIgnoreCase("SACOMBANK")
			){
				pinEntry.setMaxLength(6);
			} else if (bankConnected.getCode().equalsIgnoreCase("MB")
					|| bankConnected.getCode().equalsIgnoreCase("MSB")){
				pinEntry.setMaxLength(8);
			} else{
				pinEntry.setMaxLength(6);
			}

			// Two bank codes switch the field to a numeric keyboard.
			if (bankConnected.getCode().equalsIgnoreCase("SHB") || bankConnected.getCode().equalsIgnoreCase("MSB")) {
				pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
			}

			// For one bank code, the auth method from the earlier cash-in response reshapes the
			// field. ESECURE gives a 3-character field 300 px wide, TOKEN gives 6 characters at
			// 600 px, and each writes the auth value, or an empty string, into the description.
			// Any other method keeps the settings above.
			if (bankConnected.getCode().equalsIgnoreCase("SHB")) {
				if (cashInResponse != null && cashInResponse.getAuthMethod() != null) {
					if ("ESECURE".equalsIgnoreCase(cashInResponse.getAuthMethod())) {
						descriptionText.setText(getResources().getString(R.string.text_note_otp_shb,cashInResponse.getAuthValue() != null?cashInResponse.getAuthValue():""));
						pinEntry.setMaxLength(3);
						LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(300, LinearLayout.LayoutParams.WRAP_CONTENT);
						parentParams.weight = 1.0f;
						parentParams.gravity=Gravity.CENTER_HORIZONTAL;
						pinEntry.setLayoutParams(parentParams);

					} else if ("TOKEN".equalsIgnoreCase(cashInResponse.getAuthMethod())) {
						descriptionText.setText(getResources().getString(R.string.text_note_otp_shb_1,cashInResponse.getAuthValue() != null?cashInResponse.getAuthValue():""));
						pinEntry.setMaxLength(6);
						LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(600, LinearLayout.LayoutParams.WRAP_CONTENT);
						parentParams.weight = 1.0f;
						parentParams.gravity=Gravity.CENTER_HORIZONTAL;
						pinEntry.setLayoutParams(parentParams);
					}
				}
			}

			// Filters run in array order, so non-alphanumerics are stripped first, the text is
			// then capped at 8 characters and finally upper-cased.
			pinEntry.setFilters(new InputFilter[]{pinFilter,
					new InputFilter.LengthFilter(8), new InputFilter.AllCaps()});

			FragmentActivity mActivity = getActivity();
			new WeakReference<>(mActivity);
			if (mActivity != null) {
				new RequestDispatcher(mActivity);
			}
			if (pinEntry != null) {
				pinEntry.setAnimateText(false);
				pinEntry.clearPin();
				// Called by PinEntryEditText once a code has been entered; the code is then either
				// rejected locally or submitted on a background task.
				pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
					@Override
					public void onPinEntered(CharSequence str) {
						PaymentLogger.debug(TAG, Log.DEBUG, " onPinEntered");
						// A code that needed stripping is thrown away: the field is cleared and
						// the flag reset so the user types it again.
						if (invalidInput) {
							invalidInput = false;
							pinEntry.setText("");
						} else {
							pin = str.toString();
							if (pin == null) {
								return;
							}
							else if(pin.trim().equalsIgnoreCase("")){
								// A blank or whitespace-only code is not sent; a message dialog
								// whose confirm callback does nothing is shown instead.
								MessageDialog dialog = new MessageDialog(getActivity());
								dialog.setButtonText(getString(R.string.dialog_ok_button));
								dialog.setTitle(getString(R.string.phone_ban_dialog_title));
								dialog.setMessage("Mã xác thực không hợp lệ. Xin vui lòng thử lại.");
								dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog,
										new EmptyPinDialogCallback()));
								dialog.show();
							}else {
								if (NetworkUtils.isNetworkAvailable(getActivity())) {
									progressDialog.show();
									// This list of ten bank codes matches the one in
									// CashInTask.doInBackground; listed codes are charged through
									// CashInTask and all other codes through OtpValidateTask. The
									// progress dialog shown above is dismissed by whichever task
									// finishes or is cancelled.
									if(bankConnected.getCode().equalsIgnoreCase("VIETBANK")
											   || bankConnected.getCode().equalsIgnoreCase("MB")
											   || bankConnected.getCode().equalsIgnoreCase("SCB")
											   || bankConnected.getCode().equalsIgnoreCase("MSB")
											   || bankConnected.getCode().equalsIgnoreCase("SHB")
											   || bankConnected.getCode().equalsIgnoreCase("VIETINBANK")
											   || bankConnected.getCode().equalsIgnoreCase("SEABANK")
											   || bankConnected.getCode().equalsIgnoreCase("SACOMBANK")
											   || bankConnected.getCode().equalsIgnoreCase("VIB")
											   || bankConnected.getCode().equalsIgnoreCase("VIETCOMBANK")
									) {
										Long.parseLong(walletId);
										cashInTask = new CashInTask(pin);
										cashInTask.execute();
									}else {
										validateOtpTask = new OtpValidateTask(pin);
										validateOtpTask.execute();
									}
								} else {
									PaymentLogger.log(TAG, Log.DEBUG, "Network is not available");
									// Without a network, the error dialog appears only while the
									// activity is alive; otherwise the failure is only logged.
									if (!Utility.isActivityAlive(getActivity())) {
										PaymentLogger.log(TAG, Log.DEBUG, "Activity is not valid.");
									} else {
										MessageDialog dialog = new MessageDialog(getActivity());
										dialog.setTitle(getString(R.string.phone_ban_dialog_title));
										dialog.setMessage(getString(R.string.str_network));
										dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog,
												new NetworkErrorDialogCallback()));
										dialog.setButtonText(getString(R.string.dialog_ok_button));
										dialog.show();
									}
								}
							}
						}
					}
				});
			}
		}

		return rootView;
	}

	/**
	 * Shows the server's error description under the field, or keeps the previous text when no
	 * response body is given, and counts the failure.
	 */
	@Override
	public void onError(int requestCode, BaseController.ErrorType errorType, ApiResponse response) {
		retryCount++;
		errorText.setVisibility(View.VISIBLE);
		if (response != null) {
			errorText.setText(response.errorDescription);
			Log.d(TAG, "errorCode = " + response.errorCode );
		}

		// Posting through the code field hides the message again after 5000 ms on the UI thread.
		pinEntry.postDelayed(new Runnable() {
			@Override
			public void run() {
				errorText.setVisibility(View.GONE);
			}
		}, 5000);
		//show call now dialog
		if (retryCount == 2) {
			// Runs only when the count is exactly 2, so the third and later errors show just the
			// inline message.
			Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
			int height = getResources().getDimensionPixelSize(R.dimen.dialog_padding_left);
			int bottomPadding = getResources().getDimensionPixelSize(R.dimen.dialog_padding_top);
			CallNowDialogFragment callDialog = CallNowDialogFragment.newInstance(height, bottomPadding);
			DialogUtils.showDialogFragment(getActivity(), callDialog);
		}
	}

	@Override
	public void onClick(View view) {

	}

	/**
	 * Only request code 1 with RESULT_OK and a true "processingPayment" extra closes this screen;
	 * the result then carries this fragment's own flag, not the one received.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1) {
				if (data != null) {
					boolean isFinish = data.getBooleanExtra("processingPayment", false);
					if (isFinish) {
						Intent intent = new Intent();
						intent.putExtra("processingPayment", processingPayment);
						getActivity().setResult(Activity.RESULT_OK, intent);
						getActivity().finish();
					}

				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Represents an asynchronous validate OTP task
	 */
	public class OtpValidateTask extends AsyncTask<String, Void, OtpBankResult> {
        public final OtpInputFragment fragment = OtpInputFragment.this;
		public final String pinCode;
		/**
		 * The code is captured when the task is built, so later edits to the field do not change
		 * what is sent.
		 */
		public OtpValidateTask(String code) {
			this.pinCode = code;
		}
		@Override
		public void onPreExecute() {
		}

		@Override
		public OtpBankResult doInBackground(String... args) {
			// Runs on a worker thread and sends the code, phone number, amount as text and the
			// earlier cash-in response for the linked bank; a null result leads to the generic
			// busy dialog.
			OtpBankApi super_private = new OtpBankApi();

			OtpBankResult result = super_private.requestBankOtp(pinCode,phoneNumber, PaymentHelper.appendLongSuffix(new StringBuilder(), sumAmount, "") , cashInResponse, bankConnected);
			Log.e("------OUT VALIDOTP", "".toLowerCase());
			return result;
		}

		@Override
		public void onPostExecute(final OtpBankResult result) {
			// Back on the UI thread, the handle is cleared and the progress dialog dismissed
			// before any result handling.
			validateOtpTask = null;
			progressDialog.dismiss();
			// Exceptions while hiding the keyboard are swallowed, for example when getActivity()
			// is already null.
			try {
				Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
			} catch (Exception e) {
			}
			if (result != null) {
				if (result.getErrorCode().equalsIgnoreCase("00")) {
					try {
						// Only the text before the first '#' is used, and its last '|' piece
						// becomes the available balance: "A|B|150000#C|2000" stores "150000". Text
						// without '|' leaves the balance unchanged, and any parsing exception is
						// ignored.
						String dataStr= result.getAvailableBalance();
						if(!TextUtils.isEmpty(dataStr)) {
							String data = "";
							if(dataStr.contains("#")){
								data = dataStr.split("#")[0];
							}else{
								data= dataStr;
							}


							if(data.contains("|")){
								String[] tempArr = data.split("\\|");
								if(tempArr!=null && tempArr.length>=2){
									SessionManager.getInstance(getActivity()).setAvailableBalance(tempArr[tempArr.length-1]);
								}
							}
						}
					}catch (Exception ex){}

					NotificationDialog notificationDialog = new NotificationDialog(getActivity());
					notificationDialog.setMessage("Nạp tiền thành công!");
					//close activity after dialog disappear
					new CountDownTimer(1000, 500) {
						@Override
						public void onTick(long millisUntilFinished) {

						}

						// Runs once after 1000 ms, with ticks every 500 ms ignored, and returns
						// RESULT_OK with processingPayment; a failure here, such as a detached
						// fragment, is swallowed.
						@Override
						public void onFinish() {
							try {
										Intent intent = new Intent();
										intent.putExtra("processingPayment", processingPayment);
										getActivity().setResult(Activity.RESULT_OK, intent);
										Objects.requireNonNull(getActivity()).finish();
									
							} catch (Exception e) {
							}
						}
					}.start();

				}
				else {
					// Code "181" shows the mapped message, or the busy fallback, and the dialog
					// button finishes the activity.
					if (result.getErrorCode().equalsIgnoreCase("181")) {
						MessageDialog dialog = new MessageDialog(getActivity());
						if (dialog.button != null) {
							dialog.button.setText("Bỏ qua");
							dialog.button.setVisibility(View.VISIBLE);
						}
						dialog.setTitle(getString(R.string.phone_ban_dialog_title));
						String messages = "Hệ thống đang bận, vui lòng thử lại!";
						if (ApiConstants.mainMessages.get(result.getErrorCode()) != null) {
							messages = ApiConstants.mainMessages.get(result.getErrorCode());
						}

						dialog.setMessage(messages);
						dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog,
								new ActionCallback() {
									@Override
									public void onConfirm() {
										getActivity().finish();
									}
								}));
						dialog.show();
					}else if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
						// Codes 112, 111 and 900 mark the session as logged out and hand off to
						// the session-expired dialog.
						SessionManager.getInstance(getActivity()).setLoggedIn(false);
						Utility.showSessionExpiredDialog(getActivity(), result.getErrorCode());
					}else {
						// Any other code shows the message mapped in ApiConstants.mainMessages,
						// or a generic busy text when none is mapped. The user stays on the
						// screen.
						MessageDialog dialog = new MessageDialog(getActivity());
						if (dialog.button != null) {
							dialog.button.setText("Bỏ qua");
							dialog.button.setVisibility(View.VISIBLE);
						}
						dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
						String messages = "Hệ thống đang bận, vui lòng thử lại!";
						if (ApiConstants.mainMessages.get(result.getErrorCode()) != null) {
							messages = ApiConstants.mainMessages.get(result.getErrorCode());
						}

						dialog.setMessage(messages);
						dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog,
								new ActionCallback() {
									@Override
									public void onConfirm() {

									}
								}));
						dialog.show();
					}

				}
			} else {
				// A null result, meaning no usable reply, gets a fixed busy message and the user
				// stays on the screen.
				MessageDialog dialog = new MessageDialog(getActivity());
				dialog.setButtonText(getString(R.string.dialog_ok_button));

				dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
				dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
				dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog,
						new ActionCallback() {
							@Override
							public void onConfirm() {


							}
						}));
				dialog.show();
			}


		}

		/**
		 * Cancellation also clears the handle and dismisses the progress dialog.
		 */
		@Override
		public void onCancelled() {
			validateOtpTask = null;
			progressDialog.dismiss();
		}
	}
	public class CashInTask extends AsyncTask<String, Void, CashIn> {
        public final OtpInputFragment fragment = OtpInputFragment.this;
		public final String pinCode;
		/**
		 * As with OtpValidateTask, the code is captured at construction time.
		 */
		public CashInTask(String pinCode) {
			this.pinCode = pinCode;
		}
		@Override
		public CashIn doInBackground(String... arg0) {
			// The request is filled only when a bank is linked: card number as account id, amount
			// as decimal text, plus the bank's id, code, holder name and wallet id, followed by
			// fixed literal values for the remaining fields.
			CashInRequest request = new CashInRequest();
			if (bankConnected != null) {
				request.setAccountId(bankConnected.getCardNumber());
				request.setActiveId(bankConnected.getActiveId());
				request.setAmount("" + sumAmount);
				request.setBankId(bankConnected.getId());
				request.setBankName(bankConnected.getCode());
				if(bankConnected.getIssueDate()!=null) {
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					try {
						// The issue date is read as "yyyy-MM-dd" with a midnight time appended. A
						// month value under 10 gets a leading zero, so month 3 becomes "03/"
						// followed by the year; a parse failure leaves the card date unset.
						Date dateUtil2 = formatter.parse(bankConnected.getIssueDate() + " 00:00:00");
						request.setCardDate((AppUtils.getMonth (AppUtils.toTimestamp(dateUtil2)) < 10 ? "0" : "") + AppUtils.getMonth(AppUtils.toTimestamp(dateUtil2)) + "/" + AppUtils.getYear(AppUtils.toTimestamp(dateUtil2)));
					}catch (Exception es){

					}
				} else {
					request.setCardDate("");
				}
				request.setCardName(bankConnected.getAccountName());
				request.setCode("CWR");
				request.setCurencyCode("VND");
				request.setCusCode(phoneNumber);
				request.setDeposit("1");
				request.setDescription("Nap tien vao vi");
				request.setMerchantId("1102");
				request.setPmtType("1");
				request.setWalletId(bankConnected.getWalletId());
			}
			CashInClient client = new CashInClient();
			CashIn result = null;
			// For these ten codes the code is sent together with ids from the earlier cash-in
			// response; since the list equals the one in onPinEntered, a task started there always
			// takes this branch, while plain cashIn serves any other code.
			if(bankConnected.getCode().equalsIgnoreCase("VIETBANK")
					   || bankConnected.getCode().equalsIgnoreCase("MB")
					   || bankConnected.getCode().equalsIgnoreCase("SCB")
					   || bankConnected.getCode().equalsIgnoreCase("SHB")
					   || bankConnected.getCode().equalsIgnoreCase("MSB")
					   || bankConnected.getCode().equalsIgnoreCase("VIETINBANK")
					   || bankConnected.getCode().equalsIgnoreCase("SEABANK")
					   || bankConnected.getCode().equalsIgnoreCase("SACOMBANK")
					   || bankConnected.getCode().equalsIgnoreCase("VIB")
					   || bankConnected.getCode().equalsIgnoreCase("VIETCOMBANK")
			) {
				String tokenKeyPartnerTmp = "";
				String tokenKeyTmp = "";
				// The partner id comes from partnerTransactionId for one bank code and from
				// transactionIdToPartner for the rest; a second id is filled only for one other
				// code and is otherwise empty.
				if(bankConnected.getCode().equalsIgnoreCase("VIETCOMBANK")) {
					tokenKeyPartnerTmp=cashInResponse.getPartnerTransactionId();
				}else {
					tokenKeyPartnerTmp=cashInResponse.getTransactionIdToPartner();
				}

				if(bankConnected.getCode().equalsIgnoreCase("VIB")) {
					tokenKeyTmp = cashInResponse.getPartnerTransactionId();
				}

				// One bank code also passes the response's token key to cashInWithOtp. Any
				// exception there is swallowed, leaving result null and producing the busy dialog.
				if(bankConnected.getCode().equalsIgnoreCase("SEABANK")) {
					String pinAuthUrl="";
					try {
						pinAuthUrl =  cashInResponse.getTokenKey();
						result = client.cashInWithOtp(request,tokenKeyPartnerTmp,this.pinCode, pinAuthUrl);
					}catch (Exception ex) {

					}
				}else {
					result = client.cashInWithAuthMethod(request,tokenKeyPartnerTmp,tokenKeyTmp, this.pinCode);
				}



			}else {
				result = client.cashIn(request);
			}

			return result;
		}


		@Override
		public void onPreExecute() {
		}

		@Override
		public void onPostExecute(final CashIn result) {
			// Same UI-thread cleanup as in OtpValidateTask before the result is read.
			cashInTask = null;
			progressDialog.dismiss();
			try {
				Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
			} catch (Exception e) {
			}
			if (result != null) {
				if (result.getErrorCode().equalsIgnoreCase("00")) {
					try {
						String dataStr= result.getAvailableBalance();
						if(!TextUtils.isEmpty(dataStr)) {
								// With '#', the first segment's last '|' piece becomes the prepaid
								// balance, and the last '|' pieces of all segments are summed as
								// the available balance: "P|100#Q|250" stores prepaid "100" and
								// total "350". Non-numeric pieces are skipped in the sum.
								if(dataStr.contains("#")){
									String[] tempArrBig = dataStr.split("#");
									if(tempArrBig!=null && tempArrBig.length>0){
										long totalBalance=0;
										String data = tempArrBig[0];
										try {
											if(data.contains("|")) {
												String[] tempArr = data.split("\\|");
												if (tempArr != null && tempArr.length >= 2) {
													SessionManager.getInstance(WalletApplication.getAppContext()).setAvailableBalancePrepaid("" + tempArr[tempArr.length - 1]);
												}
											}
										}catch (Exception ex){

										}
										for (String data1 : tempArrBig){
											if(data1.contains("|")){
												String[] tempArr = data1.split("\\|");
												if(tempArr!=null && tempArr.length>=2){
													try {
														totalBalance= totalBalance + Long.parseLong(tempArr[tempArr.length-1]);
													}catch (Exception ex){

													}
												}
											}
										}

										SessionManager.getInstance(WalletApplication.getAppContext()).setAvailableBalance(""+totalBalance);
									}
								}else {
									// Without '#', the last '|' piece is stored as both the
									// available and the prepaid balance. Balances are written
									// through the application context, not the activity.
									if (dataStr.contains("|")) {
										String[] tempArr = dataStr.split("\\|");
										if (tempArr != null && tempArr.length >= 2) {
											SessionManager.getInstance(WalletApplication.getAppContext()).setAvailableBalance(tempArr[tempArr.length - 1]);
											SessionManager.getInstance(WalletApplication.getAppContext()).setAvailableBalancePrepaid("" + tempArr[tempArr.length - 1]);
										}
									}
								}
						}
					}catch (Exception ex){}

					NotificationDialog notificationDialog = new NotificationDialog(getActivity());
					notificationDialog.setMessage("Nạp tiền thành công!");
					//close activity after dialog disappear
					new CountDownTimer(1000, 500) {
						@Override
						public void onTick(long millisUntilFinished) {

						}

						// Same delayed finish as in OtpValidateTask: RESULT_OK with
						// processingPayment after 1000 ms, with errors swallowed.
						@Override
						public void onFinish() {
							try {
								Intent intent = new Intent();
								intent.putExtra("processingPayment", processingPayment);
								getActivity().setResult(Activity.RESULT_OK, intent);
								Objects.requireNonNull(getActivity()).finish();
							} catch (Exception e) {
							}
						}
					}.start();

				} else {
					// Code "181" is handled as in OtpValidateTask: the dialog button finishes the
					// activity.
					if (result.getErrorCode().equalsIgnoreCase("181")) {
						MessageDialog dialog = new MessageDialog(getActivity());
						if (dialog.button != null) {
							dialog.button.setText("Bỏ qua");
							dialog.button.setVisibility(View.VISIBLE);
						}
						dialog.setTitle(getString(R.string.phone_ban_dialog_title));
						String messages = "Hệ thống đang bận, vui lòng thử lại!";
						if (ApiConstants.mainMessages.get(result.getErrorCode()) != null) {
							messages = ApiConstants.mainMessages.get(result.getErrorCode());
						}

						dialog.setMessage(messages);
						dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog,
								new ActionCallback() {
									@Override
									public void onConfirm() {
										getActivity().finish();
									}
								}));
						dialog.show();
					}else if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
						// Session-expiry codes behave as in OtpValidateTask.
						SessionManager.getInstance(getActivity()).setLoggedIn(false);
						Utility.showSessionExpiredDialog(getActivity(), result.getErrorCode());
					}else {
						BaseDialog dialog ;

						// For one bank code a two-button dialog is used: the retry button's
						// callback does nothing further, so the user can enter a new code, while
						// the other button goes to the home screen.
						if(bankConnected.getCode()!=null && "SHB".equalsIgnoreCase(bankConnected.getCode())) {
							dialog =new TwoButtonMessageDialog(getActivity());
							dialog.setTitle(getString(R.string.phone_ban_dialog_title));
							String messages = "Hệ thống đang bận, vui lòng thử lại!";
							if (ApiConstants.mainMessages.get(result.getErrorCode()) != null) {
								messages = ApiConstants.mainMessages.get(result.getErrorCode());
							}

							dialog.setMessage(messages);

							if(((TwoButtonMessageDialog) dialog).retryButton!=null) {
								((TwoButtonMessageDialog) dialog).retryButton.setText("Thực hiện lại");
							}

							if (((TwoButtonMessageDialog) dialog).button != null) {
								((TwoButtonMessageDialog) dialog).button.setText("Về trang chủ");
								((TwoButtonMessageDialog) dialog).button.setVisibility(View.VISIBLE);
							}

							((TwoButtonMessageDialog) dialog).retryButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener((TwoButtonMessageDialog) dialog,
									new ActionCallback() {
										@Override
										public void onConfirm() {


										}
									}));
							((TwoButtonMessageDialog) dialog).button.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener((TwoButtonMessageDialog) dialog,
									new ActionCallback() {
										@Override
										public void onConfirm() {
											// CLEAR_TOP with SINGLE_TOP brings back an existing
											// ActivityHome instance and removes the screens above
											// it, instead of stacking a new copy.
											Intent i = new Intent(getActivity(), ActivityHome.class);
											i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
											startActivity(i);
										}
									}));
						}else{
							// Other bank codes get a single-button dialog whose confirm callback
							// does nothing, so the user stays on this screen.
							dialog = new MessageDialog(getActivity());
							dialog.setTitle(getString(R.string.error_dialog_title));

							String messages = "Hệ thống đang bận, vui lòng thử lại!";
							if (ApiConstants.mainMessages.get(result.getErrorCode()) != null) {
								messages = ApiConstants.mainMessages.get(result.getErrorCode());
							}

							dialog.setMessage(messages);

							if (((MessageDialog) dialog).button != null) {
								((MessageDialog) dialog).button.setText("Bỏ qua");
								((MessageDialog) dialog).button.setVisibility(View.VISIBLE);
							}
							((MessageDialog) dialog).button.setOnClickListener(new MessageDialog.DialogButtonListener((MessageDialog) dialog,
									new ActionCallback() {
										@Override
										public void onConfirm() {

										}
									}));
						}

						dialog.show();
					}

				}
			} else {
				// A null result, which includes a swallowed exception in the special-code branch,
				// gets the fixed busy message.
				MessageDialog dialog = new MessageDialog(getActivity());
				dialog.setButtonText(getString(R.string.dialog_ok_button));
				dialog.setTitle(getString(R.string.error_dialog_title));

				dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

				dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog,
						new ActionCallback() {
							@Override
							public void onConfirm() {

							}
						}));

				dialog.show();
			}

		}

		/**
		 * Cancellation clears the handle and dismisses the progress dialog, as in OtpValidateTask.
		 */
		@Override
		public void onCancelled() {
			cashInTask = null;
			progressDialog.dismiss();
		}
	}
}
