/*
 * Labelled text input assembled from an inflated layout. XML attributes choose which extras
 * appear: required marker, password or search icon, countdown, and check-code and upload links.
 * The constructor wires the input, icon and links to helper listeners that receive this view.
 * Callers then read the trimmed input, run the phone and length checks, change the input type,
 * filters or hint, and may start a seconds countdown whose finish sets countDownFinished.
 */
package com.brivinia.soft.vn.smartdealer.common.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivinia.soft.vn.smartdealer.R;

import app.ui.decoration.AddInfoClickListener;
import app.ui.decoration.EditTextSetter;
import app.ui.decoration.FieldTextWatcher;
import app.ui.decoration.PasswordToggleListener;
import app.ui.decoration.RegisterClickListener;
import app.ui.decoration.SpacingItemDecoration;
import app.ui.widgets.StyleableIds;

import java.util.regex.Pattern;

public class EditTextField extends ConstraintLayout {

    public TextView titleView, importantView, uploadView, checkCodeView, countDownView;

    public String titleText;
    public String hintText;
    public boolean showImportant = true;
    public boolean showPasswordToggle = false;
    public boolean searchMode = false;
    public TextChangedListener textChangedListener;
    public CountDownTimer countDownTimer;
    public boolean showCountDown = false;
    public boolean countDownFinished = false;
    public EditText inputView;
    public boolean showCheckCode = false;
    public boolean showUpload = false;

    public TextCodeListener textCodeListener;
    public TextUploadListener textUploadListener;
    public View underlineView;

    public EditTextField(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(context).inflate(R.layout.custom_layout_edittext_field, this);

        titleView = view.findViewById(R.id.tvTitleInput);
        importantView = view.findViewById(R.id.tvImportant);
        inputView = view.findViewById(R.id.edtInput);
        inputView.getLayoutParams().height = SpacingItemDecoration.dpToPx(45f);
        underlineView = view.findViewById(R.id.vEditField);
        ImageView eyeToggle = view.findViewById(R.id.ivShowPassword);

        countDownView = view.findViewById(R.id.tvTimeCountDown);
        checkCodeView = view.findViewById(R.id.tvCheckCode);
        uploadView = view.findViewById(R.id.tvUpload);

        if (attrs != null) {
            // Indices follow StyleableIds.EDIT_TEXT_FIELD: 7 title, 0 hint, 2 required marker
            // (default true), 3 password toggle, 4 search mode, 5 countdown, 1 check code and 6
            // upload. All but the marker default to false.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.EDIT_TEXT_FIELD);

            titleText = typedArray.getString(7);
            hintText = typedArray.getString(0);
            showImportant = typedArray.getBoolean(2, true);
            showPasswordToggle = typedArray.getBoolean(3, false);
            searchMode = typedArray.getBoolean(4, false);
            showCountDown = typedArray.getBoolean(5, false);
            showCheckCode = typedArray.getBoolean(1, false);
            showUpload = typedArray.getBoolean(6, false);
            typedArray.recycle();
        }

        titleView.setText(titleText);
        inputView.setHint(hintText);

        if (showImportant)
            importantView.setVisibility(VISIBLE);
        else
            importantView.setVisibility(GONE);

        // Search mode is checked only when the password toggle is off. It reuses the eye icon,
        // swaps in a rounded search background, and hides the underline, title and required
        // marker, overriding the showImportant choice made just above.
        if (showPasswordToggle) {
            eyeToggle.setVisibility(VISIBLE);
            inputView.setPadding(0, 0, SpacingItemDecoration.dpToPx(38f), 0);
        } else {
            if (searchMode) {
                eyeToggle.setVisibility(VISIBLE);
                inputView.setBackgroundResource(R.drawable.corner_search_view);
                inputView.setPadding(SpacingItemDecoration.dpToPx(13f), 0, SpacingItemDecoration.dpToPx(38f), 0);
                underlineView.setVisibility(GONE);
                titleView.setVisibility(GONE);
                importantView.setVisibility(GONE);
            } else {
                eyeToggle.setVisibility(GONE);
            }
        }

        if (showCountDown) {
            countDownView.setVisibility(VISIBLE);
        } else {
            countDownView.setVisibility(GONE);
        }

        if (showCheckCode) {
            checkCodeView.setVisibility(VISIBLE);
        } else {
            checkCodeView.setVisibility(GONE);
        }

        if (showUpload) {
            uploadView.setVisibility(VISIBLE);
        } else {
            uploadView.setVisibility(GONE);
        }

        // Each helper receives this whole view, whose fields are public, rather than single child
        // views; the toggle also gets eyeToggle, which has no field.
        inputView.addTextChangedListener(new FieldTextWatcher(this));

        eyeToggle.setOnClickListener(new PasswordToggleListener(this, eyeToggle));
        checkCodeView.setOnClickListener(new RegisterClickListener(this));
        uploadView.setOnClickListener(new AddInfoClickListener(this));
    }

