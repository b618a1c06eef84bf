/*
 * Click handler that takes the user from the GarleVo fragment back to its start destination
 * through navigateToStartDestination on every click.
 */
package app.garlevo;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.garlevo.GarleVoFragment;

public final class BackClickListener implements View.OnClickListener {
    public final GarleVoFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.navigateToStartDestination();

    }

    public BackClickListener(GarleVoFragment garleVoFragment) {
        fragment = garleVoFragment;
    }
}
