/*
 * Shows a pre-link screen for one bank passed in the intent, with its logo and three condition
 * lines, and starts linking when the continue button is pressed. For the LINKNAPAS action it
 * builds a signed request, posts it through an RxJava call and opens the returned URL in
 * ActivityWebviewLoadBankConnect; other actions open that web view or ActivityBankAccountAdd
 * directly. Screens started for a result report back through onActivityResult, which shows a
 * success, pending or failure dialog keyed on the returned action. After a successful link outside
 * a payment flow, BankListLoader fetches the wallet's bank accounts off the main thread and routes
 * to a connected-bank chooser or a bank chooser. The session values and intent extras read in
 * onCreate are shared by all these paths.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect;

import app.dialog.LoadingDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListBankMapping;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.linknapas.LinkViaNapasRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.linknapas.LinkViaNapasResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.linknapas.LinkViaNapasResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.util2.AppUtils;
import app.meltabex.callbacks.LinkViaNapasListener;
import app.meltabex.callbacks.LoanApi;
import app.meltabex.callbacks.LinkViaNapasObserver;
import app.ui.dialog.OneButtonDialog;
import app.config.ApiConstants;
import app.config.RandomStringGenerator;
import app.config.DeviceUtils;
import app.config.AesCrypto;
import app.session.SessionManager;
import app.context.WalletApplication;
import app.meltabex.callbacks.WalletClientFactory;
import wallet.api.WalletBankCustomService;
import app.text.LocalizedText;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import vn.fenbeno.utils.HidingUtil;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * All fields are public and filled in onCreate; the click handler, the result callback and
 * BankListLoader read them later, so onCreate must set them before any of those can run.
 */
public class ActivityStartConnectBank extends BaseActivity
{
	public UIV3NavigationBar navigationBar;
	public ImageView bankIcon;
	public UIV3TextView descriptionText;
	public UIV3TextView firstConditionText, secondConditionText, thirdConditionText;
	public UIV3TextView napasNoteText;

	public UIV3Button continueButton;

	/**
	 * Read from the "bank" extra; its code drives the logo, the condition texts and the unlink
	 * dialog, and its id goes into the LINKNAPAS request. A missing extra leaves it null.
	 */
	public TempBankObject bank;
	/**
	 * Forwarded only on the plain web-view path; the LINKNAPAS path uses the URL returned by the
	 * server instead.
	 */
	public String urlRedirect = "";
	public String action = "";
	/**
	 * When true, the account-add screen is started for a result and a successful link closes this
	 * screen instead of reloading the bank list.
	 */
	public boolean processingPayment = false;
	public boolean isWebview = false;
	public boolean isFromListBank = false;
	public String userIdText = "";
	public String phoneNumber = "";
	public long walletId = 0;

	/**
	 * Holds the running loader; onCancelled sets it back to null.
	 */
	public BankListLoader bankListTask = null;

	/**
	 * The default instance is replaced in onCreate by the intent extra, which may be null; it is
	 * forwarded only on the LINKNAPAS path.
	 */
	public ListBankMapping bankMapping = new ListBankMapping();
	/**
	 * Groups thousands with no decimals, so 50000 becomes 50,000 (the separator follows the
	 * default locale).
	 */
	public DecimalFormat amountFormat = new DecimalFormat("###,###");

