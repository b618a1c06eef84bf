/*
 * Collects three pass-or-fail flags and an ipfs string through setters, then toJSON puts them into
 * one new JSONObject. toJSON writes markedSucess under the key masked_success, so the field name
 * and the JSON key are spelled differently. ipfs has a setter but no getter, so it leaves this
 * class only through toJSON.
 */
package com.telviren.idg.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Outcome of the capture steps of one customer, sent with the face registration.
 */
public class CustomerInformation {
    private boolean livenessSuccess;
    private boolean compareSuccess;
    private boolean markedSucess;
    private String ipfs;

    public boolean isLivenessSuccess() {
        return livenessSuccess;
    }

    public void setLivenessSuccess(boolean livenessSuccess) {
        this.livenessSuccess = livenessSuccess;
    }

    public boolean isCompareSuccess() {
        return compareSuccess;
    }

    public void setCompareSuccess(boolean compareSuccess) {
        this.compareSuccess = compareSuccess;
    }

    public boolean isMarkedSucess() {
        return markedSucess;
    }

    public void setMarkedSucess(boolean markedSucess) {
        this.markedSucess = markedSucess;
    }

    public void setIpfs(String ipfs) {
        this.ipfs = ipfs;
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("liveness_success", livenessSuccess);
        json.put("compare_success", compareSuccess);
        json.put("masked_success", markedSucess);
        // JSONObject.put with a null value removes the key, so an unset ipfs leaves no ipfs entry
        // in the output.
        json.put("ipfs", ipfs);
        return json;
    }
}
