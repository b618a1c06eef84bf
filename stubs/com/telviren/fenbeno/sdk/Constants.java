// Stands for the payment SDK's argument keys (not served): the bill and the user handed to its screens.
package com.telviren.fenbeno.sdk;

public class Constants {
    public static final String BILL_INFO = "BILL_INFO";
    public static final String USER_INFO = "USER_INFO";
}
