/*
 * Holds a token response deserialized by Gson and derives session state and the user id from it.
 * Both helper methods look only at accessToken; the other fields are carried as they arrive.
 */
package vnpt.it3.sdk.seldavan.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import com.auth0.android.jwt.Claim;
import com.auth0.android.jwt.JWT;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter @Setter @EqualsAndHashCode
@ToString
public class Token implements Serializable {
  /**
   * Every field starts as an empty string, so a response that omits a key still yields "" rather
   * than null when Gson builds the object through the default constructor.
   */
  @SerializedName(value = "access_token") private String accessToken = "";
  @SerializedName(value = "token_type") private String tokenType = "";
  @SerializedName(value = "refresh_token") private String refreshToken = "";
  @SerializedName(value = "expires_in") private String expiresIn = "";
  @SerializedName(value = "scope") private String scope = "";

  /**
   * Reports a live session whenever any access token is present; expiresIn is not consulted.
   */
  public Boolean isStillWorkingSession() {
    return !TextUtils.isEmpty(accessToken);
  }

  public String getIdUser() {
    if (TextUtils.isEmpty(accessToken)) {
      return "";
    }

    // Decode the access token and read the "idUser" claim from its payload
    JWT jwt = new JWT(accessToken);
    Claim payloadClaim = jwt.getClaim("idUser");
    return payloadClaim.asString();
  }

}
