/*
 * Read-only response holder for the upper-case JSON members RESPONSE_HTML and REDIRECT_URL. Gson
 * sets the private fields directly and the getters return them as they are; either one is null
 * when the server omits it.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.payment;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class DataPaymentToken implements Serializable {
    @SerializedName("RESPONSE_HTML")
    private String RESPONSE_HTML;
    @SerializedName("REDIRECT_URL")
    private String REDIRECT_URL;

    public String getRESPONSE_HTML() {
        return RESPONSE_HTML;
    }

    public String getREDIRECT_URL() {
        return REDIRECT_URL;
    }
}
