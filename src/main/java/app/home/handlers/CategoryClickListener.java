package app.home.handlers;

import android.os.Bundle;
import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.home.HomeFragment;

/**
 * handles press event on category button. this button for navigate to category list screen.
 *
 * @see View.OnClickListener
 */
public final class CategoryClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    /**
     * initialize a new instance.
     *
     * @param fragment instance of home screen instance
     */
    public CategoryClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("from", HomeFragment.class.getCanonicalName());
        fragment.navigateWithArgs(R.id.action_to_category, bundle);
    }

}
