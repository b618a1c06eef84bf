package vnpt.it3.sdk.seldavan.data.model;

import g.k.c.c0.b_2;
import lombok.Data;

import java.io.Serializable;

@Data
public class Signers implements Serializable {

    @b_2("userId")
    private String userId = "";

    @b_2("ten")
    private String ten = "";

    @b_2("chucVu")
    private String chucVu = "";

    @b_2("giayUyQuyenSo")
    private String giayUyQuyenSo = "";

    @b_2("ngayCapUyQuyen")
    private String ngayCapUyQuyen = "";

    /**
     * Lombok names this boolean's accessors isDefault() and setDefault(), not getIsDefault().
     */
    @b_2("isDefault")
    private boolean isDefault = false;
}
