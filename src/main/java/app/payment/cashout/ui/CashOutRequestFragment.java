/*
 * Owns the cash-out amount screen and three AsyncTasks. onCreate and onResume choose balanceText
 * from the session. onCreateView builds the view once, wires the watcher, grids and buttons, and
 * starts WalletBankLoadTask, which sets selectedBank, minAmount and maxAmount. The continue button
 * validates against those fields and balanceText, then runs CashOutRequestTask; on "00" that task
 * replaces R.id.fragment with CashOutFragment. The warning link leads to identification, either
 * directly or through PrePaidUploadTask.
 */
package app.payment.cashout.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.adapter.CardListAdapter;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.TwoButtonMessageDialog;
import app.identification.IdentificationFragment;
import app.session.SessionManager;
import app.util.PaymentHelper;
import wallet.api.PrePaidCardClient;
import wallet.api.WalletApiClient;
import wallet.api.WalletBankCustomService;
import wallet.topup.webview.TopUpWebFragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.CashOutInforRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.CashOutInforResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.widget.ExpandableHeightGridView;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.google.gson.Gson;

/**
 * Cash-out amount entry: it shows the balance, loads the first linked bank and its limits,
 * suggests amounts while typing, validates, and then submits the request.
 */
public class CashOutRequestFragment extends Fragment {
	/**
	 * Cached inflated view; non-null means onCreateView has already built and wired everything.
	 */
	public View rootView;
	public EditText amountInput;
	public ExpandableHeightGridView amountGrid;
	public Button continueButton;
	public TextView minTransText;
	/**
	 * Null until WalletBankLoadTask finds a bank; the continue button sends nothing while it stays
	 * null.
	 */
	public WalletBankCustom selectedBank;
	/**
	 * Balance as a digit string from the session, parsed both for the balance label and for
	 * exceedsBalance.
	 */
	public String balanceText = "";
	public ImageView questionIcon;
	/**
	 * Grouping pattern for the balance and the limit messages; 5000000 shows as "5,000,000" where
	 * the locale separator is a comma.
	 */
	public DecimalFormat amountFormat = new DecimalFormat("###,###");
	/**
	 * Written by WalletBankLoadTask on its background thread and passed to the session-expired
	 * dialog in onPostExecute.
	 */
	public String errorCode = "";
	public ExpandableHeightGridView suggestGrid;
	public TextView amountTitleText;
	public TextView warningText;
	public TextView invalidAmountText;
	/**
	 * Defaults used until a matching transaction fee rule replaces them in WalletBankLoadTask.
	 */
	public int minAmount = 10000;
	/**
	 * Upper bound checked by the continue button after the minimum and before the balance.
	 */
	public int maxAmount = 5000000;
	/**
	 * The most recent verify task; set back to null when it finishes or is cancelled.
	 */
	public PrePaidUploadTask prePaidTask;
	public TextView sumAmountText;

	/**
	 * Backs the always-visible amount grid; that grid's item clicks index this list directly.
	 */
	public List<CardValue> cashInValues = CardsValue.getCashInValuesFirstNews();
	public final HashMap<Integer, Integer> positionMap = new HashMap<Integer, Integer>();
	public CardListAdapter suggestAdapter;
	/**
	 * Initial suggestions; the watcher later replaces the contents of suggestAdapter.cardValues on
	 * each change.
	 */
	public List<CardValue> suggestedValues = CardsValue.getCashInValuesFirst();

	public static final int ZERO = 0;

	/**
	 * Compares through Long.parseLong, so a balance beyond the int range still compares correctly
	 * with the int amount. Example: 60000 against "50000" returns true and blocks the request;
	 * against "80000" it returns false. A null balance also lands in the catch, since
	 * Long.parseLong(null) throws NumberFormatException.
	 */
	private static boolean exceedsBalance(int amount, String balance) {
		try {
			return amount > Long.parseLong(balance);
		} catch (NumberFormatException e) {
			// An unreadable balance is shown blank and does not block the request.
			return false;
		}
	}

	/**
	 * Asks the server to verify the user's info, then opens IdentificationFragment on a page
	 * chosen by wallet level. A null or code-less result shows the busy message instead.
	 */
	public class PrePaidUploadTask extends AsyncTask<String, String, PrePaidCardInfoResult> {
		/**
		 * The three values are captured when the task is built on the main thread, so
		 * doInBackground does not read the session itself.
		 */
		public final long walletId;
		public final String walletUserId;
		public final String phoneNumber;
		/**
		 * Built with whatever activity the fragment has when the task is constructed, before
		 * execute is called.
		 */
		public LoadingDialog progressDialog = new LoadingDialog(getActivity());

