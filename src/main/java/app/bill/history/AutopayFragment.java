/*
 * Lists a logged-in user's saved bill receivers and lets them add new ones for a few bill
 * services. The stored service-config JSON is parsed into the chooser list (homeItems) and a
 * separate bill-payment entry (billPaymentItem); these give each row's title and icon. On each
 * resume while logged in, LoadReceiversTask parses the receiver list for the user's phone, keeps
 * the supported service codes, and swaps between the list and the empty-state layout.
 * RegisterPackageTask removes one autopay entry and, on success, calls onResume again so config
 * and list reload. Both tasks handle the same session-expiry error codes by logging out behind a
 * dialog.
 */
package app.bill.history;

import app.autopay.ui.EmptyMenuStateListener;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.facebook.FacebookSdk;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.ListReceiverResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.ReceiverData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityInternetVNPT;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityPostpaid;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityStatic;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3NhacNoCuoc;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vntt.UIV3VnttActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;
import com.brivinia.soft.vn.smartdealer.R;

import app.adapter.BaseListAdapter;
import app.config.ApiConstants;
import app.promotion.list.HomeItemAdapter;
import app.prefs.WalletPrefs;
import app.session.SessionManager;
import app.util2.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AutopayFragment extends Fragment {
    public static final int DEFAULT_CODE = 0;
    /**
     * Replaced by LoadReceiversTask only on error code "00" with a non-empty data list, and read
     * by ReceiverAdapter by position, so the adapter is only built after this holds at least one
     * kept receiver.
     */
    public List<ReceiverData> receivers;
    public SwipeMenuListView receiverList;
    public WalletPrefs session;
    /**
     * Cleared to null when a RegisterPackageTask finishes or is cancelled.
     */
    public RegisterPackageTask registerTask = null;
    public RelativeLayout notEmptyContainer;
    public RelativeLayout emptyListContainer;
    public UIV3TextTransparentButton addBillButton;
    public UIV3TextTransparentButton moreButton;
    /**
     * Set only when the config lists a BILLPAYMENT_V2 service; it is kept out of homeItems, so it
     * never shows in the chooser but gives rows with codes 1 and 32 their title and icon.
     */
    public HomeItem billPaymentItem;

    /**
     * Stays null until a parse finds at least one service group; each rebuild makes a new list, so
     * repeated resumes do not stack duplicate items.
     */
    public ArrayList<HomeItem> homeItems;

    /**
     * Holds the session phone number, which onResume passes to LoadReceiversTask as the lookup
     * key.
     */
    public String customerId = "";

    public  AutopayFragment() {
        new DecimalFormat("###,###");
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed before loadServiceConfig, which reads the config JSON from these prefs.
        session = new WalletPrefs(getActivity());
        if (SessionManager.getInstance(getContext()).isLoggedIn()) {
            loadServiceConfig();
        }

    }

    /**
     * Reads the stored service config into homeItems and billPaymentItem. Called from onCreate
     * and again from onResume while logged in.
     */
    private void loadServiceConfig() {
        new LoadingDialog(getActivity());
        SessionManager.getInstance(getActivity()).getUserId();
        customerId = SessionManager.getInstance(getActivity()).getPhone();

        SessionManager.getInstance(getActivity()).getAvailableBalance2();
        ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();

        Gson jsonParser = new Gson();
        configServiceResponse = jsonParser.fromJson(session.getConfigService(), ConfigServiceResponse.class);

        // With a null parse result or no groups, nothing below runs and homeItems and
        // billPaymentItem keep their earlier values.
        if (configServiceResponse != null && configServiceResponse.getListServiceGroup() != null && configServiceResponse.getListServiceGroup().size() > 0){
            homeItems = new ArrayList<>();
            for (ServiceGroup serviceGroup : configServiceResponse.getListServiceGroup()){
                if (serviceGroup!=null && serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                    for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                        // Only these four codes reach the chooser; e.g. a group with STATIC_PHONE,
                        // TOPUP and BILLPAYMENT_V2 yields one homeItem, TOPUP is dropped, and
                        // BILLPAYMENT_V2 goes to billPaymentItem below.
                        if(serviceConfig.getServiceCode().equalsIgnoreCase("STATIC_PHONE") || serviceConfig.getServiceCode().equalsIgnoreCase("POSTPAID_PHONE") || serviceConfig.getServiceCode().equalsIgnoreCase("INTERNET_VNPT") || serviceConfig.getServiceCode().equalsIgnoreCase("VNTT")) {
                            HomeItem homeItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                            homeItem.setConfig(serviceConfig.getConfig());
                            homeItem.setPriority(serviceConfig.getPriority());
                            homeItem.setStatus(serviceConfig.getStatus());
                            homeItem.setSubGroupId(serviceConfig.getSubGroupId());
                            homeItems.add(homeItem);
                        }

                        // Checked on its own, not as an else, but since no code passes both tests
                        // each service lands in at most one place.
                        if (serviceConfig.getServiceCode().equalsIgnoreCase("BILLPAYMENT_V2")) {
                            billPaymentItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                        }

                    }
                }
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up here and stored in fields; onResume and the task callbacks use them,
        // so they rely on this running first.
        final View view = inflater.inflate(R.layout.fragment_uiv3_auto_play_v2, container, false);
        receiverList = (SwipeMenuListView) view.findViewById(R.id.listView);
        emptyListContainer = (RelativeLayout) view.findViewById(R.id.rela_empty_list_container);
        addBillButton = (UIV3TextTransparentButton) view.findViewById(R.id.button_more1);
        addBillButton.setButtonOutlineBackground(R.drawable.uiv3_button_dash_background);

        notEmptyContainer = (RelativeLayout) view.findViewById(R.id.container_not_empty);

        moreButton = (UIV3TextTransparentButton) view.findViewById(R.id.button_more);
        moreButton.setButtonOutlineBackground(R.drawable.uiv3_button_dash_background);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to the host activity's login with request code 12,
                // which onActivityResult matches to rebuild the chooser list once login succeeds.
                if (SessionManager.getInstance(getContext()).isLoggedIn()) {
                    // Choosing an item hands it to openServiceScreen, which starts the matching
                    // bill screen in autopay mode.
                    AppUtils.showServiceChooser(getContext(), "Thêm Hóa Đơn Mới", homeItems, 4, new HomeItemAdapter.OnHomeItemClickListener() {
                        @Override
                        public void onHomeItemClick(HomeItem item) {
                            openServiceScreen(AutopayFragment.this, item);
                        }
                    });
                } else {
                    ((UIV3NhacNoCuoc)getActivity()).requireLogin(12, false);
                }
            }
        });
        addBillButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike moreButton, this empty-state button opens the chooser with no login check
                // and uses homeItems as it is, which may still be null when logged out.
                AppUtils.showServiceChooser(getContext(), "Thêm Hóa Đơn Mới", homeItems, 4, new HomeItemAdapter.OnHomeItemClickListener() {
                    @Override
                    public void onHomeItemClick(HomeItem item) {
                        openServiceScreen(AutopayFragment.this, item);
                    }
                });
            }
        });

        return view;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for the login request started by moreButton and only if the login left the
        // session logged in.
        if (requestCode == 12 && SessionManager.getInstance(getContext()).isLoggedIn()) {
            new LoadingDialog(getActivity());
            SessionManager.getInstance(getActivity()).getUserId();
            customerId = SessionManager.getInstance(getActivity()).getPhone();

            SessionManager.getInstance(getActivity()).getAvailableBalance2();
            ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();

            Gson jsonParser = new Gson();
            configServiceResponse = jsonParser.fromJson(session.getConfigService(), ConfigServiceResponse.class);

            if (configServiceResponse != null && configServiceResponse.getListServiceGroup() != null && configServiceResponse.getListServiceGroup().size() > 0){
                // This rebuild also accepts TOPUP and leaves billPaymentItem alone; the next
                // onResume runs loadServiceConfig, which replaces the list without TOPUP.
                homeItems = new ArrayList<>();
                for (ServiceGroup serviceGroup : configServiceResponse.getListServiceGroup()){
                    if (serviceGroup!=null && serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                        for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                            // TOPUP items have no case in openServiceScreen, so choosing one
                            // starts no screen.
                            if(serviceConfig.getServiceCode().equalsIgnoreCase("TOPUP") || serviceConfig.getServiceCode().equalsIgnoreCase("STATIC_PHONE") || serviceConfig.getServiceCode().equalsIgnoreCase("POSTPAID_PHONE") || serviceConfig.getServiceCode().equalsIgnoreCase("INTERNET_VNPT") || serviceConfig.getServiceCode().equalsIgnoreCase("VNTT")) {
                                HomeItem homeItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                                homeItem.setConfig(serviceConfig.getConfig());
                                homeItem.setPriority(serviceConfig.getPriority());
                                homeItem.setStatus(serviceConfig.getStatus());
                                homeItem.setSubGroupId(serviceConfig.getSubGroupId());
                                homeItems.add(homeItem);
                            }

                        }
                    }
                }

            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on first show, on return from another screen, and when RegisterPackageTask calls
        // onResume after a successful removal.
        if (SessionManager.getInstance(getContext()).isLoggedIn()) {
            loadServiceConfig();

            new LoadingDialog(getActivity());
            SessionManager.getInstance(getActivity()).getUserId();
            customerId = SessionManager.getInstance(getActivity()).getPhone();

            SessionManager.getInstance(getActivity()).getAvailableBalance2();
            // Each resume starts a new task, so its dialog shows and the list is rebuilt every
            // time.
            LoadReceiversTask task = new LoadReceiversTask(customerId);
            task.execute();
        } else {
            // Logged-out users always see the empty state, with its add button still working.
            notEmptyContainer.setVisibility(View.GONE);
            emptyListContainer.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Shows a progress dialog, parses the receiver list for one phone number off the main thread,
     * then on the main thread picks the list layout, the empty layout, a session-expired dialog or
     * a busy dialog.
     */
    public class LoadReceiversTask extends AsyncTask<String, Void, ListReceiverResponse> {
        public final AutopayFragment fragment = AutopayFragment.this;
        public final String phoneNumber;
        /**
         * Built when the task is constructed, so getActivity is read at that moment, while the
         * fragment is still attached in onResume.
         */
        public LoadingDialog progressDialog = new LoadingDialog(getActivity());


        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        public LoadReceiversTask(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        @Override
        public ListReceiverResponse doInBackground(String... params) {
            ListReceiverResponse response = null;
            // The returned string is parsed as JSON; any parse exception is logged and leaves
            // response null, which leads to the busy dialog.
            String url = AppUtils.getReceiverList(phoneNumber);
            try {
                Gson jsonParser = new Gson();
                response = jsonParser.fromJson(url, ListReceiverResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return response;
        }

        @Override
        public void onCancelled() {
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(final ListReceiverResponse response) {
            progressDialog.dismiss();
            new ArrayList<>();

            // A null response or missing error code skips every branch below and ends in the busy
            // dialog with CloseActivityAction.
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                  // Code "00" with a null or empty data list falls through to the empty-state
                  // lines after this block.
                  if (response.getData() != null && response.getData().size() > 0) {
                      AutopayFragment.this.receivers = new ArrayList<>();
                      for (int i = 0; i < response.getData().size(); i++) {
                          ReceiverData item = response.getData().get(i);
                          // Keeps service codes 1, 2, 112, 220 and 102, and code 32 only when the
                          // provider code or provider name matches one of two fixed values; e.g.
                          // data of 1, 32 from another provider and 5 keeps just the 1.
                          if(item.getServiceName().equalsIgnoreCase("1")||item.getServiceName().equalsIgnoreCase("2")||item.getServiceName().equalsIgnoreCase("112")||item.getServiceName().equalsIgnoreCase("220")||item.getServiceName().equalsIgnoreCase("102")||(item.getServiceName().equalsIgnoreCase("32")&&(item.getServiceProvider().equalsIgnoreCase("MBP")||item.getServiceProviderName().equalsIgnoreCase("Mobifone")))) {
                              AutopayFragment.this.receivers.add(item);
                          }
                      }
                      // Every item may be filtered out; then receivers is empty and the code falls
                      // through to the empty state.
                      if (AutopayFragment.this.receivers.size() > 0) {

                          notEmptyContainer.setVisibility(View.VISIBLE);
                          emptyListContainer.setVisibility(View.GONE);
                          receiverList.setVisibility(View.VISIBLE);

                          AutopayFragment.ReceiverAdapter adapter = new AutopayFragment.ReceiverAdapter();
                          receiverList.setAdapter(adapter);

                          // A new adapter, swipe menu and listeners are set on every successful
                          // load, replacing those from earlier resumes.
                          SwipeMenuCreator creator = new SwipeMenuCreator(AutopayFragment.this);
                          receiverList.setMenuCreator(creator);
                          receiverList.setOnMenuItemClickListener(new AutoPayMenuItemClickListener(AutopayFragment.this));
                          receiverList.setOnSwipeListener(new EmptySwipeListener());
                          receiverList.setOnMenuStateChangeListener(new EmptyMenuStateListener());
                          receiverList.setOnItemLongClickListener(new LongClickToastListener());

                          // Returns early so the empty-state lines just below do not undo the list
                          // layout.
                          return;

                      }

                  }
                    // Reached when code "00" has no data or no receiver passes the filter.
                    emptyListContainer.setVisibility(View.VISIBLE);
                    notEmptyContainer.setVisibility(View.GONE);

                } else if(response.getErrorCode().equalsIgnoreCase("112")||response.getErrorCode().equalsIgnoreCase("102")||response.getErrorCode().equalsIgnoreCase("111")||response.getErrorCode().equalsIgnoreCase("900"))
                {
                    // These four error codes are compared against the response's error code, not
                    // against receiver service codes; the session is marked logged out before the
                    // dialog shows, so a later resume shows the empty state.
                    SessionManager.getInstance(getActivity()).setLoggedIn(false);
                    MessageDialog dialog = new MessageDialog(getActivity());
                    dialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                    dialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));



                    dialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    // The dialog's one button runs this action through DialogButtonListener, which
                    // is also given the dialog.
                    ReceiversSessionTimeoutAction action = new ReceiversSessionTimeoutAction(this);
                    dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, action));
                    dialog.show();
                } else{
                  // Any other error code shows the empty state and hides the list itself too.
                  emptyListContainer.setVisibility(View.VISIBLE);
                  notEmptyContainer.setVisibility(View.GONE);
                  AutopayFragment.this.receiverList.setVisibility(View.GONE);
              }

            } else {
                // Built with getString on the fragment, which needs it still attached when the
                // task completes.
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                String msg = "Hệ thống đang bận, vui lòng thử lại!";
                dialog.setMessage(msg);
                // The only place this task uses CloseActivityAction, for a null parse result or
                // missing error code.
                CloseActivityAction action = new CloseActivityAction(this);
                dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, action));
                dialog.show();
            }
        }
    }

    /**
     * Passes memberId to AppUtils.removeAutopay, parses the returned string as JSON, and on code
     * "00" reruns onResume to reload config and receivers; other outcomes end in a dialog.
     */
    public class RegisterPackageTask extends AsyncTask<String, Void, RegisterMemberPackageResponse> {
        public final AutopayFragment fragment = AutopayFragment.this;
        public long memberId;
        /**
         * Created at construction, like LoadReceiversTask's dialog, so the task must be built
         * while the fragment has an activity.
         */
        public LoadingDialog progressDialog = new LoadingDialog(getActivity());

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        public RegisterPackageTask(long memberId) {
            this.memberId = memberId;
        }

        @Override
        public RegisterMemberPackageResponse doInBackground(String... params) {
            RegisterMemberPackageResponse response = null;
            // Any parse exception is logged and leaves response null, which leads to the busy
            // dialog with RegisterBusyAction.
            String url = AppUtils.removeAutopay(memberId);
            try {
                Gson jsonParser = new Gson();
                response = jsonParser.fromJson(url, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return response;
        }

        @Override
        public void onCancelled() {
            // Cleared on cancel as well as in onPostExecute, so the field never keeps a finished
            // task.
            AutopayFragment.this.registerTask = null;
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(final RegisterMemberPackageResponse response) {
            // Cleared before any branch, so the field is null even when a dialog follows.
            AutopayFragment.this.registerTask = null;
            progressDialog.dismiss();

            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    // Calls the lifecycle method directly, which reloads the config and starts a
                    // new LoadReceiversTask for the current phone number.
                    onResume();
                } else if(response.getErrorCode().equalsIgnoreCase("112")||response.getErrorCode().equalsIgnoreCase("111")||response.getErrorCode().equalsIgnoreCase("102")||response.getErrorCode().equalsIgnoreCase("900"))
                {
                    // Same four session codes as LoadReceiversTask, checked in another order; the
                    // user is logged out before the dialog shows.
                    SessionManager.getInstance(getActivity()).setLoggedIn(false);
                    MessageDialog dialog = new MessageDialog(getActivity());
                    dialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                    dialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));



                    dialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    AutopayRegisterSessionTimeoutAction action = new AutopayRegisterSessionTimeoutAction(this);
                    dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, action));
                    dialog.show();
                }
                else {
                    MessageDialog dialog = new MessageDialog(getActivity());
                    // The dialog's single button is relabelled as a skip button here instead of
                    // using setButtonText.
                    Button btnNegative = dialog.button;
                    if (btnNegative != null) {
                        btnNegative.setText("Bỏ qua");
                        btnNegative.setVisibility(View.VISIBLE);
                    }
                    dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    String msg = "Hệ thống đang bận, vui lòng thử lại!";
                    // The server's error description replaces the busy text when present; e.g. a
                    // null description keeps the fixed busy message.
                    if (response != null && response.getErrorDescription() != null)
                        msg = response.getErrorDescription();
                    dialog.setMessage(msg);

                    // Unlike the busy case below, this dialog shows the server's message and uses
                    // RegisterSkipAction.
                    RegisterSkipAction action = new RegisterSkipAction();
                    dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, action));
                    dialog.show();
                }

            } else {
                // Reached when parsing failed or the response had no error code.
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                String msg = "Hệ thống đang bận, vui lòng thử lại!";
                dialog.setMessage(msg);
                RegisterBusyAction action = new RegisterBusyAction();
                dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, action));
                dialog.show();
            }
        }
    }

    /**
     * Adapts receivers to list rows, taking each row's title and icon from billPaymentItem or
     * homeItems by the receiver's service code.
     */
    public class ReceiverAdapter extends BaseListAdapter {

        public ReceiverAdapter() {
            // Builds the @3x icon links of the supported services; the results are not kept
            if(session.getConfigService()!=null&&!(session.getConfigService().equalsIgnoreCase("")))
            {
                try {
                    ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();


                    Gson jsonParser = new Gson();
                    configServiceResponse = jsonParser.fromJson(session.getConfigService(), ConfigServiceResponse.class);


                    // The whole config parse sits in a try block, so a null service list or a bad
                    // image URL raises an exception that the empty catch swallows.
                    List<ServiceGroup> list = configServiceResponse.getListServiceGroup();
                    if (list != null && !list.isEmpty()) {
                        for (ServiceGroup serviceGroup : list) {
                            List<ServiceConfig> listTemp = serviceGroup.getListService();

                            // Only BILLPAYMENT_V2, POSTPAID_PHONE and VNTT build a link; all other
                            // codes hit the continue.
                            for (ServiceConfig serviceConfig : listTemp)
                            {

                                String link="";
                                if(serviceConfig.getServiceCode().equalsIgnoreCase("BILLPAYMENT_V2"))
                                {
                                    int scale=3;
                                    link= (serviceConfig.getImgUrl().contains(".") ? (serviceConfig.getImgUrl().substring(0, serviceConfig.getImgUrl().lastIndexOf("."))+"@"+scale+"x."+serviceConfig.getImgUrl().substring( serviceConfig.getImgUrl().lastIndexOf(".")+1)):serviceConfig.getImgUrl());

                                }
                                else if(serviceConfig.getServiceCode().equalsIgnoreCase("POSTPAID_PHONE"))
                                {
                                    int scale=3;
                                    link=(serviceConfig.getImgUrl().contains(".") ? (serviceConfig.getImgUrl().substring(0, serviceConfig.getImgUrl().lastIndexOf("."))+"@"+scale+"x."+serviceConfig.getImgUrl().substring( serviceConfig.getImgUrl().lastIndexOf(".")+1)):serviceConfig.getImgUrl());

                                }
                                else if(serviceConfig.getServiceCode().equalsIgnoreCase("VNTT"))
                                {
                                    int scale=3;
                                    link=(serviceConfig.getImgUrl().contains(".") ? (serviceConfig.getImgUrl().substring(0, serviceConfig.getImgUrl().lastIndexOf("."))+"@"+scale+"x."+serviceConfig.getImgUrl().substring( serviceConfig.getImgUrl().lastIndexOf(".")+1)):serviceConfig.getImgUrl());

                                }
                                else continue;

                                link.toString();


                            }

                        }

                    }
                }
                catch (Exception e)
                {

                }
            }



        }

        @Override
        public int getCount() {
            // Reads the fragment's list each time, so a new list is seen only through the new
            // adapter set on each successful load.
            return AutopayFragment.this.receivers.size();
        }

        @Override
        public Object getItem(int position) {
            return AutopayFragment.this.receivers.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, not receiver ids, so they move when the list changes.
            return (long) position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AutopayFragment.ReceiverAdapter.ReceiverViewHolder holder;
            View v = convertView;
            // A new row is inflated with the application context and no parent; the holder
            // constructor tags the view, which makes the getTag cast below work on recycled rows.
            if (v == null) {
                v = View.inflate(FacebookSdk.getApplicationContext(), R.layout.list_item_autopay_v2, null);
                holder = new AutopayFragment.ReceiverAdapter.ReceiverViewHolder(v);
            } else {
                holder = (AutopayFragment.ReceiverAdapter.ReceiverViewHolder) v.getTag();
            }
            ReceiverData data = AutopayFragment.this.receivers.get(position);
            if (data != null) {
                RequestManager manager;
                // A recycled row is cleared first, so codes 220 and 102, which have no branch
                // below, show no title or icon of the row shown before.
                holder.nameText.setText("");
                Glide.with(AutopayFragment.this.getContext()).clear(holder.iconImage);
                if (data.getServiceName().equalsIgnoreCase("1") && billPaymentItem != null) {
                    // billPaymentItem is set in onCreate and onResume, and only when the config lists
                    // BILLPAYMENT_V2. Codes 1 and 32 both take their title and icon from it.
                    holder.nameText.setText(billPaymentItem.getName());
                    manager = Glide.with(AutopayFragment.this.getContext());
                    ((RequestBuilder) manager.load(billPaymentItem.getImgUrl()).placeholder(R.drawable.fenbeno_wallet)).into(holder.iconImage);
                } else if (data.getServiceName().equalsIgnoreCase("2")) {
                    // Takes the first POSTPAID_PHONE item in homeItems; if none exists, the row
                    // keeps the cleared title and icon.
                    for(HomeItem homeItem:homeItems){
                        if(homeItem.getServiceCode().equalsIgnoreCase("POSTPAID_PHONE")){
                            holder.nameText.setText(homeItem.getName());
                            manager = Glide.with(AutopayFragment.this.getContext());
                            ((RequestBuilder) manager.load(homeItem.getImgUrl()).placeholder(R.drawable.fenbeno_wallet)).into(holder.iconImage);
                            break;
                        }
                    }
                } else if (data.getServiceName().equalsIgnoreCase("112")) {
                    // Same lookup for code 112, matched against the VNTT chooser item.
                    for(HomeItem homeItem:homeItems){
                        if(homeItem.getServiceCode().equalsIgnoreCase("VNTT")){
                            holder.nameText.setText(homeItem.getName());
                            manager = Glide.with(AutopayFragment.this.getContext());
                            ((RequestBuilder) manager.load(homeItem.getImgUrl()).placeholder(R.drawable.fenbeno_wallet)).into(holder.iconImage);
                            break;
                        }
                    }
                } else if ((data.getServiceName().equalsIgnoreCase("32")&&(data.getServiceProvider().equalsIgnoreCase("MBP") ||data.getServiceProviderName().equalsIgnoreCase("Mobifone"))) && billPaymentItem != null) {
                    // Code 32 rows pass the same provider test as the filter in LoadReceiversTask
                    // and share the bill-payment title and icon with code 1.
                    holder.nameText.setText(billPaymentItem.getName());
                    manager = Glide.with(AutopayFragment.this.getContext());
                    ((RequestBuilder) manager.load(billPaymentItem.getImgUrl()).placeholder(R.drawable.fenbeno_wallet)).into(holder.iconImage);
                }
                // The customer code is set on every row, whichever title branch ran.
                holder.customerCodeText.setText(data.getCustomerCode());
                // A blank name counts as missing: e.g. "   " trims to empty, so both the name text
                // and its container are hidden.
                if (data.getCustomerName() == null||data.getCustomerName().trim().isEmpty()) {
                    holder.customerNameText.setVisibility(View.GONE);
                    holder.nameContainer.setVisibility(View.GONE);
                } else {
                    // Both views are set visible again because a recycled row may have been hidden
                    // for a receiver with no name.
                    holder.nameContainer.setVisibility(View.VISIBLE);
                    holder.customerNameText.setVisibility(View.VISIBLE);
                    holder.customerNameText.setText(data.getCustomerName());
                }

            }
            return v;
        }

        public class ReceiverViewHolder {
            public ImageView iconImage;
            public TextView nameText;
            public TextView customerNameText;
            public TextView customerCodeText;
            public RelativeLayout nameContainer;


            /**
             * Stores itself as the view's tag so getView can reuse these lookups when the row view
             * is recycled.
             */
            public ReceiverViewHolder(View view) {
                nameText =  (TextView)view.findViewById(R.id.tittle);
                customerNameText = (TextView) view.findViewById(R.id.text_customer_name);
                customerCodeText = (TextView) view.findViewById(R.id.text_customer_id);
                iconImage = (ImageView) view.findViewById(R.id.image_item2);
                nameContainer = (RelativeLayout) view.findViewById(R.id.bottom_text_container);
                view.setTag(this);
            }
        }
    }

    /**
     * Static, so it takes the fragment as a parameter; each case starts a screen from that
     * fragment and returns.
     */
    public static void openServiceScreen(AutopayFragment fragment, HomeItem item) {
        Intent intent;
        Bundle bundle;
        // Set for every item, before the switch, so it is written even for codes that start
        // nothing.
        ApiConstants.emptyTextC=item.getServiceCode();
        // A switch on a String throws NullPointerException if the service code is null; codes with
        // no case, such as TOPUP, fall out of the switch and start nothing.
        switch (item.getServiceCode()) {

            case "POSTPAID_PHONE":
                intent = new Intent(fragment.getContext(), UIV3ActivityPostpaid.class);
                intent.putExtra("AUTOPAY",true);
                fragment.startActivity(intent);
                return;
            case "VNTT":
                intent = new Intent(fragment.getContext(), UIV3VnttActivity.class);
                bundle = new Bundle();
                bundle.putBoolean("AUTOPAY",true);
                // Only the VNTT screen gets the whole chosen item, passed as a Serializable inside
                // a Bundle next to the AUTOPAY flag; the other cases put only the AUTOPAY extra.
                bundle.putSerializable("DATA",item);
                intent.putExtras(bundle);
                fragment.startActivity(intent);
                return;
            case "STATIC_PHONE":
                intent = new Intent(fragment.getContext(), UIV3ActivityStatic.class);
                intent.putExtra("AUTOPAY",true);
                fragment.startActivity(intent);
                return;
            case "BILLPAYMENT_V2":
                intent = new Intent(fragment.getContext(), UIV3BillPaymentActivityNew.class);
                intent.putExtra("AUTOPAY",true);
                fragment.startActivity(intent);
                return;
            case "INTERNET_VNPT":
                intent = new Intent(fragment.getContext(), UIV3ActivityInternetVNPT.class);
                intent.putExtra("AUTOPAY",true);
                fragment.startActivity(intent);
                return;
        }
    }

}
