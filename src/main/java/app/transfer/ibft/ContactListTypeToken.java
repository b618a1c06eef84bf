package app.transfer.ibft;

import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;

import java.util.ArrayList;

/**
 * Type token for deserializing the JSON array of {@link UIV3Contacts}
 * stored as recent contacts in shared preferences.
 */
public class ContactListTypeToken extends TypeToken<ArrayList<UIV3Contacts>> {
}
