/*
 * Fragment that shows two tabbed pages in a ViewPager, a bill inquiry page and an auto pay step
 * page, both given this fragment's arguments. onCreateView inflates and wires the layout only once
 * and returns the cached root view afterwards, while onResume builds the page list and adapter
 * only on its first run. Tab header taps and page swipes lead to the same styling: the selected
 * tab gets font style 5, the primary color and a visible underline view, the other gets style 24,
 * the neutral color and a hidden one.
 */
package app.bill.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.electric.payment.EvnPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TelecomBillFragment extends Fragment {
    public View rootView;
    public UIV3NavigationBar nbBar;
    public UIV3TextView tvTab1, tvTab2;
    public View vTab1, vTab2;
    public ViewPager viewPager;
    /**
     * Filled once in onResume; its emptiness is the guard that keeps the pages and adapter from
     * being built again.
     */
    public List<Fragment> fragments = new ArrayList<>();



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Caching the root view means the views and listeners set up below are reused, not
        // rebuilt, when the view is requested again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_evn_step_one_new_uiv3, container, false);
            nbBar = rootView.findViewById(R.id.nbTitle);
            nbBar.setTittle("Hóa Đơn Viễn Thông");
            nbBar.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            // getArguments must be non-null here; when the AUTOPAY flag is true the title set
            // above is replaced.
            if (getArguments().getBoolean("AUTOPAY")) {
                try {
                    nbBar.setTittle("Thanh Toán Tự Động");
                } catch (Exception ex) {
                }
            }

            tvTab1 = rootView.findViewById(R.id.tvTab1);
            tvTab2 = rootView.findViewById(R.id.tvTab2);
            vTab1 = rootView.findViewById(R.id.vTab1);
            vTab2 = rootView.findViewById(R.id.vTab2);
            viewPager = rootView.findViewById(R.id.view_pager);
            rootView.findViewById(R.id.rlTab1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvTab1.setFontStyle(5);
                    tvTab1.setTextColor(getResources().getColor(R.color.primary_500));
                    tvTab2.setFontStyle(24);
                    tvTab2.setTextColor(getResources().getColor(R.color.neural_500));
                    vTab1.setVisibility(View.VISIBLE);
                    vTab2.setVisibility(View.GONE);
                    // setCurrentItem also fires onPageSelected when the page actually changes,
                    // which repeats this styling, so both places must be kept in step.
                    viewPager.setCurrentItem(0);
                }
            });

            rootView.findViewById(R.id.rlTab2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvTab1.setFontStyle(24);
                    tvTab1.setTextColor(getResources().getColor(R.color.neural_500));
                    tvTab2.setFontStyle(5);
                    tvTab2.setTextColor(getResources().getColor(R.color.primary_500));
                    vTab2.setVisibility(View.VISIBLE);
                    vTab1.setVisibility(View.GONE);
                    viewPager.setCurrentItem(1);
                }
            });

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Any position other than 0 is styled as the second tab, which holds because
                    // the adapter is given exactly two pages.
                    if (position == 0) {
                        tvTab1.setFontStyle(5);
                        tvTab1.setTextColor(getResources().getColor(R.color.primary_500));
                        tvTab2.setFontStyle(24);
                        tvTab2.setTextColor(getResources().getColor(R.color.neural_500));
                        vTab1.setVisibility(View.VISIBLE);
                        vTab2.setVisibility(View.GONE);
                    } else {
                        tvTab1.setFontStyle(24);
                        tvTab1.setTextColor(getResources().getColor(R.color.neural_500));
                        tvTab2.setFontStyle(5);
                        tvTab2.setTextColor(getResources().getColor(R.color.primary_500));
                        vTab2.setVisibility(View.VISIBLE);
                        vTab1.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the fragment, so without this check new pages and
        // another adapter would be created each time.
        if (fragments.isEmpty()) {
            MytvBillInquiryFragment inquiryFragment = new MytvBillInquiryFragment();
            // Both pages receive the same arguments Bundle object as this fragment, so they see
            // the same values.
            inquiryFragment.setArguments(getArguments());
            AutoPayStepFragment autoPayStepFragment = new AutoPayStepFragment();
            autoPayStepFragment.setArguments(getArguments());
            fragments.add(inquiryFragment);
            fragments.add(autoPayStepFragment);
            EvnPagerAdapter adapter = new EvnPagerAdapter(getChildFragmentManager(), 1, fragments);
            viewPager.setAdapter(adapter);
            // A limit of 2 keeps both pages alive off screen, so switching tabs does not recreate
            // them.
            viewPager.setOffscreenPageLimit(2);
        }
    }


    /**
     * Only delegates to the superclass; no request codes are handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
