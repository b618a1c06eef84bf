package app.home.handlers;

import android.text.style.ClickableSpan;
import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.home.HomeFragment;

/**
 * ConfirmAccountSpan - clickable part of the unconfirmed account notice on the home screen.
 * pressing it opens the authentication screen.
 */
public class ConfirmAccountSpan extends ClickableSpan {
    public final HomeFragment fragment;

    /**
     * Instantiates a new Confirm account span.
     *
     * @param fragment the fragment
     */
    public ConfirmAccountSpan(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        fragment.navigateTo(R.id.action_to_authentic);
    }
}
