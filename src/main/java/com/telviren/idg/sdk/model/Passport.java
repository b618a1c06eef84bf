/*
 * Read-only birth_place string and warning_msg list with getters only, laid out like the other OCR
 * result classes.
 */
package com.telviren.idg.sdk.model;

import java.util.List;

/**
 * Fields read from a passport by OCR.
 */
public class Passport {
    private String birth_place;
    private List<String> warning_msg;

    public String getBirth_place() {
        return birth_place;
    }

    public List<String> getWarning_msg() {
        return warning_msg;
    }
}
