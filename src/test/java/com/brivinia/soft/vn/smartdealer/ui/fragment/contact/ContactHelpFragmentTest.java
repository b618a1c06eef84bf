/*
 * Walks the help screens reached from the personal tab of a started DealerApp, checking after each
 * click the personal tab's current navigation destination and what the screen hands to Android: a
 * dial intent, a clipboard entry, or the address loaded into a web view. Robolectric's shadows
 * record the started activity and the last loaded URL so the test can read them.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.webkit.WebView;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.DealerApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Help from the personal tab: contact page (call, e-mail), then its Q&A page and the guideline. */
@RunWith(RobolectricTestRunner.class)
public class ContactHelpFragmentTest {

    @Test
    public void contactHelpCallsCopiesTheMailAndOpensTheQuestionsAndGuideline() {
        DealerApp app = new DealerApp().start();
        app.openPersonalTab();
        app.click(R.id.tvContactHelp);
        assertEquals(R.id.contactHelpFragment, app.personalNav().getCurrentDestination().getId());

        app.click(R.id.clInformation);
        // ACTION_DIAL only opens the dialer with the contact number filled in; tapping the mail
        // row instead copies the address to the clipboard.
        Intent dial = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + app.activity.getString(R.string.phone_number_contact), dial.getDataString());
        app.click(R.id.clEmail);
        ClipboardManager clipboard = app.activity.getSystemService(ClipboardManager.class);
        assertEquals(app.activity.getString(R.string.email_contact), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        app.click(R.id.tvQa);
        assertEquals(R.id.qaFragment, app.personalNav().getCurrentDestination().getId());
        assertTrue(shadowOf((WebView) app.view(R.id.wvQuestionAnswer)).getLastLoadedUrl().endsWith("/backend/web/basic_question.php"));

        // Goes back to the contact page before the guideline click; the idle lets the pop finish
        // so that page's views are attached again.
        app.personalNav().popBackStack();
        DealerApp.idle();
        app.click(R.id.tvGuideline);
        assertEquals(R.id.guideLineFragment, app.personalNav().getCurrentDestination().getId());
        // The guideline is a bundled asset, not a server page.
        assertEquals("file:///android_asset/guideline.html", shadowOf((WebView) app.view(R.id.wvGuideline)).getLastLoadedUrl());
    }

    @Test
    public void questionsPageIsFetchedOverHttps() {
        DealerApp app = new DealerApp().start();
        app.openPersonalTab();
        app.click(R.id.tvContactHelp);
        app.click(R.id.tvQa);
        assertTrue(shadowOf((WebView) app.view(R.id.wvQuestionAnswer)).getLastLoadedUrl().startsWith("https://"));
    }
}
