/*
 * Click handler that opens the auto-pay activity from the fragment held by a RegisterMemberTask,
 * then finishes that fragment's host activity.
 */
package app.electric.ui.step;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

/**
 * Nav to autopay page
 */
public class RegisterSuccessAutoPayClickListener implements View.OnClickListener {
    public final VnttStepOneFragment.RegisterMemberTask owner;

    public RegisterSuccessAutoPayClickListener(VnttStepOneFragment.RegisterMemberTask owner) {
      this.owner = owner;
    }

    /**
     * Same as OpenAutoPayClickListener, but owned by RegisterMemberTask. Finishing the host takes
     * this screen off the back stack.
     */
    public void onClick(View v) {
        // The fragment's activity is used as the context here and again for finish() below, so the
        // fragment must still be attached when the click arrives.
        Intent paymentIntent = new Intent(this.owner.fragment.getActivity(), UIV3AutoPayActivity.class);
        owner.fragment.startActivity(paymentIntent);
        // finish() runs after startActivity, so back from auto-pay skips this screen.
        owner.fragment.getActivity().finish();
    }
}
