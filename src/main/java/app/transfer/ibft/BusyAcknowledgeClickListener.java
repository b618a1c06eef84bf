/*
 * Click handler whose onClick body is empty, so clicks do nothing.
 */
package app.transfer.ibft;

import android.view.View;

public class BusyAcknowledgeClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {

            }
        }
