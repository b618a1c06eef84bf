/*
 * Click listener whose onClick body is empty, so every click is ignored.
 */
package app.meltabex.listeners;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View view) {
    }
}
