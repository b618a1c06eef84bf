/*
 * Shows the voucher screen. On the first view creation it wires the back, filter and enter-code
 * buttons and starts VoucherLoadTask, which fetches the customer's vouchers on a background
 * thread, stores them in the ApiConstants caches, and then builds a two-page pager bound to the
 * tab strip. The enter-code button and the VoucherSelectCallback both go through
 * openVoucherDetail, which launches a detail or code-entry activity under request code 100. A
 * RESULT_OK return for that code, or a FROM_PROMOTIONS argument that is true, moves the pager to
 * its second page.
 */
package app.promotion.draw;

import app.dialog.LoadingDialog;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.promotion.UIV3ActivityEnterCode;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.promotion.vietbank.PromotionActivityWebview;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.transaction.TransactionHistoryActivityFilter;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.config.ApiConstants;
import app.common.ui.Utility;
import app.gift.ui.VoucherSelectCallback;
import app.session.SessionManager;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class PromotionFragment extends Fragment implements VoucherSelectCallback {
    public static final int DEFAULT_TAB_INDEX = 0;
    /**
     * Kept across view recreation. onCreateView inflates and wires it only while it is null, so
     * later calls return the same view without starting another load.
     */
    public View rootView;
    public ViewPager viewPager;
    /**
     * Filled from the session's user id in onCreate, which runs before onCreateView.
     * VoucherLoadTask reads it on its background thread to build the request.
     */
    public String customerId = "";
    public SmartTabLayout tabLayout;
    /**
     * When true, onPostExecute moves the pager to index 1 without animation once it has built the
     * pages.
     */
    public boolean fromPromotions = false;

    public PromotionFragment() {
        new DecimalFormat("###,###");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                try {
                    // Any exception from switching pages is swallowed, so the result is still
                    // consumed and the current page stays as it was.
                    viewPager.setCurrentItem(1, false);
                } catch (Exception ex) {

                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoadingDialog ld = new LoadingDialog(getActivity());

        // Must be read here, before onCreateView starts VoucherLoadTask, because the task builds
        // its request from this value.
        customerId = SessionManager.getInstance(getActivity()).getUserId();
        String phoneNumber = SessionManager.getInstance(getActivity()).getPhone();
        String accountAvailableBalance = SessionManager.getInstance(getActivity()).getAvailableBalance2();

        int currentMonth = AppUtils.getMonth(AppUtils.currentTimestamp());
        int currentYear = AppUtils.getYear(AppUtils.currentTimestamp());
        AppUtils.daysInMonth(currentMonth < 10 ? "0" + currentMonth + "/" + currentYear : currentMonth + "/" + currentYear);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.promotion_fragment_v2, container, false);

            ImageView ivBack = rootView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            ImageView ivFilter = rootView.findViewById(R.id.ivFilter);
            ivFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the transaction filter with monthSelected set to 0, under request code
                    // 1.
                    Intent intent = new Intent(getActivity(), TransactionHistoryActivityFilter.class);
                    intent.putExtra("monthSelected", 0);
                    startActivityForResult(intent, 1);
                }
            });

            // Both views stay empty until VoucherLoadTask.onPostExecute gets usable data and
            // attaches the adapter.
            viewPager = (ViewPager) rootView.findViewById(R.id.tag_top_viewpager);
            tabLayout = (SmartTabLayout) rootView.findViewById(R.id.tag_top_viewpagertab);

            // The task starts before FROM_PROMOTIONS is read below. That order works because
            // onPostExecute is posted to the main thread and cannot run until this method returns.
            new VoucherLoadTask().execute();

            rootView.findViewById(R.id.tvEnterCode).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null config makes openVoucherDetail pick the code-entry activity and leave
                    // out the promotion extra.
                    openVoucherDetail(null);
                }
            });

            try {
                // With no arguments, fromPromotions stays false. getBoolean also returns false
                // when the key is absent.
                if (getArguments() != null) {
                    fromPromotions = getArguments().getBoolean("FROM_PROMOTIONS");
                }

            } catch (Exception ex) {
                // do nothing
            }

        }

        return rootView;
    }

    public void onResume() {
        super.onResume();
        // Clears the shared selected gift card every time this screen resumes, so any card chosen
        // before does not carry over into this screen.
        ApiConstants.selectedGiftCard = null;

    }

    @Override
    public void onVoucherSelected(VoucherConfigDetail voucherConfigDetail) {
        openVoucherDetail(voucherConfigDetail);
    }

    /**
     * Without a config, or when its description is empty, this opens UIV3ActivityEnterCode. Otherwise
     * it opens PromotionActivityWebview. Either one gets the cached configs of promotion type CODE
     * or REFERENCE, matched case-insensitively. Null types are skipped.
     */
    public void openVoucherDetail(VoucherConfigDetail voucherConfigDetail) {
        // Rebuilt on every call from the global cache. If that cache is null, the started activity
        // still gets an empty list under promotions.
        ArrayList<VoucherConfigDetail> promotions = new ArrayList<>();
        if (ApiConstants.voucherConfigs != null) {
            for (VoucherConfigDetail voucherConfig : ApiConstants.voucherConfigs) {
                // The check ignores case, so types "code" and "Reference" are both kept, while any
                // other type is dropped.
                if (voucherConfig.getPromotionType() != null && (voucherConfig.getPromotionType().equalsIgnoreCase("CODE") || voucherConfig.getPromotionType().equalsIgnoreCase("REFERENCE"))) {
                    promotions.add(voucherConfig);
                }
            }
        }
        Intent intent = null;
        if (voucherConfigDetail != null && !TextUtils.isEmpty(voucherConfigDetail.getDescription())) {
            intent = new Intent(getContext(), PromotionActivityWebview.class);
        } else {
            intent = new Intent(getContext(), UIV3ActivityEnterCode.class);
        }

        Bundle bundle = new Bundle();
        // ArrayList is Serializable, so the filtered list travels whole in the intent extras.
        bundle.putSerializable("promotions", promotions);
        if (voucherConfigDetail != null) {
            bundle.putSerializable("promotion", voucherConfigDetail);
        }
        intent.putExtras(bundle);
        // onActivityResult matches this request code 100 to switch to the second tab when the
        // activity succeeds.
        startActivityForResult(intent, 100);

    }

    /**
     * Fetches the customer's vouchers and builds the two-tab pager from the result. A result that
     * arrives after the screen was left is dropped.
     */
    public class VoucherLoadTask extends AsyncTask<String, String, ListVoucherResponse> {
        /**
         * Created and shown in onPreExecute on the main thread, then dismissed in onPostExecute or
         * onCancelled.
         */
        public LoadingDialog progressDialog;

        public VoucherLoadTask() {
        }

        @Override
        public ListVoucherResponse doInBackground(String... strings) {
            // Runs off the main thread. The request carries customerId, the fixed value "00" and
            // five empty strings.
            String voucherConfigStatus = AppUtils.fetchVoucher(new GetVoucherRequest(customerId, "00", "", "", "", "", ""));

            ListVoucherResponse voucherConfig = null;
            // A parse failure is logged and the result stays null. onPostExecute then skips both
            // the session dialog and the pager build.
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

        @Override
        public void onPostExecute(ListVoucherResponse voucherConfig) {
            if (!isAdded()) {
                return;
            }
            progressDialog.dismiss();

            // Any of three error codes, compared ignoring case, routes to the session-expired
            // dialog and leaves the pager unbuilt.
            if (voucherConfig != null && voucherConfig.getErrorCode() != null
                    && (voucherConfig.getErrorCode().equalsIgnoreCase("112")
                    || voucherConfig.getErrorCode().equalsIgnoreCase("111") || voucherConfig.getErrorCode().equalsIgnoreCase("900")
            )) {
                progressDialog.dismiss();

                Utility.showSessionExpiredDialog(getActivity(), voucherConfig.getErrorCode());

            } else {
                // Any other response with non-null data builds the pager, including one carrying
                // an error code outside those three.
                if (voucherConfig != null && voucherConfig.getData() != null) {

                    // Each cache is replaced only when its new list is non-empty. An empty or
                    // missing list keeps whatever a previous load stored.
                    if (voucherConfig.getData().getMyVoucherDetail() != null && voucherConfig.getData().getMyVoucherDetail().size() > 0) {
                        ApiConstants.myVouchers = new ArrayList<MyVoucherDetail>();
                        ApiConstants.myVouchers.addAll(voucherConfig.getData().getMyVoucherDetail());
                    }
                    if (voucherConfig.getData().getVoucherConfigDetail() != null && voucherConfig.getData().getVoucherConfigDetail().size() > 0) {
                        ApiConstants.voucherConfigs = new ArrayList<VoucherConfigDetail>();
                        ApiConstants.voucherConfigs.addAll(voucherConfig.getData().getVoucherConfigDetail());
                    }

                    // Two pages in fixed order: index 0 is VoucherSearchFragment and index 1 is
                    // VoucherListFragment. Index 1 is the page targeted by onActivityResult and
                    // fromPromotions.
                    FragmentPagerItems adapter = new FragmentPagerItems(getActivity());
                    adapter.add(FragmentPagerItem.of("Tra c\u1ee9u", VoucherSearchFragment.class));

                    adapter.add(FragmentPagerItem.of("Quà của tôi", VoucherListFragment.class));

                    // The child fragment manager makes the pages owned by this fragment rather
                    // than by the activity.
                    FragmentPagerItemAdapter viewpagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), adapter);

                    // A limit of 2 with only two pages keeps both alive, so switching tabs does
                    // not recreate either page.
                    viewPager.setOffscreenPageLimit(2);
                    viewPager.setAdapter(viewpagerAdapter);

                    // Must follow setAdapter, because the tab strip builds its tabs from the
                    // pager's adapter.
                    tabLayout.setViewPager(viewPager);

                    if (fromPromotions) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }

        }
    }
}
