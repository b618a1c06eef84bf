/*
 * Gson mapping of a student record (school, class, address, SSCId and name) plus the student's
 * bills. Each bill is Serializable too, so the whole record can travel through Java serialization
 * as long as the list instance is serializable.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.greenhouse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GreenHouseStudent implements Serializable {

    @SerializedName("Address")
    public String Address;

    @SerializedName("Bills")
    public List<BillDetailGreenHouse> Bills;

    @SerializedName("ClassCode")
    public String ClassCode;

    @SerializedName("ClassName")
    public String ClassName;

    @SerializedName("SSCId")
    public String SSCId;

    @SerializedName("SchoolCode")
    public String SchoolCode;

    @SerializedName("SchoolName")
    public String SchoolName;

    @SerializedName("StudentName")
    public String StudentName;

}
