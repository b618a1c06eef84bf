/*
 * Click handler that finishes the activity of the inquiry fragment reached through the
 * InquireTask, but only when that fragment's fromReminder flag is true.
 */
package app.electric.payment;

import android.view.View;

public class CloseActivityClickListener implements View.OnClickListener {
    public final EvnInquiryFragment.InquireTask host;

    public CloseActivityClickListener(EvnInquiryFragment.InquireTask host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if(host.fragment.fromReminder) {
            // getActivity() is null once the fragment is detached, so finish is skipped.
            if(host.fragment.getActivity() != null)
                host.fragment.getActivity().finish();
        }
    }
}
