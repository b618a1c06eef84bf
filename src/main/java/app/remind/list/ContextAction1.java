package app.remind.list;

import app.util2.AppUtils;

public class ContextAction1
    implements g.d.a.a.k.a_2 {

  public ContextAction1(final RemindListFragment.DeleteRemindTask task) {
    this.task = task;
  }

  @Override
  public void a() {
    // Goes home through AppUtils.launchHome using the delete task's fragment context.
    AppUtils.launchHome(task.fragment.getContext());
  }

  public final RemindListFragment.DeleteRemindTask task;
}
