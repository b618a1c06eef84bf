/*
 * One read-only masked string; this class does not interpret its value.
 */
package com.telviren.idg.sdk.model;

/**
 * Result of the face mask check.
 */
public class MaskedObject {
    private String masked;

    public String getMasked() {
        return masked;
    }
}
