/*
 * Click listener that ignores every click by doing nothing.
 */
package app.autopay.recent;

import android.view.View;

public class NoOpClickListenerTwo implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
