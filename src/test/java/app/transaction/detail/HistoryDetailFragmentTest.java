/*
 * Opens transaction detail fragments inside UIV3HistoryActivityDetail and reads the views they
 * fill. host() starts that activity with a minimal CASH_IN entry. show() gives a fragment its
 * entry under "transactionDetail" and swaps it into R.id.fragment. entry() wraps a '#'-separated
 * detail string with a fixed amount and status. The last test goes through the stored list
 * instead: a record written with TransactionDbHelper is clicked and must open the TV detail
 * screen.
 */
package app.transaction.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.history.UIV3HistoryActivityDetail;
import com.brivinia.soft.vn.smartdealer.R;

import app.BackgroundTasks;
import app.database.TransactionDbHelper;
import app.transaction.detail2.OtherTvHistoryDetailFragment;
import app.transaction.detail2.TransactionHistoryFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** History entries open their detail screens, which show what the entry holds. */
@RunWith(RobolectricTestRunner.class)
public class HistoryDetailFragmentTest {
    /**
     * JUnit runs this after every test, failed ones included, handing off to
     * BackgroundTasks.finish; it may block, hence the InterruptedException.
     */
    @After
    public void finishLoads() throws InterruptedException {
        BackgroundTasks.finish();
    }

    private static UIV3HistoryActivityDetail host() {
        TransactionHistory cashIn = new TransactionHistory();
        cashIn.setType("CASH_IN");
        cashIn.setDetail("");
        cashIn.setTransactionStatus("0");
        Bundle bundle = new Bundle();
        bundle.putSerializable("history", cashIn);
        // The entry is nested two levels deep: a Bundle under the intent extra "bundle", which
        // holds the entry under "history".
        UIV3HistoryActivityDetail host = Robolectric.buildActivity(UIV3HistoryActivityDetail.class,
                new Intent().putExtra("bundle", bundle)).setup().get();
        // Idling the main looper runs whatever setup posted, so the activity has settled before a
        // fragment is swapped in.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private static View show(Fragment fragment, TransactionHistory transaction) {
        Bundle args = new Bundle();
        args.putSerializable("transactionDetail", transaction);
        fragment.setArguments(args);
        UIV3HistoryActivityDetail host = host();
        // commit() is asynchronous, so the idle that follows is what attaches the fragment and
        // creates its view; without it getView() would return null.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commit();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getView();
    }

    private static TransactionHistory entry(String detail) {
        TransactionHistory transaction = new TransactionHistory();
        transaction.setFinalAmount("150000");
        transaction.setTransactionStatus("0");
        transaction.setDetail(detail);
        return transaction;
    }

    @Test
    public void insuranceEntryWithoutFeeShowsItsPerson() {
        // The detail string is only passed through; the assertion checks that the name inside its
        // trailing JSON object reaches tvName.
        View view = show(new PviTransactionDetailFragment(), entry("19#0#1#x#x#2000#50000#52000#"
                + "{\"FULL_NAME\":\"Nguyen Van A\",\"SEX\":\"1\",\"BIRTH_DAY\":\"01021990\",\"START_TIME\":\"15062023\"}"));
        assertEquals("Nguyen Van A", ((TextView) view.findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void qrEntryShowsItsBillNumber() {
        // The bill number field of the detail string must show in billNumber and make billLayout
        // visible.
        View view = show(new QrTransactionDetailFragment(), entry("15#0#Shop#C1#Place#P1#HD123#note#6200#10"));
        assertEquals("HD123", ((TextView) view.findViewById(R.id.billNumber)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.billLayout).getVisibility());
    }

    @Test
    public void storedTvRecordOpensItsDetail() {
        // The record is written before the list fragment is created, so it is already stored when
        // the list loads.
        new TransactionDbHelper(org.robolectric.RuntimeEnvironment.getApplication())
                .insertTransaction("4#0#MyTV#x#x#x#0#0#99000");
        UIV3HistoryActivityDetail host = host();
        TransactionHistoryFragment list = new TransactionHistoryFragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.fragment, list, "list").commit();
        shadowOf(Looper.getMainLooper()).idle();

        // A click at position 0 with a null view picks the first row, the record just inserted.
        // The idle afterwards runs the fragment swap the click starts.
        list.listView.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment detail = host.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertTrue(detail instanceof OtherTvHistoryDetailFragment);
        // The 99000 in the stored record must show grouped by thousands with the đ sign, as
        // "99,000đ".
        assertEquals("99,000đ", ((TextView) detail.getView().findViewById(R.id.tvSumAmount)).getText().toString());
    }
}
