// Stands for the payment SDK's general constants (not served): the argument key of a screen title.
package com.telviren.fenbeno.sdk;

public class Constant {
    public static final String KEY_TITLE = "KEY_TITLE";
}
