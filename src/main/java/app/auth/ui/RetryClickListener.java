/*
 * Click listener that moves PhoneInputFragment to its next screen, attached to the continue button
 * of the phone-exists prompt.
 */
package app.auth.ui;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    public final PhoneInputFragment owner;

    @Override
    public void onClick(View view) {
        this.owner.openNextScreen();
    }

    public RetryClickListener(PhoneInputFragment owner) {
        this.owner = owner;
    }
}
