/*
 * Gson type token for BaseResultResponse carrying a CompareFaceObject, used to deserialize
 * generics.
 */
package app.ekyc.base;

import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.CompareFaceObject;

public class CompareFaceResponseType extends TypeToken<BaseResultResponse<CompareFaceObject>> {
}
