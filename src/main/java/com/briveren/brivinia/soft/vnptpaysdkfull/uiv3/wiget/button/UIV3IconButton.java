/*
 * Shows a button made of a text view and an icon inflated from layout_uiv3_button_icon, starting
 * in the enabled look. setEnableState swaps between the confirm and disabled backgrounds together
 * with clickability. setReloadState sets the text, the reload icon and the enable-state background
 * without changing clickability.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

public class UIV3IconButton extends RelativeLayout{
    public UIV3TextView textView;
    public ImageView iconView;

    public UIV3IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_uiv3_button_icon, this);

        textView = rootView.findViewById(R.id.text);
        // The icon's id comes from a different package's R class than the layout's other id.
        iconView = rootView.findViewById(com.telviren.idg.sdk.R.id.image);
        // This runs last so the fields already exist; new buttons begin clickable with the confirm
        // background.
        setEnableState(true);
    }

    public void hideIcon(){
        iconView.setVisibility(GONE);
    }

    /**
     * Changes the image only; after hideIcon the view stays GONE.
     */
    public void setIcon(int id){
        iconView.setImageResource(id);
    }

    public void setText(String text){
        textView.setText(text);
    }

    public UIV3TextView getText(){
        return textView;
    }

    public void setReloadState(String text) {
        setText(text);
        iconView.setImageResource(R.drawable.ic_reload_payment);
        setBackground(getResources().getDrawable(R.drawable.uiv3_button_enable_state));
    }

    public void setEnableState(boolean enable){
        if(enable){
            setBackground(getResources().getDrawable(R.drawable.uiv3_button_confirm_ok));
            setClickable(true);
        }else{
            setBackground(getResources().getDrawable(R.drawable.uiv3_button_continue_background_disable));
            setClickable(false);
        }
    }
}
