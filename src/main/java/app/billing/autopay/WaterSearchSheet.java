/*
 * Bottom sheet for searching and picking a water company, where a text query and three region tabs
 * narrow the list. The typed query and the chosen tab are kept in searchQuery and filterMode, and
 * both the text watcher and each tab click call applyFilter, which hands both to the adapter's
 * filter. Picking a row writes the company into the WaterInquireFragment reached through the
 * listener, sets that fragment's notice text, refreshes its next button and dismisses the sheet.
 * While attached to a BaseActivity the window uses pan mode for the keyboard, and the back button,
 * onCancel and the hidden state put resize mode back.
 */
package app.billing.autopay;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.ui.watercompany.FilteredWaterCompanyAdapter;
import app.ui.watercompany.FilteredWaterCompanyFilter;

import java.util.ArrayList;
import java.util.List;

public class WaterSearchSheet extends BottomSheetDialogFragment {
    /**
     * Receives the company picked in the sheet.
     */
    public interface SearchCallback {
        void onSelect(WaterCompany selectedCompany);
    }

    /**
     * In practice this must be a ProviderPickCallback: the pick handler casts it to that type and
     * reaches the inquire fragment through its owner.owner chain.
     */
    public SearchCallback listener;
    public View rootView;
    /**
     * Set only in onAttach when the host is a BaseActivity and null otherwise, which is why each
     * soft-input restore checks it first.
     */
    public BaseActivity activity;
    public UIV3EditText searchInput;
    public ImageView clearButton;
    public UIV3TextView filterTabFirst;
    public UIV3TextView filterTabSecond;
    public UIV3TextView filterTabThird;
    public RecyclerView resultList;
    /**
     * Stays null when the shared company list was null or empty at view creation; applyFilter then
     * does nothing and the list gets no adapter.
     */
    public FilteredWaterCompanyAdapter adapter;

    /**
     * A new list holding the entries of ApiConstants.waterCompanies, so later additions or
     * removals on that shared list don't change this one.
     */
    public List<WaterCompany> companies;

    public int selectedColor;
    public int unselectedColor;

    /**
     * The trimmed text from the search box, read by applyFilter together with filterMode.
     */
    public String searchQuery = "";
    /**
     * Region tab index, 1 to 3, copied into adapter.region before each filter pass; 1 matches the
     * first tab, which is the one selected at start.
     */
    public int filterMode = 1;

