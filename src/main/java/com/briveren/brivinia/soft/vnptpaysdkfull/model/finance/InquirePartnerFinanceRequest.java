/*
 * Carries the fields of a partner finance inquiry as strings. Gson's SerializedName ties each
 * field to its upper-case JSON key. FinanceServiceCommon.inquireFinance reads the fields through
 * the getters and overwrites TRANS_DATE_TIME and SECURE_CODE before sending. It sends every field
 * except FINANCIAL_CODE and hashes all but FINANCIAL_CODE and SECURE_CODE.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.finance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InquirePartnerFinanceRequest implements Serializable{

	@SerializedName("ACTION")
	private String ACTION;

	@SerializedName("BILL_MONTH")
	private String BILL_MONTH;

	@SerializedName("CHANNEL_ID")
	private String CHANNEL_ID;

	@SerializedName("FINANCIAL_CODE")
	private String FINANCIAL_CODE;

	@SerializedName("PARTNER_ID")
	private String PARTNER_ID;

	@SerializedName("PAYMENT_CODE")
	private String PAYMENT_CODE;

	@SerializedName("SECURE_CODE")
	private String SECURE_CODE;

	@SerializedName("SERVICE_ID")
	private String SERVICE_ID;

	@SerializedName("SERVICE_PROVIDER_ID")
	private String SERVICE_PROVIDER_ID;

	@SerializedName("TRANS_DATE_TIME")
	private String TRANS_DATE_TIME;

	@SerializedName("TRANS_REQUEST_ID")
	private String TRANS_REQUEST_ID;

	@SerializedName("VERSION")
	private String VERSION;
	/**
	 * Leaves every field null, for Gson or for building a request with setters.
	 */
	public InquirePartnerFinanceRequest(){}

	/**
	 * The parameter SERVICE_ON is stored in SERVICE_ID. FINANCIAL_CODE sits between PAYMENT_CODE
	 * and CHANNEL_ID in the argument order. All arguments are Strings, so a misordered call still
	 * compiles. Values passed for TRANS_DATE_TIME and SECURE_CODE are replaced when the request
	 * goes through inquireFinance.
	 */
	public InquirePartnerFinanceRequest(String ACTION, String VERSION, String PARTNER_ID, String SERVICE_ON, String SERVICE_PROVIDER_ID, String PAYMENT_CODE, String FINANCIAL_CODE, String CHANNEL_ID, String BILL_MONTH, String TRANS_REQUEST_ID, String TRANS_DATE_TIME, String SECURE_CODE) {
		this.ACTION = ACTION;
		this.VERSION = VERSION;
		this.PARTNER_ID = PARTNER_ID;
		this.SERVICE_ID = SERVICE_ON;
		this.SERVICE_PROVIDER_ID = SERVICE_PROVIDER_ID;
		this.PAYMENT_CODE = PAYMENT_CODE;
		this.FINANCIAL_CODE = FINANCIAL_CODE;
		this.CHANNEL_ID = CHANNEL_ID;
		this.BILL_MONTH = BILL_MONTH;
		this.TRANS_REQUEST_ID = TRANS_REQUEST_ID;
		this.TRANS_DATE_TIME = TRANS_DATE_TIME;
		this.SECURE_CODE = SECURE_CODE;
	}

	public String getACTION() {
		return ACTION;
	}

	public void setACTION(String ACTION) {
		this.ACTION = ACTION;
	}

	/**
	 * BILL_MONTH is both sent and included in the secure-code hash, so changing it after signing
	 * would make the two disagree.
	 */
	public String getBILLMONTH() {
		return BILL_MONTH;
	}

	public void setBILLMONTH(String BILL_MONTH) {
		this.BILL_MONTH = BILL_MONTH;
	}

	public String getCHANNELID() {
		return CHANNEL_ID;
	}

	public void setCHANNELID(String CHANNEL_ID) {
		this.CHANNEL_ID = CHANNEL_ID;
	}

	/**
	 * Unlike the other accessors, these keep the underscore in their names. The value is stored
	 * but is not read by inquireFinance.
	 */
	public String getFINANCIAL_CODE() {
		return FINANCIAL_CODE;
	}

	public void setFINANCIAL_CODE(String financialCode) {
		FINANCIAL_CODE = financialCode;
	}

	public String getPARTNERID() {
		return PARTNER_ID;
	}

	public void setPARTNERID(String PARTNER_ID) {
		this.PARTNER_ID = PARTNER_ID;
	}

	public String getPAYMENTCODE() {
		return PAYMENT_CODE;
	}

	public void setPAYMENTCODE(String PAYMENT_CODE) {
		this.PAYMENT_CODE = PAYMENT_CODE;
	}

	/**
	 * inquireFinance sets this to the SHA-256 hex digest of the pipe-joined fields, replacing any
	 * value set earlier.
	 */
	public String getSECURECODE() {
		return SECURE_CODE;
	}

	public void setSECURECODE(String SECURE_CODE) {
		this.SECURE_CODE = SECURE_CODE;
	}

	public String getSERVICEID() {
		return SERVICE_ID;
	}

	/**
	 * The parameter name SERVICE_ON writes SERVICE_ID, the value sent under the SERVICE_ID key and
	 * hashed in fourth place.
	 */
	public void setSERVICEID(String SERVICE_ON) {
		this.SERVICE_ID = SERVICE_ON;
	}

	public String getSERVICEPROVIDERID() {
		return SERVICE_PROVIDER_ID;
	}

	public void setSERVICEPROVIDERID(String SERVICE_PROVIDER_ID) {
		this.SERVICE_PROVIDER_ID = SERVICE_PROVIDER_ID;
	}

	/**
	 * Overwritten by inquireFinance with its derived transaction string, the same one used in the
	 * hash.
	 */
	public String getTRANSDATETIME() {
		return TRANS_DATE_TIME;
	}

	public void setTRANSDATETIME(String TRANS_DATE_TIME) {
		this.TRANS_DATE_TIME = TRANS_DATE_TIME;
	}

	public String getTRANSREQUESTID() {
		return TRANS_REQUEST_ID;
	}

	public void setTRANSREQUESTID(String TRANS_REQUEST_ID) {
		this.TRANS_REQUEST_ID = TRANS_REQUEST_ID;
	}

	public String getVERSION() {
		return VERSION;
	}

	public void setVERSION(String VERSION) {
		this.VERSION = VERSION;
	}
}
