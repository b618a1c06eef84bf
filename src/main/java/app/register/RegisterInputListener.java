/*
 * Implements EditTextField.TextCodeListener for the register fragment. The shown body only keeps
 * the fragment reference.
 */
package app.register;

import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;
import com.brivinia.soft.vn.smartdealer.ui.fragment.register.RegisterFragment;

public final class RegisterInputListener implements EditTextField.TextCodeListener {
    public final RegisterFragment fragment;

    public RegisterInputListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }
}
