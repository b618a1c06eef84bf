/*
 * Bottom sheet for picking a water company: it copies the shared ApiConstants.waterCompaniesAlt
 * list into an adapter, filters it by a trimmed search query and by one of three region tabs, and
 * writes the picked company into a WaterInquireFragment. Every query change and tab click stores
 * its value in a field and calls filterCompanies, which pushes the tab number into the adapter and
 * reruns the filter. While attached, the sheet switches the host window to adjust-pan, and each
 * way out restores adjust-resize.
 */
package app.autopay.recent;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.ui.watercompany.FilteredWaterCompanyAdapter;
import app.ui.watercompany.FilteredWaterCompanyFilter;
import androidx.core.content.ContextCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class CompanySearchSheet extends BottomSheetDialogFragment {

    public View rootView;
    /**
     * Stays null for hosts that are not a BaseActivity.
     */
    public BaseActivity activity;
    public UIV3EditText searchInput;
    /**
     * Stays null when the shared company list is empty, and filterCompanies then does nothing.
     */
    public FilteredWaterCompanyAdapter adapter;
    public RecyclerView resultList;
    /**
     * A separate list, so clearing the shared list later does not empty this one.
     */
    public List<WaterCompany> companies;
    public ImageView clearButton;
    /**
     * Must be a WaterInquireFragment.EvnDialogClickListener.EvnSelectCallback, because the pick
     * handler casts it to that type.
     */
    public CompanySelectCallback callback;
    public UIV3TextView tabFirst;
    public UIV3TextView tabSecond;
    public UIV3TextView tabThird;

    /**
     * Trimmed text of the search box; it starts empty.
     */
    public String query = "";
    /**
     * Number of the selected region tab: 1, 2 or 3, copied to adapter.region on each filter run.
     */
    public int filterMode = 1;
    /**
     * Both are resolved in onCreateView and used by the tab handlers for selected and unselected
     * text.
     */
    public int primaryColor;
    public int neutralColor;

    /**
     * Sets adapter.region to filterMode and then reruns the filter with the current query; the
     * region must be set first so that one pass reflects both the tab and the query.
     */
    public final void filterCompanies() {
        if (this.adapter != null) {
            new FilteredWaterCompanyFilter(this.adapter);
            this.adapter.region = this.filterMode;
            new FilteredWaterCompanyFilter(this.adapter).filter(this.query);
        }
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // On show, this expands the sheet and registers a callback that restores adjust-resize if
        // the sheet reaches the hidden state.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
                FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(com.telviren.idg.sdk.R.id.design_bottom_sheet);
                // BottomSheetBehavior.from returns the behavior attached to this one frame, so all
                // of these settings apply to the same object.
                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
                BottomSheetBehavior.from(bottomSheet).setHideable(true);
                BottomSheetBehavior bottomSheetBehavior2 = BottomSheetBehavior.from(bottomSheet);
                // This later call overrides the setHideable(true) above, so the sheet ends up not
                // hideable by dragging.
                bottomSheetBehavior2.setHideable(false);
                BottomSheetBehavior.BottomSheetCallback callback = new BottomSheetBehavior.BottomSheetCallback() {
                    public void onSlide(View bottomSheet, float slideOffset) {
                    }

                    public void onStateChanged(View bottomSheet, int newState) {
                        // When hidden, the window goes back to adjust-resize input mode.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN && CompanySearchSheet.this.activity != null) {
                            CompanySearchSheet.this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        }
                    }
                };
                bottomSheetBehavior2.addBottomSheetCallback(callback);
            }
        });
        return dialog;
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        // While attached, the host window uses adjust-pan. Back, cancel and the hidden state
        // restore adjust-resize. activity stays null for non-BaseActivity hosts, and every
        // restore checks for that.
        if (context instanceof BaseActivity) {
            this.activity = (BaseActivity) context;
            ((BaseActivity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    /**
     * Cancelling restores adjust-resize; setCancelable(false) in onCreateView stops back presses
     * and outside touches from cancelling the dialog.
     */
    public void onCancel(DialogInterface dialog) {
        if (this.activity != null) {
            this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.bottom_sheet_search_vsmt, container, false);
        this.rootView.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Restores adjust-resize before dismiss() runs.
                if (CompanySearchSheet.this.activity != null) {
                    CompanySearchSheet.this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
                CompanySearchSheet.this.dismiss();
            }
        });
        this.searchInput = (UIV3EditText) this.rootView.findViewById(R.id.edit_text);
        this.clearButton = (ImageView) this.rootView.findViewById(R.id.image_clear);
        // Clearing the text fires the TextWatcher below, which hides this button, resets query to
        // "" and refilters.
        this.clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CompanySearchSheet.this.searchInput.setText("");
            }
        });
        // INVISIBLE: the button is hidden but keeps its space. It is shown only while the input
        // has text.
        this.clearButton.setVisibility(View.INVISIBLE);
        this.resultList = (RecyclerView) this.rootView.findViewById(R.id.rvList);
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        this.resultList.setLayoutManager(lm);
        // If the shared list has no companies, no adapter is created and the list stays empty; the
        // search box and tabs then only restyle views.
        if (ApiConstants.waterCompaniesAlt != null && ApiConstants.waterCompaniesAlt.size() > 0) {
            this.companies = new ArrayList();
            this.companies.addAll(ApiConstants.waterCompaniesAlt);
            // The adapter gets the copy, the context and the pick listener, and picks arrive
            // through onCompanyPicked below.
            this.adapter = new FilteredWaterCompanyAdapter(this.companies, getContext(),
                    new FilteredWaterCompanyAdapter.OnWaterCompanyPickedListener() {
                        // Writes the company into the inquiry fragment's fields and views, then
                        // refreshes its button state and closes the sheet; a null company skips
                        // the writes but still refreshes and closes.
                        public void onCompanyPicked(WaterCompany company) {
                            WaterInquireFragment.EvnDialogClickListener.EvnSelectCallback callback = (WaterInquireFragment.EvnDialogClickListener.EvnSelectCallback) CompanySearchSheet.this.callback;
                            if (company != null) {
                                String companyName = company.getCompanyName();
                                // The company name goes to the service box, and the company's
                                // search query becomes both the title and the hint of the
                                // customer-id field.
                                callback.listener.fragment.serviceBox.setServiceState(companyName, true);
                                String companySearchQuery = company.getCompanySearchQuery();
                                callback.listener.fragment.edtCustomerId.setTitleAndHint(companySearchQuery, companySearchQuery);
                                // The fragment keeps both the code and the whole company object.
                                callback.listener.fragment.customerCode = company.getCompanyCode();
                                callback.listener.fragment.waterCompany = company;
                                String evnLogo = company.getCompanyLogo();
                                callback.listener.fragment.loadLogo(evnLogo);
                            }
                            // Runs after the field updates so that updateButtonState sees the new
                            // selection.
                            WaterInquireFragment.updateButtonState(callback.listener.fragment);
                            CompanySearchSheet.this.dismiss();
                        }
                    });
            this.resultList.setAdapter(this.adapter);
        }
        this.searchInput.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int before, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Visibility uses the raw length but query is trimmed: typing "  " shows the clear
                // button while query becomes "".
                CompanySearchSheet.this.clearButton.setVisibility(s.length() <= 0 ? View.INVISIBLE : View.VISIBLE);
                CompanySearchSheet.this.query = s.toString().trim();
                CompanySearchSheet.this.filterCompanies();
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // The views with ids tvN, tvM and tvS act as tabs 1, 2 and 3, matching the filterMode
        // values.
        this.tabFirst = (UIV3TextView) this.rootView.findViewById(R.id.tvN);
        this.tabSecond = (UIV3TextView) this.rootView.findViewById(R.id.tvM);
        this.tabThird = (UIV3TextView) this.rootView.findViewById(R.id.tvS);
        this.primaryColor = ContextCompat.getColor(getContext(), R.color.primary_500);
        this.neutralColor = ContextCompat.getColor(getContext(), R.color.neural_700);
        // Each tab handler gives its own tab the active background, the primary colour and font 9,
        // resets the other two to the plain background, the neutral colour and font 17, then sets
        // filterMode to its number and refilters.
        this.tabFirst.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CompanySearchSheet.this.tabFirst.setBackgroundResource(R.drawable.bkg_filter_water_area_active);
                CompanySearchSheet.this.tabFirst.setTextColor(CompanySearchSheet.this.primaryColor);
                CompanySearchSheet.this.tabFirst.setFontStyle(9);
                CompanySearchSheet.this.tabSecond.setTextColor(CompanySearchSheet.this.neutralColor);
                CompanySearchSheet.this.tabSecond.setFontStyle(17);
                CompanySearchSheet.this.tabSecond.setBackgroundResource(R.drawable.bkg_filter_water_area);
                CompanySearchSheet.this.tabThird.setTextColor(CompanySearchSheet.this.neutralColor);
                CompanySearchSheet.this.tabThird.setFontStyle(17);
                CompanySearchSheet.this.tabThird.setBackgroundResource(R.drawable.bkg_filter_water_area);
                CompanySearchSheet.this.filterMode = 1;
                CompanySearchSheet.this.filterCompanies();
            }
        });
        this.tabSecond.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CompanySearchSheet.this.tabSecond.setBackgroundResource(R.drawable.bkg_filter_water_area_active);
                CompanySearchSheet.this.tabSecond.setTextColor(CompanySearchSheet.this.primaryColor);
                CompanySearchSheet.this.tabSecond.setFontStyle(9);
                CompanySearchSheet.this.tabFirst.setTextColor(CompanySearchSheet.this.neutralColor);
                CompanySearchSheet.this.tabFirst.setFontStyle(17);
                CompanySearchSheet.this.tabFirst.setBackgroundResource(R.drawable.bkg_filter_water_area);
                CompanySearchSheet.this.tabThird.setTextColor(CompanySearchSheet.this.neutralColor);
                CompanySearchSheet.this.tabThird.setFontStyle(17);
                CompanySearchSheet.this.tabThird.setBackgroundResource(R.drawable.bkg_filter_water_area);
                CompanySearchSheet.this.filterMode = 2;
                CompanySearchSheet.this.filterCompanies();
            }
        });
        this.tabThird.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CompanySearchSheet.this.tabThird.setBackgroundResource(R.drawable.bkg_filter_water_area_active);
                CompanySearchSheet.this.tabThird.setTextColor(CompanySearchSheet.this.primaryColor);
                CompanySearchSheet.this.tabThird.setFontStyle(9);
                CompanySearchSheet.this.tabSecond.setTextColor(CompanySearchSheet.this.neutralColor);
                CompanySearchSheet.this.tabSecond.setFontStyle(17);
                CompanySearchSheet.this.tabSecond.setBackgroundResource(R.drawable.bkg_filter_water_area);
                CompanySearchSheet.this.tabFirst.setTextColor(CompanySearchSheet.this.neutralColor);
                CompanySearchSheet.this.tabFirst.setFontStyle(17);
                CompanySearchSheet.this.tabFirst.setBackgroundResource(R.drawable.bkg_filter_water_area);
                CompanySearchSheet.this.filterMode = 3;
                CompanySearchSheet.this.filterCompanies();
            }
        });
        // This first block selects tab 1 and filters with mode 1; the block below then selects tab
        // 2, so the sheet opens with tab 2 active and filterMode 2, and the filter runs twice.
        this.tabFirst.setBackgroundResource(R.drawable.bkg_filter_water_area_active);
        this.tabFirst.setTextColor(this.primaryColor);
        this.tabFirst.setFontStyle(9);
        this.tabSecond.setTextColor(this.neutralColor);
        this.tabSecond.setFontStyle(17);
        this.tabSecond.setBackgroundResource(R.drawable.bkg_filter_water_area);
        this.tabThird.setTextColor(this.neutralColor);
        this.tabThird.setFontStyle(17);
        this.tabThird.setBackgroundResource(R.drawable.bkg_filter_water_area);
        this.filterMode = 1;
        filterCompanies();
        // Not cancelable: back presses and outside taps do not close the sheet, so the back icon
        // or a pick are the ways out.
        setCancelable(false);
        this.tabSecond.setBackgroundResource(R.drawable.bkg_filter_water_area_active);
        this.tabSecond.setTextColor(this.primaryColor);
        this.tabSecond.setFontStyle(9);
        this.tabFirst.setTextColor(this.neutralColor);
        this.tabFirst.setFontStyle(17);
        this.tabFirst.setBackgroundResource(R.drawable.bkg_filter_water_area);
        this.tabThird.setTextColor(this.neutralColor);
        this.tabThird.setFontStyle(17);
        this.tabThird.setBackgroundResource(R.drawable.bkg_filter_water_area);
        this.filterMode = 2;
        filterCompanies();
        return this.rootView;
    }

    /**
     * Empty marker type; the pick handler expects its implementation to be an EvnSelectCallback.
     */
    public interface CompanySelectCallback {
    }

}
