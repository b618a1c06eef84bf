package app.home.handlers;

import android.text.style.ClickableSpan;
import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.home.HomeFragment;

/**
 * ReconfirmAccountSpan - clickable part of the upgrade re-confirmation notice on the home screen.
 * pressing it opens the authentication screen.
 */
public class ReconfirmAccountSpan extends ClickableSpan {
    public final HomeFragment fragment;

    /**
     * Instantiates a new Reconfirm account span.
     *
     * @param fragment the fragment
     */
    public ReconfirmAccountSpan(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        fragment.navigateTo(R.id.action_to_authentic);
    }
}
