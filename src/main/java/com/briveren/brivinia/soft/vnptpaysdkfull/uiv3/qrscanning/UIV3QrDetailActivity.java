/*
 * Hosts one QR payment detail fragment, chosen from intent flags, and forwards activity results to
 * it. onCreate reads the QR_MYTV and IS_HCC flags. Only when the fragment container is still empty
 * does it pick a fragment, pass the serialized QR content as its arguments and commit it with a
 * back-stack entry. handleAction and onActivityResult both relay to currentFragment while it is
 * attached; handleAction always passes RESULT_OK and an empty intent. The back press finishes the
 * activity once only that first entry remains.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrscanning;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import g.u.a.a.a.h.qrpayment.QrContent;
import app.payment.qr.billing.QrDetailFragment;
import app.payment.qr.billing.MyTvPackageQrDetailFragment;
import app.payment.qr.billing.HccQrDetailFragment;
import app.payment.qr.billing.MyTvQrDetailFragment;

public class UIV3QrDetailActivity extends BaseActivity {
    public boolean isMyTv;
    public boolean isHcc;
    /**
     * Set only when onCreate itself creates the fragment; when a fragment already occupies the
     * container it stays null, and both forwarding methods then return early.
     */
    public Fragment currentFragment;

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        if (getIntent() != null) {
            isMyTv = getIntent().getBooleanExtra("QR_MYTV", false);
            isHcc = getIntent().getBooleanExtra("IS_HCC", false);
        }

        // A fragment already in the container, such as one the fragment manager restored, is kept
        // rather than replaced with a second one.
        boolean fragmentExists = getSupportFragmentManager().findFragmentById(R.id.fragment) != null;
        if (!fragmentExists) {
            Bundle bundle = new Bundle();
            QrContent content = null;

            if (getIntent() != null) {
                content = (QrContent) getIntent().getSerializableExtra("qrContent");
                bundle.putSerializable("qrContent", content);
            }
            if (isMyTv) {
                // Example: QR_MYTV true and a remark containing GOI_DE selects the package
                // fragment, while a null content falls through to the plain MyTV fragment.
                if (content != null && content.remark.contains("GOI_DE")) {
                    currentFragment = new MyTvPackageQrDetailFragment();
                } else {
                    currentFragment = new MyTvQrDetailFragment();
                }
            } else {
                // The fragment choice tests isMyTv first, while the tag choice below tests isHcc
                // first, so the two branches follow different orders when both flags are set.
                if (isHcc) {
                    currentFragment = new HccQrDetailFragment();
                } else {
                    currentFragment = new QrDetailFragment();
                }
            }
            currentFragment.setArguments(bundle);
            // The tag and back-stack name are the class name of the branch's base detail screen;
            // the MyTV package fragment is also tagged with MyTvQrDetailFragment's name.
            if (isHcc) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment, currentFragment, HccQrDetailFragment.class.getName())
                        .addToBackStack(HccQrDetailFragment.class.getName())
                        .commit();
            } else if (isMyTv) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment, currentFragment, MyTvQrDetailFragment.class.getName())
                        .addToBackStack(MyTvQrDetailFragment.class.getName())
                        .commit();
            } else {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment, currentFragment, QrDetailFragment.class.getName())
                        .addToBackStack(QrDetailFragment.class.getName())
                        .commit();
            }
        }
    }


    @Override
    public void handleAction(int requestCode) {
        if (currentFragment == null || !currentFragment.isAdded()) return;
        // The caller passes only a request code, so the fragment receives it as a successful
        // result carrying no data.
        currentFragment.onActivityResult(requestCode, RESULT_OK, new Intent());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentFragment == null || !currentFragment.isAdded()) return;
        currentFragment.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        // The initial fragment was itself added to the back stack, so a count of 1 means only it
        // is left; popping it would leave an empty container, which is why the activity finishes
        // instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.onBackPressed(); // nếu còn fragment thì pop
        } else {
            finish();
        }
    }
}
