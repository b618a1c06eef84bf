/*
 * Click handler that delegates to onFastLoginToggled on the fragment whatever view was clicked, so
 * the fragment decides what the toggle does.
 */
package app.fastlogin.listeners;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.fastlogin.FastLoginFragment;

public final class RegisterClickListener implements View.OnClickListener {

    public final FastLoginFragment fragment;

    public RegisterClickListener(FastLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onFastLoginToggled();
    }
}
