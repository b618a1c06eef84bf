/*
 * On click, shows the text_tutorial_pay string in the tutorial-style info toast, using the
 * fragment's context; no state changes.
 */
package app.ui.userdetail;

import android.view.View;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.userdetail.UserDetailFragment;

public final class TutorialClickListener implements View.OnClickListener {
    public final UserDetailFragment fragment;

    public TutorialClickListener(UserDetailFragment userDetailFragment) {
        this.fragment = userDetailFragment;
    }


    @Override
    public final void onClick(View view) {
        ToastyUtil.showToastInfoTutorial(fragment.context, fragment.getString(R.string.text_tutorial_pay));
    }
}
