package app.galmevik.inquire;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.GalmevikProvince;

import java.util.List;

import g.k.c.e0.a_2;

/**
 * Carries List<GalmevikProvince> as a type argument so onCreateView can read it through getType().
 */
public class SchoolListType extends a_2<List<GalmevikProvince>> {
}
