/*
 * Sends a tap on a car row to VimoChoseSeatActivity.selectToa with the position captured at bind
 * time; the cast fails unless the adapter's listener is that activity.
 */
package app.train.booking.ui;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain.VimoChoseSeatActivity;

public class SeatItemClickListener implements View.OnClickListener
{
    public final TrainToaAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view)
    {
        ((VimoChoseSeatActivity) adapter.listener).selectToa(position);
    }

    public SeatItemClickListener(TrainToaAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }
}
