package app.remind.list;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.brivinia.soft.vn.smartdealer.R;

public class DeleteReminderItemListener implements SwipeMenuListView.b_2 {

    @Override
  public boolean a(final int position, g.e.a.a_2 menu, int index) {
    // position must be a valid index into owner.remindItems; it is read before the switch, so
    // unhandled indexes need a valid position too.
    final RemindItem item = owner.remindItems.get(position);

    // Only index 0 acts; any other index does nothing and still returns false.
    switch (index) {
      case 0:
        final g.d.a.a.c_2 confirmDialog =
            new g.d.a.a.c_2(owner.getContext());
        confirmDialog.g(owner.getContext().getString(R.string.error_dialog_title));
        confirmDialog.f("Bạn chắc chắn muốn xoá nhắc nợ cho hoá đơn này?");
        confirmDialog.l(owner.getContext().getString(R.string.dialog_ok_button));

        g.d.a.a.k.a_2 confirmAction = new g.d.a.a.k.a_2() {
          @Override
          public void a() {
            // The task keeps the inquire id and position captured when the swipe fired, and
            // replaces any earlier owner.deleteTask.
            owner.deleteTask = owner.new DeleteRemindTask(item.getInquireId(), position);
            owner.deleteTask.execute();
          }
        };

        confirmDialog.j.setOnClickListener(new g.d.a.a.c_2$a(confirmDialog, confirmAction));

        if (confirmDialog.l != null) {
          confirmDialog.l.setText("Hủy");
        }

        CancelAction cancelAction = new CancelAction();
        confirmDialog.l.setOnClickListener(new g.d.a.a.c_2$b(confirmDialog, cancelAction));
        confirmDialog.h();
        break;
      default:
        break;
    }

    return false;
  }

  public DeleteReminderItemListener(RemindListFragment owner) {
    this.owner = owner;
  }

  public final RemindListFragment owner;
}
