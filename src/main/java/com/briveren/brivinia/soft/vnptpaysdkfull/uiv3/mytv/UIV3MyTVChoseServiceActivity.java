/*
 * Shows a vertical list of service products for the member passed in the starting Intent. onCreate
 * reads customerId, memberId and memberKey from the extras, builds a product-list request that
 * carries memberId, and runs ProductListTask. Its callback wraps the returned list in a
 * ServiceAdapter together with the three IDs and sets it on the RecyclerView, so the list stays
 * empty until that callback runs.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mytv;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tv.ProductListTask;
import ui.mytv.ServiceAdapter;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetListProductRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

public class UIV3MyTVChoseServiceActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public UIV3NavigationBar navigationBar;
    public String customerId;
    public String memberId = "";
    public String memberKey = "";
    public static final int defaultCode = 0x0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_my_tvchose_service);
        navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Truyền Hình MyTV Net");
        navigationBar.backButton.setOnClickListener(v -> finish());
        customerId = getIntent().getStringExtra("customerId");
        // getStringExtra returns null when the extra is absent, and that null replaces the
        // empty-string defaults of memberId and memberKey.
        memberId = getIntent().getStringExtra("memberId");
        memberKey = getIntent().getStringExtra("memberKey");
        recyclerView = findViewById(R.id.recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        GetListProductRequest myRq =
                new GetListProductRequest("get_list_product", "1.0.6",
                        "YOUR_APP_ID", memberId, "40", "");
        // The adapter is attached inside the callback rather than after execute(), because
        // listdata only exists once the task delivers it.
        new ProductListTask(this, myRq, listdata -> {

            ServiceAdapter serviceAdapter = new ServiceAdapter(UIV3MyTVChoseServiceActivity.this, listdata, customerId, memberId, memberKey);
            recyclerView.setAdapter(serviceAdapter);
        }).execute();
    }
}
