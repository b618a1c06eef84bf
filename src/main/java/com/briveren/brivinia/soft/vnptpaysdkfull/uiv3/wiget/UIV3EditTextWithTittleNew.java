/*
 * Builds a titled text field by inflating a layout that holds a title, an edit box and a clear
 * icon, and exposes them as public fields. Focus changes on the edit box go to a
 * TitledEditFocusListener, and clicks on the clear icon go to a ClearTextClickListener; each is
 * handed this view. The clear icon starts invisible. Only a watcher added through
 * setTitleHintAndWatcher or setData shows or hides it by text length, so without one of those
 * calls it stays hidden.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brivinia.soft.vn.smartdealer.R;

import app.ui.billing.ClearTextClickListener;
import app.ui.billing.TitledEditFocusListener;

public class UIV3EditTextWithTittleNew extends RelativeLayout {

    public View rootView;
    public UIV3TextView titleView;
    public UIV3EditText editText;
    public ImageView clearButton;

    /**
     * Drawable ids for the unfocused and focused states. The constructor sets defaults and
     * setBackgroundResources replaces them. This class never applies focusedBackground itself.
     */
    public int normalBackground;
    public int focusedBackground;

    public UIV3EditTextWithTittleNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rootView = LayoutInflater.from(getContext())
            .inflate(R.layout.uiv3_edit_text_with_tittle_new, this);
        // The field rootView holds the child with id root, not the inflated tree held in the local
        // of the same name. setBackgroundResources paints that child.
        this.rootView = rootView.findViewById(R.id.root);
        titleView = rootView.findViewById(R.id.text_tittle);
        editText = rootView.findViewById(R.id.edit_text);
        normalBackground = R.drawable.gradient_edt_default;
        focusedBackground= R.drawable.gradient_edt_focused;

        editText.setOnFocusChangeListener(new TitledEditFocusListener(this));

        clearButton = rootView.findViewById(R.id.image_clear);
        // INVISIBLE rather than GONE keeps the icon's space, so the row does not shift when the
        // icon appears.
        clearButton.setVisibility(View.INVISIBLE);
        clearButton.setOnClickListener(new ClearTextClickListener(this));

    }

    /**
     * Only the normal drawable is applied right away; the focused id is just stored.
     */
    public void setBackgroundResources(int normalBackground, int focusedBackground){
        rootView.setBackgroundResource(normalBackground);
        this.normalBackground = normalBackground;
        this.focusedBackground = focusedBackground;
    }

    public void setTitleAndHint(String tittle, String hint){
        titleView.setText(tittle);
        editText.setHint(hint);
    }

    /**
     * Each call attaches a new wrapper and leaves earlier ones attached. Every callback goes to
     * the caller's watcher first. Then the clear icon is shown for non-empty text and hidden for
     * empty text.
     */
    public void setTitleHintAndWatcher(String tittle, String hint, final TextWatcher watcher){
        titleView.setText(tittle);
        editText.setHint(hint);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                watcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                watcher.onTextChanged(s, start, before, count);
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                watcher.afterTextChanged(s);
            }
        });
    }

    public UIV3EditText getEditText(){
        return editText;
    }


    /**
     * Returns an empty string rather than null when the edit box holds no Editable.
     */
    public String getText(){
        if (editText.getText() != null)
            return editText.getText().toString();
        else
            return "";
    }

    public void setContent(String content){
        editText.setText(content);
    }

    /**
     * Wraps the watcher the same way as setTitleHintAndWatcher but leaves title and hint alone.
     * Calling both attaches two wrappers, and each caller's watcher runs on every edit.
     */
    public void setData(final TextWatcher watcher) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                watcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                watcher.onTextChanged(s, start, before, count);
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                watcher.afterTextChanged(s);
            }
        });
    }
}
