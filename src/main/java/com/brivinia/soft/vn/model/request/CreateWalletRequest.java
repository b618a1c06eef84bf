/*
 * Carries eight String values for creating a wallet: phone number, full name and its Vi variant,
 * ID number, reference code, request ID, request date and secure code. An instance comes from the
 * all-arguments constructor, either directly or through the nested fluent builder, whose build()
 * passes the collected values to that constructor. The object stays mutable through setters
 * afterwards. equals and hashCode walk all eight fields in the same fixed order, so two requests
 * with identical values compare equal and hash alike.
 */
package com.brivinia.soft.vn.model.request;

public class CreateWalletRequest {
    private String fullName;
    private String fullNameVi;
    private String idNumber;
    private String phoneNumber;
    private String referenceCode;
    /**
     * requestDate is kept as a plain String; nothing here parses it or checks its format.
     */
    private String requestDate;
    private String requestId;
    private String secureCode;

    /**
     * Each builder method stores its value and returns this builder so calls can chain; any field
     * never set is null in the built request.
     */
    public static class CreateWalletRequestBuilder {
        private String fullName;
        private String fullNameVi;
        private String idNumber;
        private String phoneNumber;
        private String referenceCode;
        private String requestDate;
        private String requestId;
        private String secureCode;

        public CreateWalletRequestBuilder fullName(String fullName) {
            this.fullName = fullName;
            return this;
        }

        public CreateWalletRequestBuilder fullNameVi(String fullNameVi) {
            this.fullNameVi = fullNameVi;
            return this;
        }

        public CreateWalletRequestBuilder idNumber(String idNumber) {
            this.idNumber = idNumber;
            return this;
        }

        public CreateWalletRequestBuilder phoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public CreateWalletRequestBuilder referenceCode(String referenceCode) {
            this.referenceCode = referenceCode;
            return this;
        }

        public CreateWalletRequestBuilder requestDate(String requestDate) {
            this.requestDate = requestDate;
            return this;
        }

        public CreateWalletRequestBuilder requestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public CreateWalletRequestBuilder secureCode(String secureCode) {
            this.secureCode = secureCode;
            return this;
        }

        public CreateWalletRequest build() {
            // Arguments go in constructor order (phoneNumber, fullNameVi, idNumber, referenceCode,
            // requestId, requestDate, secureCode, fullName), not field declaration order; since
            // all are Strings, a reordering here or in the constructor still compiles and silently
            // moves values between fields.
            return new CreateWalletRequest(this.phoneNumber, this.fullNameVi, this.idNumber, this.referenceCode, this.requestId, this.requestDate, this.secureCode, this.fullName);
        }

        /**
         * Shows the builder's current values in constructor order, with unset ones printed as
         * null.
         */
        public String toString() {
            return "CreateWalletRequest.CreateWalletRequestBuilder(phoneNumber=" + this.phoneNumber + ", fullNameVi=" + this.fullNameVi + ", idNumber=" + this.idNumber + ", referenceCode=" + this.referenceCode + ", requestId=" + this.requestId + ", requestDate=" + this.requestDate + ", secureCode=" + this.secureCode + ", fullName=" + this.fullName + ")";
        }
    }

    /**
     * Assigns each argument straight to its field with no checks, so null or empty values are kept
     * exactly as given.
     */
    public CreateWalletRequest(String phoneNumber, String fullNameVi, String idNumber, String referenceCode, String requestId, String requestDate, String secureCode, String fullName) {
        this.phoneNumber = phoneNumber;
        this.fullNameVi = fullNameVi;
        this.idNumber = idNumber;
        this.referenceCode = referenceCode;
        this.requestId = requestId;
        this.requestDate = requestDate;
        this.secureCode = secureCode;
        this.fullName = fullName;
    }

    /**
     * Returns a new builder on every call, so separately started builds do not share partly set
     * values.
     */
    public static CreateWalletRequestBuilder builder() {
        return new CreateWalletRequestBuilder();
    }

