/*
 * Robolectric tests of manual identification. The @Before step builds the activity and fills name,
 * issue place and address on the IdentityInfoFragment in R.id.fragment; each test then sets the ID
 * number and dates and presses continue through next. The main path follows the fragments from the
 * form to IdCardFragment to AvatarUploadFragment, reading what each step hands on in its
 * arguments. takePhoto answers the camera request with an empty OK result. A separate test drives
 * the list screen's WalletUserTask directly.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.identification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brivinia.soft.vn.smartdealer.R;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.BackgroundTasks;
import app.ekyc.avatar.AvatarUploadFragment;
import app.ekyc.avatar.IdCardFragment;
import app.ekyc.avatar.IdentityInfoFragment;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc.KycDataInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;

/**
 * Manual identification; the typed identity goes on to the ID photo step. The identification list answers a wallet reply
 * without an error code with the busy message.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentificationActivityTest {

    /**
     * Both fields are set again before every test by start.
     */
    private IdentificationActivity activity;
    private IdentityInfoFragment form;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(IdentificationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The form is taken from the container id rather than by tag or type.
        form = (IdentityInfoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        form.nameEdit.setContent("NGUYEN VAN A");
        form.idPlaceEdit.setContent("Ha Noi");
        form.addressEdit.setContent("1 Ly Thuong Kiet");
    }

    /**
     * Presses continue, drains the looper so that any fragment transaction commits, and returns
     * whatever fragment now fills the container; this is still the form when validation fails.
     */
    private Fragment next() {
        form.continueButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    @Test
    public void typedIdentityGoesOnToThePhotoStep() {
        form.idEdit.setContent("012345678");
        form.birthdayInput.setTime("01/01/1990");
        form.startDateInput.setTime("15/06/2020");
        Fragment shown = next();
        // The failure message names the fragment actually shown.
        assertTrue(String.valueOf(shown), shown instanceof IdCardFragment);
        // The ID step receives the typed identity as the "kycDataInfor" argument, with the ID
        // number and both dates exactly as entered.
        KycDataInfor data = (KycDataInfor) shown.getArguments().getSerializable("kycDataInfor");
        assertEquals("012345678", data.getIdNumber());
        assertEquals("01/01/1990", data.getBirthDate());
        assertEquals("15/06/2020", data.getIssueDate());

        // The camera takes both sides of the card, then the portrait step gets the form and the files.
        takePhoto(R.id.imgFrontIdCard);
        takePhoto(R.id.imgBackIdCard);
        // The ID card step has its own continue button, a different id from the form's
        // continueButton.
        activity.findViewById(R.id.continue_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment portrait = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertTrue(String.valueOf(portrait), portrait instanceof AvatarUploadFragment);
        // The portrait step's request joins the ID number typed in this test with the full name
        // filled in @Before.
        UploadFileRequest request = (UploadFileRequest) portrait.getArguments().getSerializable("uploadFileCMNDRequest");
        assertEquals("012345678", request.getIdNumber());
        assertEquals("NGUYEN VAN A", request.getFullName());
    }

    /**
     * Clicks the card image, takes the intent it started for a result, checks that it is a camera
     * capture, and returns RESULT_OK with an empty Intent, then drains the looper so that the step
     * reacts.
     */
    private void takePhoto(int imageId) {
        activity.findViewById(imageId).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void walletReplyWithoutErrorCodeShowsTheBusyMessage() throws InterruptedException {
        ListIdentificationActivity list = Robolectric.buildActivity(ListIdentificationActivity.class).setup().get();
        // Settles the list screen's startup load before the reply is delivered, so that load
        // cannot overwrite the dialog message.
        BackgroundTasks.finish();
        // The message is cleared first, so the assertion passes only if the task itself wrote the
        // busy text.
        list.dialog.setMessage("");
        // A wallet reply whose errorCode is null.
        list.new WalletUserTask("0912345678").onPostExecute(new Gson().fromJson("{\"errorCode\":null}", WalletUserResponse.class));
        assertEquals("Hệ thống đang bận, vui lòng thử lại!", list.dialog.messageView.getText().toString());
    }

    @Test
    public void badIdNumberAndUnderFourteenStayOnTheForm() {
        // Seven digits, shorter than the nine-digit number the first test accepts.
        form.idEdit.setContent("1234567");
        // Today's date as the birthday gives an age of zero, under fourteen.
        form.birthdayInput.setTime(new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date()));
        Fragment shown = next();
        // Both errors are shown and the container still holds the form.
        assertTrue(shown instanceof IdentityInfoFragment);
        assertEquals(View.VISIBLE, form.invalidCmndText.getVisibility());
        assertEquals(View.VISIBLE, form.invalidBirthdayText.getVisibility());
    }
}
