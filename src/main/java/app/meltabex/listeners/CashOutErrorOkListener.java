/*
 * Empty click action for the cash-out error notice's dismiss button.
 */
package app.meltabex.listeners;

import android.view.View;

public class CashOutErrorOkListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
