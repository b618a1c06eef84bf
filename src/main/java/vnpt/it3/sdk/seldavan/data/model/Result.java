/*
 * Carries a result payload read by Gson, mapping snake_case JSON keys onto camelCase fields.
 */
package vnpt.it3.sdk.seldavan.data.model;

import com.google.gson.annotations.SerializedName;
import lombok.Data;

import java.io.Serializable;

@Data
public class Result implements Serializable {

    @SerializedName("result")
    private String result = "";

    @SerializedName("msg")
    private String msg = "";

    /**
     * A boxed Float with a default of 0, so a missing key reads as zero while an explicit JSON
     * null leaves it null.
     */
    @SerializedName("prob")
    private Float prob = 0f;

    @SerializedName("liveness")
    private String liveness = "";

    @SerializedName("liveness_msg")
    private String livenessMsg = "";

    @SerializedName("is_eye_open")
    private String isEyeOpen = "";
}
