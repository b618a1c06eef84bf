/*
 * Click handler that opens a new cancel-order dialog on each click, stores it in
 * fragment.addressAdapter in place of any earlier one, and routes the chosen reason to an
 * OrderCompletionDialogCallback for the fragment.
 */
package app.ordercompletion;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.ordercompletion.OrderCompletionFragment;

import app.dialog.CancelOrderDialog;

public final class ShowPickerClickListener implements View.OnClickListener {
    public final OrderCompletionFragment fragment;

    public ShowPickerClickListener(OrderCompletionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CancelOrderDialog dialog = new CancelOrderDialog(fragment.context);
        fragment.addressAdapter = dialog;
        dialog.reasonListener = new OrderCompletionDialogCallback(fragment);
        dialog.show();
    }
}
