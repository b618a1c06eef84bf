/*
 * Shows the user's saved autopay receivers in a swipeable list and lets each row start a bill
 * inquiry, or opens a screen to add a new autopay service. onCreate filters the stored service
 * config into homeItems, which supply row titles and icons, and visibleHomeItems, which fill the
 * add-bill chooser. onResume then runs ReceiverListTask, whose result binds ReceiverListAdapter,
 * shows the empty state or shows a dialog. Tapping a row's payment area starts one of several
 * inner AsyncTasks, chosen by the row's service code. Each shows a loading dialog and calls
 * FenbeNoApiClient.inquireBillForMnp in the background. Replies that carry a bill open a payment
 * screen in R.id.fragment, and error replies show a message dialog. The tasks read and write
 * shared fragment fields, such as the task references, inquireId and the shared dialog, so they
 * depend on the fragment being attached with its view created.
 */
package app.ui.autopay;

import app.dialog.callback.ActionCallback;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.ListReceiverResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.ReceiverData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetVnpDataConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.InquirePartnerWaterRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityInternetVNPT;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityPostpaid;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityStatic;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.recharge.UIV3AutoPaySettingActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vntt.UIV3VnttActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vsmt.UIV3VsmtActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.water.UIV3WaterActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;
import com.brivinia.soft.vn.smartdealer.R;

import app.adapter.BaseListAdapter;
import app.config.ApiConstants;
import app.config.FenbeNoApiClient;
import app.session.SessionManager;
import app.billpayment.history.BillPaymentDetailFragment;
import app.ui.dialog.AutoPayDismissClickListener;
import app.ui.dialog.AutoPayDialog;
import app.ui.dialog.OneButtonDialog;
import app.electric.ui.step.ElectricPaymentStepFragment;
import app.promotion.list.HomeItemAdapter;
import app.electric.ui.step.ElectricPaymentStepFragment;
import app.autopay.recent.ElectricBillFragment;
import app.billing.autopay.WaterPaymentStepTwoFragment;
import app.util2.AppUtils;
import app.util.PaymentHelper;
import app.text.LocalizedText;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The inner tasks and the adapter are non-static inner classes, so each holds this fragment and
 * reads and writes its public fields directly. A running task therefore keeps the fragment
 * referenced until it finishes.
 */
public class AutoPayReceiverListFragment extends Fragment {
    public static final String TAG = PrudentialActivity.class.getName();

    public View rootView;
    /**
     * Bound in onCreateView. After each successful non-empty load, ReceiverListTask gives it a new
     * adapter plus new swipe-menu and long-click handlers.
     */
    public SwipeMenuListView receiverListView;
    /**
     * Stays null until the first non-empty list load. An empty or failed load does not touch it,
     * so an earlier list stays in memory while the empty layout is shown.
     */
    public List<ReceiverData> receivers;
    public LinearLayout noBillLayout;
    /**
     * Set when a row of service "32" with a water provider is tapped. It is cleared to null in
     * onPostExecute of both water tasks and of VnttInquiryTask.
     */
    public WaterBillInquiryTask waterBillTask;
    /**
     * Set when a row of service "112" is tapped, just before the task is executed.
     */
    public VnttInquiryTask vnttInquiryTask;
    /**
     * The shared MessageDialog built once in onCreateView. Both water tasks reuse it instead of
     * building their own, so it is null if those tasks finish before the view exists.
     */
    public MessageDialog dialog;
    public UIV3NavigationBar navigationBar;
    /**
     * addBillButton1 goes with the empty state and addBillButton2 with a filled list.
     * ReceiverListTask switches their visibility after each load that reaches the list or
     * empty-state branches.
     */
    public UIV3TextTransparentButton addBillButton1;
    public UIV3TextTransparentButton addBillButton2;
    /**
     * Starts empty and is filled from the session in onCreate, before onResume hands it to
     * ReceiverListTask.
     */
    public String phone = "";
    /**
     * Groups thousands and shows no decimals. For example, 1234567 becomes "1,234,567" in an
     * English locale, since the separator follows the default locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Cleared to null when RegisterMemberPackageTask finishes or is cancelled.
     */
    public RegisterMemberPackageTask registerTask = null;
    /**
     * Set by taps on rows of service "1" and "2". It is cleared when the task finishes or is
     * cancelled.
     */
    public BillInquiryTask billInquiryTask = null;
    /**
     * Written by both BillInquiryTask and MobifoneInquiryTask. Each copies it into the detail
     * screen's "billingInquireResponse" argument, so the last task to finish decides its value.
     */
    public String inquireId = "";
    /**
     * Set for rows of service "32" whose provider is EVN and for rows of service "100". It is
     * cleared first thing in onPostExecute.
     */
    public ElectricInquiryTask electricInquiryTask = null;
    /**
     * Set for rows of service "32" whose provider is MBP. It is cleared when the task finishes or
     * is cancelled.
     */
    public MobifoneInquiryTask mobifoneInquiryTask = null;
    /**
     * Holds every configured service whose code passes the filter in onCreate, including
     * BILLPAYMENT_V2. The adapter searches it by code for names and icons, and VnttInquiryTask
     * searches it for the item it forwards.
     */
    public List<HomeItem> homeItems = new ArrayList<>();
    /**
     * Holds the same items in config order, minus BILLPAYMENT_V2.
     */
    public List<HomeItem> visibleHomeItems = new ArrayList<>();
    /**
     * Starts at 1 and is overwritten from the VSMT config each time a "230" row is tapped.
     */
    public int vsmtVersion = 1;

    /**
     * Opens the autopay setup screen for the service picked in the chooser. It is static and takes
     * the fragment explicitly because it is called from the anonymous chooser callbacks with
     * AutoPayReceiverListFragment.this.
     */
    public static void openServiceScreen(AutoPayReceiverListFragment autoPayFragment, HomeItem item) {
        // The chosen code is stored in ApiConstants.emptyTextC before any screen starts. This
        // happens even for a code that matches no case and opens nothing.
        ApiConstants.emptyTextC = item.getServiceCode();
        // Every case reads getContext() or getActivity() and calls startActivity on the fragment,
        // so this method must run while the fragment is attached, as it does from the chooser
        // callbacks.
        switch (item.getServiceCode()) {
            // POSTPAID_PHONE, INTERNET_VNPT, STATIC_PHONE and BILLPAYMENT_V2 put the AUTOPAY flag
            // straight on the Intent. WATER and ELECTRIC put it in a Bundle first, and putExtras
            // merges it into the same extras, so the receiving screen reads the same boolean
            // either way.
            case "POSTPAID_PHONE":
                Intent billPostpaid = new Intent(autoPayFragment.getContext(), UIV3ActivityPostpaid.class);
                billPostpaid.putExtra("AUTOPAY", true);
                autoPayFragment.startActivity(billPostpaid);
                break;
            // The braces give each case its own scope, so the local names billPayment and bundle
            // can be reused from case to case.
            case "VNTT": {
                Intent billPayment = new Intent(autoPayFragment.getContext(), UIV3VnttActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("AUTOPAY", true);
                // The HomeItem travels as "DATA", so it has to be Serializable for
                // putSerializable. VNTT and VSMT are the only cases that pass it.
                bundle.putSerializable("DATA", item);
                billPayment.putExtras(bundle);
                autoPayFragment.startActivity(billPayment);
            }
            break;
            case "VSMT": {
                Intent billPayment = new Intent(autoPayFragment.getContext(), UIV3VsmtActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("AUTOPAY", true);
                bundle.putSerializable("DATA", item);
                billPayment.putExtras(bundle);
                autoPayFragment.startActivity(billPayment);
            }
            break;
            case "TOPUP": {
                // TOPUP is started from the activity rather than the fragment's context, and
                // unlike every other case it passes no AUTOPAY flag.
                Intent billPayment = new Intent(autoPayFragment.getActivity(), UIV3AutoPaySettingActivity.class);
                autoPayFragment.startActivity(billPayment);
            }
            break;
            case "WATER": {
                Intent billPayment = new Intent(autoPayFragment.getContext(), UIV3WaterActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("AUTOPAY", true);
                billPayment.putExtras(bundle);
                autoPayFragment.startActivity(billPayment);
            }
            break;
            case "INTERNET_VNPT": {
                Intent billPayment = new Intent(autoPayFragment.getContext(), UIV3ActivityInternetVNPT.class);
                billPayment.putExtra("AUTOPAY", true);
                autoPayFragment.startActivity(billPayment);
            }
            break;
            case "STATIC_PHONE": {
                Intent billPayment = new Intent(autoPayFragment.getContext(), UIV3ActivityStatic.class);
                billPayment.putExtra("AUTOPAY", true);
                autoPayFragment.startActivity(billPayment);
            }
            break;
            case "ELECTRIC": {
                Intent billPayment = new Intent(autoPayFragment.getContext(), UIV3EVNActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("AUTOPAY", true);
                billPayment.putExtras(bundle);
                autoPayFragment.startActivity(billPayment);
            }
            break;
            case "BILLPAYMENT_V2": {
                Intent billPayment = new Intent(autoPayFragment.getContext(), UIV3BillPaymentActivityNew.class);
                billPayment.putExtra("AUTOPAY", true);
                autoPayFragment.startActivity(billPayment);
            }
            break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LoadingDialog(getActivity());
        SessionManager sessionManager = SessionManager.getInstance(getActivity());
        sessionManager.getUserId();
        // phone is the only session value this method keeps. onResume passes it to
        // ReceiverListTask to load this user's receivers.
        this.phone = sessionManager.getPhone();
        sessionManager.getAvailableBalance2();
        getActivity().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE).edit();
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        sharedPreferences.edit();
        // A missing key gives null here, and that null is handed to the parser below.
        String configString = sharedPreferences.getString("configService", null);
        // The groups and their services are walked in the order they have in the parsed config, so
        // both item lists keep that order and the chooser shows services in config order.
        ConfigServiceResponse configServiceResponse = PaymentHelper.createJsonParser().fromJson(configString, ConfigServiceResponse.class);
        // With no stored config, or a config without groups, both item lists stay empty. The
        // chooser then offers nothing, and rows get no title or icon from config.
        if (configServiceResponse != null && configServiceResponse.getListServiceGroup() != null && configServiceResponse.getListServiceGroup().size() > 0) {
            // homeItems is replaced by a fresh list here, while visibleHomeItems keeps its
            // instance and is only appended to below.
            homeItems = new ArrayList<>();
            for (ServiceGroup serviceGroup : configServiceResponse.getListServiceGroup()) {
                // Null or empty groups are skipped. Each service inside a group must still have a
                // non-null code, because the filter below calls equalsIgnoreCase on it directly.
                if (serviceGroup != null && serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                    for (ServiceConfig service : serviceGroup.getListService()) {
                        // Only these nine service codes are kept, compared ignoring case. The
                        // switch in openServiceScreen compares exactly, so a configured code must
                        // use these upper-case spellings to open a screen.
                        if (service.getServiceCode().equalsIgnoreCase("TOPUP")
                                || service.getServiceCode().equalsIgnoreCase("BILLPAYMENT_V2")
                                || service.getServiceCode().equalsIgnoreCase("STATIC_PHONE")
                                || service.getServiceCode().equalsIgnoreCase("POSTPAID_PHONE")
                                || service.getServiceCode().equalsIgnoreCase("INTERNET_VNPT")
                                || service.getServiceCode().equalsIgnoreCase("ELECTRIC")
                                || service.getServiceCode().equalsIgnoreCase("VNTT")
                                || service.getServiceCode().equalsIgnoreCase("WATER")
                                || service.getServiceCode().equalsIgnoreCase("VSMT")) {
                            // The item also takes the service's config, priority, status and
                            // sub-group id. The HomeItem handed to the VNTT and VSMT screens as
                            // "DATA" therefore carries all of them.
                            HomeItem homeItem = new HomeItem(service.getImgUrl(), service.getServiceName(), service.getServiceCode());
                            homeItem.setConfig(service.getConfig());
                            homeItem.setPriority(service.getPriority());
                            homeItem.setStatus(service.getStatus());
                            homeItem.setSubGroupId(service.getSubGroupId());
                            // BILLPAYMENT_V2 stays in homeItems so that rows of service "1" can
                            // take its name and icon. It is kept out of visibleHomeItems, so the
                            // add-bill chooser never offers it.
                            if (!service.getServiceCode().equalsIgnoreCase("BILLPAYMENT_V2")) {
                                visibleHomeItems.add(homeItem);
                            }
                            homeItems.add(homeItem);
                        }
                    }
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container. The fragment manager attaches
        // the returned root itself.
        rootView = inflater.inflate(R.layout.uiv3_auto_pay_fragment_list, container, false);
        navigationBar = rootView.findViewById(R.id.navigation);

        navigationBar.a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        navigationBar.setTittle("Thanh Toán Tự Động");
        // The info button opens a note dialog whose only button closes it.
        navigationBar.a(R.drawable.ic_wallet_information, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AutoPayDialog dialog = new AutoPayDialog(getContext());
                dialog.setTitleText("Ghi Chú");
                dialog.positiveButton.setText("Đã Hiểu");
                dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                dialog.positiveButton.setOnClickListener(new AutoPayDismissClickListener(dialog, new EmptyClickListener()));
                dialog.showDialog();
            }
        });
        navigationBar.a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Both buttons open the same chooser. The list load decides which of the two is visible.
        addBillButton1 = rootView.findViewById(R.id.btAddBill1);
        addBillButton2 = rootView.findViewById(R.id.btAddBill2);

        // Both add buttons get the same state, dashed outline and primary text color, so whichever
        // one the list load shows looks the same.
        addBillButton1.updateState(true, true);
        addBillButton2.updateState(true, true);

        addBillButton1.setButtonOutlineBackground(R.drawable.uiv3_button_dash_background);
        addBillButton1.setTextColor(addBillButton1.primaryColorList);
        addBillButton2.setButtonOutlineBackground(R.drawable.uiv3_button_dash_background);
        addBillButton2.setTextColor(addBillButton2.primaryColorList);

        addBillButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chooser receives visibleHomeItems as it stands at click time, so it offers
                // whatever onCreate collected. The picked item goes to openServiceScreen with this
                // fragment passed in explicitly.
                AppUtils.showServiceChooser(getContext(), "Thêm Hóa Đơn Mới", visibleHomeItems, 4, new HomeItemAdapter.OnHomeItemClickListener() {
                    @Override
                    public void onHomeItemClick(HomeItem item) {
                        openServiceScreen(AutoPayReceiverListFragment.this, item);
                    }
                });
            }
        });

        addBillButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.showServiceChooser(getContext(), "Thêm Hóa Đơn Mới", visibleHomeItems, 4, new HomeItemAdapter.OnHomeItemClickListener() {
                    @Override
                    public void onHomeItemClick(HomeItem item) {
                        openServiceScreen(AutoPayReceiverListFragment.this, item);
                    }
                });
            }
        });

