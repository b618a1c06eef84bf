/*
 * Builds signed form-encoded POST requests for a wallet gateway, each covering one step of
 * managing bank accounts or cards linked to a wallet: listing, adding, editing, linking,
 * activating and confirming with an OTP, registering online payment, and removing. Nearly every
 * method follows the same order: stamp a yyyyMMddHHmmss request date, join the signed fields with
 * "|" into a builder, turn that into a secureCode through PaymentHelper with a HidingUtil, append
 * the URL-encoded fields, post through DeviceUtils.postRequest, then map the JSON reply with Gson.
 * Network and parse failures are logged and swallowed, so callers see null or an empty result
 * object rather than an exception. Card-related calls first turn the item's issue date into a
 * bank-specific cardDate string. The last method instead sends a JSON body through WalletService.
 */
package wallet.api;

import android.util.Log;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Result;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.RegisterPaymentOnlineResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankAccountResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import vn.fenbeno.utils.HidingUtil;

import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.common.ui.PaymentLogger;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.session.SessionManager;
import app.context.WalletApplication;
import com.google.gson.Gson;

/**
 * Holds no fields, so every call makes its own SimpleDateFormat, HidingUtil, Gson and buffers, and
 * no state carries over from one call to the next.
 */
public class WalletBankCustomService {
			
	/**
	 * Returns the linked bank accounts only when the gateway answers with error code "00". Any
	 * other code, an empty reply or a reply Gson maps to null gives null, so callers cannot tell
	 * "no accounts" from "request failed" by the return value alone.
	 */
	public List<WalletBankCustom> listWalletBankAccounts(long walletId, long walletBankAccountId, String bankId, int status) {
		
		// The form body is assembled here as key=value pairs joined by "&"; the first pair carries
		// no leading ampersand.
		StringBuffer params = new StringBuffer();
		// The endpoint is the gateway base URL followed by the path held in
		// ApiConstants.walletBankGetPath.
		String url = PaymentHelper.newBuilderFrom("https://api.wallet-gateway.example/rest/wallet/v2.0.0/").append(ApiConstants.walletBankGetPath).toString();
		String json = "";
		ListWalletBankCustom object = new ListWalletBankCustom();
		// A zero account id means no specific account, so an empty string is used in both the
		// signed string and the form field; for example 0 gives "" and 42 gives "42".
		String bankAccountID = (walletBankAccountId != 0) ? walletBankAccountId + "" : "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		// The same requestDate string is both signed and sent, so it is computed once and reused;
		// taking a fresh timestamp for the field could make it disagree with the signed value.
		String requestDate = PaymentHelper.formatCurrentDate(sdf);
		
		HidingUtil hiding = new HidingUtil();
		StringBuilder sb = new StringBuilder();
		// Signed fields in order: walletId, bankAccountID, bankId, status, requestDate, each
		// followed by "|" including a trailing one; the order and values must match the form
		// fields built below, or secureCode will describe different values from those sent.
		sb.append(walletId).append("|").append(bankAccountID).append("|").append(bankId).append("|").append(status).append("|").append(requestDate).append("|");
		// The pipe-joined builder and a new HidingUtil are handed to
		// PaymentHelper.decryptWalletKey, whose return value becomes the secureCode parameter.
		String signatrue = PaymentHelper.decryptWalletKey(hiding, sb);
		StringBuilder sbLogs = new StringBuilder();
		// Rebuilds the same field sequence for the debug log only; it is not used in the request.
		sbLogs.append("===Signature = ").append(walletId).append("|").append(bankAccountID).append("|").append(bankId).append("|").append(status);
		PaymentHelper.appendThreeStrings(sbLogs, "|", requestDate, "|");
		PaymentLogger.debug("com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletBankCustomService", Log.DEBUG, sbLogs.toString());
		try {
			params.append("walletId=" + walletId);
			params.append("&status=" + status);
			// Only requestDate and secureCode pass through DeviceUtils.urlEncode; the other values
			// are appended as they are.
			params.append("&requestDate=" + DeviceUtils.urlEncode(""+requestDate, "UTF-8"));
			params.append("&secureCode=" + DeviceUtils.urlEncode(""+signatrue, "UTF-8"));
			params.append("&bankId=" + bankId);
			params.append("&walletBankAccountId=" + bankAccountID);
			
			// If postRequest throws, json keeps its initial empty string and the catch only logs.
			json = DeviceUtils.postRequest(url, params.toString());
			PaymentLogger.debug("com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletBankCustomService", Log.DEBUG, "===listBankAccount = "+url);
		} catch (Exception e) {
			PaymentHelper.logException(e, PaymentHelper.newBuilderFrom("Exception = "), "com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletBankCustomService", Log.DEBUG);
		}
		// Only the logging is guarded here; parsing below runs whatever json holds.
		if (json != null) {
			PaymentLogger.debug("com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletBankCustomService", Log.DEBUG, "===JSON = "+json);
		}
		// map JSON to Object
		Gson parser = new Gson();
		try {
			// Gson returns null for an empty or null string, which leads to the null return below;
			// if parsing throws instead, object keeps the empty instance created at the start.
			object = parser.fromJson(json, ListWalletBankCustom.class);
		} catch (Exception e) {
			PaymentHelper.logExceptionMessage(e, new StringBuilder(), "", "===EXXX2");
		}
		if (object != null) {
			
			// "00" is the only code treated as success; the list inside the reply is returned as
			// is.
			if (object.getErrorCode().equals("00")) {
				
				return object.getListWalletBankAccount();
			} else {
				return null;
			}
		} else {
			return null;
		}
	}
	
