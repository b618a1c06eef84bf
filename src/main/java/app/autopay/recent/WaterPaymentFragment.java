/*
 * A host fragment for water payment that shows two tabs in a ViewPager: an inquiry page
 * (WaterInquireFragment) and a recent-history page (RecentHistoryFragment). onCreateView inflates
 * the layout once and reuses rootView on later calls. It sets the title and, when the AUTOPAY
 * argument is true, an auto-pay title and an information button. Tab taps and page swipes keep the
 * tab styling in step with the pager. The child pages and the adapter are created in onResume,
 * only on the first resume, and each child gets this fragment's arguments.
 */
package app.autopay.recent;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.electric.payment.EvnPagerAdapter;
import app.ui.dialog.AutoPayDialog;
import app.ui.dialog.AutoPayDismissClickListener;
import app.ui.dialog.BaseDialog;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.List;

public class WaterPaymentFragment extends Fragment {

    /**
     * Set from the AUTOPAY argument in onCreateView. It stays false when there are no arguments.
     */
    public boolean isAutoPay = false;
    public UIV3NavigationBar navBar;
    /**
     * The child pages in pager order: index 0 is the inquiry page and index 1 is recent history.
     * onResume fills the list once, and its emptiness shows whether the adapter still needs to be
     * set.
     */
    public List<Fragment> fragments = new ArrayList();

    /**
     * The cached inflated view. Later onCreateView calls return it without inflating again or
     * rebinding listeners.
     */
    public View rootView;
    public View tabOneIndicator;
    public View tabTwoIndicator;
    public UIV3TextView tabOneText;
    public UIV3TextView tabTwoText;
    public ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getContext()
                .getSharedPreferences("SDK_VnptWallet",
                        Context.MODE_PRIVATE).edit();
        // Inflation and all listener setup run only while rootView is null, which means once per
        // fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_water_step_one_new_uiv3, container, false);

            this.navBar = rootView.findViewById(R.id.nbTitle);
            this.navBar.setTittle("Thanh Toán Tiền VSMT");
            // The back button delegates to the host activity's onBackPressed.
            this.navBar.backButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            // Any exception while reading arguments is swallowed, and setup continues with the tab
            // views.
            try {
                if (getArguments() != null) {
                    this.isAutoPay = getArguments().getBoolean("AUTOPAY");
                    getArguments().getBoolean("FROM_REMIND", false);
                    // Auto-pay mode replaces the title and adds a right-side information button
                    // that opens a note dialog.
                    if (this.isAutoPay) {
                        this.navBar.setTittle("Thanh Toán Tự Động");
                        this.navBar.setRightButton(R.drawable.ic_wallet_information, new View.OnClickListener() {

                            public void onClick(View v) {
                                // A new dialog is built on each tap, and its button's inner action
                                // is the no-op WalletInfoDismissListener.
                                BaseDialog customDialog = new AutoPayDialog(getActivity());
                                customDialog.setTitle("Ghi Chú");
                                AutoPayDialog autoPayDialog = (AutoPayDialog) customDialog;
                                autoPayDialog.positiveButton.setText("Đã Hiểu");
                                autoPayDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                                autoPayDialog.positiveButton.setOnClickListener(new AutoPayDismissClickListener(autoPayDialog, new WalletInfoDismissListener()));
                                autoPayDialog.show();
                            }
                        });
                    }
                }
            } catch (Exception ex) {
            }

            tabOneText = rootView.findViewById(R.id.tvTab1);
            tabTwoText = rootView.findViewById(R.id.tvTab2);
            tabOneIndicator = rootView.findViewById(R.id.vTab1);
            tabTwoIndicator = rootView.findViewById(R.id.vTab2);
            viewPager = rootView.findViewById(R.id.view_pager);

            // Tapping tab 1 highlights it (font type 5, primary color, visible indicator), dims
            // tab 2 (font type 24, neutral color, hidden indicator) and shows page 0.
            rootView.findViewById(R.id.rlTab1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabOneText.setFontType(5);
                    tabOneText.setTextColor(getResources().getColor(R.color.primary_500));
                    tabTwoText.setFontType(24);
                    tabTwoText.setTextColor(getResources().getColor(R.color.neural_500));
                    tabOneIndicator.setVisibility(View.VISIBLE);
                    tabTwoIndicator.setVisibility(View.GONE);
                    viewPager.setCurrentItem(0);
                }
            });
            // This mirrors the tab 1 handler: it highlights tab 2, dims tab 1 and shows page 1.
            rootView.findViewById(R.id.rlTab2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabOneText.setFontType(24);
                    tabOneText.setTextColor(getResources().getColor(R.color.neural_500));
                    tabTwoText.setFontType(5);
                    tabTwoText.setTextColor(getResources().getColor(R.color.primary_500));
                    tabTwoIndicator.setVisibility(View.VISIBLE);
                    tabOneIndicator.setVisibility(View.GONE);
                    viewPager.setCurrentItem(1);
                }
            });

            // Swipes change the page without a tab tap, so this listener restyles the tabs from
            // the selected position. A tap that changes the page also fires it through
            // setCurrentItem, which applies the same styling again.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    //Do nothing
                }

                @Override
                public void onPageSelected(int position) {
                    // Position 0 styles tab 1 as active; any other position (only 1 with two
                    // pages) styles tab 2 as active.
                    if (position == 0) {
                        tabOneText.setFontType(5);
                        tabOneText.setTextColor(getResources().getColor(R.color.primary_500));
                        tabTwoText.setFontType(24);
                        tabTwoText.setTextColor(getResources().getColor(R.color.neural_500));
                        tabOneIndicator.setVisibility(View.VISIBLE);
                        tabTwoIndicator.setVisibility(View.GONE);
                    } else {
                        tabOneText.setFontType(24);
                        tabOneText.setTextColor(getResources().getColor(R.color.neural_500));
                        tabTwoText.setFontType(5);
                        tabTwoText.setTextColor(getResources().getColor(R.color.primary_500));
                        tabTwoIndicator.setVisibility(View.VISIBLE);
                        tabOneIndicator.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    //Do nothing
                }
            });
        }
        // On later calls this returns the cached view built on the first call.
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The empty check stops a later resume from adding duplicate pages or replacing the
        // adapter.
        if (fragments.isEmpty()){
            WaterInquireFragment waterInquireFragment = new WaterInquireFragment();
            // Both pages receive the same arguments Bundle object as this fragment, so they see
            // the same AUTOPAY and FROM_REMIND values.
            waterInquireFragment.setArguments(this.getArguments());
            RecentHistoryFragment recentFragment = new RecentHistoryFragment();
            recentFragment.setArguments(this.getArguments());

            fragments.add(waterInquireFragment);
            fragments.add(recentFragment);

            // EvnPagerAdapter is given the child fragment manager, the value 1 and the page list.
            // viewPager already exists here because onCreateView runs before onResume.
            EvnPagerAdapter adapter = new EvnPagerAdapter(getChildFragmentManager(), 1, fragments);
            viewPager.setAdapter(adapter);
        }
    }
}
