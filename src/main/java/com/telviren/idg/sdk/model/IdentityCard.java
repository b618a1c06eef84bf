/*
 * Exposes six strings and a warning_msg list through getters only. No code here assigns them, so
 * each stays null until something outside this class fills it. Field names mix camelCase and
 * snake_case, as in Passport and DriverLicense, and getWarning_msg keeps the underscore.
 */
package com.telviren.idg.sdk.model;

import java.util.List;

/**
 * Fields read from an identity card by OCR.
 */
public class IdentityCard {
    private String id;
    private String name;
    private String birthDay;
    private String originLocation;
    private String recentLocation;
    private String issuePlace;
    private List<String> warning_msg;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getOriginLocation() {
        return originLocation;
    }

    public String getRecentLocation() {
        return recentLocation;
    }

    public String getIssuePlace() {
        return issuePlace;
    }

    public List<String> getWarning_msg() {
        return warning_msg;
    }
}
