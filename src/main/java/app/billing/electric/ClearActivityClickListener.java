/*
 * Finishes the hosting activity on click, reaching it through the fragment held by the given
 * inquiry task; does nothing once no activity is attached.
 */
package app.billing.electric;

import android.view.View;

public class ClearActivityClickListener implements View.OnClickListener {
    public final BillInquiryFragment.InquiryTask task;

    public ClearActivityClickListener(BillInquiryFragment.InquiryTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        if (task.fragment.getActivity() != null) {
            task.fragment.getActivity().finish();
        }
    }
}
