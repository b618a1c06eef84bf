/*
 * Inner click action for the maintenance notice's button; does nothing itself.
 */
package app.transfer.ibft;

import android.view.View;

public class AcknowledgeClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        //Do nothing
    }
}
