package app.home.handlers;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.activity.MainActivity;
import com.brivinia.soft.vn.smartdealer.ui.fragment.home.HomeFragment;

/**
 * handles press event that switches the main screen's pager to its second page.
 *
 * @see View.OnClickListener
 */
public final class HomeTabClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    /**
     * initialize a new instance.
     *
     * @param fragment instance of home screen instance
     */
    public HomeTabClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        MainActivity activity = (MainActivity) fragment.requireActivity();
        activity.binding.pager.setCurrentItem(1);
    }

}
