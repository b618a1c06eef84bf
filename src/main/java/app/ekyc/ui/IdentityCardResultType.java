/*
 * Captures the generic type BaseResultResponse of IdentityCard so it can be passed as a parse
 * target.
 */
package app.ekyc.ui;

import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.IdentityCard;
import com.google.gson.reflect.TypeToken;

public class IdentityCardResultType extends TypeToken<BaseResultResponse<IdentityCard>> {
}