    public String getTextInput() {
        return inputView.getText().toString().trim();
    }

    /**
     * Matches exactly ten digits starting with 0 on the trimmed text: "0912345678" passes, while
     * "912345678" and "+84912345678" fail. The pattern is compiled on every call.
     */
    public boolean isPhoneNumberValid() {
        String regex = "^0[0-9]{9}$";
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(getTextInput()).matches();
    }

    /**
     * The trimmed text must be strictly under 45 characters: 44 passes, 45 fails, and empty input
     * passes.
     */
    public boolean isLengthValid() {
        return getTextInput().length() < 45;
    }

    public void enablePasswordMode() {
        inputView.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void setNumberInputType() {
        inputView.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    public void setHintEditTextInput(String hint) {
        inputView.setHint(hint);
    }

    /**
     * Unlike the constructor, which uses GONE, hiding the marker here keeps its space in the
     * layout.
     */
    public void setImportant(boolean important) {
        importantView.setVisibility(important ? VISIBLE : INVISIBLE);
        requestLayout();
    }


    public void setInputType(int inputType) {
        inputView.setInputType(inputType);
        requestLayout();
    }

    /**
     * Replaces every existing input filter with a single length limit.
     */
    public void setMaxLengthInput(int lengthInput) {
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(lengthInput)});
    }

    /**
     * Posted to the input's message queue, so the text is applied after the current work on the UI
     * thread; getTextInput called right after still returns the old text.
     */
    public void setText(String text) {
        inputView.post(new EditTextSetter(this, text));
    }


    public interface TextChangedListener {
        /**
         * Callback shape for text changes, taking a code and the changed text; setTextChanged
         * stores the listener.
         */
        void onTextChanged2(String code, String changedText);
    }

    public interface TextCodeListener {
    }

    public interface TextUploadListener {
    }

    public void setTextChanged(TextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

    public void setTextCodeListener(TextCodeListener textCodeListener) {
        this.textCodeListener = textCodeListener;
    }

    public void setTextUploadListener(TextUploadListener textUploadListener) {
        this.textUploadListener = textUploadListener;
    }

    /**
     * Takes seconds: 30 becomes 30000 ms with a 1000 ms tick, computed as long so large values
     * don't overflow int. Each tick shows whole seconds by integer division, so 29400 ms shows 29.
     */
    public void setTimeCountDown(long time) {
        countDownTimer = new CountDownTimer(time * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                String secondsLeft = String.valueOf(millisUntilFinished / 1000);
                countDownView.setText(getContext().getString(R.string.second, secondsLeft));
            }

            // Shows 0 and sets countDownFinished; nothing in this class resets the flag, so it
            // stays true if a new countdown starts.
            public void onFinish() {
                countDownView.setText(getContext().getString(R.string.second, "0"));
                countDownFinished = true;
            }

        }.start();
    }

    public void setTitleInput(String titleInput) {
        titleView.setText(titleInput);
    }

}
