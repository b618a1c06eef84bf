/*
 * Click handler that ignores the tapped view and does nothing, so taps have no effect.
 */
package app.insurance.pti;

import android.view.View;

public class NoOpClickListener4 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    /* no operation */
    }
}
