/*
 * A click listener whose onClick is empty, so a click through it runs no code.
 */
package app.service.home;

import android.view.View;

/**
 * Cancel action of the Vietlott dialog: the button's listener closes the dialog, nothing else runs.
 */
public class VietlottLoadTask implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
