/*
 * Click handler whose onClick ignores every click.
 */
package app.ui.vna.passengerinfo;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
