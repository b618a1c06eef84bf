package app.base;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class HideKeyboardRunnable implements Runnable {
    public final BasePermissionActivity activity;
    public final View view;

    public HideKeyboardRunnable(BasePermissionActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void run() {
        // The flag is cleared before the focus check, so it resets even when the keyboard stays
        // open.
        activity.keyboardHidden = false;
        View currentFocus = activity.getCurrentFocus();
        // Only hide the keyboard if the given text field still has the focus
        if (currentFocus instanceof EditText && currentFocus == view) {
            View focusedView = activity.getCurrentFocus();
            // Flag 0 asks for no special hide behaviour.
            if (focusedView != null) {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
            }
        }

    }
}
