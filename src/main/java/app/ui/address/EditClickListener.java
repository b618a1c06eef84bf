/*
 * On each click, shows an error-styled toast with the fixed text "edit" using the fragment's
 * context. It changes no state.
 */
package app.ui.address;

import android.view.View;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.smartdealer.ui.fragment.updateuser.ChoseAddressFragment;

public final class EditClickListener implements View.OnClickListener {
    private final ChoseAddressFragment fragment;

    public EditClickListener(ChoseAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        String cr_edit = "edit";
        ToastyUtil.showToastError(fragment.context, cr_edit);
    }
}
