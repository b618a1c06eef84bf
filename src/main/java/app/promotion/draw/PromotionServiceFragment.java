/*
 * Builds a searchable list of promotion services. onCreateView reads a delimited string of allowed
 * service ids from the fragment arguments and parses the cached service configuration JSON from
 * WalletPrefs. It keeps each configured service whose id token appears in that string, appends a
 * QR entry when allowed, and stores the result in the shared static
 * ApiConstants.promotionServices. That static list feeds a RecyclerView through ServiceAdapter.
 * Each edit in the search box calls filterServices, which refills the adapter's list in place and
 * redraws it.
 */
package app.promotion.draw;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.PromotionService;
import com.briveren.brivinia.soft.vnptpaysdkfull.winset.WinsetSearch;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.common.ui.PaymentLogger;
import app.promotion.adapter.ServiceAdapter;
import app.prefs.WalletPrefs;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class PromotionServiceFragment extends Fragment {

    public RecyclerView recyclerView;
    public ServiceAdapter adapter;
    /**
     * services is the full list read from ApiConstants.promotionServices, and filteredServices is
     * the subset last handed to the adapter.
     */
    public List<PromotionService> services, filteredServices;
    public WinsetSearch searchView;
    public AutoCompleteTextView searchTextView;
    public static final String TAG = PromotionServiceFragment.class.getName();

    /**
     * Matched only by substring search for tokens of the form |id#, so a value such as |2#|115#
     * allows ids 2 and 115, and |ALL# allows every service.
     */
    public String serviceIds = "";

    public WalletPrefs configStorage;

    /**
     * getArguments() must be non-null. listServiceId must also be non-null whenever the cached
     * config yields service groups, because every match below is a contains call on it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.promotion_service_fragment, container, false);

        configStorage = new WalletPrefs(getContext());

        serviceIds = getArguments().getString("listServiceId");

        ImageView btBack = view.findViewById(R.id.ivBack);
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // Without a cached config the list is not rebuilt, and whatever
        // ApiConstants.promotionServices already holds is shown.
        if (configStorage.getConfigService() != null) {

            List<ServiceGroup> listServiceGroup = new ArrayList<>();
            // A parse failure, or a null result from fromJson that makes getListServiceGroup
            // throw, is swallowed and leaves listServiceGroup as the empty list, which skips the
            // rebuild.
            try {

                Gson json = new Gson();
                ConfigServiceResponse finalResponse = new ConfigServiceResponse();
                finalResponse = json.fromJson(configStorage.getConfigService(), ConfigServiceResponse.class);

                listServiceGroup = finalResponse.getListServiceGroup();
            } catch (Exception ignored) {
            }

            // A null or empty group list keeps the previous static list rather than replacing it
            // with an empty one.
            if (listServiceGroup != null && listServiceGroup.size() > 0) {
                String listServiceId = serviceIds;

                ArrayList<PromotionService> listPromotionService = new ArrayList<>();
                // listServiceCode, listResImg and PROMOTION_SERVICE.values() are parallel. Index i
                // pairs a code with its icon and with the enum constant at position i, so all
                // three must keep the same order, and a code missing from this array never
                // produces an entry.
                String[] listServiceCode = new String[]{"TOPUP", "BUYCARD", "BILLPAYMENT", "TELEVISION", "PLANE", "BUSTICKET", "FILM", "WATER",
                        "MYDATA", "VNTRIP", "PRUDENTIAL", "ELECTRIC"};

                int[] listResImg = new int[]{R.drawable.icon_topup, R.drawable.icon_buy_card, R.drawable.icon_payment_bill, R.drawable.icon_television,
                        R.drawable.icon_plane, R.drawable.icon_bus, R.drawable.film, R.drawable.icon_nuoc, R.drawable.home_mydata,
                        R.drawable.home_vntrip, R.drawable.icon_prudential, R.drawable.ic_electric};


                if (listServiceGroup.size() > 0) {
                    for (ServiceGroup serviceGroup : listServiceGroup) {
                        if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                            for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                                // If the map has no entry for this code, concatenation produces
                                // the token |null#, which matches only if that literal text
                                // appears in listServiceId.
                                String groupServiceId = AppUtils.getServiceCodeMap().get(serviceConfig.getServiceCode());
                                if (serviceConfig.getServiceCode() != null) {
                                    // Besides |ALL# and the service's own mapped id, some codes
                                    // accept extra ids: BILLPAYMENT also matches 2 or 32, ELECTRIC
                                    // 100, TELEVISION 32, TOPUP 115. For example, with
                                    // listServiceId |32#, both a BILLPAYMENT and a TELEVISION
                                    // service are added.
                                    if (serviceConfig.getServiceCode().equalsIgnoreCase("BILLPAYMENT")) {
                                        if (listServiceId.contains("|" + "ALL" + "#")
                                                || listServiceId.contains("|" + groupServiceId + "#")
                                                || listServiceId.contains("|" + "2" + "#")
                                                || listServiceId.contains("|" + "32" + "#")
                                                ) {
                                            // The loop only finds this code's array index, and the
                                            // name comes from the config. The same code configured
                                            // twice adds two entries.
                                            for (int i = 0; i < listServiceCode.length; i++) {
                                                if (listServiceCode[i].equalsIgnoreCase(serviceConfig.getServiceCode())) {
                                                    listPromotionService.add(new PromotionService(listResImg[i], serviceConfig.getServiceName(), PromotionService.PROMOTION_SERVICE.values()[i]));
                                                }
                                            }
                                        }
                                    } else if (serviceConfig.getServiceCode().equalsIgnoreCase("ELECTRIC")) {
                                        if (listServiceId.contains("|" + "ALL" + "#")
                                                || listServiceId.contains("|" + groupServiceId + "#")
                                                || listServiceId.contains("|" + "100" + "#")
                                                ) {
                                            for (int i = 0; i < listServiceCode.length; i++) {
                                                if (listServiceCode[i].equalsIgnoreCase(serviceConfig.getServiceCode())) {
                                                    listPromotionService.add(new PromotionService(listResImg[i], serviceConfig.getServiceName(), PromotionService.PROMOTION_SERVICE.values()[i]));
                                                }
                                            }
                                        }
                                    }
                                    else if (serviceConfig.getServiceCode().equalsIgnoreCase("TELEVISION")) {
                                        if (listServiceId.contains("|" + "ALL" + "#")
                                                || listServiceId.contains("|" + groupServiceId + "#")
                                                || listServiceId.contains("|" + "32" + "#")
                                                ) {
                                            for (int i = 0; i < listServiceCode.length; i++) {
                                                if (listServiceCode[i].equalsIgnoreCase(serviceConfig.getServiceCode())) {
                                                    listPromotionService.add(new PromotionService(listResImg[i], serviceConfig.getServiceName(), PromotionService.PROMOTION_SERVICE.values()[i]));
                                                }
                                            }
                                        }
                                    }
                                    else if (serviceConfig.getServiceCode().equalsIgnoreCase("TOPUP")) {
                                        if (listServiceId.contains("|" + "ALL" + "#")
                                                || listServiceId.contains("|" + groupServiceId + "#")
                                                || listServiceId.contains("|" + "115" + "#")
                                                ) {
                                            for (int i = 0; i < listServiceCode.length; i++) {
                                                if (listServiceCode[i].equalsIgnoreCase(serviceConfig.getServiceCode())) {
                                                    listPromotionService.add(new PromotionService(listResImg[i], serviceConfig.getServiceName(), PromotionService.PROMOTION_SERVICE.values()[i]));
                                                }
                                            }
                                        }
                                    } else {
                                        // Every other code needs |ALL# or its own mapped id.
                                        if (listServiceId.contains("|" + "ALL" + "#")
                                                || listServiceId.contains("|" + groupServiceId + "#")
                                                ) {
                                            for (int i = 0; i < listServiceCode.length; i++) {
                                                if (listServiceCode[i].equalsIgnoreCase(serviceConfig.getServiceCode())) {
                                                    listPromotionService.add(new PromotionService(listResImg[i], serviceConfig.getServiceName(), PromotionService.PROMOTION_SERVICE.values()[i]));
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }

                }

                /*ADD QRCODE SERVICE*/
                if (listServiceId.contains("|" + "ALL" + "#")
                        || listServiceId.contains("|" + "56" + "#")
                        || listServiceId.contains("|" + "43" + "#")
                        || listServiceId.contains("|" + "55" + "#")

                        ) {
                    // The QR entry does not come from the config. It is appended last when ALL or
                    // id 56, 43 or 55 is allowed, and it takes the QRCODE constant directly
                    // instead of an array index.
                    listPromotionService.add(new PromotionService(R.drawable.icon_qrcode, "Quét QR", PromotionService.PROMOTION_SERVICE.QRCODE));

                }
                /*ADD QRCODE END*/

                ApiConstants.promotionServices = listPromotionService;
            }
        }

        // This is either the list rebuilt above or one left from an earlier call; it must be
        // non-null here or addAll throws.
        services = ApiConstants.promotionServices;

        // The adapter receives a fresh copy rather than the shared static list itself.
        filteredServices = new ArrayList<>();
        filteredServices.addAll(services);
        adapter = new ServiceAdapter(getActivity(), filteredServices);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.winset_list_divider));
        recyclerView.addItemDecoration(divider);

        searchView = (WinsetSearch) view.findViewById(R.id.custom_search);

        searchView.setHintText("Tìm kiếm");
        searchTextView = searchView.getTextView();
        searchTextView.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);


        searchTextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Filtering runs after every edit on the trimmed text, so input of only spaces
                // acts as an empty query and restores the full list.
                filterServices(searchTextView.getText().toString().trim());

                PaymentLogger.debug(TAG, Log.DEBUG, "editable = " + editable.toString());

                PaymentLogger.debug(TAG, Log.DEBUG, "searchTextview= " + searchTextView.getText().toString());


                PaymentLogger.debug(TAG, Log.DEBUG, "searchTextview trimmed= "
                        + searchTextView.getText().toString().trim());

            }
        });

        return view;
    }

    // Filters the services by the search query and refreshes the adapter
    public final void filterServices(String query) {
        // Only a zero-length query counts as empty here, and the text watcher trims before
        // calling.
        if (query == null || query.equalsIgnoreCase("")) {
            filteredServices = services;
        } else {
            filteredServices = new ArrayList<>();
            // Collections2.filter returns a live view, which is copied into a new list.
            // Predicates.or over the single ServiceFilter matches exactly when ServiceFilter.apply
            // does.
            filteredServices.addAll(Collections2.filter(ApiConstants.promotionServices, Predicates.or(new ServiceFilter(query))));
        }

        // The adapter's own list is cleared and refilled in place. If it is null, only
        // notifyDataSetChanged runs.
        if (adapter.services != null) {
            adapter.services.clear();
            adapter.services.addAll(filteredServices);
        }
        adapter.notifyDataSetChanged();

    }
}
