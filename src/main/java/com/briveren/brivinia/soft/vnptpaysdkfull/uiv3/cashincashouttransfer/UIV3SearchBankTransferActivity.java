/*
 * Lets the user pick a destination bank and hands it back to the caller. onCreate wires the back
 * arrow and the search box, lays banks out in a three-column grid, and requests the IBFT bank
 * list. On success it keeps only banks whose seabankIbftType is 2 or 3 and installs an adapter:
 * choosing a bank puts it under "bank" in a RESULT_OK intent and closes the screen. On failure a
 * one-button notice explains the error. The search listener and the adapter share bankAdapter,
 * which stays null until the list arrives.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import app.dialog.callback.ActionCallback;
import app.dialog.LoadingDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.SearchView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.GetListBankIBFTResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.winset.WinsetSearch;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.config.ApiConstants;
import app.meltabex.callbacks.GetListBankIbftCallback;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.promotion.list.BottomSpacingDecoration;
import app.transfer.ibft.BankSearchAdapter;
import app.transfer.ibft.BankSearchFilter;
import app.transfer.ibft.BankSelectListener;
import app.text.LocalizedText;

import java.util.ArrayList;

public class UIV3SearchBankTransferActivity extends BaseActivity {

    public WinsetSearch bankSearchView;
    public RecyclerView bankRecyclerView;
    public BankSearchAdapter bankAdapter;
    public AutoCompleteTextView mSearchView;
    /**
     * Dismissed in both the success and failure callbacks of the bank list request.
     */
    public LoadingDialog loadingDialog16;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_search_bank_transfer);
        ImageView mBack = findViewById(R.id.ivBack);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bankSearchView = findViewById(R.id.custom_search);
        bankSearchView.setHintText("Nhập tên ngân hàng cần tìm");
        mSearchView = bankSearchView.getTextView();
        bankSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves query submission to the default SearchView handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Queries typed before the list loads find a null adapter and filter nothing.
                // Otherwise the trimmed text is used, so "  abc " filters as "abc".
                if (bankAdapter != null)
                    new BankSearchFilter(bankAdapter).filter(newText.trim());
                return false;

            }
        });
        bankRecyclerView = findViewById(R.id.rvBank);
        // The span count of 3 puts three banks on each row.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 3);

        bankRecyclerView.setLayoutManager(linearLayoutManager);
        BottomSpacingDecoration itemDecoration = new BottomSpacingDecoration(this, R.dimen.dimen_10dp,
                R.dimen.dimen_6dp);
        bankRecyclerView.addItemDecoration(itemDecoration);
        loadingDialog16 = new LoadingDialog(this);
        // bankAdapter is assigned only inside onSuccess, so until then the search box has nothing
        // to filter.
        AppUtils.requestIbftBankList(UIV3SearchBankTransferActivity.this, new GetListBankIbftCallback() {
            @Override
            public void onSuccess(GetListBankIBFTResponse getListBankIBFTResponse) {
                loadingDialog16.dismissLoading();
                ArrayList<Bank> listBank = new ArrayList<>();
                // only banks with IBFT type 2 or 3 are offered
                for (Bank bank : getListBankIBFTResponse.listBank) {
                    // For example, a bank with type 1 or 4 is left out of the list.
                    if (bank.seabankIbftType == 2
                            || bank.seabankIbftType == 3) {
                        listBank.add(bank);
                    }
                }

                bankAdapter = new BankSearchAdapter(UIV3SearchBankTransferActivity.this, listBank, new BankSelectListener() {
                    @Override
                    public void onBankSelected(Bank beneficiaryBank) {
                        Intent intent = new Intent();
                        // Because putExtra accepts Bank, the type is Parcelable or Serializable,
                        // and the caller reads it back from the result intent under "bank".
                        intent.putExtra("bank", beneficiaryBank);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }, true);
                bankRecyclerView.setAdapter(bankAdapter);

            }

            @Override
            public void onFailure(GetListBankIBFTResponse response) {
                loadingDialog16.dismissLoading();
                String message = "Hệ thống đang bận, vui lòng thử lại!";
                try {
                    // The message is chosen in this order: mapped text in
                    // ApiConstants.mainMessages for errorCode, then a non-empty errorDescription,
                    // then the default busy text. For example, an unmapped code with description
                    // "X" shows "X".
                    if (TextUtils.isEmpty(ApiConstants.mainMessages.get(response.errorCode))) {
                        if (!TextUtils.isEmpty(response.errorDescription))
                            message = response.errorDescription;
                    } else {
                        message = ApiConstants.mainMessages.get(response.errorCode);
                    }

                    OneButtonDialog alertDialog = new OneButtonDialog(UIV3SearchBankTransferActivity.this);
                    alertDialog.setTitle("Thông Báo");
                    alertDialog.setMessage(message);
                    alertDialog.positiveButton.setText(LocalizedText.translate("Bỏ qua"));
                    alertDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                    // Dismissing through this button closes the activity without calling
                    // setResult, so the caller gets the default RESULT_CANCELED.
                    PositiveClickListener retryListener = new PositiveClickListener(alertDialog, new ActionCallback() {
                        @Override
                        public void onDismiss() {
                            finish();
                        }
                    });

                    alertDialog.positiveButton.setOnClickListener(retryListener);

                    alertDialog.show();
                } catch (Exception exception) {

                    // If building the first dialog threw, this one shows whatever message had been
                    // resolved so far. Its dismiss callback is empty, so the screen stays open
                    // after the user taps the button.
                    OneButtonDialog alertDialog = new OneButtonDialog(UIV3SearchBankTransferActivity.this);
                    alertDialog.setTitle("Thông Báo");
                    alertDialog.setMessage(message);
                    alertDialog.positiveButton.setText(LocalizedText.translate("Bỏ qua"));
                    alertDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                    PositiveClickListener retryListener = new PositiveClickListener(alertDialog, new ActionCallback() {
                        @Override
                        public void onDismiss() {

                        }
                    });

                    alertDialog.positiveButton.setOnClickListener(retryListener);

                    alertDialog.show();

                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Clears any leftover query each time the screen returns to the foreground. Any
            // exception is swallowed so that onResume carries on.
            mSearchView.setText("");
        } catch (Exception ex) {
        }

    }
}
