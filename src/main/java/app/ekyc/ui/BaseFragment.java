/*
 * Base fragment with shared UI helpers: an HTML message dialog whose button exits the app, a
 * one-second double-tap guard, a typed accessor for the BaseScanActivity host, and a toast that
 * replaces any earlier one.
 */
package app.ekyc.ui;

import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.ekyc.base.BaseScanActivity;
import app.util.PaymentHelper;

import androidx.appcompat.app.AlertDialog;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SDKEnum;

public class BaseFragment extends Fragment {

    public Toast toast;
    public long lastClickTime = 0;
    public int retryCount = 0;
    /**
     * Static, so every BaseFragment instance and subclass shares this one value; it starts at the
     * INIT value.
     */
    public static int uiFragmentState = SDKEnum.UIFragmentEnum.INIT.getValue();

    public void showDialog(String message) {
        if (getActivity() != null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

            View dialogView = getLayoutInflater().inflate(R.layout.custom_dialog_show_toast, null);
            dialogBuilder.setView(dialogView);
            final AlertDialog dialog = dialogBuilder.create();
            dialog.setCanceledOnTouchOutside(false);
            if (dialog.getWindow() != null) {
                PaymentHelper.setWindowBackgroundColor(0, dialog.getWindow());
            }
            dialog.show();
            TextView textMessage = dialogView.findViewById(R.id.text_message);

            Button btnYes = dialogView.findViewById(R.id.btnYes);

            // API 24 and later take the compact HTML mode flag; older versions fall back to the
            // single-argument fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                textMessage.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT));
            else
                textMessage.setText(Html.fromHtml(message));
            btnYes.setOnClickListener(new ExitDialogListener(dialog));
        }
    }

    /**
     * Returns true when less than 1000 ms have passed since the last accepted click. The time is
     * stored only on accepted clicks: with one accepted at 5000 ms, a tap at 5600 is rejected, and
     * one at 6100 is accepted and becomes the new reference.
     */
    public boolean isDoubleClick() {
        try {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                Log.d("IDG_BaseActivity", "double click");
                return true;
            }
            lastClickTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public BaseScanActivity getHostActivity() {
        if (getActivity() instanceof BaseScanActivity) {
            return ((BaseScanActivity) getActivity());
        }
        return null;
    }

    /**
     * Cancels the previous toast first, so rapid calls replace the message instead of queuing
     * behind it.
     */
    public void showToast(String message) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
        toast.show();
    }

}
