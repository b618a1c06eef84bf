package app.seldavan.landing.presenter;

/**
 * LandingPresenter CASTS THIS TO SeldaVanActivity, SO ANY OTHER IMPLEMENTATION FAILS AT
 * CONSTRUCTION.
 */
public interface LandingView
{
}
