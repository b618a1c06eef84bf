/*
 * Click handler that does nothing, for notice buttons needing no action.
 */
package app.raldador.contract;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
