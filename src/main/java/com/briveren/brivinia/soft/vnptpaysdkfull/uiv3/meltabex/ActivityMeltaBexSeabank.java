/*
 * Lists a single loan product in a ListView through TvServiceAdapter, with item taps passed to a
 * SeabankServiceListener built with this activity. onCreate sets the layout, fills the one-item
 * list, sets the title and makes the navigation back arrow behave like the hardware back key.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import app.adapter.TvServiceAdapter;
import app.session.SessionManager;

import java.util.ArrayList;

public class ActivityMeltaBexSeabank extends BaseActivity {
    public SessionManager walletHelper;
    public ListView listView;
    public UIV3NavigationBar navigationBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_online_seabank);
        getWindow().getDecorView().setSystemUiVisibility(0x00002000);

        listView = findViewById(R.id.list);
        // Stored in a field; within this class it is only fetched here and not read afterwards.
        walletHelper = SessionManager.getInstance(this);
        ArrayList<TvServiceItem> tvServiceList = new ArrayList<>();
        // The list holds exactly one entry, pairing an icon drawable with the product label.
        tvServiceList.add(new TvServiceItem(R.drawable.icon_seabank, "Cho vay CBNV Contoso"));
        TvServiceAdapter adapter = new TvServiceAdapter(this, tvServiceList, true , new SeabankServiceListener(this));
        listView.setAdapter(adapter);
        navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Sản Phẩm Của Northwind Bank");
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegating to onBackPressed gives the arrow the same default back behaviour as
                // the hardware key.
                onBackPressed();
            }
        });
    }
    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
}