	/**
	 * Handles results from screens started with request code 1, though neither requestCode nor
	 * resultCode is checked; a null data intent, a missing "action" extra or an unknown action
	 * does nothing.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null)
		{
			boolean isSuccess = data.getBooleanExtra("isSuccess", false);
			String errorType = data.getStringExtra("errorType");
			// Defaults to empty so the success message never contains the text null.
			String bankCode = data.getStringExtra("bankCode") == null ? "" : data.getStringExtra("bankCode");
			if (data.getStringExtra("action") != null)
			{
				final String action = data.getStringExtra("action");
				OneButtonDialog oneButtonDialog;
				// All three CONNECTBANK outcomes build a dialog and share the single showDialog
				// call after the branches.
				if (action.equalsIgnoreCase("CONNECTBANK"))
				{
					if (isSuccess)
					{
						oneButtonDialog = new OneButtonDialog(this);
						oneButtonDialog.setTitleText("Li\u00ean K\u1ebft Th\u00e0nh C\u00f4ng");
						oneButtonDialog.setMessageText("Ch\u00fac m\u1eebng b\u1ea1n \u0111\u00e3 li\u00ean k\u1ebft th\u00e0nh c\u00f4ng v\u1edbi th\u1ebb ghi n\u1ee3 n\u1ed9i \u0111\u1ecba ng\u00e2n h\u00e0ng " + bankCode);
						Button btn = oneButtonDialog.positiveButton;
						btn.setText(LocalizedText.get("\u0110\u00e3 Hi\u1ec3u"));
						btn.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
						btn.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								// Outside a payment flow a success reloads the accounts and routes
								// onward; inside one the screen just closes so the caller resumes.
								if (!processingPayment)
								{
									bankListTask = new BankListLoader();
									bankListTask.execute(new String[0]);
								}
								else
									finish();
							}
						}));
					}
					else
					{
						// The pending dialog appears only for a failure whose errorType is
						// PENDING; any other failure, including a null errorType, gets the failure
						// dialog.
						if (errorType != null && errorType.equalsIgnoreCase("PENDING"))
						{
							oneButtonDialog = new OneButtonDialog(this);
							oneButtonDialog.setTitleText("Giao d\u1ecbch \u0111ang x\u1eed l\u00fd");
							if (oneButtonDialog.messageView != null)
								oneButtonDialog.messageView.setText("B\u1ea1n vui l\u00f2ng \u0111\u1ee3i c\u1eadp nh\u1eadt ho\u1eb7c b\u1ea1n c\u00f3 th\u1ec3 g\u1ecdi ngay cho Hotline 18000000 (nh\u00e1nh 3) \u0111\u1ec3 \u0111\u01b0\u1ee3c h\u1ed7 tr\u1ee3");
							Button btn = oneButtonDialog.positiveButton;
							btn.setText(LocalizedText.get("\u0110\u00e3 Hi\u1ec3u"));
							btn.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
							btn.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new View.OnClickListener()
							{
								@Override
								public void onClick(View v)
								{
									finish();
								}
							}));
						}
						else
						{
							oneButtonDialog = new OneButtonDialog(this);
							oneButtonDialog.setTitleText("Li\u00ean K\u1ebft Th\u1ea5t B\u1ea1i");
							if (oneButtonDialog.messageView != null)
								oneButtonDialog.messageView.setText("Xin qu\u00fd kh\u00e1ch vui l\u00f2ng th\u1eed l\u1ea1i sau ho\u1eb7c l\u1ef1a ch\u1ecdn h\u00ecnh th\u1ee9c li\u00ean k\u1ebft kh\u00e1c");
							Button btn = oneButtonDialog.positiveButton;
							btn.setText(LocalizedText.get("\u0110\u00e3 Hi\u1ec3u"));
							btn.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
							btn.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new View.OnClickListener()
							{
								@Override
								public void onClick(View v)
								{
									finish();
								}
							}));
						}
					}
					oneButtonDialog.showDialog();
				}
				else if (action.equalsIgnoreCase("UNCONNECTBANK"))
					if (!isSuccess)
					{
						// A failed unlink closes the screen without any dialog.
						finish();
					}
					else
					{
						oneButtonDialog = new OneButtonDialog(this);
						oneButtonDialog.setTitleText("H\u1ee7y Li\u00ean K\u1ebft Th\u00e0nh C\u00f4ng");
						// Uses the bank field from this screen's intent, not the bankCode returned
						// in the result.
						oneButtonDialog.setMessageText("B\u1ea1n \u0111\u00e3 h\u1ee7y li\u00ean k\u1ebft v\u1edbi ng\u00e2n h\u00e0ng " + bank.getBank().getCode());
						Button btn = oneButtonDialog.positiveButton;
						btn.setText(LocalizedText.get("\u0110\u00e3 Hi\u1ec3u"));
						btn.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
						btn.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								finish();
							}
						}));
						oneButtonDialog.showDialog();
					}
			}
		}
	}

	/**
	 * Session values and intent extras are read before the views are bound and the button listener
	 * is set, because the click handler reads them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Asks for dark status-bar icons over a light background.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

		setContentView(R.layout.activity_webview_bank_connect);

		walletId = SessionManager.getInstance(this).getWalletId();
		userIdText = SessionManager.getInstance(this).getUserId();
		phoneNumber = SessionManager.getInstance(this).getPhone();

		SessionManager.getInstance(this).getUsername();
		SessionManager.getInstance(this).getIdNumber();

		// Both extras are cast directly; an absent extra gives null.
		bank = (TempBankObject) getIntent().getSerializableExtra("bank");
		bankMapping = (ListBankMapping) getIntent().getSerializableExtra("listBankMapping");

		processingPayment = getIntent().getBooleanExtra("processingPayment", false);
		urlRedirect = getIntent().getStringExtra("urlRedirect");

		action = getIntent().getStringExtra("action");
		isWebview = getIntent().getBooleanExtra("isWebview", false);
		isFromListBank = getIntent().getBooleanExtra("isFromListBank", false);

		navigationBar = findViewById(R.id.navigation);
		navigationBar.setTittle("Li\u00ean K\u1ebft Ng\u00e2n H\u00e0ng");
		navigationBar.backButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});

		bankIcon = findViewById(R.id.image_bank_icon);
		descriptionText = findViewById(R.id.text_bank_description);

		firstConditionText = findViewById(R.id.text1);
		secondConditionText = findViewById(com.telviren.idg.sdk.R.id.text2);
		thirdConditionText = findViewById(R.id.text3);

		napasNoteText = findViewById(R.id.text_note_bank_napas);

		// Any exception in this block, such as a null bank or a span index beyond a condition's
		// length, is caught and ignored, so the continue button below is still wired even if the
		// logo or texts are missing.
		try
		{
			// replaceAll puts the bank code in place of the BANK_CODE placeholder; the code acts
			// as a regex replacement string, so a dollar sign or backslash in it would be
			// interpreted.
			String bankLogoUrl = "https://images.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", bank.getBank().getCode());
			RequestBuilder requestBuilder = Glide.with(this).load(bankLogoUrl).placeholder(R.drawable.bank);
			requestBuilder.into(bankIcon);

			// The default amount is 50000; LINKNAPAS shows the extra note and uses 10000, the same
			// amount the request sends.
			String amountText = "50000";
			if (action != null && action.equalsIgnoreCase("LINKNAPAS"))
			{
				napasNoteText.setVisibility(View.VISIBLE);
				amountText = "10000";
			}
			showBankConditions(bank.getBank().getCode(), amountText, phoneNumber);
		}
		catch (Exception ex)
		{

		}

		continueButton = findViewById(R.id.button_continue);
		continueButton.setEnabledState(true, true);
		continueButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (action != null && action.equalsIgnoreCase("LINKNAPAS"))
				{
					final LinkViaNapasRequest request = new LinkViaNapasRequest();
					request.setWalletId(walletId);
					// Stays 0 when userIdText is null or not numeric, for example "abc".
					long walletUserId = 0;
					if (userIdText != null)
					{
						try
						{
							walletUserId = Long.parseLong(userIdText);
						}
						catch (Exception ex)
						{

						}
					}
					request.setPhoneNumber(phoneNumber);
					request.setWalletUserId(walletUserId);
					request.setAmount(10000L);

					request.setBankId(bank.getBank().getId());

					final LinkViaNapasListener listener = new LinkViaNapasListener()
					{
						@Override
						public void onSuccess(LinkViaNapasResponse response)
						{
							// Only a non-empty URL opens the web view; otherwise no further screen
							// or dialog follows.
							LinkViaNapasResponseData data = response.getData();
							if (data != null && data.getUrl() != null && !"".equalsIgnoreCase(data.getUrl()))
							{
								String url = data.getUrl();

								Intent webview = new Intent(ActivityStartConnectBank.this, ActivityWebviewLoadBankConnect.class);
								webview.putExtra("action", "CONNECTBANK");
								webview.putExtra("processingPayment", processingPayment);
								webview.putExtra("bank", bank);
								webview.putExtra("listBankMapping", bankMapping);
								webview.putExtra("urlRedirect", url);
								webview.putExtra("isFromListBank", isFromListBank);
								// Marks this web view as the LINKNAPAS flow; the plain path also
								// launches the web view but sets no isLinkNapas and passes no bank
								// mapping.
								webview.putExtra("isLinkNapas", true);

								startActivityForResult(webview, 1);
							}
						}

						@Override
						public void onFailure(LinkViaNapasResponse response)
						{
							// Message precedence: the text mapped to errorCode in
							// ApiConstants.mainMessages, then errorDescription, then this default.
							String message = "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!";
							try
							{
								if (TextUtils.isEmpty(ApiConstants.mainMessages.get(response.errorCode)))
								{
									if (!TextUtils.isEmpty(response.errorDescription))
										message = response.errorDescription;
								}
								else
									message = ApiConstants.mainMessages.get(response.errorCode);

								OneButtonDialog oneButtonDialog = new OneButtonDialog(ActivityStartConnectBank.this);
								oneButtonDialog.setTitleText("Th\u00f4ng B\u00e1o");
								oneButtonDialog.setMessageText(message);
								Button btn = oneButtonDialog.positiveButton;
								btn.setText(LocalizedText.get("B\u1ecf qua"));
								btn.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
								btn.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new View.OnClickListener()
								{
									@Override
									public void onClick(View v)
									{

									}
								}));
								oneButtonDialog.showDialog();
							}
							catch (Exception ex)
							{
								// Shows the same dialog with whichever message had been chosen
								// before the exception.
								OneButtonDialog oneButtonDialog = new OneButtonDialog(ActivityStartConnectBank.this);
								oneButtonDialog.setTitleText("Th\u00f4ng B\u00e1o");
								oneButtonDialog.setMessageText(message);
								Button btn = oneButtonDialog.positiveButton;
								btn.setText(LocalizedText.get("B\u1ecf qua"));
								btn.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
								btn.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new View.OnClickListener()
								{
									@Override
									public void onClick(View v)
									{

									}
								}));
								oneButtonDialog.showDialog();
							}
						}
					};

					try
					{
						// requestDate is 14 digits from year to second in the device's time zone,
						// and requestId is a random UUID; both are set before signing because the
						// hashed string includes them.
						SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
						String requestDate = simpleDateFormat.format(Calendar.getInstance().getTime());
						String requestId = UUID.randomUUID().toString();
						request.setRequestDate(requestDate);
						request.setRequestId(requestId);

						// Request fields joined with '|', followed by the wallet secret key
						StringBuilder rawBuilder = new StringBuilder();
						rawBuilder.append(request.getPhoneNumber()).append("|");
						rawBuilder.append(request.getWalletUserId()).append("|");
						rawBuilder.append(request.getWalletId()).append("|");
						rawBuilder.append(request.getAmount()).append("|");
						rawBuilder.append(request.getBankId()).append("|");
						rawBuilder.append(request.getRequestId()).append("|");
						rawBuilder.append(request.getRequestDate()).append("|");
						rawBuilder.append(new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet()));

						String rawSource = rawBuilder.toString();
						// The secure code is the SHA-256 hex digest of the joined string, so
						// changing any request field after this line would leave the request
						// disagreeing with its secure code.
						String secureCode = DeviceUtils.sha256Hex(rawSource);
						request.setSecureCode(secureCode);

						// Passed to the observer rather than shown here.
						final LoadingDialog progressDialog = new LoadingDialog(ActivityStartConnectBank.this);

						// A missing entry for this endpoint gives an empty base URL.
						String baseURL = ApiConstants.bankNames.get("transaction/cashInAndLinkViaNapas") == null ? "" : ApiConstants.bankNames.get("transaction/cashInAndLinkViaNapas");
						SessionManager sessionManager = SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext());
						// A fresh random key per request: its RSA-encrypted form and the AES
						// encryption of "token#secureCode" under it are both handed to the client
						// factory.
						RandomStringGenerator generator = new RandomStringGenerator();
						String key = generator.generate();
						String encryptedKey = AppUtils.rsaEncrypt(key);
						String tokenWallet = AesCrypto.encrypt(key, sessionManager.getToken() + "#" + secureCode);
						LoanApi loanApi = WalletClientFactory.createAuthWalletClient(baseURL, tokenWallet, encryptedKey).create(LoanApi.class);

						// subscribeOn runs the call on the io scheduler and observeOn delivers the
						// result on the main thread, so the listener can show dialogs and start
						// activities.
						loanApi.cashInAndLinkViaNapas(request)
								.observeOn(AndroidSchedulers.mainThread())
								.subscribeOn(Schedulers.io())
								.subscribe(new LinkViaNapasObserver(progressDialog, listener));
					}
					catch (Exception ex)
					{

					}
				}
				else
				{
					// Only a plain start of the account form closes this screen; screens started
					// for a result report back to onActivityResult.
					if (isWebview)
					{
						Intent intent = new Intent(ActivityStartConnectBank.this, ActivityWebviewLoadBankConnect.class);
						intent.putExtra("action", "CONNECTBANK");
						intent.putExtra("processingPayment", processingPayment);
						intent.putExtra("bank", bank);
						intent.putExtra("urlRedirect", urlRedirect);
						intent.putExtra("isFromListBank", isFromListBank);

						startActivityForResult(intent, 1);
					}
					else
					{
						Intent intent = new Intent(ActivityStartConnectBank.this, ActivityBankAccountAdd.class);
						intent.putExtra("action", "CONNECTBANK");
						intent.putExtra("processingPayment", processingPayment);
						intent.putExtra("bank", bank);
						if (!processingPayment)
						{
							startActivity(intent);
							finish();
						}
						else
							startActivityForResult(intent, 1);
					}
				}
			}
		});
	}

	/**
	 * Fills the description and three condition lines; amountCode must parse as a long, otherwise
	 * the NumberFormatException reaches onCreate's catch. The phone is used only in the
	 * non-LINKNAPAS branch.
	 */
	public void showBankConditions(String bankCode, String amountCode, String phone)
	{
		if (action != null && action.equalsIgnoreCase("LINKNAPAS"))
		{
			descriptionText.setText("\u0110\u1ec3 li\u00ean k\u1ebft th\u1ebb ghi n\u1ee3 n\u1ed9i \u0111\u1ecba " + bankCode + ",\nb\u1ea1n c\u1ea7n \u0111\u00e1p \u1ee9ng c\u00e1c \u0111i\u1ec1u ki\u1ec7n sau:");

			String checkPoint1 = "L\u00e0 th\u1ebb ATM n\u1ed9i \u0111\u1ecba do ng\u00e2n h\u00e0ng " + bankCode + " ph\u00e1t h\u00e0nh";
			String checkPoint2 = "\u0110\u00e3 b\u1eadt ch\u1ee9c n\u0103ng thanh to\u00e1n tr\u1ef1c tuy\u1ebfn c\u1ee7a ng\u00e2n h\u00e0ng " + bankCode;

			// With amountCode "10000" this becomes " 10,000đ", eight characters including the
			// leading space, which is highlighted too.
			amountCode = " " + amountFormat.format(Long.parseLong(amountCode)) + "\u0111";
			String checkPoint3 = "N\u1ea1p " + amountCode + " \u0111\u1ec3 x\u00e1c th\u1ef1c th\u1ebb \u0111ang ho\u1ea1t \u0111\u1ed9ng";

			// Highlight the bank code and the amount inside the fixed prefixes
			SpannableStringBuilder builder1 = new SpannableStringBuilder(checkPoint1);
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.primary_500));
			StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
			// The span starts at offset 32 and covers as many characters as the bank code, e.g.
			// code ABC gives 32 to 35; the fixed text before the code must keep that offset in
			// step.
			builder1.setSpan(foregroundColorSpan, 32, 32 + bankCode.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			builder1.setSpan(styleSpan, 32, 32 + bankCode.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			firstConditionText.setText(builder1);

			SpannableStringBuilder builder2 = new SpannableStringBuilder(checkPoint2);
			// Highlights from offset 53 to the end; if the text were shorter than 53 characters
			// setSpan would throw.
			builder2.setSpan(foregroundColorSpan, 53, builder2.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			builder2.setSpan(styleSpan, 53, builder2.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			secondConditionText.setText(builder2);

			SpannableStringBuilder builder3 = new SpannableStringBuilder(checkPoint3);
			// With the eight-character amount from above the span runs from 4 to 12.
			builder3.setSpan(foregroundColorSpan, 4, 4 + amountCode.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			builder3.setSpan(styleSpan, 4, 4 + amountCode.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			thirdConditionText.setText(builder3);
		}
		else
		{
			descriptionText.setText("\u0110\u1ec3 li\u00ean k\u1ebft ng\u00e2n h\u00e0ng " + bankCode + ",\nb\u1ea1n c\u1ea7n \u0111\u00e1p \u1ee9ng c\u00e1c \u0111i\u1ec1u ki\u1ec7n sau:");

			String checkPoint1 = "\u0110\u00e3 b\u1eadt ch\u1ee9c n\u0103ng thanh to\u00e1n tr\u1ef1c tuy\u1ebfn c\u1ee7a ng\u00e2n h\u00e0ng " + bankCode;
			// A null phone is concatenated as the text null.
			String checkPoint2 = "S\u1ed1 \u0111i\u1ec7n tho\u1ea1i \u0111\u0103ng k\u00fd ng\u00e2n h\u00e0ng ph\u1ea3i l\u00e0 " + phone;
			String checkPoint3 = "S\u1ed1 d\u01b0 trong t\u00e0i kho\u1ea3n ph\u1ea3i >= " + amountFormat.format(Long.parseLong(amountCode)) + "\u0111";

			// Highlight the part after each fixed prefix
			SpannableStringBuilder builder1 = new SpannableStringBuilder(checkPoint1);
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.primary_500));
			StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
			// Each condition is highlighted from a fixed offset to its end; offsets 53, 40 and 27
			// must stay within their strings or setSpan throws.
			builder1.setSpan(foregroundColorSpan, 53, builder1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			builder1.setSpan(styleSpan, 53, builder1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			firstConditionText.setText(builder1);

			SpannableStringBuilder builder2 = new SpannableStringBuilder(checkPoint2);
			builder2.setSpan(foregroundColorSpan, 40, builder2.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			builder2.setSpan(styleSpan, 40, builder2.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			secondConditionText.setText(builder2);

			SpannableStringBuilder builder3 = new SpannableStringBuilder(checkPoint3);
			builder3.setSpan(foregroundColorSpan, 27, builder3.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			builder3.setSpan(styleSpan, 27, builder3.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			thirdConditionText.setText(builder3);
		}
	}

	/**
	 * A raw AsyncTask: onPreExecute shows the loading dialog on the UI thread, doInBackground
	 * queries the accounts, and onPostExecute hides the dialog and routes.
	 */
	public class BankListLoader extends AsyncTask
	{
		/**
		 * Created when the task is constructed, which happens in the success dialog's click
		 * handler on the UI thread.
		 */
		public LoadingDialog progressDialog = new LoadingDialog(ActivityStartConnectBank.this);

		@Override
		public void onPreExecute()
		{
			progressDialog.showLoading();
		}

		@Override
		public Object doInBackground(Object[] args)
		{
			long walletId = SessionManager.getInstance(ActivityStartConnectBank.this).getWalletId();
			WalletBankCustomService service = new WalletBankCustomService();
			// A null result or error code 112, 111 or 900 yields null, which routes to the bank
			// chooser.
			ListWalletBankCustom wallet = service.queryBankAccounts(walletId, 0L, "", -99);
			if (wallet != null && !wallet.getErrorCode().equalsIgnoreCase("112") && !wallet.getErrorCode().equalsIgnoreCase("111") && !wallet.getErrorCode().equalsIgnoreCase("900"))
				return wallet.getListWalletBankAccount();
			return null;
		}

		@Override
		public void onPostExecute(Object result)
		{
			// Unchecked cast of the background result; null or an empty list leads to
			// ActivityChoseBankToConnect.
			List<WalletBankCustom> listBankAccount = (List<WalletBankCustom>) result;
			progressDialog.hideLoading();
			Intent intent;
			if (listBankAccount != null && listBankAccount.size() > 0)
			{
				ArrayList<WalletBankCustom> bankAccount = new ArrayList<>(), bankAccountNapas = new ArrayList<>();
				for (WalletBankCustom bank : listBankAccount)
				{
					// Statuses 3, 6, 3 and 1 give two status-3 accounts, one status-6 account, and
					// the status-1 account dropped.
					if (bank.getStatus() == 3)
						bankAccount.add(bank);
					else if (bank.getStatus() == 6)
						bankAccountNapas.add(bank);
				}
				if (bankAccount.size() > 0 || bankAccountNapas.size() > 0)
				{
					intent = new Intent(ActivityStartConnectBank.this, ActivityChoseConnectedBank.class);
					intent.putExtra("action", "CONNECTBANK");
					intent.putExtra("processingPayment", processingPayment);
					intent.putExtra("isCashIn", false);
					// Only the first status-3 account is passed, as a single object under this
					// key.
					if (bankAccount.size() > 0)
						intent.putExtra("listBankAccount", (Serializable) bankAccount.get(0));
					if (bankAccountNapas.size() > 0)
					{
						ListWalletBankCustom listWalletBankCustom = new ListWalletBankCustom();
						listWalletBankCustom.setListWalletBankAccount(bankAccountNapas);
						intent.putExtra("listBankAccountNapas", listWalletBankCustom);
					}
					intent.putExtra("isFromListBank", false);
					// Starts the chooser in a new task and clears the existing one, this screen
					// included; the ActivityChoseBankToConnect branches keep this screen on the
					// stack.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				}
				else
					intent = new Intent(ActivityStartConnectBank.this, ActivityChoseBankToConnect.class);
			}
			else
				intent = new Intent(ActivityStartConnectBank.this, ActivityChoseBankToConnect.class);
			startActivity(intent);
		}

		/**
		 * Clears the field and hides the loading dialog, since onPostExecute does not run after a
		 * cancel.
		 */
		@Override
		public void onCancelled()
		{
			bankListTask = null;
			progressDialog.hideLoading();
		}
	}
}
