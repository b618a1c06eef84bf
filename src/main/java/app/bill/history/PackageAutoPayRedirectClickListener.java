/*
 * Handles a click from the package-registration flow by starting the auto-pay screen from the
 * task's outer host. It then finishes that host's activity, so Back does not return to it.
 */
package app.bill.history;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class PackageAutoPayRedirectClickListener implements View.OnClickListener {
    public final ElectricPaymentFragment.RegisterPackageTask owner;

    public PackageAutoPayRedirectClickListener(ElectricPaymentFragment.RegisterPackageTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.outer.getActivity(), UIV3AutoPayActivity.class);
        owner.outer.startActivity(intent);
        owner.outer.getActivity().finish();
    }
}
