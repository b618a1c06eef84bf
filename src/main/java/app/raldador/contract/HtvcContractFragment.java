/*
 * Builds a two-tab screen whose ViewPager holds an inquiry page and a history page. The inflated
 * view is cached in rootView, so its setup and the homeItem lookup run only on the first
 * onCreateView. homeItem comes from the "DATA" argument, or failing that from the HTVC entry in
 * the stored service configuration. Tab clicks switch the page, and page changes restyle the tabs,
 * so both paths end with the same tab look. onResume builds the two pages and the pager adapter
 * once, after onCreateView has set viewPager.
 */
package app.raldador.contract;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.electric.payment.EvnPagerAdapter;
import app.prefs.WalletPrefs;
import app.util.PaymentHelper;

import java.util.ArrayList;
import java.util.List;

public class HtvcContractFragment extends Fragment {

  /**
   * Non-null after the first inflation; later calls return this same hierarchy with its listeners
   * already attached.
   */
  public View rootView;
  public UIV3NavigationBar navigationBar;
  public HomeItem homeItem;

  public UIV3TextView tabOneTitle;
  public UIV3TextView tabTwoTitle;
  public View tabOneIndicator;
  public View tabTwoIndicator;

  public ViewPager viewPager;
  public WalletPrefs configHelper;
  /**
   * Holds the pager's pages; filled once in onResume, so a non-empty list means the adapter is
   * already set.
   */
  public List<Fragment> pages = new ArrayList<>();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Recreated on every call, even when the cached rootView is returned.
    configHelper = new WalletPrefs(getContext());

    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_htvc_step_one_new_uiv3, container, false);

      navigationBar = rootView.findViewById(R.id.nbTitle);
      navigationBar.setTittle("Truyền Hình HTVC");
      navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          getActivity().onBackPressed();
        }
      });

      try {
        // A missing bundle or a value of the wrong type throws, and the exception is swallowed. A
        // missing key yields null. Either way homeItem stays null and the config lookup below
        // runs.
        homeItem = (HomeItem) getArguments().getSerializable("DATA");
      } catch (Exception ignored) {

      }

      // Fall back to the HTVC entry of the stored service configuration
      if (homeItem == null) {
        // The stored config string must parse to a response with a non-null group list, or the
        // loop below throws NullPointerException.
        ConfigServiceResponse response =
            PaymentHelper.createJsonParser()
                .fromJson(configHelper.getConfigService(), ConfigServiceResponse.class);

        List<ServiceGroup> serviceGroups = response.getListServiceGroup();

        // The scan does not stop at a match, so if several services have code HTVC (ignoring
        // case), the last one wins. With none, homeItem stays null.
        for (ServiceGroup serviceGroup : serviceGroups) {
          // Groups with a null or empty service list are skipped. Each service must have a
          // non-null service code.
          if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
            for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
              if (serviceConfig.getServiceCode().equalsIgnoreCase("HTVC")) {
                homeItem =
                    new HomeItem(
                        serviceConfig.getImgUrl(),
                        serviceConfig.getServiceName(),
                        serviceConfig.getServiceCode());
                homeItem.setConfig(serviceConfig.getConfig());
                homeItem.setSubGroupId(serviceConfig.getSubGroupId());
                homeItem.setSubGroupName(serviceConfig.getSubGroupName());
                homeItem.setSubGroupPriority(serviceConfig.getSubGroupPriority());
              }
            }
          }
        }
      }

      tabOneTitle = rootView.findViewById(R.id.tvTab1);
      tabTwoTitle = rootView.findViewById(R.id.tvTab2);
      tabOneIndicator = rootView.findViewById(R.id.vTab1);
      tabTwoIndicator = rootView.findViewById(R.id.vTab2);

      viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);

      View tabOne = rootView.findViewById(R.id.rlTab1);
      tabOne.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // The selected tab uses font type 5 and the primary colour; the other uses font type
              // 24 and the neutral colour.
              tabOneTitle.setFontType(5);
              tabOneTitle.setTextColor(getResources().getColor(R.color.primary_500));

              tabTwoTitle.setFontType(24);
              tabTwoTitle.setTextColor(getResources().getColor(R.color.neural_500));

              tabOneIndicator.setVisibility(View.VISIBLE);
              tabTwoIndicator.setVisibility(View.GONE);

              // When this changes the page, onPageSelected runs and applies the same styling
              // again.
              viewPager.setCurrentItem(0);
            }
          });

      View tabTwo = rootView.findViewById(R.id.rlTab2);
      tabTwo.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              tabOneTitle.setFontType(24);
              tabOneTitle.setTextColor(getResources().getColor(R.color.neural_500));

              tabTwoTitle.setFontType(5);
              tabTwoTitle.setTextColor(getResources().getColor(R.color.primary_500));

              tabTwoIndicator.setVisibility(View.VISIBLE);
              tabOneIndicator.setVisibility(View.GONE);

              viewPager.setCurrentItem(1);
            }
          });

      // Keeps the tab styling in step with swipes. Position 0 styles tab one, and any other
      // position styles tab two.
      viewPager.addOnPageChangeListener(
          new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(
                int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
              if (position == 0) {
                tabOneTitle.setFontType(5);
                tabOneTitle.setTextColor(getResources().getColor(R.color.primary_500));

                tabTwoTitle.setFontType(24);
                tabTwoTitle.setTextColor(getResources().getColor(R.color.neural_500));

                tabOneIndicator.setVisibility(View.VISIBLE);
                tabTwoIndicator.setVisibility(View.GONE);
              } else {
                tabOneTitle.setFontType(24);
                tabOneTitle.setTextColor(getResources().getColor(R.color.neural_500));

                tabTwoTitle.setFontType(5);
                tabTwoTitle.setTextColor(getResources().getColor(R.color.primary_500));

                tabTwoIndicator.setVisibility(View.VISIBLE);
                tabOneIndicator.setVisibility(View.GONE);
              }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
          });
    }
    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();

    // Pages are built only once, and later resumes keep the adapter already set. Both pages
    // receive this fragment's arguments. The adapter gets this fragment's child manager.
    if (pages.isEmpty()) {
      InquireStepOneFragment step1 = new InquireStepOneFragment();
      step1.setArguments(getArguments());
      HtvcHistoryFragment fragment = new HtvcHistoryFragment();
      fragment.setArguments(getArguments());
      // Gives the history page a callback that holds this fragment.
      fragment.tabListener = new HtvcTabListener(this);

      pages.add(step1);
      pages.add(fragment);

      EvnPagerAdapter adapter =
          new EvnPagerAdapter(getChildFragmentManager(), 1, pages);
      // viewPager was assigned in onCreateView, which the fragment lifecycle runs before onResume.
      viewPager.setAdapter(adapter);
    }
  }
}
