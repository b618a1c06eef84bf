/*
 * Captures the generic type BaseResultResponse of CompareFaceObject so Gson can parse comparison
 * replies.
 */
package app.ekyc.ui;

import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.CompareFaceObject;
import com.google.gson.reflect.TypeToken;

public class CompareFaceResultType extends TypeToken<BaseResultResponse<CompareFaceObject>> {
}
