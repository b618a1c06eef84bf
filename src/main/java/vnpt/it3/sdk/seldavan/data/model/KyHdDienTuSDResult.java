/*
 * Carries the contract URL returned by a signing response, read from JSON key urlContract and left
 * empty when absent.
 */
package vnpt.it3.sdk.seldavan.data.model;

import com.google.gson.annotations.SerializedName;
import lombok.Data;
import lombok.experimental.FieldDefaults;

import java.io.Serializable;

import static lombok.AccessLevel.PRIVATE;

@FieldDefaults(level = PRIVATE)
@Data
public class KyHdDienTuSDResult implements Serializable {
    @SerializedName("urlContract")
    String urlContract = "";
}
