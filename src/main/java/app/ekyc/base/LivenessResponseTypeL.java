/*
 * Supplies Gson the full generic type BaseResultResponse<LivenessResult> for response parsing.
 */
package app.ekyc.base;

import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.LivenessResult;

public class LivenessResponseTypeL extends TypeToken<BaseResultResponse<LivenessResult>> {
}
