/*
 * CALLS THE LANDING VIEW MAKES ON ITS PRESENTER: START A CONTRACT CHECK, CANCEL RUNNING WORK, AND
 * READ THE SHARED INPUT
 */
package app.seldavan.landing.presenter;

import app.seldavan.ui.base.StartableView;

import vnpt.it3.sdk.seldavan.data.model.InputData;

public interface LandingContract extends StartableView
{
    void loadContract();
    void dispose();

    InputData getInputData();
}