	/**
	 * Same request and signing as listWalletBankAccounts, but returns the whole parsed reply so
	 * the caller can read the error code itself; only an empty reply, or one Gson maps to null,
	 * yields null.
	 */
	public ListWalletBankCustom queryBankAccounts(long walletId, long walletBankAccountId, String bankId, int status) {
		
		StringBuffer params = new StringBuffer();
		String url = PaymentHelper.newBuilderFrom("https://api.wallet-gateway.example/rest/wallet/v2.0.0/").append(ApiConstants.walletBankGetPath).toString();
		String json = "";
		ListWalletBankCustom object = new ListWalletBankCustom();
		String bankAccountID = (walletBankAccountId != 0) ? walletBankAccountId + "" : "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String requestDate = PaymentHelper.formatCurrentDate(sdf);
		HidingUtil hiding = new HidingUtil();
		StringBuilder sb = new StringBuilder();
		// Signed fields and order are identical to the listing call: walletId, bankAccountID,
		// bankId, status, requestDate, each followed by "|".
		sb.append(walletId).append("|").append(bankAccountID).append("|").append(bankId).append("|").append(status).append("|").append(requestDate).append("|");
		String signatrue = PaymentHelper.decryptWalletKey(hiding, sb);
		StringBuilder sbLogs = new StringBuilder();
		sbLogs.append("===Signature = ").append(walletId).append("|").append(bankAccountID).append("|").append(bankId).append("|").append(status);
		PaymentHelper.appendThreeStrings(sbLogs, "|", requestDate, "|");
		PaymentLogger.debug("com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletBankCustomService", Log.DEBUG, sbLogs.toString());
		try {
			params.append("walletId=" + walletId);
			params.append("&status=" + status);
			params.append("&requestDate=" + DeviceUtils.urlEncode(""+requestDate, "UTF-8"));
			params.append("&secureCode=" + DeviceUtils.urlEncode(""+signatrue, "UTF-8"));
			params.append("&bankId=" + bankId);
			params.append("&walletBankAccountId=" + bankAccountID);
			
			json = DeviceUtils.postRequest(url, params.toString());
			PaymentLogger.debug("com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletBankCustomService", Log.DEBUG, "===listBankAccount = "+url);
		} catch (Exception e) {
			PaymentHelper.logException(e, PaymentHelper.newBuilderFrom("Exception = "), "com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletBankCustomService", Log.DEBUG);
		}
		if (json != null) {
			PaymentLogger.debug("com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletBankCustomService", Log.DEBUG, "===JSON = "+json);
		}
		// map JSON to Object
		Gson parser = new Gson();
		try {
			// Parsing follows the same rules as the listing call; a thrown parse error leaves the
			// empty instance from the start of the method.
			object = parser.fromJson(json, ListWalletBankCustom.class);
		} catch (Exception e) {
			PaymentHelper.logExceptionMessage(e, new StringBuilder(), "", "===EXXX2");
		}
		if (object != null) {
			
			// Both branches return the parsed object, so every error code, "112" included, reaches
			// the caller unchanged.
			if (object.getErrorCode().equals("112")) {
				object.setErrorCode("112");
				return object;
			} else {
				return object;
			}
		} else {
			return null;
		}
	}
	
	/**
	 * Posts a new bank account record for a wallet and maps the reply to Result through
	 * PaymentHelper.parseJson; the status is always sent as 1.
	 */
	public Result addBankAccount(WalletBankCustom item) {
		
		String json = "";
		String url = PaymentHelper.newBuilderFrom("https://api.wallet-gateway.example/rest/wallet/v2.0.0/").append(ApiConstants.walletBankAddPath).toString();
		StringBuffer params = new StringBuffer();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String requestDate = PaymentHelper.formatCurrentDate(sdf);
		HidingUtil hiding = new HidingUtil();
		
		StringBuilder sb = new StringBuilder();
		// Signed fields: walletId, bankId, accountName, accountType, cardNumber, ownerName, the
		// constant 1 and requestDate, pipe-separated; branch, issueDate and additionalInfo are
		// sent but left out of the signed string.
		sb.append(item.getWalletId()).append("|").append(item.getBankId()).append("|").append(item.getAccountName()).append("|").append(item.getAccountType());
		sb.append("|").append(item.getCardNumber()).append("|").append(item.getOwnerName());
		// The literal 1 here must stay equal to the status form field below, since both describe
		// the same request.
		sb.append("|").append(1).append("|").append(requestDate).append("|");
		String signatrue = PaymentHelper.decryptWalletKey(hiding, sb);
		try {
			// Every value is prefixed with "" before encoding, so a null getter result is sent as
			// the text "null" rather than causing a failure in the string join.
			params.append("walletId=" + DeviceUtils.urlEncode(""+item.getWalletId(), "UTF-8"));
			params.append("&bankId=" + DeviceUtils.urlEncode(""+item.getBankId(), "UTF-8"));
			params.append("&accountName=" + DeviceUtils.urlEncode(""+item.getAccountName(), "UTF-8"));
			params.append("&accountType=" + DeviceUtils.urlEncode(""+item.getAccountType(), "UTF-8"));
			params.append("&cardNumber=" + DeviceUtils.urlEncode(""+item.getCardNumber(), "UTF-8"));
			params.append("&ownerName=" + DeviceUtils.urlEncode(""+item.getOwnerName(), "UTF-8"));
			params.append("&branch=" + DeviceUtils.urlEncode(""+item.getBranch(), "UTF-8"));
			params.append("&status=" + DeviceUtils.urlEncode("1", "UTF-8"));
			params.append("&issueDate=" + DeviceUtils.urlEncode(""+item.getIssueDate(), "UTF-8"));
			params.append("&additionalInfo=" + DeviceUtils.urlEncode(""+item.getAdditionalInfo(), "UTF-8"));
			params.append("&requestDate=" + DeviceUtils.urlEncode(""+requestDate, "UTF-8"));
			params.append("&secureCode=" + DeviceUtils.urlEncode(""+signatrue, "UTF-8"));
			
			json = DeviceUtils.postRequest(url, params.toString());
			Log.e("com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletBankCustomService", "===addBankAccount = "+url);
			Log.e("com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletBankCustomService", "===json = "+json);
		} catch (Exception e) {
			PaymentHelper.logExceptionMessageOnly(e, PaymentHelper.newBuilderFrom("Exception = "), "com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletBankCustomService");
		}
		
		// When posting failed, json is still the empty string and parseJson receives it unchanged.
		return PaymentHelper.parseJson(json, Result.class);
	}
	
