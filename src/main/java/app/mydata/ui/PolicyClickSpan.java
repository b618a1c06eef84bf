/*
 * Click span for the terms text on DataPackageFragment. A tap hides the keyboard and creates a
 * ServiceGuideFragment with a "service" argument. The new guide is stored in the fragment's
 * guideFragment field and shown under the tag "guideFragment". The link is drawn with the default
 * link style, minus the underline.
 */
package app.mydata.ui;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.common.ui.Utility;
import app.util.PaymentHelper;
import app.payment.ui.ServiceGuideFragment;

public class PolicyClickSpan extends ClickableSpan {
    public final DataPackageFragment myDataFragment;

    @Override
    public void onClick(View view) {
        Utility.hideKeyboard(myDataFragment.getActivity(), myDataFragment.getActivity().getCurrentFocus());
        myDataFragment.guideFragment = new ServiceGuideFragment();
        Bundle bundle = PaymentHelper.bundleOf("service", "MYDATA");
        myDataFragment.guideFragment.setArguments(bundle);
        myDataFragment.guideFragment.show(myDataFragment.getActivity().getSupportFragmentManager(), "guideFragment");
    }

    public PolicyClickSpan(DataPackageFragment fragment) {
        myDataFragment = fragment;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Removes the underline after the default styling is applied, keeping the rest of it.
        ds.setUnderlineText(false);
    }
}
