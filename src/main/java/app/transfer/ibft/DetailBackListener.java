package app.transfer.ibft;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashinCashoutDetail;
import g.d.a.a.k.a_2;

/**
 * Sends the detail activity back by calling its own onBackPressed.
 */
public class DetailBackListener implements a_2 {
    public final ActivityCashinCashoutDetail.CashOutTask detailHost;

    public DetailBackListener(ActivityCashinCashoutDetail.CashOutTask cashOutTask) {
        this.detailHost = cashOutTask;
    }

    @Override
    public void a() {
        detailHost.detailActivity.onBackPressed();
    }
}
