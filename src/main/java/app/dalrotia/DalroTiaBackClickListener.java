/*
 * Click handler that takes the user from the fragment back to its start destination by calling
 * navigateToStartDestination on every click.
 */
package app.dalrotia;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.dalrotia.DalroTiaFragment;

public final class DalroTiaBackClickListener implements View.OnClickListener {
  public final DalroTiaFragment fragment;

  @Override
  public final void onClick(View view) {
    fragment.navigateToStartDestination();
  }

  public DalroTiaBackClickListener(DalroTiaFragment dalroTiaFragment) {
    fragment = dalroTiaFragment;
  }
}
