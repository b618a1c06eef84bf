/*
 * Click handler whose onClick is empty, so clicking runs no code.
 */
package app.transfer.ibft;

import android.view.View;

public class OkClickListener implements View.OnClickListener {
            @Override
            public void onClick(View view) {
            }
        }
