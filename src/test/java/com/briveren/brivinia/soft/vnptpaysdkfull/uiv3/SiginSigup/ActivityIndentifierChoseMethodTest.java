/*
 * Robolectric tests of eKYC sign-up. One test opens the identification method dialog from the
 * start button, picks passport, confirms, then checks that "later" starts the name step with the
 * phone number carried over. checkedIcon builds a method icon view from an attribute set, switches
 * it on, and reports which drawable resource it shows.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import app.session.SessionManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ui.dialog.IdentifierMethodDialog;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.identifier.UIV3IndentifierMethodIcon;
import com.brivinia.soft.vn.smartdealer.R;

/** Sign-up with eKYC: the method choice before the eKYC SDK, and "later" going on to the name step. */
@RunWith(RobolectricTestRunner.class)
public class ActivityIndentifierChoseMethodTest {

    @Test
    public void startOffersTheMethodsAndLaterGoesToTheNameStep() {
        SessionManager.instance = null; // the singleton would keep the previous test's session
        Intent in = new Intent().putExtra("phoneNumber", "0912345678");
        ActivityIndentifierChoseMethod activity = Robolectric.buildActivity(ActivityIndentifierChoseMethod.class, in).setup().get();
        // The dialog is shown through the looper, so it is drained before the shown dialogs are
        // searched.
        activity.startButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Looked for among the shown dialogs: a task left by another test may show its own dialog meanwhile.
        IdentifierMethodDialog methods = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof IdentifierMethodDialog) methods = (IdentifierMethodDialog) shown;
        }
        assertTrue(methods != null && methods.isShowing());
        // Continue stays disabled until a method is picked.
        assertFalse(methods.buttonContinue.isEnabled());
        methods.passportMethod.performClick();
        // Picking passport sets selectedIndex to 3, and continue becomes enabled.
        assertEquals(3, methods.selectedIndex);
        assertTrue(methods.buttonContinue.isEnabled());
        methods.buttonContinue.performClick();
        assertFalse(methods.isShowing());

        activity.laterButton.performClick();
        // "Later" starts the name step, forwarding the phoneNumber extra it received.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivitySignUpInputName.class.getName(), next.getComponent().getClassName());
        assertEquals("0912345678", next.getStringExtra("phoneNumber"));
    }

    @Test
    public void armyCardAndPassportShowTheirOwnIcons() {
        // Method types "2" and "3" must each show their own checked icon, army card and passport.
        assertEquals(R.drawable.ic_uiv3_army_card, checkedIcon("2"));
        assertEquals(R.drawable.ic_uiv3_passport_card, checkedIcon("3"));
    }

    /**
     * Builds an icon view with methodIconType set to type, puts it in the checked state, and
     * returns the resource id that its ImageView's drawable was created from.
     */
    private static int checkedIcon(String type) {
        UIV3IndentifierMethodIcon method = new UIV3IndentifierMethodIcon(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.methodIconType, type).build());
        method.setState(true);
        return shadowOf(method.icon.getDrawable()).getCreatedFromResId();
    }
}
