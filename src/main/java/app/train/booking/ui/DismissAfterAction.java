/*
 * Wraps a promotion-chosen listener so the wrapped action runs first and the bottom sheet is
 * dismissed right after, on every choice.
 */
package app.train.booking.ui;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DismissAfterAction implements KhuyenMaiAdapter.KhuyenMaiListener {
  public final KhuyenMaiAdapter.KhuyenMaiListener action;
  public final BottomSheetDialog dialog;

  public DismissAfterAction(KhuyenMaiAdapter.KhuyenMaiListener action, BottomSheetDialog dialog) {
    this.action = action;
    this.dialog = dialog;
  }

  @Override
  public void onPromotionChosen() {
    action.onPromotionChosen();
    // Dismissing after the action lets the action still use the sheet's state.
    dialog.dismiss();
  }
}
