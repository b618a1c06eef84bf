package app.transfer.ibft;

import android.view.View;

/**
 * Click listener with no effect, for places that require a listener but need no reaction. It is
 * passed to OneButtonDialog's PositiveClickListener where no action is needed.
 */
public class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
