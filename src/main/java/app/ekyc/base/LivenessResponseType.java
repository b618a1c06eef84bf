/*
 * Gson type token for BaseResultResponse holding a LivenessResult, keeping the generic argument.
 */
package app.ekyc.base;

import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.LivenessResult;

public class LivenessResponseType extends TypeToken<BaseResultResponse<LivenessResult>> {
}
