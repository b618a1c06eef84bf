/*
 * Click listener with an empty onClick; a tap produces no effect.
 */
package app.transfer.ibft;

import android.view.View;

public class NoopClickHandler implements View.OnClickListener {
    public NoopClickHandler() { }

    @Override
    public void onClick(View v) { }
}