		public PrePaidUploadTask(long walletId, String walletUserId, String phoneNumber) {
			this.walletId = walletId;
			this.walletUserId = walletUserId;
			this.phoneNumber = phoneNumber;
		}

		@Override
		public void onPreExecute() {
			progressDialog.show();
		}

		@Override
		public PrePaidCardInfoResult doInBackground(String... params) {
			PrePaidCardClient client = new PrePaidCardClient();
			UploadFileRequest uploadFileRequest = new UploadFileRequest();
			PaymentHelper.applyUserInfo(PaymentHelper.applyWalletId(uploadFileRequest, walletId), walletUserId, "", uploadFileRequest);
			uploadFileRequest.setPhoneNumber(phoneNumber);

			PrePaidCardInfoResult result = null;
			// Any failure leaves result null, which onPostExecute shows as the busy message.
			try {
				result = client.getVerifyUserInfo(uploadFileRequest);
			} catch (Exception exception) {

			}
			return result;

		}

		@Override
		public void onPostExecute(final PrePaidCardInfoResult result) {
			// Cleared on both finish and cancel.
			prePaidTask = null;
			progressDialog.dismiss();
			// A non-null result with any code, "00" or not, opens IdentificationFragment; only a
			// null result or a null code reaches the busy dialog.
			if (result != null && result.getErrorCode() != null) {
				if (result.getErrorCode().equalsIgnoreCase("00")) {
					Fragment fragment = new IdentificationFragment();
					Bundle frBundle = new Bundle();
					int position = 0;
					// Wallet level "1" or "2" opens page 0, "3" or "4" opens page 1, and anything
					// else, including a missing level, opens page 2.
					if (SessionManager.getInstance(getActivity()) != null && SessionManager.getInstance(getActivity()).getWalletLevel2() != null && (SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("1") || SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("2"))) {
						position = 0;
					} else if (SessionManager.getInstance(getActivity()) != null && SessionManager.getInstance(getActivity()).getWalletLevel2() != null && (SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("3") || SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("4"))) {
						position = 1;
					} else {
						position = 2;
					}
					// Only the "00" branch passes the returned data on. Both branches open the
					// same fragment and page.
					if (result.getData() != null) {
						try {
							frBundle.putSerializable("dataPrePaid", result.getData());
							frBundle.putInt("SELECTED_PAGE_NUMBER", position);
							frBundle.putInt("FRAGMENT_POSITION", position);
						} catch (Exception ex) {
						}

					}
					fragment.setArguments(frBundle);
					FragmentManager fm = getActivity().getSupportFragmentManager();
					FragmentTransaction ft = fm.beginTransaction();
					ft.addToBackStack(null);
					ft.replace(R.id.fragment, fragment);
					ft.commit();
				} else {
					// A non-"00" code opens the same page with no "dataPrePaid" extra.
					Fragment fragment = new IdentificationFragment();
					Bundle frBundle = new Bundle();
					int position = 0;
					if (SessionManager.getInstance(getActivity()) != null && SessionManager.getInstance(getActivity()).getWalletLevel2() != null && (SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("1") || SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("2"))) {
						position = 0;
					} else if (SessionManager.getInstance(getActivity()) != null && SessionManager.getInstance(getActivity()).getWalletLevel2() != null && (SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("3") || SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("4"))) {
						position = 1;
					} else {
						position = 2;
					}
					frBundle.putInt("SELECTED_PAGE_NUMBER", position);
					frBundle.putInt("FRAGMENT_POSITION", position);
					fragment.setArguments(frBundle);
					FragmentManager fm = getActivity().getSupportFragmentManager();
					FragmentTransaction ft = fm.beginTransaction();
					ft.addToBackStack(null);
					ft.replace(R.id.fragment, fragment);
					ft.commit();
				}
			} else {

				MessageDialog messageDialog = new MessageDialog(getActivity());
				if (messageDialog.button != null) {
					messageDialog.button.setText("Bỏ qua");
					messageDialog.button.setVisibility(View.VISIBLE);
				}
				// The title is the app_name string from the com.telviren.idg.sdk resources, not
				// from this app's R.
				messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
				messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
				messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new EmptyActionEight()));
				messageDialog.show();
			}
		}

		@Override
		public void onCancelled() {
			// AsyncTask does not call onPostExecute after a cancel, so the dialog has to be
			// dismissed here as well.
			prePaidTask = null;
			progressDialog.dismiss();
		}
	}

	public CashOutRequestFragment() {
		CardsValue.getCashInValues();
	}

	/**
	 * Loads linked bank accounts. It picks the first one and applies its per-transaction limits
	 * from the fee rules.
	 */
	public class WalletBankLoadTask extends AsyncTask<String, String, List<WalletBankCustom>> {
        public final CashOutRequestFragment fragment = CashOutRequestFragment.this;

		/**
		 * Built with the fragment's activity at construction time, before execute runs.
		 */
		public LoadingDialog progressDialog = new LoadingDialog(getActivity());
		/**
		 * Set only for the session-ending codes; it tells onPostExecute to log out instead of
		 * offering the bank list.
		 */
		public boolean hasError = false;

		@Override
		public void onPreExecute() {
			progressDialog.show();
		}

		@Override
		public List<WalletBankCustom> doInBackground(String... params) {
			SessionManager sessionManager = SessionManager.getInstance(getActivity());
			WalletBankCustomService service = new WalletBankCustomService();
			// Runs on the background thread. A null reply skips the checks below and returns null,
			// which onPostExecute treats as no bank linked.
			ListWalletBankCustom bankAccounts = service.queryBankAccounts(sessionManager.getWalletId(), 0, "", 3);

			if (bankAccounts != null) {
				// These codes are treated as an ended session. errorCode and hasError are set here
				// on the background thread and read in onPostExecute.
				if (bankAccounts.getErrorCode().equalsIgnoreCase("112")
						|| bankAccounts.getErrorCode().equalsIgnoreCase("111")
						|| bankAccounts.getErrorCode().equalsIgnoreCase("102")
						|| bankAccounts.getErrorCode().equalsIgnoreCase("900")) {
					errorCode = bankAccounts.getErrorCode();
					hasError = true;
					return null;
				}
				// Any other code, including a non-"00" one, returns the list as given, which may
				// itself be null or empty.
				return bankAccounts.getListWalletBankAccount();
			}

			return null;
		}

		@Override
		public void onPostExecute(final List<WalletBankCustom> walletBankAccounts) {
			progressDialog.dismiss();

			// Needs a non-empty list; null and empty both go to the else branch.
			if (walletBankAccounts != null && walletBankAccounts.size() > 0) {
				// Only the first linked bank is used for cash-out and fee lookup.
				selectedBank = walletBankAccounts.get(0);

				if (ApiConstants.transactionFees != null && ApiConstants.transactionFees.size() > 0) {
					// Example: for bank id 7 and session level "2", a rule (7, "2") or (7, no
					// level) matches, and a rule (7, "3") is passed over.
					for (TransactionFee transactionFee : ApiConstants.transactionFees) {
						Log.e("==BANKID", transactionFee.getBankId() + "");
						// A fee rule matches on bank id plus either a wallet level equal to the
						// session's level or no level at all. The first match in list order wins.
						if ((selectedBank.getBankId() == transactionFee.getBankId() && transactionFee.getWalletLevel() != null
								&& SessionManager.getInstance(getActivity()).getWalletLevel2() != null && transactionFee.getWalletLevel()
								.equalsIgnoreCase(SessionManager.getInstance(getActivity()).getWalletLevel2()))
								|| (transactionFee.getWalletLevel() == null && selectedBank.getBankId() == transactionFee.getBankId())) {
							try {
								// If no rule matches, the defaults of 10000 and 5000000 stay in
								// force.
								minAmount = transactionFee.getMinCashOutPerTrans();
								maxAmount = transactionFee.getMaxCashOutPerTrans();
							} catch (Exception ex) {

							}
							break;
						}
					}
				}
				// The minimum label is only updated when at least one bank was loaded.
				minTransText.setText(PaymentHelper.formatNumberToString(amountFormat, minAmount, PaymentHelper.newStringBuilder("Mức rút tối thiểu "), "đ"));

			}
			else {
				// A flagged error logs the user out. Otherwise a null or empty list means no bank
				// is linked, and the user is offered the bank list.
				if (hasError) {
					// The logged-in flag is cleared first; the dialog then shows the code that
					// doInBackground stored.
					SessionManager.getInstance(getActivity()).setLoggedIn(false);
					Utility.showSessionExpiredDialog(getActivity(), errorCode);
				} else {

					// In this dialog confirmButton is relabelled and runs EmptyActionSeven, while
					// cancelButton runs NavigateToBankListAction.
					final TwoButtonMessageDialog messageDialog = new TwoButtonMessageDialog(getActivity());
					messageDialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
					messageDialog.setMessage("Bạn vui lòng liên kết ngân hàng để sử dụng tính năng");
					if (messageDialog.confirmButton != null) {
						messageDialog.confirmButton.setText("Bỏ qua");
					}
					messageDialog.setAcceptText(getActivity().getString(R.string.bus_exceed_choose_accept));

					EmptyActionSeven emptyActionSeven = new EmptyActionSeven();
					messageDialog.confirmButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(messageDialog, emptyActionSeven));
					// NavigateToBankListAction receives this task, which exposes the outer
					// fragment through its fragment field.
					messageDialog.cancelButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(messageDialog, new NavigateToBankListAction(this)));
					messageDialog.show();

				}


			}
		}

		@Override
		public void onCancelled() {
			// A cancel skips onPostExecute, so only the dialog closes; selectedBank and the limits
			// stay as they were.
			progressDialog.dismiss();
		}
	}

	/**
	 * Sends the cash-out request. On "00" it moves to CashOutFragment with the amount, bank and
	 * fee; otherwise it shows an error dialog.
	 */
	public class CashOutRequestTask extends AsyncTask<String, String, String> {
        public final CashOutRequestFragment fragment = CashOutRequestFragment.this;
		public CashOutInforRequest request;
		public LoadingDialog progressDialog = new LoadingDialog(getActivity());

		/**
		 * The request is kept so that onPostExecute can read its amount when building the next
		 * page's arguments.
		 */
		public CashOutRequestTask(CashOutInforRequest request) {
			this.request = request;
		}

		@Override
		public void onPreExecute() {
			progressDialog.show();
		}

		@Override
		public String doInBackground(String... params) {
			WalletApiClient client = new WalletApiClient();
			// Returns the raw reply text; parsing is left to onPostExecute on the main thread.
			return client.sendCashOutRequest(request);
		}

		@Override
		public void onPostExecute(final String result) {
			progressDialog.dismiss();

			// TextUtils.isEmpty treats null like "", so a client that returned nothing also lands
			// here.
			if (TextUtils.isEmpty(result)) {
				final MessageDialog dialog = new MessageDialog(getContext());
				dialog.setButtonText(getString(R.string.dialog_ok_button));
				dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
				dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

				// An empty response means the request did not go through. The dialog's button runs
				// FinishActivityAction rather than simply closing.
				dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new FinishActivityAction(this)));
				dialog.show();
			} else {
				try {
					// Gson returns null for a body such as "null", which reaches the else branch
					// below, and throws on malformed JSON, which reaches the catch.
					Object parsed = new Gson().fromJson(result, CashOutInforResponse.class);
					CashOutInforResponse cashOutInforResponse = (CashOutInforResponse) parsed;
					if (cashOutInforResponse != null) {
						if (cashOutInforResponse.getErrorCode() != null && cashOutInforResponse.getErrorCode().equalsIgnoreCase("00")) {
							Bundle bundle = new Bundle();
							Fragment cashOutFragment = new CashOutFragment();
							// The fee is only added when the response carries data.
							bundle.putInt("sumAmount", request.getAmount());
							// The whole selectedBank object travels on, although the request
							// itself sent only its bank id.
							bundle.putSerializable("walletBankConnected", selectedBank);
							if (cashOutInforResponse.getData() != null) {
								// The cast to int drops any fractional part of the fee.
								bundle.putInt("fee", (int) cashOutInforResponse.getData().getFee());
							}
							cashOutFragment.setArguments(bundle);
							FragmentManager fm = getActivity().getSupportFragmentManager();
							FragmentTransaction ft = fm.beginTransaction();
							// Back from CashOutFragment returns to this page, where the cached
							// rootView keeps the typed amount.
							ft.addToBackStack(null);
							ft.replace(R.id.fragment, cashOutFragment);
							ft.commit();
						} else {
							final MessageDialog dialog = new MessageDialog(getContext());
							// Falls back to the busy message when the error code has no entry in
							// mainMessages.
							String errorMessage = ApiConstants.mainMessages.get(cashOutInforResponse.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : ApiConstants.mainMessages.get(cashOutInforResponse.getErrorCode());
							dialog.setMessage(errorMessage);
							dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new EmptyActionFour()));
							dialog.show();
						}
					} else {
						final MessageDialog dialog = new MessageDialog(getContext());
						dialog.setButtonText(getString(R.string.dialog_ok_button));
						dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
						dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

						dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new EmptyActionFive()));
						dialog.show();
					}
				} catch (Exception e) {
					// Covers a parse failure and any exception thrown inside the branches above,
					// navigation included, with the same busy dialog.
					final MessageDialog dialog = new MessageDialog(getContext());
					dialog.setButtonText(getString(R.string.dialog_ok_button));
					dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
					dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

					dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new EmptyActionSix()));
					dialog.show();

				}

			}
		}

		@Override
		public void onCancelled() {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The balance is chosen here so that it already exists when onCreateView formats it.
		super.onCreate(savedInstanceState);
		SessionManager.getInstance(getActivity()).getUserId();
		SessionManager.getInstance(getActivity()).getPhone();
		// Available balance, replaced by the prepaid balance when the wallet level is known, is
		// not "5", and a prepaid balance exists.
		balanceText = SessionManager.getInstance(getActivity()).getAvailableBalance2();
		SessionManager.getInstance(getActivity()).getUsername();
		SessionManager.getInstance(getActivity()).getIdNumber();

		// Example: level "3" with a prepaid balance "200000" shows 200000; level "5", or a null
		// level, keeps the available balance.
		if (SessionManager.getInstance(getActivity()) != null && SessionManager.getInstance(getActivity()).getWalletLevel2() != null && !SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("5")) {
			if (SessionManager.getInstance(getActivity()).getAvailableBalancePrepaid() != null) {
				balanceText = SessionManager.getInstance(getActivity()).getAvailableBalancePrepaid();
			}
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept and returned again when the fragment comes back from the back
		// stack. Listeners and the bank load therefore run once per fragment instance.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.cashout_request_fragment_v2, container, false);
			// Loaded from assets on the first build only, and applied only to the amount field.
			Typeface regularFont = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
			ImageView back = rootView.findViewById(R.id.ivBack);
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					getActivity().onBackPressed();
				}
			});
			minTransText = rootView.findViewById(R.id.tvMinPertrans);
			sumAmountText = rootView.findViewById(R.id.tvSumAmount);
			try {
				// A balance that is not a plain integer string is shown as blank.
				sumAmountText.setText(amountFormat.format(Long.parseLong(balanceText)));
			} catch (Exception e) {
				sumAmountText.setText("");
			}
			amountTitleText = rootView.findViewById(R.id.tvAmountTitle);
			warningText = rootView.findViewById(R.id.tvWarning);
			// The flags overload of fromHtml only exists from API 24. Older versions use the
			// single-argument form.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				warningText.setMovementMethod(LinkMovementMethod.getInstance());
				warningText.setText(Html.fromHtml(String.format(getResources().getString(R.string.tv_prepaid_warning), "<font color=#057aff><a href='#'>hoàn tất định danh</a></font>"), Html.FROM_HTML_MODE_LEGACY));
			} else {
				warningText.setMovementMethod(LinkMovementMethod.getInstance());
				warningText.setText(Html.fromHtml(String.format(getResources().getString(R.string.tv_prepaid_warning), "<font color=#057aff><a href='#'>hoàn tất định danh</a></font>")));
			}
			warningText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Levels "3" and "4" verify through PrePaidUploadTask. Any other level opens
					// IdentificationActivity directly.
					if (SessionManager.getInstance(getActivity()) != null && SessionManager.getInstance(getActivity()).getWalletLevel2() != null && (SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("3") || SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("4"))) {
						// Wallet id, user id and phone are read from the session at tap time and
						// handed to the new task.
						prePaidTask = new PrePaidUploadTask(SessionManager.getInstance(getActivity()).getWalletId(), SessionManager.getInstance(getActivity()).getUserId(), SessionManager.getInstance(getActivity()).getPhone());
						prePaidTask.execute();
					} else {
						Intent in = new Intent(getActivity(), IdentificationActivity.class);
						startActivity(in);
					}
				}
			});


			questionIcon = rootView.findViewById(R.id.ivQuestion);
			questionIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The icon only reveals the warning text; nothing in this fragment hides it
					// again.
					warningText.setVisibility(View.VISIBLE);
				}
			});
			try {
				// A non-empty prepaid type other than "1" shows the question icon and the
				// alternate balance title. Any exception falls back to the plain "Số dư" title.
				if (SessionManager.getInstance(getActivity()).getPrepaidType2() != null && !SessionManager.getInstance(getActivity()).getPrepaidType2().equalsIgnoreCase("") && !SessionManager.getInstance(getActivity()).getPrepaidType2().equalsIgnoreCase("1")) {
					questionIcon.setVisibility(View.VISIBLE);
					amountTitleText.setText(getString(R.string.text_balance3));

				} else {
					amountTitleText.setText("Số dư");
					questionIcon.setVisibility(View.GONE);

				}
			} catch (Exception ex) {

				questionIcon.setVisibility(View.GONE);
				amountTitleText.setText("Số dư");
			}



			amountGrid = rootView.findViewById(R.id.grid);
			amountGrid.setVisibility(View.GONE);
			amountGrid.setExpanded(true);
			CardListAdapter amountAdapter = new CardListAdapter(cashInValues, getActivity());
			amountGrid.setAdapter(amountAdapter);
			amountGrid.setVisibility(View.VISIBLE);
			suggestGrid = rootView.findViewById(R.id.gridSuggest);
			// The suggestion grid starts hidden and is shown by typing or by the keyboard
			// listener.
			suggestGrid.setVisibility(View.GONE);
			suggestGrid.setExpanded(true);
			suggestAdapter = new CardListAdapter(suggestedValues, getActivity());
			suggestGrid.setAdapter(suggestAdapter);


			// This is registered before amountInput is assigned. It only runs on later layout
			// passes, after onCreateView has returned, so the field is set by then.
			rootView.getViewTreeObserver().addOnGlobalLayoutListener(new
			 ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// Compares the top-level view with this fragment's root. The branch below
					// casts the activity to BaseActivity, so the host must be one. Nothing in this
					// fragment removes the listener, so it runs on every layout pass for as long
					// as the view lives.
					int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
					if (getActivity() != null && heightDiff > DeviceUtils.dpToPx(getActivity(), 150)) // a large height difference means the soft keyboard is showing
					{
						// A single typed character while the keyboard is up brings the suggestions
						// into view.
						if (amountInput.length() == 1) {
							suggestGrid.setVisibility(View.VISIBLE);
						}
						// Keeps the activity's clearFocusOnTouch flag the inverse of whether the
						// amount field has focus while the keyboard is showing.
						if (amountInput.isFocused()) {
							((BaseActivity) getActivity()).clearFocusOnTouch = false;
						} else {
							((BaseActivity) getActivity()).clearFocusOnTouch = true;
						}

					} else {
						// Suggestions are only shown while the keyboard is up.
						suggestGrid.setVisibility(View.GONE);
					}
				}
			});

			amountInput = rootView.findViewById(R.id.tvAmount);
			amountInput.setTypeface(regularFont);
			amountInput.addTextChangedListener(new TextWatcher() {
				// The last text this watcher wrote itself; it lets the watcher tell its own
				// setText from user input.
				public String lastText = "";
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

					// The button's background follows emptiness on every change, but its click
					// listener stays active either way and the real checks run on click.
					if (!PaymentHelper.isEditTextEmpty(amountInput)) {
						continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
					} else {
						continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
					}

					if (!charSequence.toString().equals("")) {
						// setText below fires this watcher again with the formatted text. Skipping
						// text equal to lastText stops that second call from reformatting in an
						// endless loop.
						if (!charSequence.toString().equals(lastText)) {
							String input = charSequence.toString();
							List<CardValue> values = new ArrayList<CardValue>();
							if (input != null) {
								input = input.trim();
							}
							if (input != null && input.length() != 0) {
								// Removes the locale grouping marks and spaces, so both raw and
								// formatted text reduce to plain digits.
								String digits = input.replaceAll("[,. ]", "");
								if (digits.length() > 8) {
									digits = digits.substring(0, 8);
								}
								// Caps at eight digits so the value always fits a long, and the
								// scaled suggestions below cannot overflow. For example, typing
								// "25" gives 25 with two digits, so the divisor is 10^1. That
								// yields 25000, 250000 and 2500000. Already-formatted text
								// "25,000" becomes 25000 with five digits and gives the same three
								// values, so reformatting does not shift the suggestions.
								long typedValue = Long.valueOf(digits);
								// suggest the typed digits scaled to tens of thousands, hundreds of thousands and millions
								double tenThousands = 10000L * typedValue / Math.pow(10.0, digits.length() - 1);
								// A single digit uses divisor 10^0 = 1: typing "7" gives 70000,
								// 700000 and 7000000.
								double hundredThousands = 100000L * typedValue / Math.pow(10.0, digits.length() - 1);
								double millions = typedValue * 1000000L / Math.pow(10.0, digits.length() - 1);
								CardValue firstValue = new CardValue();
								// The int cast drops any fraction. With at most eight digits the
								// largest value, just under 10,000,000, fits an int.
								PaymentHelper.setCardValue(firstValue, (int) tenThousands, tenThousands);
								CardValue secondValue = PaymentHelper.addAndCreateCardValue(values, firstValue);
								PaymentHelper.setCardValue(secondValue, (int) hundredThousands, hundredThousands);
								CardValue thirdValue = PaymentHelper.addAndCreateCardValue(values, secondValue);
								PaymentHelper.setCardValue(thirdValue, (int) millions, millions);
								values.add(thirdValue);
							} else {
								values = new ArrayList<CardValue>();
							}

							try {
								// The adapter's list is changed in place; an exception here is
								// ignored and the grid keeps whatever the list holds.
								suggestAdapter.cardValues.clear();
								suggestAdapter.cardValues.addAll(values);
								suggestAdapter.notifyDataSetChanged();
							} catch (Exception ex) {
							}

							// Typing shows the grid directly; the next layout pass without the
							// keyboard hides it again.
							suggestGrid.setVisibility(View.VISIBLE);
							suggestGrid.setExpanded(true);
							// This repeats the stripping and eight-digit cap from the suggestion
							// step, so the field never holds more than eight digits.
							String cleanString = charSequence.toString().replaceAll("[,. ]", "");
							if (cleanString.length() > 8) {
								cleanString = cleanString.substring(0, 8);
							}
							double parsed = Double.parseDouble(cleanString);
							// The grouping separator follows the device locale. That is why both
							// ',' and '.' are stripped above: the next pass can re-parse the text
							// whichever separator was used.
							String formatted = NumberFormat.getInstance().format(parsed);
							lastText = formatted;
							amountInput.setText(formatted);
							// Replacing the text resets the cursor, so it is moved back to the end
							// to allow typing to continue.
							amountInput.setSelection(formatted.length());
						}
					} else {

						List<CardValue> values = new ArrayList<CardValue>();
						// Empty input puts the default suggestion list back in the suggestion
						// grid.
						values = CardsValue.getCashInValuesFirst();

						try {
							// The empty case goes through updateCards instead of the clear-and-add
							// path above; any failure is ignored.
							suggestAdapter.updateCards(values);
						} catch (Exception ex) {
						}

					}
				}

				@Override
				public void afterTextChanged(Editable editable) {

				}
			});



			invalidAmountText = rootView.findViewById(R.id.invalidAmount);
			continueButton = rootView.findViewById(R.id.continue_button);
			continueButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Strips the grouping separators added by the watcher before the int parse.
					String amountPlain = amountInput.getText().toString().replaceAll("\\.", "").replaceAll(",", "").trim();

					View focusView = null;
					boolean hasError = false;
					// Checks run in a fixed order: empty, below minAmount, above maxAmount, above
					// the balance. Only the first failing check's message is shown.
					if (TextUtils.isEmpty(amountPlain)) {
						invalidAmountText.setText("Vui lòng nhập số tiền");
						// Hiding first and then showing leaves the label visible in every case,
						// whether or not it was already on screen.
						if (invalidAmountText.isShown()) {
							invalidAmountText.setVisibility(View.GONE);
						}
						if (!invalidAmountText.isShown()) {
							invalidAmountText.setVisibility(View.VISIBLE);
						}
						focusView = amountInput;
						hasError = true;
					} else if (Integer.parseInt(amountPlain) < minAmount) {


						// With the default limits, 5000 lands here, 10000 passes this check, and
						// 6000000 is caught by the next one.
						invalidAmountText.setText(PaymentHelper.formatNumberToString(amountFormat, minAmount, PaymentHelper.newStringBuilder("Mức rút tối thiểu là "), "đ. Vui lòng nhập số tiền khác"));
						if (invalidAmountText.isShown()) {
							// The net result in every case is the error visible and the minimum
							// hint gone.
							invalidAmountText.setVisibility(View.GONE);
							// minTransText and the error message take turns: the minimum hint is
							// hidden while the below-minimum error is visible.
							minTransText.setVisibility(View.VISIBLE);
						}
						if (!invalidAmountText.isShown()) {
							invalidAmountText.setVisibility(View.VISIBLE);
							minTransText.setVisibility(View.GONE);
						}
						focusView = amountInput;
						hasError = true;
					} else if (Integer.parseInt(amountPlain) > maxAmount) {
						invalidAmountText.setText(PaymentHelper.formatNumberToString(amountFormat, maxAmount, PaymentHelper.newStringBuilder("Mức rút tối đa là "), "đ. Vui lòng nhập số tiền khác"));
						if (invalidAmountText.isShown()) {
							invalidAmountText.setVisibility(View.GONE);
						}
						if (!invalidAmountText.isShown()) {
							invalidAmountText.setVisibility(View.VISIBLE);
						}
						focusView = amountInput;
						hasError = true;
					} else if (exceedsBalance(Integer.parseInt(amountPlain), balanceText)) {
						// Reached only for amounts within the limits. exceedsBalance returns false
						// for an unreadable balance, so such a balance never stops the request
						// here.
						invalidAmountText.setText("Số tiền trong ví điện tử không đủ để thực hiện giao dịch");
						if (invalidAmountText.isShown()) {
							invalidAmountText.setVisibility(View.GONE);
						}
						if (!invalidAmountText.isShown()) {
							invalidAmountText.setVisibility(View.VISIBLE);
						}
						focusView = amountInput;
						hasError = true;
					}

					if (hasError) {
						// Every error branch sets focusView together with hasError, so it is never
						// null here.
						focusView.requestFocus();
					} else {
						// With no linked bank loaded, a valid amount sends nothing.
						if (selectedBank != null) {
							SessionManager sessionManager = SessionManager.getInstance(getContext());
							CashOutInforRequest request = new CashOutInforRequest();
							// amountPlain has passed every check above, so this parse gives the
							// validated value.
							request.setAmount(Integer.parseInt(amountPlain));
							request.setPhoneNumber(sessionManager.getPhone());
							request.setWalletId(sessionManager.getWalletId());
							request.setWalletUserId(sessionManager.getUserId());
							// Only the bank id goes into the request; CashOutRequestTask forwards
							// the whole selectedBank after the reply.
							request.setBankId(selectedBank.getBankId());

							new CashOutRequestTask(request).execute();
						}
					}
				}
			});
			LinearLayout guide = rootView.findViewById(R.id.guide);
			guide.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the fee and limits page in TopUpWebFragment, with the "action",
					// "title" and "urlRedirect" values passed as given.
					Bundle bundle = new Bundle();
					Fragment fragment = new TopUpWebFragment();
					bundle.putString("action", "FEE");
					bundle.putString("title", "Biểu phí và hạn mức");
					bundle.putString("urlRedirect", "https://wallet.example/bill/help/bieuphi#cashout");
					fragment.setArguments(bundle);
					FragmentManager fm = getActivity().getSupportFragmentManager();
					FragmentTransaction ft = fm.beginTransaction();
					ft.addToBackStack(null);
					ft.replace(R.id.fragment, fragment);
					ft.commit();
				}
			});

			suggestGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					// The position indexes the adapter's current list, which each text change
					// replaces. It does not index suggestedValues.
					CardValue clickedCard = suggestAdapter.cardValues.get(position);
					// Setting the text runs the watcher, which reformats the value with grouping
					// separators.
					amountInput.setText(clickedCard.getValue() + "");
					// The keyboard is hidden only when the field has focus and the fragment still
					// has a Context.
					if (amountInput.isFocused() && getContext() != null) {
						InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
						// Picking a suggestion closes the keyboard, which in turn hides the
						// suggestion grid.
						imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
					}

				}
			});
			amountGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Positions in this grid index cashInValues directly, unlike the suggestion
					// grid; the watcher then formats the value set here.
					CardValue clickedCard = cashInValues.get(position);
					amountInput.setText(clickedCard.getValue() + "");
				}
			});
			// Starts the bank load once per built view. Until it finishes, selectedBank is null
			// and a valid amount sends nothing.
			new WalletBankLoadTask().execute();
		}
		return rootView;
	}

	/**
	 * Also runs after returning from other screens, so a balance changed elsewhere is picked up.
	 */
	@Override
	public void onResume() {
		// onResume always follows onCreateView, so sumAmountText is already bound when it is used
		// below.
		super.onResume();
		SessionManager.getInstance(getActivity()).getUserId();
		SessionManager.getInstance(getActivity()).getPhone();
		// Repeats the onCreate balance choice so the shown balance is refreshed whenever the
		// fragment returns to the front.
		balanceText = SessionManager.getInstance(getActivity()).getAvailableBalance2();
		SessionManager.getInstance(getActivity()).getUsername();
		SessionManager.getInstance(getActivity()).getIdNumber();

		if (SessionManager.getInstance(getActivity()) != null && SessionManager.getInstance(getActivity()).getWalletLevel2() != null && !SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("5")) {
			if (SessionManager.getInstance(getActivity()).getAvailableBalancePrepaid() != null) {
				balanceText = SessionManager.getInstance(getActivity()).getAvailableBalancePrepaid();
			}
		}
		try {
			// Same parse-or-blank display as in onCreateView, so a balance that is not a plain
			// integer clears the label.
			sumAmountText.setText(amountFormat.format(Long.parseLong(balanceText)));
		} catch (Exception e) {
			sumAmountText.setText("");
		}
	}
}