	/**
	 * Starts linking the session user's bank for the given customer code and returns the gateway's
	 * WalletBankAccountResult, which may be null on an empty reply.
	 */
	public WalletBankAccountResult registerBankAccount(String customerCode, TempBankObject temp){
		
		String url = PaymentHelper.newBuilderFrom("https://api.wallet-gateway.example/rest/wallet/v2.0.0/").append(ApiConstants.bankLinkPath).toString();
		WalletBankAccountResult wObject = new WalletBankAccountResult();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String requestDate = PaymentHelper.formatCurrentDate(sdf);
		
		String mobile = "", fullName = "";
		try {
			// Reading the session value may fail; the empty catch keeps mobile as "", which is
			// then both signed and sent as identifier.
			mobile = SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getIdNumber();
			// Diacritics are stripped before the value enters the signed string and the form, so
			// both carry the same plain text.
			mobile = AppUtils.removeVietnameseDiacritics(mobile);
		} catch (Exception e) {
		}
		
		try {
			// Same pattern for the user name: any failure leaves fullName empty.
			fullName = SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getUsername();
			fullName = AppUtils.removeVietnameseDiacritics(fullName);
		} catch (Exception e) {
			
		}
		
		// Signed order: bank id, bank code twice (standing for bankName and code), regType 1, the
		// identifier, customerCode, an empty field, then requestDate twice (for tranDt and
		// requestDate).
		StringBuilder schemeHash = new StringBuilder();
		schemeHash.append(temp.getBank().getId()).append("|");
		schemeHash.append(temp.getBank().getCode()).append("|");
		schemeHash.append(temp.getBank().getCode()).append("|");
		// The "1" must match the regType form field further down.
		schemeHash.append("1").append("|");//regType
		// PaymentHelper.appendFourStrings receives mobile, "|", customerCode and "||"; the doubled
		// pipe leaves an empty slot between customerCode and the dates.
		PaymentHelper.appendFourStrings(schemeHash, mobile, "|", customerCode, "||");
		schemeHash.append(requestDate).append("|").append(requestDate).append("|");
		HidingUtil hiding = new HidingUtil();
		// The assembled string goes through PaymentHelper.decryptWalletKey with a new HidingUtil
		// to give the secureCode.
		String signatrue = PaymentHelper.decryptWalletKey(hiding, schemeHash);
		String json = "";
		try {
			StringBuffer buffer = new StringBuffer();
			buffer.append("bankId=" + temp.getBank().getId());
			buffer.append("&bankName=" + temp.getBank().getCode());
			buffer.append("&code=" + temp.getBank().getCode());
			buffer.append("&customerCode=" + customerCode);
			buffer.append("&tranDt=" + requestDate);
			// Fields without a value, such as bankAccountId and fnCode, are still sent with an
			// empty value so every key is present in the body.
			buffer.append("&fullName=" + fullName);
			buffer.append("&bankAccountId=");
			buffer.append("&fnCode=");
			buffer.append("&regType=" + 1);
			buffer.append("&initiatior=");
			buffer.append("&cardDate=");
			buffer.append("&identifier=" + mobile);
			buffer.append("&addInfo=");
			buffer.append("&description=");
			buffer.append("&otpValue=");
			buffer.append("&referenceTransactionIdToPartner=");
			buffer.append("&requestDate=" + DeviceUtils.urlEncode("" + requestDate, "UTF-8"));
			buffer.append("&secureCode=" + DeviceUtils.urlEncode("" + signatrue, "UTF-8"));
			// Only requestDate and secureCode are URL-encoded in this body; customerCode and
			// fullName are appended as they are.
			json = DeviceUtils.postRequest(url, buffer.toString());
			Log.e("==TRACE", json);
		} catch (Exception e) {
			PaymentHelper.logException(e, PaymentHelper.newBuilderFrom("Exception = "), "com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletBankCustomService", Log.DEBUG);
		}
		
		
		Gson parser = new Gson();
		try {
			// A parse exception leaves wObject as the fresh instance created at the start; an
			// empty reply makes Gson return null.
			wObject = parser.fromJson(json, WalletBankAccountResult.class);
		} catch (Exception e) {
			PaymentHelper.logExceptionMessage(e, new StringBuilder(), "", "===EXXX2");
		}
		// Callers get either the parsed reply, that fresh empty result, or null, and need to check
		// for all three.
		return wObject;
	}
	
