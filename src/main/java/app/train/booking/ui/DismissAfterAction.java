package app.train.booking.ui;

public class DismissAfterAction implements PromotionBottomSheet.KhuyenMaiLoadListener {
  public final PromotionBottomSheet.KhuyenMaiLoadListener action;
  public final g.k.a.c.h.d_2 dialog;

  public DismissAfterAction(PromotionBottomSheet.KhuyenMaiLoadListener action, g.k.a.c.h.d_2 dialog) {
    this.action = action;
    this.dialog = dialog;
  }

  @Override
  public void onPromotionChosen() {
    action.onPromotionChosen();
    dialog.dismiss();
  }
}
