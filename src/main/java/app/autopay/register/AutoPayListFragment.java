/*
 * Shows the auto-pay receivers for the phone number kept by SessionManager in a swipe list,
 * reloading them from the server through ReceiverListTask on every resume and switching between
 * the list and an empty-state layout. The add link opens a bottom sheet of services. The chosen
 * one either pushes AutoPayAddWalletFragment onto the back stack or starts BillPaymentActivity,
 * EVNActivity or WaterActivity with an AUTOPAY flag. RegisterPackageTask removes an auto-pay
 * package and, on success, reloads the list by calling onResume. Both tasks treat codes 112, 102,
 * 111 and 900 as an ended session and mark the user logged out. ReceiverListAdapter draws the rows
 * and, as needed, fills the static province and water-company caches in ApiConstants through
 * ProvinceLoadTask and loadWaterCompanies.
 */
package app.autopay.register;

import app.autopay.ui.EmptySwipeListener;
import app.autopay.ui.EmptyMenuStateListener;
import app.autopay.ui.EmptyItemLongClickListener;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.dialog.callback.ActionCallback;
import android.content.Context;
import android.content.Intent;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;
import app.util2.AppUtils;
import app.adapter.BaseListAdapter;
import app.config.ApiConstants;
import app.config.PayApiClient;
import app.prefs.WalletPrefs;
import app.session.SessionManager;
import app.sdk.pay.full.main.widget.PromotionServiceCallback;
import app.sdk.pay.full.main.widget.RemindServiceAdapter;
import app.sdk.pay.full.main.widget.ServiceOptions;

import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.facebook.FacebookSdk;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.ListReceiverResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.ReceiverData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.ProvinceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.PromotionService;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.evn.EVNActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.water.WaterActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import org.codehaus.jackson.map.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Auto-pay receiver list. Built with a host fragment it is also the "contact support" dialog
 * action, which opens the dialer on the hotline from that host.
 */
public class AutoPayListFragment extends Fragment implements ActionCallback {
    /**
     * Fragment whose startActivity launches the dialer in onAction; only the one-argument
     * constructor sets it, so onAction needs an instance built that way.
     */
    public Fragment host;

    /**
     * Public no-argument constructor, which Android uses to recreate a fragment; host stays null
     * here.
     */
    public AutoPayListFragment() {
    }

    public AutoPayListFragment(Fragment host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call, so no
        // call permission is needed.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(android.net.Uri.parse("tel:18000000"));
        host.startActivity(callIntent);
    }

