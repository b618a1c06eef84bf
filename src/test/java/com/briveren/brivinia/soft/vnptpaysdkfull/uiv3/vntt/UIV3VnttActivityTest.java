/*
 * Tests the telecom bill screen's handling of a customer with nothing to pay. The configService
 * preference supplies the service entry, and the activity opens with a HomeItem. A canned inquiry
 * answer is then passed straight to InquireElectricTask.onPostExecute. A billAmount of "0" must
 * bring up the message dialog and keep evnFragment in the container.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vntt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.brivinia.soft.vn.smartdealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * VNTT telecom bill. The inquiry is signed with a key from the native HidingUtil, so the test starts
 * from the answer: a customer with nothing to pay is told so and stays on the inquiry.
 */
@RunWith(RobolectricTestRunner.class)
public class UIV3VnttActivityTest {
    /**
     * The service entry whose serviceName the screen shows.
     */
    static final String CONFIG = "{\"listServiceGroup\":[{\"listService\":[{\"serviceCode\":\"VNTT\",\"serviceName\":\"Cước VNTT\",\"imgUrl\":\"http://127.0.0.1:9/vntt.png\"}]}]}";

    @Test
    public void customerWithoutDebtIsToldSo() {
        RuntimeEnvironment.getApplication().getSharedPreferences("SDK_VnptWallet", 0).edit().putString("configService", CONFIG).commit();
        Bundle extras = new Bundle();
        extras.putSerializable("DATA", new HomeItem("http://127.0.0.1:9/vntt.png", "Cước VNTT", "VNTT"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UIV3VnttActivity.class).putExtras(extras);
        UIV3VnttActivity activity = Robolectric.buildActivity(UIV3VnttActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment's homeItem must carry the service name from the DATA extra.
        assertEquals("Cước VNTT", activity.evnFragment.homeItem.getName());

        // Only handed to the task's constructor; the task is never executed.
        InquirePartnerElectricRequest request = new InquirePartnerElectricRequest("INQUIRE", "1.0.6", "", "VNTT001", "", "1", "9", "VNTT",
                "", "", "", "", "", "");
        // responseCode "00" with billAmount "0": a successful answer with nothing owed.
        activity.evnFragment.new InquireElectricTask(request).onPostExecute("{\"responseCode\":\"00\",\"billAmount\":\"0\",\"nameCustomer\":\"D\"}");
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Khách hàng hết nợ.", ((TextView) dialog.findViewById(R.id.text_message)).getText().toString());
        // Nothing owed must leave the inquiry fragment in place.
        assertEquals(activity.evnFragment, activity.getSupportFragmentManager().findFragmentById(R.id.fragment));
    }
}
