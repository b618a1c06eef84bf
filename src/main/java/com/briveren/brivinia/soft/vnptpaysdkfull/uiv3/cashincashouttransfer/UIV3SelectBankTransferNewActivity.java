/*
 * Screen where the user picks a destination bank for a transfer. onCreate wires the search box, a
 * three-column grid of banks and a recent-banks strip, then starts LoadRecentBanksTask. That task
 * reads saved records from CustomerDbHelper, converts plain-text records to Base64 and hands the
 * list to populateRecentBanks. populateRecentBanks fills the recent strip and always ends by
 * requesting the full IBFT bank list through BankListPresenter. Once selectedBank is set,
 * proceedWithSelectedBank either returns it to the caller or opens the transfer screen, depending
 * on callFromChange.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import app.dialog.LoadingDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.BankRecord;
import app.database.CustomerDbHelper;
import app.promotion.list.BottomSpacingDecoration;
import app.transfer.ibft.BankListPresenter;
import app.transfer.ibft.BankRecentAdapter;
import app.transfer.ibft.BankSelectAdapter;
import app.transfer.ibft.BankSelectFilter;
import app.transfer.ibft.NewBankSelectCallback;
import app.util2.AppUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;


import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class UIV3SelectBankTransferNewActivity extends BaseActivity {

    /**
     * Starts as an empty TransferIBFTBank in onCreate and is replaced in onActivityResult;
     * proceedWithSelectedBank reads its bank.code, so that inner bank must be set before it is
     * called.
     */
    public TransferIBFTBank selectedBank;
    public UIV3EditText searchEditText;
    public ImageView clearButton;

    public List<Bank> banks = new ArrayList<>();
    public BankSelectAdapter bankAdapter;
    public RecyclerView bankList;

    public TransferIBFTBank fallbackBank;

    public LoadingDialog loader;

    public android.view.View recentLayout;
    public RecyclerView recentBankList;
    public UIV3TextView countText;

    // Thêm cờ để xác định luồng gọi
    public boolean callFromChange = false;
    /**
     * Defaults to 1 when the intent has no extra, and is passed unchanged to the transfer screen.
     */
    public int sendWalletAccountType = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Đọc cờ truyền vào
        if (getIntent() != null) {
            callFromChange = getIntent().getBooleanExtra("CALL_FROM_CHANGE", false);
        }

        setContentView(R.layout.activity_select_bank_transfer_new);
        UIV3NavigationBar nbTitle = findViewById(R.id.nbTitle);
        nbTitle.setTittle("Chuyển Tiền Đến Tài Khoản");
        nbTitle.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Intent intent = getIntent();
        sendWalletAccountType = intent.getIntExtra("sendWalletAccountType", 1);

        selectedBank = new TransferIBFTBank();
        searchEditText = findViewById(R.id.edit_text);
        clearButton = findViewById(R.id.image_clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.setText("");
            }
        });

        // The clear button is shown only when this edit inserted characters, since i2 is the
        // inserted count. Each change runs a new BankSelectFilter over the trimmed text, but only
        // after bankAdapter has been assigned.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                clearButton.setVisibility(i2 > 0 ? View.VISIBLE : View.INVISIBLE);
                if (bankAdapter != null) {
                    new BankSelectFilter(bankAdapter).filter(charSequence.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        bankList = findViewById(R.id.rvBank);
        BankGridLayoutManager layoutManager = new BankGridLayoutManager(this, 3);
        bankList.setLayoutManager(layoutManager);
        bankList.setNestedScrollingEnabled(false);
        BottomSpacingDecoration bottomSpacingDecoration = new BottomSpacingDecoration(this, R.dimen.dimen_10dp, R.dimen.dimen_6dp);
        bankList.addItemDecoration(bottomSpacingDecoration);

        loader = new LoadingDialog(this);

        // Recent banks section
        recentLayout = findViewById(R.id.llRecent);
        recentLayout.setVisibility(View.GONE);
        recentBankList = findViewById(R.id.rvRecent);
        // Four columns to match populateRecentBanks, which shows at most four recent banks.
        GridLayoutManager layoutManagerRecent = new GridLayoutManager(this, 4);
        recentBankList.setLayoutManager(layoutManagerRecent);
        countText = findViewById(R.id.tvCount);
        countText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UIV3SelectBankTransferNewActivity.this, UIV3SelectRecentBankTransferActivity.class);
                // Only this branch uses request code 100, so onActivityResult handles a
                // recent-list choice only in the return-result flow.
                if (callFromChange) {
                    intent.putExtra("CALL_FROM_MONEY", true);
                    startActivityForResult(intent, 100);
                } else {
                    startActivity(intent);
                }
            }
        });

        // Load recent banks
        new LoadRecentBanksTask("TRANSFER_IBFT", "AC").execute();
    }

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    public class LoadRecentBanksTask extends AsyncTask<String, Void, List<BankRecord>> {

        public String transferType;
        public String accountType;

        public LoadRecentBanksTask(String transferType, String accountType) {
            this.transferType = transferType;
            this.accountType = accountType;
        }

        @Override
        public void onPreExecute() {
            loader.show();
        }

        @Override
        public List<BankRecord> doInBackground(String... strings) {
            CustomerDbHelper customerDbHelper = new CustomerDbHelper(UIV3SelectBankTransferNewActivity.this);
            List<BankRecord> bankRecords = customerDbHelper.findCustomersByServiceAndType(transferType, accountType);
            if (bankRecords != null && bankRecords.size() > 0) {
                boolean needUpdate = false;
                for (BankRecord bankRecord : bankRecords) {
                    String content = bankRecord.data;
                    if (content.contains("#") && content.split("#").length == 5) {
                        needUpdate = true;
                        try {
                            byte[] data = content.getBytes(StandardCharsets.UTF_8);
                            bankRecord.data = Base64.encodeToString(data, Base64.NO_WRAP);
                        } catch (Exception ignored) {
                        }

                    }
                }

                if (needUpdate) {
                    customerDbHelper.updateCustomers(bankRecords);
                }
            }
            return bankRecords;
        }

        @Override
        public void onPostExecute(List<BankRecord> records) {
            populateRecentBanks(UIV3SelectBankTransferNewActivity.this, records);
        }

        /**
         * On cancel, null hides the recent section, but the full bank list is still requested.
         */
        @Override
        public void onCancelled() {
            populateRecentBanks(UIV3SelectBankTransferNewActivity.this, null);
        }
    }

    /**
     * Runs on the main thread from the task callbacks. The same list is returned whether or not
     * onPostExecute or onCancelled ran, so the bank-list request at the end happens on every path.
     */
    public static void populateRecentBanks(UIV3SelectBankTransferNewActivity activity, List<BankRecord> records) {
        if (records != null && !records.isEmpty()) {
            List<TransferIBFTBank> banks = new ArrayList<>();
            for (BankRecord rec : records) {

                TransferIBFTBank bank = new TransferIBFTBank();
                String content = rec.data;
                // Base64 records are decoded here. If decoding throws, content keeps its raw
                // value, so plain-text records are still parsed below.
                try {
                    byte[] data = Base64.decode(content, Base64.NO_WRAP);
                    content = new String(data, StandardCharsets.UTF_8);
                } catch (Exception ignored) {
                }

                // Field order is account, receiver name, bank code, transfer bank code, bank name.
                // A record with fewer than five fields throws on indexing, and the catch skips
                // just that record.
                try {
                    if (content.contains("#")) {
                        String[] contentData = content.split("#");
                        String name = contentData[1];
                        String bankCode = contentData[2];
                        String bankName = contentData[4];
                        String tranferBank = contentData[3];

                        // Records with an empty bank code are left out of both the count and the
                        // strip.
                        if (TextUtils.isEmpty(bankCode)) continue;

                        Bank b = new Bank();
                        b.code = tranferBank;
                        // The third field fills both seabankIbftId and receiveBankCode, while the
                        // fourth becomes the Bank code used for the logo URL.
                        b.seabankIbftId = bankCode;
                        b.name = bankName;

                        bank.bank = b;
                        bank.receiveFullName = name;
                        bank.receiveBankName = bankName;
                        bank.receiveBankCode = bankCode;
                        bank.userAccount = contentData[0];

                        banks.add(bank);
                    }
                } catch (Exception ignored) {
                }
            }

            if (!banks.isEmpty()) {
                // The label counts every parsed bank, but only the first four go to the adapter.
                // With seven parsed records it reports 7 and shows four.
                activity.countText.setText("Tất cả (" + banks.size() + ")");
                List<TransferIBFTBank> banks1 = new ArrayList<>();
                if (banks.size() > 4) {
                    banks1.addAll(banks.subList(0, 4));
                } else {
                    banks1.addAll(banks);
                }
                BankRecentAdapter adapter = new BankRecentAdapter(activity, banks1, new NewBankSelectCallback(activity));
                activity.recentLayout.setVisibility(View.VISIBLE);
                activity.recentBankList.setAdapter(adapter);
            } else {
                activity.recentLayout.setVisibility(View.GONE);
            }
        } else {
            activity.recentLayout.setVisibility(View.GONE);
        }
        AppUtils.requestIbftBankList(activity, new BankListPresenter(activity));
    }

    /**
     * In the callFromChange flow the bank goes back to the caller as the "bank" extra and this
     * screen closes. Otherwise the transfer screen opens with the bank, a logo URL built from
     * bank.code, type 2 and sendWalletAccountType, and this screen stays on the back stack.
     */
    public final void proceedWithSelectedBank() {
        if (callFromChange) {
            Intent data = new Intent();
            data.putExtra("bank", selectedBank);
            setResult(RESULT_OK, data);
            finish();
        } else {
            Intent confirmIntent = new Intent(this, ActivityMoneyTransferNew.class);
            confirmIntent.putExtra("bank", selectedBank);
            // BANK_CODE is replaced through replaceAll, which reads the bank code as a regex
            // replacement string.
            String logoUrl = "https://cdn.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png"
                    .replaceAll("BANK_CODE", selectedBank.bank.code);
            confirmIntent.putExtra("avatar_url", logoUrl);
            confirmIntent.putExtra("type", 2);
            confirmIntent.putExtra("sendWalletAccountType", sendWalletAccountType);

            startActivity(confirmIntent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is only started when callFromChange is true, so proceedWithSelectedBank then
        // returns the recent pick to this screen's caller and finishes. A cancelled result or a
        // missing intent changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                if (data != null) {
                    selectedBank = data.getParcelableExtra("bank");
                    proceedWithSelectedBank();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
