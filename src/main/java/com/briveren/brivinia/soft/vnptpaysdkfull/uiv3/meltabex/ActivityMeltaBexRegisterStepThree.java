/*
 * Loads the province list for a later registration step. If the static ApiConstants.lastMessage
 * already holds a response, it is parsed with Gson. Otherwise a request with JSON parameters is
 * sent through AppUtils.getCommon, and its dataOutput is cached in that static field and parsed
 * into provinces. Because the cache is static, later openings of this screen reuse it and make no
 * request.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc.UpdateEkycResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.DataOutputInfoV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.LoanDataInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.MeltaBexProvince;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import com.google.gson.Gson;
import app.util2.AppUtils;
import app.config.ApiConstants;
import app.wallet.network.GetCommonCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMeltaBexRegisterStepThree extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public List<MeltaBexProvince> provinces;

    public ActivityMeltaBexRegisterStepThree() {
        new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_online_register_step_three);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Đăng Ký Hồ Sơ Vay");
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        getIntent().getStringExtra("strDataInfo");
        getIntent().getIntExtra("chooseButtonId", 0);
        // The extras are read under the same keys as the other steps but are kept only as locals.
        UpdateEkycResponse ekycResponse = ((UpdateEkycResponse) getIntent().getSerializableExtra("registerEkycResponse"));
        LoanDataInfo loanDataInfo = ((LoanDataInfo) getIntent().getSerializableExtra("loanDataInfo"));

        // Lấy danh sách tỉnh
        try {
            // A non-empty cached message skips the network call; provinces is assigned only in the
            // callback path.
            if (!TextUtils.isEmpty(ApiConstants.lastMessage)) {
                Gson gson = new Gson();
                DataOutputInfoV2 info = gson.fromJson(ApiConstants.lastMessage, DataOutputInfoV2.class);
                info.getResult();

            } else {
                GetCommonRequest getCommonRequest = null;
                JSONObject obj = new JSONObject();
                String param;
                try {
                    // The request asks for type "0" and parentCode "0" for a fixed account code.
                    obj.put("type", "0");
                    obj.put("parentCode", "0");
                    obj.put("account", "SEABANK");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                param = obj.toString();

                getCommonRequest = new GetCommonRequest(
                        "Bigdata_Admin",
                        "1",
                        "1",
                        "",
                        "",
                        "1.0",
                        param,
                        ""
                );
                AppUtils.getCommon(getCommonRequest, this, new GetCommonCallback() {
                    @Override
                    public void onSuccess(GetCommonResponse response) {
                        try {
                            if (!TextUtils.isEmpty(response.getDataOutput())) {
                                // The raw output is cached before parsing, so a parse failure
                                // still leaves it cached for the next visit.
                                ApiConstants.lastMessage = response.getDataOutput();
                                Gson gson = new Gson();
                                DataOutputInfoV2 info = gson.fromJson(ApiConstants.lastMessage, DataOutputInfoV2.class);
                                provinces = info.getResult();
                            }
                        } catch (Exception ex) {
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // Any error reported by the callback sends the user to login with the same
                        // arguments used in the bank account step.
                        ActivityMeltaBexRegisterStepThree.this.requireLogin(100, true);
                    }

                    @Override
                    public void onFailure(GetCommonResponse response) { }
                });
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
