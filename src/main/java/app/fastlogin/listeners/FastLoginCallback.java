/*
 * Adapts FastLoginFragment to the password dialog's PasswordListener interface; the class itself
 * only keeps the fragment reference passed in.
 */
package app.fastlogin.listeners;

import com.brivinia.soft.vn.smartdealer.ui.fragment.fastlogin.FastLoginFragment;

import app.dialog.InputPasswordDialog;

public final class FastLoginCallback implements InputPasswordDialog.PasswordListener {

    public final FastLoginFragment fragment;
    public FastLoginCallback(FastLoginFragment fragment) {
        this.fragment = fragment;
    }
}
