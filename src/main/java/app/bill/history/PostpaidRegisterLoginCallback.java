/*
 * Holds a RegisterPackageTask and, through a(), casts the task owner's activity to BaseActivity
 * and calls requireLogin with the arguments 100 and false.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

public class PostpaidRegisterLoginCallback
  implements ActionCallback
{
    /**
     * The task itself is kept rather than its owner, so a() reads the owner fresh on each call.
     */
    public final PostpaidInquireFragment.RegisterPackageTask holder;

    public PostpaidRegisterLoginCallback(PostpaidInquireFragment.RegisterPackageTask task)
    {
        this.holder = task;
    }

    /**
     * The owner must be attached with a BaseActivity host. A detached owner yields a null activity
     * and this line throws.
     */
    public void a()
    {
        ((BaseActivity)this.holder.owner.getActivity()).requireLogin(100, false);
    }
}
