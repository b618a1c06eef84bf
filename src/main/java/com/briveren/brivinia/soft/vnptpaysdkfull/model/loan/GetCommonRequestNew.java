/*
 * Request envelope like GetCommonRequest, but without a service provider id and with a phone
 * number and wallet id added; all ten fields are strings set by a single constructor and
 * changeable through setters.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

/**
 * With no no-argument constructor, code that creates one must supply all ten values, any of which
 * may be null.
 */
public class GetCommonRequestNew implements Serializable {
	private String action;

	private String dataInput;

	private String partnerId;

	private String secureCode;

	private String serviceId;
	
	private String phoneNumber;
	
	private String walletId;

	private String transDateTime;

	private String transRequestId;

	private String version;

	/**
	 * The first eight parameters follow the order of GetCommonRequest's eight-argument
	 * constructor, with phoneNumber and walletId appended at the end; because every parameter is a
	 * string, a misordered call still compiles.
	 */
	public GetCommonRequestNew(String action, String partnerId,
			String serviceId, String transRequestId, String transDateTime,
			String version, String dataInput, String secureCode,
			String phoneNumber, String walletId) {
		this.action = action;
		this.partnerId = partnerId;
		this.serviceId = serviceId;
		this.transRequestId = transRequestId;
		this.transDateTime = transDateTime;
		this.version = version;
		this.dataInput = dataInput;
		this.secureCode = secureCode;
		this.phoneNumber = phoneNumber;
		this.walletId = walletId;
	}

	public String getAction() {
		return this.action;
	}

	public String getDataInput() {
		return this.dataInput;
	}

	public String getPartnerId() {
		return this.partnerId;
	}

	public String getSecureCode() {
		return this.secureCode;
	}

	public String getServiceId() {
		return this.serviceId;
	}

	public String getTransDateTime() {
		return this.transDateTime;
	}

	public String getTransRequestId() {
		return this.transRequestId;
	}

	public String getVersion() {
		return this.version;
	}
	
	public String getWalletId() {
		return this.walletId;
	}
	
	public String getPhoneNumber() {
		return this.phoneNumber;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setDataInput(String dataInput) {
		this.dataInput = dataInput;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public void setSecureCode(String secureCode) {
		this.secureCode = secureCode;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public void setTransDateTime(String transDateTime) {
		this.transDateTime = transDateTime;
	}

	public void setTransRequestId(String transRequestId) {
		this.transRequestId = transRequestId;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setWalletId(String walletId) {
		this.walletId = walletId;
	}
	
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
}
