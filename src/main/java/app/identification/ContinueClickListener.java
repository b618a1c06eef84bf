/*
 * When the attached view is clicked, it starts IdentificationActivity from the given wallet page;
 * the page must be attached, because its activity is the Intent's context.
 */
package app.identification;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;

public class ContinueClickListener implements View.OnClickListener {
    public final IdentificationFragment.WalletPageFragment fragment;

    public ContinueClickListener(IdentificationFragment.WalletPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), IdentificationActivity.class);
        fragment.startActivity(intent);
    }
}
