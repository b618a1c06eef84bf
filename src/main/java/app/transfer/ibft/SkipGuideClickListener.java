/*
 * Click handler with an empty onClick; a click runs no code.
 */
package app.transfer.ibft;

import android.view.View;

public class SkipGuideClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}
