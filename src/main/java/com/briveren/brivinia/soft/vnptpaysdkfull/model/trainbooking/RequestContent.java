/*
 * Request header values Timestamp, Version, AppVersion and Platform, all strings set once by the
 * constructor and exposed only through getters, so an instance does not change after it is built.
 * Timestamp is plain text in whatever format the caller passes.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class RequestContent implements Serializable {
    @SerializedName("Timestamp")
    private String Timestamp;
    @SerializedName("Version")
    private String Version;
    @SerializedName("AppVersion")
    private String AppVersion;
    @SerializedName("Platform")
    private String Platform;

    public RequestContent(String Timestamp, String Version, String AppVersion, String Platform) {
        this.Timestamp = Timestamp;
        this.Version = Version;
        this.AppVersion = AppVersion;
        this.Platform = Platform;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public String getVersion() {
        return Version;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public String getPlatform() {
        return Platform;
    }
}
