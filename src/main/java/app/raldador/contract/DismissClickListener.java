/*
 * Click listener whose onClick body is empty, so clicks do nothing.
 */
package app.raldador.contract;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
