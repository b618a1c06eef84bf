/*
 * Click handler bound to one AddInfoFragment. The clicked view is ignored, so every click has the
 * same effect whatever view the instance is attached to.
 */
package app.ekyc.listeners;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.ekyc.AddInfoFragment;

/**
 * Back button of the add-info screen. It returns to the navigation start destination.
 */
public final class AddInfoBackClickListener implements View.OnClickListener {
    public final AddInfoFragment fragment;

    public AddInfoBackClickListener(AddInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.navigateToStartDestination();
    }
}
