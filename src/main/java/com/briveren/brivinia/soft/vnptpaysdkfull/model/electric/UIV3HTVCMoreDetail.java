package com.briveren.brivinia.soft.vnptpaysdkfull.model.electric;

/**
 * Unlike the other models here, this class is not Serializable and has no @SerializedName keys. Both fields
 * start null.
 */
public class UIV3HTVCMoreDetail {

    private String debtContent;
    private String debtStatus;

    public String getDebtContent() {
        return debtContent;
    }

    public String getDebtStatus() {
        return debtStatus;
    }

    public void setDebtContent(String debtContent) {
        this.debtContent = debtContent;
    }

    public void setDebtStatus(String debtStatus) {
        this.debtStatus = debtStatus;
    }
}
