/*
 * Lists the saved card recipients for interbank transfers and lets the user delete some of them.
 * Each onResume runs LoadRecentCardsTask to read matching records off the main thread.
 * populateRecentCards then turns those records into adapter items and requests the bank list. The
 * edit button toggles delete mode, and leaving that mode opens a confirm dialog. Cancel restores
 * the last accepted list, while accept deletes the removed records through DeleteRecentCardsTask.
 * savedBanks and savedCards are kept in the same order so a displayed item maps back to its stored
 * record.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import app.dialog.LoadingDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBarWithText;
import com.brivinia.soft.vn.smartdealer.R;

import app.database.BankRecord;
import app.database.CustomerDbHelper;
import app.text.LocalizedText;
import app.transfer.ibft.BankListCallback;
import app.transfer.ibft.BankRecentAdapter;
import app.transfer.ibft.BankSelectForTransferListener;
import app.ui.dialog.BaseDialog;
import app.ui.dialog.TwoButtonDialog;
import app.util2.AppUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ActivityMoneyTransferCardRecentNew extends BaseActivity {

    /**
     * Snapshot of the list as last loaded or accepted. Cancel copies it back into the adapter, and
     * accept compares the adapter against it to find removed items. Entry i belongs to savedCards
     * entry i.
     */
    public List<TransferIBFTBank> savedBanks;
    public List<Integer> selectedPositions;
    /**
     * Stored database records behind savedBanks, in the same order; only these objects are passed
     * to the delete task.
     */
    public List<BankRecord> savedCards;
    public BankRecentAdapter adapter;
    public RecyclerView recentList;
    public View emptyView;
    public LoadingDialog loadingDialog14;
    public UIV3NavigationBarWithText navigationBar;
    /**
     * True while delete controls are shown. The edit click flips it before branching, so both
     * dialog handlers call setShowDelete with false.
     */
    public boolean editMode = false;
    public List<Bank> bankList;
    public TransferIBFTBank pendingBank;

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_card_recent);
        navigationBar = findViewById(R.id.nbTitle);
        navigationBar.setTittle("Danh Sách Đã Lưu");
        navigationBar.backButton.setOnClickListener(v -> finish());
        navigationBar.setTvEdit("Sửa");
        navigationBar.setOnClickForEdit(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping first lets the branch read the new mode: true means entering edit,
                // false means finishing and asking for confirmation.
                editMode = !editMode;
                if (editMode) {
                    if (adapter != null) {
                        adapter.setShowDelete(editMode);
                    }
                    navigationBar.setTvEdit("Lưu");
                } else {
                    BaseDialog<TwoButtonDialog> baseDialog = new TwoButtonDialog(ActivityMoneyTransferCardRecentNew.this);
                    TextView messageText = ((TwoButtonDialog) baseDialog).messageText;
                    if (messageText != null) {
                        messageText.setText("Bạn có muốn lưu thay đổi danh sách thụ hưởng?");
                    }
                    View.OnClickListener listenerCancel = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            navigationBar.setTvEdit("Sửa");
                            if (adapter != null) {
                                // The adapter gets a fresh copy, not savedBanks itself, so
                                // removals made during the next edit leave the snapshot intact.
                                ArrayList<TransferIBFTBank> list = new ArrayList<>();
                                adapter.banks = list;
                                list.addAll(savedBanks);
                                adapter.notifyDataSetChanged();
                                adapter.setShowDelete(editMode);
                            }
                        }
                    };
                    ((TwoButtonDialog) baseDialog).negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener((TwoButtonDialog) baseDialog, listenerCancel));
                    View.OnClickListener listenerOK = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deletion runs only when selectedPositions has entries, but the list
                            // is cleared below in either case.
                            if (!selectedPositions.isEmpty()) {
                                List<BankRecord> customersToDelete = new ArrayList<>();
                                // Tapped positions shift as cards are removed, so the records to
                                // delete are the saved cards no longer in the adapter.
                                for (int i = 0; i < savedBanks.size(); i++) {
                                    if (adapter != null && !adapter.banks.contains(savedBanks.get(i))) {
                                        // Index i is valid in savedCards because both lists were
                                        // filled together. For example, with savedBanks [A,B,C]
                                        // and adapter [A,C], only savedCards.get(1) is deleted.
                                        BankRecord customer = savedCards.get(i);
                                        customersToDelete.add(customer);
                                    }
                                }
                                new DeleteRecentCardsTask(customersToDelete).execute();
                            }
                            selectedPositions.clear();
                            // The snapshot is replaced with what the adapter now shows, so a later
                            // cancel returns to this state. savedCards is trimmed only when the
                            // delete task finishes, which brings the two lists back into line.
                            savedBanks.clear();
                            navigationBar.setTvEdit("Sửa");
                            if (adapter != null) {
                                savedBanks.addAll(adapter.banks);
                                adapter.setShowDelete(editMode);
                            }
                        }
                    };
                    ((TwoButtonDialog) baseDialog).positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                    ((TwoButtonDialog) baseDialog).positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener((TwoButtonDialog) baseDialog, listenerOK));
                    baseDialog.setTitle("Thông Báo");
                    ((TwoButtonDialog) baseDialog).negativeButton.setText(LocalizedText.localize("Không"));
                    ((TwoButtonDialog) baseDialog).positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    ((TwoButtonDialog) baseDialog).show();
                }
            }
        });

        // These lists are created after the edit listener is attached; that listener runs only on
        // a later tap, so the lists already exist by then.
        savedBanks = new ArrayList<>();
        selectedPositions = new ArrayList<>();
        savedCards = new ArrayList<>();
        bankList = new ArrayList<>();
        pendingBank = new TransferIBFTBank();
        loadingDialog14 = new LoadingDialog(this);
        recentList = findViewById(R.id.rvRecent);

        // Four cards per row.
        CardRecentGridLayoutManager gridLayoutManager = new CardRecentGridLayoutManager(this, 4);
        recentList.setLayoutManager(gridLayoutManager);
        CardRecentGridSpacingItemDecoration spacingItemDecorationRecent = new CardRecentGridSpacingItemDecoration(this, R.dimen.dimen_10dp, R.dimen.dimen_6dp);
        recentList.addItemDecoration(spacingItemDecorationRecent);
        emptyView = findViewById(R.id.llEmpty);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume keeps the list in step with database changes made elsewhere.
        new LoadRecentCardsTask("TRANSFER_IBFT", "CARD").execute();
    }

    /**
     * Clears and rebuilds both parallel lists. A null or empty input shows the empty view and
     * hides the edit button.
     */
    public static void populateRecentCards(ActivityMoneyTransferCardRecentNew activity, List<BankRecord> cards) {
        activity.savedCards.clear();
        activity.savedBanks.clear();
        if (cards == null || cards.isEmpty()) {
            activity.recentList.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.navigationBar.setTvEditVisible(false);
        } else {
            ArrayList<TransferIBFTBank> customerDataList = new ArrayList<>();


            for (BankRecord customer : cards) {
                TransferIBFTBank customerData = new TransferIBFTBank();
                String data = customer.data;
                try {
                    // If the text is not valid Base64, for example because it holds '#', the
                    // exception is ignored and the raw text is parsed instead.
                    byte[] decoded = Base64.decode(data, Base64.NO_WRAP);
                    data = new String(decoded, StandardCharsets.UTF_8);
                } catch (Exception ignored) {

                }


                // Record format: account#fullName#ibftId#bankCode#bankName
                try {
                    // For "acc#name#id#code#bank", dataArr[2] ("id") fills both seabankIbftId and
                    // receiveBankCode, while bank.code takes dataArr[3] ("code"). Data with fewer
                    // than five fields throws an index error, and the record is skipped silently.
                    if(data.contains("#")){
                        String[] dataArr = data.split("#");
                        // Records with an empty id are dropped. Only accepted records reach
                        // savedCards and savedBanks, which keeps the two lists aligned.
                        if (!TextUtils.isEmpty(dataArr[2])) { // kiem tra ma bank muon chuyen den
                            Bank bank = new Bank();
                            bank.code = dataArr[3];
                            bank.seabankIbftId = dataArr[2];
                            bank.name = dataArr[4];
                            customerData.bank = bank;
                            customerData.receiveFullName = dataArr[1];
                            customerData.receiveBankName = dataArr[4];
                            customerData.receiveBankCode = dataArr[2];
                            customerData.userAccount = dataArr[0];
                            customerDataList.add(customerData);
                            activity.savedCards.add(customer);
                            activity.savedBanks.add(customerData);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            // Every record may be rejected, so the parsed list is checked rather than the input.
            if (!customerDataList.isEmpty()) {
                activity.emptyView.setVisibility(View.GONE);
                activity.recentList.setVisibility(View.VISIBLE);
                activity.navigationBar.setTvEditVisible(true);
                // A new adapter is built on each load and replaces the activity's reference.
                BankRecentAdapter adapter = new BankRecentAdapter(activity, customerDataList, new BankSelectForTransferListener(activity));
                activity.adapter = adapter;
                activity.recentList.setAdapter(adapter);
            } else {
                activity.recentList.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.navigationBar.setTvEditVisible(false);
            }

        }
        // The bank list is requested after every load, including an empty one.
        AppUtils.requestIbftBankList(activity, new BankListCallback(activity));

    }


    /**
     * Reads the records for the given service and card type on a background thread. The result
     * goes to populateRecentCards on the main thread.
     */
    public class LoadRecentCardsTask extends AsyncTask<String, Void, List<BankRecord>> {
        public String transactionType; // Chuỗi đầu tiên
        public String cardType;

        public LoadRecentCardsTask(String transactionType, String cardType) {
            this.transactionType = transactionType;
            this.cardType = cardType;
        }

        @Override
        public List<BankRecord> doInBackground(String... params) {
            CustomerDbHelper dbHelper = new CustomerDbHelper(ActivityMoneyTransferCardRecentNew.this);
            return dbHelper.findCustomersByServiceAndType(transactionType, cardType);
        }

        @Override
        public void onPostExecute(List<BankRecord> cards) {
            populateRecentCards(ActivityMoneyTransferCardRecentNew.this, cards);
        }

        @Override
        public void onPreExecute() {
            loadingDialog14.show();
        }

        @Override
        public void onCancelled() {
            // A cancelled load is handled like an empty result, so the empty view is shown.
            populateRecentCards(ActivityMoneyTransferCardRecentNew.this, null);

        }
    }

    /**
     * Deletes the given records on a background thread, then removes the same objects from
     * savedCards on the main thread.
     */
    public class DeleteRecentCardsTask extends AsyncTask<String, Void, Integer> {
        public List<BankRecord> cardsToDelete;

        public DeleteRecentCardsTask(List<BankRecord> cardsToDelete) {
            this.cardsToDelete = cardsToDelete;
        }

        @Override
        public Integer doInBackground(String... params) {
            CustomerDbHelper dbHelper = new CustomerDbHelper(ActivityMoneyTransferCardRecentNew.this);
            int deletedCount = 0;
            for (BankRecord card : cardsToDelete) {
                dbHelper.deleteCustomer(card);
                // The count grows once per call, whatever deleteCustomer does.
                deletedCount++;
            }
            return deletedCount;
        }

        @Override
        public void onPostExecute(Integer deletedCount) {
            loadingDialog14.dismiss();
            for (BankRecord card : cardsToDelete) {
                // Trimming after the database work restores the match between savedCards and the
                // savedBanks snapshot taken on accept.
                savedCards.remove(card);
            }
        }

        @Override
        public void onCancelled() {
            loadingDialog14.dismiss();
        }

        @Override
        public void onPreExecute() {
            loadingDialog14.show();
        }
    }


}
