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

    public void onClick(View paramView)
    {
        // Opens UIV3AutoPayActivity, then finishes the current activity so Back does not return
        // here. The owner must still be attached.
        Intent localIntent = new Intent(this.fragmentHolder.owner.getActivity(), UIV3AutoPayActivity.class);
        this.fragmentHolder.owner.startActivity(localIntent);
        this.fragmentHolder.owner.getActivity().finish();
    }
}
