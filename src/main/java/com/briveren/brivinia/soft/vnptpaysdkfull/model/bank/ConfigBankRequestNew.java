/*
 * Carries a type, a version and a secure code for a bank-configuration request, all set through
 * the single constructor.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;

public class ConfigBankRequestNew implements Serializable {
    private String type;
    private String version;
    private String secureCode;

    /**
     * The only constructor, so there is no no-argument form; every instance starts with the three
     * given values, any of which may be null.
     */
    public ConfigBankRequestNew(String type, String version, String secureCode) {
        this.type = type;
        this.version = version;
        this.secureCode = secureCode;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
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
