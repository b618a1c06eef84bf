/*
 * Click listener holding an InquireBillTask; a click only checks that the task's fragment is set,
 * and throws NullPointerException if it is null.
 */
package app.ui.billinquiry;

import android.view.View;

import java.util.Objects;

public class OuterClickListener implements View.OnClickListener {
    public final InquireBillTask holder;

    public OuterClickListener(InquireBillTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Objects.requireNonNull(holder.fragment);
    }
}
