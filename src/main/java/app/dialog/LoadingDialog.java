/*
 * Shows a blocking Lottie spinner dialog that the back key and outside taps cannot close.
 * getInstance hands out one shared dialog and rebuilds it when the previous owner activity is
 * finishing or destroyed. dismiss clears that shared reference, so the next request builds a new
 * dialog. showLoading and hideLoading check isShowing, so a second show or hide in a row does
 * nothing, and the remaining show, hide and query methods all delegate to those two or to
 * isShowing.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.brivinia.soft.vn.smartdealer.R;

import app.base.BaseDialog;
import app.ui.binding.AnimationBinding;

public class LoadingDialog extends BaseDialog {
    /**
     * Cleared by dismiss, and by getInstance when its owner is gone; null means the next
     * getInstance creates a new dialog.
     */
    public static LoadingDialog instance;
    public AnimationBinding binding;
    public final LoadingDialog dialog = this;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public void bindViews() {
        View view = getLayoutInflater().inflate(R.layout.dialog_loading, null, false);
        LottieAnimationView lottieView = (LottieAnimationView) view.findViewById(R.id.lottieView);
        if (lottieView == null) {
            String resourceName = view.getResources().getResourceName(R.id.lottieView);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.binding = new AnimationBinding((ConstraintLayout) view, lottieView);
    }

    @Override
    public View getRootView() {
        return this.binding.root;
    }

    /**
     * Created lazily with the first caller's context; later contexts are ignored until dismiss
     * clears the instance or the owning screen is finishing.
     */
    public static LoadingDialog getInstance(Context context) {
        // A dialog built from a non-Activity context has no owner, so this staleness check is
        // skipped for it.
        Activity owner = instance != null ? instance.getOwnerActivity() : null;
        if (owner != null && (owner.isFinishing() || owner.isDestroyed())) {
            instance = null;
        }
        if (instance == null) {
            instance = new LoadingDialog(context);
            // Only Activity contexts are recorded as owner, which is what lets the check above
            // detect a finishing screen.
            if (context instanceof Activity) {
                instance.setOwnerActivity((Activity) context);
            }
        }
        return instance;
    }

    @Override
    public void adjustWindow() {
        Window window = getWindow();
        if (window != null) {
            try {
                // Both dimensions are WRAP_CONTENT, so the window fits the animation; no
                // background is set here.
                window.setLayout(-2, -2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing after super.dismiss means a dismissed dialog is never handed out again by
        // getInstance.
        instance = null;
    }

    @Override
    public void bindListeners() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void release() {
    }

    public void showLoading() {
        // Guarded so a second call while the dialog is visible does not call show again.
        if (!isShowing()) {
            show();
        }
    }

    public void hideLoading() {
        // dismiss, and with it the reset of instance, only runs when the dialog is visible.
        if (isShowing()) {
            dismiss();
        }
    }

    public void hideDialog() {
        hideLoading();
    }

    /** The request the spinner stood for is over. */
    public void onFinish() {
        hideLoading();
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void showProgress() {
        showLoading();
    }

    public void hideProgress() {
        hideLoading();
    }

    public void dismissProgress() {
        hideLoading();
    }

    public boolean isLoadingShown() {
        return isShowing();
    }

    public boolean isLoadingShowing() {
        return isShowing();
    }
}
