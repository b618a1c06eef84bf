/*
 * Bottom sheet showing a water company's guidance in two tabs: one shows the company's bill image
 * under an instruction with the phrase "Mã khách hàng" highlighted, the other lists the company's
 * districts. The company comes from the "company" argument and must be present, since onCreateView
 * reads it without a null check. The two tab handlers swap text style, indicator and visible
 * panel, and the next button only dismisses.
 */
package app.billing.autopay;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterInforLocationData;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;

public class WaterSupportSheet extends BottomSheetDialogFragment {
    public View rootView;
    /**
     * Read from the "company" argument in onCreateView; it stays null without arguments, and the
     * location loop then fails.
     */
    public WaterCompany company;
    public UIV3TextView addressText;
    public UIV3TextView tabOneText;
    public UIV3TextView tabTwoText;
    public View tabOneIndicator;
    public View tabTwoIndicator;
    public View codePanel;
    public View addressPanel;
    public ImageView companyLogo;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the shared BottomSheetShowListener, so the sheet opens expanded, skips the
        // collapsed state and stays hideable.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetShowListener());
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate so the theme is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // sheet's content
        rootView = inflater.inflate(R.layout.bottom_sheet_water_support, container, false);
        if (getArguments() != null) {
            // The argument must be stored under "company" as a WaterCompany, or this cast fails.
            company = (WaterCompany) getArguments().getSerializable("company");
        }
        tabOneText = rootView.findViewById(R.id.tvTab1);
        tabTwoText = rootView.findViewById(R.id.tvTab2);
        tabOneIndicator = rootView.findViewById(R.id.vTab1);
        tabTwoIndicator = rootView.findViewById(R.id.vTab2);

        codePanel = rootView.findViewById(R.id.llCode);
        addressPanel = rootView.findViewById(R.id.llAddress);

        // Opens on the first tab with the code panel shown and the address panel hidden; the
        // indicators are not touched here, so their starting visibility comes from the layout.
        codePanel.setVisibility(View.VISIBLE);
        addressPanel.setVisibility(View.GONE);
        addressText = rootView.findViewById(R.id.tvAddress);
        StringBuilder address = new StringBuilder();
        // Builds one "- district" line per location, so districts A and B give "- A\n- B\n" with a
        // trailing newline; an empty location list leaves the text empty.
        for (int i = 0; i < company.getLocations().size(); i++) {
            address.append("- ").append(company.getLocations().get(i).getDistrict()).append("\n");
        }
        addressText.setText(address.toString());

        // Font style 5 with the primary color marks the active tab, style 24 with the neutral
        // color the inactive one; both tab handlers swap these same pairs.
        tabOneText.setFontStyle(5);
        tabOneText.setTextColor(getResources().getColor(R.color.primary_500));
        tabTwoText.setFontStyle(24);
        tabTwoText.setTextColor(getResources().getColor(R.color.neural_500));

        rootView.findViewById(R.id.rlTab1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tabOneText.setFontStyle(5);
                tabOneText.setTextColor(getResources().getColor(R.color.primary_500));
                tabTwoText.setFontStyle(24);
                tabTwoText.setTextColor(getResources().getColor(R.color.neural_500));
                // Switching tabs also moves the indicator and shows only the matching panel.
                tabOneIndicator.setVisibility(View.VISIBLE);
                tabTwoIndicator.setVisibility(View.GONE);
                codePanel.setVisibility(View.VISIBLE);
                addressPanel.setVisibility(View.GONE);
            }
        });

        rootView.findViewById(R.id.rlTab2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
                dismiss();
            }
        });

        companyLogo = rootView.findViewById(R.id.imageView);
        // Loads the company's bill image over a placeholder; with DiskCacheStrategy.NONE nothing
        // is written to or read from Glide's disk cache.
        Glide.with(getContext()).load(company.getCompanyBill()).placeholder(R.drawable.bill_viwaco).centerCrop().fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE).into(companyLogo);

        UIV3TextView note = rootView.findViewById(R.id.tvNote);
        String strNote = PaymentHelper.concat("Bạn vui lòng nhập ","Mã khách hàng"," theo hướng dẫn ở dưới đây.");
        Spannable DTSpannable = new SpannableString(strNote);
        // The span starts at the first occurrence of the phrase and runs 13 chars, which must
        // equal the phrase's length; if the phrase were missing, indexOf would give -1 and setSpan
        // would throw.
        DTSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.primary_500)),
                strNote.indexOf("Mã khách hàng"), strNote.indexOf("Mã khách hàng") + 13,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        DTSpannable.setSpan(new StyleSpan(Typeface.BOLD), strNote.indexOf("Mã khách hàng"),
                strNote.indexOf("Mã khách hàng") + 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        note.setText(DTSpannable);
        return rootView;
    }
}
