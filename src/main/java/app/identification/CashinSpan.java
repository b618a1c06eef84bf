/*
 * Makes a piece of text clickable so that tapping it opens CashInIntroFragment with the argument
 * isCashinNow set to true. The new fragment replaces whatever is in the host activity's
 * R.id.fragment container.
 */
package app.identification;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.payment.callbacks.CashInIntroFragment;

import com.brivinia.soft.vn.smartdealer.R;

public class CashinSpan extends ClickableSpan {

    public final IdentificationFragment.WalletPageFragment host;

    public CashinSpan(IdentificationFragment.WalletPageFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View tv) {
        Bundle bundle = new Bundle();
        Fragment fragment = new CashInIntroFragment();
        bundle.putBoolean("isCashinNow", true);
        fragment.setArguments(bundle);
        // The host fragment is used only here to reach its activity, so it must still be attached
        // when the span is clicked.
        FragmentManager fragmentManager = host.getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Adding the transaction to the back stack before commit lets Back pop the cash-in screen
        // and restore the previous fragment.
        transaction.addToBackStack(null);
        transaction.replace(R.id.fragment,fragment,null);
        transaction.commit();
    }
}
