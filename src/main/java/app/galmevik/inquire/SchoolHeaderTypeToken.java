package app.galmevik.inquire;

import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.GalmevikSchool;

import java.util.List;

/**
 * Keeps List<GalmevikSchool> at runtime, so Gson builds GalmevikSchool items rather than maps.
 */
public class SchoolHeaderTypeToken extends TypeToken<List<GalmevikSchool>> {
}
