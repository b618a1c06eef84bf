/*
 * Opens the detail screen for a tapped package row. The row's position tag selects the entry from
 * the adapter, and the phone number comes from the tab fragment reached through the adapter's
 * listener. Both go into the new PackageDetailFragment's arguments under "data" and "phone", the
 * keys that fragment reads back.
 */
package app.buy.vnpdata;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetVnpDataConfigDataDetail;
import com.brivinia.soft.vn.smartdealer.R;

public class PackageDetailClickListener implements View.OnClickListener {
    public final PackageAdapter adapter;

    public PackageDetailClickListener(PackageAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        GetVnpDataConfigDataDetail detail = adapter.details.get(position);

        PackagePeriodTabFragment.PackageDetailAdapterListener
                listener = ((PackagePeriodTabFragment.PackageDetailAdapterListener) adapter.listener);
        FragmentActivity activity = listener.fragment.getActivity();

        FragmentManager fm = activity.getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Back-stacking the replace lets the back button return to the package list.
        fragmentTransaction.addToBackStack(null);

        String phone = listener.fragment.phone;

        Fragment fragment = new PackageDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", detail);
        bundle.putString("phone", phone);
        fragment.setArguments(bundle);

        fragmentTransaction.replace(R.id.frame, fragment, null);
        // Commits even after the activity has saved its state, so this change would be lost if
        // that state is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
