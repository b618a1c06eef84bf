/*
 * Click handler that opens the autopay screen from the package registration task's fragment, then
 * finishes the current activity so pressing back does not return to it.
 */
package app.bill.history;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class AutoPayBeginClickListener implements View.OnClickListener {

    public final AutoPayPackageFragment.RegisterPackageTask enclosingTask;

    public AutoPayBeginClickListener(AutoPayPackageFragment.RegisterPackageTask holder) {
        enclosingTask = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(enclosingTask.outer.getActivity(), UIV3AutoPayActivity.class);
        enclosingTask.outer.startActivity(intent);
        // Finish comes after startActivity so the new screen is launched before the host
        // disappears.
        enclosingTask.outer.getActivity().finish();
    }
}
