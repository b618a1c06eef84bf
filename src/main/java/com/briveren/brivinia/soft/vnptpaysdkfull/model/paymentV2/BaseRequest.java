/*
 * Gathers the common request fields from the running app: a platform value from the SDK config, a
 * device id from Utility, and a JSON-like appInfo text with app version, device model and OS
 * release. The no-arg constructor collects all three at creation time, so WalletApplication's
 * context and WalletSdkConfig.instance must already be usable. The three-argument constructor
 * takes the values exactly as given.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2;

import android.content.pm.PackageInfo;
import android.os.Build;

import app.common.ui.Utility;
import app.config.WalletSdkConfig;
import app.context.WalletApplication;
import app.util.PaymentHelper;

public class BaseRequest {
  private static final String TAG =
      "com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.BaseRequest";

  private String platform;
  private String deviceId;
  private String appInfo;

  public BaseRequest() {
    this.platform = WalletSdkConfig.instance.env;
    this.deviceId = Utility.getUuid(WalletApplication.getAppContext().getApplicationContext());
    // appInfo is a JSON string with versionApp, model and osDevice
    String model = Build.MODEL;
    String osDevice = Build.VERSION.RELEASE;
    String versionApp = "";
    // If the package lookup throws, the error is logged and versionApp stays empty, so appInfo is
    // still built, with an empty version.
    try {
      PackageInfo packageInfo =
          WalletApplication.getAppContext()
              .getPackageManager()
              .getPackageInfo(WalletApplication.getAppContext().getPackageName(), 0);
      versionApp = packageInfo.versionName;
    } catch (Exception e) {
      PaymentHelper.logExceptionCoded(
          e, PaymentHelper.newBuilderFrom("exception = "), TAG, 3);
    }
    // The literal fragments supply the keys and quotes, and versionApp, model and osDevice are
    // placed between them in that order.
    this.appInfo =
        PaymentHelper.appendTwo(
            PaymentHelper.concat5(
                "{\"versionApp\":\"", versionApp,
                "\",\"model\":\"",    model,
                "\",\"osDevice\":\""
            ),
            osDevice, "\"}"
        );
  }

  /**
   * Skips every device and config lookup that the no-arg constructor does.
   */
  public BaseRequest(String platform, String deviceId, String appInfo) {
    this.platform = platform;
    this.deviceId = deviceId;
    this.appInfo = appInfo;
  }

  /** Getter */
  public String getAppInfo() {
    return this.appInfo;
  }

  public String getDeviceId() {
    return this.deviceId;
  }

  public String getPlatform() {
    return this.platform;
  }

  /** Setter */
  public void setAppInfo(String appInfo) {
    this.appInfo = appInfo;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public void setPlatform(String platform) {
    this.platform = platform;
  }
}
