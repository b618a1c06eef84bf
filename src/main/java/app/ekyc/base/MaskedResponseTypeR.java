/*
 * Captures BaseResultResponse<MaskedObject> as a Gson type token for generic deserialization.
 */
package app.ekyc.base;

import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.MaskedObject;

public class MaskedResponseTypeR extends TypeToken<BaseResultResponse<MaskedObject>> {
}
