/*
 * Shows the result alert for the portrait activity. run may be called from any thread and posts
 * the dialog work to the activity's UI thread. The icon and message are success or warning,
 * following the liveness result stored in the activity's customer information. The accept button
 * finishes the activity with its result.
 */
package app.ekyc.base;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.activity.VnptPortraitActivity;

import app.core.util.ViewUtils;
import app.ekyc.state.AcceptClickListener;
import app.ekyc.config.AppState;
import ekyc.face.sdk.core.common.PermissionCallback;
import app.util.PaymentHelper;

public class QrCodeAlertRunnable implements Runnable {
     public final VnptPortraitActivity activity;

     public QrCodeAlertRunnable(VnptPortraitActivity activity) {
          this.activity = activity;
     }

     @Override
     public void run() {
          // All view inflation and dialog work must happen on the UI thread, hence this inner
          // post.
          activity.runOnUiThread(new Runnable() {
               @Override
               public void run() {
                    // customerInfo holds the liveness outcome of the check that posted this.
                    boolean qrSuccess = activity.customerInfo.isLivenessSuccess();
                    // Only confirm does anything: it finishes the activity with its result, while
                    // cancel is left empty.
                    PermissionCallback callback = new PermissionCallback() {
                         @Override
                         public void onConfirm() {
                              VnptPortraitActivity.finishWithResult(activity);
                         }

                         @Override
                         public void onCancel() {
                         }
                    };
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogCustom);
                    View view = LayoutInflater.from(activity)
                              .inflate(R.layout.dialog_show_alert_qrcode, null);
                    TextView btnAccept = view.findViewById(R.id.btnAccept);

                    TextView tvTitle = view.findViewById(R.id.tvTitle);
                    ImageView imgStatus = view.findViewById(R.id.imgStatus);

                    TextView tvContent = view.findViewById(R.id.tvContent);

                    view.findViewById(R.id.viewSeparator).setVisibility(View.GONE);
                    tvTitle.setText(R.string.str_thongBao);
                    if (AppState.changeTheme) {
                         // The button is tinted only when theming is on and the color is negative.
                         // Packed ARGB colors with an alpha of 128 or more, such as opaque
                         // 0xFF2196F3, are negative as ints, while the default 0 keeps the
                         // layout's color. The cast requires the button background to be a
                         // GradientDrawable.
                         if (AppState.changeColor < 0) {
                              GradientDrawable bgButton = (GradientDrawable) btnAccept.getBackground();
                              bgButton.setColor(AppState.changeColor);
                         }
                    }
                    int drawable = qrSuccess ? R.drawable.ekyc_ic_status_success : R.drawable.ekyc_ic_warning;
                    imgStatus.setImageResource(drawable);

                    int message = qrSuccess ? R.string.ekyc_liveness_success : R.string.ekyc_fake_liveness;
                    tvContent.setText(message);
                    btnAccept.setOnClickListener(new AcceptClickListener(callback));
                    builder.setView(view);
                    // Not cancelable, so back presses and outside touches cannot dismiss it; only
                    // the accept button leads on.
                    builder.setCancelable(false);
                    AlertDialog dialog = builder.create();
                    // The new dialog replaces any earlier reference held in this static field.
                    ViewUtils.qrAlertDialog = dialog;
                    PaymentHelper.setWindowBackgroundColor(Color.TRANSPARENT, dialog.getWindow());
                    dialog.show();

               }
          });
     }
}
