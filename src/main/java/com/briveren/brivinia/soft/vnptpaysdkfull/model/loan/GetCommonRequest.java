/*
 * Carries a request envelope of nine string fields: action, partner, service and service-provider
 * identifiers, a transaction request id and date-time, a version, a data input string and a secure
 * code. The two constructors differ only in whether serviceProviderId is set, and setters can
 * change any field afterwards. There is no no-argument constructor, so code that builds one must
 * use one of the two.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class GetCommonRequest implements Serializable {
	private String action;

	private String dataInput;

	private String partnerId;

	private String secureCode;

	private String serviceId;

	private String serviceProviderId;

	private String transDateTime;

	private String transRequestId;

	private String version;

	/**
	 * Leaves serviceProviderId null. All parameters are strings, so passing them in another order
	 * compiles but stores values in the wrong fields.
	 */
	public GetCommonRequest(String action, String partnerId,
			String serviceId, String transRequestId, String transDateTime,
			String version, String dataInput, String secureCode) {
		this.action = action;
		this.partnerId = partnerId;
		this.serviceId = serviceId;
		this.transRequestId = transRequestId;
		this.transDateTime = transDateTime;
		this.version = version;
		this.dataInput = dataInput;
		this.secureCode = secureCode;
	}

	/**
	 * Takes serviceProviderId as the fourth argument and shifts the rest by one: here the fifth
	 * argument becomes transRequestId, whereas the eight-argument constructor stores its fourth
	 * argument there.
	 */
	public GetCommonRequest(String action, String partnerId,
			String serviceId, String serviceProviderId, String transRequestId,
			String transDateTime, String version, String dataInput,
			String secureCode) {
		this.action = action;
		this.partnerId = partnerId;
		this.serviceId = serviceId;
		this.serviceProviderId = serviceProviderId;
		this.transRequestId = transRequestId;
		this.transDateTime = transDateTime;
		this.version = version;
		this.dataInput = dataInput;
		this.secureCode = secureCode;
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

	/**
	 * Null for objects built with the eight-argument constructor until setServiceProviderId is
	 * called.
	 */
	public String getServiceProviderId() {
		return this.serviceProviderId;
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

	public void setServiceProviderId(String serviceProviderId) {
		this.serviceProviderId = serviceProviderId;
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
}
