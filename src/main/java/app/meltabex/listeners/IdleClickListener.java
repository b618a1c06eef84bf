/*
 * Click listener whose onClick returns immediately without doing anything.
 */
package app.meltabex.listeners;

import android.view.View;

public class IdleClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View view) {
    }
}
