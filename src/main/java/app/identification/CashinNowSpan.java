/*
 * When its text is tapped, it opens CashInIntroFragment with the argument isCashinNow set to true.
 * The new fragment replaces whatever sits in the R.id.fragment container of the stored page's
 * activity, and the transaction goes on the back stack so Back returns to the previous screen.
 */
package app.identification;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivinia.soft.vn.smartdealer.R;

import app.payment.callbacks.CashInIntroFragment;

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
        // This reads the stored page's activity, so the page must still be attached when the span
        // is tapped.
        FragmentManager fragmentManager = this.fragment.getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.addToBackStack(null);
        transaction.replace(R.id.fragment, fragment, null);
        transaction.commitAllowingStateLoss();
    }
}
