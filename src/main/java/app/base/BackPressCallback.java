/*
 * Back-press handler that BaseFragment registers only when it has no toolbar: it hides the
 * keyboard, then pops to the start destination unless the forgot-password flag is set.
 */
package app.base;

import androidx.activity.OnBackPressedCallback;

public class BackPressCallback extends OnBackPressedCallback {

    public final BaseFragment fragment;

    public BackPressCallback(final BaseFragment fragment, boolean enabled) {
        super(enabled);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        fragment.hideKeyboard();
        if (!fragment.forgotPasswordShown)
            fragment.navigateToStartDestination();
    }
}
