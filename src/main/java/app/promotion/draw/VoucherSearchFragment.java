/*
 * Renders the first pager page as two lists. Vouchers whose type contains "|00|" go to a sectioned
 * list, and the rest go to a flat list below it. On the first view creation it builds from the
 * ApiConstants.voucherConfigs cache if that is non-empty; otherwise SearchLoadTask fetches, caches
 * and then builds. Both adapters receive the parent fragment cast to PromotionFragment, so this
 * fragment must be hosted as a child of PromotionFragment.
 */
package app.promotion.draw;

import app.dialog.LoadingDialog;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.SectionDataModel;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.config.ApiConstants;
import app.common.ui.Utility;
import app.gift.ui.AsymmetricSpacingDecoration;
import app.promotion.adapter.SectionAdapter;
import app.promotion.adapter.VoucherAdapter;
import app.session.SessionManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class VoucherSearchFragment extends Fragment {
    public static final int DEFAULT_TAB_INDEX = 0;
    /**
     * Set in onAttach, which runs before onCreateView, and passed on to SectionAdapter by
     * buildSections.
     */
    public Activity hostActivity;
    public RecyclerView recyclerView;
    /**
     * Inflated only once. Later onCreateView calls return it without rebuilding the lists or
     * fetching again.
     */
    public View rootView;
    /**
     * Starts empty at first inflation. buildSections adds only the first section here; the second
     * section's items go to the flat list instead.
     */
    public ArrayList<SectionDataModel> sections;
    /**
     * Taken from the session in onCreate and used by SearchLoadTask to build its request.
     */
    public String customerId = "";

    public VoucherSearchFragment() {
        new DecimalFormat("###,###");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoadingDialog ld = new LoadingDialog(getActivity());

        customerId = SessionManager.getInstance(getActivity()).getUserId();
        String phoneNumber = SessionManager.getInstance(getActivity()).getPhone();
        String accountAvailableBalance = SessionManager.getInstance(getActivity()).getAvailableBalance2();

        SharedPreferences prefs = getActivity().getSharedPreferences("SDK_VnptWallet", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.promotion_search_fragment, container, false);

            sections = new ArrayList<>();

            // Normally non-empty here: PromotionFragment writes the cache before setting the pager
            // adapter that creates this page. The fetch runs only if that load found no configs.
            if (ApiConstants.voucherConfigs != null && ApiConstants.voucherConfigs.size() > 0) {
                buildSections(ApiConstants.voucherConfigs);
            } else {
                new SearchLoadTask().execute();
            }
        }

        return rootView;
    }

    /**
     * Splits the items with a substring test, so type "|00|05|" goes to section1 and "|05|" to
     * section2. Every item needs a non-null getVoucherType, because contains is called on it
     * directly.
     */
    public void buildSections(List<VoucherConfigDetail> vouchers) {
        SectionDataModel section1 = new SectionDataModel();
        section1.setHeaderTitle("Ưu đãi đặc biệt");
        ArrayList<VoucherConfigDetail> singleItems1 = new ArrayList<>();

        SectionDataModel section2 = new SectionDataModel();
        section2.setHeaderTitle("Ưu đãi dành riêng cho bạn");
        ArrayList<VoucherConfigDetail> singleItems2 = new ArrayList<>();

        // split data
        for (VoucherConfigDetail item : vouchers) {
            if (item.getVoucherType().contains("|00|")) {
                singleItems1.add(item);
            } else {
                singleItems2.add(item);
            }
        }

        section1.setAllItemsInSection(singleItems1);
        section2.setAllItemsInSection(singleItems2);

        // The sectioned list receives section1 only when it has items. In that case sections holds
        // exactly one entry.
        if (section1.getAllItemsInSection() != null && section1.getAllItemsInSection().size() > 0) {
            sections.add(section1);
        }

        RecyclerView recyclerViewSection = rootView.findViewById(R.id.my_recycler_view);
        recyclerViewSection.setHasFixedSize(true);
        // SectionAdapter gets both the context and the host activity, plus the parent cast that
        // fails unless the parent is a PromotionFragment.
        SectionAdapter adapter = new SectionAdapter(getContext(), hostActivity, sections, (PromotionFragment) getParentFragment());
        recyclerViewSection.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerViewSection.setAdapter(adapter);

        // Hides the sectioned list when section1 is empty, so only the flat list takes up space.
        if (section1.getAllItemsInSection() != null && section1.getAllItemsInSection().size() > 0) {
            recyclerViewSection.setVisibility(View.VISIBLE);
        } else {
            recyclerViewSection.setVisibility(View.GONE);
        }


        recyclerView = rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(llm);
        AsymmetricSpacingDecoration gridSpacingItemDecoration = new AsymmetricSpacingDecoration(getContext(), R.dimen.distance_each_item_promotion, R.dimen.distance_each_item_promotion_top);
        recyclerView.addItemDecoration(gridSpacingItemDecoration);

        // The flat list shows section2's items directly, without a header, and gets the same
        // parent fragment for voucher selection.
        VoucherAdapter mAdapter = new VoucherAdapter(getContext(), section2.getAllItemsInSection(), (PromotionFragment) getParentFragment());
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.hostActivity = activity;

    }

    /**
     * Does the same fetch and parse as PromotionFragment's VoucherLoadTask, but caches only the
     * voucher configs and then lays them out through buildSections.
     */
    public class SearchLoadTask extends AsyncTask<String, String, ListVoucherResponse> {
        public LoadingDialog progressDialog;

        public SearchLoadTask() {
        }

        @Override
        public ListVoucherResponse doInBackground(String... strings) {
            // Built with the same arguments as the pager's load: customerId, "00" and five empty
            // strings.
            String voucherConfigStatus = AppUtils.fetchVoucher(new GetVoucherRequest(customerId, "00", "", "", "", "", ""));

            ListVoucherResponse voucherConfig = null;
            try {
                Gson parser = new Gson();
                voucherConfig = parser.fromJson(voucherConfigStatus, ListVoucherResponse.class);
            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
            }
            return voucherConfig;
        }

        @Override
        public void onCancelled() {
            progressDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.show();
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onPostExecute(ListVoucherResponse voucherConfig) {
            progressDialog.dismiss();

            // A null response, as after a parse failure, leaves both lists without adapters.
            if (voucherConfig != null) {

                // The same three error codes as in PromotionFragment show the session-expired
                // dialog instead of the lists.
                if (voucherConfig.getErrorCode() != null && (voucherConfig.getErrorCode().equalsIgnoreCase("112") || voucherConfig.getErrorCode().equalsIgnoreCase("111") || voucherConfig.getErrorCode().equalsIgnoreCase("900"))) {
                    progressDialog.dismiss();

                    Utility.showSessionExpiredDialog(getActivity(), voucherConfig.getErrorCode());
                } else {
                    // Only a non-empty config list replaces the cache and builds the lists. An
                    // empty list leaves the cache untouched and shows nothing.
                    if (voucherConfig.getData() != null && voucherConfig.getData().getVoucherConfigDetail() != null && voucherConfig.getData().getVoucherConfigDetail().size() > 0) {
                        ApiConstants.voucherConfigs = new ArrayList<>();
                        ApiConstants.voucherConfigs.addAll(voucherConfig.getData().getVoucherConfigDetail());

                        buildSections(ApiConstants.voucherConfigs);
                    }

                }
            }

        }
    }
}
