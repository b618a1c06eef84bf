/*
 * Click listener that reaches the register-step activity through the bank-account loading task it
 * holds, and runs that activity's back handling on each click.
 */
package app.meltabex.listeners;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexRegisterStepPlus;

public class BackClickListener implements View.OnClickListener
{
    public final ActivityMeltaBexRegisterStepPlus.LoadBankAccountTask owner;

    public BackClickListener(ActivityMeltaBexRegisterStepPlus.LoadBankAccountTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.activity.onBackPressed();
    }
}
