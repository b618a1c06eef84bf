/*
 * Click listener bound to a loan detail activity. It forwards each click to that activity's
 * onBackPressed.
 */
package app.meltabex.listeners;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexDetail;

public class LoanDetailBackListener implements View.OnClickListener
{
    public final ActivityMeltaBexDetail detailActivity;

    public LoanDetailBackListener(ActivityMeltaBexDetail detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View view) {
        detailActivity.onBackPressed();
    }
}
