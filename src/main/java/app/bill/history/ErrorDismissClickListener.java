/*
 * Click listener that casts the RemindTask owner's activity to BaseActivity and calls
 * requireLogin(100, false), so the owner must be attached to a BaseActivity.
 */
package app.bill.history;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

public class ErrorDismissClickListener
        implements View.OnClickListener
{
    public final RemindFragment.RemindTask holder;

    public ErrorDismissClickListener(RemindFragment.RemindTask task)
    {
        this.holder = task;
    }

    public void onClick(View view)
    {
        ((BaseActivity)this.holder.owner.getActivity()).requireLogin(100, false);
    }
}
