/*
 * A click listener that dismisses the given SmallImageTwoButtonDialog and then forwards the same
 * view to the wrapped listener, so the wrapped action runs after the dialog has closed.
 */
package app.ui.dialog;

import android.view.View;

public class SmallImageDialogCancelListener implements View.OnClickListener {

  public final View.OnClickListener listener;
  public final SmallImageTwoButtonDialog dialog;

  public SmallImageDialogCancelListener(SmallImageTwoButtonDialog dialog, View.OnClickListener listener) {
    this.dialog = dialog;
    this.listener = listener;
  }

  @Override public void onClick(View view) {
    dialog.dismiss();
    this.listener.onClick(view);
  }
}
