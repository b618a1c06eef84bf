/*
 * Click listener that opens UIV3AutoPayActivity from the task's recent-history fragment and then
 * finishes the fragment's current activity, so back navigation does not return to it.
 */
package app.autopay.recent;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class OpenAutoPayListener implements View.OnClickListener {

    public final RecentHistoryFragment.RegisterAutoPayTask fragment;

    public OpenAutoPayListener(RecentHistoryFragment.RegisterAutoPayTask fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity() must be non-null here, so clicks must arrive while the fragment is
        // attached.
        Intent intent = new Intent(fragment.recentFragment.getActivity(), UIV3AutoPayActivity.class);
        fragment.recentFragment.startActivity(intent);
        fragment.recentFragment.getActivity().finish();
    }
}
