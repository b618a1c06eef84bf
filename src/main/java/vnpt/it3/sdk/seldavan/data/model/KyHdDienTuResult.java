/*
 * Carries the message of an electronic contract signing response; a missing JSON key leaves it as
 * the empty string.
 */
package vnpt.it3.sdk.seldavan.data.model;

import com.google.gson.annotations.SerializedName;
import lombok.Data;
import lombok.experimental.FieldDefaults;

import java.io.Serializable;

import static lombok.AccessLevel.PRIVATE;

@FieldDefaults(level = PRIVATE)
@Data
public class KyHdDienTuResult implements Serializable {
    @SerializedName("message")
    String message = "";
}
