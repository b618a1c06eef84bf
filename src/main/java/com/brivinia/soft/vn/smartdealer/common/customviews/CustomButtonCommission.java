/*
 * Compound view that inflates a commission button layout and reads its label and two mode flags
 * from XML attributes. It then picks one of three icon-and-background variants and puts a
 * placeholder figure in tvConfig; setTextConfig later replaces that figure.
 */
package com.brivinia.soft.vn.smartdealer.common.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivinia.soft.vn.smartdealer.R;

import app.ui.widgets.StyleableIds;

public class CustomButtonCommission extends ConstraintLayout {

    public String buttonText;
    public boolean showOrderCommission = true;
    public boolean showClickCount = false;
    public TextView configView;

    public CustomButtonCommission(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.custom_layout_button_commission, this);

        ImageView imgBackground = view.findViewById(R.id.imageView);
        ImageView logoBottom = view.findViewById(R.id.logoBottom);
        configView = view.findViewById(R.id.tvConfig);

        TextView buttonView = view.findViewById(R.id.tvButton);

        if (attrs != null) {
            // Indices are positions in StyleableIds.CUSTOM_BUTTON_COMMISSION: 2 is the label, 1
            // the order-commission flag (default true) and 0 the click-count flag (default false).
            // Without attrs the field defaults apply and the label stays null.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.CUSTOM_BUTTON_COMMISSION);

            buttonText = typedArray.getString(2);
            showOrderCommission = typedArray.getBoolean(1, true);
            showClickCount = typedArray.getBoolean(0, false);
            typedArray.recycle();
        }

        buttonView.setText(buttonText);

        // Order commission wins over click count, so with both flags true the order icon still
        // shows. The balance variant with "0 đ" appears only when both flags are false.
        if (showOrderCommission) {
            logoBottom.setImageResource(R.drawable.ic_order_commission);
            imgBackground.setImageResource(R.drawable.ic_bgr_order_commission);
            configView.setText("0");
        } else if (showClickCount) {
            logoBottom.setImageResource(R.drawable.ic_click_count);
            imgBackground.setImageResource(R.drawable.ic_bgr_order_commission);
            configView.setText("0");
        } else {
            logoBottom.setImageResource(R.drawable.ic_current_balance);
            imgBackground.setImageResource(R.drawable.ic_bgr_current_balance);
            configView.setText("0 đ");
        }
    }

    public void setTextConfig(String content) {
        // Null becomes an empty string, so the figure is cleared rather than set from null.
        if (content == null) {
            content = "";
        }
        configView.setText(content);
    }
}
