/*
 * Serializes a CheckQrCodeRequest and posts it through DeviceUtils.postRequest, returning the raw
 * reply text without parsing it.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.qr;

import android.util.Log;

import com.google.gson.Gson;

import app.config.DeviceUtils;

public class QrCommon {
    private static final String TAG = QrCommon.class.getName();

    /** Posts the QR check to the payment gateway; returns the reply body, or null when the call fails. */
    public static String checkQrCodeHcc(CheckQrCodeRequest request) {
        try {
            return DeviceUtils.postRequest("https://api.payment.example/rest/appgw/v1.0.0/qrcode/checkQrCodeHcc", new Gson().toJson(request));
        } catch (Exception e) {
            // Every exception ends here with only its message logged, so null is the caller's only
            // sign of failure.
            Log.e(TAG, "checkQrCodeHcc: " + e.getMessage());
            return null;
        }
    }
}