        noBillLayout = rootView.findViewById(R.id.lnNoBill);
        receiverListView = rootView.findViewById(R.id.listView);

        // Builds the shared dialog used by the water inquiry tasks. Its button only closes it.
        MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.setButtonText(getString(R.string.dialog_ok_button));
        // The title is set only when the dialog's title view exists.
        if (messageDialog.titleView != null) {
            messageDialog.titleView.setText("Thông Báo");
        }
        messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
            @Override
            public void onButtonClicked() {
            }
        }));
        // This is the only place the shared dialog field is assigned. Its title and button text
        // stay as set here, while the water tasks change only its message and button listener.
        dialog = messageDialog;

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver list reloads every time the fragment resumes, for example after returning
        // from a service setup screen.
        new ReceiverListTask(phone).execute(new String[0]);
    }

    /**
     * Inquires an electric bill for a row of service "32" with provider EVN, or a row of service
     * "100". When the reply has an amount, it opens ElectricPaymentStepFragment with that reply
     * and the request's customer id.
     */
    public class ElectricInquiryTask extends AsyncTask<String, String, String> {

        /**
         * Created with the task object, from the fragment's activity at that moment. It is shown
         * in onPreExecute and dismissed first thing in onPostExecute, before any branch can
         * return.
         */
        public final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public InquirePartnerElectricRequest request;

        /**
         * doInBackground sends three fields of the stored request, and onPostExecute forwards its
         * customer id to the payment step.
         */
        public ElectricInquiryTask(InquirePartnerElectricRequest request) {
            this.request = request;
        }

        @Override
        public String doInBackground(String... params) {

            // Only the request's customer id, provider id and service id reach the call, with an
            // empty fourth argument. The request's session fields and timestamps are not sent by
            // this task.
            String result = FenbeNoApiClient.inquireBillForMnp(request.getCustomerId(), request.getServiceProviderId(), request.getServiceId(), "");

            return result;

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.showLoading();
        }

        @Override
        public void onPostExecute(String s) {
            loadingDialog.dismissLoading();
            // The field is cleared before any branch below, including the early return on a
            // missing code.
            electricInquiryTask = null;
            // & evaluates both sides even when s is null. That is still correct, because
            // "".equalsIgnoreCase(null) returns false, so a null s fails the test. An empty body
            // fails it too.
            if (s != null & !"".equalsIgnoreCase(s)) {
                try {
                    // Primitives.wrap returns a non-primitive class unchanged, so this is a plain
                    // checked cast of the Gson result. A body that is not valid JSON throws here,
                    // and the empty catch below swallows it, so no dialog appears.
                    InquirePartnerElectricResponse inquirePartnerResponse = Primitives.wrap(InquirePartnerElectricResponse.class).cast(new Gson().fromJson(s, InquirePartnerElectricResponse.class));
                    // Gson returns null when the body holds no JSON value, for example only
                    // whitespace, and that case gets the busy dialog.
                    if (inquirePartnerResponse == null) {
                        MessageDialog dialog = new MessageDialog(getActivity());
                        dialog.setButtonText(getActivity().getString(R.string.dialog_ok_button));
                        dialog.setTitleText(getActivity().getString(R.string.error_dialog_title));
                        dialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                        dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                            @Override
                            public void onButtonClicked() {
                            }
                        }));
                        dialog.showDialog();
                    } else {
                        // A response without a code stops here. The loading dialog is already
                        // dismissed, and no message is shown.
                        if (inquirePartnerResponse.getResponseCode() == null)
                            return;
                        // Success is the code "00", compared ignoring case. Every other non-null
                        // code goes to the message lookup below.
                        if (inquirePartnerResponse.getResponseCode().equalsIgnoreCase("00")) {
                            // The amount is compared as the exact string "0". Any other text, such
                            // as "0.0", goes on to the payment step.
                            if (inquirePartnerResponse.getBillAmount() != null && inquirePartnerResponse.getBillAmount().equals("0")) {
                                MessageDialog dialog = new MessageDialog(getActivity());
                                dialog.setButtonText(getActivity().getString(R.string.dialog_ok_button));
                                dialog.setTitleText(getActivity().getString(R.string.error_dialog_title));
                                dialog.setMessage("Khách hàng không còn nợ.");
                                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                                    @Override
                                    public void onButtonClicked() {
                                    }
                                }));
                                dialog.showDialog();
                            } else {

                                // When an amount is due, the payment step replaces the content of
                                // R.id.fragment and is added to the back stack, so Back returns to
                                // this list.
                                Fragment fragment = new ElectricPaymentStepFragment();
                                Bundle bundle = new Bundle();
                                // The full parsed reply goes under "response" and the request's
                                // customer id under "customerId". The reply's own payment code is
                                // not used here.
                                bundle.putSerializable("response", inquirePartnerResponse);
                                bundle.putString("customerId", request.getCustomerId());
                                fragment.setArguments(bundle);
                                FragmentManager fm = getActivity().getSupportFragmentManager();
                                FragmentTransaction ft = fm.beginTransaction();
                                ft.addToBackStack(null);
                                ft.replace(R.id.fragment, fragment, null);
                                ft.commit();
                            }
                        } else {
                            String message = null;
                            // "-99" shows the server's own description. Other codes are looked up
                            // in serviceMessages, with a generic retry text when the code is not
                            // there.
                            if (inquirePartnerResponse.getResponseCode().equals("-99")) {
                                message = inquirePartnerResponse.getDescription();
                            } else {
                                if (ApiConstants.serviceMessages.get(inquirePartnerResponse.getResponseCode()) == null) {
                                    message = "Có lỗi xảy ra, vui lòng thử lại.";
                                } else {
                                    message = ApiConstants.serviceMessages.get(inquirePartnerResponse.getResponseCode());
                                }
                            }
                            MessageDialog dialog = new MessageDialog(getActivity());
                            dialog.setButtonText(getActivity().getString(R.string.dialog_ok_button));
                            dialog.setTitleText(getActivity().getString(R.string.error_dialog_title));
                            dialog.setMessage(message);
                            dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                                @Override
                                public void onButtonClicked() {
                                }
                            }));
                            dialog.showDialog();
                        }
                    }
                } catch (Exception e) {
                }
            } else {

                // Reached when the body is null or empty. A malformed body goes to the catch above
                // instead and shows nothing.
                MessageDialog dialog = new MessageDialog(getActivity());
                PaymentHelper.setButtonText(AutoPayReceiverListFragment.this, R.string.dialog_ok_button, dialog);
                dialog.setTitleText(getActivity().getString(R.string.error_dialog_title));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                    @Override
                    public void onButtonClicked() {
                    }
                }));
                dialog.showDialog();
            }
        }
    }

    /**
     * Inquires a water bill for a row of service "32" whose provider is neither EVN nor MBP. When
     * the reply has an amount, it opens WaterPaymentStepTwoFragment with the reply and the matched
     * company.
     */
    public class WaterBillInquiryTask extends AsyncTask<String, String, String> {

        /**
         * The loading dialog is created when the task object is constructed, so the fragment must
         * be attached at that point.
         */
        public final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public InquirePartnerWaterRequest request;
        /**
         * Either the entry from ApiConstants.waterCompanies whose code matches the row's provider,
         * or a new empty WaterCompany. Its search query also names the company in the fallback
         * error message.
         */
        public WaterCompany company;

        /**
         * The company is kept only for onPostExecute, which puts it in the bundle and uses it in a
         * fallback message.
         */
        public WaterBillInquiryTask(InquirePartnerWaterRequest request, WaterCompany company) {
            this.request = request;
            this.company = company;
        }

        @Override
        public String doInBackground(String... params) {

            // Only the request's payment code, provider id and service id reach the call, with an
            // empty fourth argument.
            String result = FenbeNoApiClient.inquireBillForMnp(request.getPAYMENTCODE(), request.getSERVICEPROVIDERID(), request.getSERVICEID(), "");
            // The raw reply is logged at debug level under TAG before it is returned.
            PaymentHelper.logConcat("------OUT = ", result, TAG, Log.DEBUG);
            return result;

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.showLoading();
        }

        @Override
        public void onPostExecute(String s) {
            loadingDialog.dismissLoading();
            // Clears the field that the row click set before executing this task.
            waterBillTask = null;
            if (s != null & !"".equalsIgnoreCase(s)) {
                try {
                    // The water reply is read into the same response type that the electric
                    // inquiry uses.
                    InquirePartnerElectricResponse inquirePartnerResponse = Primitives.wrap(InquirePartnerElectricResponse.class).cast(new Gson().fromJson(s, InquirePartnerElectricResponse.class));
                    if (inquirePartnerResponse == null) {

                        // This uses the shared dialog built in onCreateView, so the task may only
                        // run after the view exists. Each use overwrites that dialog's message and
                        // button listener.
                        dialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                        dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                            @Override
                            public void onButtonClicked() {
                            }
                        }));
                        dialog.showDialog();
                    } else {
                        // As in the electric task, a reply without a code returns silently after
                        // the loading dialog is gone.
                        if (inquirePartnerResponse.getResponseCode() == null)
                            return;
                        if (inquirePartnerResponse.getResponseCode().equalsIgnoreCase("00")) {
                            // An amount of exactly "0" shows the not-issued-or-paid message in the
                            // shared dialog, not a no-debt text.
                            if (inquirePartnerResponse.getBillAmount() != null && inquirePartnerResponse.getBillAmount().equals("0")) {

                                dialog.setMessage("Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác");
                                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                                    @Override
                                    public void onButtonClicked() {
                                    }
                                }));
                                dialog.showDialog();
                            } else {

                                Fragment fragment = new WaterPaymentStepTwoFragment();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("response", inquirePartnerResponse);
                                // Unlike the electric task, the bundle also carries the
                                // WaterCompany under "waterCompany", alongside the reply under
                                // "response".
                                bundle.putSerializable("waterCompany", company);
                                // customerId is put in the bundle only when the reply carries a
                                // payment code. Otherwise the key is absent.
                                if(!TextUtils.isEmpty(inquirePartnerResponse.getPaymentCode())) {
                                    bundle.putString("customerId",inquirePartnerResponse.getPaymentCode());
                                }
                                fragment.setArguments(bundle);
                                FragmentManager fm = getActivity().getSupportFragmentManager();
                                FragmentTransaction ft = fm.beginTransaction();
                                ft.addToBackStack(null);
                                ft.replace(R.id.fragment, fragment, null);
                                ft.commit();
                            }
                        } else {
                            String message = null;
                            if (inquirePartnerResponse.getResponseCode().equals("-99")) {
                                message = inquirePartnerResponse.getDescription();
                            } else {
                                if (ApiConstants.serviceMessages.get(inquirePartnerResponse.getResponseCode()) == null) {
                                    // The fallback message names the company by its search query,
                                    // as in "<query> không tồn tại.".
                                    message = company.getCompanySearchQuery() + " không tồn tại.";
                                } else {
                                    message = ApiConstants.serviceMessages.get(inquirePartnerResponse.getResponseCode());
                                }
                            }
                            // Code "08" always ends with the not-issued-or-already-paid message,
                            // replacing whatever message was chosen above.
                            if (inquirePartnerResponse.getResponseCode() != null && inquirePartnerResponse.getResponseCode().equalsIgnoreCase("08")) {
                                message = "Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác";
                            }
                            // The shared dialog keeps the title and button text from onCreateView.
                            // Only its message and listener change here.
                            dialog.setMessage(message);
                            dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                                @Override
                                public void onButtonClicked() {
                                }
                            }));
                            dialog.showDialog();
                        }
                    }
                } catch (Exception e) {
                    // A throw from parsing, or from any branch above, is logged at debug level,
                    // and no dialog is shown.
                    PaymentHelper.logException(e, PaymentHelper.newBuilder(" exception = "), TAG, Log.DEBUG);
                }
            } else {

                // Reached for a null or empty body, and shows the busy message in the shared
                // dialog.
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                    @Override
                    public void onButtonClicked() {
                    }
                }));
                dialog.showDialog();
            }
        }
    }

    /**
     * This follows the same flow as WaterBillInquiryTask, but success opens VsmtPaymentFragment.
     * It is started from rows of service "230" and is not kept in a field.
     */
    public class WaterInquiryTask extends AsyncTask<String, String, String> {

        public final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public InquirePartnerWaterRequest request;
        public WaterCompany company;

        /**
         * Holds the same fields as the service "32" water task. The company here comes from
         * ApiConstants.waterCompaniesAlt, or is a new empty WaterCompany.
         */
        public WaterInquiryTask(InquirePartnerWaterRequest request, WaterCompany company) {
            this.request = request;
            this.company = company;
        }

        @Override
        public String doInBackground(String... params) {

            // The request was built from a row of service "230", with the company code from
            // waterCompaniesAlt as provider.
            String result = FenbeNoApiClient.inquireBillForMnp(request.getPAYMENTCODE(), request.getSERVICEPROVIDERID(), request.getSERVICEID(), "");
            PaymentHelper.logConcat("------OUT = ", result, TAG, Log.DEBUG);
            return result;

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.showLoading();
        }

        @Override
        public void onPostExecute(String s) {
            loadingDialog.dismissLoading();
            waterBillTask = null;
            if (s != null & !"".equalsIgnoreCase(s)) {
                try {
                    InquirePartnerElectricResponse inquirePartnerResponse = Primitives.wrap(InquirePartnerElectricResponse.class).cast(new Gson().fromJson(s, InquirePartnerElectricResponse.class));
                    if (inquirePartnerResponse == null) {
                        dialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                        dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                            @Override
                            public void onButtonClicked() {
                            }
                        }));
                        dialog.showDialog();
                    } else {
                        if (inquirePartnerResponse.getResponseCode() == null)
                            return;
                        if (inquirePartnerResponse.getResponseCode().equalsIgnoreCase("00")) {
                            if (inquirePartnerResponse.getBillAmount() != null && inquirePartnerResponse.getBillAmount().equals("0")) {
                                dialog.setMessage("Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác");
                                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                                    @Override
                                    public void onButtonClicked() {
                                    }
                                }));
                                dialog.showDialog();
                            } else {

                                // On a reply with an amount, this task opens ElectricBillFragment.
                                // It uses the same "response", "waterCompany" and optional
                                // "customerId" keys as the service "32" water task, and adds the
                                // transaction to the back stack.
                                Fragment fragment = new ElectricBillFragment();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("response", inquirePartnerResponse);
                                bundle.putSerializable("waterCompany", company);
                                if(!TextUtils.isEmpty(inquirePartnerResponse.getPaymentCode())) {
                                    bundle.putString("customerId",inquirePartnerResponse.getPaymentCode());
                                }
                                fragment.setArguments(bundle);
                                FragmentManager fm = getActivity().getSupportFragmentManager();
                                FragmentTransaction ft = fm.beginTransaction();
                                ft.addToBackStack(null);
                                ft.replace(R.id.fragment, fragment, null);
                                ft.commit();
                            }
                        } else {
                            String message = null;
                            if (inquirePartnerResponse.getResponseCode().equals("-99")) {
                                message = inquirePartnerResponse.getDescription();
                            } else {
                                if (ApiConstants.serviceMessages.get(inquirePartnerResponse.getResponseCode()) == null) {
                                    // The fallback names the company found in waterCompaniesAlt,
                                    // or the empty company when no code matched.
                                    message = company.getCompanySearchQuery() + " không tồn tại.";
                                } else {
                                    message = ApiConstants.serviceMessages.get(inquirePartnerResponse.getResponseCode());
                                }
                            }
                            if (inquirePartnerResponse.getResponseCode() != null && inquirePartnerResponse.getResponseCode().equalsIgnoreCase("08")) {
                                message = "Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác";
                            }
                            dialog.setMessage(message);
                            dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                                @Override
                                public void onButtonClicked() {
                                }
                            }));
                            dialog.showDialog();
                        }
                    }
                } catch (Exception e) {
                    PaymentHelper.logException(e, PaymentHelper.newBuilder(" exception = "), TAG, Log.DEBUG);
                }
            } else {

                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                    @Override
                    public void onButtonClicked() {
                    }
                }));
                dialog.showDialog();
            }
        }
    }

    /**
     * Inquires a bill for service "112". Its replies are shown in OneButtonDialog with a localized
     * button instead of MessageDialog.
     */
    public class VnttInquiryTask extends AsyncTask<String, String, String> {

        public final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public InquirePartnerElectricRequest request;

        /**
         * The request arrives with the customer code already upper-cased, and with the row's
         * provider or "VNTT".
         */
        public VnttInquiryTask(InquirePartnerElectricRequest request) {
            this.request = request;
        }

        @Override
        public String doInBackground(String... params) {

            // Sends the request's customer id, provider and service id "112", with an empty fourth
            // argument.
            String result = FenbeNoApiClient.inquireBillForMnp(request.getCustomerId(), request.getServiceProviderId(), request.getServiceId(), "");

            return result;

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.showLoading();
        }

        @Override
        public void onPostExecute(String s) {
            loadingDialog.dismissLoading();
            waterBillTask = null;
            if (s != null & !"".equalsIgnoreCase(s)) {
                try {
                    InquirePartnerElectricResponse inquirePartnerResponse = Primitives.wrap(InquirePartnerElectricResponse.class).cast(new Gson().fromJson(s, InquirePartnerElectricResponse.class));
                    if (inquirePartnerResponse == null) {
                        // Each dialog in this task is a new OneButtonDialog titled by a fixed
                        // string, with its button text passed through LocalizedText.localize. The
                        // message is set on messageView only when that view exists.
                        final OneButtonDialog dialog = new OneButtonDialog(getContext());
                        dialog.setTitleText("Thông Báo");
                        if (dialog.messageView != null) {
                            dialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                        }
                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new EmptyClickListenerThree()));
                        dialog.showDialog();

                    } else {
                        if (inquirePartnerResponse.getResponseCode() == null)
                            return;
                        if (inquirePartnerResponse.getResponseCode().equalsIgnoreCase("00")) {
                            if (inquirePartnerResponse.getBillAmount() != null && inquirePartnerResponse.getBillAmount().equals("0")) {
                                final OneButtonDialog dialog = new OneButtonDialog(getContext());
                                dialog.setTitleText("Thông Báo");
                                if (dialog.messageView != null) {
                                    dialog.messageView.setText("Khách hàng hết nợ.");
                                }
                                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new EmptyClickListenerFour()));
                                dialog.showDialog();
                            } else {

                                Bundle bundle = new Bundle();
                                bundle.putSerializable("response", inquirePartnerResponse);
                                // The first HomeItem with the code VNTT goes along as "homeItem".
                                // If none is configured, the key is absent.
                                for (HomeItem item: homeItems) {
                                    if(item.getServiceCode().equalsIgnoreCase("VNTT")) {
                                        bundle.putSerializable("homeItem",item);
                                        break;
                                    }
                                }
                                if(!TextUtils.isEmpty(inquirePartnerResponse.getPaymentCode())) {
                                    bundle.putString("customerId",inquirePartnerResponse.getPaymentCode());
                                }
                                // This opens the same ElectricPaymentStepFragment as the electric
                                // task. The differences are that "homeItem" may be added, and that
                                // the customer id comes from the reply's payment code, not from
                                // the request.
                                Fragment fragment = new ElectricPaymentStepFragment();
                                fragment.setArguments(bundle);
                                FragmentManager fm = getActivity().getSupportFragmentManager();
                                FragmentTransaction ft = fm.beginTransaction();
                                ft.addToBackStack(null);
                                ft.replace(R.id.fragment, fragment, null);
                                ft.commit();
                            }
                        } else {
                            String message = null;
                            if (inquirePartnerResponse.getResponseCode().equals("-99")) {
                                message = inquirePartnerResponse.getDescription();
                            } else {
                                if (ApiConstants.serviceMessages.get(inquirePartnerResponse.getResponseCode()) == null) {
                                    // A code missing from serviceMessages falls back to the
                                    // system-error string resource.
                                    message = getString(R.string.text_alert_system_error);
                                } else {
                                    message = ApiConstants.serviceMessages.get(inquirePartnerResponse.getResponseCode());
                                }
                            }
                            // Both branches build the same dialog with the message chosen above,
                            // and differ only in the listener class. Unlike the water tasks, code
                            // "08" does not replace that message here.
                            if (inquirePartnerResponse.getResponseCode().equalsIgnoreCase("08")) {
                                final OneButtonDialog dialog = new OneButtonDialog(getContext());
                                dialog.setTitleText("Thông Báo");
                                // These two branches set the message through setMessage instead of
                                // writing to messageView.
                                dialog.setMessage(message);
                                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new EmptyClickListenerFive()));
                                dialog.showDialog();
                            } else {
                                final OneButtonDialog dialog = new OneButtonDialog(getContext());
                                dialog.setTitleText("Thông Báo");
                                dialog.setMessage(message);
                                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new EmptyClickListenerSix()));
                                dialog.showDialog();
                            }
                        }
                    }
                } catch (Exception e) {
                    // A throw from parsing or from building a dialog is logged at debug level, and
                    // nothing is shown.
                    PaymentHelper.logException(e, PaymentHelper.newBuilder(" exception = "), TAG, Log.DEBUG);
                }
            } else {

                // Reached for a null or empty body, and shows the busy text.
                final OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitleText("Thông Báo");
                if (dialog.messageView != null) {
                    dialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                }
                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new EmptyClickListenerSeven()));
                dialog.showDialog();
            }
        }
    }

    /**
     * Inquires a telecom bill by provider, customer code and service type. It opens
     * BillPaymentDetailFragment only when the reply has at least one bill line.
     */
    public class BillInquiryTask extends AsyncTask<String, String, String> {

        /**
         * This task builds its loading dialog from getContext(), while most other tasks use
         * getActivity(). Either way, the fragment must be attached when the task object is
         * created.
         */
        public final LoadingDialog loadingDialog = new LoadingDialog(getContext());
        /**
         * The three strings are stored trimmed. The row click replaces an empty provider with
         * "VNP" before building the task.
         */
        public final String providerName;
        public final String serviceType;
        public final String customerCode;

        /**
         * Every argument is trimmed here, so none of them may be null.
         */
        public BillInquiryTask(String providerName, String customerCode, String serviceType, String customerName) {
            // Trimming removes stray spaces before sending. For example, " 2 " becomes "2", which
            // then matches the service-type tests in doInBackground and onPostExecute.
            this.providerName = providerName.trim();
            this.serviceType = serviceType.trim();
            this.customerCode = customerCode.trim();
            customerName.trim();
        }

        @Override
        public String doInBackground(String... params) {
            String result;
            // Service type "1" is sent as its own service id.
            if ("1".equalsIgnoreCase(serviceType)) {
                result = FenbeNoApiClient.inquireBillForMnp(customerCode, providerName, serviceType, "");
            } else {
                // These service types are inquired with service id "3", the others with "1"
                String serviceId = serviceType.equalsIgnoreCase("7") || serviceType.equalsIgnoreCase("8") || serviceType.equalsIgnoreCase("32")
                        || serviceType.equalsIgnoreCase("2") ? "3" : "1";
                // For example, type "2" is sent with service id "3", and type "5" with "1".
                result = FenbeNoApiClient.inquireBillForMnp(customerCode, providerName, serviceId, "");
            }
            // inquireId holds the raw response text until a successful reply replaces it with the
            // inquire id.
            inquireId = result;
            // The raw reply is logged at error level. String.valueOf turns a null reply into the
            // text "null", so the log call gets a non-null message.
            Log.e("------OUT", String.valueOf(result));
            return result;
        }

        /**
         * Cancellation clears the field and closes the loading dialog here, because onPostExecute
         * does not run after a cancel.
         */
        @Override
        public void onCancelled() {
            billInquiryTask = null;
            loadingDialog.dismissLoading();
        }

        @Override
        public void onPostExecute(String responseStr) {
            // The field and the loading dialog are cleared before the reply is read, so no branch
            // below still sees this task as running.
            billInquiryTask = null;
            loadingDialog.dismissLoading();
            if (responseStr != null & !"".equalsIgnoreCase(responseStr)) {
                InquireResponseV2 inquireResponseV2;
                try {
                    // A parse failure is caught here and turned into null, so it reaches the
                    // not-found dialog instead of escaping from onPostExecute.
                    inquireResponseV2 = Primitives.wrap(InquireResponseV2.class).cast(new Gson().fromJson(responseStr, InquireResponseV2.class));
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                    inquireResponseV2 = null;
                }
                // Null here means the body either parsed to nothing or failed to parse.
                if (inquireResponseV2 == null) {
                    MessageDialog dialog = new MessageDialog(getActivity());
                    PaymentHelper.setButtonText(AutoPayReceiverListFragment.this, R.string.dialog_ok_button, dialog);
                    dialog.setTitleText(getActivity().getString(R.string.error_dialog_title));
                    dialog.setMessage("Không tìm thấy dữ liệu");
                    dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                        @Override
                        public void onButtonClicked() {
                        }
                    }));
                    dialog.showDialog();
                } else if (inquireResponseV2.getResponseCode() != null && inquireResponseV2.getResponseCode().equalsIgnoreCase("00")) {
                    Type type = new BillDetailListTypeToken().getType();
                    // billDetails arrives as a JSON string and is parsed into BillDetailV2 items,
                    // which are then copied into BillDetail. A null parse leaves the list empty,
                    // which leads to the no-debt message.
                    List<BillDetailV2> billDetailsV2 = new Gson().fromJson(inquireResponseV2.billDetails, type);
                    ArrayList<BillDetail> billDetails = new ArrayList<>();
                    if (billDetailsV2 != null) {
                        for (BillDetailV2 detailV2 : billDetailsV2) {
                            BillDetail detail = new BillDetail();
                            // After this loop, the size of billDetails decides between the detail
                            // screen and the no-debt message.
                            PaymentHelper.copyBillDetail(detailV2, detail, billDetails, detail);
                        }
                    }
                    // The converted list is stored back on the response before the size check
                    // reads it through getBillDetails.
                    inquireResponseV2.setBillDetails(billDetails);
                    if (inquireResponseV2.getBillDetails() != null) {
                        if (inquireResponseV2.getBillDetails().size() > 0) {
                            loadingDialog.dismissLoading();
                            inquireId = inquireResponseV2.getInquireId();
                            // The V2 reply is mapped into InquireResponse: amount, payment code as
                            // customer id, name, address, the converted lines and region. The V2
                            // object is also kept inside it.
                            InquireResponse inquireResponse = new InquireResponse();
                            inquireResponse.setBillAmount(inquireResponseV2.getBillAmount());
                            inquireResponse.setCustomerId(inquireResponseV2.getPaymentCode());
                            inquireResponse.setCustomerName(inquireResponseV2.getNameCustomer());
                            inquireResponse.setCustomerAddress(inquireResponseV2.getAddressCustomer());
                            inquireResponse.setBillDetailList(inquireResponseV2.getBillDetails());
                            inquireResponse.setInquireResponseV2(inquireResponseV2);
                            inquireResponse.setRegionId(inquireResponseV2.getRegionId());
                            try {
                                // For service type "2", the customer id is the code the user
                                // entered rather than the payment code from the reply.
                                if (serviceType.equalsIgnoreCase("2")) {
                                    inquireResponse.setCustomerId(customerCode);
                                }
                            } catch (Exception e) {
                            }
                            Fragment fragment = new BillPaymentDetailFragment();
                            Bundle bundle = new Bundle();
                            String responseKey;
                            // Type "32" puts the response under "inquirePartnerResponse" with the
                            // fixed provider MBP. Every other type uses "inquireResponse" with the
                            // row's provider. The detail screen reads whichever key it was given.
                            if (serviceType.equalsIgnoreCase("32")) {
                                bundle.putString("provinceId", "MBP");
                                bundle.putString("provinceName", "Mobifone");
                                bundle.putString("serviceType", serviceType);
                                bundle.putString("serviceName", "Thanh toán cước viễn thông");
                                responseKey = "inquirePartnerResponse";
                            } else {
                                bundle.putString("provinceId", providerName);
                                // Provider "VNP", ignoring case, gets the first display name. Any
                                // other provider gets the second.
                                bundle.putString("provinceName", providerName.equalsIgnoreCase("VNP") ? "Vinaphone" : "VNPT");
                                bundle.putString("serviceType", serviceType);
                                bundle.putString("serviceName", "Thanh toán cước viễn thông");
                                responseKey = "inquireResponse";
                            }
                            bundle.putSerializable(responseKey, inquireResponse);
                            // "billingInquireResponse" carries the inquire id taken from the
                            // successful reply.
                            bundle.putString("billingInquireResponse", inquireId);
                            fragment.setArguments(bundle);
                            // PaymentHelper.replaceFragment puts the detail screen in
                            // R.id.fragment, and the return skips the no-debt dialog that follows.
                            PaymentHelper.replaceFragment(getActivity().getSupportFragmentManager(), null, R.id.fragment, fragment, null);
                            return;
                        }
                        // Reached when the converted list is empty, which gives the no-debt
                        // message.
                        MessageDialog dialog = new MessageDialog(getActivity());
                        PaymentHelper.setButtonText(AutoPayReceiverListFragment.this, R.string.dialog_ok_button, dialog);
                        dialog.setTitleText(getActivity().getString(R.string.error_dialog_title));
                        dialog.setMessage("Khách hàng không còn nợ");
                        dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                            @Override
                            public void onButtonClicked() {
                            }
                        }));
                        dialog.showDialog();
                    } else {
                        MessageDialog dialog = new MessageDialog(getActivity());
                        PaymentHelper.setButtonText(AutoPayReceiverListFragment.this, R.string.dialog_ok_button, dialog);
                        dialog.setTitleText(getActivity().getString(R.string.error_dialog_title));
                        dialog.setMessage("Không tìm thấy dữ liệu");
                        dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                            @Override
                            public void onButtonClicked() {
                            }
                        }));
                        dialog.showDialog();
                    }
                } else if (inquireResponseV2.getResponseCode() == null || !inquireResponseV2.getResponseCode().equalsIgnoreCase("08")) {
                    MessageDialog dialog = new MessageDialog(getActivity());
                    PaymentHelper.setButtonText(AutoPayReceiverListFragment.this, R.string.dialog_ok_button, dialog);
                    dialog.setTitleText(getActivity().getString(R.string.error_dialog_title));
                    // For example, a code with no entry in serviceMessages shows the
                    // customer-not-found text, while a code that has an entry shows that entry.
                    dialog.setMessage(ApiConstants.serviceMessages.get(inquireResponseV2.getResponseCode()) == null ? "Không tìm thấy thông tin khách hàng" : ApiConstants.serviceMessages.get(inquireResponseV2.getResponseCode()));
                    dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                        @Override
                        public void onButtonClicked() {
                        }
                    }));
                    dialog.showDialog();
                } else {
                    // Code "08" counts as no debt, with the same message as an empty bill list.
                    MessageDialog dialog = new MessageDialog(getActivity());
                    PaymentHelper.setButtonText(AutoPayReceiverListFragment.this, R.string.dialog_ok_button, dialog);
                    dialog.setTitleText(getActivity().getString(R.string.error_dialog_title));
                    dialog.setMessage("Khách hàng không còn nợ");
                    dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                        @Override
                        public void onButtonClicked() {
                        }
                    }));
                    dialog.showDialog();
                }
            } else {
                // Reached for a null or empty body, and shows the not-found message.
                MessageDialog dialog = new MessageDialog(getActivity());
                PaymentHelper.setButtonText(AutoPayReceiverListFragment.this, R.string.dialog_ok_button, dialog);
                dialog.setTitleText(getActivity().getString(R.string.error_dialog_title));
                dialog.setMessage("Không tìm thấy dữ liệu");
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                    @Override
                    public void onButtonClicked() {
                    }
                }));
                dialog.showDialog();
            }
        }

        @Override
        public void onPreExecute() {
            // The loading dialog is shown before the background work begins.
            loadingDialog.showLoading();
            super.onPreExecute();
        }
    }

    /**
     * Registers a member package by id. Parsing happens in the background, and a parse error
     * yields null, which later shows the busy dialog.
     */
    public class RegisterMemberPackageTask extends AsyncTask<String, Void, RegisterMemberPackageResponse> {
        public final AutoPayReceiverListFragment owner = AutoPayReceiverListFragment.this;

        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public long id;

        /**
         * id is the member package id that doInBackground passes to
         * AppUtils.registerMemberPackage.
         */
        public RegisterMemberPackageTask(long id) {
            this.id = id;
        }

        @Override
        public RegisterMemberPackageResponse doInBackground(String... params) {
            // AppUtils.registerMemberPackage runs on the background thread and returns the raw
            // body that is parsed just below.
            String result = AppUtils.registerMemberPackage(id);
            RegisterMemberPackageResponse registerMemberPackageResponse;
            try {
                registerMemberPackageResponse = new Gson().fromJson(result, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
                registerMemberPackageResponse = null;
            }
            return registerMemberPackageResponse;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        public void onCancelled() {
            // Cancellation clears the field and closes the loading dialog here, because
            // onPostExecute is skipped after a cancel.
            registerTask = null;
            loadingDialog.dismissLoading();
        }

        @Override
        public void onPostExecute(RegisterMemberPackageResponse registerMemberPackageResponse) {
            registerTask = null;
            loadingDialog.dismissLoading();
            // busyMessage is the fallback text when the server gives an error code but no
            // description.
            String busyMessage = "Hệ thống đang bận, vui lòng thử lại!";
            if (registerMemberPackageResponse != null && registerMemberPackageResponse.getErrorCode() != null) {
                if (registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("00")) {
                    // Success reloads the receiver list by calling onResume, rather than changing
                    // the list locally.
                    AutoPayReceiverListFragment.this.onResume();
                    return;
                }
                // Any code other than these four shows the server's description, or the busy text
                // when there is none. The four codes fall through to the session-expiry branch
                // below.
                if (!registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("112")
                        && !registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("111")
                        && !registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("102")
                        && !registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("900")) {
                    MessageDialog dialog = new MessageDialog(getActivity());
                    // The button text is set, and the button made visible, only when the dialog
                    // has a positive button.
                    Button button = dialog.positiveButton;
                    if (button != null) {
                        button.setText("Bỏ qua");
                        dialog.positiveButton.setVisibility(View.VISIBLE);
                    }
                    // The title is the app name taken from the com.telviren.idg.sdk resources, not
                    // from this module's R.
                    dialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                    dialog.setMessage(registerMemberPackageResponse.getErrorDescription() != null ? registerMemberPackageResponse.getErrorDescription() : busyMessage);
                    dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                        @Override
                        public void onButtonClicked() {
                        }
                    }));
                    dialog.showDialog();
                    return;
                }
                // The login flag is cleared first, so the session is over before the dialog shows.
                SessionManager.getInstance(getActivity()).setLoggedIn(false);
                MessageDialog dialog = new MessageDialog(getActivity());
                // The session dialog uses the bus_exceed_choose_accept button text and the
                // phone_ban_dialog_title title, the same pair that ReceiverListTask uses for its
                // session-expiry dialog.
                PaymentHelper.setButtonText(AutoPayReceiverListFragment.this, R.string.bus_exceed_choose_accept, dialog);
                dialog.setTitleText(getActivity().getString(R.string.phone_ban_dialog_title));
                dialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new SessionExpiredAction(this)));
                dialog.showDialog();
            } else {
                // This path covers a null response or a missing error code.
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                    @Override
                    public void onButtonClicked() {
                    }
                }));
                dialog.showDialog();
            }
        }
    }

    /**
     * Always inquires with service id "3". The service type is only forwarded into the detail
     * screen's bundle.
     */
    public class MobifoneInquiryTask extends AsyncTask<String, Void, String> {

        public final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public final String serviceType;
        public final String providerCode;
        public final String customerCode;


        /**
         * All three arguments are trimmed, so none may be null. The row click passes "32", "MBP"
         * and the row's customer code.
         */
        public MobifoneInquiryTask(String serviceType, String providerCode, String customerCode) {
            this.serviceType = serviceType.trim();
            this.providerCode = providerCode.trim();
            this.customerCode = customerCode.trim();

        }

        @Override
        public String doInBackground(String... params) {
            String result = FenbeNoApiClient.inquireBillForMnp(customerCode, providerCode, "3", "");

            Log.e("------OUT", String.valueOf(result));
            return result;
        }

        @Override
        public void onCancelled() {
            mobifoneInquiryTask = null;
            loadingDialog.dismissLoading();
        }

        @Override
        public void onPostExecute(String responseStr) {
            mobifoneInquiryTask = null;
            loadingDialog.dismissLoading();
            if (responseStr != null & !"".equalsIgnoreCase(responseStr)) {
                // The body is parsed through PaymentHelper.parseJson into the same partner
                // response type the electric inquiry uses.
                InquirePartnerElectricResponse inquirePartnerResponse = Primitives.wrap(InquirePartnerElectricResponse.class).cast(PaymentHelper.parseJson(responseStr, InquirePartnerElectricResponse.class));
                if (inquirePartnerResponse == null) {
                    MessageDialog dialog = new MessageDialog(getActivity());
                    PaymentHelper.setButtonText(AutoPayReceiverListFragment.this, R.string.dialog_ok_button, dialog);
                    dialog.setTitleText(getActivity().getString(com.telviren.idg.sdk.R.string.app_name));
                    dialog.setMessage("Không tìm thấy dữ liệu");
                    dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                        @Override
                        public void onButtonClicked() {
                        }
                    }));
                    dialog.showDialog();
                } else {
                    if (inquirePartnerResponse.getResponseCode() != null && inquirePartnerResponse.getResponseCode().equalsIgnoreCase("00")) {
                        // A success reply without an amount shows the not-found message, not the
                        // detail screen.
                        if (inquirePartnerResponse.getBillAmount() != null) {
                            // An amount of "0" means nothing is owed. Any other amount opens the
                            // detail screen.
                            if (inquirePartnerResponse.getBillAmount().equalsIgnoreCase("0")) {
                                MessageDialog dialog = new MessageDialog(getActivity());
                                PaymentHelper.setButtonText(AutoPayReceiverListFragment.this, R.string.dialog_ok_button, dialog);
                                dialog.setTitleText(getActivity().getString(com.telviren.idg.sdk.R.string.app_name));
                                dialog.setMessage("Khách hàng không còn nợ");
                                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                                    @Override
                                    public void onButtonClicked() {
                                    }
                                }));
                                dialog.showDialog();
                            } else {
                                loadingDialog.dismissLoading();
                                // The reply's inquire id replaces inquireId and goes into the
                                // bundle as "billingInquireResponse".
                                inquireId = inquirePartnerResponse.getInquireId();
                                // The reply is converted field by field into
                                // InquirePartnerResponse, the type passed to the detail screen
                                // under "inquirePartnerResponse".
                                InquirePartnerResponse partnerResponse = new InquirePartnerResponse(inquirePartnerResponse.getResponseCode(), inquirePartnerResponse.getDescription(), inquirePartnerResponse.getSecureCodeCode(), inquirePartnerResponse.getTransResponseId(), inquirePartnerResponse.getTransRequestId()
                                        , inquirePartnerResponse.getOptions(), inquirePartnerResponse.getServiceId(), inquirePartnerResponse.getPaymentCode(), inquirePartnerResponse.getBillAmount());
                                Fragment fragment = new BillPaymentDetailFragment();
                                Bundle bundle = PaymentHelper.bundleOfPairs("provinceName", "Mobifone", "paymentType", "BILLVNPT");
                                bundle.putString("provinceId", "MBP");
                                bundle.putString("serviceType", serviceType);
                                bundle.putString("serviceName", "Thanh toán cước di động Mobifone");
                                bundle.putSerializable("inquirePartnerResponse", partnerResponse);
                                bundle.putString("billingInquireResponse", inquireId);
                                fragment.setArguments(bundle);
                                // Unlike the electric and water tasks, which build their own
                                // back-stack transaction, this task hands the swap to
                                // PaymentHelper.replaceFragment.
                                PaymentHelper.replaceFragment(getActivity().getSupportFragmentManager(), null, R.id.fragment, fragment, null);
                            }
                        } else {
                            MessageDialog dialog = new MessageDialog(getActivity());
                            PaymentHelper.setButtonText(AutoPayReceiverListFragment.this, R.string.dialog_ok_button, dialog);
                            dialog.setTitleText(getActivity().getString(com.telviren.idg.sdk.R.string.app_name));
                            dialog.setMessage("Không tìm thấy dữ liệu");
                            dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                                @Override
                                public void onButtonClicked() {
                                }
                            }));
                            dialog.showDialog();
                        }
                    } else {
                        // Any code other than "00" shows the serviceMessages text for that code,
                        // or the customer-not-found fallback when there is none.
                        MessageDialog dialog = new MessageDialog(getActivity());
                        PaymentHelper.setButtonText(AutoPayReceiverListFragment.this, R.string.dialog_ok_button, dialog);
                        dialog.setTitleText(getActivity().getString(com.telviren.idg.sdk.R.string.app_name));
                        dialog.setMessage(ApiConstants.serviceMessages.get(inquirePartnerResponse.getResponseCode()) == null ? "Không tìm thấy thông tin khách hàng" : ApiConstants.serviceMessages.get(inquirePartnerResponse.getResponseCode()));
                        dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                            @Override
                            public void onButtonClicked() {
                            }
                        }));
                        dialog.showDialog();
                    }
                }
            } else {
                // Reached for a null or empty body, and shows the not-found message.
                MessageDialog dialog = new MessageDialog(getActivity());
                PaymentHelper.setButtonText(AutoPayReceiverListFragment.this, R.string.dialog_ok_button, dialog);
                dialog.setTitleText(getActivity().getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessage("Không tìm thấy dữ liệu");
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                    @Override
                    public void onButtonClicked() {
                    }
                }));
                dialog.showDialog();
            }
        }

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
            super.onPreExecute();
        }
    }


    /**
     * Loads the receivers for a phone number. The result becomes the list, the empty state, a
     * session-expiry dialog or a busy dialog. A new instance is created on every resume.
     */
    public class ReceiverListTask extends AsyncTask<String, String, ListReceiverResponse> {


        public final AutoPayReceiverListFragment owner = AutoPayReceiverListFragment.this;
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        /**
         * Captured when the task is constructed, so later changes to the fragment's phone field do
         * not affect a running load.
         */
        public final String phone;

        public ReceiverListTask(String phone) {
            this.phone = phone;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        public void onCancelled() {
            // A cancelled load only closes its loading dialog. The list and the buttons keep their
            // previous state.
            loadingDialog.dismissLoading();
        }

        @Override
        public ListReceiverResponse doInBackground(String... strings) {
            // AppUtils.getReceiverList returns the raw body for this phone on the background
            // thread.
            String response = AppUtils.getReceiverList(this.phone);

            ListReceiverResponse receiverListResponse = null;
            try {
                receiverListResponse = new Gson().fromJson(response, ListReceiverResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }

            return receiverListResponse;
        }

        @Override
        public void onPostExecute(ListReceiverResponse response) {
            loadingDialog.dismissLoading();

            // A null response or a missing error code shows the busy dialog and returns. Gson
            // returns null for null or empty input, and parse errors are caught in doInBackground.
            // In this path the list and button visibility stay as they were.
            if (response == null || response.getErrorCode() == null) {
                final OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitleText("Thông Báo");
                if (dialog.messageView != null) {
                    dialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
                }
                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new CloseActivityClickListener(ReceiverListTask.this)));
                dialog.showDialog();
                return;
            } else if (response.getErrorCode().equalsIgnoreCase("00")) {
                // When the data is empty or missing, the empty state is shown with the first add
                // button. A non-empty list is shown with the second add button instead. Each of
                // these paths leaves exactly one add button visible.
                if (response.getData() == null || response.getData().size() <= 0) {
                    noBillLayout.setVisibility(View.VISIBLE);
                    receiverListView.setVisibility(View.GONE);
                    addBillButton1.setVisibility(View.VISIBLE);
                    addBillButton2.setVisibility(View.GONE);
                } else {
                    // receivers must be assigned before the adapter is built, because the adapter
                    // reads this field on every call.
                    receivers = response.getData();
                    receiverListView.setVisibility(View.VISIBLE);
                    noBillLayout.setVisibility(View.GONE);
                    addBillButton1.setVisibility(View.GONE);
                    addBillButton2.setVisibility(View.VISIBLE);

                    // Every successful load installs a new adapter and new swipe listeners, so the
                    // list always reflects the latest response.
                    ReceiverListAdapter adapter = new ReceiverListAdapter();
                    receiverListView.setAdapter(adapter);

                    DeleteMenuCreator deleteMenuCreator = new DeleteMenuCreator(AutoPayReceiverListFragment.this);

                    receiverListView.setMenuCreator(deleteMenuCreator);
                    receiverListView.setOnMenuItemClickListener(new SwipeMenuItemClickHandler(AutoPayReceiverListFragment.this));

                    receiverListView.setOnSwipeListener(new SwipeMenuStateListener());

                    receiverListView.setOnMenuStateChangeListener(new SwipeStateListener());
                    receiverListView.setOnItemLongClickListener(new ItemLongClickListener());

                }
            } else if (response.getErrorCode().equalsIgnoreCase("112")
                    || response.getErrorCode().equalsIgnoreCase("102")
                    || response.getErrorCode().equalsIgnoreCase("111")
                    || response.getErrorCode().equalsIgnoreCase("900")) {
                    // These four codes end the session. The logged-in flag is cleared before the
                    // dialog appears, whatever the user then taps.
                    SessionManager.getInstance(getActivity()).setLoggedIn(false);
                    MessageDialog dialog = new MessageDialog(getActivity());
                    PaymentHelper.setButtonText(AutoPayReceiverListFragment.this, R.string.bus_exceed_choose_accept, dialog);
                    dialog.setTitleText(getActivity().getString(R.string.phone_ban_dialog_title));
                    dialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ParentRefreshAction(ReceiverListTask.this)));
                    dialog.showDialog();
                    return;
            } else {
                // Any other error code is shown as the empty state, with no message.
                noBillLayout.setVisibility(View.VISIBLE);
                receiverListView.setVisibility(View.GONE);
                addBillButton1.setVisibility(View.VISIBLE);
                addBillButton2.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Binds each ReceiverData to an item_list_autopay_service row. It picks the top-up or bill
     * layout, takes a title and icon from homeItems, and fills the amount and pay button from the
     * row's optional field.
     */
    public class ReceiverListAdapter extends BaseListAdapter {

        /**
         * The adapter reads the fragment's receivers list directly, so it must be set before the
         * adapter is attached.
         */
        public ReceiverData getReceiver(int position) {
            return receivers.get(position);
        }

        @Override
        public int getCount() {
            return receivers.size();
        }

        @Override
        public Object getItem(int position) {
            return receivers.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position.
            return position;
        }

        /**
         * Caches the row's views, so the findViewById lookups run once per inflated row and not on
         * every bind.
         */
        public class ReceiverViewHolder {

            public LinearLayout topupLayout;
            public LinearLayout billLayout;
            public ImageView icon;
            public TextView titleView;
            public TextView phoneView;
            public TextView detailView;
            public TextView noteView;
            public TextView priceView;
            public LinearLayout paymentLayout;


            public ReceiverViewHolder(View view) {

                topupLayout = view.findViewById(R.id.lnTopupAutoPay);
                billLayout = view.findViewById(R.id.lnBillPayment);
                icon = view.findViewById(R.id.iv_icon);
                titleView = view.findViewById(R.id.tvTitle);
                phoneView = view.findViewById(R.id.phoneNumber);
                detailView = view.findViewById(R.id.billDetail);
                noteView = view.findViewById(R.id.tvNote);
                priceView = view.findViewById(R.id.tvPriceInfo);
                paymentLayout = view.findViewById(R.id.lnPayment);
                view.setTag(this);

            }

        }

        /**
         * Resolves the holder, picks layout, title and icon by service code, fills the amount
         * block, and installs a tap handler on the payment area that starts the matching inquiry
         * task.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // The holder stores itself as the view's tag in its constructor. A new row therefore
            // needs no further wiring, and a recycled row returns the same holder.
            if (convertView == null) {
                // Rows are inflated from the application context that FacebookSdk provides, with
                // no parent view.
                convertView = View.inflate(FacebookSdk.getApplicationContext(), R.layout.item_list_autopay_service, null);
                new ReceiverViewHolder(convertView);
            }

            ReceiverViewHolder holder = (ReceiverViewHolder) convertView.getTag();
            // The row is read from the current list at bind time. A null entry or a null service
            // name skips all binding, so a recycled row keeps what it showed before.
            final ReceiverData receiver = receivers.get(position);

            if (receiver != null) {
                if (receiver.getServiceName() != null) {
                    // A recycled row is cleared first, so a code with no branch below, such as
                    // "220" or "102", shows no title or icon of the row shown before.
                    holder.titleView.setText("");
                    // Clearing the icon through Glide also cancels a load still pending from the
                    // row's previous use, so that image cannot arrive later in this row.
                    Glide.with(getContext()).clear(holder.icon);
                    // Codes "33" and "115" use the top-up layout, showing the phone number and the
                    // TOPUP title and icon. Every other code uses the bill layout.
                    if (!receiver.getServiceName().equalsIgnoreCase("33")
                            && !receiver.getServiceName().equalsIgnoreCase("115")) {
                        holder.billLayout.setVisibility(View.VISIBLE);
                        holder.topupLayout.setVisibility(View.GONE);
                        // Service "1" takes the name and icon of BILLPAYMENT_V2, and "2" takes
                        // those of POSTPAID_PHONE.
                        if (receiver.getServiceName().equalsIgnoreCase("1")
                                || receiver.getServiceName().equalsIgnoreCase("2")) {
                            String code = "POSTPAID_PHONE";
                            if (receiver.getServiceName().equalsIgnoreCase("1")) {
                                code = "BILLPAYMENT_V2";
                            }
                            // The first item whose code matches is used. When the config has none,
                            // the title stays cleared and the icon stays empty.
                            for (HomeItem item : homeItems) {
                                if (item.getServiceCode().equalsIgnoreCase(code)) {
                                    holder.titleView.setText(item.getName());
                                    Glide.with(getContext()).load(item.getImgUrl()).placeholder(R.drawable.fenbeno_wallet).into(holder.icon);
                                    break;
                                }
                            }
                        } else if (receiver.getServiceName().equalsIgnoreCase("32")
                                || receiver.getServiceName().equalsIgnoreCase("100")) {
                            // For "32" and "100", a provider containing the electric code shows
                            // ELECTRIC. A provider that is neither MBP nor the operator name shows
                            // ELECTRIC for "100" and WATER for "32". Everything else shows
                            // POSTPAID_PHONE.
                            if (receiver.getServiceProvider().contains("EVN")) {
                                for (HomeItem item : homeItems) {
                                    if (item.getServiceCode().equalsIgnoreCase("ELECTRIC")) {
                                        holder.titleView.setText(item.getName());
                                        Glide.with(getContext()).load(item.getImgUrl()).placeholder(R.drawable.fenbeno_wallet).into(holder.icon);
                                        break;
                                    }
                                }
                            } else if (!receiver.getServiceProvider().equalsIgnoreCase("MBP") && !receiver.getServiceProviderName().equalsIgnoreCase("Mobifone")) {
                                String code = "";
                                if (receiver.getServiceName().equalsIgnoreCase("100")) {
                                    code = "ELECTRIC";
                                } else {
                                    code = "WATER";
                                }
                                for (HomeItem item : homeItems) {
                                    if (item.getServiceCode().equalsIgnoreCase(code)) {
                                        holder.titleView.setText(item.getName());
                                        Glide.with(getContext()).load(item.getImgUrl()).placeholder(R.drawable.fenbeno_wallet).into(holder.icon);
                                        break;
                                    }
                                }
                            } else {
                                for (HomeItem item : homeItems) {
                                    if (item.getServiceCode().equalsIgnoreCase("POSTPAID_PHONE")) {
                                        holder.titleView.setText(item.getName());
                                        Glide.with(getContext()).load(item.getImgUrl()).placeholder(R.drawable.fenbeno_wallet).into(holder.icon);
                                        break;
                                    }
                                }
                            }
                        } else if (receiver.getServiceName().equalsIgnoreCase("112")) {
                            for (HomeItem item : homeItems) {
                                if (item.getServiceCode().equalsIgnoreCase("VNTT")) {
                                    holder.titleView.setText(item.getName());
                                    Glide.with(getContext()).load(item.getImgUrl()).placeholder(R.drawable.fenbeno_wallet).into(holder.icon);
                                    break;
                                }
                            }
                        } else if (receiver.getServiceName().equalsIgnoreCase("230")) {
                            for (HomeItem item : homeItems) {
                                if (item.getServiceCode().equalsIgnoreCase("VSMT")) {
                                    holder.titleView.setText(item.getName());
                                    Glide.with(getContext()).load(item.getImgUrl()).placeholder(R.drawable.fenbeno_wallet).into(holder.icon);
                                    break;
                                }
                            }
                        }

                        // A null or blank customer name shows only the code. Otherwise the row
                        // shows "name / code".
                        if (receiver.getCustomerName() != null && !(receiver.getCustomerName().trim().equalsIgnoreCase(""))) {
                            holder.detailView.setText(receiver.getCustomerName() + " / " + receiver.getCustomerCode());
                        } else {
                            holder.detailView.setText(receiver.getCustomerCode());
                        }
                    } else {
                        holder.billLayout.setVisibility(View.GONE);
                        holder.topupLayout.setVisibility(View.VISIBLE);
                        // The payment layout is hidden here for top-up rows. The amount block
                        // below can make it visible again when the optional field holds a bare
                        // amount.
                        holder.paymentLayout.setVisibility(View.GONE);


                        // Top-up rows show the customer code in the phone view, and no customer
                        // name.
                        holder.phoneView.setText(receiver.getCustomerCode());

                        for (HomeItem item : homeItems) {
                            if (item.getServiceCode().equalsIgnoreCase("TOPUP")) {
                                holder.titleView.setText(item.getName());
                                Glide.with(getContext()).load(item.getImgUrl()).placeholder(R.drawable.fenbeno_wallet).into(holder.icon);
                                break;
                            }
                        }
                    }

                    // The optional field holds an amount, optionally followed by "|" and a note.
                    // When it is null, empty or "0", the row hides the price and the pay button
                    // and shows the no-amount text. For example, "150000|Dưới ngưỡng" shows a
                    // price of 150,000 đ with the note "Dưới ngưỡng 5.000 đ" and no pay button. A
                    // bare "150000" shows the same price with the pay button.
                    if (receiver.getOptional() != null && !receiver.getOptional().equalsIgnoreCase("") && !receiver.getOptional().equalsIgnoreCase("0")) {
                        // The price is made visible before parsing. On a bad amount, the catch
                        // ends the block without undoing any visibility set here or in the
                        // branches, and the price keeps the text it had before.
                        holder.priceView.setVisibility(View.VISIBLE);
                        try {
                            // split takes a regex, so the pipe must be escaped. An unescaped "|"
                            // is an empty alternation and would split between every character.
                            String[] amarr = receiver.getOptional().split("\\|");
                            // When a note follows the amount, the pay button is hidden. Only a
                            // bare amount leaves the row tappable for payment.
                            if (amarr.length > 1) {
                                holder.paymentLayout.setVisibility(View.GONE);
                                holder.noteView.setVisibility(View.VISIBLE);
                                // The amount must parse as an int. A value such as "1.5", or one
                                // above Integer.MAX_VALUE, throws, and the catch below ends
                                // formatting for this row.
                                holder.priceView.setText(amountFormat.format(Integer.parseInt(amarr[0])) + " đ");
                                // Only this exact note, compared ignoring case, gets the fixed "
                                // 5.000 đ" suffix. Every other note is shown unchanged.
                                if (amarr[1].equalsIgnoreCase("Dưới ngưỡng"))
                                    holder.noteView.setText(amarr[1] + " 5.000 đ");
                                else
                                    holder.noteView.setText(amarr[1]);
                            } else {
                                holder.paymentLayout.setVisibility(View.VISIBLE);
                                holder.noteView.setVisibility(View.GONE);
                                holder.priceView.setText(amountFormat.format(Integer.parseInt(receiver.getOptional())) + " đ");
                            }

                        } catch (Exception e) {
                        }
                    } else {
                        // The no-amount text replaces any note a recycled row showed, and both the
                        // price and the pay button are hidden.
                        holder.noteView.setVisibility(View.VISIBLE);
                        holder.noteView.setText(getResources().getString(R.string.tv_no_amount));
                        holder.paymentLayout.setVisibility(View.GONE);
                        holder.priceView.setVisibility(View.GONE);
                    }

                    // The listener looks up the receiver by position when tapped, so it acts on
                    // whatever list is current at that moment. The top-up codes "33" and "115"
                    // have no branch below, so a tap on their payment layout does nothing.
                    holder.paymentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The receiver is looked up again from the current list, so position
                            // must still be in range when the tap arrives.
                            ReceiverData receiver = getReceiver(position);
                            if (receiver.getServiceName().equalsIgnoreCase("1")) {
                                String provider = receiver.getServiceProvider();
                                // An empty or null provider defaults to "VNP" before the bill
                                // inquiry.
                                if (TextUtils.isEmpty(provider)) {
                                    provider = "VNP";
                                }
                                billInquiryTask = new BillInquiryTask(provider, receiver.getCustomerCode(), "1", "");
                                billInquiryTask.execute(new String[0]);
                            } else if (receiver.getServiceName().equalsIgnoreCase("2")) {
                                String provider = receiver.getServiceProvider();
                                if (TextUtils.isEmpty(provider)) {
                                    provider = "VNP";
                                }
                                // Rows "1" and "2" differ only in the service type they pass. For
                                // type "2", doInBackground sends service id "3", and the detail
                                // screen gets the entered code as customer id.
                                billInquiryTask = new BillInquiryTask(provider, receiver.getCustomerCode(), "2", "");
                                billInquiryTask.execute(new String[0]);
                            } else if (receiver.getServiceName().equalsIgnoreCase("32")) {
                                // Service "32" is dispatched by provider. The electric provider
                                // code, compared whole and ignoring case, goes to the electric
                                // inquiry. MBP goes to the MBP inquiry task. Any other provider is
                                // looked up as a water company.
                                if (receiver.getServiceProvider().equalsIgnoreCase("EVN")) {
                                    String phone = "";
                                    String email = "";
                                    String uuId = "";
                                    SessionManager sessionManager = SessionManager.getInstance(getActivity());
                                    // Without a logged-in session, phone, email and uuid stay
                                    // empty strings in the request.
                                    if(sessionManager != null && sessionManager.isLoggedIn()) {
                                        phone = sessionManager.getPhone();
                                        email = sessionManager.getEmail();
                                        uuId = PaymentHelper.buildUuid(sessionManager, new StringBuilder(), "");
                                    }
                                    // Besides the customer code, the request holds fixed strings,
                                    // service "32", provider "EVN", two timestamps from
                                    // PaymentHelper.buildTimeStamp and the session values.
                                    InquirePartnerElectricRequest request = new InquirePartnerElectricRequest("INQUIRE",
                                            "1.0.6", "", receiver.getCustomerCode(), "", "1", "32", "EVN",
                                            PaymentHelper.buildTimeStamp(new StringBuilder(), ""), PaymentHelper.buildTimeStamp(new StringBuilder(), ""), phone, email, uuId, "");

                                    electricInquiryTask = new ElectricInquiryTask(request);
                                    electricInquiryTask.execute(new String[0]);
                                } else {
                                    if (!receiver.getServiceProvider().equalsIgnoreCase("MBP")) {
                                        WaterCompany waterCompany = new WaterCompany();
                                        // When no company code matches, a new empty WaterCompany
                                        // is used, and its code is sent as the provider.
                                        for (WaterCompany item : ApiConstants.waterCompanies) {
                                            if (item.getCompanyCode().equalsIgnoreCase(receiver.getServiceProvider())) {
                                                waterCompany = item;
                                                break;
                                            }
                                        }
                                        // The request uses service "32" and the matched company's
                                        // code as provider, together with the row's customer code
                                        // and two fresh timestamps.
                                        InquirePartnerWaterRequest request = new InquirePartnerWaterRequest("INQUIRE", "1.0.6", "2380", "32", waterCompany.getCompanyCode(), receiver.getCustomerCode(), "1", "",
                                                PaymentHelper.buildTimeStamp(new StringBuilder(), ""), PaymentHelper.buildTimeStamp(new StringBuilder(), ""), "");
                                        waterBillTask = new WaterBillInquiryTask(request, waterCompany);
                                        waterBillTask.execute(new String[0]);
                                        // The return keeps the MBP inquiry below from also running
                                        // for a water provider.
                                        return;
                                    }
                                    mobifoneInquiryTask = new MobifoneInquiryTask("32", "MBP", receiver.getCustomerCode());
                                    mobifoneInquiryTask.execute(new String[0]);
                                }
                            } else if (receiver.getServiceName().equalsIgnoreCase("100")) {
                                String phone = "";
                                String email = "";
                                String uuId = "";
                                SessionManager sessionManager = SessionManager.getInstance(getActivity());
                                if(sessionManager != null && sessionManager.isLoggedIn()) {
                                    phone = sessionManager.getPhone();
                                    email = sessionManager.getEmail();
                                    uuId = PaymentHelper.buildUuid(sessionManager, new StringBuilder(), "");
                                }
                                // For example, a "100" row with provider "EVN" sends service "100"
                                // and provider "EVN", while a "100" row with an empty provider
                                // sends "32" and "EVN".
                                String serviceId = "32";
                                String serviceProvider = "EVN";
                                // The row's own service and provider are used only when both are
                                // non-empty. Otherwise the fixed pair assigned just above is sent.
                                if(!TextUtils.isEmpty(receiver.getServiceName()) && !TextUtils.isEmpty(receiver.getServiceProvider())) {
                                    serviceId = receiver.getServiceName();
                                    serviceProvider = receiver.getServiceProvider();
                                }
                                InquirePartnerElectricRequest request = new InquirePartnerElectricRequest("INQUIRE",
                                        "1.0.6", "", receiver.getCustomerCode(), "", "1", serviceId, serviceProvider,
                                        PaymentHelper.buildTimeStamp(new StringBuilder(), ""), PaymentHelper.buildTimeStamp(new StringBuilder(), ""), phone, email, uuId, "");

                                electricInquiryTask = new ElectricInquiryTask(request);
                                electricInquiryTask.execute(new String[0]);
                            } else if (receiver.getServiceName().equalsIgnoreCase("112")) {
                                String phone = "";
                                String email = "";
                                String uuId = "";
                                SessionManager sessionManager = SessionManager.getInstance(getActivity());
                                if(sessionManager != null && sessionManager.isLoggedIn()) {
                                    phone = sessionManager.getPhone();
                                    email = sessionManager.getEmail();
                                    uuId = PaymentHelper.buildUuid(sessionManager, new StringBuilder(), "");
                                }
                                String serviceProvider;
                                if(!TextUtils.isEmpty(receiver.getServiceName()) && !TextUtils.isEmpty(receiver.getServiceProvider())) {
                                    receiver.getServiceName();
                                    serviceProvider = receiver.getServiceProvider();
                                } else {
                                    serviceProvider = "VNTT";
                                }
                                // For "112" the customer code is upper-cased before it is sent.
                                // The provider falls back to "VNTT" when the row's service or
                                // provider is empty.
                                InquirePartnerElectricRequest request = new InquirePartnerElectricRequest("INQUIRE",
                                        "1.0.6", "", receiver.getCustomerCode().toUpperCase(), "", "1", "112", serviceProvider,
                                        PaymentHelper.buildTimeStamp(new StringBuilder(), ""), PaymentHelper.buildTimeStamp(new StringBuilder(), ""), phone, email, uuId, "");

                                // For example, a row code "ab12" is sent as "AB12", upper-cased
                                // with the default locale.
                                vnttInquiryTask = new VnttInquiryTask(request);
                                vnttInquiryTask.execute(new String[0]);
                            } else if (receiver.getServiceName().equalsIgnoreCase("230")) {
                                // A new empty WaterCompany is the fallback when no entry in
                                // waterCompaniesAlt matches the row's provider.
                                WaterCompany waterCompany = new WaterCompany();
                                try {
                                    // The config is read again from preferences at tap time, so
                                    // this version lookup sees the stored config as it is when the
                                    // row is tapped.
                                    SharedPreferences sharedPreferences = AutoPayReceiverListFragment.this.getActivity().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
                                    sharedPreferences.edit();
                                    // A missing or unparsable config throws inside this try, and
                                    // the throw is swallowed. vsmtVersion then keeps its previous
                                    // value, which is 1 on first use.
                                    for (ServiceGroup serviceGroup : new Gson().fromJson(sharedPreferences.getString("configService", null), ConfigServiceResponse.class).getListServiceGroup()) {
                                        // Each VSMT service that has a version key overwrites the
                                        // field, so the last one found wins. A null group or a
                                        // null service code throws, and the swallowed throw ends
                                        // the scan.
                                        if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                                            for (ServiceConfig service : serviceGroup.getListService()) {
                                                if (service.getServiceCode().equalsIgnoreCase("VSMT")) {
                                                    String config = service.getConfig();
                                                    if (!TextUtils.isEmpty(config)) {
                                                        JSONObject jsonObject = new JSONObject(config);
                                                        // The version is only read when the VSMT config
                                                        // holds a "version" key. JSONObject.getInt also
                                                        // accepts a numeric string such as "2". A
                                                        // non-numeric value throws, is caught, and leaves
                                                        // the version unchanged.
                                                        if (jsonObject.has("version"))
                                                            AutoPayReceiverListFragment.this.vsmtVersion = jsonObject.getInt("version");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                }
                                // The data fetch is sent with the version read just above. The
                                // water inquiry below starts right after, without waiting for this
                                // fetch.
                                AppUtils.fetchVnpDataDirect(new GetVnpDataConfig("VSMT", PaymentHelper.concatInt(new StringBuilder(), AutoPayReceiverListFragment.this.vsmtVersion, ""), ""), AutoPayReceiverListFragment.this.getActivity(), new VsmtDataCallback(AutoPayReceiverListFragment.this));

                                // Service "230" looks up its company in waterCompaniesAlt, not in
                                // the waterCompanies list used for service "32".
                                for (WaterCompany item : ApiConstants.waterCompaniesAlt) {
                                    if (item.getCompanyCode().equalsIgnoreCase(receiver.getServiceProvider())) {
                                        waterCompany = item;
                                        break;
                                    }
                                }
                                InquirePartnerWaterRequest request = new InquirePartnerWaterRequest("INQUIRE", "1.0.6", "2380", "230", waterCompany.getCompanyCode(), receiver.getCustomerCode(), "1", "",
                                        PaymentHelper.buildTimeStamp(new StringBuilder(), ""), PaymentHelper.buildTimeStamp(new StringBuilder(), ""), "");
                                // The request uses service "230" with the matched company's code
                                // as provider.
                                new WaterInquiryTask(request, waterCompany).execute(new String[0]);
                            }
                        }
                    });


                }
            }


            // The same convertView is returned whether it is new or recycled, with its holder
            // still attached as the tag.
            return convertView;
        }


    }
}
