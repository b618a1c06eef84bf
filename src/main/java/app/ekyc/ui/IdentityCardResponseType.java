/*
 * Gson type token that lets fromJson build a BaseResultResponse carrying an IdentityCard payload.
 */
package app.ekyc.ui;

import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.IdentityCard;

public class IdentityCardResponseType extends TypeToken<BaseResultResponse<IdentityCard>> {
}
