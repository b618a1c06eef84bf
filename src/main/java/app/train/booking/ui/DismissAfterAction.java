package app.train.booking.ui;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DismissAfterAction implements PromotionBottomSheet.KhuyenMaiLoadListener {
  public final PromotionBottomSheet.KhuyenMaiLoadListener action;
  public final BottomSheetDialog dialog;

  public DismissAfterAction(PromotionBottomSheet.KhuyenMaiLoadListener action, BottomSheetDialog dialog) {
    this.action = action;
    this.dialog = dialog;
  }

  @Override
  public void onPromotionChosen() {
    action.onPromotionChosen();
    dialog.dismiss();
  }
}
