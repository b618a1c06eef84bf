/*
 * Lays out a two-column info row by inflating uiv3_layout_transaction_text into this layout and
 * keeping its two text views as leftText and rightText. Either constructor runs initViews, after
 * which the setters fill in the text and pass style values to e.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.brivinia.soft.vn.smartdealer.R;

public class UIV3TransactionInfoText extends RelativeLayout{
    public UIV3TextView leftText;
    public UIV3TextView rightText;

    public UIV3TransactionInfoText(Context context) {
        super(context);
        initViews();
    }

    public UIV3TransactionInfoText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    //khởi tạo view.
    public void initViews() {
        // Each call adds another copy of the layout to this view; the constructors call it once.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_transaction_text, this);
        leftText = rootView.findViewById(R.id.textView1);
        rightText = rootView.findViewById(R.id.textView2);
    }

    /**
     * Arguments arrive as text, color, type, size but reach e in the order type, size, color.
     */
    public void setRightTextStyled(String text, int color, int type, int size){
        rightText.setText(text);
        rightText.e(type, size,color);
    }

    public void setDataTextLeft(String text){
        leftText.setText(text);
        leftText.e(1, 14, R.color.neural_600);
    }

    public void setDataTextRight(String text){
        rightText.setText(text);
        rightText.e(1, 14, R.color.neural_900);
    }
}
