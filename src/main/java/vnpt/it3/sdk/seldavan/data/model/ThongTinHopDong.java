/*
 * Gson model that groups four nested sections of a payload under the JSON keys input, signers,
 * party and log. Lombok generates accessors, equality and toString over all four fields.
 */
package vnpt.it3.sdk.seldavan.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class ThongTinHopDong implements Serializable {
    @SerializedName(value = "input")
    public Input input;
    @SerializedName(value = "signers")
    public Signers signers;
    @SerializedName(value = "party")
    public Party party;
    @SerializedName(value = "log")
    public SeldavanLog log;
}
