/*
 * Stores a service config under configService through WalletPrefs, opens AllServiceActivity and
 * checks which tabs appear and which services each tab lists, in what order.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.home.customize;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.WalletPrefs;

/** All-services grid: the stored config is grouped into tabs by subgroup, each ordered by priority. */
@RunWith(RobolectricTestRunner.class)
public class AllServiceActivityTest {

    /**
     * Builds one service as JSON; the code is used as its name too.
     */
    private static String service(String code, int subGroup, String subGroupName, int priority, int position) {
        return "{\"serviceCode\":\"" + code + "\",\"serviceName\":\"" + code + "\",\"subGroupId\":" + subGroup
                + ",\"subGroupName\":\"" + subGroupName + "\",\"subGroupPriority\":" + priority + ",\"positionInSdk\":" + position + "}";
    }

    @Test
    public void servicesAreGroupedAndOrdered() {
        // Five services across subgroups 1, 2 and 3. The expected result leaves out both
        // priority-0 services, MAIN and HIDDEN, and with MAIN gone subgroup 1 has no tab. Nap tien
        // then keeps only TOPUP. In Hoa don, EVN with priority 1 comes before WATER with priority
        // 2.
        String config = "{\"errorCode\":\"00\",\"listServiceGroup\":[{\"serviceGroupId\":1,\"listService\":["
                + service("WATER", 3, "Hoa don", 2, 1) + "," + service("TOPUP", 2, "Nap tien", 1, 3) + ","
                + service("EVN", 3, "Hoa don", 1, 1) + "," + service("HIDDEN", 2, "Nap tien", 0, 2) + ","
                + service("MAIN", 1, "Chinh", 0, 1) + "]}]}";
        WalletPrefs prefs = new WalletPrefs(RuntimeEnvironment.getApplication());
        // commit writes before the activity is built, so the config is there when it starts.
        prefs.editor.putString("configService", config).commit();

        AllServiceActivity activity = Robolectric.buildActivity(AllServiceActivity.class, new Intent()).setup().get();
        // Two tabs: subgroup 2 (Nap tien) comes before subgroup 3 (Hoa don).
        assertEquals(2, activity.tabLayout.getTabCount());
        assertEquals("Nap tien", activity.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Hoa don", activity.tabLayout.getTabAt(1).getText().toString());
        assertEquals(1, activity.allServiceItems.get(0).getServiceItemArrayList().size());
        assertEquals("EVN", activity.allServiceItems.get(1).getServiceItemArrayList().get(0).getServiceCode());
        assertEquals("WATER", activity.allServiceItems.get(1).getServiceItemArrayList().get(1).getServiceCode());
    }
}
