/*
 * No-op click handler; the failure dialog in WaterConfigCallback passes it as its button's extra
 * action.
 */
package app.autopay.recent;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
