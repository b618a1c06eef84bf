package app.promotion.draw;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import c.o.b.i0;
import c.o.b.y;

import com.brivinia.soft.vn.smartdealer.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Opens the detail screen for the tapped row. position indexes the same list the adapter was built
 * from, so the two must stay in step.
 */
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
    // The element must be Serializable to fit in the Bundle. "voucherDetail" is the key
    // VoucherDetailFragment reads back.
    bundle.putSerializable("voucherDetail", (Serializable) vouchers.get(position));
    Fragment voucherDetailFragment = new VoucherDetailFragment();
    voucherDetailFragment.setArguments(bundle);

    y fragmentManager = fragment.getActivity().getSupportFragmentManager();
    i0 fragmentTransaction =
            new c.o.b.a_2(fragmentManager);
    fragmentTransaction.d(null);
    fragmentTransaction.l(R.id.fragment, voucherDetailFragment, null);
    fragmentTransaction.f();
  }
}
