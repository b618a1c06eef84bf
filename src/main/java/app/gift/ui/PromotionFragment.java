/*
 * Promotion tab that shows a logged-in user a two-page pager of promotions and their own gifts,
 * and shows a guest a list of gift configurations read from cached config. onResume and
 * setUserVisibleHint both decide what to show, and neither acts until the fragment is both resumed
 * and visible. For a logged-in user, LoadVouchersTask fetches vouchers in the background, stores
 * them in the static ApiConstants lists and then builds the pager. Voucher taps arrive through
 * onVoucherSelected. Promotion screens are opened with request code 100, and when they return
 * RESULT_OK the pager switches to the gifts page.
 */
package app.gift.ui;

import app.promotion.draw.PromotionListFragment;

import app.dialog.LoadingDialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.promotion.UIV3ActivityEnterCode;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.promotion.UIV3ActivityPromotionWebview;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.config.ApiConstants;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.text.LocalizedText;
import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.List;

public class PromotionFragment extends Fragment implements VoucherSelectCallback {
    public View rootView;
    public RecyclerView recyclerView;
    public ViewPager viewPager;
    public SmartTabLayout tabLayout;
    /**
     * Login state at the last refresh; onResume compares it with the session to skip a reload when
     * nothing has changed.
     */
    public boolean loggedIn = false;
    public View noGiftView;

    /**
     * Set by setUserVisibleHint and by onResume respectively; each callback acts only when the
     * other flag is already true, so content loads in whichever of the two arrives last.
     */
    public boolean userVisible;
    public boolean resumed;

    public View notLoginView, loginView;

    /**
     * User id read from the session just before each LoadVouchersTask run and sent as the first
     * field of the voucher request.
     */
    public String token = "";
    /**
     * Marks that onResume has done its first load; setUserVisibleHint loads without setting it.
     */
    public boolean loaded = false;
    public PromotionFragment() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one openPromotion uses, so a successful return from the
        // enter-code or webview screen jumps to page 1, the gift page added second in
        // onPostExecute; any exception from the pager is ignored.
        if(resultCode == Activity.RESULT_OK && requestCode == 100)
        {
            try{
                viewPager.setCurrentItem(1, false);
            }catch (Exception ignored){

            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only on the first call and the same rootView is returned
        // afterwards, so the view fields stay bound to it for the fragment's lifetime.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_uiv3_promotion, container, false);
            notLoginView = rootView.findViewById(R.id.llNotLogin);
            loginView = rootView.findViewById(R.id.llLogin);
            noGiftView = rootView.findViewById(R.id.llNoGift);
            // Kept hidden until loadGiftList finds out whether the guest list is empty.
            noGiftView.setVisibility(View.GONE);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);


            AsymmetricSpacingDecoration asymmetricSpacingDecoration = new AsymmetricSpacingDecoration(getContext(), R.dimen.distance_each_item_promotion, R.dimen.distance_each_item_promotion_top);
            recyclerView.addItemDecoration(asymmetricSpacingDecoration);


                // The pager and tabs get no adapter here; LoadVouchersTask sets them up after a
                // successful fetch.
                viewPager = (ViewPager) rootView.findViewById(R.id.tag_top_viewpager);
                tabLayout = (SmartTabLayout) rootView.findViewById(R.id.tag_top_viewpagertab);
                // Passing null makes openPromotion open the enter-code screen with no preselected
                // promotion.
                rootView.findViewById(R.id.tvEnterCode).setOnClickListener(v -> {
                    openPromotion(null);
                });
        }

