/*
 * Gson type token for BaseResultResponse holding an IdentityCard, keeping the generic argument.
 */
package app.ekyc.base;

import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.IdentityCard;

public class IdentityCardResponseType extends TypeToken<BaseResultResponse<IdentityCard>> {
}
