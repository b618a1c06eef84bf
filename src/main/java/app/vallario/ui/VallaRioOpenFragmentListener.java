/*
 * More-button handler for a package row: it looks up the tapped package by the position tag, then
 * opens a PackageDetailFragment given that package under "data" and the fragment's phone under
 * "phone", replacing the content of R.id.frame in the host activity.
 */
package app.vallario.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnphst.GetVnpDataHstConfigDataDetail;
import com.brivinia.soft.vn.smartdealer.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class VallaRioOpenFragmentListener implements View.OnClickListener {
    public final VallaRioAdapter adapter;

    public VallaRioOpenFragmentListener(VallaRioAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int pos = (Integer) v.getTag();
        VallaRioAdapter.VallaRioAdapterListener listener = adapter.listener;
        GetVnpDataHstConfigDataDetail config = adapter.items.get(pos);
        VallaRioStepTwoFragment.PeriodAdapterListener fragmentListener = (VallaRioStepTwoFragment.PeriodAdapterListener) listener;
        String phone = fragmentListener.fragment.phone;
        Fragment detailFragment = new PackageDetailFragment();
        Bundle bundle = new Bundle();
        // putSerializable takes a Serializable, so GetVnpDataHstConfigDataDetail has to implement
        // it for this line to compile.
        bundle.putSerializable("data", config);
        bundle.putString("phone", phone);
        detailFragment.setArguments(bundle);
        FragmentManager fm = fragmentListener.fragment.getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Back navigation pops this transaction and returns to the package list;
        // commitAllowingStateLoss still commits after the activity has saved its state.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.frame, detailFragment, null);
        fragmentTransaction.commitAllowingStateLoss();
    }
}
