/*
 * Opens VoucherDetailFragment for a tapped list row. It puts the voucher at that position into the
 * arguments under "voucherDetail" and replaces the R.id.fragment container with a back-stack
 * entry.
 */
package app.promotion.draw;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivinia.soft.vn.smartdealer.R;

import java.io.Serializable;
import java.util.ArrayList;

public class VoucherItemClickListener implements android.widget.AdapterView.OnItemClickListener {
  public final VoucherListFragment fragment;
  public final ArrayList vouchers;

  public VoucherItemClickListener(VoucherListFragment fragment, ArrayList vouchers) {
    this.fragment = fragment;
    this.vouchers = vouchers;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Bundle bundle = new Bundle();
    // position indexes the same list given to the adapter, so both must keep the same order. The
    // element must be a MyVoucherDetail for the detail screen's cast to succeed.
    bundle.putSerializable("voucherDetail", (Serializable) vouchers.get(position));
    Fragment voucherDetailFragment = new VoucherDetailFragment();
    voucherDetailFragment.setArguments(bundle);

    FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
    FragmentTransaction fragmentTransaction =
            fragmentManager.beginTransaction();
    fragmentTransaction.addToBackStack(null);
    fragmentTransaction.replace(R.id.fragment, voucherDetailFragment, null);
    fragmentTransaction.commitAllowingStateLoss();
  }
}
