/*
 * Global-layout listener for step four that reads and writes the activity's rootView, basePadding
 * and keyboardShown fields. basePadding is refreshed on every layout pass, while adjustForKeyboard
 * runs only when the keyboardShown flag flips between open and closed.
 */
package app.meltabex.listeners;

import android.graphics.Rect;
import android.util.Log;
import android.view.ViewTreeObserver;

import app.util.PaymentHelper;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexRegisterStepFour;

/**
 * Tracks whether the soft keyboard is open by how much of the root view's height lies below the
 * visible window frame, and tells the activity only when that state changes.
 */
public class RegisterStepFourKeypadListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ActivityMeltaBexRegisterStepFour activity;

    public RegisterStepFourKeypadListener(ActivityMeltaBexRegisterStepFour activity) {
        this.activity = activity;
    }

    @Override public void onGlobalLayout() {
        Rect r = new Rect();
        // Both values come from rootView: the visible display frame, and the height of the view's
        // top-level parent.
        activity.rootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = activity.rootView.getRootView().getHeight();

        // r.bottom is the position above soft keypad or device button.
        // if keypad is shown, the r.bottom is smaller than that before.
        activity.basePadding = screenHeight - r.bottom;

        // Logged on each pass, whether or not the state changes.
        Log.d("Cashin", PaymentHelper.newBuilderFrom("keypadHeight = ").append(activity.basePadding).toString());

        // Threshold is 15% of the root height: on a 2000 px root, a gap above 300 px counts as
        // open, so a device button bar alone stays below it.
        if (activity.basePadding > screenHeight * 0.15) {
            // keyboard is opened
            if (!activity.keyboardShown) {
                // keyboardShown is updated before adjustForKeyboard, so a layout pass caused by
                // that adjustment sees the new state and does not repeat the call.
                activity.keyboardShown = true;
                activity.adjustForKeyboard(true);
            }
        } else {
            // keyboard is closed
            if (activity.keyboardShown) {
                activity.keyboardShown = false;
                activity.adjustForKeyboard(false);
            }
        }
    }
}
