/*
 * Hosts the contract-signing steps as a fixed list of five fragments swapped into one container.
 * The input data arrives as JSON in the intent, is parsed once in initViews and handed to a
 * SigningPresenter, whose start() runs again on every resume. currentIndex picks the fragment to
 * show, and showCurrentFragment displays whatever index it holds. A back press goes to the first
 * visible fragment that listens for cancel or, once the manager holds no fragments, closes the
 * screen with the input data as its result.
 */
package vnpt.it3.sdk.seldavan.ui.main.hopdong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.seldavan.review.ContractHost;
import app.seldavan.review.OtpFragment;
import app.seldavan.review.OtpLimitFragment;
import app.seldavan.review.ReviewContractFragment;
import app.seldavan.review.SigningPresenter;
import app.seldavan.review.SigningSuccessFragment;
import app.seldavan.review.SignatureFragment;
import app.seldavan.review.SignatureView;
import app.seldavan.ui.base.BaseSeldaVanActivity;
import app.util.PaymentHelper;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telviren.idg.sdk.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import vnpt.it3.sdk.seldavan.data.model.InputData;

public class SeldavanHopDongActivity extends BaseSeldaVanActivity implements ContractHost {

    /**
     * Static, so it is shared by every instance: true from onStart until onStop.
     */
    public static boolean started;
    public SignatureView presenter;
    public FragmentManager                     fragmentManager;
    public List<Fragment> fragments;
    /**
     * Positions follow the add order in initViews, so indexSign (2) points at the OtpLimitFragment
     * and indexReview (4) at the SigningSuccessFragment.
     */
    public int            indexCreate = 1;
    public int            indexSign   = 2;
    public int            indexUpload = 3;
    public int            indexReview = 4;
    /**
     * Position in fragments of the step on screen; initViews sets it to 0 or 4, and
     * showCurrentFragment reads it.
     */
    public int            currentIndex = 0;

    @Override
    public void initViews() {
        InputData inputData = PaymentHelper.fromJsonAs(getIntent().getStringExtra("seldavan_extra"), InputData.class);
        presenter = new SigningPresenter(this, inputData);
        fragments = new ArrayList<>();
        ReviewContractFragment fragmentTwo = new ReviewContractFragment();
        OtpFragment fragmentThree = new OtpFragment();
        SigningSuccessFragment fragmentIndex4 = new SigningSuccessFragment();
        OtpLimitFragment otpFragmentLimitTime = new OtpLimitFragment();
        SignatureFragment signatureFragment = new SignatureFragment();
        // Add order fixes each index: 0 ReviewContractFragment, 1 OtpFragment, 2 OtpLimitFragment,
        // 3 SignatureFragment, 4 SigningSuccessFragment.
        fragments.add(fragmentTwo);
        fragments.add(fragmentThree);
        fragments.add(otpFragmentLimitTime);
        fragments.add(signatureFragment);
        fragments.add(fragmentIndex4);
        // Contracts still in draft start at the first step
        if ("LC_DRAFT_CREATE".equals(inputData.getCheckExistContract().getContractStatus())){
            currentIndex = 0;
        } else
            currentIndex = indexReview;
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, fragments.get(currentIndex), null);
        // Each shown step is pushed onto the back stack, but onBackPressed below never calls
        // super, so the back key does not pop it.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Callers set currentIndex first; an index outside 0..4 is ignored with no transaction, so the
     * screen stays as it is.
     */
    public void showCurrentFragment(){
        if (currentIndex >= 0 && currentIndex < fragments.size()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, fragments.get(currentIndex), null);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    @Override public void initData() {
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.brivinia.soft.vn.smartdealer.R.layout.activity_seldavan_hop_dong);
    }

    @Override public void onDestroy() {
        presenter.showLoadingDialog();
        super.onDestroy();
    }

    @Override public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the presenter's start logic repeats each
        // time this screen returns.
        presenter.start();
    }

    @Override public void onStart() {
        super.onStart();
        SeldavanHopDongActivity.started = true;
    }

    @Override public void onStop() {
        super.onStop();
        SeldavanHopDongActivity.started = false;
    }

    @Override public void onBackPressed() {
        // With nothing left in the manager's list, close and hand back the current input data as
        // JSON under "seldavan_extra", with the close flag the landing screen reads for request
        // code 2.
        if (getSupportFragmentManager().getFragments().size() == 0) {
            Intent intent = new Intent();
            intent.putExtra("ACTIVITY_ACTION_CLOSE", true);
            intent.putExtra("seldavan_extra", new Gson().toJson(presenter.getInputData()));
            setResult(Activity.RESULT_OK, intent);
            finish();
            return;
        }
        // Otherwise the first fragment that is both visible and an OnActionListener gets onCancel,
        // and the loop stops; if none matches, the back press does nothing.
        Iterator<Fragment> itr = PaymentHelper.getFragmentIterator(this);
        while (itr.hasNext()) {
            Fragment fragment       = itr.next();
            if (fragment instanceof BaseSeldaVanActivity.OnActionListener && fragment.isVisible()) {
                ((BaseSeldaVanActivity.OnActionListener) fragment).onCancel();
                break;
            }
        }
    }
}
