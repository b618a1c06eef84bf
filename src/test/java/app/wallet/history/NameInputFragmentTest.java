/*
 * Tests the name step of UIV3ActivityUpdateInforForPrepaid. A logged-in session is saved, and the
 * activity opens on NameInputFragment in R.id.frame. A lookup result fed straight to
 * FullNameLookupTask.onPostExecute must then reach the next step's arguments when continue is
 * pressed.
 */
package app.wallet.history;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.BigDataUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile.UIV3ActivityUpdateInforForPrepaid;
import com.brivinia.soft.vn.smartdealer.R;
import com.google.gson.Gson;

import app.BackgroundTasks;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.session.SessionManager;

/** Name step of the profile update: what the stored-data lookup finds is offered on the next steps (the lookup itself needs the wallet server). */
@RunWith(RobolectricTestRunner.class)
public class NameInputFragmentTest {
    /**
     * Runs after every test, failed ones included; it may block, hence the InterruptedException.
     */
    @After
    public void finishLoads() throws InterruptedException {
        BackgroundTasks.finish();
    }

    @Test
    public void theIdNumberTheLookupFindsIsHandedToTheIdStep() {
        // Resetting the singleton before saving the login keeps a session from another test out of
        // this one.
        SessionManager.instance = null;
        WalletUser user = new Gson().fromJson("{\"phoneNumber\":\"0912345678\",\"name\":\"NGUYEN VAN AN\"}", WalletUser.class);
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).saveLoginInfo(user, null, "tok", "abc12345");
        UIV3ActivityUpdateInforForPrepaid activity = Robolectric.buildActivity(UIV3ActivityUpdateInforForPrepaid.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NameInputFragment name = (NameInputFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);

        // Calling onPostExecute directly stands in for the server's answer, so no lookup request
        // is sent.
        name.new FullNameLookupTask("0912345678").onPostExecute(
                new Gson().fromJson("{\"fullName\":\"Nguyễn Văn An\",\"idNumber\":\"012345678\"}", BigDataUserResponse.class));
        activity.findViewById(R.id.button_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment step = activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        // The name handed on comes from the saved login user, not from the lookup's fullName. The
        // ID number comes from the lookup's idNumber.
        assertEquals("NGUYEN VAN AN", step.getArguments().getString("name"));
        assertEquals("012345678", step.getArguments().getString("bigDataIdNumber"));
    }
}
