/*
 * Opens the contract activity with a JSON input whose checkExistContract status is
 * LC_DRAFT_CREATE, and checks that the container shows a ReviewContractFragment. Pressing next
 * with no box checked must show both error views. Checking the legal-terms box hides only the
 * terms error, while the agreement error stays.
 */
package vnpt.it3.sdk.seldavan.ui.main.hopdong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.brivinia.soft.vn.smartdealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.seldavan.review.ReviewContractFragment;

/** A draft contract opens on its review step, and signing needs both consents. */
@RunWith(RobolectricTestRunner.class)
public class SeldavanHopDongActivityTest {

    @Test
    public void draftContractIsReviewedAndSigningNeedsBothConsents() {
        // The whole input is one JSON string under seldavan_extra. The document url and signForm
        // sit inside checkExistContract, and the base URL is on the local machine.
        String input = "{\"contractId\":\"HD-7\",\"baseUrl\":\"http://127.0.0.1:9/\",\"tokenId\":\"tid\",\"tokenKey\":\"tkey\","
                + "\"accessToken\":\"acc\",\"checkExistContract\":{\"contractStatus\":\"LC_DRAFT_CREATE\","
                + "\"url\":\"http://127.0.0.1:9/hd-7.pdf\",\"signForm\":[\"OTP\"]}}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeldavanHopDongActivity.class).putExtra("seldavan_extra", input);
        SeldavanHopDongActivity activity = Robolectric.buildActivity(SeldavanHopDongActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The shown fragment's string is the failure message, so a failing run names what the
        // container held instead.
        assertTrue(String.valueOf(shown), shown instanceof ReviewContractFragment);
        ReviewContractFragment review = (ReviewContractFragment) shown;

        // With neither consent box checked, one press of next must raise both errors.
        review.nextButton.performClick();
        assertEquals(View.VISIBLE, review.termsErrorView.getVisibility());
        assertEquals(View.VISIBLE, review.agreeErrorView.getVisibility());

        ((CheckBox) review.rootView.findViewById(R.id.cbDieuKhoanPhapLy)).setChecked(true);
        // Only cbDieuKhoanPhapLy was checked above and the other box is left unchecked, which
        // shows that each error follows its own box.
        review.nextButton.performClick();
        // A cleared error is INVISIBLE, not GONE, so it keeps its space in the layout and a check
        // for GONE would fail.
        assertEquals(View.INVISIBLE, review.termsErrorView.getVisibility());
        assertEquals(View.VISIBLE, review.agreeErrorView.getVisibility());
    }
}
