/*
 * Config holder for type, version and secureCode strings, set through the constructor and
 * changeable afterwards through the setters.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata;

import java.io.Serializable;

public class GetVnpDataConfig implements Serializable {
    private String secureCode;
    private String type;
    private String version;

    /**
     * Arguments come in the order type, version, secureCode, which differs from the field order,
     * so callers passing three strings must follow this order.
     */
    public GetVnpDataConfig(String type, String version, String secureCode) {
        this.type = type;
        this.version = version;
        this.secureCode = secureCode;
    }

    public String getSecureCode() {
        return this.secureCode;
    }

    public String getType() {
        return this.type;
    }

    public String getVersion() {
        return this.version;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
