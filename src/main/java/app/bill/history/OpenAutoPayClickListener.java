/*
 * Click listener that opens UIV3AutoPayActivity from the owner of the InternetBillHistoryFragment
 * RegisterPackageTask and then finishes the owner's activity.
 */
package app.bill.history;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class OpenAutoPayClickListener
  implements View.OnClickListener
{
    public final InternetBillHistoryFragment.RegisterPackageTask fragmentHolder;

    public OpenAutoPayClickListener(InternetBillHistoryFragment.RegisterPackageTask task)
    {
        this.fragmentHolder = task;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(this.fragmentHolder.owner.getActivity(), UIV3AutoPayActivity.class);
        this.fragmentHolder.owner.startActivity(intent);
        // Finishing after startActivity takes this screen off the back stack, so Back does not
        // reopen it.
        this.fragmentHolder.owner.getActivity().finish();
    }
}
