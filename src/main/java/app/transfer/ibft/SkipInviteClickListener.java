/*
 * Click handler whose onClick body is empty, so clicks do nothing.
 */
package app.transfer.ibft;

import android.view.View;

public class SkipInviteClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {

            }
        }
