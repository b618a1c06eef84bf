/*
 * Read-only holder of recentLocation and a warning_msg string list; neither is assigned anywhere
 * in this class.
 */
package com.telviren.idg.sdk.model;

import java.util.List;

/**
 * Fields read from a driver license by OCR.
 */
public class DriverLicense {
    private String recentLocation;
    private List<String> warning_msg;

    public String getRecentLocation() {
        return recentLocation;
    }

    public List<String> getWarning_msg() {
        return warning_msg;
    }
}
