/*
 * Runs a three-page ViewPager form (person count, person info, summary) under a three-step
 * progress header. Each page selection passes the new index to highlightTab, which redraws the
 * step labels and two connector lines. All three pages are kept alive by the offscreen limit, so
 * moving between steps does not rebuild them. Back, from the arrow or the system key, moves one
 * page left and leaves the activity only from page 0.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.pvi.person;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.pvi.person.form.PersonCountFragment;
import app.pvi.person.form.PersonInfoFragment;
import app.pvi.person.form.SummaryFragment;
import app.pvi.person.form.PersonPagerAdapter;
import app.pvi.person.form.PersonData;

import java.util.ArrayList;

public class PVIPersonalActivity extends BaseActivity {
    /**
     * Index of the first page; onCreate and onBackPressed use the literal 0, which equals it.
     */
    public static final int START_PAGE = 0;
    /**
     * Connector between steps one and two; activeStepView2 links steps two and three, and both are
     * gray unless highlightTab colours them.
     */
    public View activeStepView1;
    public View activeStepView2;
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
        setContentView(R.layout.activity_buy_personal_pvi_v2);
        // The arrow goes through onBackPressed so that it steps back one page like the system back
        // key.
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PVIPersonalActivity.this.onBackPressed();
            }
        });
        this.viewPager = (ViewPager) findViewById(R.id.viewPager);
        this.tvOne = (TextView) findViewById(R.id.tvOne);
        this.tvTwo = (TextView) findViewById(R.id.tvTwo);
        this.tvThree = (TextView) findViewById(R.id.tvThree);
        this.tvOneTitle = (TextView) findViewById(R.id.tvOneTitle);
        this.tvTwoTitle = (TextView) findViewById(R.id.tvTwoTitle);
        this.tvThreeTitle = (TextView) findViewById(R.id.tvThreeTitle);
        this.activeStepView1 = findViewById(R.id.v1);
        this.activeStepView2 = findViewById(R.id.v2);
        // The order of this list sets the page indices 0, 1 and 2, which highlightTab's branches
        // depend on.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new PersonCountFragment());
        fragments.add(new PersonInfoFragment());
        fragments.add(new SummaryFragment());
        PersonPagerAdapter adapter = new PersonPagerAdapter(getSupportFragmentManager(), fragments);
        this.viewPager.setAdapter(adapter);
        // With a limit of 3 and only three pages, no fragment's view is ever destroyed for being
        // offscreen, so data typed on one step remains when the user goes to another.
        this.viewPager.setOffscreenPageLimit(3);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionPixelOffset) {
            }

            @Override
            public void onPageSelected(int position) {
                // The selected page's position goes straight to highlightTab.
                PVIPersonalActivity.this.highlightTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Paints the header for the first page, since that is the page shown once the adapter is
        // set.
        highlightTab(0);
    }

    /**
     * Resets backgrounds and connectors first, then branches by nesting. Position 0 falls through
     * to the final block (step one active, the rest gray). Position 1 runs the middle block (step
     * one finished, step two active, v1 coloured). Position 2 runs the innermost block (steps one
     * and two finished, step three active, both connectors coloured). Any other value returns
     * after the reset alone, leaving earlier text colours in place.
     */
    public final void highlightTab(int position) {
        this.tvOne.setBackgroundResource(R.drawable.bkg_normal);
        this.tvTwo.setBackgroundResource(R.drawable.bkg_normal);
        this.tvThree.setBackgroundResource(R.drawable.bkg_normal);
        int activeType = ContextCompat.getColor(this, R.color.color_pvi_main);
        int activeTypeText = ContextCompat.getColor(this, R.color.colorWhite);
        int inActiveType = ContextCompat.getColor(this, R.color.colorTextGray);
        this.activeStepView1.setBackgroundResource(R.color.colorTextGray);
        this.activeStepView2.setBackgroundResource(R.color.colorTextGray);
        // Each coloured branch returns early, so the step-one block at the end runs only for
        // position 0.
        if (position != 0) {
            if (position != 1) {
                if (position == 2) {
                    this.tvOne.setTextColor(activeTypeText);
                    this.tvOne.setBackgroundResource(R.drawable.bkg_finish);
                    this.tvTwo.setTextColor(activeTypeText);
                    this.tvTwo.setBackgroundResource(R.drawable.bkg_finish);
                    this.tvThreeTitle.setTextColor(activeType);
                    this.tvThree.setTextColor(activeType);
                    this.tvThree.setBackgroundResource(R.drawable.bkg_active);
                    this.activeStepView1.setBackgroundResource(R.color.color_pvi_main);
                    this.activeStepView2.setBackgroundResource(R.color.color_pvi_main);
                    return;
                }
                return;
            }
            this.tvOne.setTextColor(activeTypeText);
            this.tvOne.setBackgroundResource(R.drawable.bkg_finish);
            this.tvTwoTitle.setTextColor(activeType);
            this.tvTwo.setTextColor(activeType);
            this.tvTwo.setBackgroundResource(R.drawable.bkg_active);
            this.tvThree.setTextColor(inActiveType);
            this.tvThreeTitle.setTextColor(inActiveType);
            this.activeStepView1.setBackgroundResource(R.color.color_pvi_main);
            return;
        }
        this.tvOneTitle.setTextColor(activeType);
        this.tvOne.setBackgroundResource(R.drawable.bkg_active);
        this.tvOne.setTextColor(activeType);
        this.tvTwo.setTextColor(inActiveType);
        this.tvTwoTitle.setTextColor(inActiveType);
        this.tvThree.setTextColor(inActiveType);
        this.tvThreeTitle.setTextColor(inActiveType);
    }

    /**
     * Page n greater than 0 goes to n minus 1, and setCurrentItem fires onPageSelected, which
     * redraws the header; only page 0 falls through to the default back, which leaves the
     * activity.
     */
    @Override
    public void onBackPressed() {
        int currentPage = this.viewPager.getCurrentItem();
        if (currentPage == 0) {
            super.onBackPressed();
        } else {
            this.viewPager.setCurrentItem(currentPage - 1);
        }
    }
}
