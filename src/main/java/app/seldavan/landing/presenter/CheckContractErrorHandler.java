/*
 * REPORTS A FAILED CONTRACT CHECK. IT ALWAYS PRINTS THE STACK TRACE. ONLY WHILE
 * SeldaVanActivity.started IS TRUE DOES IT TURN THE THROWABLE INTO TEXT WITH
 * ErrorHandling.getError AND SHOW IT ON THE PRESENTER'S VIEW
 */
package app.seldavan.landing.presenter;

import vnpt.it3.sdk.seldavan.data.service.core.ErrorHandling;
import vnpt.it3.sdk.seldavan.ui.main.landing.SeldaVanActivity;
import io.reactivex.functions.Consumer;

public final class CheckContractErrorHandler implements Consumer
{
    public final LandingPresenter presenter;

    public CheckContractErrorHandler(final LandingPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object next)
    {
        // LandingPresenter PASSES THIS AS THE ERROR CONSUMER OF A RAW Consumer, SO THE ERROR
        // ARRIVES AS Object AND IS CAST BACK
        final Throwable throwable = (Throwable) next;

        throwable.printStackTrace();

        //ONLY UPDATE THE SCREEN WHILE IT IS ACTIVE
        if(SeldaVanActivity.started)
        {
            final String error = ErrorHandling.getError(throwable);
            ((SeldaVanActivity) presenter.view).showError(error);
        }
    }
}
