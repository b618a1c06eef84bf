/*
 * Click listener with an empty onClick, so attaching it adds no behaviour.
 */
package app.autopay.recent;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) { }
}
