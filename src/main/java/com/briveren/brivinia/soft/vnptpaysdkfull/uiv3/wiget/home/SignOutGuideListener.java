/*
 * Click handler for the signed-out home's guide icon. It casts the stored listener to
 * GuideFunctionClickListener and calls onSecondaryAction(), so any other listener type throws
 * ClassCastException.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.home;

import android.view.View;

import ui.home.listeners.GuideFunctionClickListener;

public class SignOutGuideListener implements View.OnClickListener {
    public final UIV3HomeLoggIned.GuideFunctionListener listener;

    public SignOutGuideListener(UIV3HomeLoggIned.GuideFunctionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
       ((GuideFunctionClickListener) listener).onSecondaryAction();
    }
}
