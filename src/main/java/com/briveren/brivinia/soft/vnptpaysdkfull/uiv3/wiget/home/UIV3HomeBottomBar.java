/*
 * Builds the home screen's bottom navigation bar of five tabs (home, gift, QR scan, history,
 * personal) and wires their clicks to the home activity. The constructor inflates the layout,
 * binds the tab views and loads the QR icon. setTabClickListenner must be called afterwards, or
 * the tabs ignore taps. Each handler reaches ActivityHome by casting the passed TabClickListener,
 * an empty interface, to HomeTabClickListener. Home and gift switch the activity's viewPager and
 * set the highlight here through setIconDisable, while QR, history and personal are handed to
 * separate listener classes.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome.HomeTabClickListener;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class UIV3HomeBottomBar extends LinearLayout {
    public LinearLayout homeTab,giftTab,qrScanTab,historyTab, personalTab;
    public ImageView homeIcon, giftIcon, historyIcon, personalIcon, qrScanIcon;
    public UIV3TextView homeText, giftText, historyText,personalText;
    public UIV3HomeBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rootView = LayoutInflater.from(getContext()).
                inflate(R.layout.uiv3_layout_bottom_bar, this);
        homeTab = rootView.findViewById(R.id.lnhome);
        giftTab = rootView.findViewById(R.id.lngift);
        qrScanTab = rootView.findViewById(R.id.lnqrscan);
        historyTab = rootView.findViewById(R.id.ln_history);
        personalTab = rootView.findViewById(R.id.ln_personality);

        homeIcon = rootView.findViewById(R.id.image_home);
        giftIcon = rootView.findViewById(R.id.image_gift);
        historyIcon = rootView.findViewById(R.id.image_history);
        personalIcon = rootView.findViewById(R.id.image_personality);

        homeText = rootView.findViewById(R.id.text_home);
        giftText = rootView.findViewById(R.id.text_gift);
        historyText = rootView.findViewById(R.id.text_history);
        personalText = rootView.findViewById(R.id.text_personallity);
        qrScanIcon = rootView.findViewById(R.id.image_scan_qr);

        // The QR icon is loaded once here through Glide. setIconDisable never changes it.
        Glide.with(getContext()).load(R.drawable.uiv3_scan_qr).apply(RequestOptions.circleCropTransform()).into(qrScanIcon);
    }

    /**
     * Resets the four indexed tabs to their inactive icon and neutral_600 text, then highlights
     * the one at index with its active icon and primary_600 text. Index 2, for example, leaves
     * home, gift and personal grey and colours history. Any index outside 0 to 3 leaves all four
     * inactive, and the QR icon is never touched.
     */
    public void setIconDisable(int index){
        homeIcon.setImageResource(R.drawable.ic_vnpt_home_deactive_uiv3);
        giftIcon.setImageResource(R.drawable.ic_vnpt_gift_unactive_uiv3);
        historyIcon.setImageResource(R.drawable.ic_vnpt_history_unactive_uiv3);
        personalIcon.setImageResource(R.drawable.ic_vnpt_personal_unactive_uiv3);

        homeText.setTextColor(getContext().getResources().getColor(R.color.neural_600));
        giftText.setTextColor(getContext().getResources().getColor(R.color.neural_600));
        historyText.setTextColor(getContext().getResources().getColor(R.color.neural_600));
        personalText.setTextColor(getContext().getResources().getColor(R.color.neural_600));
        if (index == 0){
            homeIcon.setImageResource(R.drawable.ic_vnpt_home);
            homeText.setTextColor(getContext().getResources().getColor(R.color.primary_600));
        }
        if (index == 1){
            giftIcon.setImageResource(R.drawable.ic_vnpt_gift_active_uiv3);
            giftText.setTextColor(getContext().getResources().getColor(R.color.primary_600));
        }
        if (index == 2){
            historyIcon.setImageResource(R.drawable.ic_vnpt_history_active_uiv3);
            historyText.setTextColor(getContext().getResources().getColor(R.color.primary_600));
        }
        if (index == 3){
            personalIcon.setImageResource(R.drawable.ic_vnpt_personal_active_uiv3);
            personalText.setTextColor(getContext().getResources().getColor(R.color.primary_600));
        }
    }

    public void setTabClickListenner(TabClickListener listener) {
        homeTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws ClassCastException if the listener is not a HomeTabClickListener; every
                // tab handler repeats the same cast.
                HomeTabClickListener selection = (HomeTabClickListener) listener;
                // Passing true scrolls the pager to page 0 with animation instead of jumping.
                selection.home.viewPager.setCurrentItem(0, true);
                ActivityHome home = selection.home;
                // Only the home tab also resets pendingTab.
                home.pendingTab = 0;
                home.selectedTab = 0;
                // The highlight is set on this bar directly, while the history and personal
                // handlers call selectHomeTab and set no highlight here.
                setIconDisable(0);
            }
        });
        giftTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeTabClickListener selection = (HomeTabClickListener) listener;
                selection.home.viewPager.setCurrentItem(1, true);
                selection.home.selectedTab = 1;
                setIconDisable(1);
            }
        });
        // The QR tab sets no selectedTab and no highlight; its listener either opens the scanner
        // or asks for camera permission.
        qrScanTab.setOnClickListener(new QrScanClickListener(listener));
        historyTab.setOnClickListener(new HistoryClickListener(listener));
        personalTab.setOnClickListener(new PersonalClickListener(listener));
    }

    /**
     * Empty marker type; the handlers cast it to HomeTabClickListener to reach the home activity.
     */
    public interface TabClickListener {}

}
