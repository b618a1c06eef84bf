/*
 * Checks that ActivityStartConnectBank, opened with a bank code inside a TempBankObject extra,
 * answers a successful unlink result with a message dialog that names that code, and finishes when
 * OK is tapped.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.brivinia.soft.vn.smartdealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The screen before linking a bank, and the outcome it shows for what the bank screens return. */
@RunWith(RobolectricTestRunner.class)
public class ActivityStartConnectBankTest {

    @Test
    public void aSuccessfulUnlinkShowsItsDialogAndOkCloses() {
        // Only the bank code is set, and it is the part that appears in the dialog message below.
        Bank vcb = new Bank();
        vcb.setCode("VCB");
        TempBankObject bank = new TempBankObject();
        bank.setBank(vcb);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityStartConnectBank.class).putExtra("bank", bank);
        ActivityStartConnectBank activity = Robolectric.buildActivity(ActivityStartConnectBank.class, open).setup().get();

        // onActivityResult is called directly with action UNCONNECTBANK and isSuccess true.
        // Request code 1 is simply passed through.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("action", "UNCONNECTBANK").putExtra("isSuccess", true));

        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown != null && shown.isShowing());
        assertEquals("Bạn đã hủy liên kết với ngân hàng VCB", ((TextView) shown.findViewById(R.id.text_message)).getText().toString());
        // Tapping OK is expected to finish the activity, not only dismiss the dialog.
        shown.findViewById(R.id.button_positive).performClick();
        assertTrue(activity.isFinishing());
    }
}