        return rootView;
    }

    // Shows the configured vouchers whose type contains "|99|"
    public final void loadGiftList() {
        // Config JSON cached under "configService" is the only source. A missing or empty string,
        // a parse failure or a null list all leave gifts empty, and an empty list shows noGiftView
        // instead of the list.
        SharedPreferences prefs = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        prefs.edit();
        List<VoucherConfigDetail> gifts = new ArrayList<>();
        if (prefs.getString("configService", null) != null) {
            if (!prefs.getString("configService", null).equalsIgnoreCase("")) {
                try {

                    ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();
                    configServiceResponse = new Gson().fromJson(prefs.getString("configService", null), ConfigServiceResponse.class);
                    List<VoucherConfigDetail> voucherConfigDetails = configServiceResponse.getListVoucherConfigDetail();
                    if (voucherConfigDetails == null) {
                        voucherConfigDetails = new ArrayList<>();
                    }
                    if (voucherConfigDetails.size() > 0) {
                        for (VoucherConfigDetail voucherConfigDetail : voucherConfigDetails) {
                            // The pipes are part of the match: a type of "|1|99|" is kept but
                            // "|199|" is not, and empty or null types are skipped.
                            if(!TextUtils.isEmpty(voucherConfigDetail.getVoucherType()) &&  voucherConfigDetail.getVoucherType().contains("|99|"))
                                gifts.add(voucherConfigDetail);
                        }
                    }

                } catch (Exception e) {
                }

            }
        }
        // If an exception stops the loop partway through, the gifts added before it are still
        // shown.
        if(gifts.isEmpty()){
            noGiftView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        else {
            noGiftView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A new adapter is built on each call, with this fragment as the VoucherSelectCallback
            // that receives taps.
            PromotionAdapter adapter = new PromotionAdapter(getContext(), gifts, this);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (userVisible) {
            // On the first visible resume a logged-in user is fetched and the method returns here.
            // A guest falls through to the shared code below, which shows the gift list.
            if(!loaded){
                loaded = true;
                if (SessionManager.getInstance(getContext()) != null && SessionManager.getInstance(getContext()).isLoggedIn()) {
                    notLoginView.setVisibility(View.GONE);
                    loginView.setVisibility(View.VISIBLE);
                    token = SessionManager.getInstance(getActivity()).getUserId();
                    new LoadVouchersTask().execute();
                    loggedIn = true;
                    return;
                }
            }
            else if(loggedIn == SessionManager.getInstance(getContext()).isLoggedIn()){
                return;
            }
            if (SessionManager.getInstance(getContext()) != null && SessionManager.getInstance(getContext()).isLoggedIn()) {
                notLoginView.setVisibility(View.GONE);
                loginView.setVisibility(View.VISIBLE);
                token = SessionManager.getInstance(getActivity()).getUserId();
                new LoadVouchersTask().execute();
                loggedIn = true;
                return;
            }
            // Guest path: shows the not-logged-in view and fills it from cached config.
            notLoginView.setVisibility(View.VISIBLE);
            loginView.setVisibility(View.GONE);
            loggedIn = false;
            loadGiftList();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        // Acts only once resumed, because the views it touches are created in onCreateView. Unlike
        // onResume, it reloads on every switch to visible, even when the login state is unchanged.
        if(isVisibleToUser && resumed){
            if (SessionManager.getInstance(getContext()) != null && SessionManager.getInstance(getContext()).isLoggedIn()) {
                notLoginView.setVisibility(View.GONE);
                loginView.setVisibility(View.VISIBLE);
                token = SessionManager.getInstance(getActivity()).getUserId();
                new LoadVouchersTask().execute();
                loggedIn = true;
            }
            else {
                notLoginView.setVisibility(View.VISIBLE);
                loginView.setVisibility(View.GONE);
                loggedIn = false;
                loadGiftList();
            }
        }
    }

    @Override
    public void onVoucherSelected(VoucherConfigDetail voucherConfig) {
        // Actions are checked in order. A "SERVICE_" prefix passes the whole action to the host's
        // openServiceByCode, and "QUATANG" in any case goes to the gift tab. Anything else,
        // including a null action, opens the promotion. The casts require the host to be an
        // ActivityHome or a BaseActivity.
        if(voucherConfig.getVoucherAction() != null && voucherConfig.getVoucherAction().startsWith("SERVICE_")){
            if (getActivity() != null) {
                ((ActivityHome) getActivity()).openServiceByCode(voucherConfig.getVoucherAction());
            }
        }
        else if(voucherConfig.getVoucherAction() != null && voucherConfig.getVoucherAction().equalsIgnoreCase("QUATANG")){
            if (SessionManager.getInstance(getContext()) != null && SessionManager.getInstance(getContext()).isLoggedIn()) {
                // Page 1 is the gift page; a guest instead gets requireLogin with 28.
                viewPager.setCurrentItem(1, false);
                return;
            }
            if (getActivity() == null)
                return;
            ((BaseActivity)getActivity()).requireLogin(28, false);
        }
        else {
            if (SessionManager.getInstance(getContext()) != null && SessionManager.getInstance(getContext()).isLoggedIn()) {
                openPromotion(voucherConfig);
                return;
            }
            // For a guest, the chosen config is stored in the host activity's voucherConfig field
            // before requireLogin is called with 27.
            if (getActivity() == null)
                return;
            ((BaseActivity)getActivity()).voucherConfig = voucherConfig;
            ((BaseActivity)getActivity()).requireLogin(27, false);
        }
    }

    public void openPromotion(VoucherConfigDetail voucherConfig){
        List<VoucherConfigDetail> subPromotions = new ArrayList<>();
        // ApiConstants.voucherConfigs is filled by LoadVouchersTask; while it is null the list
        // stays empty. Only CODE and REFERENCE promotion types, in any case, are passed on as
        // "promotions".
        if(ApiConstants.voucherConfigs != null) {
            for(VoucherConfigDetail promotion: ApiConstants.voucherConfigs){
                if(promotion.getPromotionType() != null && (promotion.getPromotionType().equalsIgnoreCase("CODE") || promotion.getPromotionType().equalsIgnoreCase("REFERENCE")))
                    subPromotions.add(promotion);
            }
        }
        Intent i = null;
        Bundle b = new Bundle();
        b.putSerializable("promotions", (ArrayList)subPromotions);
        // A config with a description opens the webview screen. A null config, or one with an
        // empty description, opens the enter-code screen with both flags set.
        if(voucherConfig != null && !TextUtils.isEmpty(voucherConfig.getDescription())){
            i = new Intent(getContext(), UIV3ActivityPromotionWebview.class);
        }
        else{
            i = new Intent(getContext(), UIV3ActivityEnterCode.class);
            b.putBoolean("NEED_GET_VOUCHER", true);
            b.putBoolean("NEED_REQUEST_FOCUS", true);
        }
        if (voucherConfig != null) {
            b.putSerializable("promotion", voucherConfig);
            b.putString("BUTTON_TITLE", voucherConfig.getVoucherActionTitle());
            b.putString("TITLE", voucherConfig.getTitle());
        }
        i.putExtras(b);
        // Request code 100 routes the result back to onActivityResult above.
        startActivityForResult(i, 100);
    }


    /**
     * Follows the AsyncTask order: the dialog is shown on the UI thread, the network call runs in
     * the background, and validation and pager setup run back on the UI thread. It reads the outer
     * token field, which is set just before execute().
     */
    public class LoadVouchersTask extends AsyncTask<String, Integer, ListVoucherResponse> {
        public LoadingDialog progressDialog;



        @Override
        public void onPreExecute() {
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.show();
        }

        @Override
        public ListVoucherResponse doInBackground(String... params) {

            // Sends the token with empty strings and two fixed comma-separated value lists.
            GetVoucherRequest request = new GetVoucherRequest(token, "00", "", "", "", "", "", "ACTIVE,GIFT,PROCESSING,NEED_ACTIVE", "VALID,UNDUE");
            String vouchersResponseString = AppUtils.fetchVouchers(request);
            ListVoucherResponse vouchersResponse = null;
            // Any parse failure is swallowed and null is returned, which onPostExecute treats as a
            // system error.
            try {
                vouchersResponse = new Gson().fromJson(vouchersResponseString, ListVoucherResponse.class);
            }catch (Exception e){

            }
            return vouchersResponse;
        }

        @Override
        public void onCancelled() {
            // Dismisses the dialog shown in onPreExecute, since onPostExecute does not run for a
            // cancelled task.
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(ListVoucherResponse voucherResponse) {
            progressDialog.dismiss();

            // Checks run in order, and each failure shows one dialog and stops: a null response, a
            // null error code, a code other than "00", then null data. Every dialog button wraps a
            // listener whose onClick does nothing.
            if (voucherResponse == null) {
                final OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                oneButtonDialog.setTitle("Thông Báo");
                oneButtonDialog.setMessage(getString(R.string.text_alert_system_error));
                oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                oneButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(oneButtonDialog, new RetryClickListener()));
                oneButtonDialog.show();
                return;
            }

            if (voucherResponse.getErrorCode() == null) {
                final OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                oneButtonDialog.setTitle("Thông Báo");
                oneButtonDialog.setMessage(getString(R.string.text_alert_system_error));
                oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                oneButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(oneButtonDialog, new ConfirmClickListener()));
                oneButtonDialog.show();
                return;
            }
            if (!voucherResponse.getErrorCode().equalsIgnoreCase("00")) {
                OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                oneButtonDialog.setTitle("Thông Báo");
                // The message is looked up in ApiConstants.serviceMessages by error code, falling
                // back to the generic system error string when there is no entry.
                oneButtonDialog.setMessage(ApiConstants.serviceMessages.get(voucherResponse.getErrorCode()) == null ? getString(R.string.text_alert_system_error) : ApiConstants.serviceMessages.get(voucherResponse.getErrorCode()));
                oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đóng"));
                oneButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(oneButtonDialog, new CloseClickListener()));
                oneButtonDialog.show();
                return;
            }
            if (voucherResponse.getData() == null) {
                OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                oneButtonDialog.setTitle("Thông Báo");
                oneButtonDialog.setMessage(getString(R.string.text_alert_system_error));
                oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                oneButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(oneButtonDialog, new DismissClickListener()));
                oneButtonDialog.show();
                return;
            }

            // Both static lists are replaced with new ones rather than cleared; openPromotion
            // later reads voucherConfigs. myVouchers stays empty unless
            // PaymentHelper.getVoucherCount reports more than zero.
            ApiConstants.myVouchers = new ArrayList<>();
            if (voucherResponse.getData().getMyVoucherDetail() != null) {
                if (PaymentHelper.getVoucherCount(voucherResponse) > 0) {
                    ApiConstants.myVouchers.addAll(voucherResponse.getData().getMyVoucherDetail());
                }
            }
            ApiConstants.voucherConfigs = new ArrayList<>();
            if (voucherResponse.getData().getVoucherConfigDetail() != null && voucherResponse.getData().getVoucherConfigDetail().size() > 0) {
                ApiConstants.voucherConfigs.addAll(voucherResponse.getData().getVoucherConfigDetail());
            }

                // The pager is rebuilt on every successful load. Page order matters, because index
                // 1 is the gift page that onActivityResult and onVoucherSelected switch to.
                tabLayout.setCustomTabView(R.layout.view_customer_tab_promotion, R.id.tvTabTitle);
                final FragmentPagerItems pages = new FragmentPagerItems(getActivity());
                pages.add(FragmentPagerItem.of("Khuyến mãi", PromotionListFragment.class));
                pages.add(FragmentPagerItem.of("Quà tặng của tôi", GiftListFragment.class));
                FragmentPagerItemAdapter adapter= new FragmentPagerItemAdapter(getChildFragmentManager(), pages);

                // A limit of 2 keeps both pages alive while the other one is shown.
                viewPager.setOffscreenPageLimit(2);
                viewPager.setAdapter(adapter);
                tabLayout.setViewPager(viewPager);

                // If the home activity asked for the gifts tab through either flag, it is told
                // through onMyGiftsTabOpened and the pager switches to page 1.
                if(getActivity() != null && (((ActivityHome)getActivity()).openMyGiftsTab || ((ActivityHome)getActivity()).redirectToMyGifts)){
                    ((ActivityHome)getActivity()).onMyGiftsTabOpened();
                    viewPager.setCurrentItem(1, false);
                }
        }
    }

}
