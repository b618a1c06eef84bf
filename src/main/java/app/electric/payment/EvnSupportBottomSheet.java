/*
 * Shows a help sheet that explains what to enter, as a bottom sheet opened fully expanded through
 * BottomSheetShowListener. Two tabs switch between a code panel and an address panel, and the code
 * tab is selected at start. A guide image loads through Glide, and a note shows the phrase Mã
 * khách hàng in bold color. Five rows each toggle their own hidden text and flip an arrow, and the
 * Next button only dismisses the sheet.
 */
package app.electric.payment;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

public class EvnSupportBottomSheet extends BottomSheetDialogFragment {

    public UIV3TextView tabOneText;
    public UIV3TextView tabTwoText;
    public View tabOneIndicator;
    public View tabTwoIndicator;
    public View codePanel;
    public View addressPanel;
    public ImageView guideImage;
    /**
     * Numbered 1 to 5; each row toggles the text and arrow with the same number.
     */
    public UIV3TextView moreText1, moreText2, moreText3, moreText4,
            moreText5;
    public View moreRow1, moreRow2, moreRow3, moreRow4, moreRow5;
    public AppCompatImageView moreArrow1, moreArrow2, moreArrow3, moreArrow4, moreArrow5;
    public View rootView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog, which
        // BottomSheetShowListener also casts to.
        Dialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetShowListener());
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created in onCreateDialog, or the theme would not
        // apply to it.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Unlike ElectricPaymentFragment, the view is inflated fresh on each call, so all
        // listeners below are attached to new views.
        rootView = inflater.inflate(R.layout.bottom_sheet_evn_support, container, false);

        tabOneText = (UIV3TextView) rootView.findViewById(R.id.tvTab1);
        tabTwoText = (UIV3TextView) rootView.findViewById(R.id.tvTab2);
        tabOneIndicator = rootView.findViewById(R.id.vTab1);
        tabTwoIndicator = rootView.findViewById(R.id.vTab2);
        codePanel = rootView.findViewById(R.id.llCode);
        addressPanel = rootView.findViewById(R.id.llAddress);

        // The initial state shows the code panel. The indicators are not set here, so their
        // starting visibility comes from the layout.
        codePanel.setVisibility(View.VISIBLE);
        addressPanel.setVisibility(View.GONE);

        // Uses the same selected and unselected looks as ElectricPaymentFragment: style 5 with
        // primary_500, and 24 with neural_500.
        tabOneText.setFontStyle(5);
        tabOneText.setTextColor(getResources().getColor(R.color.primary_500));
        tabTwoText.setFontStyle(24);
        tabTwoText.setTextColor(getResources().getColor(R.color.neural_500));

        // Selects the code tab: it restyles both labels, swaps the indicators and shows only the
        // code panel.
        rootView.findViewById(R.id.rlTab1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabOneText.setFontStyle(5);
                tabOneText.setTextColor(getResources().getColor(R.color.primary_500));
                tabTwoText.setFontStyle(24);
                tabTwoText.setTextColor(getResources().getColor(R.color.neural_500));
                tabOneIndicator.setVisibility(View.VISIBLE);
                tabTwoIndicator.setVisibility(View.GONE);
                codePanel.setVisibility(View.VISIBLE);
                addressPanel.setVisibility(View.GONE);
            }
        });

        // Selects the address tab; it mirrors the code tab handler with the panels swapped.
        rootView.findViewById(R.id.rlTab2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabOneText.setFontStyle(24);
                tabOneText.setTextColor(getResources().getColor(R.color.neural_500));
                tabTwoText.setFontStyle(5);
                tabTwoText.setTextColor(getResources().getColor(R.color.primary_500));
                tabTwoIndicator.setVisibility(View.VISIBLE);
                tabOneIndicator.setVisibility(View.GONE);
                codePanel.setVisibility(View.GONE);
                addressPanel.setVisibility(View.VISIBLE);
            }
        });

        rootView.findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet has no result to return; this button only closes it.
                dismiss();
            }
        });

        guideImage = (ImageView) rootView.findViewById(R.id.imageView);
        // Glide ties the image load to this fragment's context.
        Glide.with(getContext())
                .load(R.drawable.evn_guide_v3)
                .into(guideImage);

        TextView tvNote = (UIV3TextView) rootView.findViewById(R.id.tvNote);
        String note = "Bạn vui lòng nhập " + "Mã khách hàng" + " theo hướng dẫn ở dưới đây.";
        SpannableString noteSpannable = new SpannableString(note);
        // The span runs from the phrase's start to that start plus 13, so the literal and the 13
        // must change together. If the phrase were absent, indexOf would return -1 and the span
        // bounds would be invalid.
        noteSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.primary_500)), note.indexOf("Mã khách hàng"), note.indexOf("Mã khách hàng") + 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Bold covers exactly the same range as the color span.
        noteSpannable.setSpan(new StyleSpan(Typeface.BOLD), note.indexOf("Mã khách hàng"), note.indexOf("Mã khách hàng") + 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNote.setText(noteSpannable);

        // Khai báo các biến
        moreText1 = (UIV3TextView) rootView.findViewById(R.id.tvMore1);
        moreText2 = (UIV3TextView) rootView.findViewById(R.id.tvMore2);
        moreText3 = (UIV3TextView) rootView.findViewById(R.id.tvMore3);
        moreText4 = (UIV3TextView) rootView.findViewById(R.id.tvMore4);
        moreText5 = (UIV3TextView) rootView.findViewById(R.id.tvMore5);

        moreRow1 = rootView.findViewById(R.id.rl12);
        moreRow2 = rootView.findViewById(R.id.rl22);
        moreRow3 = rootView.findViewById(R.id.rl32);
        moreRow4 = rootView.findViewById(R.id.rl42);
        moreRow5 = rootView.findViewById(R.id.rl52);

        moreArrow1 = (AppCompatImageView) rootView.findViewById(R.id.iv12);
        moreArrow2 = (AppCompatImageView) rootView.findViewById(R.id.iv22);
        moreArrow3 = (AppCompatImageView) rootView.findViewById(R.id.iv32);
        moreArrow4 = (AppCompatImageView) rootView.findViewById(R.id.iv42);
        moreArrow5 = (AppCompatImageView) rootView.findViewById(R.id.iv52);

        // set click event
        moreRow1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreText1.getVisibility() == View.VISIBLE) {
                    moreText1.setVisibility(View.GONE);
                    moreArrow1.setImageResource(R.drawable.ic_arrow_down);
                } else {
                    moreText1.setVisibility(View.VISIBLE);
                    moreArrow1.setImageResource(R.drawable.ic_arrow_up);
                }
            }
        });

        // Same toggle for row 2.
        moreRow2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreText2.getVisibility() == View.VISIBLE) {
                    moreText2.setVisibility(View.GONE);
                    moreArrow2.setImageResource(R.drawable.ic_arrow_down);
                } else {
                    moreText2.setVisibility(View.VISIBLE);
                    moreArrow2.setImageResource(R.drawable.ic_arrow_up);
                }
            }
        });

        // Same toggle for row 3.
        moreRow3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreText3.getVisibility() == View.VISIBLE) {
                    moreText3.setVisibility(View.GONE);
                    moreArrow3.setImageResource(R.drawable.ic_arrow_down);
                } else {
                    moreText3.setVisibility(View.VISIBLE);
                    moreArrow3.setImageResource(R.drawable.ic_arrow_up);
                }
            }
        });

        // Same toggle for row 4.
        moreRow4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreText4.getVisibility() == View.VISIBLE) {
                    moreText4.setVisibility(View.GONE);
                    moreArrow4.setImageResource(R.drawable.ic_arrow_down);
                } else {
                    moreText4.setVisibility(View.VISIBLE);
                    moreArrow4.setImageResource(R.drawable.ic_arrow_up);
                }
            }
        });

        // Same toggle for row 5.
        moreRow5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreText5.getVisibility() == View.VISIBLE) {
                    moreText5.setVisibility(View.GONE);
                    moreArrow5.setImageResource(R.drawable.ic_arrow_down);
                } else {
                    moreText5.setVisibility(View.VISIBLE);
                    moreArrow5.setImageResource(R.drawable.ic_arrow_up);
                }
            }
        });

        return rootView;
    }

}
