/*
 * Keeps the recharge activity's tab height and phone field title in step with the selected
 * ViewPager page. Pages 0, 1 and 2 each apply their stored height and a title. Page 0 uses the
 * own-number title only when the user is logged in and the input, stripped of spaces and at least
 * 10 characters, equals ownPhoneNumber ignoring case. Any other position changes nothing.
 */
package app.autopay.ui;

import androidx.viewpager.widget.ViewPager;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.recharge.UIV3RechargeActivity;

public class RechargePageListener implements ViewPager.OnPageChangeListener {
    public final UIV3RechargeActivity activity;

    public RechargePageListener(UIV3RechargeActivity act) {
      activity = act;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int pos) {
      switch (pos) {
        case 0:
          activity.setTabHeight(activity.tab0Height);
          if (activity.phoneInput.getText()!=null && activity.phoneInput.getText().trim().replaceAll(" ","").length() >= 10 && activity.presenter.isLoggedIn() && activity.ownPhoneNumber!=null && (activity.ownPhoneNumber.equalsIgnoreCase(activity.phoneInput.getText().trim().replaceAll(" ","")))) {
            activity.phoneInput.setTextTittle("Số Điện Thoại Của Tôi");
            return;
          }
          activity.phoneInput.setTextTittle("Số Điện Thoại");
          return;
        case 1:
          activity.setTabHeight(activity.tab1Height);
          activity.phoneInput.setTextTittle("Số Điện Thoại Nhận Mã Thẻ");
          return;
        case 2:
          activity.phoneInput.setTextTittle("Số Điện Thoại");
          activity.setTabHeight(activity.tab2Height);
          return;
      }
    }
  }
