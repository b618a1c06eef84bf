/*
 * Click listener with an empty onClick, attached to the onSuccess failure dialog.
 */
package app.payment.bank;

import android.view.View;

public class UnusedClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
