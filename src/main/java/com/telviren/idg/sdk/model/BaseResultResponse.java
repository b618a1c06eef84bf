/*
 * Generic wrapper whose message and typed object have getters only; nothing in this class sets
 * them.
 */
package com.telviren.idg.sdk.model;

/**
 * Answer of the eKYC server: a message and the result object of the call.
 */
public class BaseResultResponse<T> {
    private String message;
    private T object;

    public String getMessage() {
        return message;
    }

    public T getObject() {
        return object;
    }
}
