/*
 * Click handler that sends the order completion screen back to its start destination through the
 * fragment, whichever view was clicked.
 */
package app.ordercompletion;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.ordercompletion.OrderCompletionFragment;

public final class ConfirmClickListener implements View.OnClickListener {
    public final OrderCompletionFragment fragment;

    public ConfirmClickListener(OrderCompletionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.navigateToStartDestination();
    }
}
