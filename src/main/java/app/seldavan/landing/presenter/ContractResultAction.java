/*
 * PAIRS A SeldaVanActivity WITH A SeldaVanResult IN ONE OBJECT; BOTH FIELDS ARE SET ONCE IN THE
 * CONSTRUCTOR AND NEVER CHANGE
 */
package app.seldavan.landing.presenter;

import app.seldavan.ui.base.BaseSeldaVanActivity;

import vnpt.it3.sdk.seldavan.data.model.SeldaVanResult;
import vnpt.it3.sdk.seldavan.ui.main.landing.SeldaVanActivity;

public final class ContractResultAction implements BaseSeldaVanActivity.BaseActivityMarker
{
    public final SeldaVanActivity activity;
    public final SeldaVanResult contractResult;

    public ContractResultAction(final SeldaVanActivity activity, final SeldaVanResult contractResult)
    {
        this.activity = activity;
        this.contractResult = contractResult;
    }
}
