/*
 * Gson type token for ArrayList<UIV3Contacts>, so Gson can rebuild lists with their element type.
 */
package app.transfer.ibft;

import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;

import java.util.ArrayList;

public class ReloadedContactsTypeToken extends TypeToken<ArrayList<UIV3Contacts>> {
    }
