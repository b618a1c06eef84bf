/*
 * TypeToken subclass whose getType() keeps the LivenessResult type argument for Gson, which
 * erasure would otherwise drop.
 */
package app.ekyc.ui;

import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.LivenessResult;

public class LivenessResultType extends TypeToken<BaseResultResponse<LivenessResult>> {
}
