package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.brivinia.soft.vn.smartdealer.R;

public class NoticeDialog extends Dialog {

    public NoticeDialog(Context context) {
        super(context, R.style.dialogWithoutBox);
        setContentView(R.layout.dialog_notice);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The container is stretched to the full display size in pixels, so the dialog covers the
        // screen.
        findViewById(R.id.clContainer).getLayoutParams().width = displayMetrics.widthPixels;
        findViewById(R.id.clContainer).getLayoutParams().height = displayMetrics.heightPixels;
        findViewById(R.id.btnOk).setOnClickListener(new DismissClickListener(this));
    }

    public void showMessage(final CharSequence charSequence, final DialogInterface.OnDismissListener listener) {
        try {
            // Not cancelable: back and outside taps do nothing, and only the OK button closes it.
            setCancelable(false);
            setOnDismissListener(listener);
            ((TextView) findViewById(R.id.tvMessage)).setText(charSequence);
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
