/*
 * Every click on a view using this listener only shows the new_function string as an error toast;
 * nothing is navigated, saved or requested.
 */
package app.ui.userdetail;

import android.view.View;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.userdetail.UserDetailFragment;

public final class NewFunctionClickListener implements View.OnClickListener {
    public final UserDetailFragment fragment;


    public NewFunctionClickListener(UserDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.new_function));
    }
}
