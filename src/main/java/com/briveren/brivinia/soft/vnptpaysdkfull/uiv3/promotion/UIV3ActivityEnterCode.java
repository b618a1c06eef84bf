/*
 * Lets the user type or pick a promotion code and submits it to the server for checking.
 * FetchVouchersTask loads the vouchers, and bindVoucherList narrows them into a VoucherAdapter.
 * Typing in the input filters that adapter through VoucherFilter, except when suppressFilter marks
 * a change as made by the code. Tapping a list item fills the input through onSelected. Tapping
 * next checks that exactly one candidate voucher remains and that a code is present, then
 * CheckCodeTask posts a signed request and shows a result dialog. The processing flag, shared by
 * the click handler and the task callbacks, blocks overlapping submissions, and onResume supplies
 * the phone and token the request needs.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.promotion;

import app.dialog.callback.ActionCallback;
import app.dialog.LoadingDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.CheckCodeRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.CheckCodeResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.common.ui.NetworkUtils;
import app.common.ui.Utility;
import app.gift.ui.PromotionStepClickListener;
import app.gift.ui.NoOpClickListener;
import app.gift.ui.PromotionSuccessStepClickListener;
import app.gift.ui.EmptyClickListener6;
import app.gift.ui.EmptyClickListener8;
import app.gift.ui.NoOpClickListener22;
import app.gift.ui.NoOpClickListener42;
import app.gift.ui.NoOpClickListener6;
import app.gift.ui.NoOpClickListener8;
import app.gift.ui.VoucherAdapter;
import app.gift.ui.VoucherAdapter.VoucherFilter;
import app.gift.ui.NoopClickListenerD;
import app.gift.ui.NoOpClickListener4;
import app.gift.ui.EmptyClickListener1;
import app.gift.ui.EmptyClickListener4;
import app.gift.ui.VerticalSpacingDecoration;
import app.ui.dialog.PromotionDismissClickListener;
import app.ui.dialog.PromotionCloseClickListener;
import app.ui.dialog.PromotionDialog;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog;
import app.config.DeviceUtils;
import app.config.ApiConstants;
import app.session.SessionManager;
import app.context.WalletApplication;
import app.text.LocalizedText;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import vn.fenbeno.utils.HidingUtil;
import com.google.gson.Gson;
import androidx.recyclerview.widget.DefaultItemAnimator;

public class UIV3ActivityEnterCode extends BaseActivity implements View.OnClickListener, VoucherAdapter.VoucherSelectListener {

	public static final int DEFAULT_MODE = 0;

	public EditText codeInput;
	public UIV3Button nextButton;
	public RecyclerView recyclerView;
	/**
	 * Vouchers from allVouchers whose voucher type contains '|100|'. bindVoucherList rebuilds this
	 * list and hands it to the adapter.
	 */
	public ArrayList<VoucherConfigDetail> filteredVouchers;
	/**
	 * Starts as the 'promotion' intent extra. onSelected replaces it on a list tap, and the
	 * next-button path replaces it with the single remaining candidate before a check is sent.
	 */
	public VoucherConfigDetail selectedVoucher;
	/**
	 * Replaced each time a successful check response with data is shown by
	 * CheckCodeTask.onPostExecute.
	 */
	public PromotionDialog promotionDialog;
	public View clearButton;
	/**
	 * Voucher configs from FetchVouchersTask that have '|100|' in their type and a CODE or
	 * REFERENCE promotion type. Only that task assigns it in this class.
	 */
	public ArrayList<VoucherConfigDetail> allVouchers;

	// Set before changing the input text programmatically so the list is not filtered
	public boolean suppressFilter = false;

	public VoucherAdapter adapter;
	/**
	 * Filled from the session in onResume when the user is logged in, and sent with each code
	 * check. It stays empty otherwise.
	 */
	public String refreshToken = "";
	public String userPhone = "";
	public SessionManager session;
	/**
	 * True while a next-button press is being handled, so a second press returns early. Every
	 * dialog branch of onClick clears it, as do CheckCodeTask's onPostExecute and onCancelled.
	 */
	public boolean processing = false;
	/**
	 * Read from the NEED_GET_VOUCHER extra. When it is false, onCreate loads no vouchers, so the
	 * adapter stays null.
	 */
	public boolean needGetVoucher = false;
	/**
	 * Read from NEED_REQUEST_FOCUS. When set, bindVoucherList clears and focuses the input instead
	 * of prefilling the selected voucher's code.
	 */
	public boolean needRequestFocus = false;

	/**
	 * Opens bank linking for the selected promotion and closes this screen.
	 */
	public static void startBankConnect(UIV3ActivityEnterCode activity) {
		// Requires selectedVoucher to be non-null, because its title is passed as the
		// PROMOTION_TITLE extra.
		Intent intent = new Intent(activity, ActivityChoseBankToConnect.class);
		intent.putExtra("PROMOTION_TITLE", activity.selectedVoucher.getTitle());
		intent.putExtra("FROM_PROMOTIONS", true);
		activity.startActivity(intent);
		// Finishing removes this screen, so backing out of bank linking does not return here.
		activity.finish();
	}

	@Override
	public void onSelected(int position) {
		this.selectedVoucher = adapter.getVoucher(position);
		// The setText below fires afterTextChanged. This flag makes that callback skip filtering,
		// so the list is not narrowed to the tapped voucher's code.
		suppressFilter = true;
		// CODE vouchers carry their own code, which is copied into the input. REFERENCE vouchers
		// need a number typed by the user.
		if (selectedVoucher.getPromotionType().equalsIgnoreCase("CODE")) {
			codeInput.setText(selectedVoucher.getPromotionCode());
		} else if (selectedVoucher.getPromotionType().equalsIgnoreCase("REFERENCE")) {
			// Keep a number the user has already typed, otherwise let the user type one
			if (!codeInput.getText().toString().matches("[0-9]+(\\.[0-9]+)?")){
				codeInput.setText("");
				codeInput.requestFocus();
				//Show keyboard
				try {
					// Any failure while showing the keyboard is swallowed, and the selection still
					// completes.
					InputMethodManager keyboard = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
					keyboard.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
				}
				catch(java.lang.Exception ee) {
				}
			}
		}
		// Puts the cursor after whatever text is now in the input; after an 8-character code it
		// sits at index 8.
		codeInput.setSelection(codeInput.getText().length());
	}

	@Override
	public void onClick(View v) {
		// suppressFilter is not set here, so afterTextChanged also runs the filter on the cleared
		// text. The selection is reset and the list is filtered again with '', so no voucher stays
		// chosen.
		if (v.getId() == R.id.ivClear) {
			codeInput.setText("");
			codeInput.requestFocus();
			//Show keyboard
			InputMethodManager keyboard = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
			keyboard.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
			if (adapter != null){
				// Both positions are reset to NO_POSITION, so the next-button path no longer
				// treats any voucher as picked.
				this.adapter.selectedPosition = RecyclerView.NO_POSITION;
				this.adapter.previousPosition = RecyclerView.NO_POSITION;
				new VoucherFilter(adapter)
						.filter("");
			}
		}

		if (v.getId() == R.id.btnNext) {
			// Drops repeat taps while an earlier press is still being handled or a check request
			// is in flight.
			if (processing) {
				return;
			}
			processing = true;
			// Candidates default to the adapter's currently filtered list. With no adapter the
			// list is null, and the invalid-code dialog is shown.
			ArrayList<VoucherConfigDetail> checkFilteredVouchers = adapter != null ? adapter.filteredVouchers : null;
			// A selected item overrides the filtered list and reduces it to one voucher. For
			// example, typing narrows the list to 3 vouchers and the user taps the second one, so
			// selectedPosition is 1 and only that voucher is checked.
			if(adapter != null&&adapter.selectedPosition>=0&&adapter.filteredVouchers.size()>0){
				checkFilteredVouchers = new ArrayList<>();
				checkFilteredVouchers.add(adapter.filteredVouchers.get(adapter.selectedPosition));
			}

			// Zero candidates means the typed text matches no listed promotion.
			if(checkFilteredVouchers==null
				||checkFilteredVouchers.isEmpty()){
				OneButtonDialog invalidCodeDialog = new OneButtonDialog(UIV3ActivityEnterCode.this);
				invalidCodeDialog.setTitle("Thông Báo");
				TextView messageView = invalidCodeDialog.messageView;
				if (messageView != null) {
					messageView.setText("Mã bạn nhập hiện chưa đúng. Vui lòng nhập mã hợp lệ với các Chương trình đang có.");
				}
				invalidCodeDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
				InvalidCodeClick invalidCodeClick = new InvalidCodeClick();
				invalidCodeDialog.positiveButton
						.setOnClickListener(new OneButtonDialog.PositiveClickListener(
								invalidCodeDialog, invalidCodeClick));
				invalidCodeDialog.show();
				processing = false;
			}else if(checkFilteredVouchers.size() >1){
				OneButtonDialog invalidCodeDialog = new OneButtonDialog(UIV3ActivityEnterCode.this);
				invalidCodeDialog.setTitle("Thông Báo");
				TextView messageView = invalidCodeDialog.messageView;
				if (messageView != null) {
					messageView.setText("Vui lòng chọn 1 Chương trình.");
				}
				invalidCodeDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
				SelectOneClick invalidCodeClick = new SelectOneClick();
				invalidCodeDialog.positiveButton
						.setOnClickListener(new OneButtonDialog.PositiveClickListener(
								invalidCodeDialog, invalidCodeClick));
				invalidCodeDialog.show();
				processing = false;
			}else{
				// Only the trimmed text is used, so input made only of spaces counts as empty and
				// takes the prompt-for-code branch.
				String code = codeInput.getText().toString().trim();
				if (!TextUtils.isEmpty(code)) {
					// Exactly one candidate remains at this point, and it becomes the voucher
					// whose id and image go into the request.
					selectedVoucher  = checkFilteredVouchers.get(0);
					if (NetworkUtils.isNetworkAvailable(UIV3ActivityEnterCode.this)) {
						// The phone and refresh token come from onResume. The voucher id is turned
						// into text by concatenating it with an empty string.
						CheckCodeRequest request = new CheckCodeRequest(
								"",
								"",
								userPhone,             //Phone
								code,
								selectedVoucher.getId()+"",		//VoucherConfigId
								refreshToken,
								"");
						// The voucher's own image is passed as a fallback banner. processing stays
						// true until the task's onPostExecute or onCancelled runs.
						CheckCodeTask task = new CheckCodeTask(request, selectedVoucher.getImage());
						task.execute();
					} else {
						// Cleared before the dialog is shown, since no request is sent.
						processing = false;
						OneButtonDialog invalidCodeDialog = new OneButtonDialog(UIV3ActivityEnterCode.this);
						invalidCodeDialog.setTitle("Thông Báo");
						invalidCodeDialog
								.setMessage(getResources().getString(R.string.str_network));
						invalidCodeDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
						NetworkErrorClick networkErrorClick = new NetworkErrorClick();
						invalidCodeDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(
								invalidCodeDialog, networkErrorClick));
						invalidCodeDialog.show();
					}
				} else {
					OneButtonDialog invalidCodeDialog = new OneButtonDialog(UIV3ActivityEnterCode.this);
					invalidCodeDialog.setTitle("Thông Báo");
					TextView messageView = invalidCodeDialog.messageView;
					if (messageView != null) {
						messageView.setText("Vui lòng nhập mã giới thiệu/ khuyến mại.");
					}
					invalidCodeDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
					EmptyCodeClick emptyCodeClick = new EmptyCodeClick();
					invalidCodeDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(
							invalidCodeDialog, emptyCodeClick));
					invalidCodeDialog.show();
					processing = false;
				}
			}
		}
	}

	/**
	 * Nhận kết quả trả ve khi kiem tra khuyến mại
	 *
	 */
	public class CheckCodeTask extends AsyncTask<String, Void, CheckCodeResponse> {
	    public final UIV3ActivityEnterCode activity = UIV3ActivityEnterCode.this;
		public CheckCodeRequest request;
		/**
		 * Banner used by the result dialog unless the response data supplies a non-empty imageUrl.
		 */
		public String fallbackImageUrl;
		public LoadingDialog progressDialog;

		public CheckCodeTask(CheckCodeRequest sequest, String fallbackImageUrl) {
			this.request = sequest;
			this.fallbackImageUrl = fallbackImageUrl;
		}

		@Override
		public void onPreExecute() {
			// Shown on the UI thread before the request runs, and dismissed in onPostExecute or
			// onCancelled.
			progressDialog = new LoadingDialog(UIV3ActivityEnterCode.this);
			progressDialog.show();
		}

		@Override
		public CheckCodeResponse doInBackground(String... arg0) {
			String result = "";
			InputStream isr = null;
			// Request timestamp: the helper receives '-' and ' ' with empty replacements, and any
			// ':' is stripped afterwards.
			String touchtime = PaymentHelper.getCurrentDateReplaced("-", "", " ",
							"")
					.replaceAll(":", "").trim();

			try {
				//http client
				HttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost("https://api.wallet.example/rest/appgw/v1.0.0/voucher/addReference");
				Log.e("------API", "https://api.wallet.example/rest/appgw/v1.0.0/voucher/addReference");
				// A new random UUID and timestamp are set on each run, so every request carries
				// its own id and date.
				request.setRequestId(UUID.randomUUID().toString());
				request.setRequestDate(touchtime);
				// The signed string joins phone number, reference phone number, refresh token and
				// voucher config id with '|', and appends a key from HidingUtil as the last part.
				// If any of these fields changed after this line, the JSON body would no longer
				// match the signature.
				request.setSecureCode(DeviceUtils.generateSecureCode((request.getPhoneNumber() + "|" +
					request.getReferencePhoneNumber() + "|" +
					request.getTokenRefresh() + "|" +
					request.getVoucherConfigId() + "|" +
					new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas())
				)));

				// The JSON body repeats each signed field, plus requestId, requestDate and the
				// resulting secureCode.
				JSONObject dataJson = new JSONObject();
				dataJson.put("requestId", request.getRequestId());
				dataJson.put("requestDate", request.getRequestDate());
				dataJson.put("phoneNumber", request.getPhoneNumber());
				dataJson.put("referencePhoneNumber", request.getReferencePhoneNumber());
				dataJson.put("voucherConfigId", request.getVoucherConfigId());
				dataJson.put("tokenRefresh", request.getTokenRefresh());
				dataJson.put("secureCode", request.getSecureCode());

				String data = dataJson.toString();

				httpPost.setEntity(new StringEntity(data));
				httpPost.setHeader("Accept", "application/json");
				httpPost.setHeader("Content-type", "application/json");
				String token = "YOUR_API_TOKEN";
				httpPost.setHeader("Authorization", "Bearer " + token);
				httpPost.setHeader("OTP-VERSION", "v2.0.0");
				// X-Auth-Token is added only when the session holds a non-empty token.
				if (SessionManager.getInstance(WalletApplication.getInstance().getApplicationContext()).getToken() != null &&
						!SessionManager.getInstance(WalletApplication.getInstance().getApplicationContext()).getToken().equalsIgnoreCase("")) {
					httpPost.setHeader("X-Auth-Token", SessionManager.getInstance(WalletApplication.getInstance().getApplicationContext()).getToken());
				}
				httpPost.addHeader("Device-Info", DeviceUtils.getDeviceInfo());

				// Execute HTTP Post Request
				HttpResponse response = httpClient.execute(httpPost);
				HttpEntity httpEntity = response.getEntity();
				isr = httpEntity.getContent();

				// Any network failure in this block is logged by the catch below and leaves result
				// as the empty string.
				if ((isr != null)) {
					result = AppUtils.convertStreamToString(isr);
				}
			} catch (Exception e) {
				Log.d("InputStream", String.valueOf(e.getLocalizedMessage()), e);
			}

			Log.e("------Result", result);
			//Parse result
			CheckCodeResponse checkCodeResponse = null;
			try {
				Gson jsonParser = new Gson();
				// Gson returns null for an empty string, so a failed request reaches onPostExecute
				// as a null response and shows the generic system-error dialog.
				checkCodeResponse = jsonParser.fromJson(result, CheckCodeResponse.class);
			} catch (Exception e) {
				Log.e("-----LOI: ",e.getMessage());
			}
			return checkCodeResponse;
		}

		@Override
		public void onCancelled() {
			// Clears processing so the next button works again after a cancel.
			progressDialog.dismiss();
			processing = false;
		}

		// onPostExecute displays the results of the AsyncTask.
		@Override
		public void onPostExecute(CheckCodeResponse response) {
			progressDialog.dismiss();
			// processing is cleared before any dialog is built, so the user can resubmit once it
			// is closed.
			processing = false;
			// Starts as the selected voucher's image and is replaced by the response's imageUrl
			// when that is non-empty.
			String bannerUrl = fallbackImageUrl;
			BaseDialog dialog = null;
			String system_error = "Hệ thống đang bận, vui lòng thử lại.";
			String content = "";
			//Khi loi xay ra khong parser duoc dung
			if (response != null) {
				// A top-level errorCode of '00' means the call went through. The outcome for the
				// code itself is in data.errorCode, compared below with SUCCESS, WARNING and FAIL.
				if (response.getErrorCode() != null && !response.getErrorCode().equals("")) {
					if (response.getErrorCode().equals("00")) {
						// Check data != null
						if (response.getData() != null) {
							if (!TextUtils.isEmpty(response.getData().getImageUrl())) {
								bannerUrl = response.getData().getImageUrl();
							}
							final String status = response.getData().getErrorCode();
							promotionDialog = new PromotionDialog(UIV3ActivityEnterCode.this);
							promotionDialog.setTitle(response.getData().getTitle());
							promotionDialog.setMessage(response.getData().getContent());
							// SUCCESS and WARNING both show an action button. The icon type is 1
							// for SUCCESS and 3 for WARNING.
							if (status.equalsIgnoreCase("SUCCESS") || status.equalsIgnoreCase("WARNING")) {
								int iconType = 3;
								if (status.equalsIgnoreCase("SUCCESS")) {
									iconType = 1;
								}
								promotionDialog.setIconType(iconType);
								promotionDialog.loadBanner(bannerUrl);
								final String actionType = response.getData().getButtonTitle();
								String buttonTitle = actionType;
								// A trailing newline is cut from the button title, so 'Link
								// bank\n' becomes 'Link bank'. lastIndexOf finds that final
								// newline, so only the last one is removed.
								if (!TextUtils.isEmpty(buttonTitle) && buttonTitle.endsWith("\n")) {
									buttonTitle = buttonTitle.substring(0, actionType.lastIndexOf("\n"));
								}
								promotionDialog.setPositiveButtonText(buttonTitle);
								PromotionCloseClickListener positiveListener = null;
								// WARNING uses PromotionStepClickListener and SUCCESS uses
								// PromotionSuccessStepClickListener. Both receive this task and
								// the response data, wrapped in PromotionCloseClickListener with
								// the dialog.
								if (!status.equalsIgnoreCase("SUCCESS")) {
									PromotionStepClickListener stepClick = new PromotionStepClickListener(this, response.getData());
									positiveListener = new PromotionCloseClickListener(promotionDialog, stepClick);
								} else {
									PromotionSuccessStepClickListener stepClick = new PromotionSuccessStepClickListener(this, response.getData());
									positiveListener = new PromotionCloseClickListener(promotionDialog, stepClick);
								}
								promotionDialog.positiveButton
										.setOnClickListener(positiveListener);
								promotionDialog.negativeButton
										.setText(LocalizedText.localize("Đóng"));
								PromotionDismissClickListener cancelListener = null;
								if (!status.equalsIgnoreCase("SUCCESS")) {
									final NoopClickListenerD noop = new NoopClickListenerD();
									cancelListener = new PromotionDismissClickListener(promotionDialog, noop);
								} else {
									final NoOpClickListener noop = new NoOpClickListener();
									cancelListener = new PromotionDismissClickListener(promotionDialog, noop);
								}
								promotionDialog.negativeButton.setOnClickListener(cancelListener);
								dialog = promotionDialog;
							} else if (status.equalsIgnoreCase("FAIL")) {
								promotionDialog.setIconType(2);
								promotionDialog.loadBanner(bannerUrl);
								promotionDialog.setPositiveButtonText("");
								promotionDialog.negativeButton
										.setText(LocalizedText.localize("Đóng"));
								final NoOpClickListener4 noop = new NoOpClickListener4();
								PromotionDismissClickListener cancelListener = new PromotionDismissClickListener(promotionDialog, noop);
								promotionDialog.negativeButton.setOnClickListener(cancelListener);
								dialog = promotionDialog;
							}
							// Any other status also reaches this line, with only the title and
							// message set. setCancelable(false) stops back presses and outside
							// taps from closing the dialog.
							promotionDialog.dialog.setCancelable(false);
							dialog = promotionDialog;
						} else {
							// An errorCode of '00' without data is treated as a system error.
							OneButtonDialog errorDialog = new OneButtonDialog(UIV3ActivityEnterCode.this);
							dialog = errorDialog;
							dialog.setTitle("Thông Báo");
							TextView messageView = dialog.messageView;
							if (messageView != null) {
								messageView.setText(system_error);
							}
							errorDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
							EmptyClickListener1 signInCancelClick = new EmptyClickListener1();
							errorDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(
									errorDialog, signInCancelClick));
						}
					} else if (response.getErrorCode().equalsIgnoreCase("112")
							|| response.getErrorCode().equalsIgnoreCase("111")
							|| response.getErrorCode().equalsIgnoreCase("900")) {
						// Codes 111, 112 and 900 hand off to the shared session-expired dialog and
						// return, so the dialog.show() at the end is skipped.
						Utility.showSessionExpiredDialog(
								UIV3ActivityEnterCode.this,
								response.getErrorCode());

						return;

					} else {
						// Other codes show the server's errorDescription, or the system-error text
						// when that is empty.
						String errorDescription = response
								.getErrorDescription();
						if (!TextUtils.isEmpty(errorDescription)) {
							content = errorDescription;
						} else {
							content = system_error;
						}
						OneButtonDialog errorDialog = new OneButtonDialog(UIV3ActivityEnterCode.this);
						dialog = errorDialog;
						dialog.setTitle("Thông Báo");
						dialog.setMessage(content);
						errorDialog.setPositiveText(getResources().getString(R.string.dialog_ok_button));
						EmptyClickListener4 onlyExitClickListener = new EmptyClickListener4();
						errorDialog.positiveButton
								.setOnClickListener(new OneButtonDialog.PositiveClickListener(errorDialog, onlyExitClickListener));
					}
				} else {
					// A missing or empty top-level errorCode is shown as a system error.
					OneButtonDialog errorDialog = new OneButtonDialog(UIV3ActivityEnterCode.this);
					dialog = errorDialog;
					dialog.setTitle("Thông Báo");
					TextView messageView = dialog.messageView;
					if (messageView != null) {
						messageView.setText(system_error);
					}
					errorDialog.setPositiveText(getResources().getString(R.string.dialog_ok_button));
					EmptyClickListener6 onlyExitClickListener = new EmptyClickListener6();
					errorDialog.positiveButton
							.setOnClickListener(new OneButtonDialog.PositiveClickListener(errorDialog, onlyExitClickListener));
				}
			} else {
				OneButtonDialog errorDialog = new OneButtonDialog(UIV3ActivityEnterCode.this);
				dialog = errorDialog;
				dialog.setTitle("Thông Báo");
				TextView messageView = dialog.messageView;
				if (messageView != null) {
					messageView.setText(system_error);
				}
				errorDialog.setPositiveText(getResources().getString(R.string.dialog_ok_button));
				EmptyClickListener8 onlyExitClickListener = new EmptyClickListener8();
				errorDialog.positiveButton
						.setOnClickListener(new OneButtonDialog.PositiveClickListener(errorDialog, onlyExitClickListener));
			}
			// Every branch that does not return assigns dialog, so it is shown exactly once here.
			dialog.show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enter_code_promotion_uiv3);
		// Requires the launching intent to carry extras. The 'promotion' extra may be absent,
		// which leaves selectedVoucher null.
		Bundle extras = getIntent().getExtras();
		selectedVoucher = (VoucherConfigDetail) extras
				.getSerializable("promotion");
		needGetVoucher = getIntent().getBooleanExtra("NEED_GET_VOUCHER", false);
		needRequestFocus = getIntent().getBooleanExtra("NEED_REQUEST_FOCUS", false);
		findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onBackPressed();

			}
		});
		codeInput = (EditText) findViewById(R.id.edtId);
		nextButton = (UIV3Button) findViewById(R.id.btnNext);
		nextButton.setOnClickListener(this);
		// The button starts disabled because the input starts empty, and afterTextChanged toggles
		// it from then on.
		nextButton.setEnabledState(false, false);
		clearButton = findViewById(R.id.ivClear);
		clearButton.setOnClickListener(this);
		codeInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String text = s.toString();
				// Any non-empty text, even spaces, enables next and shows the clear icon. onClick
				// later trims the text and rejects blank codes.
				if (s.length() > 0) {
					nextButton.setEnabledState(true, true);
					nextButton.setTextColor(Color.WHITE);
					clearButton.setVisibility(View.VISIBLE);
				} else {
					nextButton.setEnabledState(false, false);
					nextButton.setTextColor(Color.BLACK);
					clearButton.setVisibility(View.GONE);
				}
				// The flag is one-shot: it swallows only the next text change and is then reset,
				// so later typing filters normally.
				if (suppressFilter) {
					suppressFilter = false;
				} else if (adapter != null) {
					new VoucherFilter(adapter)
							.filter(text);
				}


			}
		});

		recyclerView = findViewById(R.id.rvList);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());


		/**
		 * check cached list, and bind data if it is available
		 */
		if (allVouchers != null && allVouchers.size() > 0) {
			bindVoucherList();
		} else {
			if (needGetVoucher) {
				new FetchVouchersTask().execute();
			}
		}
	}

	@Override
	public boolean isIdentificationScreen() {
		return true;
	}

	/**
	 * Render UI of list vouchers
	 *
	 */
	public final void bindVoucherList() {
		// Keeps only vouchers whose type contains '|100|'. For example, '|100|200|' passes, but
		// '100' or '|1000|' does not.
		filteredVouchers = new ArrayList<>();
		for (VoucherConfigDetail voucherConfigDetail: allVouchers){
			if (!TextUtils.isEmpty(voucherConfigDetail.getVoucherType())
					//Phai co 100 moi dc su dung
					&& voucherConfigDetail.getVoucherType().contains("|100|")
			) {
				filteredVouchers.add(voucherConfigDetail);
			}
		}

		// Looks for the incoming selectedVoucher by id among the kept vouchers. If it is not
		// there, the adapter starts at NO_POSITION with nothing selected.
		int selectedIndex = RecyclerView.NO_POSITION;
		if (selectedVoucher != null){
			for (int i=0; i<filteredVouchers.size(); i++){
				if (filteredVouchers.get(i).getId() == selectedVoucher.getId()){
					selectedIndex = i;
					break;
				}
			}
		}
		// This activity is passed both as context and as selection listener, so list taps come
		// back to onSelected.
		adapter = new VoucherAdapter(this, filteredVouchers, this,
				selectedIndex);
		VerticalSpacingDecoration itemDecorator = new VerticalSpacingDecoration(
				this, R.dimen.distance_each_item_promotion_code);
		recyclerView.addItemDecoration(itemDecorator);

		recyclerView.setAdapter(adapter);

		// With needRequestFocus the prefill is skipped and suppressFilter is not set, so clearing
		// the input runs the filter with an empty string.
		if (needRequestFocus){
			codeInput.setText("");
			codeInput.requestFocus();
		} else {
			/**
			 * will fill in the code of the given selected voucher
			 */
			if (selectedVoucher != null){
				// Set so the prefill below does not filter the freshly bound list.
				suppressFilter = true;
				// Vouchers of type REFERENCE, or with action GIOITHIEU, leave the input empty for
				// the user to type. Other vouchers prefill their promotion code, with the cursor
				// placed at the end.
				if (selectedVoucher.getPromotionType().equalsIgnoreCase("REFERENCE")
						|| selectedVoucher.getVoucherAction().equalsIgnoreCase("GIOITHIEU")
				){
					codeInput.setText("");
					codeInput.requestFocus();
				} else {
					codeInput.setText(selectedVoucher.getPromotionCode());
					codeInput.setSelection(codeInput.getText().length());
				}

				// Clear-icon visibility is set here to match the text just placed in the input.
				if (PaymentHelper.getTextLength(codeInput) > 0) {
					clearButton.setVisibility(View.VISIBLE);
				} else {
					clearButton.setVisibility(View.GONE);
				}
			} else {
				clearButton.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Each of the four ActionCallback classes below does nothing on click or dismiss. onClick
	 * passes them to OneButtonDialog.PositiveClickListener for its validation and network dialogs.
	 */
	private static class SelectOneClick implements ActionCallback{
		@Override
		public void onDialogClick() {

		}

		@Override
		public void onDialogDismiss() {

		}
	}

	private static class InvalidCodeClick implements ActionCallback{
		@Override
		public void onDialogClick() {

		}

		@Override
		public void onDialogDismiss() {

		}
	}

	private static class EmptyCodeClick implements ActionCallback{
		@Override
		public void onDialogClick() {

		}

		@Override
		public void onDialogDismiss() {

		}
	}

	private static class NetworkErrorClick implements ActionCallback{
		@Override
		public void onDialogClick() {

		}

		@Override
		public void onDialogDismiss() {

		}
	}

	public class FetchVouchersTask extends
			AsyncTask<String, Void, ListVoucherResponse> {

		public LoadingDialog progressDialog;
		public String userId = "";

		public FetchVouchersTask() {
			// The user id is read on the UI thread when the task is created, then used by the
			// background request.
			this.userId = SessionManager.getInstance(
					UIV3ActivityEnterCode.this).getUserId();
		}

		@Override
		public void onPreExecute() {
			progressDialog = new LoadingDialog(UIV3ActivityEnterCode.this);
			progressDialog.show();
		}

		@Override
		public ListVoucherResponse doInBackground(
				String... params) {
			// Requests the user's vouchers with statuses ACTIVE, GIFT and PROCESSING and state
			// VALID. '00' and empty strings fill the other arguments.
			GetVoucherRequest request = new GetVoucherRequest(
					userId,
					"00", "", "", "", "", "",
					"ACTIVE,GIFT,PROCESSING", "VALID");
			String data = AppUtils.fetchVouchers(request);
			ListVoucherResponse response = null;
			try {
				Gson jsonParser = new Gson();
				// A parse failure is swallowed and yields null, which onPostExecute shows as a
				// system error.
				response = jsonParser.fromJson(data, ListVoucherResponse.class);
			} catch (Exception e) {

			}
			return response;
		}

		@Override
		public void onCancelled() {
			// Only the loading dialog is closed, and no list is bound.
			progressDialog.dismiss();
		}

		// onPostExecute displays the results of the AsyncTask.
		@Override
		public void onPostExecute(ListVoucherResponse response) {
			progressDialog.dismiss();
			OneButtonDialog dialog = null;
			if (response != null){
				if (response.getErrorCode() != null){
					if (response.getErrorCode().equalsIgnoreCase("00")){
						if (response.getData() != null){
							// Both ApiConstants lists are replaced with new lists on each
							// successful load, not appended to.
							ApiConstants.myVouchers = new ArrayList<>();
							if (response.getData().getMyVoucherDetail() != null && PaymentHelper.getMyVoucherCount(response) > 0){
								ApiConstants.myVouchers
										.addAll(response.getData().getMyVoucherDetail());
							}
							ApiConstants.voucherConfigs = new ArrayList<>();
							if(response.getData().getVoucherConfigDetail() != null && response.getData().getVoucherConfigDetail().size()>0){
								ApiConstants.voucherConfigs
										.addAll(response.getData().getVoucherConfigDetail());
							}
							//Bind ApiConstants.voucherConfigs
							allVouchers = new ArrayList<>();
							// Keeps configs with '|100|' in the type and a CODE or REFERENCE
							// promotion type. bindVoucherList then applies the '|100|' check
							// again.
							for (VoucherConfigDetail item: ApiConstants.voucherConfigs){
								if (!TextUtils.isEmpty(item.getVoucherType())
										&& item.getVoucherType().contains("|100|")
										&& item.getPromotionType() != null
										&& (item.getPromotionType().equalsIgnoreCase("CODE")
										|| item.getPromotionType().equalsIgnoreCase("REFERENCE"))
								) {
									allVouchers.add(item);
								}
							}
							bindVoucherList();
							// Returning here skips dialog.show(). Every other branch sets dialog
							// to an error box.
							return;
						} else {
							dialog = new OneButtonDialog(UIV3ActivityEnterCode.this);
							dialog.setTitle("Thông Báo");
							dialog.setMessage(getString(R.string.text_alert_system_error));
							dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
							NoOpClickListener22 noop = new NoOpClickListener22();
							dialog.positiveButton.setOnClickListener(
									new OneButtonDialog.PositiveClickListener(dialog, noop));
						}
					} else {
						dialog = new OneButtonDialog(UIV3ActivityEnterCode.this);
						dialog.setTitle("Thông Báo");
						// The message is looked up in ApiConstants.serviceMessages by error code,
						// falling back to the generic system-error text when no entry exists.
						dialog.setMessage(ApiConstants.serviceMessages.get(response.getErrorCode()) == null
								? getString(R.string.text_alert_system_error)
								: ApiConstants.serviceMessages.get(response.getErrorCode()));
						dialog.positiveButton.setText(LocalizedText.localize("Đóng"));
						NoOpClickListener42 noop = new NoOpClickListener42();
						dialog.positiveButton.setOnClickListener(
								new OneButtonDialog.PositiveClickListener(dialog, noop));
					}
				} else {
					dialog = new OneButtonDialog(UIV3ActivityEnterCode.this);
					dialog.setTitle("Thông Báo");
					dialog.setMessage(getString(R.string.text_alert_system_error));
					dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
					NoOpClickListener6 noop = new NoOpClickListener6();
					dialog.positiveButton.setOnClickListener(
							new OneButtonDialog.PositiveClickListener(dialog, noop));
				}
			}else{
				dialog = new OneButtonDialog(UIV3ActivityEnterCode.this);
				dialog.setTitle("Thông Báo");
				dialog.setMessage(getString(R.string.text_alert_system_error));
				dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
				NoOpClickListener8 noop = new NoOpClickListener8();
				dialog.positiveButton.setOnClickListener(
						new OneButtonDialog.PositiveClickListener(dialog, noop));
			}
			dialog.show();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Read on every resume, so the phone and token sent by the next code check follow the
		// current session. When the user is logged out, the previous values stay.
		session = SessionManager.getInstance(this);
		if (session.isLoggedIn()){
			userPhone = session.getPhone();
			refreshToken = session.getToken();
		}
	}
}
