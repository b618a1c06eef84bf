/*
 * Inflates a service box with a title, a content text and an arrow image. setServiceState switches
 * the whole box between an enabled look and a disabled look by swapping the background of the
 * inner root view and showing or hiding the arrow, and it updates the content text in the same
 * call.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivinia.soft.vn.smartdealer.R;

public class UIV3ChoseServiceBox extends LinearLayout {
    public UIV3TextView titleText;
    public UIV3TextView contentText;
    public ImageView arrowImage;
    public View rootView;

    public UIV3ChoseServiceBox(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflator = LayoutInflater.from(getContext());
        View root = inflator.inflate(R.layout.uiv3_chose_service_box, this);
        titleText = (UIV3TextView)root.findViewById(R.id.textTitle);
        ImageView image = (ImageView) root.findViewById(com.telviren.idg.sdk.R.id.image);
        contentText = (UIV3TextView)root.findViewById(R.id.text);
        arrowImage = (ImageView) root.findViewById(R.id.image_arrow);
        // rootView is the inner view with id root, and it carries the background that
        // setServiceState swaps.
        rootView = root.findViewById(R.id.root);
    }

    /**
     * The text is set whatever the state. Enabled gives bkg_inquire_new with a visible arrow.
     * Disabled gives bkg_inquire_disable and sets the arrow to GONE, so it takes no space in the
     * layout.
     */
    public void setServiceState(String text, boolean isEnabled) {
        contentText.setText(text);
        if (isEnabled) {
            rootView.setBackgroundResource(R.drawable.bkg_inquire_new);
            arrowImage.setVisibility(View.VISIBLE);
        } else {
            rootView.setBackgroundResource(R.drawable.bkg_inquire_disable);
            arrowImage.setVisibility(View.GONE);
        }
    }

    /**
     * Changes only the title, and leaves the content text and the enabled state as they are.
     */
    public void setTextTitle(String title) {
        titleText.setText(title);
    }
}
