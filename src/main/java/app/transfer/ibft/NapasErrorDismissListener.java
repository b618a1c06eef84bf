/*
 * A click listener whose onClick body is empty, so it adds no action.
 */
package app.transfer.ibft;

public class NapasErrorDismissListener implements android.view.View.OnClickListener {
    @Override
    public void onClick(android.view.View view) {

    }
}
