/*
 * A Runnable THAT STARTS A CONTRACT CHECK THROUGH activity.presenter. IT NEEDS LandingPresenter'S
 * CONSTRUCTOR TO HAVE RUN FIRST; WITH presenter STILL NULL, run THROWS NullPointerException
 */
package app.seldavan.landing.presenter;

import vnpt.it3.sdk.seldavan.ui.main.landing.SeldaVanActivity;

public final class LoadContractRunnable implements Runnable
{
    public final SeldaVanActivity activity;

    public LoadContractRunnable(final SeldaVanActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        this.activity.presenter.loadContract();
    }
}
