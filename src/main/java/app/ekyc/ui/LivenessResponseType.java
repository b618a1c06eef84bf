/*
 * Gson type token that lets fromJson build a BaseResultResponse carrying a LivenessResult payload.
 */
package app.ekyc.ui;

import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.LivenessResult;

public class LivenessResponseType extends TypeToken<BaseResultResponse<LivenessResult>> {
}
