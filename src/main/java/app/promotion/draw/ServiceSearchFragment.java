/*
 * Lists the cached promotion services in a divided vertical list with a search box above it. Each
 * text change trims the input and calls filterServices. That method rebuilds the matching subset
 * from ApiConstants.promotionServices using ServiceNamePredicate, copies it into the adapter's
 * list in place, and refreshes the adapter. All data comes from that shared cache, read once when
 * the view is created; nothing here fetches it.
 */
package app.promotion.draw;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.PromotionService;
import com.briveren.brivinia.soft.vnptpaysdkfull.winset.WinsetSearch;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.common.ui.PaymentLogger;
import app.promotion.adapter.ServiceAdapter;

import java.util.ArrayList;
import java.util.List;

public class ServiceSearchFragment extends Fragment{
    public static final String TAG = ServiceSearchFragment.class.getName();

    /**
     * Refers to the same list object as ApiConstants.promotionServices at view creation, not to a
     * copy.
     */
    public List<PromotionService> allServices;
    /**
     * Starts as a copy of allServices handed to the adapter. filterServices later reassigns it, so
     * what is shown changes only through the refill of adapter.services.
     */
    public List<PromotionService> filteredServices;

    public RecyclerView recyclerView;
    public ServiceAdapter adapter;
    public WinsetSearch searchView;
    public AutoCompleteTextView searchInput;

    public ServiceSearchFragment() {}

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.promotion_service_fragment, container, false);

        ImageView ivBack = rootView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Must be non-null at this point, because the addAll below dereferences it.
        allServices = ApiConstants.promotionServices;

        filteredServices = new ArrayList<>();
        filteredServices.addAll(allServices);

        adapter = new ServiceAdapter(getActivity(), filteredServices);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        // Tells the RecyclerView that its own size does not depend on its content, so item changes
        // skip re-measuring it.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // draw divider between items
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(getActivity().getDrawable(R.drawable.winset_list_divider));
        recyclerView.addItemDecoration(mDividerItemDecoration);

        searchView =  rootView.findViewById(R.id.custom_search);
        searchView.setHintText("Tìm kiếm");

        searchInput = searchView.getTextView();
        searchInput.setInputType(EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads and trims the live text, so input made only of spaces counts as empty and
                // restores the full list.
                String trimmedSearchValueFromText = searchInput.getText().toString().trim();
                filterServices(trimmedSearchValueFromText);

                PaymentLogger.debug(TAG, Log.DEBUG, "editable = " + editable.toString());
                PaymentLogger.debug(TAG, Log.DEBUG, "searchTextview= " + searchInput.getText().toString());
                PaymentLogger.debug(TAG, Log.DEBUG, "searchTextview trimmed= " + searchInput.getText().toString().trim());

            }
        });


        return rootView;
    }

    /**
     * A null or empty keyword shows every service. Otherwise it keeps services whose name or code
     * contains the keyword ignoring case; for example, "data" keeps a service named "Mobile Data".
     */
    public final void filterServices(String keyword) {

        if (keyword ==  null || keyword.equalsIgnoreCase("")) {
            filteredServices = allServices;
        } else {
            List<PromotionService> lstTemp = new ArrayList<>();

            Predicate<PromotionService> notesContainPredicate = new ServiceNamePredicate(keyword);
            // Predicates.or over a single predicate behaves like that predicate. addAll copies the
            // live filtered view into lstTemp, so the result is a fixed snapshot.
            lstTemp.addAll(Collections2.filter(ApiConstants.promotionServices, Predicates.or(notesContainPredicate)));

            filteredServices = lstTemp;
        }
        // replace the adapter's items with the filtered list
        List<PromotionService> adapterServices = adapter.services;
        // Clears and refills the adapter's list in place rather than replacing it, so the adapter
        // keeps the list reference it already holds.
        if (adapterServices != null) {
            adapterServices.clear();
            adapter.services.addAll(filteredServices);
        }
        adapter.notifyDataSetChanged();
    }




}
