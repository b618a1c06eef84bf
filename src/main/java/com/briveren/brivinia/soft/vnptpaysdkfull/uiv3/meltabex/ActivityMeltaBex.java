/*
 * Shows a consumer-loan screen: a three-column grid of banks holding one hard-coded entry, under a
 * navigation bar whose arrow triggers the normal back behaviour. Taps on a bank go to the
 * selection listener, which is given this activity.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import app.session.SessionManager;
import app.bank.connect.BankListAdapter;
import app.meltabex.listeners.LoanBankSelectListener;

import java.util.ArrayList;

public class ActivityMeltaBex extends BaseActivity {

    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    /**
     * Stays empty, since nothing here assigns it, and the adapter receives this value once when it
     * is built.
     */
    public String keyword = "";
    public UIV3NavigationBar navigationBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_online);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        recyclerView = (RecyclerView) findViewById(R.id.recycle);

        navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Cho Vay Tiêu Dùng");
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        SessionManager.getInstance(this).getUserId();
        SessionManager.getInstance(this).getPhone();
        SessionManager.getInstance(this).getUsername();
        SessionManager.getInstance(this).getIdNumber();

        // The list holds exactly one Bank with only its code set, so the grid shows a single cell.
        ArrayList<Bank> list = new ArrayList<>();
        Bank bankCode = new Bank();
        bankCode.setCode("SeABank");
        list.add(bankCode);

        // Three columns per row, so with one bank only the first cell of the first row is filled.
        gridLayoutManager = new GridLayoutManager(this, 3);
        BankListAdapter bankListAdapter = new BankListAdapter(ActivityMeltaBex.this, list, new LoanBankSelectListener(this), keyword);
        recyclerView.setAdapter(bankListAdapter);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
