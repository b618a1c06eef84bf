/*
 * Serializable response of a QR code check; it declares no fields.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.qr;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CheckQrCodeResponse implements Serializable {
}
