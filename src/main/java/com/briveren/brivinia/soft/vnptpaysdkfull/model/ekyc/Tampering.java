/*
 * Gson model for a tampering check. is_legal stays a String rather than a boolean, and the public
 * warning list stays null, not empty, when the JSON omits it.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Tampering {

    @SerializedName( "is_legal" )
    private String is_legal;

    @SerializedName( "warning" )
    public List<String> warning = null;

    public String getIs_legal() {
        return is_legal;
    }

    public List<String> getWarning() {
        return warning;
    }

    public void setIs_legal( String is_legal ) {
        this.is_legal = is_legal;
    }

    public void setWarning( List<String> warning ) {
        this.warning = warning;
    }
}
