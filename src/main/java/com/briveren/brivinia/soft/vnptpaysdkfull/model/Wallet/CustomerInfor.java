/*
 * Holds one customer's identity, contact and verification record and moves it between Android
 * components as a Parcelable. Instances come only from a Parcel: CREATOR hands the incoming Parcel
 * to the constructor, which reads each field in turn, and writeToParcel writes them back in the
 * same sequence. Nullable Long fields carry a presence flag written with writeByte ahead of their
 * value, and the two Date fields go through Java serialization. The format has no field names, so
 * the write and read sequences must match exactly.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class CustomerInfor implements Parcelable {
    /**
     * Primitive, so it is always written and read, with no null case.
     */
    private long id;
    private String fullNameAscii;
    private String fullNameVi;
    private String birthDay;
    private long sex;
    private String address;
    private String contactPhoneNumber;
    private String contactEmail;
    private String idNumber;
    private String idNumberType;
    private String idNumberIssuedDate;
    private String idNumberExpiredDate;
    private String idNumberIssuedPlace;
    private String nationality;
    private String oldIdNumber;
    private String oldIdNumberType;
    private String oldIdNumberIssuedDate;
    private String oldIdNumberExpiredDate;
    private String oldIdNumberIssuedPlace;
    /**
     * Boxed Long fields such as this one may be null; they cross the Parcel as a flag followed by
     * the value only when present, unlike the primitive long fields.
     */
    private Long verifyAtCounter;
    private Long verifyByBank;
    private Long verifyByAdmin;
    private Long verifyByEkyc;
    private Long verifyByAgent;
    private Long verifyByTelephoneCall;
    private String otherInfo;
    private long status;
    private long verifyIdNumber;
    private Long verifyByOther;
    private String lastUpdateBy;
    /**
     * Date values are written with writeSerializable rather than as longs, so a null date survives
     * the round trip.
     */
    private Date lastUpdate;
    private Date createDate;
    private String otherAddress;
    private String provinceCode;
    /**
     * Nullable and the last value in the Parcel, so anything appended after it on the write side
     * must also be read after it.
     */
    private Long identificationLevel;

    /**
     * This is the only constructor, so instances are built from a Parcel and then changed through
     * setters. Reads follow writeToParcel order, not declaration order. For example, nationality
     * is declared after idNumberIssuedPlace but is read near the end, after lastUpdateBy and the
     * two dates.
     */
    public CustomerInfor(Parcel parcel) {
        // The first read must be the long id because writeToParcel writes it first; every later
        // read depends on the earlier ones consuming exactly what was written.
        id = parcel.readLong();
        fullNameAscii = parcel.readString();
        fullNameVi = parcel.readString();
        birthDay = parcel.readString();
        // Read as a long to match writeLong(sex); reading it as an int would misalign every field
        // that follows.
        sex = parcel.readLong();
        address = parcel.readString();
        contactPhoneNumber = parcel.readString();
        contactEmail = parcel.readString();
        idNumber = parcel.readString();
        idNumberType = parcel.readString();
        idNumberIssuedDate = parcel.readString();
        idNumberExpiredDate = parcel.readString();
        idNumberIssuedPlace = parcel.readString();
        oldIdNumber = parcel.readString();
        oldIdNumberType = parcel.readString();
        oldIdNumberIssuedDate = parcel.readString();
        oldIdNumberExpiredDate = parcel.readString();
        oldIdNumberIssuedPlace = parcel.readString();
        // A zero flag means null was written and no long follows; any other flag means a long
        // follows. For example, verifyAtCounter = 5 is written as flag 1 then 5 and read back as
        // 5, while null is written as flag 0 alone, so reading a long here regardless would
        // consume the next field's data.
        if (parcel.readByte() == 0) {
            verifyAtCounter = null;
        } else {
            verifyAtCounter = parcel.readLong();
        }
        if (parcel.readByte() == 0) {
            verifyByBank = null;
        } else {
            verifyByBank = parcel.readLong();
        }
        if (parcel.readByte() == 0) {
            verifyByAdmin = null;
        } else {
            verifyByAdmin = parcel.readLong();
        }
        if (parcel.readByte() == 0){
            verifyByEkyc = null;
        } else {
            verifyByEkyc = parcel.readLong();
        }
        if (parcel.readByte() == 0) {
            verifyByAgent = null;
        } else {
            verifyByAgent = parcel.readLong();
        }
        if (parcel.readByte() == 0) {
            verifyByTelephoneCall = null;
        } else {
            verifyByTelephoneCall = parcel.readLong();
        }
        otherInfo = parcel.readString();
        // status and verifyIdNumber are primitive longs with no flag, so they are read directly
        // between otherInfo and verifyByOther.
        status = parcel.readLong();
        verifyIdNumber = parcel.readLong();
        if (parcel.readByte() == 0) {
            verifyByOther = null;
        } else {
            verifyByOther = parcel.readLong();
        }
        lastUpdateBy = parcel.readString();
        // readSerializable returns a Serializable that is cast back to Date; a null written by
        // writeSerializable reads back as null, so these fields need no flag, and a non-Date
        // object at this position would throw ClassCastException.
        lastUpdate = (Date) parcel.readSerializable();
        createDate = (Date) parcel.readSerializable();
        nationality = parcel.readString();
        otherAddress = parcel.readString();
        provinceCode = parcel.readString();
        // Last read of the Parcel, matching the last write in writeToParcel.
        if (parcel.readByte() == 0) {
            identificationLevel = null;
        } else {
            identificationLevel = parcel.readLong();
        }
    }

    /**
     * Parcelable requires this public static CREATOR field; Android looks it up by name to rebuild
     * objects, so renaming it or making it non-static breaks unparcelling.
     */
    public static final Creator<CustomerInfor> CREATOR = new Creator<CustomerInfor>() {
        @Override
        public CustomerInfor createFromParcel(Parcel in) {
            return new CustomerInfor(in);
        }

        @Override
        public CustomerInfor[] newArray(int size) {
            return new CustomerInfor[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }

    /**
     * Returns the stored Date itself, so a caller that mutates it changes this object's value too;
     * getLastUpdate behaves the same way.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public String getFullNameAscii() {
        return fullNameAscii;
    }

    public String getFullNameVi() {
        return fullNameVi;
    }

    public long getId() {
        return id;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdNumberExpiredDate() {
        return idNumberExpiredDate;
    }

    public String getIdNumberIssuedDate() {
        return idNumberIssuedDate;
    }

    public String getIdNumberIssuedPlace() {
        return idNumberIssuedPlace;
    }

    public String getIdNumberType() {
        return idNumberType;
    }

    /**
     * May return null when null was written into the Parcel or set, so unboxing it to long without
     * a check throws NullPointerException.
     */
    public Long getIdentificationLevel() {
        return identificationLevel;
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public String getLastUpdateBy() {
        return lastUpdateBy;
    }

    public String getNationality() {
        return nationality;
    }

    public String getOldIdNumber() {
        return oldIdNumber;
    }

    public String getOldIdNumberExpiredDate() {
        return oldIdNumberExpiredDate;
    }

    public String getOldIdNumberIssuedDate() {
        return oldIdNumberIssuedDate;
    }

    public String getOldIdNumberIssuedPlace() {
        return oldIdNumberIssuedPlace;
    }

    public String getOldIdNumberType() {
        return oldIdNumberType;
    }

    public String getOtherAddress() {
        return otherAddress;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public long getSex() {
        return sex;
    }

    public long getStatus() {
        return status;
    }

    /**
     * Returns null when the value was absent; the other Long verify getters behave the same way.
     */
    public Long getVerifyAtCounter() {
        return verifyAtCounter;
    }

    public Long getVerifyByAdmin() {
        return verifyByAdmin;
    }

    public Long getVerifyByAgent() {
        return verifyByAgent;
    }

    public Long getVerifyByBank() {
        return verifyByBank;
    }

    public Long getVerifyByEkyc() {
        return verifyByEkyc;
    }

    public Long getVerifyByOther() {
        return verifyByOther;
    }

    public Long getVerifyByTelephoneCall() {
        return verifyByTelephoneCall;
    }

    /**
     * Unlike the Long verify fields, this is a primitive and cannot be null; it is 0 only if 0 was
     * written or set.
     */
    public long getVerifyIdNumber() {
        return verifyIdNumber;
    }

    /**
     * Setters change only this object; another component sees the change only after the object is
     * written to a new Parcel.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setContactPhoneNumber(String contactPhoneNumber) {
        this.contactPhoneNumber = contactPhoneNumber;
    }

    /**
     * Stores the caller's Date reference without copying, so later changes to that Date show up
     * here and in the next writeToParcel.
     */
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setFullNameAscii(String fullNameAscii) {
        this.fullNameAscii = fullNameAscii;
    }

    public void setFullNameVi(String fullNameVi) {
        this.fullNameVi = fullNameVi;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIdNumberExpiredDate(String idNumberExpiredDate) {
        this.idNumberExpiredDate = idNumberExpiredDate;
    }

    public void setIdNumberIssuedDate(String idNumberIssuedDate) {
        this.idNumberIssuedDate = idNumberIssuedDate;
    }

    public void setIdNumberIssuedPlace(String idNumberIssuedPlace) {
        this.idNumberIssuedPlace = idNumberIssuedPlace;
    }

    public void setIdNumberType(String idNumberType) {
        this.idNumberType = idNumberType;
    }

    /**
     * Accepts null, which writeToParcel then encodes as flag 0 with no value.
     */
    public void setIdentificationLevel(Long identificationLevel) {
        this.identificationLevel = identificationLevel;
    }

    public void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setLastUpdateBy(String lastUpdateBy) {
        this.lastUpdateBy = lastUpdateBy;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setOldIdNumber(String oldIdNumber) {
        this.oldIdNumber = oldIdNumber;
    }

    public void setOldIdNumberExpiredDate(String oldIdNumberExpiredDate) {
        this.oldIdNumberExpiredDate = oldIdNumberExpiredDate;
    }

    public void setOldIdNumberIssuedDate(String oldIdNumberIssuedDate) {
        this.oldIdNumberIssuedDate = oldIdNumberIssuedDate;
    }

    public void setOldIdNumberIssuedPlace(String oldIdNumberIssuedPlace) {
        this.oldIdNumberIssuedPlace = oldIdNumberIssuedPlace;
    }

    public void setOldIdNumberType(String oldIdNumberType) {
        this.oldIdNumberType = oldIdNumberType;
    }

    public void setOtherAddress(String otherAddress) {
        this.otherAddress = otherAddress;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setSex(long sex) {
        this.sex = sex;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setVerifyAtCounter(Long verifyAtCounter) {
        this.verifyAtCounter = verifyAtCounter;
    }

    public void setVerifyByAdmin(Long verifyByAdmin) {
        this.verifyByAdmin = verifyByAdmin;
    }

    public void setVerifyByAgent(Long verifyByAgent) {
        this.verifyByAgent = verifyByAgent;
    }

    public void setVerifyByBank(Long verifyByBank) {
        this.verifyByBank = verifyByBank;
    }

    public void setVerifyByEkyc(Long verifyByEkyc) {
        this.verifyByEkyc = verifyByEkyc;
    }

    public void setVerifyByOther(Long verifyByOther) {
        this.verifyByOther = verifyByOther;
    }

    public void setVerifyByTelephoneCall(Long verifyByTelephoneCall) {
        this.verifyByTelephoneCall = verifyByTelephoneCall;
    }

    public void setVerifyIdNumber(long verifyIdNumber) {
        this.verifyIdNumber = verifyIdNumber;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(fullNameAscii);
        dest.writeString(fullNameVi);
        dest.writeString(birthDay);
        dest.writeLong(sex);
        dest.writeString(address);
        dest.writeString(contactPhoneNumber);
        dest.writeString(contactEmail);
        dest.writeString(idNumber);
        dest.writeString(idNumberType);
        dest.writeString(idNumberIssuedDate);
        dest.writeString(idNumberExpiredDate);
        dest.writeString(idNumberIssuedPlace);
        dest.writeString(oldIdNumber);
        dest.writeString(oldIdNumberType);
        dest.writeString(oldIdNumberIssuedDate);
        dest.writeString(oldIdNumberExpiredDate);
        dest.writeString(oldIdNumberIssuedPlace);
        // Null is written as flag 0 alone and a value as flag 1 then the long; unboxing for
        // writeLong happens only in the non-null branch, so a null never reaches it.
        if (verifyAtCounter == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(verifyAtCounter);
        }
        if (verifyByBank == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(verifyByBank);
        }
        if (verifyByAdmin == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(verifyByAdmin);
        }
        if (verifyByEkyc == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(verifyByEkyc);
        }
        if (verifyByAgent == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(verifyByAgent);
        }
        if (verifyByTelephoneCall == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(verifyByTelephoneCall);
        }
        // otherInfo, status and verifyIdNumber are written without flags, between the
        // telephone-call value and verifyByOther.
        dest.writeString(otherInfo);
        dest.writeLong(status);
        dest.writeLong(verifyIdNumber);
        if (verifyByOther == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(verifyByOther);
        }
        dest.writeString(lastUpdateBy);
        // writeSerializable accepts null, which keeps these optional dates free of a separate
        // flag.
        dest.writeSerializable(lastUpdate);
        dest.writeSerializable(createDate);
        // nationality is written here, after the dates, rather than at its declared position, to
        // match the constructor's read order.
        dest.writeString(nationality);
        dest.writeString(otherAddress);
        dest.writeString(provinceCode);
        // Final value in the Parcel, encoded with the same flag scheme as the other nullable
        // Longs.
        if (identificationLevel == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(identificationLevel);
        }
    }
}
