/*
 * Adds a red cancel button titled "Hủy" to dialog events of type 0 and leaves other event types
 * unchanged. The button is 70dp wide with white text at size 13.
 */
package app.autopay.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;

import com.facebook.FacebookSdk;

import app.view.menu.DialogButton;
import app.view.menu.DialogEvent;
import app.view.menu.DialogEventListener;

public class DialogCancelListener implements DialogEventListener {
    public final AutopayListFragment autoPayListFragment;

    public DialogCancelListener(AutopayListFragment autoPayListFragment) {
        this.autoPayListFragment = autoPayListFragment;
    }

    public final void addCancelAction(final DialogEvent dialogEvent) {
        // The button's context comes from the Facebook SDK application context, but its width uses
        // the fragment's resources. The fragment must therefore be attached when an event arrives.
        final Context context = FacebookSdk.getApplicationContext();

        DialogButton button = new DialogButton(context);
        button.background = new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25));
        button.title = "Hủy";
        button.titleSize = 13;
        button.titleColor = Color.WHITE;
        // 70dp is converted to pixels by the display density, e.g. 140px at density 2.0.
        button.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
                autoPayListFragment.getResources().getDisplayMetrics());
        dialogEvent.buttons.add(button);

    }

    @Override
    public void onEvent(final DialogEvent dialogEvent) {
        // Only type 0 events get the button; every other type passes through untouched.
        if(dialogEvent.type == 0) {
            addCancelAction(dialogEvent);
        }
    }
}
