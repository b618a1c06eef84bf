/*
 * Describes one signer as a Gson-mapped, serializable data object whose string fields default to
 * empty.
 */
package vnpt.it3.sdk.seldavan.data.model;

import com.google.gson.annotations.SerializedName;
import lombok.Data;

import java.io.Serializable;

@Data
public class Signers implements Serializable {

    @SerializedName("userId")
    private String userId = "";

    @SerializedName("ten")
    private String ten = "";

    @SerializedName("chucVu")
    private String chucVu = "";

    @SerializedName("giayUyQuyenSo")
    private String giayUyQuyenSo = "";

    @SerializedName("ngayCapUyQuyen")
    private String ngayCapUyQuyen = "";

    /**
     * Lombok names the accessors isDefault() and setDefault(), while Gson still uses the JSON key
     * isDefault through the field.
     */
    @SerializedName("isDefault")
    private boolean isDefault = false;
}