    public View rootView;
    public static final int DEFAULT_VALUE = 0;
    public WalletPrefs session;
    public String phone = "";
    /**
     * Set back to null by RegisterPackageTask when it finishes or is cancelled.
     */
    public RegisterPackageTask registerTask = null;
    /**
     * Backs ReceiverListAdapter and is replaced only when a load returns "00" with a non-empty
     * list; an empty result hides the list view but leaves the previous entries here.
     */
    public List<ReceiverData> receivers;
    public SwipeMenuListView listView;
    public LinearLayout emptyLayout;
    /**
     * Guards the province download so that at most one ProvinceLoadTask starts; nothing in this
     * class sets it back to null.
     */
    public ProvinceLoadTask provinceTask = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.auto_pay_fragment_list_v2, container, false);
        ImageView btnBack = rootView.findViewById(R.id.ivBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent homeIntent = new Intent(getContext(), ActivityHome.class);
                // NEW_TASK together with CLEAR_TASK drops every activity in the task, so the home
                // screen becomes the only one left and Back from it does not return here.
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(homeIntent);
                getActivity().finish();
            }
        });
        TextView txtTitle = rootView.findViewById(R.id.tvTitle);
        txtTitle.setText("Quản lý thanh toán tự động");
        emptyLayout = rootView.findViewById(R.id.lnNoBill);
        TextView addAutoPayText = rootView.findViewById(R.id.tvAddBill);
        addAutoPayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context ctx = getContext();
                PromotionServiceCallback callback = new PromotionServiceCallback() {
                    @Override
                    public void onSelected(PromotionService.PROMOTION_SERVICE promotionService) {
                        Intent i;
                        Bundle b;
                        // ordinals of PromotionService.PROMOTION_SERVICE
                        switch (promotionService.ordinal()) {
                            case 0:
                                b = new Bundle();
                                // The add-wallet screen receives type 1 and the phone number read
                                // in onCreate.
                                b.putInt("type",1);
                                b.putString("receivePhone",phone);
                                Fragment fragment = new AutoPayAddWalletFragment();
                                fragment.setArguments(b);
                                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                // Adding to the back stack lets Back pop the add screen and bring
                                // this list back, which resumes it and reloads the receivers.
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.replace(R.id.fragment, fragment, null);
                                fragmentTransaction.commit();
                                break;
                            case 2:
                                i = new Intent(getContext(), BillPaymentActivity.class);
                                // The AUTOPAY extra is passed as a boolean true to each activity
                                // started from this sheet.
                                i.putExtra("AUTOPAY", true);
                                startActivity(i);
                                break;
                            case 11:
                                i = new Intent(getContext(), EVNActivity.class);
                                b = new Bundle();
                                b.putBoolean("AUTOPAY", true);
                                i.putExtras(b);
                                startActivity(i);
                                break;
                            case 7:
                                i = new Intent(getContext(), WaterActivity.class);
                                b = new Bundle();
                                b.putBoolean("AUTOPAY", true);
                                i.putExtras(b);
                                startActivity(i);
                                break;
                            default:
                                break;
                        }
                    }
                };

                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(ctx, R.style.AppBottomSheetDialogTheme);
                View sheetView = LayoutInflater.from(ctx).inflate(R.layout.view_select_service_bottom, null);
                RecyclerView recyclerView = (RecyclerView) sheetView.findViewById(R.id.rvList);
                // Orientation 1 is LinearLayoutManager.VERTICAL; the last argument keeps the list
                // unreversed.
                recyclerView.setLayoutManager(new LinearLayoutManager(ctx, 1, false));
                recyclerView.setItemAnimator(new DefaultItemAnimator());

                String titleBS = "THÊM HÓA ĐƠN MỚI";
                TextView tvTitle = sheetView.findViewById(R.id.tvTitle);
                tvTitle.setText(TextUtils.isEmpty(titleBS) ? "Thêm hóa đơn mới" : titleBS);

                // The bottom sheet and the callback travel together in ServiceOptions, so the
                // adapter holds both the choice handler and the dialog it belongs to.
                ServiceOptions options = new ServiceOptions(mBottomSheetDialog, callback);
                RemindServiceAdapter adapter = new RemindServiceAdapter(ctx, options);
                recyclerView.setAdapter(adapter);
                mBottomSheetDialog.setContentView(sheetView);
                mBottomSheetDialog.show();
            }
        });
        listView = rootView.findViewById(R.id.listView);

        MessageDialog alert = new MessageDialog(getActivity());
        alert.setButtonText(getString(R.string.dialog_ok_button));
        TextView alertTitle = alert.titleText;
        if (alertTitle != null) {
            alertTitle.setText("Thông Báo");
        }
        NoOpDialogListener listener = new NoOpDialogListener();
        alert.actionButton.setOnClickListener(new DialogButtonListener(alert, listener));
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LoadingDialog(getActivity());
        SessionManager.getInstance(getActivity()).getUserId();
        // The phone is read once per fragment creation and then used by every list reload and by
        // the add-wallet bundle.
        phone = SessionManager.getInstance(getActivity()).getPhone();
        SessionManager.getInstance(getActivity()).getAvailableBalance2();
        // WalletPrefs is kept for loadWaterCompanies, which reads the service config from it, so
        // that call needs onCreate to have run first.
        session = new WalletPrefs(getActivity());
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menu) {
        switch (menu.getItemId()) {
        }
        return super.onOptionsItemSelected(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new task runs on each resume, including the return from the add screens and the reload
        // after a removal, so the list reflects server state each time the fragment is shown.
        new ReceiverListTask(phone).execute();
    }

    public class ReceiverListTask extends AsyncTask<String, Integer, ListReceiverResponse> {
        /**
         * Points to the enclosing fragment for listeners that take the task.
         */
        public final AutoPayListFragment fragment = AutoPayListFragment.this;
        LoadingDialog progressDialog;
        final String phone;

        public ReceiverListTask(String phone) {
            // The loading dialog is built with getActivity() at construction time, so the task
            // must be created while the fragment is attached.
            progressDialog = new LoadingDialog(getActivity());
            this.phone = phone;
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected ListReceiverResponse doInBackground(String... params) {
            // The network call runs on the background thread. A body that Gson cannot parse is
            // logged and yields null, which onPostExecute handles as a busy error.
            String result = AppUtils.getReceiverList(phone);
            ListReceiverResponse response = null;
            try {
                Gson parse = new Gson();
                response = parse.fromJson(result, ListReceiverResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return response;
        }

        @Override
        protected void onCancelled() {
            // Dismisses the spinner on cancel, because onPostExecute does not run after
            // cancellation.
            progressDialog.dismiss();
        }

        @Override
        protected void onPostExecute(ListReceiverResponse result) {
            progressDialog.dismiss();
            MessageDialog alertDialog = null;
            // A null response or a missing error code falls to the final else and shows the busy
            // dialog with ReceiverErrorListener.
            if (result != null && result.getErrorCode() != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    // For code "00", a null or empty list shows the empty layout instead of the
                    // list.
                    if (result.getData() != null && result.getData().size() > 0) {
                        receivers = result.getData();
                        listView.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        // The adapter reads the receivers field directly, so it is built only
                        // after that field is set from the response.
                        ReceiverListAdapter adapter = new ReceiverListAdapter();
                        listView.setAdapter(adapter);
                        // The swipe menu creator and the menu-click listener both get the
                        // fragment, and the swipe, menu-state and long-click listeners are all
                        // given empty implementations.
                        SwipeMenuCreator creator = new DeleteSwipeMenuCreator(AutoPayListFragment.this);
                        listView.setMenuCreator(creator);
                        listView.setOnMenuItemClickListener(new ReceiverMenuListener(AutoPayListFragment.this));
                        listView.setOnSwipeListener(new EmptySwipeListener());
                        listView.setOnMenuStateChangeListener(new EmptyMenuStateListener());
                        listView.setOnItemLongClickListener(new EmptyItemLongClickListener());
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                } else if (result.getErrorCode().equalsIgnoreCase("112") | result.getErrorCode().equalsIgnoreCase("102") | result.getErrorCode().equalsIgnoreCase("111") | result.getErrorCode().equalsIgnoreCase("900")) {
                    // The non-short-circuit | evaluates all four comparisons; any match clears the
                    // logged-in flag before the expiry dialog is built, so the flag is cleared
                    // even if the user never taps the button.
                    SessionManager.getInstance(getActivity()).setLoggedIn(false);
                    alertDialog = new MessageDialog(getActivity());
                    alertDialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                    alertDialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));

                    String message = "Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.";
                    alertDialog.setMessage(message);
                    alertDialog.actionButton.setOnClickListener(new DialogButtonListener(alertDialog, new ReceiverSessionExpiredListener(this)));
                } else {
                    // Any other error code shows the empty layout with no dialog.
                    emptyLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            } else {
                alertDialog = new MessageDialog(getActivity());
                alertDialog.setButtonText(getString(R.string.dialog_ok_button));
                alertDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));

                String message = "Hệ thống đang bận, vui lòng thử lại!";
                alertDialog.setMessage(message);
                alertDialog.actionButton.setOnClickListener(new DialogButtonListener(alertDialog, new ReceiverErrorListener(this)));
            }

            // Only the session-expiry and busy branches create a dialog, so the list and
            // empty-state branches show nothing here.
            if (alertDialog != null) {
                alertDialog.show();
            }

        }
    }

    public class RegisterPackageTask extends AsyncTask<String, Integer, RegisterMemberPackageResponse> {
        public final AutoPayListFragment fragment = AutoPayListFragment.this;
        LoadingDialog progressDialog;
        long packageId;

        /**
         * packageId is the id sent to AppUtils.removeAutopay; the loading dialog is built from the
         * attached activity.
         */
        public RegisterPackageTask(long packageId) {
            progressDialog = new LoadingDialog(getActivity());
            this.packageId = packageId;
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected RegisterMemberPackageResponse doInBackground(String... params) {
            // Removal runs off the main thread. A Gson parse failure is logged and returns null,
            // which onPostExecute treats as the busy case.
            String result = AppUtils.removeAutopay(packageId);
            RegisterMemberPackageResponse response = null;
            try {
                Gson parse = new Gson();
                response = parse.fromJson(result, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return response;
        }

        @Override
        protected void onCancelled() {
            registerTask = null;
            progressDialog.dismiss();
        }

        @Override
        protected void onPostExecute(RegisterMemberPackageResponse result) {
            MessageDialog alertDialog;
            // The field is cleared before any branch runs, so every result, including failures,
            // leaves registerTask null.
            registerTask = null;
            progressDialog.dismiss();
            if (result != null && result.getErrorCode() != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    // A successful removal reloads the list by calling onResume directly, which
                    // runs super.onResume and starts a new ReceiverListTask.
                    onResume();
                } else if (result.getErrorCode().equalsIgnoreCase("112") | result.getErrorCode().equalsIgnoreCase("111") | result.getErrorCode().equalsIgnoreCase("102") | result.getErrorCode().equalsIgnoreCase("900")) {
                    // Same session-expiry codes as the list load, here with
                    // RegisterSessionExpiredListener as the button action.
                    SessionManager.getInstance(getActivity()).setLoggedIn(false);
                    alertDialog = new MessageDialog(getActivity());
                    alertDialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                    alertDialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));

                    String message = "Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.";
                    alertDialog.setMessage(message);
                    alertDialog.actionButton.setOnClickListener(new DialogButtonListener(alertDialog, new RegisterSessionExpiredListener(this)));
                    alertDialog.show();
                } else {
                    alertDialog = new MessageDialog(getActivity());
                    // The button is labelled and made visible only if the dialog created one.
                    Button btnUpdate = alertDialog.actionButton;

                    if (btnUpdate != null) {
                        btnUpdate.setText("Bỏ qua");
                        alertDialog.actionButton.setVisibility(View.VISIBLE);
                    }

                    alertDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));

                    String message = "Hệ thống đang bận, vui lòng thử lại!";
                    // The server's errorDescription replaces the default busy message when
                    // present; for example a non-"00" code with a non-null description shows that
                    // text.
                    if (result.getErrorDescription() != null) {
                        message = result.getErrorDescription();
                    }
                    alertDialog.setMessage(message);
                    alertDialog.actionButton.setOnClickListener(new DialogButtonListener(alertDialog, new RegisterErrorListener()));
                    alertDialog.show();
                }
            } else {
                // A null response or a null error code ends here with the default busy message and
                // RegisterBusyListener.
                alertDialog = new MessageDialog(getActivity());
                alertDialog.setButtonText(getString(R.string.dialog_ok_button));
                alertDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));

                String message = "Hệ thống đang bận, vui lòng thử lại!";
                alertDialog.setMessage(message);
                alertDialog.actionButton.setOnClickListener(new DialogButtonListener(alertDialog, new RegisterBusyListener()));
                alertDialog.show();
            }
        }
    }

    /**
     * Binds each ReceiverData in receivers to a row; its count and items come straight from that
     * fragment field.
     */
    public class ReceiverListAdapter extends BaseListAdapter {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder viewHolder;
            if (view == null) {
                // Rows are inflated with the application context from FacebookSdk, not with the
                // fragment's activity; the ViewHolder stores itself in the new view's tag.
                view = View.inflate(FacebookSdk.getApplicationContext(), R.layout.item_list_autopay_service, null);
                viewHolder = new ViewHolder(view);
            } else {
                // A recycled row brings back its ViewHolder from the tag set in the ViewHolder
                // constructor.
                viewHolder = (ViewHolder) view.getTag();
            }
            final ReceiverData receiver = (ReceiverData) getItem(position);
            if (receiver != null) {
                // Service name "33" uses the top-up layout with the customer code as the phone;
                // every other value uses the bill layout.
                if (receiver.getServiceName().equalsIgnoreCase("33")) {
                    viewHolder.billLayout.setVisibility(View.GONE);
                    viewHolder.topupLayout.setVisibility(View.VISIBLE);
                    viewHolder.phoneText.setText(receiver.getCustomerCode());
                    viewHolder.titleText.setText("Nạp tiền điện thoại");
                    // getResources() belongs to the enclosing fragment, so binding rows needs the
                    // fragment to be attached.
                    viewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.icon_topup));
                } else {
                    viewHolder.billLayout.setVisibility(View.VISIBLE);
                    viewHolder.topupLayout.setVisibility(View.GONE);
                    viewHolder.priceInfoText.setVisibility(View.GONE);
                    // "1" and "2" share the plain bill label; a "32" row gets its label from the
                    // provider. A recycled row is cleared first, so other values show no label or
                    // icon of the row shown before.
                    viewHolder.titleText.setText("");
                    viewHolder.icon.setImageDrawable(null);
                    if (receiver.getServiceName().equalsIgnoreCase("1") | receiver.getServiceName().equalsIgnoreCase("2")) {
                        viewHolder.titleText.setText("Thanh toán hóa đơn");
                        viewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.icon_payment_bill));
                    } else if (receiver.getServiceName().equalsIgnoreCase("32")) {
                        // For "32", the provider picks the label: "EVN" gets the electricity icon,
                        // "MBP" the bill icon, and any other provider the water icon.
                        if (receiver.getServiceProvider().equalsIgnoreCase("EVN")) {
                            viewHolder.titleText.setText("Thanh toán tiền điện");
                            viewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_electric));
                        } else if (receiver.getServiceProvider().equalsIgnoreCase("MBP")) {
                            viewHolder.titleText.setText("Thanh toán hóa đơn");
                            viewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.icon_payment_bill));
                        } else {
                            viewHolder.titleText.setText("Thanh toán tiền nước");
                            viewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.icon_nuoc));
                        }
                    }
                    viewHolder.billDetailText.setText(receiver.getCustomerCode());
                    // The customer name row is hidden when the name is null or empty and shown
                    // otherwise, so a recycled row never keeps the previous name.
                    if (receiver.getCustomerName() == null || receiver.getCustomerName().equalsIgnoreCase("")) {
                        viewHolder.customerNameText.setVisibility(View.GONE);
                    } else {
                        viewHolder.customerNameText.setVisibility(View.VISIBLE);
                        viewHolder.customerNameText.setText(receiver.getCustomerName());
                    }
                    // Loc tinh thanh
                    if (receiver.getServiceName().equalsIgnoreCase("1")) {
                        // Exceptions during the province lookup, such as a null provider, are
                        // swallowed so that the row still renders.
                        try {
                            String province = "";
                            // An empty or null provider is used as is, with no lookup.
                            if (receiver.getServiceProvider() == null || receiver.getServiceProvider().equalsIgnoreCase("")) {
                                province = receiver.getServiceProvider();
                            } else {
                                // Tim ten tinh
                                if (ApiConstants.provinces != null && ApiConstants.provinces.size() > 0) {
                                    // With a cached province list, a provider id that matches
                                    // nothing returns null and the raw provider code is kept.
                                    province = findProvinceName(AutoPayListFragment.this, ApiConstants.provinces, receiver.getServiceProvider());
                                    if (province == null) {
                                        province = receiver.getServiceProvider();
                                    } else {
                                        province = findProvinceName(AutoPayListFragment.this, ApiConstants.provinces, receiver.getServiceProvider());
                                    }
                                } else {
                                    // With no cached provinces, the first row that needs one
                                    // starts the download; later rows see provinceTask set and
                                    // start nothing.
                                    if (provinceTask == null) {
                                        provinceTask = new ProvinceLoadTask();
                                        // The task runs once in the background and its
                                        // onPostExecute fills the cache; this row does not wait
                                        // for it.
                                        provinceTask.execute();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // lookup failure leaves the row as it is
                        }
                    } else if (receiver.getServiceName().equalsIgnoreCase("32")
                            && !receiver.getServiceProvider().equalsIgnoreCase("EVN")
                            && !receiver.getServiceProvider().equalsIgnoreCase("MBP")) {
                        try {
                            // The water-company cache is searched by company code, ignoring case,
                            // and the loop stops at the first match.
                            if (ApiConstants.waterCompanies != null && ApiConstants.waterCompanies.size() > 0) {
                                for (WaterCompany water : ApiConstants.waterCompanies) {
                                    if (water.getCompanyCode().equalsIgnoreCase(receiver.getServiceProvider())) {
                                        break;
                                    }
                                }
                            } else {
                                // When the cache is empty it is first rebuilt from the saved
                                // service config, then searched the same way.
                                loadWaterCompanies(AutoPayListFragment.this);
                                for (WaterCompany w : ApiConstants.waterCompanies) {
                                    if (w.getCompanyCode().equalsIgnoreCase(receiver.getServiceProvider())) {
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // lookup failure leaves the row as it is
                        }
                    }
                }
            }
            return view;
        }

        @Override
        public int getCount() {
            // Relies on receivers having been set before the adapter was attached; onPostExecute
            // creates the adapter only after assigning it.
            return receivers.size();
        }

        @Override
        public Object getItem(int i) {
            return receivers.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position serves as the id, so ids are not stable across reloads.
            return i;
        }

        /**
         * Caches the row's views so that recycled rows skip the findViewById lookups; it attaches
         * itself to the row through setTag.
         */
        public class ViewHolder {
            public LinearLayout topupLayout, billLayout;
            public ImageView icon;
            public TextView phoneText, billDetailText, customerNameText, priceInfoText, titleText;

            public ViewHolder(@NonNull View v) {
                topupLayout = v.findViewById(R.id.lnTopupAutoPay);
                billLayout = v.findViewById(R.id.lnBillPayment);
                icon = v.findViewById(R.id.iv_icon);
                titleText = v.findViewById(R.id.tvTitle);
                phoneText = v.findViewById(R.id.phoneNumber);
                billDetailText = v.findViewById(R.id.billDetail);
                customerNameText = v.findViewById(R.id.customerName);
                priceInfoText = v.findViewById(R.id.tvNote);
                // Both tvNote and tvPriceInfo are looked up into priceInfoText, and the later
                // lookup is the one kept.
                priceInfoText = v.findViewById(R.id.tvPriceInfo);

                v.setTag(this);
            }
        }
    }

    /**
     * Fetches the province list as a raw string; an exception from the call yields the empty
     * string. Its onPostExecute fills ApiConstants.provinces, only on "00" with a non-empty
     * list.
     */
    public class ProvinceLoadTask extends AsyncTask<String, Integer, String> {

        /**
         * Built when the task is constructed, with getContext(), so it must be created while the
         * fragment is attached.
         */
        private final LoadingDialog progressDialog = new LoadingDialog(getContext());

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String result = "";
            try {
                // Any exception from the province inquiry leaves result as the empty string.
                result = PayApiClient.inquireProvince();
            } catch (Exception e) {

            }
            Log.e("------OUT", String.valueOf(result));
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // The spinner is dismissed before parsing, so it closes even when the response is
            // empty or unreadable.
            progressDialog.dismiss();
            if (result != null && !"".equalsIgnoreCase(result)) {
                // Passing null for the factory and both providers makes Jackson 1 fall back to its
                // defaults.
                ObjectMapper mapper = new ObjectMapper(null, null, null);
                ProvinceResponse provinceResponse = null;
                try {
                    provinceResponse = mapper.readValue(result, ProvinceResponse.class);
                } catch (IOException e) {
                    Log.e("-----LOI: ", e.getMessage());
                }

                // Only response code "00" with a non-empty province list replaces the cache; parse
                // failures and other codes leave any earlier cache as it was.
                if (provinceResponse != null && "00".equalsIgnoreCase(provinceResponse.getResponseCode())) {
                    if (provinceResponse.getProvincesList() != null && provinceResponse.getProvincesList().size() > 0) {
                        List<Province> provinces = provinceResponse.getProvincesList();
                        // A new list is assigned before the copy starts, so the old contents are
                        // replaced, not added to.
                        ApiConstants.provinces = new ArrayList<>();
                        for (int i = 0; i < provinces.size(); i++) {
                            Province p = provinces.get(i);
                            ApiConstants.provinces.add(p);
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks provinceList for the first id that matches provinceCode, ignoring case, and returns
     * "Telco " plus the name at that same index in ApiConstants.provinces, or null when nothing
     * matches. For example, with ids "01" and "02" and the code "02", index 1 is found and that
     * entry's name is returned with the prefix.
     */
    public static String findProvinceName(AutoPayListFragment fragment, List<Province> provinceList, String provinceCode) {
        String provincesName = null;
        for (int i = 0; i < provinceList.size(); i++) {
            Province p = provinceList.get(i);
            if (p.getProvinceId().equalsIgnoreCase(provinceCode)) {
                try {
                    // An exception while reading the name at that index leaves the result null, so
                    // the caller falls back to the raw code.
                    provincesName = "Telco " + ApiConstants.provinces.get(i).getProvinceName();
                } catch (Exception e) {
                    // name stays null
                }
                break;
            }
        }
        return provincesName;
    }

    /**
     * Rebuilds the static water-company cache from the service config JSON held in the fragment's
     * WalletPrefs; it reads obj.session, so onCreate must have run.
     */
    public static void loadWaterCompanies(AutoPayListFragment obj) {
        List<ServiceDetail> lsDetail = new ArrayList<>();
        // Config parsing goes through the Gson from CommonUtils; a missing or empty config gives a
        // null or empty group list and leaves lsDetail empty.
        ConfigServiceResponse config = CommonUtils.getGson().fromJson(obj.session.getConfigService(), ConfigServiceResponse.class);
        if (config != null && config.getListServiceGroup() != null && config.getListServiceGroup().size() > 0) {
            for (ServiceGroup group : config.getListServiceGroup()) {
                if (group != null && group.getListService() != null && group.getListService().size() > 0) {
                    for (ServiceConfig s : group.getListService()) {
                        // The break only leaves the inner loop, so each group's first "WATER"
                        // entry is parsed and a later group's entry overwrites an earlier one.
                        if (s.getServiceCode().equalsIgnoreCase("WATER")) {
                            try {
                                if (s.getConfig() != null) {
                                    TypeToken<List<ServiceDetail>> t = new ServiceDetailListType();
                                    Gson p = new Gson();
                                    // The TypeToken subclass keeps the generic List<ServiceDetail>
                                    // type for Gson; a parse failure is swallowed and keeps the
                                    // previous lsDetail.
                                    lsDetail = p.fromJson(s.getConfig(), t.getType());
                                }
                            } catch (Exception e) {

                            }
                            break;
                        }
                    }
                }
            }
        }

        // The cache is cleared only when a non-empty detail list was found, so a missing WATER
        // config keeps the old companies.
        if (lsDetail != null && lsDetail.size() > 0) {
            ApiConstants.waterCompanies.clear();
            for (ServiceDetail d : lsDetail) {
                // Only details with status "1" become WaterCompany entries; others are left out of
                // the cache.
                if (d.getStatus().equalsIgnoreCase("1")) {
                    WaterCompany water = new WaterCompany(d.getCode(), d.getName(), d.getIdName(), d.getLogo(), d.getBill(), d.getType());
                    ApiConstants.waterCompanies.add(water);
                }
            }
        }
    }
}
