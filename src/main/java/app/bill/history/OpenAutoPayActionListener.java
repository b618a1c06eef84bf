/*
 * Click listener that opens UIV3AutoPayActivity from the RegisterAutoPayTask's fragment and then
 * finishes that fragment's current activity.
 */
package app.bill.history;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class OpenAutoPayActionListener
        implements View.OnClickListener
{
    public final RecentHistoryFragment.RegisterAutoPayTask holder;

    public OpenAutoPayActionListener(RecentHistoryFragment.RegisterAutoPayTask task)
    {
        holder = task;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(this.holder.fragment.getActivity(), UIV3AutoPayActivity.class);
        this.holder.fragment.startActivity(intent);
        // Finishing after startActivity takes the current screen off the back stack, so Back does
        // not return to it.
        this.holder.fragment.getActivity().finish();
    }
}
