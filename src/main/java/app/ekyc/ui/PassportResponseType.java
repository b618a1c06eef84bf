/*
 * Gson type token for parsing a BaseResultResponse that holds a Passport payload.
 */
package app.ekyc.ui;

import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.Passport;

public class PassportResponseType extends TypeToken<BaseResultResponse<Passport>> {
}
