/*
 * Click listener whose only work is to check that the owning customer-inquiry task still holds its
 * fragment.
 */
package app.bill.history;

import android.view.View;

import java.util.Objects;

public class NullCheckClickTwo implements View.OnClickListener {

    public final CustomerInquiryFragment.InquireTask owner;

    @Override
    public void onClick(View v) {
        // Throws NullPointerException when the fragment reference is null; otherwise the tap has
        // no further effect.
        Objects.requireNonNull(owner.fragment);
    }

    public NullCheckClickTwo(CustomerInquiryFragment.InquireTask owner) {
        this.owner = owner;
    }
}
