/*
 * Click handler for a view that forwards each click to the secondary action of the guide listener
 * it holds, by casting that listener to GuideFunctionClickListener, so the listener must implement
 * that type.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.home;

import android.view.View;

import ui.home.listeners.GuideFunctionClickListener;

public class GuideClickListener implements View.OnClickListener
{
    public final UIV3HomeLoggIned.GuideFunctionListener listener;

    public GuideClickListener(UIV3HomeLoggIned.GuideFunctionListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onClick(View v)
    {
        // The cast throws ClassCastException at click time if the listener given to the
        // constructor does not implement GuideFunctionClickListener.
        GuideFunctionClickListener cast = (GuideFunctionClickListener) listener;
        cast.onSecondaryAction();
    }
}
