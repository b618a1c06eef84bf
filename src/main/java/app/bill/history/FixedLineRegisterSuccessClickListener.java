/*
 * Click listener tied to a RegisterAutoPayTask. A tap starts UIV3AutoPayActivity from the task's
 * fragment and then finishes that fragment's activity, which must still be attached.
 */
package app.bill.history;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class FixedLineRegisterSuccessClickListener implements View.OnClickListener {
    /**
     * Named holder rather than owner, but used the same way: only its fragment is read, at click
     * time.
     */
    public final FixedLineBillHistoryFragment.RegisterAutoPayTask holder;

    public FixedLineRegisterSuccessClickListener(FixedLineBillHistoryFragment.RegisterAutoPayTask holder) {
        this.holder = holder;
    }

    /**
     * Open auto pay screen
     */
    @Override
    public void onClick(View v) {
        // The current activity is finished after the start, so back from auto pay does not land
        // here.
        Intent intent = new Intent(holder.fragment.getActivity(), UIV3AutoPayActivity.class);
        holder.fragment.startActivity(intent);
        holder.fragment.getActivity().finish();
    }
}
