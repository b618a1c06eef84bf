/*
 * Builds a warning panel with a message and two text buttons separated by a divider. Each button
 * gets a click listener built with this panel. setContent stores a TwoButtonListener in
 * buttonListener and sets the texts. The constructor calls setContent once with a default message,
 * button labels and an EmptyWarningButtonListener, so buttonListener already holds a listener
 * before any caller sets one.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;
import ui.guide.listeners.EmptyWarningButtonListener;
import ui.guide.listeners.WarningFirstButtonClickListener;
import ui.guide.listeners.WarningSecondButtonClickListener;

public class UIV3GuideWarningWith2Button extends RelativeLayout {
    public UIV3TextView textContent, textButtonOne, textButtonTwo;
    public View divider;
    public TwoButtonListener buttonListener;

    public UIV3GuideWarningWith2Button(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_guide_with_two_button, this);
        textContent = view.findViewById(R.id.text_content);
        textButtonOne = view.findViewById(R.id.text_button_one);
        textButtonTwo = view.findViewById(R.id.text_button_two);
        // The click listeners are created once, here, with this panel. Replacing buttonListener
        // later through setContent does not create new click listeners.
        textButtonOne.setOnClickListener(new WarningFirstButtonClickListener(this));
        textButtonTwo.setOnClickListener(new WarningSecondButtonClickListener(this));
        divider = view.findViewById(R.id.vDivide);

        // Must run after the lookups above, because setContent writes to textButtonOne,
        // textButtonTwo and textContent.
        setContent("Số dư của bạn không đủ để thực hiện giao dịch này. Bạn có muốn nạp tiền không?", "Nạp tiền", "Đổi nguồn tiền", new EmptyWarningButtonListener());
    }

    /**
     * Hides the second button and the divider together. No method in this class makes them visible
     * again.
     */
    public void hideSecondButton() {
        textButtonTwo.setVisibility(GONE);
        divider.setVisibility(GONE);
    }

    /**
     * Replaces all three texts and the stored listener in one call. Passing null for listener
     * leaves buttonListener null.
     */
    public void setContent(String content, String btnPrimary, String btnSecondary, TwoButtonListener listener) {
        textButtonOne.setText(btnPrimary);
        textButtonTwo.setText(btnSecondary);
        textContent.setText(content);
        this.buttonListener = listener;
    }

    /**
     * Changes only the message text; the button labels and buttonListener are left as they are.
     */
    public void setTextTittle(String text) {
        textContent.setText(text);
    }

    public interface TwoButtonListener {
        void onPrimaryClick();

        void onSecondaryClick();
    }
}
