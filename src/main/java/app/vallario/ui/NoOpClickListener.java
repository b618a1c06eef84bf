/*
 * Click listener whose onClick body is empty, ignoring every click.
 */
package app.vallario.ui;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
