/*
 * Keeps the InquireTask it was built with; on click it only checks that the task's fragment is
 * non-null, throwing NullPointerException otherwise.
 */
package app.electric.inquiry;

import android.view.View;

import java.util.Objects;

public class StepOneOwnerClickListener implements View.OnClickListener {
    public final ElectricInquiryFragment.InquireTask owner;

    public StepOneOwnerClickListener(ElectricInquiryFragment.InquireTask owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        Objects.requireNonNull(this.owner.fragment);
    }
}
