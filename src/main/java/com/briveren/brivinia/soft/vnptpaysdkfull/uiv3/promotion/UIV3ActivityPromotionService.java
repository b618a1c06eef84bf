/*
 * Hosts a promotion service fragment, passing the "listServiceId" string extra from the intent to
 * it. It adds the fragment only on the first creation, because after recreation the fragment
 * manager restores it. Back presses finish the activity once only that fragment remains on the
 * back stack.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.promotion;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.promotion.draw.PromotionServiceFragment;

public class UIV3ActivityPromotionService extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_promotion_detail_uiv3);
        // After recreation the fragment manager restores the fragment itself; adding it again
        // would put a second copy on the back stack.
        if (savedInstanceState != null) return;
        Bundle bundle = new Bundle();
        // Copies the extra as a string, so the fragment sees null when the intent lacks it.
        bundle.putString("listServiceId", getIntent().getStringExtra("listServiceId"));
        PromotionServiceFragment promotionServiceFragment = new PromotionServiceFragment();
        promotionServiceFragment.setArguments(bundle);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.add(R.id.fragment, promotionServiceFragment, null);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        FragmentManager manager = this.getSupportFragmentManager();

        if (manager.getBackStackEntryCount() <= 1) {
            finish();
        }else{
            super.onBackPressed();
        }
    }

}
