/*
 * Read-only pair of strings, result and msg; this class never sets or interprets either.
 */
package com.telviren.idg.sdk.model;

/**
 * Result of comparing the portrait with the document photo.
 */
public class CompareFaceObject {
    private String result;
    private String msg;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
