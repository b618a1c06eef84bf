/*
 * Holds a single sign identifier, exchanged as JSON key idSign; Lombok generates accessors,
 * equals, hashCode and toString over it.
 */
package vnpt.it3.sdk.seldavan.data.model;

import com.google.gson.annotations.SerializedName;
import lombok.Data;
import lombok.experimental.FieldDefaults;

import java.io.Serializable;

import static lombok.AccessLevel.PRIVATE;

@FieldDefaults(level = PRIVATE)
@Data
public class ElectronicSign implements Serializable {
    @SerializedName("idSign")
    String idSign = "";
}
