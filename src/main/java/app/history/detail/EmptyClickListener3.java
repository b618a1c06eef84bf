/*
 * Click listener that ignores every click it receives.
 */
package app.history.detail;

import android.view.View;

public class EmptyClickListener3 implements View.OnClickListener
{
    @Override
    public void onClick(View v) { /* do nothing*/}
}
