/*
 * Dialog action that holds the delete task it was made for and, on press, leaves for home from
 * that task's fragment.
 */
package app.remind.list;

import app.dialog.callback.ActionCallback;
import app.util2.AppUtils;

public class DeleteErrorHomeCallback
    implements ActionCallback {

  public DeleteErrorHomeCallback(final RemindListFragment.DeleteRemindTask task) {
    this.task = task;
  }

  @Override
  public void onAction() {
    // Goes home through AppUtils.launchHome using the delete task's fragment context.
    AppUtils.launchHome(task.fragment.getContext());
  }

  /**
   * getContext is null once the fragment is detached, and launchHome then receives null.
   */
  public final RemindListFragment.DeleteRemindTask task;
}
