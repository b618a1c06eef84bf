/*
 * Shows a loading dialog while the change-password check runs and acts on its
 * CheckUserToChangePasswordResponseNew. On code "00", a CompareSuccessFragment carrying the
 * activity's phone number replaces the content of R.id.frame, and the change goes on the back
 * stack. Any other code is passed to the handler's showCheckResult, and a failed call passes null
 * there. If an exception occurs while switching fragments, a one-button system-error dialog
 * appears whose confirm button uses a CompareResultFinishListener.
 */
package app.meltabex.callbacks;

import app.dialog.LoadingDialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.forgetpass.CheckUserToChangePasswordResponseNew;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.ui.dialog.OneButtonDialog;
import app.forgetpass.ui.CompareResultBackListener;
import app.forgetpass.ui.CompareResultFinishListener;
import app.forgetpass.ui.CompareResultHandler;
import app.forgetpass.ui.CompareSuccessFragment;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.text.LocalizedText;

/**
 * The listener is cast to CompareResultHandler on every path; its activity supplies the fragment
 * manager, the phone number and the alert strings.
 */
public class ChangePasswordCallback implements Observer {
    public final LoadingDialog loadingHelper;
    public final Marker listener;

    public ChangePasswordCallback(LoadingDialog loadingHelper, Marker listener) {
        this.loadingHelper = loadingHelper;
        this.listener = listener;
    }

    @Override
    public void onError(Throwable e) {
        if (loadingHelper.isShowing())
            loadingHelper.dismiss();
        ((CompareResultHandler) listener).showCheckResult(null);
    }

    @Override
    public void onComplete() {
        if (loadingHelper.isShowing())
            loadingHelper.dismiss();
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Runs before any emission, so the loading dialog stays up for the whole request.
        loadingHelper.show();
    }

    @Override
    public void onNext(Object object) {
        // Cast from the raw Observer's Object; a different response type throws ClassCastException
        // here, before the dialog is dismissed.
        CheckUserToChangePasswordResponseNew response = (CheckUserToChangePasswordResponseNew) object;
        if (loadingHelper.isShowing())
            loadingHelper.dismiss();
        if (response == null) return;
        if (listener != null) {
            // Null-safe comparison: a response without an error code fails it and goes to
            // showCheckResult(response), just like code "05".
            if ("00".equals(response.getErrorCode())) {
                CompareResultHandler handler = (CompareResultHandler) listener;
                try {
                    if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("00")) {
                        // Replaces R.id.frame with CompareSuccessFragment for the user's phone
                        FragmentManager supportFragmentManager = handler.activity.getSupportFragmentManager();
                        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        // Adding to the back stack lets Back restore the previous fragment in
                        // R.id.frame instead of leaving the activity.
                        transaction.addToBackStack(null);
                        String phone = handler.activity.phoneNumber;
                        Fragment fragment = new CompareSuccessFragment();
                        Bundle bundle = new Bundle();
                        // The argument key is "phone"; anything reading this fragment's arguments
                        // must use the same key.
                        bundle.putString("phone", phone);
                        fragment.setArguments(bundle);
                        transaction.replace(R.id.frame, fragment, null);
                        // commit() is asynchronous and throws IllegalStateException if the
                        // activity has already saved its state; that exception is caught below.
                        transaction.commit();
                    } else {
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
                        CompareResultBackListener backListener = new CompareResultBackListener(handler);
                        dialog.confirmButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, backListener));
                        dialog.showDialog();
                    }
                } catch (Exception e) {
                    // Any exception from the fragment switch, such as that commit failure, shows
                    // the system-error text, and confirming the dialog goes through
                    // CompareResultFinishListener.
                    OneButtonDialog dialog = new OneButtonDialog(handler.activity);
                    dialog.setTitleText("Th\u00f4ng B\u00e1o");
                    dialog.setMessageText(handler.activity.getString(R.string.text_alert_system_error));
                    dialog.confirmButton.setText(LocalizedText.toDisplayText("\u0110\u00e3 Hi\u1ec3u"));
                    CompareResultFinishListener finishListener = new CompareResultFinishListener(handler);
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, finishListener));
                    dialog.showDialog();
                }
            }
            else ((CompareResultHandler) listener).showCheckResult(response);
        } else {
            ((CompareResultHandler) listener).showCheckResult(null);
        }
    }
}
