/*
 * Shows the result screens as tabs in a ViewPager. There are two pages (info and validation), plus
 * a third QR page for a CCGC identity card with QR activation on. The adapter reuses fragments
 * already held by a BaseScanActivity host and falls back to new ones. The page count, getItem and
 * the offscreen limit all test the same three AppState values, and these must stay in step. Exit
 * finishes through the ResultHost, then finishes the activity.
 */
package app.ekyc.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.activity.VnptOcrActivity;
import com.telviren.idg.sdk.utils.SDKEnum;

import app.ekyc.base.BaseScanActivity;
import app.ekyc.config.AppState;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MainResultFragment extends BaseFragment {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public Button exitButton;

    public int defaultCount = 10;
    public int fallbackCount = 9;
    public static final int DEFAULT_VALUE;

    public ResultHost resultHost;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ekyc_main_result, container, false);

        tabLayout = view.findViewById(R.id.tabResult);
        viewPager = view.findViewById(R.id.view_pager);
        exitButton = view.findViewById(R.id.btnExit);
        // Pages are added through the activity's fragment manager, not the child manager, so their
        // lifecycle follows the activity.
        ResultPagerAdapter pagerAdapter = new ResultPagerAdapter(getActivity().getSupportFragmentManager(), getActivity());

        // This condition must match the ones in the adapter's getCount() and getItem(). Otherwise the pager and
        // its adapter disagree about the pages.
        if (AppState.documentType.intValue() == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()
                && AppState.activeQrCode == SDKEnum.ActiveQRCode.YES.getValue()
                && AppState.typeIdentity == SDKEnum.TypeIdentity.CCGC.getValue()) {
            // A limit of 2 keeps all three pages alive when swiping; otherwise the default limit
            // applies.
            viewPager.setOffscreenPageLimit(2);
        }

        // The adapter must be set before setupWithViewPager so the tabs can be built from its
        // pages.
        viewPager.setAdapter(pagerAdapter);
        // Tab titles come from the adapter's getPageTitle().
        tabLayout.setupWithViewPager(viewPager);
        exitButton.setOnClickListener(exitClickListener);

        return view;
    }

    public View.OnClickListener exitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // resultHost must be set and be a VnptOcrActivity, or this line throws before the
            // activity finishes.
            if (v.getId() == R.id.btnExit) {
                ((VnptOcrActivity) resultHost).finishWithResult();
                // The activity is finished only while the fragment is attached.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    };

    public static class ResultPagerAdapter extends FragmentPagerAdapter {

        public Context context;

        /**
         * Keeps the context to read page titles and to look up host fragments.
         */
        public ResultPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public int getCount() {
            // Example: an identity card with QR activation on and type CCGC gives 3 pages; the
            // same card with any other type gives 2.
            if (AppState.documentType.intValue() == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()
                    && AppState.activeQrCode == SDKEnum.ActiveQRCode.YES.getValue()
                    && AppState.typeIdentity == SDKEnum.TypeIdentity.CCGC.getValue()) {
                return 3;
            } else {
                return 2;
            }
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            if (position == 0) {
                // Reuses the host's fragment when one exists, so the same instance is shown again
                // rather than a new one.
                if (context instanceof BaseScanActivity && ((BaseScanActivity) context).uploadManager != null) {
                    return ((BaseScanActivity) context).uploadManager;
                } else {
                    return ResultFragment.newInstance();
                }
            } else if (position == 1) {
                if (context instanceof BaseScanActivity && ((BaseScanActivity) context).cardValidator != null) {
                    return ((BaseScanActivity) context).cardValidator;
                } else {
                    fragment = new ValidationFragment();
                    fragment.setArguments(new Bundle());
                    return fragment;
                }
            } else if (position == 2
                    && AppState.documentType.intValue() == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()
                    && AppState.activeQrCode == SDKEnum.ActiveQRCode.YES.getValue()
                    && AppState.typeIdentity == SDKEnum.TypeIdentity.CCGC.getValue()) {
                if (context instanceof BaseScanActivity && ((BaseScanActivity) context).tracker != null) {
                    return ((BaseScanActivity) context).tracker;
                } else {
                    fragment = new QrResultFragment();
                    fragment.setArguments(new Bundle());
                    return fragment;
                }
            } else {
                // Reached only for a position outside the count that getCount reports.
                return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 or 1 gets the QR title.
            if (position == 0) {
                return context.getString(R.string.ekyc_title_info);
            } else if (position == 1) {
                return context.getString(R.string.ekyc_title_validation);
            } else {
                return context.getString(R.string.qr_code);
            }
        }
    }

    public interface ResultHost {
    }
}
