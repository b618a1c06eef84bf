/*
 * Shows a loading dialog while the forgot-password bank-list request runs, then routes the
 * GetListBankNoTokenResponse it receives. On code "00", the returned banks go into the
 * ForgetPasswordStepTwoFragment held in R.id.frame, and its adapter is refreshed. Any other code
 * goes to the handler's showBankError with the response, and a failed call goes there with null.
 * If filling the list throws, a one-button system-error dialog appears, and its confirm button is
 * wired to a CompareErrorFinishListener.
 */
package app.meltabex.callbacks;

import app.dialog.LoadingDialog;
import android.text.TextUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.forgetpass.GetListBankNoTokenResponse;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.ui.dialog.OneButtonDialog;
import app.forgetpass.ui.BankListAdapter;
import app.forgetpass.ui.CompareErrorBackListener;
import app.forgetpass.ui.CompareErrorFinishListener;
import app.forgetpass.ui.ForgetPassErrorHandler;
import app.forgetpass.ui.ForgetPasswordStepTwoFragment;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.text.LocalizedText;

import java.util.ArrayList;

/**
 * Observer for the bank list shown in the forgot-password flow. The listener must be a
 * ForgetPassErrorHandler, because every path casts it to that type; with a null listener nothing
 * is shown.
 */
public class BankListNoTokenCallback implements Observer {
    /**
     * Shown in onSubscribe and dismissed in onNext, onError and onComplete; each dismiss checks
     * isShowing first, so whichever of onNext and onComplete runs second does nothing.
     */
    public final LoadingDialog loadingHelper;
    public final LoanActionListener listener;

    public BankListNoTokenCallback(LoadingDialog loadingHelper, LoanActionListener listener) {
        this.loadingHelper = loadingHelper;
        this.listener = listener;
    }

    @Override
    public void onError(Throwable e) {
        // The dialog is dismissed first, then showBankError gets null; onNext calls the same
        // method with the response for codes other than "00".
        if (loadingHelper.isShowing())
            loadingHelper.dismiss();
        if (listener != null)
            ((ForgetPassErrorHandler)listener).showBankError(null);
    }

    @Override
    public void onComplete() {
        if (loadingHelper.isShowing())
            loadingHelper.dismiss();
    }

    @Override
    public void onSubscribe(Disposable d) {
        // RxJava calls onSubscribe before the request emits anything, so the dialog covers the
        // whole call.
        loadingHelper.show();
    }

    @Override
    public void onNext(Object object) {
        // The raw Observer hands over an Object; a value of another type fails this cast before
        // the dialog is dismissed.
        GetListBankNoTokenResponse response = (GetListBankNoTokenResponse) object;
        if (loadingHelper.isShowing())
            loadingHelper.dismiss();
        if (response == null) return;
        if (listener != null) {
            // "00".equals is null-safe: a response with no error code skips the success path
            // instead of throwing.
            if ("00".equals(response.getErrorCode())) {
                ForgetPassErrorHandler handler = (ForgetPassErrorHandler) listener;
                try {
                    if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("00")) {
                        // Fills the bank list of the fragment shown in R.id.frame
                        ForgetPasswordStepTwoFragment fragment = (ForgetPasswordStepTwoFragment) handler.activity
                                .getSupportFragmentManager().findFragmentById(R.id.frame);
                        // The fragment's listNaspBank and the adapter's banks end up holding the same
                        // list instance.
                        ArrayList list = (ArrayList) (fragment.listNaspBank = response.getData());
                        // Both fields now refer to the same list; notifyDataSetChanged is needed
                        // because assigning banks alone does not make the adapter rebind its
                        // views.
                        BankListAdapter adapter = fragment.adapter;
                        adapter.banks = list;
                        adapter.notifyDataSetChanged();
                        // Returning keeps a successful response from also reaching showBankError
                        // after the if block.
                        return;
                    }
                    // Message for the error code, system error if none is known
                    String string = handler.activity.getString(R.string.text_alert_system_error);
                    String message = !TextUtils.isEmpty(response.getErrorCode())
                            ? ApiConstants.mainMessages.get(response.getErrorCode()) == null
                            ? handler.activity.getString(R.string.text_alert_system_error)
                            : ApiConstants.mainMessages.get(response.getErrorCode()) : string;
                    OneButtonDialog dialog = new OneButtonDialog(handler.activity);
                    dialog.setTitleText("Th\u00f4ng B\u00e1o");
                    dialog.setMessageText(message);
                    dialog.confirmButton.setText(LocalizedText.toDisplayText("\u0110\u00e3 Hi\u1ec3u"));
                    CompareErrorBackListener backListener = new CompareErrorBackListener(handler);
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, backListener));
                    dialog.showDialog();
                    return;
                } catch (Exception e) {
                    // Reached if the step-two lookup fails, e.g. R.id.frame holds another fragment
                    // type (ClassCastException) or no fragment at all (NullPointerException on
                    // fragment).
                    OneButtonDialog dialog = new OneButtonDialog(handler.activity);
                    dialog.setTitleText("Th\u00f4ng B\u00e1o");
                    dialog.setMessageText(handler.activity.getString(R.string.text_alert_system_error));
                    dialog.confirmButton.setText(LocalizedText.toDisplayText("\u0110\u00e3 Hi\u1ec3u"));
                    CompareErrorFinishListener finishListener = new CompareErrorFinishListener(handler);
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, finishListener));
                    dialog.showDialog();
                    return;
                }
            }
            ((ForgetPassErrorHandler) listener).showBankError(response);
        }
    }
}
