/*
 * A clickable text span that hides the keyboard from the clicked widget and returns the fragment
 * to its start destination.
 */
package app.register;

import android.text.style.ClickableSpan;
import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.register.RegisterFragment;

import app.util2.AppUtils;

public class TermsClickableSpan extends ClickableSpan {
    public final RegisterFragment fragment;

    public TermsClickableSpan(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        AppUtils.hideKeyboard(widget);
        fragment.navigateToStartDestination();
    }
}