    public boolean canEqual(Object obj) {
        return obj instanceof CreateWalletRequest;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CreateWalletRequest)) {
            return false;
        }
        CreateWalletRequest createWalletRequest = (CreateWalletRequest) obj;
        // Asks the other object's canEqual, so a subclass that restricts canEqual can refuse and
        // keep equality symmetric.
        if (!createWalletRequest.canEqual(this)) {
            return false;
        }
        // Fields are compared one by one in constructor order, returning false at the first
        // difference; two nulls count as a match.
        String phoneNumber = getPhoneNumber();
        String otherPhoneNumber = createWalletRequest.getPhoneNumber();
        if (phoneNumber == null ? otherPhoneNumber != null : !phoneNumber.equals(otherPhoneNumber)) {
            return false;
        }
        String fullNameVi = getFullNameVi();
        String otherFullNameVi = createWalletRequest.getFullNameVi();
        if (fullNameVi == null ? otherFullNameVi != null : !fullNameVi.equals(otherFullNameVi)) {
            return false;
        }
        String idNumber = getIdNumber();
        String otherIdNumber = createWalletRequest.getIdNumber();
        if (idNumber == null ? otherIdNumber != null : !idNumber.equals(otherIdNumber)) {
            return false;
        }
        String referenceCode = getReferenceCode();
        String otherReferenceCode = createWalletRequest.getReferenceCode();
        if (referenceCode == null ? otherReferenceCode != null : !referenceCode.equals(otherReferenceCode)) {
            return false;
        }
        String requestId = getRequestId();
        String otherRequestId = createWalletRequest.getRequestId();
        if (requestId == null ? otherRequestId != null : !requestId.equals(otherRequestId)) {
            return false;
        }
        String requestDate = getRequestDate();
        String otherRequestDate = createWalletRequest.getRequestDate();
        if (requestDate == null ? otherRequestDate != null : !requestDate.equals(otherRequestDate)) {
            return false;
        }
        String secureCode = getSecureCode();
        String otherSecureCode = createWalletRequest.getSecureCode();
        if (secureCode == null ? otherSecureCode != null : !secureCode.equals(otherSecureCode)) {
            return false;
        }
        String fullName = getFullName();
        String otherFullName = createWalletRequest.getFullName();
        // The last field decides the result directly: true when both fullName values are null or
        // equal, otherwise false.
        if (fullName == null) {
            if (otherFullName == null) {
                return true;
            }
        } else if (fullName.equals(otherFullName)) {
            return true;
        }
        return false;
    }

    public String getFullName() {
        return this.fullName;
    }

    public String getFullNameVi() {
        return this.fullNameVi;
    }

    public String getIdNumber() {
        return this.idNumber;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String getReferenceCode() {
        return this.referenceCode;
    }

    public String getRequestDate() {
        return this.requestDate;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public String getSecureCode() {
        return this.secureCode;
    }

    /**
     * Folds the fields in the same order as equals: it starts with 59 plus the phoneNumber hash,
     * then for each next field multiplies by 59 and adds that field's hash, using 43 for null.
     * With all eight null, the first step gives 102 and the second gives 102 * 59 + 43 = 6061.
     * Overflow wraps around as in any int arithmetic.
     */
    public int hashCode() {
        String phoneNumber = getPhoneNumber();
        int result = (phoneNumber == null ? 43 : phoneNumber.hashCode()) + 59;
        String fullNameVi = getFullNameVi();
        int result2 = (result * 59) + (fullNameVi == null ? 43 : fullNameVi.hashCode());
        String idNumber = getIdNumber();
        int result3 = (result2 * 59) + (idNumber == null ? 43 : idNumber.hashCode());
        String referenceCode = getReferenceCode();
        int result4 = (result3 * 59) + (referenceCode == null ? 43 : referenceCode.hashCode());
        String requestId = getRequestId();
        int result5 = (result4 * 59) + (requestId == null ? 43 : requestId.hashCode());
        String requestDate = getRequestDate();
        int result6 = (result5 * 59) + (requestDate == null ? 43 : requestDate.hashCode());
        String secureCode = getSecureCode();
        int result7 = (result6 * 59) + (secureCode == null ? 43 : secureCode.hashCode());
        String fullName = getFullName();
        return (result7 * 59) + (fullName != null ? fullName.hashCode() : 43);
    }

    /**
     * Setters let a built request change after construction, which also changes its hashCode; a
     * request already stored in a hash-based collection should not be changed this way.
     */
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setFullNameVi(String fullNameVi) {
        this.fullNameVi = fullNameVi;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setReferenceCode(String referenceCode) {
        this.referenceCode = referenceCode;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public String toString() {
        // Prints every field in constructor order, secureCode and idNumber included, exactly as
        // stored.
        return "CreateWalletRequest(phoneNumber=" + getPhoneNumber() + ", fullNameVi=" + getFullNameVi() + ", idNumber=" + getIdNumber() + ", referenceCode=" + getReferenceCode() + ", requestId=" + getRequestId() + ", requestDate=" + getRequestDate() + ", secureCode=" + getSecureCode() + ", fullName=" + getFullName() + ")";
    }
}
