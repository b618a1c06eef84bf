/*
 * Bottom sheet that describes one water company: it reads the company from the "company" argument,
 * builds an address list from the company's locations, loads its bill image and highlights a
 * phrase inside a note. Two tabs share one pair of title views, indicators and content layouts,
 * and each tab's click handler restyles both titles and swaps which layout is visible. A custom
 * show listener opens the sheet fully expanded, and the next button only dismisses it.
 */
package app.autopay.recent;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class CompanyInfoSheet extends BottomSheetDialogFragment {
    /**
     * Must be set, by the "company" argument or directly, before onCreateView runs, because the
     * view code dereferences it without a null check.
     */
    public WaterCompany company;
    public View codeLayout;
    public View addressLayout;
    public ImageView logoView;
    public UIV3TextView tab1Title;
    public UIV3TextView tab2Title;
    public View tab1Indicator;
    public View tab2Indicator;
    public UIV3TextView addressText;
    public View rootView;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Once the dialog is shown, the listener expands the sheet and skips the collapsed state.
        dialog.setOnShowListener(new BottomSheetShowListener());
        return dialog;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate so the theme applies before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.bottom_sheet_vsmt_support, container, false);
        // With no arguments, company keeps any value assigned directly to the field.
        if (getArguments() != null) {
            this.company = (WaterCompany) getArguments().getSerializable("company");
        }
        this.tab1Title = (UIV3TextView) this.rootView.findViewById(R.id.tvTab1);
        this.tab2Title = (UIV3TextView) this.rootView.findViewById(R.id.tvTab2);
        this.tab1Indicator = this.rootView.findViewById(R.id.vTab1);
        this.tab2Indicator = this.rootView.findViewById(R.id.vTab2);
        this.codeLayout = this.rootView.findViewById(R.id.llCode);
        this.addressLayout = this.rootView.findViewById(R.id.llAddress);
        // The code tab starts shown and the address tab hidden.
        this.codeLayout.setVisibility(View.VISIBLE);
        this.addressLayout.setVisibility(View.GONE);
        this.addressText = (UIV3TextView) this.rootView.findViewById(R.id.tvAddress);
        StringBuilder sbAddress = new StringBuilder();
        // Each location adds one "- district" line; districts A and B give "- A\n- B\n" with a
        // trailing newline, and no locations give empty text.
        for (int i = 0; i < this.company.getLocations().size(); i++) {
            sbAddress.append("- ");
            sbAddress.append(this.company.getLocations().get(i).getDistrict());
            sbAddress.append("\n");
        }
        this.addressText.setText(sbAddress.toString());
        // Tab 1 starts with the selected style (font 5, primary colour) and tab 2 with the
        // unselected one (font 24, neutral colour), which matches the code layout shown above.
        this.tab1Title.setFontStyle(5);
        this.tab1Title.setTextColor(getResources().getColor(R.color.primary_500));
        this.tab2Title.setFontStyle(24);
        this.tab2Title.setTextColor(getResources().getColor(R.color.neural_500));
        // Selecting tab 1 restores the initial styles, shows its indicator and the code layout,
        // and hides tab 2's counterparts.
        this.rootView.findViewById(R.id.rlTab1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CompanyInfoSheet.this.tab1Title.setFontStyle(5);
                CompanyInfoSheet.this.tab1Title.setTextColor(CompanyInfoSheet.this.getResources().getColor(R.color.primary_500));
                CompanyInfoSheet.this.tab2Title.setFontStyle(24);
                CompanyInfoSheet.this.tab2Title.setTextColor(CompanyInfoSheet.this.getResources().getColor(R.color.neural_500));
                CompanyInfoSheet.this.tab1Indicator.setVisibility(View.VISIBLE);
                CompanyInfoSheet.this.tab2Indicator.setVisibility(View.GONE);
                CompanyInfoSheet.this.codeLayout.setVisibility(View.VISIBLE);
                CompanyInfoSheet.this.addressLayout.setVisibility(View.GONE);
            }
        });
        // Mirror of the tab 1 handler: tab 2 takes the selected style and the address layout
        // becomes visible.
        this.rootView.findViewById(R.id.rlTab2).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CompanyInfoSheet.this.tab1Title.setFontStyle(24);
                CompanyInfoSheet.this.tab1Title.setTextColor(CompanyInfoSheet.this.getResources().getColor(R.color.neural_500));
                CompanyInfoSheet.this.tab2Title.setFontStyle(5);
                CompanyInfoSheet.this.tab2Title.setTextColor(CompanyInfoSheet.this.getResources().getColor(R.color.primary_500));
                CompanyInfoSheet.this.tab2Indicator.setVisibility(View.VISIBLE);
                CompanyInfoSheet.this.tab1Indicator.setVisibility(View.GONE);
                CompanyInfoSheet.this.codeLayout.setVisibility(View.GONE);
                CompanyInfoSheet.this.addressLayout.setVisibility(View.VISIBLE);
            }
        });
        this.rootView.findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CompanyInfoSheet.this.dismiss();
            }
        });
        // The image loaded is getCompanyBill(); the placeholder shows until it arrives, and
        // DiskCacheStrategy.NONE keeps it out of the disk cache.
        this.logoView = (ImageView) this.rootView.findViewById(R.id.imageView);
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getContext()).load(this.company.getCompanyBill())
                .placeholder(R.drawable.bill_viwaco)).centerCrop()).fitCenter()).diskCacheStrategy(DiskCacheStrategy.NONE)).into(this.logoView);
        // The view is a UIV3TextView held through the plain TextView type, since only setText is
        // needed.
        TextView noteText = (UIV3TextView) this.rootView.findViewById(R.id.tvNote);
        // The middle part is the phrase that the two spans below find with indexOf.
        String note = PaymentHelper.concat("B\u1ea1n vui l\u00f2ng nh\u1eadp ", "M\u00e3 kh\u00e1ch h\u00e0ng", " theo h\u01b0\u1edbng d\u1eabn \u1edf d\u01b0\u1edbi \u0111\u00e2y.");
        SpannableString spEvNote = new SpannableString(note);
        // 13 is the length of "Mã khách hàng" (M, ã, space, k, h, á, c, h, space, h, à, n, g), so
        // the span covers exactly that phrase. Changing the phrase means changing 13.
        spEvNote.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.primary_500)), note.indexOf("M\u00e3 kh\u00e1ch h\u00e0ng"), note.indexOf("M\u00e3 kh\u00e1ch h\u00e0ng") + 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Bold over the same range as the colour span.
        spEvNote.setSpan(new StyleSpan(Typeface.BOLD), note.indexOf("M\u00e3 kh\u00e1ch h\u00e0ng"), note.indexOf("M\u00e3 kh\u00e1ch h\u00e0ng") + 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // setText keeps both spans, so the phrase shows in bold and in the primary colour.
        noteText.setText(spEvNote);
        return this.rootView;
    }

}
