/*
 * Click handler whose onClick does nothing, for views that need a listener but no action.
 */
package app.autopay.ui;

import android.view.View;

public class NoOpClickListener2 implements View.OnClickListener {
    @Override
    public void onClick(View v) {}
}
