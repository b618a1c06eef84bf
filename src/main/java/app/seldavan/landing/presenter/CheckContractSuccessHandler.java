/*
 * HANDLES A SUCCESSFUL CONTRACT CHECK WHILE THE LANDING SCREEN IS STARTED. IT STORES THE RETURNED
 * CheckExistContract IN THE PRESENTER'S InputData, CALLS THE ACTIVITY'S onStepClick, THEN OPENS
 * SeldavanHopDongActivity FOR A RESULT WITH THAT INPUT DATA AS JSON
 */
package app.seldavan.landing.presenter;

import android.content.Intent;

import com.google.gson.Gson;

import vnpt.it3.sdk.seldavan.data.Constants;
import vnpt.it3.sdk.seldavan.data.model.CheckExistContract;
import vnpt.it3.sdk.seldavan.data.model.base.BaseResponse;
import vnpt.it3.sdk.seldavan.ui.main.hopdong.SeldavanHopDongActivity;
import vnpt.it3.sdk.seldavan.ui.main.landing.SeldaVanActivity;
import io.reactivex.functions.Consumer;

public final class CheckContractSuccessHandler implements Consumer
{
    public final LandingPresenter presenter;

    public CheckContractSuccessHandler(final LandingPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Object next)
    {
        // THE RESPONSE'S OBJECT MUST BE A CheckExistContract; ANY OTHER TYPE THROWS
        // ClassCastException AT THE NEXT CAST
        final BaseResponse response = (BaseResponse) next;

        //ONLY UPDATE THE SCREEN WHILE IT IS ACTIVE
        if(SeldaVanActivity.started)
        {
            // THIS MUST RUN BEFORE THE JSON IS BUILT BELOW, OR THE CONTRACT SCREEN WOULD RECEIVE
            // INPUT WITHOUT THE CHECK RESULT
            presenter.inputData.setCheckExistContract((CheckExistContract) response.getObject());
            final SeldaVanActivity activity = (SeldaVanActivity) presenter.view;
            activity.onStepClick(1, null);
            //OPEN THE CONTRACT SCREEN WITH THE CURRENT INPUT DATA
            final Intent intent = new Intent(activity, SeldavanHopDongActivity.class);
            // activity.presenter IS THE PRESENTER THE CONSTRUCTOR LINKED, SO THIS SERIALIZES THE
            // SAME inputData JUST UPDATED
            intent.putExtra(Constants.Extra.INPUT_EXTRA, new Gson().toJson(activity.presenter.getInputData()));

            // THE RESULT COMES BACK UNDER REQUEST CODE DEFAULT (2)
            activity.startActivityForResult(intent, Constants.RequestCode.DEFAULT);
        }
    }
}
