/*
 * Orders transaction histories newest first by parsing each create date with
 * AppUtils.parseTimestamp and comparing the two instants.
 */
package app.history.topup;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;

import app.util2.AppUtils;

import java.util.Comparator;

public class HistoryDateComparator implements Comparator {
    public int compare(Object smartRetailReport, Object smartRetailReport1) {
        TransactionHistory dst1 = (TransactionHistory) smartRetailReport;
        TransactionHistory dst2 = (TransactionHistory) smartRetailReport1;
        // Returns 1 when the first entry is earlier, so it sorts after the second. For example, an
        // older entry compared with a newer one gives 1, the reverse gives -1, and equal instants
        // give 0.
        return AppUtils.parseTimestamp(dst1.getCreateDate()).before(AppUtils.parseTimestamp(dst2.getCreateDate())) ? 1 :
                (AppUtils.parseTimestamp(dst1.getCreateDate()).after(AppUtils.parseTimestamp(dst2.getCreateDate())) ? -1:0);
    }
}
