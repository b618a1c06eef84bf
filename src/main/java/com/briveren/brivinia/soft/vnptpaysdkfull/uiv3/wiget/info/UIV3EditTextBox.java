/*
 * Titled input field that wraps a UIV3InputBoxView under a title text, with a background that can
 * follow the input's focus. Most methods pass straight through to the inner input box, so text,
 * hint, filters, input type and adapter live there. resetFocusStyle swaps the default focus
 * listener for one that switches background and title color on focus. Four listener interfaces are
 * adapted to TextWatchers by one helper that reports the new text, its length and, for two of
 * them, the text before the change.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.info;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.widget.UIV3InputBoxView;
import com.brivinia.soft.vn.smartdealer.R;

import ui.input.focus.InputFocusListener;

public class UIV3EditTextBox extends RelativeLayout
{
    public UIV3TextView titleView;
    public UIV3InputBoxView inputBox;
    /** The same input box, under the name the screens use. */
    public UIV3InputBoxView inputView;
    /**
     * inflate with a non-null root returns that root, so this field is the box itself and the
     * backgrounds below are set on the whole box.
     */
    public View container;

    public UIV3EditTextBox(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        container =  LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_edittext_box, this);

        container.setBackground(getResources().getDrawable(R.drawable.gradient_edt_default));
        // Lets the box itself take focus on touch, not only the inner input.
        setFocusableInTouchMode(true);

        titleView = (UIV3TextView) findViewById(R.id.text_tittle);
        inputBox = (UIV3InputBoxView) findViewById(R.id.text_content);
        inputView = inputBox;
        // Installs the default focus handling; resetFocusStyle later replaces it with its own
        // listener.
        inputBox.setOnFocusListener(new InputFocusListener(this));


    }

    public void setContentColor(int color)
    {
        inputBox.setTextColor(color);
    }

    /**
     * Takes a color resource id and resolves it, whereas setTittleCorlor below takes an already
     * resolved color value.
     */
    public void setTittleColor(int color)
    {
        titleView.setTextColor(getContext().getResources().getColor(color));
    }

    public void setTittleCorlor(int color)
    {
        titleView.setTextColor(color);
    }

    /**
     * Focusable, enabled and clickable are switched together so a disabled box neither takes focus
     * nor reacts to taps.
     */
    public void setEnable(boolean enable)
    {
        inputBox.setFocusable(enable);
        inputBox.setEnabled(enable);
        inputBox.setClickable(enable);
    }

    public void setTextTittle(String text)
    {
        titleView.setText(text);
    }

    public void setContent(String content)
    {
        inputBox.setText(content);
    }

    public void setHint(String hint)
    {
        inputBox.setHintText(hint);
    }

    public void setText(String text)
    {
        inputBox.setText(text);
    }

    public void enableAllCaps()
    {
        // setFilters replaces the whole filter array, so any earlier filter on the edit text, such
        // as a length limit, is dropped and only upper-casing remains.
        inputBox.editText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
    }

    /**
     * Puts the box back to the unfocused look first, so it starts consistent even if the input
     * currently has focus.
     */
    public void resetFocusStyle()
    {
        container.setBackground(getResources().getDrawable(R.drawable.gradient_edt_default));
        titleView.setTextColor(getResources().getColor(R.color.neural_900));

        // Switch background and title color with the input's focus state
        inputBox.setOnFocusListener(new UIV3InputBoxView.FocusListener() {
            @Override
            public void onFocusChanged(boolean hasFocus)
            {
                if(hasFocus)
                {
                    container.setBackground(getResources().getDrawable(R.drawable.gradient_edt_focused));
                    titleView.setTextColor(getResources().getColor(R.color.text_main));
                }
                else
                {
                    container.setBackground(getResources().getDrawable(R.drawable.gradient_edt_default));
                    titleView.setTextColor(getResources().getColor(R.color.neural_900));
                }
            }
        });
    }

    public String getHint()
    {
        return inputBox.getHintText();
    }

    /**
     * getText and getContent return the same value, the inner input's current text.
     */
    public String getText()
    {
        return inputBox.getText();
    }

    public String getContent()
    {
        return inputBox.getText();
    }

    public EditText getEditText()
    {
        return inputBox.getEditText();
    }

    public void setAdapter(ArrayAdapter<String> adapter)
    {
        inputBox.setAdapter(adapter);
    }

    public void setHintColor(int color)
    {
        inputBox.setHintColor(color);
    }

    public void setFilter(InputFilter[] inputFilters)
    {
        inputBox.setFilter(inputFilters);
    }

    public void setInputType(int t)
    {
        inputBox.setInputType(t);
    }

    public void setFilters(int max)
    {
        inputBox.setFilters(max);
    }

    public UIV3TextView getTextTittle()
    {
        return titleView;
    }

    /**
     * Listeners with two methods get both called on each change, the text-and-length form first.
     */
    public interface OnTextChangeListenner { void onTextChange(String text, int length); void onTextChange(String text, String previousText, int length); }
    public interface OnTextChangeListennerForVNAMemberShip { void onTextChange(String text, int length); }
    public interface OnTextChangeListennerForVNASurname { void onTextChange(String text, int length); }
    public interface OnTextChangeListennerForPhoneNumber { void onTextChange(String text, int length); void onTextChange(String text, String previousText, int length); }

    /** Reports the box text after each change; the two-text form also gets the text before it. */
    private static android.text.TextWatcher watcher(final OnTextChangeListenerTarget target) {
        // Example: with "ab" in the box and "c" typed, beforeTextChanged stores "ab" and
        // afterTextChanged reports ("abc", "ab").
        return new android.text.TextWatcher() {
            // Starts empty and is overwritten by beforeTextChanged before every afterTextChanged,
            // so the reported previous text is always that of the current change.
            String before = "";
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { before = s.toString(); }
            public void onTextChanged(CharSequence s, int start, int b, int count) { }
            public void afterTextChanged(android.text.Editable s) { target.changed(s.toString(), before); }
        };
    }

    private interface OnTextChangeListenerTarget { void changed(String text, String before); }

    public void setOnTextChangeListenner(final OnTextChangeListenner l) {
        // Length is taken from the new text, so deleting the last character reports ("", 0) to the
        // first method.
        inputBox.setOnTextChangeListenner(watcher((t, b) -> { l.onTextChange(t, t.length()); l.onTextChange(t, b, t.length()); }));
    }

    public void setOnTextChangeListennerForVNAMemberShip(final OnTextChangeListennerForVNAMemberShip l) {
        // Only the new text and its length are passed on; the previous text is ignored.
        inputBox.setOnTextChangeListennerForVNAMemberShip(watcher((t, b) -> l.onTextChange(t, t.length())));
    }

    public void setOnTextChangeListennerForVNASurname(final OnTextChangeListennerForVNASurname l) {
        inputBox.setOnTextChangeListennerForVNASurname(watcher((t, b) -> l.onTextChange(t, t.length())));
    }

    public void setOnTextChangeListennerForPhoneNumber(final OnTextChangeListennerForPhoneNumber l) {
        inputBox.setOnTextChangeListennerForPhoneNumber(watcher((t, b) -> { l.onTextChange(t, t.length()); l.onTextChange(t, b, t.length()); }));
    }
}
