/*
 * Inflates the pay host layout and puts the wallet home fragment into its pay_container once,
 * through the child fragment manager so the home lives and dies with this tab.
 */
package app.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brivinia.soft.vn.smartdealer.R;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;

/**
 * The pay tab of MainActivity: shows the wallet module's home screen.
 */
public class PayFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pay_host, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child manager has already restored the earlier home into
        // pay_container, so the null check keeps a second one from replacing it and losing its
        // state; only a first start adds a new fragment.
        if (getChildFragmentManager().findFragmentById(R.id.pay_container) == null) {
            // HomeFragment2 needs the older wallet home activity as its host; this home works in any.
            getChildFragmentManager().beginTransaction().replace(R.id.pay_container, new FragmentHomeUIV3()).commit();
        }
    }
}
