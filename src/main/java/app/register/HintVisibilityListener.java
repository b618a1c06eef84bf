/*
 * Toggles a hint text and its icon together on click.
 */
package app.register;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.register.RegisterFragment;

public final class HintVisibilityListener implements View.OnClickListener {

    public final RegisterFragment fragment;

    public HintVisibilityListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // isShown is also false when an ancestor is hidden. In that case a click makes both views
        // VISIBLE.
        int mode = fragment.binding.hintText.isShown() ? View.INVISIBLE : View.VISIBLE;
        fragment.binding.hintText.setVisibility(mode);
        fragment.binding.hintIcon.setVisibility(mode);
    }
}
