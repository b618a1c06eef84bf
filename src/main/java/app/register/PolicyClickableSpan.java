/*
 * A clickable text span that opens a PolicyDialog on the fragment's context, loading a fixed
 * policy page.
 */
package app.register;

import android.text.style.ClickableSpan;
import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.register.RegisterFragment;

import app.dialog.PolicyDialog;

import timber.log.Timber;

public class PolicyClickableSpan extends ClickableSpan {

    public final RegisterFragment fragment;

    public PolicyClickableSpan(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        Timber.d("#%s: acme policy clicked", this);
        // The dialog is kept in fragment.viewHelper, replacing any earlier one, so the fragment
        // can reach it later.
        fragment.viewHelper = new PolicyDialog(fragment.context, "https://acme-shop.example/backend/web/policy.php");
        fragment.viewHelper.show();
    }
}
