/*
 * Holds an InternetBillHistoryFragment RegisterPackageTask, and its method a() casts that task
 * owner's activity to BaseActivity and calls requireLogin(100, false) on it.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

public class ActivityRetryCallback
  implements ActionCallback
{
        public final InternetBillHistoryFragment.RegisterPackageTask holder;

        public ActivityRetryCallback(InternetBillHistoryFragment.RegisterPackageTask task)
        {
          this.holder = task;
        }

        public void a()
        {
          ((BaseActivity)this.holder.owner.getActivity()).requireLogin(100, false);
        }
 }