    /**
     * Copies the current tab's region into the adapter, then filters with the current query, so
     * the list reflects both; before an adapter exists it does nothing.
     */
    public final void applyFilter() {
        if (adapter != null) {
            new FilteredWaterCompanyFilter(adapter);
            adapter.region = filterMode;
            FilteredWaterCompanyFilter filter = new FilteredWaterCompanyFilter(adapter);
            filter.filter(searchQuery);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bottom_sheet_search_water, container, false);

        rootView.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restores ADJUST_RESIZE before dismiss() so the window does not keep the pan mode set
                // in onAttach.
                if (activity != null) activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                WaterSearchSheet.this.dismiss();
            }
        });

        searchInput = rootView.findViewById(R.id.edit_text);
        clearButton = rootView.findViewById(R.id.image_clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires onTextChanged, which hides this button again and
                // re-filters with an empty query.
                searchInput.setText("");
            }
        });

        // Hidden at start because the search box starts empty; onTextChanged shows it once text is
        // typed.
        clearButton.setVisibility(View.INVISIBLE);

        resultList = rootView.findViewById(R.id.rvList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        resultList.setLayoutManager(layoutManager);

        // The adapter and pick handling are only set up when the shared company list has entries.
        if (ApiConstants.waterCompanies != null && ApiConstants.waterCompanies.size() > 0) {
            companies = new ArrayList<>();
            companies.addAll(ApiConstants.waterCompanies);

            adapter = new FilteredWaterCompanyAdapter(companies, getContext(), new FilteredWaterCompanyAdapter.OnWaterCompanyPickedListener() {
                @Override
                public void onCompanyPicked(WaterCompany company) {
                    // Any listener type other than ProviderPickCallback fails this cast, and a
                    // null listener fails at the first field access through pickCallback.
                    ProviderPickCallback pickCallback =
                            (ProviderPickCallback) listener;
                    UIV3TextViewCheckPassWord.CheckState deactive = UIV3TextViewCheckPassWord.CheckState.DEACTIVE;
                    // A null pick skips the fragment updates but still runs updateState and dismiss().
                    // The picked company's code must be non-null for the checks below.
                    if (company != null) {
                        // Copies the pick into the inquire fragment: the service name, the
                        // customer-id title and hint from the company's search label, its code,
                        // the selected company and its logo.
                        pickCallback.owner.owner.serviceBox.setServiceState(company.getCompanyName(), true);
                        pickCallback.owner.owner.customerIdInput.setTitleAndHint(company.getCompanySearchQuery(), company.getCompanySearchQuery());
                        pickCallback.owner.owner.selectedCompanyCode = company.getCompanyCode();
                        WaterInquireFragment fragment = pickCallback.owner.owner;
                        fragment.selectedCompany = company;
                        fragment.loadCompanyLogo(company.getCompanyLogo());
                        // Notice rule, with codes compared case-insensitively: code DIWACO shows
                        // its own fixed notice, NIWACO or a type "2" company hides the notice, and
                        // any other company shows the warning_water_checkout text.
                        if (pickCallback.owner.owner.selectedCompany.getCompanyCode().equalsIgnoreCase("DIWACO")) {
                            pickCallback.owner.owner.noticeText.setStateAndText(deactive,
                                    "Lưu ý: Khách hàng chỉ thanh toán được từ ngày 1 đến 24 hàng tháng. Ngoài thời gian trên hóa đơn còn nợ sẽ được thu bởi CTCP Cấp nước Điện Biên.");
                            pickCallback.owner.owner.noticeText.setVisibility(View.VISIBLE);
                        } else if (pickCallback.owner.owner.selectedCompany.getCompanyCode().equalsIgnoreCase("NIWACO")
                                || pickCallback.owner.owner.selectedCompany.getCompanyType() != null
                                && pickCallback.owner.owner.selectedCompany.getCompanyType().equalsIgnoreCase("2")) {
                            // Reached when the code is NIWACO, or the type is non-null and equals
                            // "2": && binds tighter than ||, so the null check guards only the
                            // type test.
                            pickCallback.owner.owner.noticeText.setVisibility(View.GONE);
                        } else {
                            WaterInquireFragment inquireFragment = pickCallback.owner.owner;
                            inquireFragment.noticeText.setStateAndText(deactive, inquireFragment.getString(R.string.warning_water_checkout));
                            pickCallback.owner.owner.noticeText.setVisibility(View.VISIBLE);
                        }
                    }
                    WaterInquireFragment.updateNextButton(pickCallback.owner.owner);

                    WaterSearchSheet.this.dismiss();
                }
            });

            resultList.setAdapter(adapter);
        }

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button goes by the raw length but the query is trimmed: typing two spaces
                // shows the clear button while searchQuery becomes "".
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                searchQuery = s.toString().trim();
                applyFilter();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // assign the tab items
        filterTabFirst = rootView.findViewById(R.id.tvN);
        filterTabSecond = rootView.findViewById(R.id.tvM);
        filterTabThird = rootView.findViewById(R.id.tvS);
        // Colors are resolved once here and reused by all three tab handlers and the initial tab
        // setup.
        selectedColor = ContextCompat.getColor(getContext(), R.color.primary_500);
        unselectedColor = ContextCompat.getColor(getContext(), R.color.neural_700);
        // tab click listener
        filterTabFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tab handler marks itself active (active background, selected color, font
                // style 9) and the other two inactive (plain background, unselected color, font
                // style 17), then sets its filterMode and re-filters with the current query.
                filterTabFirst.setBackgroundResource(R.drawable.bkg_filter_water_area_active);
                filterTabFirst.setTextColor(selectedColor);
                filterTabFirst.setFontStyle(9);
                filterTabSecond.setTextColor(unselectedColor);
                filterTabSecond.setFontStyle(17);
                filterTabSecond.setBackgroundResource(R.drawable.bkg_filter_water_area);
                filterTabThird.setTextColor(unselectedColor);
                filterTabThird.setFontStyle(17);
                filterTabThird.setBackgroundResource(R.drawable.bkg_filter_water_area);
                filterMode = 1;
                applyFilter();
            }
        });
        // tab click listener
        filterTabSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as the first tab, with filterMode 2.
                filterTabSecond.setBackgroundResource(R.drawable.bkg_filter_water_area_active);
                filterTabSecond.setTextColor(selectedColor);
                filterTabSecond.setFontStyle(9);
                filterTabFirst.setTextColor(unselectedColor);
                filterTabFirst.setFontStyle(17);
                filterTabFirst.setBackgroundResource(R.drawable.bkg_filter_water_area);
                filterTabThird.setTextColor(unselectedColor);
                filterTabThird.setFontStyle(17);
                filterTabThird.setBackgroundResource(R.drawable.bkg_filter_water_area);
                filterMode = 2;
                applyFilter();
            }
        });
        // tab click listener
        filterTabThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as the first tab, with filterMode 3.
                filterTabThird.setBackgroundResource(R.drawable.bkg_filter_water_area_active);
                filterTabThird.setTextColor(selectedColor);
                filterTabThird.setFontStyle(9);
                filterTabSecond.setTextColor(unselectedColor);
                filterTabSecond.setFontStyle(17);
                filterTabSecond.setBackgroundResource(R.drawable.bkg_filter_water_area);
                filterTabFirst.setTextColor(unselectedColor);
                filterTabFirst.setFontStyle(17);
                filterTabFirst.setBackgroundResource(R.drawable.bkg_filter_water_area);
                filterMode = 3;
                applyFilter();
            }
        });
        // tab selected programmatically

        filterTabFirst.setBackgroundResource(R.drawable.bkg_filter_water_area_active);
        filterTabFirst.setTextColor(selectedColor);
        filterTabFirst.setFontStyle(9);
        filterTabSecond.setTextColor(unselectedColor);
        filterTabSecond.setFontStyle(17);
        filterTabSecond.setBackgroundResource(R.drawable.bkg_filter_water_area);
        filterTabThird.setTextColor(unselectedColor);
        filterTabThird.setFontStyle(17);
        filterTabThird.setBackgroundResource(R.drawable.bkg_filter_water_area);
        // Repeats the first tab's handler so the sheet opens on tab 1 with mode 1 already
        // filtered; a change to that handler's styling or mode belongs here too.
        filterMode = 1;
        applyFilter();

        // Back press and outside touches don't close the sheet; ivBack and a pick call dismiss()
        // themselves.
        setCancelable(false);

        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                FrameLayout bottomSheet = ((BottomSheetDialog) dialog)
                        .findViewById(com.telviren.idg.sdk.R.id.design_bottom_sheet);
                // Opens fully expanded and skips the collapsed state when dragged down.
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
                BottomSheetBehavior.from(bottomSheet).setHideable(true);

                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                // The last setHideable call wins, so the sheet ends up not hideable even though it
                // was set hideable just above.
                behavior.setHideable(false);
                BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onSlide(View bottomSheet, float slideOffset) {

                    }

                    @Override
                    public void onStateChanged(View bottomSheet, int newState) {
                        // Restores resize mode if the sheet reaches the hidden state.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            if (activity != null) activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        }
                    }
                };
                behavior.addBottomSheetCallback(sheetCallback);

            }
        });
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a BaseActivity host is stored and switched to pan mode; any other host leaves
        // activity null and the window mode unchanged.
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Puts resize mode back when the dialog is cancelled, as the ivBack handler does before
        // dismiss().
        if (activity != null) activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle runs here, before onCreateDialog builds the dialog, so that DialogStyle applies
        // to it.
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

}
