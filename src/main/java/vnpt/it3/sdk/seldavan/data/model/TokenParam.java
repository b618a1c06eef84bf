/*
 * Gson body for a token request using the password grant. The three-argument constructor takes the
 * user's credentials and domain, then fills the grant type and client credentials with fixed
 * values.
 */
package vnpt.it3.sdk.seldavan.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter @Setter @EqualsAndHashCode
@ToString
public class TokenParam implements Serializable {

  @SerializedName("username") private String username;
  @SerializedName("password") private String password;
  @SerializedName("grant_type") private String grantType;
  @SerializedName("client_id") private String clientId;
  @SerializedName("client_secret") private String clientSecret;
  @SerializedName("domain") private String domain;

  /**
   * Leaves every field null until it is set through the Lombok setters.
   */
  public TokenParam() {}

  public TokenParam(String username, String password, String domain) {
    this.username = username;
    this.password = password;
    this.domain = domain;
    this.clientId = "YOUR_CLIENT_ID";
    this.grantType = "password";
    this.clientSecret = "YOUR_CLIENT_SECRET";
  }
}