	/**
	 * Sends the REGISTER/NEW activation request for a linked card, signing the card data together
	 * with the authentication code and customer code, and returns the mapped reply.
	 */
	public WalletBankAccountResult activateBankAccount(WalletBankCustom item, String customerCode, String authenticationCode) {
		
		String url = PaymentHelper.newBuilderFrom("https://api.wallet-gateway.example/rest/wallet/v2.0.0/").append(ApiConstants.bankActivatePath).toString();
		StringBuffer params = new StringBuffer();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String requestDate = PaymentHelper.formatCurrentDate(sdf);
		
		String json = "";
		String cardDate = "";
		// Without an issue date the card date is empty; with one, its format is chosen by bank
		// code below.
		if (item.getIssueDate() != null) {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// the card date format depends on the bank
			try {
				// These two banks take a four-digit month-then-year form: the issue date is read
				// as yyyy-MM-dd at midnight and printed as MMyy.
				if (item.getCode().equalsIgnoreCase("VIETINBANK") || item.getCode().equalsIgnoreCase("SACOMBANK")) {
					// The " 00:00:00" suffix makes a date-only issue date fit the yyyy-MM-dd
					// HH:mm:ss parser; a value in another shape throws and is caught below,
					// leaving cardDate empty.
					Date date = formatter.parse(item.getIssueDate() + " 00:00:00");
					cardDate = new SimpleDateFormat("MMyy").format(date);
				} else if (item.getCode().equalsIgnoreCase("MB") || item.getCode().equalsIgnoreCase("SHB") || item.getCode().equalsIgnoreCase("AGRIBANK")) {
					// The issue date is split on "-" with no parsing, so part 0 is taken as the
					// year and part 1 as the month; the -1 limit keeps trailing empty parts.
					String[] strings = item.getIssueDate().split("-", -1);
					if (strings != null) {
						// Fewer than two parts, for example a value without any "-", gives an
						// empty card date.
						if (strings.length >= 2) {
							String year = strings[0];
							String month = strings[1];
							// MB receives year and month joined by "-", in the same order as the
							// issue date.
							if (item.getCode().equalsIgnoreCase("MB")) {
								cardDate = year + "-" + month;
							} else {
								// The other two banks get month/year with the year reduced by %
								// 2000, so a year part of 2031 gives 31 without zero padding (2005
								// gives 5); a non-numeric year throws and is caught below with
								// cardDate left empty.
								int yearPostFix = Integer.parseInt(year) % 2000;
								cardDate = month + "/" + yearPostFix;
							}
						} else {
							cardDate = "";
						}
					} else {
						cardDate = "";
					}
				} else {
					Date date = formatter.parse(item.getIssueDate() + " 00:00:00");
					// The month from AppUtils is zero-padded when below 10, so 7 becomes "07" and
					// 11 stays "11"; the year is appended in full after "/".
					String month = (AppUtils.getMonth(AppUtils.toTimestamp(date)) < 10) ? "0" + AppUtils.getMonth(AppUtils.toTimestamp(date)) : "" + AppUtils.getMonth(AppUtils.toTimestamp(date));
					cardDate = month + "/" + AppUtils.getYear(AppUtils.toTimestamp(date));
				}
			} catch (Exception e) {
				// A parse failure is only logged; the request still goes out with whatever
				// cardDate held, normally "".
				PaymentHelper.logException(e, PaymentHelper.newBuilderFrom("Exception = "), "com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletBankCustomService", Log.DEBUG);
			}
		} else {
			cardDate = "";
		}
		String bankCode = "";
		// Only these four codes are sent as the bank name by code; every other bank sends its
		// display name, and the same choice feeds both the signed string and bankName.
		if (item.getCode().equals("VIETBANK") || item.getCode().equals("MB") || item.getCode().equals("SHB") || item.getCode().equals("SCB") ) {
			bankCode = item.getCode();
		} else {
			bankCode = item.getName();
		}
		StringBuilder sb = new StringBuilder();
		// Signed order: bankId, bankCode, account id, the constants REGISTER and NEW, card number,
		// cardDate, authentication code, customer code, account name, an empty slot, tranDate and
		// requestDate, pipe-separated with a trailing pipe.
		sb.append(item.getBankId()).append("|").append(bankCode).append("|").append(item.getId()).append("|REGISTER|NEW|");
		sb.append(item.getCardNumber()).append("|").append(cardDate);
		// PaymentHelper.appendFourStrings receives "|", authenticationCode, "|" and customerCode,
		// placing them right after cardDate.
		PaymentHelper.appendFourStrings(sb, "|", authenticationCode, "|", customerCode);
		sb.append("|").append(item.getAccountName()).append("||");
		// tranDate is taken separately from requestDate; both are yyyyMMddHHmmss timestamps of the
		// current time.
		String tranDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
		sb.append(tranDate).append("|").append(requestDate).append("|");
		
		HidingUtil hiding = new HidingUtil();
		// The full signed string and a new HidingUtil go to PaymentHelper.decryptWalletKey to give
		// the secureCode sent last.
		String signatrue = PaymentHelper.decryptWalletKey(hiding, sb);
		try {
			params.append("bankId=" + DeviceUtils.urlEncode("" + item.getBankId(), "UTF-8"));
			params.append("&bankName=" + DeviceUtils.urlEncode("" + bankCode, "UTF-8"));
			params.append("&bankAccountId=" + DeviceUtils.urlEncode("" + item.getId(), "UTF-8"));
			params.append("&initiatior=" + DeviceUtils.urlEncode("" + item.getCardNumber(), "UTF-8"));
			params.append("&cardDate=" + DeviceUtils.urlEncode(cardDate, "UTF-8"));
			params.append("&code=" + DeviceUtils.urlEncode("REGISTER", "UTF-8"));
			params.append("&fnCode=" + DeviceUtils.urlEncode("", "UTF-8"));
			params.append("&regType=" + DeviceUtils.urlEncode("NEW", "UTF-8"));
			params.append("&identifier=" + DeviceUtils.urlEncode("" + authenticationCode, "UTF-8"));
			params.append("&customerCode=" + DeviceUtils.urlEncode("" + customerCode, "UTF-8"));
			params.append("&addInfo=" + DeviceUtils.urlEncode("", "UTF-8"));
			params.append("&fullName=" + DeviceUtils.urlEncode("" + item.getAccountName(), "UTF-8"));
			params.append("&description=" + DeviceUtils.urlEncode("", "UTF-8"));
			// tranDt in the body is formatted again at send time rather than reusing tranDate.
			params.append("&tranDt=" + DeviceUtils.urlEncode("" + new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime()), "UTF-8"));
			params.append("&requestDate=" + DeviceUtils.urlEncode("" + requestDate, "UTF-8"));
			params.append("&secureCode=" + DeviceUtils.urlEncode("" + signatrue, "UTF-8"));
			json = DeviceUtils.postRequest(url, params.toString());
			PaymentLogger.log("com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletBankCustomService", Log.DEBUG, "===activeUrl = " + url);
			PaymentLogger.log("com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletBankCustomService", Log.DEBUG, "===activeJson = " + json);
		} catch (Exception e) {
			PaymentHelper.logException(e, PaymentHelper.newBuilderFrom("Exception = "), "com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletBankCustomService", Log.DEBUG);
		}
		// The empty string left by a failed post is passed to parseJson unchanged.
		return PaymentHelper.parseJson(json, WalletBankAccountResult.class);
	}
	
	/**
	 * Registers a card for online payment using an OTP and a partner reference; unlike the other
	 * calls it sends a random requestId and no secureCode.
	 */
	public RegisterPaymentOnlineResponse registerPaymentOnline(WalletBankCustom item, String walletUserId, String otpValue, String referenceTransactionIdToPartner) {
		
		String url = PaymentHelper.newBuilderFrom("https://api.wallet-gateway.example/rest/wallet/v2.0.0/").append(ApiConstants.bankRegisterOnlinePath).toString();
		StringBuffer params = new StringBuffer();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String requestDate = PaymentHelper.formatCurrentDate(sdf);
		
		String json = "";
		String cardDate = "";
		if (item.getIssueDate() != null) {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				// Same date rules as activation for these two banks: MMyy from the parsed issue
				// date.
				if (item.getCode().equalsIgnoreCase("VIETINBANK") || item.getCode().equalsIgnoreCase("SACOMBANK")) {
					Date date = formatter.parse(item.getIssueDate() + " 00:00:00");
					cardDate = new SimpleDateFormat("MMyy").format(date);
				} else if (item.getCode().equalsIgnoreCase("MB")) {
					String[] strings = item.getIssueDate().split("-", -1);
					if (strings != null) {
						if (strings.length >= 2) {
							String year = strings[0];
							String month = strings[1];
							// A non-numeric year part throws NumberFormatException, caught below,
							// leaving cardDate empty.
							int yearPostFix = Integer.parseInt(year) % 2000;
							cardDate = month + "/" + yearPostFix;
						} else {
							cardDate = "";
						}
					} else {
						cardDate = "";
					}
				} else {
					Date date = formatter.parse(item.getIssueDate() + " 00:00:00");
					String month = (AppUtils.getMonth(AppUtils.toTimestamp(date)) < 10) ? "0" + AppUtils.getMonth(AppUtils.toTimestamp(date)) : "" + AppUtils.getMonth(AppUtils.toTimestamp(date));
					cardDate = month + "/" + AppUtils.getYear(AppUtils.toTimestamp(date));
				}
			} catch (Exception e) {
				PaymentHelper.logException(e, PaymentHelper.newBuilderFrom("Exception = "), "com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletBankCustomService", Log.DEBUG);
			}
		} else {
			cardDate = "";
		}
		
		try {
			// The values prefixed with "" turn null into the text "null"; otpValue and
			// referenceTransactionIdToPartner are passed to urlEncode without that prefix.
			params.append("walletUserId=" + DeviceUtils.urlEncode("" + walletUserId, "UTF-8"));
			params.append("&cardNumber=" + DeviceUtils.urlEncode("" + item.getCardNumber(), "UTF-8"));
			params.append("&cardIssueDate=" + DeviceUtils.urlEncode("" + cardDate, "UTF-8"));
			params.append("&cardName=" + DeviceUtils.urlEncode("" + item.getAccountName(), "UTF-8"));
			params.append("&otpValue=" + DeviceUtils.urlEncode(otpValue, "UTF-8"));
			params.append("&referenceTransactionIdToPartner=" + DeviceUtils.urlEncode(referenceTransactionIdToPartner, "UTF-8"));
			// A new UUID is generated per call, so two calls with identical arguments still carry
			// different request ids.
			params.append("&requestId=" + DeviceUtils.urlEncode("" + UUID.randomUUID().toString(), "UTF-8"));
			params.append("&requestDate=" + DeviceUtils.urlEncode("" + requestDate, "UTF-8"));
			
			json = DeviceUtils.postRequest(url, params.toString());
			PaymentLogger.log("com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletBankCustomService", Log.DEBUG, "===regOnline = " + url);
			PaymentLogger.log("com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletBankCustomService", Log.DEBUG, "===regOnline = " + json);
		} catch (Exception e) {
			PaymentHelper.logException(e, PaymentHelper.newBuilderFrom("Exception = "), "com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletBankCustomService", Log.DEBUG);
		}
		try {
			// Any mapping error returns null; an empty reply also yields null because Gson returns
			// null for empty input.
			return new Gson().fromJson(json, RegisterPaymentOnlineResponse.class);
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Confirms the activation of a linked card with the OTP and the bank's reference id, posting
	 * to the same activation path as activateBankAccount with the same signed fields.
	 */
	public WalletBankAccountResult confirmBankAccount(WalletBankCustom item, String customerCode, String otpValue, String authenticationCode, String referenceTransactionIdToPartner) {
		String url = PaymentHelper.newBuilderFrom("https://api.wallet-gateway.example/rest/wallet/v2.0.0/").append(ApiConstants.bankActivatePath).toString();
		
		StringBuffer params = new StringBuffer();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String requestDate = PaymentHelper.formatCurrentDate(sdf);
		String json = "";
		String cardDate = "";
		if (item.getIssueDate() != null) {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				if (item.getCode().equalsIgnoreCase("VIETINBANK") || item.getCode().equalsIgnoreCase("SACOMBANK")) {
					Date date = formatter.parse(item.getIssueDate() + " 00:00:00");
					SimpleDateFormat dateForMat = new SimpleDateFormat("MMyy");
					cardDate = dateForMat.format(date);
				} else if (item.getCode().equalsIgnoreCase("MB")) {
					Date date = formatter.parse(item.getIssueDate() + " 00:00:00");
					// With the date parsed first, an issue date like "yyyy-M-d" still comes out
					// zero-padded, for example month 7 prints as 07.
					SimpleDateFormat dateForMat = new SimpleDateFormat("yyyy-MM");
					cardDate = dateForMat.format(date);
				} else {
					Date date = formatter.parse(item.getIssueDate() + " 00:00:00");
					String month = (AppUtils.getMonth(AppUtils.toTimestamp(date)) < 10) ? "0" + AppUtils.getMonth(AppUtils.toTimestamp(date)) : "" + AppUtils.getMonth(AppUtils.toTimestamp(date));
					cardDate = month + "/" + AppUtils.getYear(AppUtils.toTimestamp(date));
				}
			} catch (Exception e) {
				PaymentHelper.logException(e, PaymentHelper.newBuilderFrom("EXX = "), "com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletBankCustomService", Log.DEBUG);
			}
		} else {
			cardDate = "";
		}
		
		String bankCode = "";
		
		// The list of codes sent by code differs from activation: VIETINBANK is included and
		// VIETBANK is not, so a VIETBANK item sends its display name here.
		if (item.getCode().equals("MB") || item.getCode().equals("SHB") || item.getCode().equals("SCB") || item.getCode().equals("VIETINBANK")) {
			bankCode = item.getCode();
			
		} else {
			bankCode = item.getName();
		}
		// tranDate is computed once and used both in the signed string and in tranDt, so the two
		// always match in this method.
		String tranDate = PaymentHelper.formatCurrentDate(new SimpleDateFormat("yyyyMMddHHmmss"));
		StringBuilder sb = new StringBuilder();
		sb.append(item.getBankId()).append("|").append(bankCode).append("|").append(item.getId()).append("|REGISTER|NEW|");
		sb.append(item.getCardNumber()).append("|").append(cardDate);
		PaymentHelper.appendFourStrings(sb, "|", authenticationCode, "|", customerCode);
		sb.append("|").append(item.getAccountName()).append("||").append(tranDate);
		// The HidingUtil comes from PaymentHelper.buildHidingUtil with the builder, the separators
		// and requestDate, and the same builder then goes to decryptWalletKey; requestDate is not
		// appended directly here, unlike in activateBankAccount.
		HidingUtil hiding = PaymentHelper.buildHidingUtil(sb, "|", requestDate, "|");
		String signatrue = PaymentHelper.decryptWalletKey(hiding, sb);
		try {
			params.append("bankId=" + DeviceUtils.urlEncode("" + item.getBankId(), "UTF-8"));
			params.append("&bankName=" + DeviceUtils.urlEncode("" + bankCode, "UTF-8"));
			params.append("&bankAccountId=" + DeviceUtils.urlEncode("" + item.getId(), "UTF-8"));
			params.append("&initiatior=" + DeviceUtils.urlEncode("" + item.getCardNumber(), "UTF-8"));
			params.append("&cardDate=" + DeviceUtils.urlEncode(cardDate, "UTF-8"));
			params.append("&code=" + DeviceUtils.urlEncode("REGISTER", "UTF-8"));
			params.append("&fnCode=" + DeviceUtils.urlEncode("", "UTF-8"));
			params.append("&regType=" + DeviceUtils.urlEncode("NEW", "UTF-8"));
			params.append("&identifier=" + DeviceUtils.urlEncode("" + authenticationCode, "UTF-8"));
			params.append("&customerCode=" + DeviceUtils.urlEncode("" + customerCode, "UTF-8"));
			params.append("&addInfo=" + DeviceUtils.urlEncode("", "UTF-8"));
			params.append("&fullName=" + DeviceUtils.urlEncode("" + item.getAccountName(), "UTF-8"));
			params.append("&description=" + DeviceUtils.urlEncode("", "UTF-8"));
			params.append("&tranDt=" + DeviceUtils.urlEncode("" + tranDate, "UTF-8"));
			// otpValue is appended as it is, without URL encoding, and is not part of the signed
			// string.
			params.append("&otpValue=" + otpValue);
			params.append("&requestDate=" + DeviceUtils.urlEncode(""+requestDate, "UTF-8"));
			params.append("&secureCode=" + DeviceUtils.urlEncode(""+signatrue, "UTF-8"));
			// the reference parameter name depends on the bank
			if (item.getCode().equals("VIETBANK") || item.getCode().equals("SHB") || item.getCode().equals("SCB") || item.getCode().equals("MSB") || item.getCode().equals("AGRIBANK") || item.getCode().equals("IVBBANK") || item.getCode().equals("VIETINBANK")) {
				params.append("&referenceTransactionIdToPartner=" + DeviceUtils.urlEncode("" + referenceTransactionIdToPartner, "UTF-8"));
			} else if (item.getCode().equals("VIB") || item.getCode().equals("HDBANK")) {
				params.append("&activeId=" + DeviceUtils.urlEncode("" + referenceTransactionIdToPartner, "UTF-8"));
			} else if (item.getCode().equals("LPB") || item.getCode().equals("MB")) {
				params.append("&referencePartnerTransactionId=" + DeviceUtils.urlEncode("" + referenceTransactionIdToPartner, "UTF-8"));
			}
			
			json = DeviceUtils.postRequest(url, params.toString());
			PaymentLogger.log("com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletBankCustomService", Log.DEBUG, "===activeUrl = " + url);
			PaymentLogger.log("com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletBankCustomService", Log.DEBUG, "===activeJson = " + json);
		} catch (Exception e) {
			PaymentHelper.logException(e, PaymentHelper.newBuilderFrom("EXX = "), "com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletBankCustomService", Log.DEBUG);
		}
		// Parsing follows the shared PaymentHelper.parseJson path, with the empty string passed
		// when the post failed.
		return PaymentHelper.parseJson(json, WalletBankAccountResult.class);
	}
	
	/**
	 * Sends a REGISTER/REMOVE request for a linked card, using the session user's name and the
	 * given authentication code, and returns the mapped reply.
	 */
	public WalletBankAccountResult removeBankAccount(WalletBankCustom wItem, String authenticationCode ) {
		
		String url = PaymentHelper.newBuilderFrom("https://api.wallet-gateway.example/rest/wallet/v2.0.0/").append(ApiConstants.bankUnlinkPath).toString();
		
		StringBuffer params = new StringBuffer();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String requestDate = PaymentHelper.formatCurrentDate(sdf);
		
		String json = "";
		String cardDate = "";
		if (wItem.getIssueDate() != null) {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				// Only VIETINBANK gets the MMyy form here; every other bank uses zero-padded
				// month/full year.
				if (wItem.getCode().equalsIgnoreCase("VIETINBANK")) {
					Date date = formatter.parse(wItem.getIssueDate() + " 00:00:00");
					SimpleDateFormat dateForMat = new SimpleDateFormat("MMyy");
					cardDate = dateForMat.format(date);
				} else {
					Date date = formatter.parse(wItem.getIssueDate() + " 00:00:00");
					String month = (AppUtils.getMonth(AppUtils.toTimestamp(date)) < 10) ? "0" + AppUtils.getMonth(AppUtils.toTimestamp(date)) : "" + AppUtils.getMonth(AppUtils.toTimestamp(date));
					cardDate = month + "/" + AppUtils.getYear(AppUtils.toTimestamp(date));
				}
			} catch (Exception e) {
				PaymentHelper.logException(e, PaymentHelper.newBuilderFrom("EXX  = "), "com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletBankCustomService", Log.DEBUG);
			}
		} else {
			cardDate = "";
		}
		// The display name is used as the bank name for all banks in this call, both signed and
		// sent.
		String bankCode = wItem.getName();
		StringBuilder sb = new StringBuilder();
		String fullName = "";
		try {
			// A session failure leaves fullName empty; the value is stripped of diacritics before
			// being signed and sent.
			fullName = SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getUsername();
			fullName = AppUtils.removeVietnameseDiacritics(fullName);
		} catch (Exception e) {
			
		}
		
		// The account id is reused as the identifier, and is also placed in the signed string
		// after cardDate.
		String identifier = wItem.getId() + "";
		// The item's activeId is converted to text, so a null value becomes "null"; it is sent
		// only for VIB, while the fnCode field itself stays empty.
		String fnCode = wItem.getActiveId() + "";
		String tranDt = PaymentHelper.formatCurrentDate(new SimpleDateFormat("yyyyMMddHHmmss"));
		sb.append(wItem.getBankId()).append("|").append(bankCode).append("|").append(wItem.getId()).append("|");
		// Adds the constants REGISTER and REMOVE with separators, matching the code and regType
		// form fields.
		PaymentHelper.appendFourStrings(sb, "REGISTER", "|", "REMOVE", "|");
		sb.append(wItem.getCardNumber()).append("|").append(cardDate).append("|").append(wItem.getId());
		// The authentication code signed here is sent below under the customerCode key.
		PaymentHelper.appendFourStrings(sb, "|", authenticationCode, "|", fullName);
		// The doubled pipe leaves an empty slot before tranDt, then requestDate follows.
		PaymentHelper.appendFourStrings(sb, "||", tranDt, "|", requestDate);
		// The HidingUtil comes from PaymentHelper.newHidingUtilAppend with the builder and a pipe,
		// and the same builder is then passed to decryptWalletKey.
		HidingUtil hiding = PaymentHelper.newHidingUtilAppend(sb, "|");
		String signatrue = PaymentHelper.decryptWalletKey(hiding, sb);
		try {
			params.append("bankId=" + DeviceUtils.urlEncode("" + (wItem.getBankId()) + "", "UTF-8"));
			params.append("&bankName=" + DeviceUtils.urlEncode("" + wItem.getName(), "UTF-8"));
			params.append("&bankAccountId=" + DeviceUtils.urlEncode("" + wItem.getId(), "UTF-8"));
			params.append("&initiatior=" + DeviceUtils.urlEncode("" + wItem.getCardNumber(), "UTF-8"));
			params.append("&cardDate=" + DeviceUtils.urlEncode(cardDate, "UTF-8"));
			params.append("&code=" + DeviceUtils.urlEncode("REGISTER", "UTF-8"));
			params.append("&fnCode=" + DeviceUtils.urlEncode("", "UTF-8"));
			params.append("&regType=" + DeviceUtils.urlEncode("REMOVE", "UTF-8"));
			params.append("&identifier=" + DeviceUtils.urlEncode("" + identifier, "UTF-8"));
			// customerCode carries the authentication code in this call, matching the value placed
			// in the signed string.
			params.append("&customerCode=" + DeviceUtils.urlEncode("" + authenticationCode, "UTF-8"));
			params.append("&addInfo=" + DeviceUtils.urlEncode("", "UTF-8"));
			params.append("&fullName=" + DeviceUtils.urlEncode("" + fullName, "UTF-8"));
			params.append("&description=" + DeviceUtils.urlEncode("", "UTF-8"));
			params.append("&tranDt=" + DeviceUtils.urlEncode("" + tranDt, "UTF-8"));
			params.append("&requestDate=" + DeviceUtils.urlEncode(""+requestDate, "UTF-8"));
			params.append("&secureCode=" + DeviceUtils.urlEncode(""+signatrue, "UTF-8"));
			// Only VIB adds activeId, compared case-insensitively.
			if (wItem.getCode().equalsIgnoreCase("VIB")) {
				params.append("&activeId=" + DeviceUtils.urlEncode("" + fnCode, "UTF-8"));
			}
			json = DeviceUtils.postRequest(url, params.toString());
			PaymentLogger.debug("com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletBankCustomService", Log.DEBUG, "===unRegUrl = " + url);
			PaymentLogger.debug("com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletBankCustomService", Log.DEBUG, "==unRegJson = " + json);
		} catch (Exception e) {
			PaymentHelper.logException(e, PaymentHelper.newBuilderFrom("EXX  = "), "com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletBankCustomService", Log.DEBUG);
		}
		return PaymentHelper.parseJson(json, WalletBankAccountResult.class);
	}
	
	/**
	 * Removes a linked card with an OTP and a partner reference, building its secureCode in place
	 * instead of through PaymentHelper.decryptWalletKey.
	 */
	public WalletBankAccountResult removeBankAccountWithReference(WalletBankCustom wItem, String customerCode, String otpValue, String referenceId) {
		String url = PaymentHelper.newBuilderFrom("https://api.wallet-gateway.example/rest/wallet/v2.0.0/").append(ApiConstants.bankUnlinkPath).toString();
		StringBuffer params = new StringBuffer();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String requestDate = PaymentHelper.formatCurrentDate(sdf);
		
		String json = "";
		String cardDate = "";
		if (wItem.getIssueDate() != null) {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				if (wItem.getCode().equalsIgnoreCase("VIETINBANK")) {
					Date date = formatter.parse(wItem.getIssueDate() + " 00:00:00");
					SimpleDateFormat dateForMat = new SimpleDateFormat("MMyy");
					cardDate = dateForMat.format(date);
				} else {
					Date date = formatter.parse(wItem.getIssueDate() + " 00:00:00");
					String month = (AppUtils.getMonth(AppUtils.toTimestamp(date)) < 10) ? "0" + AppUtils.getMonth(AppUtils.toTimestamp(date)) : "" + AppUtils.getMonth(AppUtils.toTimestamp(date));
					cardDate = month + "/" + AppUtils.getYear(AppUtils.toTimestamp(date));
				}
			} catch (Exception e) {
				PaymentHelper.logException(e, PaymentHelper.newBuilderFrom("EXX = "), "com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletBankCustomService", Log.DEBUG);
			}
		} else {
			cardDate = "";
		}
		
		StringBuilder strSecure = new StringBuilder();
		// Signed order: bankId, bank code, account id, REGISTER, REMOVE, card number, cardDate,
		// account id again, customerCode, account name, an empty slot, a fresh timestamp,
		// requestDate, and finally the string returned by HidingUtil.decryptKey.
		strSecure.append(wItem.getBankId()).append("|").append(wItem.getCode()).append("|").append(wItem.getId()).append("|");
		PaymentHelper.appendFourStrings(strSecure, "REGISTER", "|", "REMOVE", "|");
		strSecure.append(wItem.getCardNumber()).append("|").append(cardDate).append("|").append(wItem.getId()).append("|").append(customerCode);
		strSecure.append("|").append(wItem.getAccountName()).append("||").append(new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime()));
		// The HidingUtil value is joined as the last field, after requestDate, before hashing.
		strSecure.append("|").append(requestDate).append("|").append(new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet()));
		// DeviceUtils.sha256Hex turns the whole joined string into the secureCode, so any change
		// to field order or values changes it.
		String secureCode = DeviceUtils.sha256Hex(strSecure.toString());
		
		try {
			params.append("bankId=" + DeviceUtils.urlEncode("" + (wItem.getBankId()) + "", "UTF-8"));
			// This call sends the bank code as bankName, where removeBankAccount sends the display
			// name.
			params.append("&bankName=" + DeviceUtils.urlEncode("" + wItem.getCode(), "UTF-8"));
			params.append("&bankAccountId=" + DeviceUtils.urlEncode("" + wItem.getId(), "UTF-8"));
			params.append("&initiatior=" + DeviceUtils.urlEncode("" + wItem.getCardNumber(), "UTF-8"));
			params.append("&cardDate=" + DeviceUtils.urlEncode(cardDate, "UTF-8"));
			params.append("&code=" + DeviceUtils.urlEncode("REGISTER", "UTF-8"));
			params.append("&fnCode=" + DeviceUtils.urlEncode("", "UTF-8"));
			params.append("&regType=" + DeviceUtils.urlEncode("REMOVE", "UTF-8"));
			// The account id is sent as identifier and also appears twice in the signed string.
			params.append("&identifier=" + DeviceUtils.urlEncode("" + wItem.getId(), "UTF-8"));
			params.append("&customerCode=" + DeviceUtils.urlEncode("" + customerCode, "UTF-8"));
			params.append("&addInfo=" + DeviceUtils.urlEncode("", "UTF-8"));
			params.append("&fullName=" + DeviceUtils.urlEncode("" + wItem.getAccountName(), "UTF-8"));
			params.append("&description=" + DeviceUtils.urlEncode("", "UTF-8"));
			params.append("&tranDt=" + DeviceUtils.urlEncode("" + new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime()), "UTF-8"));
			// otpValue is appended without URL encoding and stays outside the signed string.
			params.append("&otpValue=" + otpValue);
			params.append("&requestDate=" + DeviceUtils.urlEncode(""+requestDate, "UTF-8"));
			params.append("&secureCode=" + DeviceUtils.urlEncode(""+secureCode, "UTF-8"));
			// The reference always goes under referenceTransactionIdToPartner here, with no
			// per-bank parameter name.
			params.append("&referenceTransactionIdToPartner=" + DeviceUtils.urlEncode("" + referenceId, "UTF-8"));
			
			json = DeviceUtils.postRequest(url, params.toString());
			PaymentLogger.debug("com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletBankCustomService", Log.DEBUG, "===activeUrl = " + url);
			PaymentLogger.debug("com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletBankCustomService", Log.DEBUG, "===activeJson = " + json);
		} catch (Exception e) {
			PaymentHelper.logException(e, PaymentHelper.newBuilderFrom("exception  = "), "com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletBankCustomService", Log.DEBUG);
		}
		return PaymentHelper.parseJson(json, WalletBankAccountResult.class);
	}
	
	/**
	 * Updates an existing bank account record and maps the reply to Result; only walletId and
	 * requestDate are signed, while the other account fields are sent unsigned.
	 */
	public Result editBankAccount(WalletBankCustom wItem) {
		
		String json = "";
		String url = PaymentHelper.newBuilderFrom("https://api.wallet-gateway.example/rest/wallet/v2.0.0/").append(ApiConstants.walletBankUpdatePath).toString();
		StringBuffer params = new StringBuffer();
		ListWalletBankCustom object = new ListWalletBankCustom();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String requestDate = PaymentHelper.formatCurrentDate(sdf);
		
		StringBuilder sb = new StringBuilder();
		// The signed string holds just walletId and requestDate with trailing pipes, and it goes
		// through PaymentHelper.decryptWalletKey with a new HidingUtil.
		sb.append(wItem.getWalletId()).append("|").append(requestDate).append("|");
		String signatrue = PaymentHelper.decryptWalletKey(new HidingUtil(), sb);
		try {
			// The body starts with "&id_cond=" carrying the account id, then the account fields,
			// status, requestDate, secureCode and walletId, all chained onto one buffer and posted
			// in a single call.
			json = DeviceUtils.postRequest(url, params.append("&id_cond=" + wItem.getId()).append("&bankId=" + DeviceUtils.urlEncode("" + wItem.getBankId(), "UTF-8"))
					.append("&accountName=" + DeviceUtils.urlEncode("" + wItem.getAccountName(), "UTF-8")).append("&accountType=" + DeviceUtils.urlEncode("" + wItem.getAccountType(), "UTF-8"))
					.append("&cardNumber=" + DeviceUtils.urlEncode("" + wItem.getCardNumber(), "UTF-8")).append("&ownerName=" + DeviceUtils.urlEncode("" + wItem.getOwnerName(), "UTF-8"))
					.append("&status=" + DeviceUtils.urlEncode("" + wItem.getStatus(), "UTF-8")).append("&requestDate=" + DeviceUtils.urlEncode("" + requestDate, "UTF-8"))
					.append("&secureCode=" + DeviceUtils.urlEncode("" + signatrue, "UTF-8")).append("&walletId=" + DeviceUtils.urlEncode("" + wItem.getWalletId(), "UTF-8")).toString());
			PaymentLogger.debug("com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletBankCustomService", Log.DEBUG, "===editBankAccount = " + url);
		} catch (Exception e) {
			PaymentHelper.logException(e, PaymentHelper.newBuilderFrom("Exception = "), "com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletBankCustomService", Log.DEBUG);
		}
		
		return PaymentHelper.parseJson(json, Result.class);
	}
	
	

    /** Unlinks a linked bank account from the wallet of the given phone number. */
    public WalletBankAccountResult unlinkBank(WalletBankCustom bankAccount, String phoneNumber) {
        // The wallet id comes from the current session, not from bankAccount, so the account must
        // belong to the session's wallet.
        SessionManager session = WalletService.session();
        // WalletApi.body builds the base JSON for the phone number, and the unlink fields are
        // added to it as properties.
        com.google.gson.JsonObject body = new WalletApi().body(phoneNumber);
        body.addProperty("walletId", session.getWalletId());
        body.addProperty("walletBankAccountId", bankAccount.getId());
        body.addProperty("bankId", bankAccount.getBankId());
        // Posted as JSON to the same unlink path used by the form-based removal calls, with the
        // reply mapped to WalletBankAccountResult by WalletService.post.
        return WalletService.post(ApiConstants.bankUnlinkPath, body, WalletBankAccountResult.class);
    }
}
