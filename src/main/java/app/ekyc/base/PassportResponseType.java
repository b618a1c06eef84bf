/*
 * Gson type token for BaseResultResponse holding a Passport, keeping the generic argument.
 */
package app.ekyc.base;

import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.Passport;

public class PassportResponseType extends TypeToken<BaseResultResponse<Passport>> {
}
