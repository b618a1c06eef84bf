package com.briveren.brivinia.soft.vnptpaysdkfull.ui.mydata;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import c.o.b.y;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.mydata.MyDataFragment;
import app.topup.success.PaymentDetailFragment;

/**
 * Hosts MyDataFragment and watches the back stack so a leftover PaymentDetailFragment can be
 * dropped.
 */
public class MydataActivity extends BaseActivity {
    public MyDataFragment mydataFragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity_main);

        final y fm = fragmentManager;
        if (fm.J(R.id.fragment) == null) {
             mydataFragment = new MyDataFragment();
            c.o.b.a_2 t = new c.o.b.a_2(fm);
            t.l(R.id.fragment, mydataFragment, null);
            t.f();

        }

        // The same backStackListener instance is passed to h0 in onDestroy; change both calls
        // together.
        getSupportFragmentManager().b(backStackListener);
    }

    // Removes the payment detail fragment once the back stack is empty
    public y.m_2 backStackListener = new y.m_2() {
        @Override
        public void a() {
            if(MydataActivity.this.getSupportFragmentManager().M() == 0) {
                Fragment fragment = MydataActivity.this.getSupportFragmentManager().K(PaymentDetailFragment.TAG);
                // A null lookup means no fragment with PaymentDetailFragment.TAG exists, and
                // nothing is committed.
                if(fragment != null) {
                    y fm = MydataActivity.this.getSupportFragmentManager();
                    c.o.b.a_2 t = new c.o.b.a_2(fm);
                    t.j(fragment);
                    t.e();
                }
            }
        }
    };

    @Override
    public void onBackPressed() {

        // While fragmentManager.M() is above zero, back calls c0(); the activity's default back
        // runs only at zero.
        if (fragmentManager.M() > 0) {
            fragmentManager.c0();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getSupportFragmentManager().h0(backStackListener);
    }

}
