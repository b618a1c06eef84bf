/*
 * Gson request body that carries an OTP and a document hash. The one-argument constructor sends an
 * empty hash, while the no-argument one leaves both fields null.
 */
package vnpt.it3.sdk.seldavan.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TokenOtp implements Serializable {
  @SerializedName("otp") private String otp;
  @SerializedName("documentHash") private String documentHash;

  public TokenOtp() {}

  public TokenOtp(String otp) {
    this.otp = otp;
    this.documentHash = "";
  }
}
