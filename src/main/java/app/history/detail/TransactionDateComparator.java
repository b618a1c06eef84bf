/*
 * Orders transaction history entries oldest first by their parsed creation dates, returning 0 when
 * both dates are the same instant.
 */
package app.history.detail;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;

import java.util.Comparator;

import app.util2.AppUtils;

public class TransactionDateComparator implements Comparator
{
    @Override
    public int compare(Object left, Object right)
    {
        TransactionHistory first = ((TransactionHistory) left);
        TransactionHistory second = ((TransactionHistory) right);
        // The before check gives -1 and the after check gives 1; equal times fall through to 0, so
        // a sort puts the earliest entry first.
        return AppUtils.parseTimestamp(first.getCreateDate()).before(AppUtils.parseTimestamp(second.getCreateDate())) ? -1 : AppUtils.parseTimestamp(first.getCreateDate()).after(AppUtils.parseTimestamp(second.getCreateDate())) ? 1 : 0;
    }
}
