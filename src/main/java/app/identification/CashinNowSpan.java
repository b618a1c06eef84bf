package app.identification;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;

import c.o.b.i0;
import c.o.b.y;

import com.brivinia.soft.vn.smartdealer.R;

import app.payment.callbacks.CashInIntroFragment;

/**
 * Builds a CashInIntroFragment with isCashinNow set to true and passes it to a transaction on the
 * host activity's fragment manager. The page must still be attached.
 */
public class CashinNowSpan extends ClickableSpan {
    public final IdentificationFragment.WalletPageFragment fragment;

    public CashinNowSpan(IdentificationFragment.WalletPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        Bundle bundle = new Bundle();
        Fragment fragment = new CashInIntroFragment();
        bundle.putBoolean("isCashinNow", true);
        fragment.setArguments(bundle);
        y fragmentManager = this.fragment.getActivity().getSupportFragmentManager();
        i0 transaction = new c.o.b.a_2(fragmentManager);
        transaction.d(null);
        transaction.l(R.id.fragment, fragment, null);
        transaction.f();
    }
}
