/*
 * Shows one password-rule line: a text view paired with an icon, inflated from
 * uiv3_layout_textview_new_password_check, whose icon and text color follow a CheckState. setState
 * and setStateAndText map ACTIVE, DEACTIVE and ERROR onto showSuccess, showWarning and showError,
 * which use fixed color resources. setStateAndTextColor maps the same states onto setActive,
 * setDeActive and setError, which take the color from the caller. Text can be set alone or
 * together with a state, and a MovementMethod can be handed to the inner text view.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brivinia.soft.vn.smartdealer.R;

public class UIV3TextViewCheckPassWord extends RelativeLayout {
    public UIV3TextView textContent;
    public ImageView checkIcon;

    public UIV3TextViewCheckPassWord(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as root attaches the layout to this view and returns this, so the
        // lookups below search the inflated children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_textview_new_password_check, this);
        textContent = rootView.findViewById(R.id.text_content);
        checkIcon = rootView.findViewById(R.id.image_check);
    }

    public void showSuccess(){
        checkIcon.setImageResource(R.drawable.ic_verify_password_ok);
        textContent.setTextColor(getContext().getResources().getColor(R.color.sematic_success_700));
    }

    public void showWarning(){
        checkIcon.setImageResource(R.drawable.icon_verify_pass_warning);
        textContent.setTextColor(getContext().getResources().getColor(R.color.neural_500));
    }

    public void showError(){
        checkIcon.setImageResource(R.drawable.icon_veryfy_password_error);
        textContent.setTextColor(getContext().getResources().getColor(R.color.sematic_error_500));
    }

    /**
     * A null state throws NullPointerException at the switch; each of the three enum values picks
     * one of the show methods.
     */
    public void setState(CheckState state) {
        switch (state) {
            case ACTIVE:
                showSuccess();
                break;
            case DEACTIVE:
                showWarning();
                break;
            case ERROR:
                showError();
                break;
        }
    }

    /**
     * The text is set before the look changes, and both steps run on every call, so the text is
     * replaced even when the state is the same as before.
     */
    public void setStateAndText(CheckState state, String text) {
        textContent.setText(text);

        switch (state) {
            case ACTIVE:
                showSuccess();
                break;
            case DEACTIVE:
                showWarning();
                break;
            case ERROR:
                showError();
                break;
        }
    }

    /**
     * color must be a color resource ID, not an ARGB value, because setActive, setDeActive and
     * setError resolve it through getResources().getColor; the icon still follows the state.
     */
    public void setStateAndTextColor(CheckState state, String text, int color) {
        textContent.setText(text);

        switch (state) {
            case ACTIVE:
                setActive(color);
                break;
            case DEACTIVE:
                setDeActive(color);
                break;
            case ERROR:
                setError(color);
                break;
        }
    }

    public void setActive(int colorID){
        checkIcon.setImageResource(R.drawable.ic_verify_password_ok);
        textContent.setTextColor(getContext().getResources().getColor(colorID));
    }

    public void setDeActive(int colorID){
        checkIcon.setImageResource(R.drawable.icon_verify_pass_warning);
        textContent.setTextColor(getContext().getResources().getColor(colorID));
    }

    public void setError(int colorID){
        checkIcon.setImageResource(R.drawable.icon_veryfy_password_error);
        textContent.setTextColor(getContext().getResources().getColor(colorID));
    }

    public void setText(String text) {
        textContent.setText(text);
    }

    public enum CheckState {
        ACTIVE, DEACTIVE, ERROR
    }

    public void setMovementMethod(MovementMethod m) {
        textContent.setMovementMethod(m);
    }

    public void setText(SpannableString contentText) {
        textContent.setText(contentText);
    }
}
