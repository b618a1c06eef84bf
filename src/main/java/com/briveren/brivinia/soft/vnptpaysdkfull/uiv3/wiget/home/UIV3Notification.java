/*
 * Notification badge: it inflates an icon with a count bubble, setNoti shows the number or hides
 * the bubble, and setNotiClick makes the whole badge clickable.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivinia.soft.vn.smartdealer.R;

public class UIV3Notification extends RelativeLayout {
    public TextView textView;
    public ImageView iconImage;
    public RelativeLayout textContainer;

    public UIV3Notification(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.uiv3_notification, this);

        textView = findViewById(R.id.text);
        iconImage = findViewById(R.id.image);
        textContainer = findViewById(R.id.text_container);
    }

    /**
     * Any value of 0 or below hides both the text and its container. Example: 3 shows "3", while 0
     * or -1 hides it. There is no upper cap, so 150 shows "150".
     */
    public void setNoti(int value) {
        if (value <= 0) {
            textView.setVisibility(GONE);
            textContainer.setVisibility(GONE);
        } else {
            textView.setText("" + value);
            textView.setVisibility(VISIBLE);
            textContainer.setVisibility(VISIBLE);
        }
    }
    public void setNotiClick(View.OnClickListener click) {
        this.setOnClickListener(click);
    }
}
