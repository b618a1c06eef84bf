/*
 * Restyles the platform SearchView into an always-expanded search plate with custom sizing, colors
 * and icons. The constructor resolves the framework's internal child views by name and hides the
 * voice button and the built-in magnifier. It also tints and resizes the clear button, and gives
 * the edit frame its own background while making the plate and submit area transparent. The
 * children are kept in public fields so the getters and setHintText can reach them later.
 * setHintText draws the search icon inside the hint text in place of the hidden magnifier.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.winset;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.core.content.ContextCompat;

import com.brivinia.soft.vn.smartdealer.R;

public class WinsetSearch extends SearchView {
    public ImageView icon,closeBtn ;
    public AutoCompleteTextView textView;
    public LinearLayout editFrame;
    public View submitArea;
    public View searchPlate;

    public WinsetSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is turned off first so the text field shows expanded rather than collapsed behind
        // the magnifier icon.
        this.setIconifiedByDefault(false);
        /**Setup SearchView*/
        this.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(R.dimen.winset_search_plate_height)));


        // These child ids are not in the public android.R.id set, so each is resolved by name at
        // runtime from the android package.
        int IconID = getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null);
        int SearchBoxID = getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        int CloseBtnID = getContext().getResources().getIdentifier("android:id/search_close_btn", null, null);
        int VoiceBtnID = getContext().getResources().getIdentifier("android:id/search_voice_btn", null, null);
        int SubmitAreaID = getContext().getResources().getIdentifier("android:id/submit_area", null, null);
        int SearchPlateID = getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        int EditFrameID = getContext().getResources().getIdentifier("android:id/search_edit_frame", null, null);



        icon = this.findViewById(IconID);
        textView = this.findViewById(SearchBoxID);
        closeBtn = findViewById(CloseBtnID);
        ImageView voiceBtn = findViewById(VoiceBtnID);
        submitArea = findViewById(SubmitAreaID);
        searchPlate = findViewById(SearchPlateID);
        editFrame = findViewById(EditFrameID);


        /**Setup voiceBtn*/
        voiceBtn.setVisibility(View.GONE);

        /**Setup closeBtn*/
        int margin_end = getResources().getDimensionPixelSize(R.dimen.winset_search_other_icon_margin_end);
        int searchIconSize = getResources().getDimensionPixelSize(R.dimen.winset_search_icon_size);
        LinearLayout.LayoutParams llpOtherIcon = new LinearLayout.LayoutParams(searchIconSize, searchIconSize);
        // The end margin value is applied to the top as well, nudging the clear icon down and away
        // from the end edge.
        llpOtherIcon.setMargins(0, margin_end, margin_end, 0);

        closeBtn.setImageDrawable(getResources().getDrawable(R.drawable.tw_ic_clear_search_api_mtrl));
        closeBtn.setColorFilter(
                ContextCompat.getColor(
                        context,
                        R.color.winset_search_other_icon_color));
        // Only top padding is set, reusing the text end-padding dimension.
        closeBtn.setPadding(0,(int) context.getResources().getDimension(R.dimen.winset_search_text_padding_end),0,0);
        closeBtn.setLayoutParams(llpOtherIcon);

        /**Setup submitArea*/
        submitArea.setBackgroundColor(Color.TRANSPARENT);

        /**Setup icon*/
        LinearLayout.LayoutParams ll_searchIcon = new LinearLayout.LayoutParams(0, 0);
        icon.setImageDrawable(getResources().getDrawable(R.drawable.search_icon));
        // Zero width and height plus GONE keep the magnifier from taking any room; setHintText
        // supplies the icon instead.
        icon.setLayoutParams(ll_searchIcon);
        icon.setVisibility(GONE);

        /**Setup text_field*/
        textView.setPrivateImeOptions("disableEmoticonInput=true;disableImage=true");
        // The style is applied before the hint color and padding below, so those calls override
        // anything it sets for them.
        textView.setTextAppearance(context, R.style.TextAppearance_SearchView);
        textView.setHintTextColor(ContextCompat.getColor(context, R.color.winset_search_hint_color));
        textView.setIncludeFontPadding(false);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Together with the end ellipsis above, this keeps the field to a single line.
        textView.setMaxLines(1);
        // Makes the keyboard's action key a search key.
        textView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        textView.setPadding(
                (int) context.getResources().getDimension(R.dimen.winset_search_text_padding_start),0,
                (int) context.getResources().getDimension(R.dimen.winset_search_text_padding_end),0);

        /**Setup editFrame*/
        LinearLayout.LayoutParams llpEditFrame = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(R.dimen.winset_search_plate_height));
        // Gives the edit frame the same height as the whole view, set earlier in the constructor.
        editFrame.setLayoutParams(llpEditFrame);
        editFrame.setBackground(getResources().getDrawable(R.drawable.winset_searchview));

        /**Setup searchPlate*/
        searchPlate.setBackgroundColor(Color.TRANSPARENT);
    }

    public ImageView getCloseBtn() {
        return closeBtn;
    }

    public LinearLayout getEditFrame() {
        return editFrame;
    }

    public ImageView getIcon() {
        return icon;
    }

    public AutoCompleteTextView getTextView() {
        return textView;
    }

    public void setHintText(String hint) {
        Drawable d = getResources().getDrawable(R.drawable.search_icon);
        if (d != null) {
            int searchIconSize = getResources().getDimensionPixelSize(R.dimen.winset_search_icon_size);
            // ImageSpan draws using the drawable's bounds, so they are set here to the icon size.
            d.setBounds(0, 0, searchIconSize, searchIconSize);
            // MULTIPLY tints the icon's pixels by the search icon color.
            d.setColorFilter(ContextCompat.getColor(getContext(), R.color.winset_search_icon_color), PorterDuff.Mode.MULTIPLY);
        }
        // Search icon drawn as a span in front of the hint text
        SpannableStringBuilder ssb = new SpannableStringBuilder("  ");
        ssb.append(hint);
        // The span covers only index 0. For the hint "Find", the text is two spaces followed by
        // Find: the icon replaces the first space and the second leaves a gap before the word.
        ssb.setSpan(new android.text.style.ImageSpan(d), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setHint(ssb);
    }
}
