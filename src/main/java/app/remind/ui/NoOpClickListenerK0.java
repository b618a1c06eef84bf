/*
 * onClick ignores its view argument and returns without any side effect.
 */
package app.remind.ui;

import android.view.View;

// No-op click listener
public class NoOpClickListenerK0 implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}
