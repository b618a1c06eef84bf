/*
 * Robolectric tests for UIV3QrDetailActivity, opened with a QrContent extra whose fields are set
 * directly. With initiationMethod "12" the amount comes from the QR and is shown read-only; with
 * "11" the user types it into cashInput. Continue builds a CheckQrCodeRequest on the fragment's
 * checkTask, which the tests read back. Two tests place payment fragments in R.id.fragment and
 * follow the same hold, idle, assert and release sequence for the status check.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrscanning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.brivinia.soft.vn.smartdealer.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.BackgroundTasks;
import app.payment.qr.billing.QrDetailFragment;
import app.payment.qr.detail.QrPaymentDetailFragment;
import app.payment.qr.detail.TopupWebViewFragment;
import g.u.a.a.a.h.qrpayment.QrContent;

/**
 * A scanned merchant QR opens its detail; Continue builds the QR check request; the gateway page and a linked card's
 * payment check the payment's status without holding the screen.
 */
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
        assertEquals("50,000 đ", ((TextView) activity.findViewById(R.id.tvAmount)).getText().toString());
        // The amount comes from the QR here, so the input for it stays hidden.
        assertFalse(activity.findViewById(R.id.amountInput).isShown());

        // currentFragment is the detail fragment the activity put on screen for this QR.
        QrDetailFragment fragment = (QrDetailFragment) activity.currentFragment;
        fragment.noteInput.getUiv3EditText().setText("Ca phe 2 ly!");
        activity.findViewById(R.id.continue_button).performClick();

        // The request is read straight after the click, so Continue must create checkTask and its
        // request synchronously.
        CheckQrCodeRequest request = fragment.checkTask.request;
        // The amount is sent as the QR's raw "50000", not as the formatted "50,000 đ" on screen.
        assertEquals("50000", request.getAmount());
        // The note is sent without its "!", so the typed "Ca phe 2 ly!" arrives as "Ca phe 2 ly".
        assertEquals("Ca phe 2 ly", request.getItem().get(0).getNote());
    }

    @Test
    public void staticQrTakesTheTypedAmountFromFourDigitsUp() {
        QrContent qr = new QrContent();
        qr.placeName = "Tiem Banh";
        qr.itemId = "IT2";
        qr.serviceCode = "0100";
        qr.initiationMethod = "11";
        UIV3QrDetailActivity activity = Robolectric.buildActivity(UIV3QrDetailActivity.class,
                new Intent().putExtra("qrContent", qr)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        QrDetailFragment fragment = (QrDetailFragment) activity.currentFragment;

        // Three digits, "999", keep Continue disabled. "150000" enables it, and the typed value
        // becomes the request amount.
        fragment.cashInput.editText.setText("999");
        assertFalse(fragment.continueButton.isEnabled());
        fragment.cashInput.editText.setText("150000");
        assertTrue(fragment.continueButton.isEnabled());
        fragment.continueButton.performClick();
        assertEquals("150000", fragment.checkTask.request.getAmount());
    }

    @Test
    public void merchantQrWithAnAmountBeyondIntRangeStillShowsIt() {
        QrContent qr = new QrContent();
        qr.placeName = "Dai Ly Xe";
        qr.itemId = "IT5";
        // 3,000,000,000 is above Integer.MAX_VALUE (2,147,483,647), so Integer.parseInt would
        // throw on it. The screen must still show the amount grouped.
        qr.amount = "3000000000";
        qr.serviceCode = "0100";
        qr.initiationMethod = "12";
        UIV3QrDetailActivity activity = Robolectric.buildActivity(UIV3QrDetailActivity.class,
                new Intent().putExtra("qrContent", qr)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("3,000,000,000 đ", ((TextView) activity.findViewById(R.id.tvAmount)).getText().toString());
    }

    @Test
    public void gatewaySuccessPageChecksStatusWithoutHoldingTheScreen() throws Exception {
        // A QR with only placeName set is enough to open the activity that hosts the gateway page.
        QrContent qr = new QrContent();
        qr.placeName = "Cafe Sach";
        UIV3QrDetailActivity activity = Robolectric.buildActivity(UIV3QrDetailActivity.class,
                new Intent().putExtra("qrContent", qr)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch answer = new CountDownLatch(1);
        List<Thread> checks = BackgroundTasks.slowStatusServer(answer);
        Bundle args = new Bundle();
        args.putString("urlRedirect", "https://gateway.example/pay");
        args.putString("merchantOrderId", "QR1");
        args.putString("paymentType", "QRCODE_TYPE1");
        // The QR travels with the page's arguments alongside the order id and payment type.
        args.putSerializable("qrContent", qr);
        TopupWebViewFragment page = new TopupWebViewFragment();
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, page).commitNow();

        // Loading the success URL through the page's WebViewClient starts the status check.
        page.webView.getWebViewClient().shouldOverrideUrlLoading(page.webView, "https://gateway.example/paymentgw/success.html");
        shadowOf(Looper.getMainLooper()).idle(); // the first status check goes out
        // While the check is pending, the loading dialog is up and the result dialog isn't shown.
        assertTrue(page.loadingDialog.isShowing() && !page.resultDialog.isShowing());

        answer.countDown();
        for (Thread check : checks) {
            check.join();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void linkedCardPaymentChecksStatusWithoutHoldingTheScreen() throws Exception {
        QrContent qr = new QrContent();
        qr.placeName = "Cafe Sach";
        qr.payerName = "0012";
        UIV3QrDetailActivity activity = Robolectric.buildActivity(UIV3QrDetailActivity.class,
                new Intent().putExtra("qrContent", qr)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch answer = new CountDownLatch(1);
        List<Thread> checks = BackgroundTasks.slowStatusServer(answer);
        Bundle args = new Bundle();
        args.putString("paymentType", "QRCODE_TYPE1");
        args.putString("paymentSelected", "CONNECTED");
        args.putSerializable("walletBankCustom", new WalletBankCustom());
        args.putSerializable("qrContent", qr);
        // The check response is parsed from JSON as the check step would hand it over, carrying
        // errorCode and totalAmount.
        args.putSerializable("checkQrCodeResponse", new Gson().fromJson("{\"errorCode\":\"00\",\"totalAmount\":\"50000\"}", CheckQrCodeHccResponse.class));
        QrPaymentDetailFragment payment = new QrPaymentDetailFragment();
        payment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, payment).commitNow();

        // Back from the card's OTP screen.
        payment.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("merchantOrderId", "QR1"));
        shadowOf(Looper.getMainLooper()).idle(); // the first status check goes out
        // While the check is unanswered, only the loading dialog may be showing, not the
        // dialogHelper's.
        assertTrue(payment.loadingDialog.isShowing() && !payment.dialogHelper.isShowing());

        // Releases the held answer, then joins and idles so its reply is handled within this test.
        answer.countDown();
        for (Thread check : checks) {
            check.join();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

}
