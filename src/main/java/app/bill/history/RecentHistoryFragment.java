/*
 * Shows the signed-in user's recent bill lookups as a list, and turns a tapped entry into a bill
 * inquiry that opens the bill payment detail screen, in autopay mode only after a confirmation
 * sheet. onResume calls loadHistory, which starts RecentRemindTask; its result refills remindItems
 * and installs a ReminderAdapter whose taps set province and start InquireBillTask.
 * InquireBillTask picks a response shape from the reply's serviceCode, builds the argument bundle
 * for BillPaymentDetailFragment and stores inquireId on the fragment. CheckBillTask and
 * RegisterAutoPayTask form a chain: a "00" check, or a "35" check the user accepts, starts the
 * registration, whose request reads the name held in province. All four tasks extend AsyncTask, so
 * their onPreExecute and onPostExecute steps, which touch views and shared fields, run on the main
 * thread.
 */
package app.bill.history;

import app.billpayment.history.BillPaymentDetailFragment;
import app.dialog.LoadingDialog;
import app.dialog.callback.ActionCallback;
import app.dialog.MessageDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.CheckBillResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.session.SessionManager;
import app.config.ApiConstants;
import app.config.FenbeNoApiClient;
import app.home.reminder.ReminderAdapter;
import payment.ui.listeners.AcceptCallback;
import app.text.LocalizedText;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RecentHistoryFragment extends Fragment {

    /**
     * Inflated on the first onCreateView and reused after that; onDestroyView detaches it from its
     * old parent so the same view tree can be returned again.
     */
    public View rootView;
    public RecyclerView recyclerView;
    public View recentLayout;
    public View emptyLayout;
    /**
     * Backing list handed to each new ReminderAdapter; RecentRemindTask clears and refills it in
     * place rather than reassigning it, so the adapter and the field refer to the same list
     * object.
     */
    public List<RemindItem> remindItems = new ArrayList();
    public UIV3TextView noteText;
    public UIV3TextTransparentButton actionButton;
    /**
     * Loading dialog used only by RecentRemindTask. onResume creates it before the first load, so
     * it already exists when that task runs; InquireBillTask, CheckBillTask and
     * RegisterAutoPayTask each create and use their own dialog instead.
     */
    public LoadingDialog loadingDialog;
    /**
     * Read from the "AUTOPAY" argument. When true, it is passed to the adapter, and every "00" or
     * "08" inquiry result shows the autopay confirmation sheet first, opening the detail screen
     * only from the sheet's accept callback.
     */
    public boolean autoPayMode = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and view lookup run only while rootView is null, so autoPayMode is read from
        // the arguments on the first call only; later calls return the cached tree with its
        // current state. getArguments() must be non-null here, and a missing "AUTOPAY" key reads
        // as false.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_evn_step_one_new_history_uiv3, container, false);
            autoPayMode = getArguments().getBoolean("AUTOPAY");
            recyclerView = rootView.findViewById(R.id.rvRecent);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            recentLayout = rootView.findViewById(R.id.llRecent);
            emptyLayout = rootView.findViewById(R.id.rlEmpty);
            // Both panels start hidden; loadHistory for a logged-out user, or RecentRemindTask's
            // result, decides which one becomes visible.
            recentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            noteText = rootView.findViewById(R.id.tvNote);
            actionButton = rootView.findViewById(R.id.button);
            // The action button gets a dashed outline background and the button's own primary
            // color list as its text colors.
            actionButton.setButtonOutlineBackground(R.drawable.uiv3_button_dash_background);
            actionButton.setTextColor(actionButton.primaryColorList);
        }
        return rootView;
    }

    /**
     * Chooses between two states from the session. Logged in: it prepares the empty-panel text and
     * button for the no-history case and starts the remote lookup, and the panels keep their
     * visibility until RecentRemindTask finishes. Logged out: it shows the empty panel at once
     * with a login prompt and starts no task.
     */
    public void loadHistory() {
        SessionManager session = SessionManager.getInstance(getActivity());
        if (session.isLoggedIn()) {
            noteText.setText("Bạn chưa tra cứu giao dịch nào");
            actionButton.setText("Tra cứu ngay");
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves the parent pager to its first page; when the parent is missing or is
                    // any other fragment type, the click does nothing.
                    if (getParentFragment() != null && getParentFragment() instanceof PostpaidMobileFragment) {
                        PostpaidMobileFragment postpaidMobileFragment = (PostpaidMobileFragment) getParentFragment();
                        postpaidMobileFragment.viewPager.setCurrentItem(0);
                    }
                }
            });
            String phone = session.getPhone();
            String email = session.getEmail();
            // The wallet descriptor comes from PaymentHelper with an empty suffix; it is sent with
            // the session phone and email, while the request's three remaining fields are empty
            // strings.
            String hmWallet = PaymentHelper.describeWithSuffix(session, new StringBuilder(), "");
            GetRemindRequest getRemindRequest = new GetRemindRequest("", "", phone, email, hmWallet, "");
            // A new task is built on each call because an AsyncTask instance can be executed only
            // once; since onResume calls this method, a fresh lookup starts every time the
            // fragment resumes.
            RecentRemindTask recentRemindTask = new RecentRemindTask(getRemindRequest);
            recentRemindTask.execute();
        } else {
            recentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            noteText.setText("Bạn cần đăng nhập ví để \n kiểm tra lịch sử tra cứu");
            actionButton.setText("Đăng nhập ngay");
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity activity = (BaseActivity) getActivity();
                    // Asks the hosting activity, which must be a BaseActivity, to start login with
                    // request code 100; the expired-session dialogs in CheckBillTask and
                    // RegisterAutoPayTask make the same call.
                    activity.requireLogin(100, false);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            // The cached rootView is still attached to its old parent after the view is destroyed.
            // Detaching it, and only it, lets onCreateView return it into a new container.
            ViewGroup viewGroup =   ((ViewGroup) rootView.getParent());
            if (viewGroup != null) {
                viewGroup.removeView(rootView);
            }

        }
    }

    @Override
    public void onResume() {
        // The dialog has to exist before loadHistory runs, because RecentRemindTask's onPreExecute
        // shows it and its onCancelled dismisses it without a null check.
        super.onResume();
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        loadHistory();
    }

    /**
     * Loads the recent-lookup list off the main thread and renders it: doInBackground returns the
     * raw reply, and onPostExecute parses it, filters the items and chooses between the list panel
     * and the empty panel.
     */
    public class RecentRemindTask extends AsyncTask {
        public GetRemindRequest request;

        public RecentRemindTask(GetRemindRequest _request) {
            request = _request;
        }

        @Override
        public void onPreExecute() {
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                loadingDialog.show();
            }
        }

        @Override
        public Object doInBackground(Object... uri) {
            // Runs on the worker thread. onPostExecute treats the returned value as a String, and
            // null or empty there means the lookup failed.
            return RemindServiceCommon.getRecentList(request);
        }

        @Override
        public void onCancelled() {
            // Called instead of onPostExecute when the task is cancelled; it only closes the
            // dialog and leaves the panels as they were.
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(Object out) {
            String result = (String) out;
            try {
                // The dismiss is wrapped so that an exception from it cannot stop the result from
                // being handled below.
                loadingDialog.dismiss();
            } catch (Exception ex) {
            }
            // A null or empty reply shows the busy-system dialog with a no-op button; the panels
            // keep whatever visibility they had.
            if (TextUtils.isEmpty(result)) {
                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setHeader("Thông Báo");
                if (dialog.messageView != null) {
                    dialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
                }
                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new ActionCallback() {
                    @Override
                    public void onClicked() {

                    }
                }));
                dialog.showDialog();
            } else {
                try {
                    // Gson maps the JSON into GetRemindResponse; Primitives.wrap returns the class
                    // itself for a non-primitive type, so this is an ordinary checked cast.
                    // Malformed JSON throws into the outer catch, which leaves the screen
                    // unchanged and shows nothing.
                    GetRemindResponse response = Primitives.wrap(GetRemindResponse.class).cast(new Gson().fromJson(result, (Type) GetRemindResponse.class));
                    // With a null response or a null error code nothing happens at all: no dialog
                    // and no panel change.
                    if (response != null && response.getErrorCode() != null) {
                        // Only the success code "00" leads to reading the groups; each other code
                        // is handled in the else branch below.
                        if (response.getErrorCode().equalsIgnoreCase("00")) {
                            List<RemindGroupItems> remindGroupItems = response.getRemindGroupItems();
                            List<RemindItem> tmpItems = new ArrayList<>();
                            // A null or empty group list skips the loop and falls through to the
                            // empty-panel fallback below.
                            if (remindGroupItems != null && remindGroupItems.size() > 0) {

                                for (RemindGroupItems items : remindGroupItems) {
                                    // count arrives as a string. For example "3" gives 3 and the
                                    // group's items are read, "0" skips the group, and a
                                    // non-numeric value such as "abc" throws
                                    // NumberFormatException, which the catch below turns into
                                    // skipping just that group.
                                    String count = items.getCount();

                                    if (!TextUtils.isEmpty(count)) {
                                        try {
                                            Integer countNumber = Integer.valueOf(count);
                                            if (countNumber > 0) {
                                                List<RemindItem> listItems = items.getListItems();
                                                if (listItems != null && listItems.size() > 0) {
                                                    for (RemindItem ri : listItems) {
                                                        // Every item receives its group's service code,
                                                        // provider code and group name; the filter below and
                                                        // the tap handler that starts InquireBillTask both
                                                        // read these copied values.
                                                        ri.setServiceCode(items.getServiceCode());
                                                        ri.setServiceProviderCode(items.getServiceProviderCode());
                                                        ri.setGroupName(items.getGroupName());
                                                        // only service "2", or service "32" from provider "MBP", is listed
                                                        boolean isValidType = ri.getServiceCode().equalsIgnoreCase("2") || (ri.getServiceCode().equalsIgnoreCase("32") && ri.getServiceProviderCode().equalsIgnoreCase("MBP"));
                                                        // Comparisons ignore case, so for example service
                                                        // "32" with provider "mbp" is kept while service
                                                        // "32" from any other provider is dropped. A null
                                                        // service code throws here, and the catch around the
                                                        // group drops the remaining items of that group.
                                                        if (isValidType) {
                                                            tmpItems.add(ri);
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception ex) {

                                        }
                                    }

                                }
                                // The filtered result always replaces the list, so a load that
                                // filters down to nothing shows the empty layout below.
                                if (remindItems != null) {
                                    remindItems.clear();
                                    remindItems.addAll(tmpItems);
                                }
                                if (remindItems != null && remindItems.size() > 0) {
                                    recentLayout.setVisibility(View.VISIBLE);
                                    emptyLayout.setVisibility(View.GONE);
                                    // A new adapter is created on each successful load and bound
                                    // to remindItems itself, so it lists exactly what the loop
                                    // above kept; autoPayMode is passed straight through to the
                                    // adapter.
                                    ReminderAdapter remindAdapter = new ReminderAdapter(getContext(),
                                            remindItems, new ReminderAdapter.IReminderManager() {
                                        @Override
                                        public void viewDetail(int position, RemindItem item) {
                                            // province is set before the inquiry runs because
                                            // CheckBillTask later reads its province name for the
                                            // autopay request. The item's customer code becomes
                                            // the task's phone number. The province code is
                                            // passed in but not kept by the task.
                                            InquireBillTask inquireTask = new InquireBillTask(item.getCustomerCode(), item.getProviderCode(), item.getServiceCode(), item.getProvinceCode());
                                            province = new Province(item.getProviderCode(), item.getCustomerName(), item.getProvinceCode());
                                            inquireTask.execute();
                                        }
                                    }, autoPayMode);
                                    recyclerView.setAdapter(remindAdapter);
                                    // Returning here skips the empty-panel fallback that follows,
                                    // so only one of the two panels is made visible.
                                    return;
                                }
                            }
                            // Reached when the response has no groups, or nothing passed the
                            // filter. The empty layout then shows with the text and button set in
                            // loadHistory.
                            recentLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);

                        } else {
                            // These four codes count as an expired session: the stored login flag
                            // is cleared, and the dialog's button sends the activity back. Any
                            // other code besides "00" leaves the screen as it was, with no
                            // message.
                            if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("102") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("900")) {
                                SessionManager.getInstance(getActivity()).setLoggedIn(false);
                                OneButtonDialog dialog = new OneButtonDialog(getContext());
                                dialog.setHeader("Thông Báo");
                                if (dialog.messageView != null) {
                                    dialog.messageView.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                                }
                                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new ActionCallback() {
                                    @Override
                                    public void onClicked() {
                                        if (getActivity() != null) {
                                            getActivity().onBackPressed();
                                        }
                                    }
                                }));
                                dialog.showDialog();
                            }
                        }
                    }

                } catch (Exception ex) {

                }
            }

        }

    }

    /**
     * Runs a bill inquiry for one tapped history item and routes the reply to the payment detail
     * screen. The reply's serviceCode chooses the parser: "2", which is also the default, uses
     * InquireResponseV2 and the telecom-bill bundle, while any other value uses
     * InquirePartnerElectricResponse and the partner bundle.
     */
    public class InquireBillTask extends AsyncTask {
        public final RecentHistoryFragment fragment = RecentHistoryFragment.this;
        public final String phoneNumber;
        public final String providerCode;
        public final String serviceType;
        /**
         * Each task owns a dialog created from the fragment's context when the task is
         * constructed, so the fragment must be attached at that moment; inside this class the name
         * hides the fragment-level loadingDialog.
         */
        public final LoadingDialog loadingDialog = new LoadingDialog(getContext());


        /**
         * All four arguments are trimmed, so none of them may be null; a null customer, provider,
         * service or province code throws before the task exists.
         */
        public InquireBillTask(String phone, String provider, String serviceType, String province) {
            phoneNumber = phone.trim();
            this.serviceType = serviceType.trim();
            providerCode = provider.trim();
            // the province code is only trimmed, not kept
            province.trim();
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object... params) {

            // The lookup is keyed by the customer code, provider code and service code taken from
            // the tapped item.
            String result = FenbeNoApiClient.inquireBillForMnp(phoneNumber, providerCode, serviceType, "");
            // String.valueOf writes a null reply to the log as the text "null", while the
            // unchanged null is what gets returned.
            Log.e("------OUT", String.valueOf(result));
            return result;
        }

        @Override
        public void onCancelled() {
            // Clears the fragment's InquireTask reference when the inquiry is cancelled;
            // onPostExecute clears it the same way when the inquiry finishes.
            InquireTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(Object obj) {
            String result = (String) obj;
            InquireTask = null;
            loadingDialog.dismiss();
            // A null or empty reply goes to the final else and shows the not-found dialog. With a
            // null result, "".equalsIgnoreCase(null) simply returns false, so evaluating both
            // sides of the & does not throw.
            if (result != null & !"".equalsIgnoreCase(result)) {
                // serviceCode defaults to "2". For example a reply {"serviceCode":"32",...} takes
                // the partner branch, while a reply with no serviceCode key, an empty value or
                // text that is not JSON stays on "2".
                String serviceCode = "2";
                try {
                    JSONObject object = new JSONObject(result);
                    serviceCode = object.getString("serviceCode");
                    if (TextUtils.isEmpty(serviceCode)) {
                        serviceCode = "2";
                    }
                } catch (Exception ex) {
                    serviceCode = "2";

                }
                if (serviceCode.equalsIgnoreCase("2")) {
                    InquireResponseV2 parsedResponse;
                    try {
                        // A Gson failure makes the response null, which leads to the not-found
                        // dialog further down.
                        parsedResponse = Primitives.wrap(InquireResponseV2.class).cast(new Gson().fromJson(result, (Type) InquireResponseV2.class));
                    } catch (Exception ex) {
                        Log.e("-----LOI: ", ex.getMessage());
                        parsedResponse = null;
                    }
                    // Copied into a final local so that the autopay callback below can capture it.
                    final InquireResponseV2 inquireResponse = parsedResponse;
                    if (inquireResponse != null) {
                        final Bundle bundle = new Bundle();
                        // On "00" the bill details are converted before navigating; "08" opens the
                        // same screen without that conversion; any other code shows a message
                        // looked up by that code.
                        if (inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("00")) {
                            loadingDialog.dismiss();
                            if (autoPayMode) {
                                // In autopay mode nothing navigates until the user accepts the
                                // sheet, whose onExecute runs the same steps as the direct path in
                                // the else branch. The sheet shows the reply's service code,
                                // provider code and customer name together with the tapped
                                // customer code.
                                AppUtils.showAutopayConfirmSheet(getContext(),
                                        "Đăng Ký Thanh Toán Tự Động ",
                                        inquireResponse.getServiceCode(),
                                        inquireResponse.getServiceProviderCode(),
                                        phoneNumber,
                                        inquireResponse.getNameCustomer(), new AcceptCallback() {
                                            @Override
                                            public void onExecute() {
                                                BillDetailListTypeTwo billDetailListTwoType = new BillDetailListTypeTwo();
                                                Type type = billDetailListTwoType.getType();
                                                // billDetails is converted by Gson with the list
                                                // type from BillDetailListTypeTwo, and each element
                                                // is then cast to BillDetailV2; a null conversion
                                                // result leaves listBillDetail empty.
                                                List listV2 = (List) new Gson().fromJson(inquireResponse.billDetails, type);
                                                List<BillDetail> listBillDetail = new ArrayList<BillDetail>();
                                                if (listV2 != null) {
                                                    BillDetail billDetail = null;
                                                    for (Object item : listV2) {
                                                        BillDetailV2 detailV2 = (BillDetailV2) item;
                                                        billDetail = new BillDetail();
                                                        // Each V2 entry is passed to
                                                        // PaymentHelper.fillBillDetail together with a fresh
                                                        // BillDetail and the target list; that list is what
                                                        // setBillDetails stores on the next line.
                                                        PaymentHelper.fillBillDetail(detailV2, billDetail, listBillDetail, billDetail);
                                                    }
                                                }
                                                inquireResponse.setBillDetails((ArrayList<BillDetail>) listBillDetail);
                                                // inquireId is kept on the fragment and then sent to
                                                // the detail screen under "billingInquireResponse".
                                                inquireId = inquireResponse.getInquireId();
                                                InquireResponse inquireResponseV1 = new InquireResponse();
                                                inquireResponseV1.setBillAmount(inquireResponse.getBillAmount());
                                                // The detail fragment comes from
                                                // PaymentHelper.fillInquireResponse, which receives
                                                // the V1 response holding only the bill amount set
                                                // above, the tapped customer code and the V2 reply.
                                                BillPaymentDetailFragment billPaymentDetailFragment = PaymentHelper.fillInquireResponse(inquireResponseV1, phoneNumber, inquireResponse, inquireResponse);


                                                // The same argument keys are filled in every
                                                // "00"/"08" branch of this path. customerId carries
                                                // the customer code from the tapped item.
                                                bundle.putString("provinceName", "Vinaphone");
                                                bundle.putString("paymentType", "BILLVNPT");
                                                bundle.putString("provinceId", inquireResponse.getServiceProviderCode());
                                                bundle.putString("serviceType", inquireResponse.getServiceCode());
                                                bundle.putString("customerId", phoneNumber);
                                                bundle.putString("serviceName", "Thanh toán cước viễn thông");
                                                bundle.putSerializable("inquireResponse", inquireResponseV1);
                                                bundle.putString("billingInquireResponse", inquireId);
                                                billPaymentDetailFragment.setArguments(bundle);
                                                PaymentHelper.replaceFragment(getActivity().getSupportFragmentManager(), null, R.id.fragment, billPaymentDetailFragment, null);
                                            }
                                        });

                            } else {

                                // Same conversion, inquire id and bundle as the autopay callback
                                // above, but run at once without a confirmation sheet.
                                BillDetailListTypeTwo billDetailListTwoType = new BillDetailListTypeTwo();
                                Type type = billDetailListTwoType.getType();
                                List listV2 = (List) new Gson().fromJson(inquireResponse.billDetails, type);
                                List<BillDetail> listBillDetail = new ArrayList<BillDetail>();
                                if (listV2 != null) {
                                    BillDetail billDetail = null;
                                    for (Object object : listV2) {
                                        BillDetailV2 detailV2 = (BillDetailV2) object;
                                        billDetail = new BillDetail();
                                        PaymentHelper.fillBillDetail(detailV2, billDetail, listBillDetail, billDetail);
                                    }
                                }
                                inquireResponse.setBillDetails((ArrayList<BillDetail>) listBillDetail);
                                inquireId = inquireResponse.getInquireId();
                                InquireResponse inquireResponseV1 = new InquireResponse();
                                inquireResponseV1.setBillAmount(inquireResponse.getBillAmount());
                                BillPaymentDetailFragment billPaymentDetailFragment = PaymentHelper.fillInquireResponse(inquireResponseV1, phoneNumber, inquireResponse, inquireResponse);
                                bundle.putString("provinceName", "Vinaphone");
                                bundle.putString("paymentType", "BILLVNPT");
                                bundle.putString("provinceId", inquireResponse.getServiceProviderCode());
                                bundle.putString("serviceType", inquireResponse.getServiceCode());
                                bundle.putString("customerId", phoneNumber);
                                bundle.putString("serviceName", "Thanh toán cước viễn thông");
                                bundle.putSerializable("inquireResponse", inquireResponseV1);
                                bundle.putString("billingInquireResponse", inquireId);
                                billPaymentDetailFragment.setArguments(bundle);
                                PaymentHelper.replaceFragment(getActivity().getSupportFragmentManager(), null, R.id.fragment, billPaymentDetailFragment, null);

                            }
                        } else if (inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("08")) {

                            if (autoPayMode) {
                                AppUtils.showAutopayConfirmSheet(getContext(),
                                        "Đăng Ký Thanh Toán Tự Động ",
                                        inquireResponse.getServiceCode(),
                                        inquireResponse.getServiceProviderCode(),
                                        phoneNumber,
                                        inquireResponse.getNameCustomer(), new AcceptCallback() {
                                            @Override
                                            public void onExecute() {
                                                InquireResponse inquireResponseV1 = new InquireResponse();
                                                inquireResponseV1.setBillAmount(inquireResponse.getBillAmount());
                                                BillPaymentDetailFragment billPaymentDetailFragment = PaymentHelper.fillInquireResponse(inquireResponseV1, phoneNumber, inquireResponse, inquireResponse);
                                                // Unlike the other "00" and "08" bundles in this
                                                // flow, this one receives no
                                                // "billingInquireResponse" entry.
                                                bundle.putString("provinceName", "Vinaphone");
                                                bundle.putString("paymentType", "BILLVNPT");
                                                bundle.putString("provinceId", inquireResponse.getServiceProviderCode());
                                                bundle.putString("serviceType", inquireResponse.getServiceCode());
                                                bundle.putString("customerId", phoneNumber);
                                                bundle.putString("serviceName", "Thanh toán cước viễn thông");
                                                bundle.putSerializable("inquireResponse", inquireResponseV1);
                                                billPaymentDetailFragment.setArguments(bundle);
                                                PaymentHelper.replaceFragment(getActivity().getSupportFragmentManager(), null, R.id.fragment, billPaymentDetailFragment, null);

                                            }
                                        });

                            } else {
                                InquireResponse inquireResponseV1 = new InquireResponse();
                                inquireResponseV1.setBillAmount(inquireResponse.getBillAmount());
                                BillPaymentDetailFragment billPaymentDetailFragment = PaymentHelper.fillInquireResponse(inquireResponseV1, phoneNumber, inquireResponse, inquireResponse);
                                bundle.putString("provinceName", "Vinaphone");
                                bundle.putString("paymentType", "BILLVNPT");
                                bundle.putString("provinceId", inquireResponse.getServiceProviderCode());
                                bundle.putString("serviceType", inquireResponse.getServiceCode());
                                bundle.putString("customerId", phoneNumber);
                                bundle.putString("serviceName", "Thanh toán cước viễn thông");
                                bundle.putSerializable("inquireResponse", inquireResponseV1);
                                // This branch does not refresh inquireId, so the value sent is
                                // whatever an earlier inquiry stored, or the empty string the
                                // field starts with.
                                bundle.putString("billingInquireResponse", inquireId);
                                billPaymentDetailFragment.setArguments(bundle);
                                PaymentHelper.replaceFragment(getActivity().getSupportFragmentManager(), null, R.id.fragment, billPaymentDetailFragment, null);
                            }
                        } else {
                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setHeader("Thông Báo");
                            // The message is looked up in ApiConstants.serviceMessages by the
                            // response code; a code without an entry falls back to the
                            // customer-not-found text. Returning ends onPostExecute with nothing
                            // else changed.
                            dialog.setMessage(ApiConstants.serviceMessages.get(inquireResponse.getResponseCode()) != null ? ApiConstants.serviceMessages.get(inquireResponse.getResponseCode()) : "Không tìm thấy thông tin khách hàng");
                            dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new ActionCallback() {
                                @Override
                                public void onClicked() {

                                }
                            }));
                            dialog.showDialog();
                            return;
                        }
                    } else {
                        // Reached when the V2 reply could not be parsed; shows the no-data dialog
                        // and stops.
                        OneButtonDialog dialog = new OneButtonDialog(getContext());
                        dialog.setHeader("Thông Báo");
                        if (dialog.messageView != null) {
                            dialog.messageView.setText("Không tìm thấy dữ liệu");
                        }
                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new ActionCallback() {
                            @Override
                            public void onClicked() {

                            }
                        }));
                        dialog.showDialog();
                        return;
                    }

                } else {


                    // Replies whose serviceCode is not "2" are parsed by PaymentHelper.parseJson
                    // into the partner shape, and the result is cast in the same way as the Gson
                    // results above.
                    InquirePartnerElectricResponse response = Primitives.wrap(InquirePartnerElectricResponse.class).cast(PaymentHelper.parseJson(result, InquirePartnerElectricResponse.class));

                    if (response != null) {
                        // Both "00" and "08" open the detail screen with the partner bundle built
                        // from an InquirePartnerResponse; only the "00" path checks for a missing
                        // bill amount before doing so.
                        if (response.getResponseCode() != null && response.getResponseCode().equalsIgnoreCase("00")) {
                            if (autoPayMode) {
                                InquireResponse inquireResponseV1 = new InquireResponse();
                                InquireResponse inquireResponsefinal = new InquireResponse(response.getResponseCode(), response.getDescription(),
                                        "", "", "", "", "",
                                        "", response.getPaymentCode(), "", "",
                                        response.getBillAmount(), null);

                                // The sheet uses the partner reply's service code, provider code
                                // and customer name with the tapped customer code; its onExecute
                                // repeats the direct path below, bill amount check included.
                                AppUtils.showAutopayConfirmSheet(getContext(),
                                        "Đăng Ký Thanh Toán Tự Động ",
                                        response.getServiceCode(),
                                        response.getServiceProviderCode(),
                                        phoneNumber,
                                        response.getNameCustomer(), new AcceptCallback() {
                                            @Override
                                            public void onExecute() {

                                                final Bundle bundle = new Bundle();
                                                BillPaymentDetailFragment billPaymentDetailFragment;
                                                // A missing bill amount stops here with the no-data
                                                // dialog, after the user has already accepted the
                                                // sheet.
                                                if (response.getBillAmount() == null) {
                                                    OneButtonDialog notFoundDialog = new OneButtonDialog(getContext());
                                                    notFoundDialog.setHeader("Thông Báo");
                                                    if (notFoundDialog.messageView != null) {
                                                        notFoundDialog.messageView.setText("Không tìm thấy dữ liệu");
                                                    }
                                                    notFoundDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                                    notFoundDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(notFoundDialog, new ActionCallback() {
                                                        @Override
                                                        public void onClicked() {

                                                        }
                                                    }));
                                                    notFoundDialog.showDialog();
                                                    return;
                                                }
                                                inquireId = response.getInquireId();
                                                // InquirePartnerResponse copies the reply's code,
                                                // description, secure code, both transaction ids,
                                                // options, service id, payment code and bill amount,
                                                // in that constructor order.
                                                InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(response.getResponseCode(), response.getDescription(),
                                                        response.getSecureCodeCode(), response.getTransResponseId(), response.getTransRequestId(), response.getOptions(), response.getServiceId(), response.getPaymentCode(), response.getBillAmount());
                                                billPaymentDetailFragment = new BillPaymentDetailFragment();
                                                // The partner bundle carries the reply under
                                                // "inquirePartnerResponse" and, unlike the
                                                // service-"2" bundle, has no customerId key.
                                                bundle.putString("provinceName", "Mobifone");
                                                bundle.putString("paymentType", "BILLVNPT");
                                                bundle.putString("provinceId", response.getServiceProviderCode());
                                                bundle.putString("serviceType", response.getServiceCode());
                                                bundle.putString("serviceName", "Thanh toán cước di động Mobifone");
                                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                                bundle.putString("billingInquireResponse", inquireId);
                                                billPaymentDetailFragment.setArguments(bundle);
                                                PaymentHelper.replaceFragment(getActivity().getSupportFragmentManager(), null, R.id.fragment, billPaymentDetailFragment, null);

                                            }
                                        });

                            } else {

                                final Bundle bundle = new Bundle();
                                BillPaymentDetailFragment billPaymentDetailFragment;
                                // Without autopay the bill amount is checked before any
                                // navigation; a null amount shows the no-data dialog and returns.
                                if (response.getBillAmount() == null) {
                                    OneButtonDialog notFoundDialog = new OneButtonDialog(getContext());
                                    notFoundDialog.setHeader("Thông Báo");
                                    if (notFoundDialog.messageView != null) {
                                        notFoundDialog.messageView.setText("Không tìm thấy dữ liệu");
                                    }
                                    notFoundDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                    notFoundDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(notFoundDialog, new ActionCallback() {
                                        @Override
                                        public void onClicked() {

                                        }
                                    }));
                                    notFoundDialog.showDialog();
                                    return;
                                }
                                // Dismisses this task's own dialog again before navigating;
                                // onPostExecute already dismissed it once at the start.
                                loadingDialog.dismiss();
                                inquireId = response.getInquireId();
                                InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(response.getResponseCode(), response.getDescription(),
                                        response.getSecureCodeCode(), response.getTransResponseId(), response.getTransRequestId(), response.getOptions(), response.getServiceId(), response.getPaymentCode(), response.getBillAmount());
                                billPaymentDetailFragment = new BillPaymentDetailFragment();
                                bundle.putString("provinceName", "Mobifone");
                                bundle.putString("paymentType", "BILLVNPT");
                                bundle.putString("provinceId", response.getServiceProviderCode());
                                bundle.putString("serviceType", response.getServiceCode());
                                bundle.putString("serviceName", "Thanh toán cước di động Mobifone");
                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                bundle.putString("billingInquireResponse", inquireId);
                                billPaymentDetailFragment.setArguments(bundle);
                                PaymentHelper.replaceFragment(getActivity().getSupportFragmentManager(), null, R.id.fragment, billPaymentDetailFragment, null);
                            }
                        } else if (response.getResponseCode() != null && response.getResponseCode().equalsIgnoreCase("08")) {
                            // "08" follows the same steps as "00" in both modes, but without the
                            // bill amount check.
                            if (autoPayMode) {
                                InquireResponse inquireResponseV1 = new InquireResponse();
                                InquireResponse inquireResponsefinal = new InquireResponse(response.getResponseCode(), response.getDescription(),
                                        "", "", "", "", "",
                                        "", response.getPaymentCode(), "", "",
                                        response.getBillAmount(), null);

                                AppUtils.showAutopayConfirmSheet(getContext(),
                                        "Đăng Ký Thanh Toán Tự Động ",
                                        response.getServiceCode(),
                                        response.getServiceProviderCode(),
                                        phoneNumber,
                                        response.getNameCustomer(), new AcceptCallback() {
                                            @Override
                                            public void onExecute() {
                                                final Bundle bundle = new Bundle();
                                                inquireId = response.getInquireId();
                                                InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(response.getResponseCode(), response.getDescription(),
                                                        response.getSecureCodeCode(), response.getTransResponseId(), response.getTransRequestId(), response.getOptions(), response.getServiceId(), response.getPaymentCode(), response.getBillAmount());
                                                BillPaymentDetailFragment billPaymentDetailFragment = new BillPaymentDetailFragment();
                                                bundle.putString("provinceName", "Mobifone");
                                                bundle.putString("paymentType", "BILLVNPT");
                                                bundle.putString("provinceId", response.getServiceProviderCode());
                                                bundle.putString("serviceType", response.getServiceCode());
                                                bundle.putString("serviceName", "Thanh toán cước di động Mobifone");
                                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                                bundle.putString("billingInquireResponse", inquireId);
                                                billPaymentDetailFragment.setArguments(bundle);
                                                PaymentHelper.replaceFragment(getActivity().getSupportFragmentManager(), null, R.id.fragment, billPaymentDetailFragment, null);

                                            }
                                        });

                            } else {
                                loadingDialog.dismiss();
                                inquireId = response.getInquireId();
                                final Bundle bundle = new Bundle();
                                InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(response.getResponseCode(), response.getDescription(),
                                        response.getSecureCodeCode(), response.getTransResponseId(), response.getTransRequestId(), response.getOptions(), response.getServiceId(), response.getPaymentCode(), response.getBillAmount());
                                BillPaymentDetailFragment billPaymentDetailFragment = new BillPaymentDetailFragment();
                                bundle.putString("provinceName", "Mobifone");
                                bundle.putString("paymentType", "BILLVNPT");
                                bundle.putString("provinceId", response.getServiceProviderCode());
                                bundle.putString("serviceType", response.getServiceCode());
                                bundle.putString("serviceName", "Thanh toán cước di động Mobifone");
                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                bundle.putString("billingInquireResponse", inquireId);
                                billPaymentDetailFragment.setArguments(bundle);
                                PaymentHelper.replaceFragment(getActivity().getSupportFragmentManager(), null, R.id.fragment, billPaymentDetailFragment, null);
                            }
                        } else {
                            // Other codes show the mapped service message or the
                            // customer-not-found fallback, the same as in the service-"2" branch.
                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setHeader("Thông Báo");
                            dialog.setMessage(ApiConstants.serviceMessages.get(response.getResponseCode()) != null ? ApiConstants.serviceMessages.get(response.getResponseCode()) : "Không tìm thấy thông tin khách hàng");
                            dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new ActionCallback() {
                                @Override
                                public void onClicked() {

                                }
                            }));
                            dialog.showDialog();
                            return;
                        }
                    } else {
                        // Reached when PaymentHelper.parseJson returned null for the reply; shows
                        // the no-data dialog and stops.
                        OneButtonDialog dialog = new OneButtonDialog(getContext());
                        dialog.setHeader("Thông Báo");
                        if (dialog.messageView != null) {
                            dialog.messageView.setText("Không tìm thấy dữ liệu");
                        }
                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new ActionCallback() {
                            @Override
                            public void onClicked() {

                            }
                        }));
                        dialog.showDialog();
                        return;
                    }

                }
            } else {
                // A null or empty inquiry reply ends here with the no-data dialog.
                OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setHeader("Thông Báo");
                if (dialog.messageView != null) {
                    dialog.messageView.setText("Không tìm thấy dữ liệu");
                }
                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new ActionCallback() {
                    @Override
                    public void onClicked() {

                    }
                }));
                dialog.showDialog();
            }

        }

    }


    /**
     * Checks whether a bill can be enrolled for autopay. When the check returns "00", or returns
     * "35" and the user confirms the warning, it starts RegisterAutoPayTask with a request built
     * from this task's fields and the fragment's province. The check call and its JSON parsing
     * both run in doInBackground; a parse failure returns null, which onPostExecute shows as the
     * busy-system message.
     */
    public class CheckBillTask extends AsyncTask {
        public final RecentHistoryFragment owner = RecentHistoryFragment.this;
        /**
         * period is passed unchanged to AppUtils.checkBill, together with the customer code and
         * the session wallet id.
         */
        public long period;
        public String customerCode;
        public String providerCode;
        public String paymentCode;

        /**
         * Created from the activity when the task is constructed, so the task must be built while
         * the fragment is attached.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());

        public CheckBillTask(long _period, String _customerCode, String _provider, String _paymentCode) {
            period = _period;
            customerCode = _customerCode;
            providerCode = _provider;
            paymentCode = _paymentCode;
        }

        @Override
        public void onCancelled() {
            loadingDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public Object doInBackground(Object... uri) {
            String strVal = AppUtils.checkBill(period, customerCode, SessionManager.getInstance(getActivity()).getWalletId());
            CheckBillResponse response = null;
            try {
                response = new Gson().fromJson(strVal, CheckBillResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return response;
        }

        @Override
        public void onPostExecute(Object value) {
            CheckBillResponse result = (CheckBillResponse) value;
            loadingDialog.dismiss();

            if (result != null && result.getErrorCode() != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    // province must hold a name from an earlier item tap; if no item was tapped,
                    // the Province made with the no-argument constructor is read instead. The
                    // fixed arguments "6", 1, "APP", 0 and 0 are sent as given, and the wallet id
                    // is turned into a string by concatenation with "".
                    RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                            PaymentHelper.uuidWithSuffix(new StringBuilder(), ""),
                            PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(),
                            SessionManager.getInstance(getActivity()).getPhone(),
                            "6",
                            SessionManager.getInstance(getActivity()).getWalletId() + "",
                            1, customerCode, "APP", 0, 0, providerCode, paymentCode, province.getProvinceName());

                    // registerTask keeps the running registration until that task's onPostExecute
                    // or onCancelled clears it.
                    registerTask = new RegisterAutoPayTask(request);
                    registerTask.execute();
                } else if (result.getErrorCode().equalsIgnoreCase("35")) {
                    TwoButtonDialog dialog = new TwoButtonDialog(getContext());
                    dialog.setHeader(getString(R.string.phone_ban_dialog_title));
                    if (dialog.messageView != null) {
                        dialog.messageView.setText("Thuê bao/Hoá đơn này đã được đăng ký thanh toán tự động từ một ví ExamplePay khác. Bạn có muốn tiếp tục không?");
                    }
                    PaymentHelper.setButtonLocalText("Hủy Bỏ", dialog.negativeButton, dialog);
                    dialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));
                    dialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new ActionCallback() {
                        @Override
                        public void onClicked() {
                            if (getActivity() != null) {
                                getActivity().onBackPressed();
                            }
                        }
                    }));
                    dialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new ActionCallback() {

                        @Override
                        public void onClicked() {
                            RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                                    PaymentHelper.uuidWithSuffix(new StringBuilder(), ""),
                                    PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(),
                                    SessionManager.getInstance(getActivity()).getPhone(),
                                    "6",
                                    SessionManager.getInstance(getActivity()).getWalletId() + "",
                                    1, customerCode, "APP", 0, 0, providerCode, paymentCode, province.getProvinceName());
                            registerTask = new RegisterAutoPayTask(request);
                            registerTask.execute();
                        }
                    }));
                    dialog.showDialog();
                } else if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("102") || result.getErrorCode().equalsIgnoreCase("900")) {
                    SessionManager.getInstance(getActivity()).setLoggedIn(false);
                    MessageDialog dialog = new MessageDialog(getActivity());
                    dialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                    dialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                    dialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                        @Override
                        public void performAction() {
                            ((BaseActivity) getActivity()).requireLogin(100, false);
                        }
                    }));
                    dialog.show();
                } else if (result.getErrorCode().equalsIgnoreCase("34")) {
                    MessageDialog dialog = new MessageDialog(getActivity());
                    if (dialog.button != null) {
                        dialog.button.setText("Đồng Ý");
                        dialog.button.setVisibility(View.VISIBLE);
                    }
                    String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
                    dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    errorMessage = result.getErrorDescription() != null ? result.getErrorDescription() : errorMessage;
                    dialog.setMessage(errorMessage);
                    dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                        @Override
                        public void performAction() {
                        }
                    }));
                    dialog.show();
                } else {
                    MessageDialog dialog = new MessageDialog(getActivity());
                    if (dialog.button != null) {
                        dialog.button.setText("Đóng");
                        dialog.button.setVisibility(View.VISIBLE);
                    }
                    String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
                    dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    errorMessage = result.getErrorDescription() != null ? result.getErrorDescription() : errorMessage;
                    dialog.setMessage(errorMessage);
                    dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                        @Override
                        public void performAction() {
                        }
                    }));
                    dialog.show();
                }
            } else {
                // A null response or a null error code shows the generic busy message.
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                    @Override
                    public void performAction() {
                    }
                }));
                dialog.show();
            }
        }
    }

    /**
     * Reset to null when an inquiry finishes or is cancelled.
     */
    public InquireBillTask InquireTask = null;


    /**
     * Set when CheckBillTask starts a registration, and cleared in RegisterAutoPayTask's
     * onPostExecute and onCancelled.
     */
    public RegisterAutoPayTask registerTask;

    /**
     * Sends the autopay registration request built by CheckBillTask and reports the outcome.
     * doInBackground calls AppUtils.registerAutopayPackage and parses the reply, returning null
     * when parsing fails.
     */
    public class RegisterAutoPayTask extends AsyncTask {
        public final RecentHistoryFragment fragment = RecentHistoryFragment.this;
        /**
         * Created from the activity when the task is built, separate from the fragment-level
         * loadingDialog.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public RegisterMemberListPackageRequest request;

        public RegisterAutoPayTask(RegisterMemberListPackageRequest _request) {
            request = _request;
        }

        @Override
        public void onCancelled() {
            registerTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public Object doInBackground(Object... uri) {
            String strVal = AppUtils.registerAutopayPackage(request);
            RegisterMemberPackageResponse response = null;
            try {
                response = new Gson().fromJson(strVal, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return response;
        }

        @Override
        public void onPostExecute(Object value) {
            RegisterMemberPackageResponse result = (RegisterMemberPackageResponse) value;
            registerTask = null;
            loadingDialog.dismiss();
            // If the fragment has been detached by the time the reply arrives, no dialog is shown;
            // registerTask and the loading dialog are already cleared above.
            if (getActivity() == null) {
                return;
            }

            if (result != null && result.getErrorCode() != null) {
                // Success shows a confirmation with a green button that leaves the screen through
                // onBackPressed.
                if (result.getErrorCode().equalsIgnoreCase("00")) {

                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setHeader("Đăng Ký Thành Công");
                    if (dialog.messageView != null) {
                        dialog.messageView.setText("Bạn đã đăng ký thanh toán tự động thành công.");
                    }
                    dialog.positiveButton.setText(LocalizedText.localize("Đã Hiểu"));
                    dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new ActionCallback() {
                        @Override
                        public void onClicked() {
                            if (getActivity() != null) {
                                getActivity().onBackPressed();
                            }
                        }
                    }));
                    dialog.showDialog();
                }
                else if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("102") || result.getErrorCode().equalsIgnoreCase("900")) {
                    SessionManager.getInstance(getActivity()).setLoggedIn(false);
                    MessageDialog dialog = new MessageDialog(getActivity());
                    dialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                    dialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                    dialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                        @Override
                        public void performAction() {
                            ((BaseActivity) getActivity()).requireLogin(100, false);
                        }
                    }));
                    dialog.show();
                } else {
                    // Any other code shows the server's error description, or the busy text when
                    // that description is null.
                    MessageDialog dialog = new MessageDialog(getActivity());
                    String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
                    if (dialog.button != null) {
                        dialog.button.setText("Đồng Ý");
                        dialog.button.setVisibility(View.VISIBLE);
                    }
                    dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    errorMessage = result.getErrorDescription() != null ? result.getErrorDescription() : errorMessage;
                    dialog.setMessage(errorMessage);
                    dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                        @Override
                        public void performAction() {
                        }
                    }));
                    dialog.show();
                }
            } else {
                // A null response or a null error code shows the generic busy message.
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                    @Override
                    public void performAction() {
                    }
                }));
                dialog.show();
            }
        }
    }


    /**
     * Replaced on each item tap with a Province built from the item's provider code, customer name
     * and province code; CheckBillTask reads its name for the registration request.
     */
    public Province province = new Province();
    /**
     * Last inquire id taken from an inquiry reply and sent to the detail screen as
     * "billingInquireResponse"; it starts as an empty string until an inquiry sets it.
     */
    public String inquireId = "";
}
