package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mydata;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.topup.success.PaymentDetailFragment;
import app.mydata.ui.DataPackageFragment;

import c.o.b.a_2;
import c.o.b.y;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

public class UIV3MydataActivity extends BaseActivity {
    public DataPackageFragment fragment;

    /**
     * Registered in onCreate and dropped in onDestroy. When M() returns 0, it looks up the
     * fragment tagged PaymentDetailFragment.TAG. If one is found, it passes it to j() on a new a_2
     * and calls e().
     */
    public y.m_2 backStackListener = new y.m_2() {
        @Override
        public void a() {
            if (getSupportFragmentManager().M() == 0) {
                Fragment f = getSupportFragmentManager().K(PaymentDetailFragment.TAG);

                if (f != null) {
                    y t = getSupportFragmentManager();
                    a_2 x = new a_2(t);
                    x.j(f);
                    x.e();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.profile_activity_main);
        // DataPackageFragment is added only when J() finds nothing in R.id.fragment.
        Fragment fmrDetail = this.fragmentManager.J(R.id.fragment);
        boolean frag = fmrDetail != null;
        if(!frag){
            fragment = new DataPackageFragment();
            y t= this.fragmentManager;
            a_2 x = new a_2(t);
            x.l(R.id.fragment,fragment,null);
            x.f();
        }
        getSupportFragmentManager().b(backStackListener);
    }

    /**
     * c0() is called while M() is above zero. The activity's own back handling runs only when M()
     * is 0.
     */
    @Override
    public void onBackPressed() {
        if (this.fragmentManager.M() > 0) {
            this.fragmentManager.c0();
        } else {
            super.onBackPressed();
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the b() call in onCreate, so the listener is not left attached after destroy.
        getSupportFragmentManager().h0(backStackListener);
    }
}
