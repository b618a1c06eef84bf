/*
 * Base for the repayment dialogs. The constructor inflates dialog_loan_online_repayment_uiv3, sets
 * it as the AlertDialog builder's view and creates the dialog at once. Subclasses find their views
 * through contentView, and show displays the dialog unless the context is a finishing Activity.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import app.util.PaymentHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;
import androidx.appcompat.app.AlertDialog;

/**
 * Wraps an alert dialog built around a fixed layout. Views are found through contentView rather
 * than through the dialog.
 */
public abstract class LoanPaymentBaseDialog<T extends LoanPaymentBaseDialog> {

    /**
     * Created once in the constructor; every show call returns this same instance.
     */
    public Dialog dialog;
    public View contentView;
    public Context context;

    public LoanPaymentBaseDialog(Context context) {
        this.context = context;
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        // inflate with the builder's own context
        contentView = LayoutInflater.from(alertBuilder.getContext()).inflate(R.layout.dialog_loan_online_repayment_uiv3, null);
        alertBuilder.setView(contentView);
        dialog = alertBuilder.create();
        // The window may be null. The background color and no-title feature are applied only when
        // it exists.
        if (dialog.getWindow() != null) {
            PaymentHelper.setWindowBackgroundColor(0, dialog.getWindow());
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        UIV3TextView titleText = (UIV3TextView) findViewById(R.id.text_tittle);

    }

    /**
     * This is an unchecked cast. The caller's target type must match the real view, or a
     * ClassCastException appears at the assignment.
     */
    public <ViewClass extends View> ViewClass findViewById(int id) {
        return (ViewClass) contentView.findViewById(id);
    }

    public Dialog show() {

        try {
            // A non-Activity context always shows the dialog, and a finishing Activity skips it.
            // Exceptions are only logged, and the dialog is returned either way.
            if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            // Only a fixed message is logged; the exception itself is not passed to the log.
            Log.e("[AwSDialog:showAlert]", "Erro ao exibir alert");
        }
        return dialog;
    }
}
