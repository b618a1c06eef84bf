/*
 * Click handler with an empty onClick body; clicking performs no action.
 */
package app.transfer.ibft;

import android.view.View;

public class FrozenAcknowledgeClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {

            }
        }
