/*
 * Bundles what a signing request needs. Contract id, token pair, base URL and access token come
 * from JSON, and a contract URL, an existence check and an electronic sign are attached without
 * JSON names.
 */
package vnpt.it3.sdk.seldavan.data.model;

import com.google.gson.annotations.SerializedName;
import lombok.Data;
import lombok.experimental.FieldDefaults;

import java.io.Serializable;

import static lombok.AccessLevel.PRIVATE;

@FieldDefaults(level = PRIVATE)
@Data
public class InputData implements Serializable {
    @SerializedName("contractId")
    String contractId = "";
    @SerializedName("tokenId")
    String tokenId = "";
    @SerializedName("tokenKey")
    String tokenKey = "";
    @SerializedName("baseUrl")
    String baseUrl = "";
    @SerializedName("accessToken")
    String accessToken = "";
    String urlContract;
    CheckExistContract checkExistContract;
    ElectronicSign electronicSign;
}
