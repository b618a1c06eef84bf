/*
 * Click handler for the signed-out home's close icon. It casts the stored listener to
 * GuideFunctionClickListener and calls onPrimaryAction(), so any other listener type throws
 * ClassCastException.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.home;

import android.view.View;

import ui.home.listeners.GuideFunctionClickListener;

public class SignOutCloseListener implements View.OnClickListener {
    public final UIV3HomeLoggIned.GuideFunctionListener listener;

    public SignOutCloseListener(UIV3HomeLoggIned.GuideFunctionListener listener) {
        this.listener = listener;
    }
    @Override
    public void onClick(View v) {
        ((GuideFunctionClickListener) listener).onPrimaryAction();
    }
}
