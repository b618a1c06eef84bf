/*
 * Gson type token for ArrayList<UIV3Contacts>, letting stored JSON become a typed contact list.
 */
package app.transfer.ibft;

import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;

import java.util.ArrayList;

public class StoredContactsTypeToken extends TypeToken<ArrayList<UIV3Contacts>> {
    }
