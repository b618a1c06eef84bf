/*
 * Gson-mapped phone contact with a name, a number and a flag read from walletFenbeNo, plus two
 * comparators that sort on that flag. Boolean.compare ranks false before true, which gives the
 * ascending order. The descending comparator swaps the arguments.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Comparator;

public class Contact implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("walletFenbeNo")
    private boolean walletFenbeNo;

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isWalletFenbeNo() {
        return walletFenbeNo;
    }

    /** Orders contacts without a wallet before those with one. */
    public static final Comparator<Contact> COMPARE_BY_ISVNPTPAY_ASC = new Comparator<Contact>() {
        @Override
        public int compare(Contact a, Contact b) {
            // Only the flag is compared, so contacts with equal flags tie. A stable sort such as
            // Collections.sort keeps their earlier order.
            return Boolean.compare(a.isWalletFenbeNo(), b.isWalletFenbeNo());
        }
    };

    /** Orders contacts with a wallet before those without one. */
    public static final Comparator<Contact> COMPARE_BY_ISVNPTPAY_DESC = new Comparator<Contact>() {
        @Override
        public int compare(Contact a, Contact b) {
            return Boolean.compare(b.isWalletFenbeNo(), a.isWalletFenbeNo());
        }
    };
}
