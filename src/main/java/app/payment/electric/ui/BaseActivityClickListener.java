/*
 * When clicked, the listener casts the owner fragment's host activity to BaseActivity and calls
 * requireLogin(11, false) on it.
 */
package app.payment.electric.ui;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;

public class BaseActivityClickListener implements View.OnClickListener {
    /**
     * The activity is read from this holder's fragment only at click time, so the cast applies to
     * whatever activity hosts it then.
     */
    public final FragmentHomeUIV3.FragmentOwnerHolder owner;

    @Override
    public void onClick(View view) {
        ((BaseActivity) owner.fragment.getActivity()).requireLogin(11, false);
    }

    public BaseActivityClickListener(FragmentHomeUIV3.FragmentOwnerHolder owner) {
        this.owner = owner;
    }
}
