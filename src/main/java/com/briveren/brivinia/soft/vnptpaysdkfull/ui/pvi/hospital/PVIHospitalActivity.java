/*
 * Runs a three-page ViewPager form with a matching three-step progress header. The fragments are
 * added in a fixed order, so page indices 0, 1 and 2 are the first-step form, the person form and
 * the summary. Each page selection calls highlightTab, which redraws the step labels and the two
 * connector lines for that page. Back, from the arrow or the system key, moves one page left and
 * leaves the activity only from the first page.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.pvi.hospital;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.insurance.hospital.form.HospitalStepOneFragment;
import app.insurance.hospital.form.HospitalPersonFragment;
import app.insurance.hospital.form.HospitalSummaryFragment;
import app.pvi.person.form.PersonPagerAdapter;
import app.pvi.person.form.PersonData;

import java.util.ArrayList;

public class PVIHospitalActivity extends BaseActivity {
    /**
     * Index of the first page; highlightTab's cases and onBackPressed are written relative to it.
     */
    public static final int START_PAGE = 0;
    /**
     * Connector between steps one and two; it takes the main colour from page 1 on, while
     * activeStepView2 (steps two to three) does so only on page 2.
     */
    public View activeStepView1;
    public View activeStepView2;
    public long lastUpdateTime;
    public int lastPage;
    public int pageCount;
    public int position;
    public String title;
    public ViewPager viewPager;
    public TextView tvOne;
    public TextView tvTwo;
    public TextView tvThree;
    public TextView tvOneTitle;
    public TextView tvTwoTitle;
    public TextView tvThreeTitle;
    public ArrayList<PersonData> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_hospital_pvi);

        // The arrow goes through onBackPressed so that it gets the same one-page-back behaviour as
        // the system back key.
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PVIHospitalActivity.this.onBackPressed();
            }
        });

        viewPager = findViewById(R.id.viewPager);
        tvOne = findViewById(R.id.tvOne);
        tvTwo = findViewById(R.id.tvTwo);
        tvThree = findViewById(R.id.tvThree);
        tvOneTitle = findViewById(R.id.tvOneTitle);
        tvTwoTitle = findViewById(R.id.tvTwoTitle);
        tvThreeTitle = findViewById(R.id.tvThreeTitle);
        activeStepView1 = findViewById(R.id.v1);
        activeStepView2 = findViewById(R.id.v2);

        // Adding to this list fixes each page's index, and highlightTab's three cases assume
        // exactly this order of three fragments.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new HospitalStepOneFragment());
        fragments.add(new HospitalPersonFragment());
        fragments.add(new HospitalSummaryFragment());
        PersonPagerAdapter adapter = new PersonPagerAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(adapter);

        // onPageSelected forwards the selected page's position to highlightTab. The other two
        // overrides ignore their arguments.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionPixelOffset) {

            }

            @Override
            public void onPageSelected(int position) {
                highlightTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Draws the header for page 0, the page shown after setAdapter, since the listener only
        // reacts to later selections.
        highlightTab(START_PAGE);
    }


    /**
     * Resets all three step backgrounds and both connectors to the inactive look, then paints
     * earlier steps as finished (white text on bkg_finish), the current step as active (main
     * colour on bkg_active) and later steps gray. For example, position 1 gives tvOne finished,
     * tvTwo active, tvThree gray, v1 in the main colour and v2 left gray. A position outside 0 to
     * 2 matches no case, so only the reset applies and text colours keep their earlier values.
     */
    public final void highlightTab(int position) {
        tvOne.setBackgroundResource(R.drawable.bkg_normal);
        tvTwo.setBackgroundResource(R.drawable.bkg_normal);
        tvThree.setBackgroundResource(R.drawable.bkg_normal);
        int activeType = ContextCompat.getColor(this, R.color.color_pvi_main);
        int activeTypeText = ContextCompat.getColor(this, R.color.colorWhite);
        int inActiveType = ContextCompat.getColor(this, R.color.colorTextGray);
        activeStepView1.setBackgroundResource(R.color.colorTextGray);
        activeStepView2.setBackgroundResource(R.color.colorTextGray);
        switch (position) {
            case START_PAGE:
                tvOneTitle.setTextColor(activeType);
                tvOne.setBackgroundResource(R.drawable.bkg_active);
                tvOne.setTextColor(activeType);
                tvTwo.setTextColor(inActiveType);
                tvTwoTitle.setTextColor(inActiveType);
                tvThree.setTextColor(inActiveType);
                tvThreeTitle.setTextColor(inActiveType);

                break;

            case START_PAGE + 1:
                tvOne.setTextColor(activeTypeText);
                tvOne.setBackgroundResource(R.drawable.bkg_finish);
                tvTwoTitle.setTextColor(activeType);
                tvTwo.setTextColor(activeType);
                tvTwo.setBackgroundResource(R.drawable.bkg_active);
                tvThree.setTextColor(inActiveType);
                tvThreeTitle.setTextColor(inActiveType);
                activeStepView1.setBackgroundResource(R.color.color_pvi_main);
                break;

            case START_PAGE + 2:
                tvOne.setTextColor(activeTypeText);
                tvOne.setBackgroundResource(R.drawable.bkg_finish);
                tvTwo.setTextColor(activeTypeText);
                tvTwo.setBackgroundResource(R.drawable.bkg_finish);
                tvThreeTitle.setTextColor(activeType);
                tvThree.setTextColor(activeType);
                tvThree.setBackgroundResource(R.drawable.bkg_active);
                activeStepView1.setBackgroundResource(R.color.color_pvi_main);
                activeStepView2.setBackgroundResource(R.color.color_pvi_main);
                break;
        }
    }

    /**
     * Moving to the previous page fires onPageSelected, which redraws the header. From page 2,
     * three presses reach page 1, then page 0, then the default back.
     */
    @Override
    public void onBackPressed() {
        int currentPage = viewPager.getCurrentItem();
        if (currentPage == START_PAGE) {
            super.onBackPressed();
        } else {
            viewPager.setCurrentItem(currentPage - 1);
        }
    }
}
