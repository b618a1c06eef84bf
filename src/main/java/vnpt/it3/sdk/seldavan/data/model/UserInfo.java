/*
 * Holds one user's profile record as a plain data object that Gson fills from JSON and fills back
 * into JSON, with each field bound to a fixed key. Lombok generates the accessors and value
 * methods, and Serializable allows the whole record to pass through Java serialization.
 */
package vnpt.it3.sdk.seldavan.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserInfo implements Serializable {
    @SerializedName("userId")
    private String userId = "";
    @SerializedName("disable")
    private String disable = "";
    @SerializedName("identityLevel")
    private Integer identityLevel;
    @SerializedName("daiDien")
    private String daiDien = "";
    @SerializedName("created")
    private String created = "";
    @SerializedName("modified")
    private String modified = "";
    @SerializedName("username")
    private String username = "";
    @SerializedName("ten")
    private  String ten = "";
    @SerializedName("chucVu")
    private String chucVu = "";
    @SerializedName("cmnd")
    private String cmnd = "";
    @SerializedName("loaiGtId")
    private  Integer loaiGtId;
    @SerializedName("ngayCap")
    private String ngayCap = "";
    @SerializedName("noiCap")
    private String noiCap = "";
    @SerializedName("ngaySinh")
    private String ngaySinh = "";
    @SerializedName("gioiTinhId")
    private Integer gioiTinhId;

    @SerializedName("userType")
    private  String userType = "";
    @SerializedName("maNv")
    private String maNv = "";
    @SerializedName("gioiTinh")
    private String gioiTinh = "";
    @SerializedName("tinhId")
    private Integer tinhId;
    @SerializedName("huyenId")
    private Integer huyenId;
    @SerializedName("xaId")
    private  Integer xaId;
    @SerializedName("tinh")
    private String tinh = "";
    @SerializedName("huyen")
    private String huyen = "";
    @SerializedName("xa")
    private String xa = "";
    @SerializedName("soNha")
    private String soNha = "";
    @SerializedName("duong")
    private String duong = "";
    @SerializedName("diaChi")
    private String diaChi = "";
    @SerializedName("email")
    private String email = "";
    @SerializedName("sdt")
    private String sdt= "";
    @SerializedName("customerId")
    private String customerId = "";
    @SerializedName("partyId")
    private String partyId = "";
    @SerializedName("donVi")
    private String donVi = "";
    @SerializedName("emailVerified")
    private String emailVerified = "";
    /**
     * Lombok capitalizes only the first letter, so the accessors here are getEKyc and setEKyc.
     */
    @SerializedName("eKyc")
    private String eKyc = "";
    @SerializedName("videocall")
    private String videocall = "";
    @SerializedName("verificationStatus")
    private String verificationStatus = "";
    @SerializedName("approverId")
    private String approverId= "";
    @SerializedName("approverEmail")
    private String approverEmail = "";
    @SerializedName("approveDate")
    private String approveDate = "";
    @SerializedName("rejectReason")
    private String rejectReason = "";
    @SerializedName("onetimeCaAccountStatus")
    private String onetimeCaAccountStatus= "";
    @SerializedName("verifyOnetimeCaAccountType")
    private String verifyOnetimeCaAccountType = "";
    @SerializedName("smartOtp")
    private String smartOtp = "";
    /**
     * This stays null when the key is missing, so null here is not the same as zero.
     */
    @SerializedName("numberUnreadNotification")
    private Integer numberUnreadNotification;
    @SerializedName("referenceId")
    private Integer referenceId;
    @SerializedName("tenCha")
    private String tenCha = "";
    /**
     * Because this is a String and not a boolean, Lombok names the accessors getIsUsed and
     * setIsUsed.
     */
    @SerializedName("isUsed")
    private String isUsed = "";
    @SerializedName("roleId")
    private String roleId = "";
    @SerializedName("roleCode")
    private String roleCode = "";
    @SerializedName("roleName")
    private String roleName = "";
}
