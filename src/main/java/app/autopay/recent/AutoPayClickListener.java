package app.autopay.recent;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

/**
 * Opens the auto-pay screen, then finishes the host activity so back does not return here.
 */
public class AutoPayClickListener implements View.OnClickListener {
    public final ElectricInquiryFragment.InquiryResultHandler handler;

    public AutoPayClickListener(ElectricInquiryFragment.InquiryResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(handler.owner.getActivity(), UIV3AutoPayActivity.class);
        handler.owner.startActivity(intent);
        handler.owner.getActivity().finish();
    }
}
