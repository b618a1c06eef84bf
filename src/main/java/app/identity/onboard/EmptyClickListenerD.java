/*
 * Click handler with an empty onClick, so a click changes nothing.
 */
package app.identity.onboard;

import android.view.View;

public class EmptyClickListenerD implements View.OnClickListener{
    @Override
    public void onClick(View v) {

    }
}
