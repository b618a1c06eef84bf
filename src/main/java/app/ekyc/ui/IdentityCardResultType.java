package app.ekyc.ui;

import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.IdentityCard;

/**
 * Supplies the parameterized response type that IdentityCardTask passes when parsing.
 */
public class IdentityCardResultType extends g.k.c.e0.a_2<BaseResultResponse<IdentityCard>> {
}
