/*
 * Click handler that only closes the given bottom sheet and takes no other action when tapped.
 */
package app.transfer.ibft;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;


public class DismissDialogClickListener2 implements View.OnClickListener {
   public final BottomSheetDialog dialog;

   public DismissDialogClickListener2(BottomSheetDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      this.dialog.dismiss();
   }
}
