/*
 * Shared stateless click listener; onClick only reads FragmentHomeUIV3.TAG into a local, so a
 * click has no visible effect.
 */
package app.payment.electric.ui;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;

public final class SingletonClickListener implements View.OnClickListener {
    public static final SingletonClickListener INSTANCE = new SingletonClickListener();

    @Override
    public final void onClick(View view) {
        String str = FragmentHomeUIV3.TAG;
    }
}
