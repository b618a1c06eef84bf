/*
 * Gson model of the error fields that a response carries: a message, a status, a status code and a
 * list of error strings. Defaults let callers read most of these without null checks when a key is
 * absent.
 */
package vnpt.it3.sdk.seldavan.data.model.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter @Setter @EqualsAndHashCode
@ToString
public class ErrorResponse implements Serializable {
    @SerializedName(value = "message")
    private String message = "";
    @SerializedName(value = "status")
    private String status = "";
    /**
     * Unlike the other fields it has no default, so it stays null when the key is missing.
     */
    @SerializedName(value = "statusCode")
    private String statusCode;
    @SerializedName(value = "error")
    private ArrayList<String> error = new ArrayList<>();
}
