/*
 * Shows the OTP entry screen for a wallet transfer and, once six digits are entered, submits the
 * transfer off the main thread and reacts to the result. onCreateView reads the transfer details
 * from the fragment arguments into the public fields, masks the sender number in the prompt and
 * wires the pin listener. For a "WALLET" payment the listener stores the OTP on the transaction
 * and starts a ValidateTransferTask. On success the task updates the cached balances in
 * SessionManager and opens the payment success screen; on failure it shows a MessageDialog whose
 * callback depends on the error code.
 */
package app.transfer.ui;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Result;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.context.WalletApplication;
import app.session.SessionManager;
import wallet.api.WalletService;

public class InputOtpFragment extends Fragment {

	/**
	 * Holds the running validation task; it is cleared when the task finishes or is cancelled, and
	 * each pin entry creates a new one.
	 */
	public ValidateTransferTask	validateTask;
	public Transaction			transaction;
	public String				otpId			= "";
	public String				phoneNumber		= "";
	public String				receivePhone	= "";
	public String				content			= "";
	public String				paymentType		= "";
	/**
	 * Transfer amount forwarded unchanged to the success screen as "sumAmount".
	 */
	public int					sumAmount		= 0;
	public String				pin				= "";
	public PinEntryEditText		pinEntry;

	public static final String	TAG	= InputOtpFragment.class.getName();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.signup_fragment_input_otp, container, false);
		ImageView backImg = (ImageView) view.findViewById(R.id.backImg);
		LoadingDialog dialog = new LoadingDialog(getActivity());
		// The caller must supply "transaction"; it and every string field below are read only
		// here.
		transaction = (Transaction) getArguments().getSerializable("transaction");
		Log.e("===transaction: ", transaction.toString());
		otpId = getArguments().getString("otpId");
		phoneNumber = getArguments().getString("phoneNumber");
		receivePhone = getArguments().getString("receivePhone");
		content = getArguments().getString("content");
		sumAmount = getArguments().getInt("sumAmount");
		paymentType = getArguments().getString("paymentType");
		// Masks the first six characters of the sender number, e.g. a ten-digit "0900001234" is
		// shown as "******1234"; numbers of five characters or fewer are shown as "******" alone.
		String designValue = "******";
		if (phoneNumber.length() > 5) {
			designValue = designValue + phoneNumber.substring(6, phoneNumber.length());
		}

		TextView textOTP = (TextView) view.findViewById(R.id.tvOtpDes);
		textOTP.setText(getActivity().getResources().getString(R.string.input_otp_des) + "  " + designValue);
		backImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});
		pinEntry = (PinEntryEditText) view.findViewById(R.id.txt_pin_entry1);
		pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Six digits is the OTP length; the listener below fires once all of them are entered.
		pinEntry.setMaxLength(6);
		if (pinEntry != null) {
			pinEntry.setAnimateText(false);
			pinEntry.setup();
			pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
				@Override
				public void onPinEntered(CharSequence str) {
					PaymentLogger.debug(TAG, Log.DEBUG, " onPinEntered");
					pin = str.toString();
					// Only wallet payments are submitted from here; other payment types just
					// record the pin.
					if (paymentType.equalsIgnoreCase("WALLET")) {
						transaction.setOtpValue(pin);
						transaction.setOtpTransferId(otpId);
						validateTask = new ValidateTransferTask(transaction);
						validateTask.execute();
					}
				}
			});
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Runs the transfer call in the background while a loading dialog covers the screen, then
	 * handles the result on the main thread.
	 */
	public class ValidateTransferTask extends AsyncTask<String, Integer, Result> {
		public final Transaction	transaction;
		public LoadingDialog					loadingDialog;
		// Enclosing fragment, used by the dialog callbacks
		public final InputOtpFragment	outerFragment	= InputOtpFragment.this;

		public ValidateTransferTask(Transaction transaction) {
			this.transaction = transaction;
		}

		@Override
		public void onPreExecute() {
			loadingDialog = new LoadingDialog(getActivity());
			loadingDialog.show();
		}

		@Override
		public Result doInBackground(String... arg0) {
			WalletService walletService = new WalletService();
			Result result = null;
			// The network call runs here, off the main thread; a null result is handled as a busy
			// system below.
			result = walletService.transferByParams(transaction);
			Log.e("------OUTValidteTrans", "".toLowerCase());
			return result;
		}

		public void onPostExecute(final Result result) {
			loadingDialog.dismiss();
			// Hiding the keyboard can fail once the activity has no focused view, so any error is
			// ignored.
			try {
				Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
			} catch (Exception ex) {
			}

			validateTask = null;
			if (result != null && result.getErrorCode() != null) {
				// "00" marks success; any other non-null code is shown as an error.
				if (result.getErrorCode().equalsIgnoreCase("00")) {
					try {
						// Balance data is either "#"-separated accounts of "|"-separated fields or
						// a single "|"-separated record; the last field of each is an amount. Any
						// parse failure leaves the stored balances as they were.
						String wallAmount = result.getData();
						if (!TextUtils.isEmpty(wallAmount)) {
							if (wallAmount.contains("#")) {
								String wallRs[] = wallAmount.split("#");
								if (wallRs != null && wallRs.length > 0) {
									long newAmount = 0;
									try {
										// The first account's last field becomes the main balance,
										// e.g. "A|100#B|250" sets main "100" and, after the loop,
										// total "350"; parts that fail to parse as long are
										// skipped.
										String cardStr = wallRs[0];
										if (cardStr.contains("|")) {
											String cardNo[] = cardStr.split("\\|");
											if (cardNo.length >= 2) {
												SessionManager.getInstance(WalletApplication.getAppContext()).setMainBalance(cardNo[cardNo.length - 1] + "");
											}
										}
									} catch (Exception ex) {
									}

									for (String wallStr : wallRs) {
										if (wallStr.contains("|")) {
											String wStr[] = wallStr.split("\\|");
											if (wStr.length >= 2) {
												try {
													newAmount = newAmount + Long.parseLong(wStr[wStr.length - 1]);
												} catch (Exception ex) {
												}
											}
										}
									}
									SessionManager.getInstance(WalletApplication.getAppContext()).setTotalBalance(newAmount + "");
								}
							} else if (wallAmount.contains("|")) {
								// With only one record, e.g. "A|500", both total and main balance
								// are set to "500".
								String wallRs[] = wallAmount.split("\\|");
								if (wallRs.length >= 2) {
									SessionManager.getInstance(WalletApplication.getAppContext()).setTotalBalance(wallRs[wallRs.length - 1]);
									SessionManager.getInstance(WalletApplication.getAppContext()).setMainBalance(wallRs[wallRs.length - 1] + "");
								}
							}
						}
					} catch (Exception ex) {
					}
					// The success screen opens even if balance parsing failed, showing whatever
					// available balance the session now holds.
					try {
						Intent i = new Intent(getActivity(), PaymentSuccessActivity.class);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.putExtra("typeTransfer", "TRANSFER");
						i.putExtra("sumAmount", sumAmount);
						i.putExtra("sendAccount", phoneNumber);
						i.putExtra("receiveAccount", receivePhone);
						i.putExtra("content", content);
						i.putExtra("paymentType", paymentType);
						i.putExtra("remainBalance", SessionManager.getInstance(getActivity()).getAvailableBalance2());
						startActivity(i);
					} catch (Exception e) {
						PaymentLogger.debug(TAG, Log.DEBUG, "exception = " + e.getMessage());
					}

				} else {

					// Default busy message, used when ApiConstants.mainMessages has no text for
					// the returned code.
					String errorMsg = "Hệ thống đang bận, vui lòng thử lại!";
					MessageDialog dlg = null;

					// Code "117" gets a dialog whose button finishes the activity, so the user
					// cannot retry the OTP; every other code only dismisses the dialog.
					if (result.getErrorCode().equalsIgnoreCase("117")) {
						loadingDialog.dismiss();
						dlg = new MessageDialog(getActivity());
						if (dlg.button != null) {
							dlg.button.setText("Bỏ qua");
							dlg.button.setVisibility(View.VISIBLE);
						}
						dlg.setTitle(getString(R.string.phone_ban_dialog_title));

						if (ApiConstants.mainMessages.get(result.getErrorCode()) != null) {
							errorMsg = ApiConstants.mainMessages.get(result.getErrorCode());
						}
						dlg.setMessage(errorMsg);
						dlg.button.setOnClickListener(new MessageDialog.DialogButtonListener(dlg, new FinishActivityCallback(this)));
					} else {
						loadingDialog.dismiss();
						dlg = new MessageDialog(getActivity());
						if (dlg.button != null) {
							dlg.button.setText("Bỏ qua");
							dlg.button.setVisibility(View.VISIBLE);
						}
						dlg.setTitle(getString(R.string.phone_ban_dialog_title));

						if (ApiConstants.mainMessages.get(result.getErrorCode()) != null) {
							errorMsg = ApiConstants.mainMessages.get(result.getErrorCode());
						}
						dlg.setMessage(errorMsg);
						dlg.button.setOnClickListener(new MessageDialog.DialogButtonListener(dlg, new ErrorDismissCallback()));
					}
					dlg.show();
				}
			} else {
				// A null result or a null error code shows the busy message with an OK button that
				// only dismisses.
				String errorMsg = "Hệ thống đang bận, vui lòng thử lại!";

				{
					loadingDialog.dismiss();
					MessageDialog dlg = new MessageDialog(getActivity());
					dlg.setButtonText(getString(R.string.dialog_ok_button));
					dlg.setTitle(getString(R.string.phone_ban_dialog_title));
					dlg.setMessage(errorMsg);
					dlg.button.setOnClickListener(new MessageDialog.DialogButtonListener(dlg, new BusyDismissCallback()));
					dlg.show();
				}
			}
		}

		/**
		 * Clears the task reference and removes the loading dialog so the screen is usable again.
		 */
		@Override
		public void onCancelled() {
			validateTask = null;
			loadingDialog.dismiss();
		}
	}
}
