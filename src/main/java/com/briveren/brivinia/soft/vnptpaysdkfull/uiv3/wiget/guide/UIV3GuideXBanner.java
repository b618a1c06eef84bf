/*
 * Inflates a banner with a close button and a main button and wires each one to its own listener,
 * built with this panel. Only those two views are kept in fields. The image, text and service
 * views are looked up into local variables, so callers cannot reach them through this class.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;
import ui.guide.listeners.XBannerFirstClickListener;
import ui.guide.listeners.XBannerSecondClickListener;

public class UIV3GuideXBanner extends RelativeLayout {
    public UIV3Button mainButton;
    public View closeButton;
    public static final int DEFAULT_VALUE = 0;

    public UIV3GuideXBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_guide_xbanner, this);
        closeButton = view.findViewById(R.id.ivClose);
        mainButton = view.findViewById(R.id.btnMain);

        ImageView imageMain = view.findViewById(R.id.ivMain);

        UIV3TextView textTittle = view.findViewById(R.id.tvTitle);
        UIV3TextView textAnother = view.findViewById(R.id.tvAnother);

        LinearLayout llService = view.findViewById(R.id.llService);
        UIV3TextView textMoney = view.findViewById(R.id.tvMoney);
        UIV3TextView textId = view.findViewById(R.id.tvId);

        UIV3TextView textServiceNote = view.findViewById(R.id.tvServiceNote);


        // Both listeners are created once in the constructor and given this panel. Callers who
        // want different handling can replace them through the public closeButton and mainButton
        // fields.
        closeButton.setOnClickListener(new XBannerFirstClickListener(this));
        mainButton.setOnClickListener(new XBannerSecondClickListener(this));
    }


}
