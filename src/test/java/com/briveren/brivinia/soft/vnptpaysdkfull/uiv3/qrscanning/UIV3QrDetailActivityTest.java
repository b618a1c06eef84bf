/*
 * Builds QrContent objects by hand and opens the QR detail activity with them. A QR whose
 * initiationMethod is 12 carries its own amount, which is shown formatted and not offered for
 * editing. One with 11 has no amount and takes it from the cash input. Continue in the current
 * QrDetailFragment fills the request of its checkTask, which the tests read back for amount and
 * note.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrscanning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.brivinia.soft.vn.smartdealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.payment.qr.billing.QrDetailFragment;
import g.u.a.a.a.h.qrpayment.QrContent;

/** A scanned merchant QR opens its detail; Continue builds the QR check request. */
@RunWith(RobolectricTestRunner.class)
public class UIV3QrDetailActivityTest {

    @Test
    public void merchantQrShowsItsDataAndContinueChecksTheQrAmount() {
        QrContent qr = new QrContent();
        qr.supplierName = "VNPAY";
        qr.placeName = "Cafe Sach";
        qr.placeCode = "MC01";
        qr.itemId = "IT9";
        qr.amount = "50000";
        qr.serviceCode = "0100";
        qr.initiationMethod = "12";
        Intent intent = new Intent().putExtra("qrContent", qr);
        UIV3QrDetailActivity activity = Robolectric.buildActivity(UIV3QrDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Cafe Sach", ((TextView) activity.findViewById(R.id.tvQrPlace)).getText().toString());
        // 50000 is shown with comma grouping and the đ suffix.
        assertEquals("50,000 đ", ((TextView) activity.findViewById(R.id.tvAmount)).getText().toString());
        // Since the QR carries an amount, the amount input is not on screen.
        assertFalse(activity.findViewById(R.id.amountInput).isShown());

        // currentFragment is the QrDetailFragment that holds the inputs and the check task.
        QrDetailFragment fragment = (QrDetailFragment) activity.currentFragment;
        fragment.noteInput.getUiv3EditText().setText("Ca phe 2 ly!");
        activity.findViewById(R.id.continue_button).performClick();

        CheckQrCodeRequest request = fragment.checkTask.request;
        assertEquals("50000", request.getAmount());
        // The note typed as "Ca phe 2 ly!" reaches the request as "Ca phe 2 ly", with the
        // exclamation mark stripped.
        assertEquals("Ca phe 2 ly", request.getItem().get(0).getNote());
    }

    @Test
    public void staticQrTakesTheTypedAmountFromFourDigitsUp() {
        QrContent qr = new QrContent();
        qr.placeName = "Tiem Banh";
        qr.itemId = "IT2";
        qr.serviceCode = "0100";
        // Method 11 with no amount means the amount comes from cashInput.
        qr.initiationMethod = "11";
        UIV3QrDetailActivity activity = Robolectric.buildActivity(UIV3QrDetailActivity.class,
                new Intent().putExtra("qrContent", qr)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        QrDetailFragment fragment = (QrDetailFragment) activity.currentFragment;

        // 999 has only three digits, so continue stays disabled.
        fragment.cashInput.editText.setText("999");
        assertFalse(fragment.continueButton.isEnabled());
        // 150000 passes the digit rule and enables continue.
        fragment.cashInput.editText.setText("150000");
        assertTrue(fragment.continueButton.isEnabled());
        fragment.continueButton.performClick();
        // The typed text goes into the request as it was typed.
        assertEquals("150000", fragment.checkTask.request.getAmount());
    }

    @Test
    public void merchantQrWithAnAmountBeyondIntRangeStillShowsIt() {
        QrContent qr = new QrContent();
        qr.placeName = "Dai Ly Xe";
        qr.itemId = "IT5";
        // 3000000000 is above Integer.MAX_VALUE (2147483647), so this checks that the display
        // copes with a value an int cannot hold.
        qr.amount = "3000000000";
        qr.serviceCode = "0100";
        qr.initiationMethod = "12";
        UIV3QrDetailActivity activity = Robolectric.buildActivity(UIV3QrDetailActivity.class,
                new Intent().putExtra("qrContent", qr)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The large amount is grouped the same way as small ones.
        assertEquals("3,000,000,000 đ", ((TextView) activity.findViewById(R.id.tvAmount)).getText().toString());
    }
}
