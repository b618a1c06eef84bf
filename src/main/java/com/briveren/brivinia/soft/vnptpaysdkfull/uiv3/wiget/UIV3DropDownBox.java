/*
 * Inflates a drop-down style box made of a title, a content text and an icon inside a container.
 * Clicks and backgrounds apply to that container rather than to this view: setOnClick registers
 * the listener there, and setBackGround and setup swap its drawable. getText reads back whatever
 * setTextContent last wrote.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brivinia.soft.vn.smartdealer.R;

public class UIV3DropDownBox extends RelativeLayout {
    public UIV3TextView titleText;
    public UIV3TextView contentText;
    public ImageView imageIcon;
    public RelativeLayout container;

    public UIV3DropDownBox(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflator = LayoutInflater.from(getContext());
        View root = inflator.inflate(R.layout.uiv3_dropdow, this);
        titleText = (UIV3TextView)root.findViewById(R.id.tittle);
        // These three ids come from com.telviren.idg.sdk.R, not the app's R. The uiv3_dropdow layout
        // must use those exact ids, or the lookups return null.
        contentText = (UIV3TextView)root.findViewById(com.telviren.idg.sdk.R.id.content);
        imageIcon = (ImageView)root.findViewById(com.telviren.idg.sdk.R.id.image);
        container = (RelativeLayout) root.findViewById(com.telviren.idg.sdk.R.id.container);
    }

    /**
     * Resolves the drawable through the context, so themed drawables pick up the current theme.
     * resourceID must name a drawable.
     */
    public void setBackGround(int resourceID) {
        container.setBackground(getContext().getDrawable(resourceID));
    }

    /** Gives the box its normal (unfocused) text-box background. */
    public void setup() {
        setBackGround(R.drawable.uiv3_pvi_text_box_normal_background);
    }

    public void setImageResource(int resourceID) {
        imageIcon.setImageResource(resourceID);
    }

    public void setTextTittle(String text) {
        titleText.setText(text);
    }

    public void setTextContent(String text) {
        contentText.setText(text);
    }

    /**
     * Reads the content text view's current text, for example the string last passed to
     * setTextContent.
     */
    public String getText() {
        return contentText.getText().toString();
    }

    /**
     * Only the container gets the listener; this view itself has no click listener set here.
     */
    public void setOnClick(View.OnClickListener onClick) {
        container.setOnClickListener(onClick);
    }

    public ImageView getImageView() {
        return imageIcon;
    }

    /**
     * GONE takes the title out of the layout entirely. No method here shows it again, but callers
     * can still reach titleText directly.
     */
    public void hideTitle() {
        titleText.setVisibility(GONE);
    }
}
