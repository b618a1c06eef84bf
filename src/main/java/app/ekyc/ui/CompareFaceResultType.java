package app.ekyc.ui;

import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.CompareFaceObject;

/**
 * Supplies the parameterized response type that CompareFaceTask passes when parsing.
 */
public class CompareFaceResultType extends g.k.c.e0.a_2<BaseResultResponse<CompareFaceObject>> {
}
