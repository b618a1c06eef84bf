/*
 * Shows the detail screen for the HelpItem passed in the intent, choosing the fragment by matching
 * the item's title against the guide and contact resource strings. The matched fragment gets the
 * item back as its "helpItem" argument and is added only into an empty container.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.common;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.common.HelpItem;
import com.brivinia.soft.vn.smartdealer.R;

import help.guide.ContactHelpFragment2;
import help.guide.GuideDetailFragment;

public class HelpDetailActivity extends BaseActivity {
    public Fragment detailFragment;
    public HelpItem helpItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        if(getIntent() != null) {
            helpItem = (HelpItem) getIntent().getSerializableExtra("helpItem");
        }
        boolean processing = getSupportFragmentManager().findFragmentById(R.id.fragment) != null;
        if(!processing) {
            // The title must equal the resource text exactly, as set in HelpActivity; any other
            // title leaves detailFragment unset.
            if(helpItem != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("helpItem", helpItem);
                if(helpItem.getTitle().equals(getResources().getString(R.string.help_contact))) {
                    detailFragment = new ContactHelpFragment2();
                } else if (helpItem.getTitle().equals(getResources().getString(R.string.help_guide))) {
                    detailFragment = new GuideDetailFragment();
                }
                // Arguments are attached only when one of the two titles matched and a fragment
                // was created.
                if(detailFragment != null) {
                    detailFragment.setArguments(bundle);
                }
            }
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fragment, detailFragment, null);
            ft.commit();
        }
    }
}
