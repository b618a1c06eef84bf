/*
 * Builds a help menu of three fixed entries and shows the app's version name under it. A tap on
 * the first entry opens a web page activity with a fixed address. The other two pass their
 * HelpItem to HelpDetailActivity, which picks a detail fragment from the item's title. The order
 * the items are added in is what the click handler's positions rely on.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.common;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.common.HelpItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.brivinia.soft.vn.smartdealer.R;

import g.u.a.a.a.a.help.HelpItemAdapter;

import java.util.ArrayList;

public class HelpActivity extends BaseActivity{
    public CustomTextView versionText;
    public ListView helpListView;
    public ArrayList<HelpItem> helpItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_activity);
        ImageView back = (ImageView)findViewById(R.id.ivBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        versionText = (CustomTextView) findViewById(R.id.version);
        helpListView = (ListView) findViewById(R.id.listView);
        // Order matters: position 0 is the introduction, 1 the guide and 2 the contact entry,
        // matching the cases in onItemClick.
        helpItems = new ArrayList<HelpItem>();
        helpItems.add(new HelpItem(R.drawable.gioi_thieu, getResources().getString(R.string.help_intro), ""));
        helpItems.add(new HelpItem(R.drawable.huong_dan, getResources().getString(R.string.help_guide), ""));
        helpItems.add(new HelpItem(R.drawable.lien_he, getResources().getString(R.string.help_contact), ""));

        // Stays empty if the package lookup throws, so the label then shows only the version
        // prefix and a space.
        String versionName = "";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch(Exception e) {}
        versionText.setText(getResources().getString(R.string.help_version) + " " + versionName);
        HelpItemAdapter helpItemAdapter = new HelpItemAdapter(this, helpItems);
        helpListView.setAdapter(helpItemAdapter);
        helpListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent myIntent = null;
                switch (position)
                {
                    // The introduction is a web page, so its HelpItem is not passed on; the
                    // activity gets a URL and a title extra instead.
                    case 0:
                        myIntent = new Intent(HelpActivity.this, WebviewBankActivity.class);
                        myIntent.putExtra("urlRedirect", "https://wallet.example/bill/help/gioithieu");
                        myIntent.putExtra("action", "Giới thiệu");
                        startActivity(myIntent);
                        break;
                    // Positions 1 and 2 share one path; HelpDetailActivity tells them apart by
                    // comparing the item's title with the resource strings.
                    case 1:
                    case 2:
                        myIntent = new Intent(HelpActivity.this, HelpDetailActivity.class);
                        myIntent.putExtra("helpItem", helpItems.get(position));
                        startActivity(myIntent);
                        break;

                }
            }
        });
    }
}
