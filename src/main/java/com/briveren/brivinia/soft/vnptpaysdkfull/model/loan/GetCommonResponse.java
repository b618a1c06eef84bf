/*
 * Response holder of five strings: an output data string, an error code and description, a refresh
 * token and a transaction id. Only the default constructor exists, so fields start null and are
 * filled through setters.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class GetCommonResponse implements Serializable {
	/**
	 * Kept as one string; this class does not parse it.
	 */
	private String dataOutput;

	private String errorCode;

	private String errorDescription;

	private String tokenRefresh;

	private String transactionId;

	public String getDataOutput() {
		return this.dataOutput;
	}

	public String getErrorCode() {
		return this.errorCode;
	}

	public String getErrorDescription() {
		return this.errorDescription;
	}

	public String getTokenRefresh() {
		return this.tokenRefresh;
	}

	public String getTransactionId() {
		return this.transactionId;
	}

	public void setDataOutput(String dataOutput) {
		this.dataOutput = dataOutput;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}

	public void setTokenRefresh(String tokenRefresh) {
		this.tokenRefresh = tokenRefresh;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
}
