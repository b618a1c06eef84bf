/*
 * Click listener with an empty onClick that ignores the click.
 */
package app.vallario.ui;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {

    }
}
