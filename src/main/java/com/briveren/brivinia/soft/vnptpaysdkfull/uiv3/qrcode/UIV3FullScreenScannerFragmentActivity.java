/*
 * Scanner screen built on the base scanner activity that adds a toolbar with an up arrow and an
 * underlined white "details" link. Tapping that link opens the merchant list web page in
 * UIV3MerchantListWebviewActivity, passing the URL and title under the extra keys that activity
 * reads.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.brivinia.soft.vn.smartdealer.R;

public class UIV3FullScreenScannerFragmentActivity extends BaseScannerActivity {
    /**
     * Time of the last accepted tap on the details link. It starts at 0, so the first tap always
     * passes.
     */
    public long lastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_full_screen_scanner_uiv3);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        String title = getString(R.string.qr_merchange_detail);
        SpannableString content = new SpannableString(title);
        // The white colour and the underline span the whole title, so the full text looks like a
        // link on the dark toolbar.
        content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.white)), 0, content.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new UnderlineSpan(),
                0, content.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView txtDetail = (TextView) findViewById(R.id.tvMore);
        txtDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 1000 ms of the last accepted one are dropped. With taps at 0, 600
                // and 1200 ms, the page opens twice, because only accepted taps update
                // lastClickTime.
                if ((System.currentTimeMillis() - lastClickTime) < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                Intent go = new Intent(UIV3FullScreenScannerFragmentActivity.this,
                        UIV3MerchantListWebviewActivity.class);
                go.putExtra("URL", "https://wallet.example/bill/list/qrmerchant");
                go.putExtra("TITLE", "Danh sách Nhà cung cấp");
                startActivity(go);
            }
        });
        // The text is set after the listener, so the listener is in place as soon as the link
        // shows.
        txtDetail.setText(content);

    }
}
