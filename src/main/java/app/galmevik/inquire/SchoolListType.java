package app.galmevik.inquire;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.GalmevikProvince;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * Carries List<GalmevikProvince> as a type argument so onCreateView can read it through getType().
 */
public class SchoolListType extends TypeToken<List<GalmevikProvince>> {
}
