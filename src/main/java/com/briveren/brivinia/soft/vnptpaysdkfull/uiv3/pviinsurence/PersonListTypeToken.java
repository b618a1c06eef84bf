/*
 * Captures the ArrayList<PersonData> generic type so that Gson can turn a JSON array into a list
 * of PersonData objects.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.pviinsurence;

import com.google.gson.reflect.TypeToken;
import app.pvi.person.form.PersonData;

import java.util.ArrayList;

public class PersonListTypeToken extends TypeToken<ArrayList<PersonData>> {
}
