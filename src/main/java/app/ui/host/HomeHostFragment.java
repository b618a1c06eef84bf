/*
 * Container fragment whose layout hosts a NavHostFragment. onViewCreated looks that host up in the
 * child fragment manager after inflation, so navHost stays null until the view exists.
 */
package app.ui.host;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.brivinia.soft.vn.smartdealer.R;

/**
 * The home tab of MainActivity: holds the tab's own nav graph in navHost.
 */
public class HomeHostFragment extends Fragment {
    public NavHostFragment navHost;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_host, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast fails if nav_host_home holds another fragment type, and a missing id leaves
        // navHost null.
        navHost = (NavHostFragment) getChildFragmentManager().findFragmentById(R.id.nav_host_home);
    }
}
