/*
 * Runs the personal tab's profile flow in a logged-in app. Canned replies for the detail, the
 * city, district and ward lists, and the account update are set before the pager moves to page 3.
 * The user-info row then opens the profile, and its edit icon reveals the address row that leads
 * to the address picker. Picking the second ward and typing a street returns to the profile with a
 * rebuilt address line, and saving sends both in the update request. The second test leaves the
 * detail unanswered and checks that the points value still opens the point history.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.userdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.navigation.NavController;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.common.customviews.CustomSpinner;
import com.brivinia.soft.vn.smartdealer.ui.fragment.DealerApp;
import com.brivinia.soft.vn.smartdealer.ui.fragment.updateuser.ChoseAddressFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.enums.AppConfig;

/** The profile of the personal tab: shown, edited with a new ward and street, and saved; its points value opens the point history. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailFragmentTest {

    private DealerApp app;

    @Before
    public void start() {
        app = new DealerApp().loggedIn();
    }

    /**
     * Builds a two-item list reply whose ids are a and b and whose names are each id plus " name".
     * For example, list("W1", "W2") gives "W1 name" and "W2 name", and the expected address
     * strings below are built from these names.
     */
    private static String list(String a, String b) {
        return "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"items\":[{\"id\":\"" + a + "\",\"name\":\"" + a + " name\"},"
                + "{\"id\":\"" + b + "\",\"name\":\"" + b + " name\"}]}}";
    }

    /**
     * Chooses a row in the spinner's popup list by calling performItemClick on its listView, as a
     * tap would. Position 1 is the second item of a list reply.
     */
    private static void pick(CustomSpinner spinner, int position) {
        ((ListView) spinner.popup.getContentView().findViewById(R.id.listView)).performItemClick(null, position, 0);
    }

    @Test
    public void profileEditsAddressAndSaves() {
        app.backend.answer("user/get-detail", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"item\":{\"id\":11,"
                + "\"full_name\":\"Nguyen Van C\",\"type\":2,\"status\":2,\"email\":\"c@d.vn\",\"phone_number\":\"0911111111\","
                + "\"address\":\"1 Le Loi\",\"city_id\":\"C1\",\"city_name\":\"C1 name\",\"district_id\":\"D1\","
                + "\"district_name\":\"D1 name\",\"ward_id\":\"W1\",\"ward_name\":\"W1 name\",\"manager\":{}}}}");
        app.backend.answer("user/get-city-info", list("C1", "C2"));
        app.backend.answer("user/get-district-info", list("D1", "D2"));
        app.backend.answer("user/get-ward-info", list("W1", "W2"));
        app.backend.answer("user/update-account", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0}}");
        // The check below expects pager page 3 to show up as AppConfig.pageIndex 2, so the two are
        // counted differently.
        app.activity.binding.pager.setCurrentItem(3, false);
        app.backend.settle();
        assertEquals(2, AppConfig.pageIndex);
        // The personal menu shows the manifest's version name and code.
        assertTrue(((TextView) app.activity.findViewById(R.id.tvVersionApp)).getText().toString().endsWith(" 1.0 1"));
        NavController nav = app.personalNav();
        app.activity.findViewById(R.id.tvUserInfo).performClick();
        app.backend.settle();
        assertEquals(R.id.userDetailFragment, nav.getCurrentDestination().getId());
        UserDetailFragment detail = (UserDetailFragment) app.screen();
        assertEquals("Nguyen Van C", detail.binding.valueEleven.getText().toString());
        // The address line joins street, ward, district and city with commas, and each name after
        // the street is followed by a space: "1 Le Loi,W1 name ,D1 name ,C1 name".
        assertEquals("1 Le Loi,W1 name ,D1 name ,C1 name", detail.binding.labelSix.getText().toString());

        // The edit icon makes labelFive visible, and saving at the end hides it again (GONE).
        detail.binding.contentBinding.editIcon.performClick();
        assertEquals(View.VISIBLE, detail.binding.labelFive.getVisibility());
        detail.binding.labelFive.performClick();
        app.backend.settle();
        assertEquals(R.id.choseAddressFragment, nav.getCurrentDestination().getId());
        // The picker asks for the wards of the profile's district D1, so it starts from the saved
        // district rather than an empty choice.
        assertNotNull(app.backend.request("user/get-ward-info?district_id=D1"));
        ChoseAddressFragment address = (ChoseAddressFragment) app.screen();
        // Position 1 of the ward reply is W2.
        pick(address.binding.thirdSpinner, 1);
        address.binding.inputField.setText("9 Tran Phu");
        DealerApp.idle();
        // Tapping the title view leaves the picker and returns to the profile with the chosen ward
        // and typed street, as the next two checks show.
        address.binding.titleView.performClick();
        app.backend.settle();
        assertEquals(R.id.userDetailFragment, nav.getCurrentDestination().getId());
        // Only street and ward change: "9 Tran Phu" and W2 replace "1 Le Loi" and W1, while D1 and
        // C1 stay.
        assertEquals("9 Tran Phu,W2 name ,D1 name ,C1 name", detail.binding.labelFive.getText().toString());

        detail.binding.subtitleView.performClick();
        app.backend.settle();
        String update = app.backend.request("user/update-account");
        // The body is URL-encoded, so spaces appear as %20. The & after the address and before
        // ward_id makes each match a whole field, not part of a longer one.
        assertTrue(update.contains("address=9%20Tran%20Phu&") && update.contains("&ward_id=W2"));
        assertEquals(View.GONE, detail.binding.labelFive.getVisibility());
    }

    @Test
    public void pointsOpenThePointHistoryWhileTheDetailsAreMissing() {
        // No get-detail answer: once the details load, UserDetailObserver gives the points value RewardClickListener instead.
        app.activity.binding.pager.setCurrentItem(3, false);
        app.backend.settle();
        NavController nav = app.personalNav();
        app.activity.findViewById(R.id.tvUserInfo).performClick();
        app.backend.settle();
        ((UserDetailFragment) app.screen()).binding.valueFour.performClick();
        app.backend.settle();
        assertEquals(R.id.historyInfoUserFragment, nav.getCurrentDestination().getId());
        // requireArguments throws when the screen got no arguments, so this line also checks that
        // arguments were passed.
        assertTrue(app.screen().requireArguments().getBoolean("isPoint"));
    }
}
