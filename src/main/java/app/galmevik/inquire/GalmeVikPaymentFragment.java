/*
 * Builds a two-tab pager whose tab headers and pages stay in sync in both directions: clicking a
 * header moves the pager, and swiping restyles the headers. On the first resume with a logged-in
 * user, the loaded flag starts one background reminder fetch, and its result chooses the starting
 * page. In every other resume the pages are built at once on the inquiry page. showPages fills the
 * pager only while listPage is empty, so whichever call reaches it first fixes the starting page.
 * The view, the pages and the loading dialog are created once and reused across later lifecycle
 * calls.
 */
package app.galmevik.inquire;

import app.dialog.LoadingDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.electric.payment.EvnPagerAdapter;
import app.session.SessionManager;
import app.util.PaymentHelper;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Hosts two pages, inquiry and reminders. It opens on reminders when a logged-in user has GALMEVIK
 * reminders.
 */
public class GalmeVikPaymentFragment extends Fragment {

    public List<Fragment> listPage = new ArrayList<>();
    public ViewPager viewPager;
    public UIV3NavigationBar navigationBar;
    public UIV3TextView tvTab1, tvTab2;
    public View vTab1, vTab2;
    public View rootView;
    public LoadingDialog loadingDialog;

    public GalmeVikPaymentFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        sharedPreferences.edit();
        // The layout is inflated and its listeners attached only the first time. Later calls
        // return the cached view, so no listener is added twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_galmevik_step_one_new_uiv3, container, false);
            navigationBar = (UIV3NavigationBar) rootView.findViewById(R.id.nbTitle);
            navigationBar.setTittle("Thanh Toán Học Phí");
            navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            tvTab1 = rootView.findViewById(R.id.tvTab1);
            tvTab2 = rootView.findViewById(R.id.tvTab2);
            vTab1 = rootView.findViewById(R.id.vTab1);
            vTab2 = rootView.findViewById(R.id.vTab2);
            viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
            // Tab one click gives tab one the highlight style (text style 5, primary colour,
            // underline shown) and tab two the dimmed style (style 24, neutral colour, underline
            // gone). It then shows page 0.
            rootView.findViewById(R.id.rlTab1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvTab1.setTextStyle(5);
                    tvTab1.setTextColor(getResources().getColor(R.color.primary_500));
                    tvTab2.setTextStyle(24);
                    tvTab2.setTextColor(getResources().getColor(R.color.neural_500));
                    vTab1.setVisibility(View.VISIBLE);
                    vTab2.setVisibility(View.GONE);
                    // When this changes the page, onPageSelected also runs and reapplies the same
                    // styling, so the header state matches whichever way the page was reached.
                    viewPager.setCurrentItem(0);
                }
            });

            // Mirror of the tab one handler: it highlights tab two, dims tab one and shows page 1.
            rootView.findViewById(R.id.rlTab2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvTab1.setTextStyle(24);
                    tvTab1.setTextColor(getResources().getColor(R.color.neural_500));
                    tvTab2.setTextStyle(5);
                    tvTab2.setTextColor(getResources().getColor(R.color.primary_500));
                    vTab2.setVisibility(View.VISIBLE);
                    vTab1.setVisibility(View.GONE);
                    viewPager.setCurrentItem(1);
                }
            });

            // Keeps the headers in step with swipes. Only onPageSelected acts; the scroll
            // callbacks are left empty.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Position 0 gets the tab one styling, and any other position gets the tab two
                    // styling, matching the two click handlers.
                    if (position == 0) {
                        tvTab1.setTextStyle(5);
                        tvTab1.setTextColor(getResources().getColor(R.color.primary_500));
                        tvTab2.setTextStyle(24);
                        tvTab2.setTextColor(getResources().getColor(R.color.neural_500));
                        vTab1.setVisibility(View.VISIBLE);
                        vTab2.setVisibility(View.GONE);
                    } else {
                        tvTab1.setTextStyle(24);
                        tvTab1.setTextColor(getResources().getColor(R.color.neural_500));
                        tvTab2.setTextStyle(5);
                        tvTab2.setTextColor(getResources().getColor(R.color.primary_500));
                        vTab2.setVisibility(View.VISIBLE);
                        vTab1.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        return rootView;
    }

    /**
     * Page 0 is the inquiry page and page 1 the reminder page, and both get this fragment's own
     * arguments. Because the body runs only while listPage is empty, a later call with hasHistory
     * true does not move an already built pager.
     */
    public final void showPages(boolean hasHistory) {
        if (listPage.isEmpty()) {
            GalmevikInquireFragment galmevikInquireFragment = new GalmevikInquireFragment();
            galmevikInquireFragment.setArguments(getArguments());
            RemindFragment remindFragment = new RemindFragment();
            remindFragment.setArguments(getArguments());
            listPage.add(galmevikInquireFragment);
            listPage.add(remindFragment);
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the
            // resumed state; the other stays started.
            EvnPagerAdapter evnPagerAdapter = new EvnPagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, listPage);
            viewPager.setAdapter(evnPagerAdapter);

            if (hasHistory) {
                viewPager.setCurrentItem(1);
            }
        }
    }

    /**
     * Set before the fetch starts, so the reminder request runs at most once per fragment instance
     * even if onResume fires again while it is still pending.
     */
    public boolean loaded = false;

    @Override
    public void onResume() {
        super.onResume();
        // Trace: on the first resume while logged in, the fetch starts. On a second resume, loaded
        // is true and the else branch calls showPages(false), which does nothing if the pages
        // already exist. If the fetch is still running, that call builds the pages on the inquiry
        // tab and the fetch's later call has no effect.
        if (SessionManager.getInstance(getContext()).isLoggedIn() && !loaded) {
            loaded = true;
            // Created lazily once and reused. RemindFetchTask dismisses it without a null check,
            // so it must exist before execute.
            if (loadingDialog == null) loadingDialog = new LoadingDialog(getContext());

            SessionManager sessionManager = SessionManager.getInstance(getContext());
            String userPhone = sessionManager.getPhone();
            String email = sessionManager.getEmail();
            String custID = PaymentHelper.describeWithSuffix(sessionManager, new StringBuilder(), "");
            // "32" and "GALMEVIK" match the serviceType and paymentType passed on in step two.
            GetRemindRequest payload = new GetRemindRequest("32", "GALMEVIK", userPhone, email, custID, "");
            // AsyncTask runs doInBackground off the main thread and onPreExecute, onPostExecute
            // and onCancelled on the main thread. That is why the pager is touched only in the
            // latter three.
            new RemindFetchTask(payload).execute();
        } else {
            showPages(false);
        }
    }

    /**
     * An inner class, so it reads the fragment's loadingDialog and calls its showPages. Every
     * outcome path ends in a showPages call: empty result, parse failure, no matching item, match
     * found, or cancellation.
     */
    public class RemindFetchTask extends AsyncTask<String, Void, String> {
        public GetRemindRequest request;

        public RemindFetchTask(GetRemindRequest request) {
            this.request = request;
        }

        @Override
        public String doInBackground(String... params) {
            // The params are ignored; the request comes from the constructor. A null or empty
            // string is later treated as "no reminders".
            return RemindServiceCommon.getRecentList(request);
        }

        @Override
        public void onPreExecute() {
            // A dialog that is already showing is dismissed before being shown again.
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                loadingDialog.show();
            }
        }

        @Override
        public void onPostExecute(String result) {
            loadingDialog.dismiss();
            if (!TextUtils.isEmpty(result)) {
                try {
                    Gson gson = new Gson();
                    // Malformed JSON throws here and lands in the outer catch, which falls back to
                    // the inquiry page.
                    GetRemindResponse getRemindResponse = (GetRemindResponse) gson.fromJson(result, (Type) GetRemindResponse.class);
                    List<RemindItem> remindItemList = new ArrayList<>();
                    List<RemindGroupItems> listRemindGroup;
                    // Only error code "00", in any case, counts as success. Any other code, or a
                    // missing one, leaves the list empty and opens the inquiry page.
                    if (getRemindResponse != null && getRemindResponse.getErrorCode() != null && getRemindResponse.getErrorCode().equalsIgnoreCase("00")) {
                        listRemindGroup = getRemindResponse.getRemindGroupItems();

                        if (listRemindGroup != null && listRemindGroup.size() > 0) {
                            for (RemindGroupItems remindGroupItem : listRemindGroup) {
                                String count = remindGroupItem.getCount();
                                // Groups whose count is empty, non-numeric or not positive are
                                // skipped. A parse error is swallowed by the inner catch, so one
                                // bad group does not stop the others. Example: counts "3", "abc",
                                // "0" mean only the first group's items are examined.
                                if (!TextUtils.isEmpty(count)) {
                                    try {
                                        int isItem = Integer.valueOf(count);
                                        if (isItem > 0) {
                                            List<RemindItem> items = remindGroupItem.getListItems();
                                            if (items != null && items.size() > 0) {
                                                for (RemindItem item : items) {
                                                    // Group fields are copied onto each item before
                                                    // filtering. Only items whose provider code contains
                                                    // GALMEVIK, in any case, are kept.
                                                    item.setServiceCode(remindGroupItem.getServiceCode());
                                                    item.setServiceProviderCode(remindGroupItem.getServiceProviderCode());
                                                    item.setGroupName(remindGroupItem.getGroupName());
                                                    // Example: a provider code "x-galmevik-01"
                                                    // upper-cases to contain GALMEVIK and is kept. A
                                                    // null code is dropped without calling toUpperCase.
                                                    boolean isEvn = item.getServiceProviderCode() != null && item.getServiceProviderCode().toUpperCase().contains("GALMEVIK");
                                                    if (isEvn) {
                                                        remindItemList.add(item);
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                    }
                    // Only whether at least one item matched matters: one match opens the reminder
                    // page, and none opens the inquiry page.
                    if (remindItemList.size() > 0) {
                        showPages(true);
                    } else {
                        showPages(false);
                    }

                } catch (Exception ex) {
                    showPages(false);
                }
            } else {
                showPages(false);
            }
        }

        @Override
        public void onCancelled() {
            // A cancelled fetch closes the dialog and falls back to the inquiry page.
            loadingDialog.dismiss();
            showPages(false);
        }
    }
}
