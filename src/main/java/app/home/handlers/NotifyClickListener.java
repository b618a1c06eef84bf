package app.home.handlers;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.home.HomeFragment;

/**
 * handles press event on button notify.
 *
 * @see View.OnClickListener
 */
public final class NotifyClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    /**
     * initialize a new instance.
     *
     * @param fragment instance of home screen instance
     */
    public NotifyClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.navigateTo(R.id.action_to_notify);
    }

}
