/*
 * Carries an error code and message for subclasses to inherit; its getters turn a null code into
 * -1 and a null message into an empty string.
 */
package com.brivinia.soft.vn.model.entities;

import lombok.Data;

@Data
public class BaseEntity {
    public Integer errorCode;
    public String errorMessage;

    protected boolean canEqual(Object o) {
        return o instanceof BaseEntity;
    }

    public Integer getErrorCode() {
        return errorCode != null ? errorCode : -1;
    }

    public String getErrorMessage() {
        return errorMessage != null ? errorMessage : "";
    }
}
