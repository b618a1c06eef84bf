/*
 * Opens ActivityChoseConnectedBank with one linked card in the listBankAccountNapas extra and taps
 * its row. It then picks the unlink button in the sheet that appears and checks that the confirm
 * dialog names the bank code. The known bank list lives in the static ApiConstants.banks, which
 * the setup method replaces before each test.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.brivinia.soft.vn.smartdealer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.config.ApiConstants;

/** The linked-bank list; tapping a linked card offers to unlink it and asks to confirm (the unlink call needs HidingUtil). */
@RunWith(RobolectricTestRunner.class)
public class ActivityChoseConnectedBankTest {

    @Before
    public void banks() {
        Bank vcb = new Bank();
        vcb.setCode("VCB");
        vcb.setLinkType(1);
        ApiConstants.banks = new ArrayList<>();
        ApiConstants.banks.add(vcb);
    }

    @Test
    public void linkedCardCanBeUnlinkedAfterConfirm() {
        WalletBankCustom card = new WalletBankCustom();
        card.setCode("VCB");
        // The card number is masked; only the code matters to the assertions below.
        card.setCardNumber("970436******1234");
        ListWalletBankCustom napas = new ListWalletBankCustom();
        napas.setListWalletBankAccount(new ArrayList<>(java.util.Collections.singletonList(card)));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityChoseConnectedBank.class)
                .putExtra("listBankAccountNapas", napas).putExtra("processingPayment", true);
        ActivityChoseConnectedBank activity = Robolectric.buildActivity(ActivityChoseConnectedBank.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The adapter is expected to hold exactly the one card passed in.
        assertEquals(1, activity.napasRecyclerView.getAdapter().getItemCount());
        // Robolectric does not lay views out by itself, and a RecyclerView binds view holders only
        // during layout. Without this measure and layout, the holder lookup below would return
        // null.
        activity.napasRecyclerView.measure(0, 0);
        activity.napasRecyclerView.layout(0, 0, 1000, 1000);
        activity.napasRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();

        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        // The sheet's negative button carries the unlink label, and it is the one pressed.
        assertEquals("Hủy liên kết", sheet.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        sheet.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs work posted to the main looper before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // The confirm message is expected to contain the card's bank code.
        assertEquals("Bạn có muốn hủy liên kết với ngân hàng VCB không?",
                ((TextView) confirm.findViewById(R.id.text_message)).getText().toString());
    }
}
