/*
 * Sends the create-deal fragment back to its navigation start destination when the attached view
 * is clicked.
 */
package app.createdeal.listeners;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.createdeal.CreateDealFragment;

public final class ReloadClickListener implements View.OnClickListener{
    public final CreateDealFragment fragment;

    @Override

    public final void onClick(View view) {
        fragment.navigateToStartDestination();
    }

    public ReloadClickListener(CreateDealFragment fragment) {
        this.fragment = fragment;
    }
}
