/*
 * Empty click action for declining the full-repayment confirmation prompt.
 */
package app.meltabex.listeners;

import android.view.View;

public class PartialRepayCancelListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
