package com.brivinia.soft.vn.model.entities.register;

import lombok.Data;

/**
 * What the register form collected, kept until the OTP step sends it.
 */
@Data
public class DataSaveRegister {
    private String name;
    private String phoneNumber;
    private String email;
    private String password;
    private String referralCode;
    private String idFunction;
    private String functionName;
    private String idCity;
    private String cityName;
    private String idDistrict;
    private String districtName;
    private String idWard;
    private String wardName;
}
