/*
 * Loads the receivers saved under service TRANSFER_IBFT and type AC on a background thread. Each
 * stored '#'-separated record becomes a TransferIBFTBank, and the results show in a four-column
 * grid, or the empty view appears when nothing parses. The chosen item goes back to the caller
 * through setResult before the screen closes.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBarWithText;
import com.brivinia.soft.vn.smartdealer.R;

import app.database.BankRecord;
import app.database.CustomerDbHelper;
import app.transfer.ibft.BankRecentAdapter;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the saved IBFT bank-account receivers in a grid. A tap returns the saved receiver as the
 * "bank" result; it was checked when it was saved, so it is not checked again.
 */
public class UIV3SelectRecentBankTransferActivity extends BaseActivity {
    public RecyclerView recentList;
    public View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_card_recent);
        UIV3NavigationBarWithText navigationBar = findViewById(R.id.nbTitle);
        navigationBar.setTittle("Danh Sách Đã Lưu");
        navigationBar.backButton.setOnClickListener(v -> finish());
        navigationBar.setTvEditVisible(false);
        recentList = findViewById(R.id.rvRecent);
        recentList.setLayoutManager(new GridLayoutManager(this, 4));
        emptyView = findViewById(R.id.llEmpty);
        new LoadRecentBanksTask().execute();
    }

    /** Reads the saved account receivers off the main thread; records are account#fullName#ibftId#bankCode#bankName, maybe Base64. */
    public class LoadRecentBanksTask extends AsyncTask<Void, Void, List<TransferIBFTBank>> {
        @Override
        public List<TransferIBFTBank> doInBackground(Void... params) {
            List<TransferIBFTBank> banks = new ArrayList<>();
            List<BankRecord> records = new CustomerDbHelper(UIV3SelectRecentBankTransferActivity.this).findCustomersByServiceAndType("TRANSFER_IBFT", "AC");
            // A null lookup is treated like an empty one, so the empty view is shown.
            if (records == null) return banks;
            for (BankRecord record : records) {
                String data = record.data;
                try {
                    // Each record is first decoded as NO_WRAP Base64. If decoding throws, data
                    // keeps the raw stored text, which is then split as it is.
                    data = new String(Base64.decode(data, Base64.NO_WRAP), StandardCharsets.UTF_8);
                } catch (Exception ignored) {
                }
                // String.split drops trailing empty strings, so a record whose last fields are
                // empty ends up with fewer than five fields. For example, "a#b#c##" splits into
                // three fields and is skipped.
                String[] fields = data == null ? new String[0] : data.split("#");
                // A record also needs a non-empty third field. Records failing either test are
                // dropped silently, and the rest keep their stored order.
                if (fields.length < 5 || TextUtils.isEmpty(fields[2])) continue;
                TransferIBFTBank item = new TransferIBFTBank();
                item.bank = new Bank();
                // Field 4 fills both the bank name and receiveBankName, and field 2 fills both the
                // bank's IBFT id and receiveBankCode. Field 3 is used only as the Bank code.
                item.bank.code = fields[3];
                item.bank.seabankIbftId = fields[2];
                item.bank.name = fields[4];
                item.receiveFullName = fields[1];
                item.receiveBankName = fields[4];
                item.receiveBankCode = fields[2];
                item.userAccount = fields[0];
                banks.add(item);
            }
            return banks;
        }

        @Override
        public void onPostExecute(List<TransferIBFTBank> banks) {
            // Runs on the main thread. The list and the empty view always switch together, and an
            // adapter is set even when the list is empty.
            emptyView.setVisibility(banks.isEmpty() ? View.VISIBLE : View.GONE);
            recentList.setVisibility(banks.isEmpty() ? View.GONE : View.VISIBLE);
            recentList.setAdapter(new BankRecentAdapter(UIV3SelectRecentBankTransferActivity.this, banks, (bank, pos) -> {
                setResult(Activity.RESULT_OK, new Intent().putExtra("bank", bank));
                finish();
            }));
        }
    }
}
