/*
 * An empty onClick fills the listener slot without any action of its own.
 */
package app.gift.ui;

import android.view.View;

/**
 * Dialog button action with no step of its own: the button's listener closes the dialog.
 */
public class NoopClickListenerD implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
