/*
 * Click listener that opens ActivityMeltaBexDetailSeaBank from the loan detail activity and passes
 * the activity's createLoanInfo under the createLoanInfo extra key. The detail activity is not
 * finished, so it stays beneath the new screen.
 */
package app.meltabex.listeners;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexDetailSeaBank;

public class LoanDetailSeaBankListener implements View.OnClickListener
{
    public final ActivityMeltaBexDetail detailActivity;

    public LoanDetailSeaBankListener(ActivityMeltaBexDetail detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(detailActivity, ActivityMeltaBexDetailSeaBank.class);
        intent.putExtra("createLoanInfo", detailActivity.createLoanInfo);
        detailActivity.startActivity(intent);
    }
}
