/*
 * Turns fast login on and off from the personal tab. Biometric support is reported as available
 * before the app starts. Tapping the switch opens a password dialog; a confirmed password sends a
 * login request and stores the user name, the password and the setting flag in preferences. A
 * second tap clears the stored password and the flag.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.fastlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.hardware.biometrics.BiometricManager;
import android.view.MotionEvent;
import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;
import com.brivinia.soft.vn.smartdealer.ui.fragment.DealerApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;

/** Fast login switched on from the personal tab after the password is confirmed, then off again. */
@RunWith(RobolectricTestRunner.class)
public class FastLoginFragmentTest {

    private static void tap(View toggle) {
        // The switch is driven by a raw ACTION_UP touch event rather than performClick, and idle
        // then lets the resulting dialog or change take effect.
        toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        DealerApp.idle();
    }

    @Test
    public void confirmedPasswordTurnsFastLoginOnAndTheSwitchTurnsItOff() {
        // Biometrics must report canAuthenticate before the app is started, since the fast-login
        // screen is opened after that.
        ShadowBiometricManager biometrics = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(true);
        DealerApp app = new DealerApp().start();
        app.openPersonalTab();
        app.click(R.id.tvFastLogin);
        assertEquals(R.id.fastLoginFragment, app.personalNav().getCurrentDestination().getId());

        View toggle = app.view(R.id.sbFastLogin);
        tap(toggle);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditTextField) dialog.findViewById(R.id.edtPassword)).inputView.setText("secret1");
        dialog.findViewById(R.id.btnConfirm).performClick();
        app.backend.settle();
        // The login request is the last one logged, and it carries the account's user name with
        // the typed password.
        assertTrue(app.backend.requests.get(app.backend.requests.size() - 1)
                .startsWith("/api/web/index.php/user/login?username=0912345678&password=secret1"));
        assertEquals("0912345678", app.prefs().get("userNameFastLogin", String.class));
        assertEquals("secret1", app.prefs().get("passwordFastLogin", String.class));
        assertTrue(app.prefs().get("passLoginSetting", Boolean.class));
        assertTrue(((android.widget.Checkable) toggle).isChecked());

        tap(toggle);
        // Turning fast login off leaves the password as an empty string and the flag false; the
        // user name is not checked.
        assertEquals("", app.prefs().get("passwordFastLogin", String.class));
        assertTrue(!app.prefs().get("passLoginSetting", Boolean.class));
    }
}
