/*
 * Click handler that returns the user from the guideline fragment to its start destination through
 * navigateToStartDestination whenever the view is clicked.
 */
package app.guideline;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.guideline.GuideLineFragment;

public final class GuideLineClickListener implements View.OnClickListener {
    public final GuideLineFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.navigateToStartDestination();

    }

    public GuideLineClickListener(GuideLineFragment guideLineFragment) {
        fragment = guideLineFragment;
    }
}
