/*
 * Describes the SDK version, the app version and the app's operating system as JSON fields; unlike
 * the other models, these start as null rather than empty strings.
 */
package vnpt.it3.sdk.seldavan.data.model;

import com.google.gson.annotations.SerializedName;
import lombok.Data;
import lombok.experimental.FieldDefaults;

import java.io.Serializable;

import static lombok.AccessLevel.PRIVATE;

@FieldDefaults(level = PRIVATE)
@Data
public class SeldavanLog implements Serializable {
    @SerializedName("versionSDK")
    String versionSDK;
    @SerializedName("versionAPP")
    String versionAPP;
    @SerializedName("osAPP")
    String osAPP;
}
