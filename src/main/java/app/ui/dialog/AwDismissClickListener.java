/*
 * Closes the inner dialog held by LoanPaymentDialog and then forwards the click to the wrapped
 * listener.
 */
package app.ui.dialog;

import android.util.Log;
import android.view.View;

public class AwDismissClickListener implements View.OnClickListener {

    public final LoanPaymentDialog dialog;
    public final View.OnClickListener clickListener;

    public AwDismissClickListener(LoanPaymentDialog dialog, View.OnClickListener clickListener) {
        this.dialog = dialog;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        try {
            // An exception from this first dismiss is only logged. The second dismiss below is
            // unguarded, so if it also throws, the wrapped listener is never called.
            dialog.dialog.dismiss();
        } catch (Exception e) {
            Log.d("[AwSDialog : dismiss]", " Erro ao remover diálogo (%s)");
        }
        dialog.dialog.dismiss();
        clickListener.onClick(v);
    }

}
