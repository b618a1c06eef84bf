/*
 * Hosts the two-tab CylaZo fee screen. The first onCreateView inflates the layout and wires the
 * back button to the activity. It wires the two tab views to ViewPager pages 0 and 1 and creates
 * the inquiry and history pages with this fragment's arguments. The view is cached in rootView, so
 * later calls return the same view without rebuilding the pages. The history page switches tabs
 * through the public viewPager field.
 */
package app.cylazo.electric.inquiry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.List;

import app.electric.payment.EvnPagerAdapter;

/**
 * CYLAZO fee screen with two tabs: the inquiry (page 0) and the lookup history (page 1). Both
 * pages get this fragment's arguments.
 */
public class CylaZoFeeFragment extends Fragment {
    public List<Fragment> fragments = new ArrayList<>();
    public View rootView;
    public ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only once; building it again would add two more pages to the fragments
        // list.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_galmevik_step_one_new_uiv3, container, false);
            UIV3NavigationBar navigationBar = rootView.findViewById(R.id.nbTitle);
            navigationBar.setTittle("Thanh Toán Học Phí");
            navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            viewPager = rootView.findViewById(R.id.view_pager);
            rootView.findViewById(R.id.rlTab1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(0);
                }
            });
            rootView.findViewById(R.id.rlTab2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(1);
                }
            });
            CylaZoInquireFragment inquireFragment = new CylaZoInquireFragment();
            inquireFragment.setArguments(getArguments());
            CylaZoHistoryFragment historyFragment = new CylaZoHistoryFragment();
            historyFragment.setArguments(getArguments());
            fragments.add(inquireFragment);
            fragments.add(historyFragment);
            // Pages are managed by the child fragment manager, so they belong to this fragment
            // rather than to the activity.
            viewPager.setAdapter(new EvnPagerAdapter(getChildFragmentManager(), 1, fragments));
        }
        return rootView;
    }
}
