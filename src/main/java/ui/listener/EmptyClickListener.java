/*
 * Click listener whose handler does nothing, so clicks on views using it have no effect.
 */
package ui.listener;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}
