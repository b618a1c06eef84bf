/*
 * Gson TypeToken for ArrayList<UIV3Contacts>, letting fromJson rebuild the stored recent-contacts
 * array with its element type instead of generic maps.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;

import java.util.ArrayList;

public class ContactListTypeToken extends TypeToken<ArrayList<UIV3Contacts>> {
    public ContactListTypeToken() {
        super();
    }
}
