/*
 * Shows a result message with an icon. It starts in its failure look, and setSuccess() switches
 * the same view to success styling.
 */
package app.ui.billing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;
import androidx.core.content.ContextCompat;

public class ErrorResultView extends LinearLayout {

    public UIV3TextView reasonText;
    public ImageView failIcon;

    public ErrorResultView(Context context) {
        super(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_error_result, this);
        reasonText = view.findViewById(R.id.tvReason);
        failIcon = view.findViewById(R.id.ivFail);
    }

    /**
     * Changes only the text and keeps the current colour and icon.
     */
    public void setReason(String reason) {
        reasonText.setText(reason);
    }

    /**
     * Sets the message, the success colour and the success icon together; no method here switches
     * back to the failure look.
     */
    public void setSuccess(String reason) {
        reasonText.setText(reason);
        reasonText.setTextColor(ContextCompat.getColor(getContext(), R.color.sematic_success_700));
        failIcon.setImageResource(R.drawable.ic_verify_password_ok);
    }
}
