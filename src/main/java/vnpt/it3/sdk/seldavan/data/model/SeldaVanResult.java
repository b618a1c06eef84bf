/*
 * Collects the outcome of a signing call: message, contract and sign identifiers, order id,
 * validity string, and success and signed flags. Each field stays empty or false when its JSON key
 * is absent.
 */
package vnpt.it3.sdk.seldavan.data.model;

import com.google.gson.annotations.SerializedName;
import lombok.Data;
import lombok.experimental.FieldDefaults;

import java.io.Serializable;

import static lombok.AccessLevel.PRIVATE;

@FieldDefaults(level = PRIVATE)
@Data
public class SeldaVanResult implements Serializable {
    @SerializedName("message")
    String message = "";
    @SerializedName("contractId")
    String contractId = "";
    @SerializedName("urlContract")
    String urlContract = "";
    @SerializedName("signId")
    String signId = "";
    @SerializedName("orderId")
    String orderId = "";
    @SerializedName("validDate")
    String validDate = "";
    @SerializedName("success")
    boolean success = false;
    /**
     * Lombok names the accessors for this boolean isSigned() and setSigned().
     */
    @SerializedName("isSigned")
    boolean isSigned = false;
}
