/*
 * Holds the fields of a registration submission: name, email, phone number, password, city,
 * district and ward ids, a code and a registration type. Lombok generates getters, setters,
 * equals, hashCode and toString from the fields. Instances come from the all-field constructor or
 * from the hand-written builder, which collects values one setter at a time and passes them to
 * that constructor in build.
 */
package com.brivinia.soft.vn.model.request;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * A client's registration model
 *
 */
@Data
@ToString
@EqualsAndHashCode
public class RegisterRequest
{
    /**
     * Customer name
     */
    private String fullName;

    /**
     * Customer email
     */
    private String email;

    /**
     * Cellphone number
     */
    private String msisdn;

    /**
     * Password
     */
    private String password;

    /**
     * City id
     */
    private String cityId;

    /**
     * District id
     */
    private String districtId;

    /**
     * Ward id
     */
    private String wardId;

    /**
     * Code
     */
    private String code;

    /**
     * Registration type
     */
    private String typeRegister;

    /**
     * Takes every field in declaration order; the third argument is stored as msisdn, so callers
     * passing positional values must put the phone number there.
     */
    public RegisterRequest(String fullName, String email, String cellphoneNumber, String password, String cityId, String districtId, String wardId, String code, String typeRegister) {
        this.fullName = fullName;
        this.email = email;
        this.msisdn = cellphoneNumber;
        this.password = password;
        this.cityId = cityId;
        this.districtId = districtId;
        this.wardId = wardId;
        this.code = code;
        this.typeRegister = typeRegister;
    }

    /**
     * Starts a fresh builder with every field null; each call returns a separate builder.
     */
    public static RegisterRequestBuilder builder(){
        return new RegisterRequestBuilder();
    }

    /**
     * Mirrors the request's fields; any value never set stays null in the built request, since
     * nothing here checks or defaults it.
     */
    @ToString
    public static class RegisterRequestBuilder{
        private String fullName;
        private String email;
        private String msisdn;
        private String password;
        private String cityId;
        private String districtId;
        private String wardId;
        private String code;
        private String typeRegister;

        /**
         * Can be called more than once: each call creates a new request from the builder's current
         * values, so later setter calls do not change requests already built.
         */
        public RegisterRequest build(){
            return new RegisterRequest(fullName, email, msisdn, password, cityId, districtId, wardId, code, typeRegister);
        }

        public RegisterRequestBuilder fullName(String fullName){
            this.fullName = fullName;
            return this;
        }

        public RegisterRequestBuilder email(String email){
            this.email = email;
            return this;
        }

        public RegisterRequestBuilder msisdn(String msisdn){
            this.msisdn = msisdn;
            return this;
        }

        public RegisterRequestBuilder password(String password){
            this.password = password;
            return this;
        }

        public RegisterRequestBuilder cityId(String cityId){
            this.cityId = cityId;
            return this;
        }

        public RegisterRequestBuilder districtId(String districtId){
            this.districtId = districtId;
            return this;
        }

        public RegisterRequestBuilder wardId(String wardId){
            this.wardId = wardId;
            return this;
        }

        public RegisterRequestBuilder code(String code){
            this.code = code;
            return this;
        }

        public RegisterRequestBuilder typeRegister(String typeRegister){
            this.typeRegister = typeRegister;
            return this;
        }
    }
}
