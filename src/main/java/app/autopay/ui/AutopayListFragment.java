/*
 * Shows the user's automatic top-up entries in a swipeable list and lets them be removed. Each
 * onResume starts a ReceiverListTask. It fetches the list off the main thread and keeps only
 * entries whose service name is 33 or 115, in the shared receivers field. It then either binds
 * ReceiverAdapter and the swipe listeners, or shows the empty state, a session-expired dialog or a
 * busy dialog. A swipe-menu action builds a RegisterPackageTask, which calls the removal endpoint
 * and, on success, calls onResume so the list is fetched again. onCreateView must have run first,
 * because both tasks write to the views it looks up.
 */
package app.autopay.ui;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.adapter.BaseListAdapter;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;
import androidx.core.content.ContextCompat;
import app.util.PaymentHelper;
import com.google.gson.Gson;
import app.text.LocalizedText;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Views, receivers and registerTask are public so the listener classes in this package can reach
 * them directly through the fragment.
 */
public class AutopayListFragment extends Fragment {
    public static final int MODE_NONE = 0;
    public LinearLayout noBillLayout;
    public SwipeMenuListView listView;
    public UIV3TextTransparentButton addBillButton;
    /**
     * Filtered list shared by ReceiverAdapter and AutopayMenuItemListener. It is null until a
     * fetch succeeds. A fresh list is built only when a fetch returns code 00 with non-empty data,
     * so list positions index into that latest copy.
     */
    public List<ReceiverData> receivers;
    public ReceiverAdapter receiverAdapter;
    public ImageView backgroundImage;

    /**
     * Groups digits by thousands with no decimals. The separator comes from the default locale's
     * symbols, so the same amount can show with a comma or a dot.
     */
    public DecimalFormat amountFormat=new DecimalFormat("###,###");
    /**
     * Filled in onCreateView from the stored service config. It stays an empty list when that
     * config is missing or has no service groups.
     */
    public List<HomeItem> homeItems=new ArrayList<>();
    /**
     * Holds the session's phone value, which onResume re-reads and passes to ReceiverListTask as
     * its query.
     */
    public String accessToken = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LoadingDialog(getActivity());
        SessionManager.getInstance(getActivity()).getUserId();
        // Seeds accessToken from the session before the first resume.
        accessToken = SessionManager.getInstance(getActivity()).getPhone();
        SessionManager.getInstance(getActivity()).getAvailableBalance2();
        getActivity().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE).edit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.fragment_u_i_v3_autopau_list, container, false);
        listView = v.findViewById(R.id.listView);
        SharedPreferences prefsSettings = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        prefsSettings.edit();
        ConfigServiceResponse configResponse = PaymentHelper.createJsonParser().fromJson(prefsSettings.getString("configService",null), ConfigServiceResponse.class);
        // The loop is skipped when parsing yields null or no service groups, leaving homeItems as
        // it was.
        if (configResponse != null && configResponse.getListServiceGroup() != null && configResponse.getListServiceGroup().size() > 0) {
            homeItems = new ArrayList<>();
            for (ServiceGroup serviceGroup : configResponse.getListServiceGroup()) {
                if (serviceGroup != null && serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                    for (ServiceConfig service : serviceGroup.getListService()) {
                        // Only services whose code is one of these four, ignoring case, become
                        // HomeItems, added in config order.
                        if (service.getServiceCode().equalsIgnoreCase("TOPUP")
                                || service.getServiceCode().equalsIgnoreCase("BILLPAYMENT")
                                || service.getServiceCode().equalsIgnoreCase("ELECTRIC")
                                || service.getServiceCode().equalsIgnoreCase("WATER")
                        ) {
                            HomeItem homeItem = new HomeItem(service.getImgUrl(), service.getServiceName(), service.getServiceCode());
                            homeItem.setConfig(service.getConfig());
                            homeItem.setPriority(service.getPriority());
                            homeItem.setStatus(service.getStatus());
                            homeItem.setSubGroupId(service.getSubGroupId());

                            homeItems.add(homeItem);
                        }
                    }
                }
            }
        }
        addBillButton = v.findViewById(R.id.btAddBill1);
        addBillButton.updateState(true,true);
        addBillButton.setButtonOutlineBackground(R.drawable.uiv3_button_dash_background);
        addBillButton.setTextColor(addBillButton.primaryColorList);
        noBillLayout = v.findViewById(R.id.lnNoBill);
        backgroundImage = v.findViewById(R.id.image_background);
        return v;
    }

    /**
     * Fetches the receiver list for the query on a background thread, then updates the fragment's
     * views on the main thread.
     */
    public class ReceiverListTask extends AsyncTask {
        public final String query;
        public final AutopayListFragment fragment = AutopayListFragment.this;
        /**
         * One loading dialog per task instance, shown in onPreExecute and hidden on both cancel
         * and completion.
         */
        public LoadingDialog progressDialog = new LoadingDialog(fragment.getActivity());

        public ReceiverListTask(String query) {
            this.query = query;
        }

        @Override
        public void onPreExecute() {
            progressDialog.showLoading();
        }

        @Override
        public Object doInBackground(Object[] params) {
            String[] p = (String[]) params;
            String receiverResponse = AppUtils.getReceiverList(query);
            ListReceiverResponse response = null;
            try {
                response = new Gson().fromJson(receiverResponse, ListReceiverResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return response;
        }

        @Override
        public void onCancelled() {
            progressDialog.hideLoading();
        }

        @Override
        public void onPostExecute(Object result) {
            ListReceiverResponse responses = (ListReceiverResponse) result;
            progressDialog.hideLoading();
            if (responses != null && responses.getErrorCode() != null) {
                if (responses.getErrorCode().equalsIgnoreCase("00")) {
                    if (responses.getData() != null && responses.getData().size() > 0) {
                        // Rebuilt here so the adapter and swipe menu see only the kept entries.
                        // For example, entries named 33, 20 and 115 leave two rows.
                        receivers = new ArrayList<>();
                        for (int i = 0; i < responses.getData().size(); i++) {
                            if (responses.getData().get(i).getServiceName().equalsIgnoreCase("33") || responses.getData().get(i).getServiceName().equalsIgnoreCase("115")) {
                                receivers.add(responses.getData().get(i));
                            }
                        }
                        if (receivers.size() > 0) {
                            listView.setVisibility(View.VISIBLE);
                            noBillLayout.setVisibility(View.GONE);
                            addBillButton.setVisibility(View.GONE);
                            backgroundImage.setVisibility(View.VISIBLE);
                            // A new adapter and fresh listeners are set on every successful fetch,
                            // replacing those set on an earlier resume.
                            final ReceiverAdapter adapter = receiverAdapter = new ReceiverAdapter();
                            listView.setAdapter(adapter);
                            listView.setOnItemClickListener(new ReceiverItemClickListener(fragment));
                            // The menu creator supplies the swipe buttons whose indexes
                            // AutopayMenuItemListener switches on.
                            listView.setMenuCreator(new FinishableFragment(fragment));

                            listView.setOnMenuItemClickListener(new AutopayMenuItemListener(fragment));
                            listView.setOnSwipeListener(new EmptySwipeListener());
                            listView.setOnMenuStateChangeListener(new EmptyMenuStateListener());
                            listView.setOnItemLongClickListener(new EmptyItemLongClickListener());
                            // Returning here skips the empty-state block below.
                            return;
                        }
                    }
                } else if (responses.getErrorCode().equalsIgnoreCase("112") || responses.getErrorCode().equalsIgnoreCase("102") || responses.getErrorCode().equalsIgnoreCase("111") || responses.getErrorCode().equalsIgnoreCase("900")) {
                    // The session is marked logged out before the dialog appears. The dialog's
                    // button asks the host activity to require a login through
                    // ReceiverListRetryCallback.
                    SessionManager.getInstance(getActivity()).setLoggedIn(false);
                    MessageDialog phoneBanDialog = new MessageDialog(getActivity());
                    phoneBanDialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                    phoneBanDialog.setTitleText(getActivity().getString(R.string.phone_ban_dialog_title));
                    phoneBanDialog.setMessageText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ." );
                    ActionCallback phoneBanDialogListener = new ReceiverListRetryCallback(this);
                    phoneBanDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(phoneBanDialog, phoneBanDialogListener));
                    phoneBanDialog.showDialog();
                    return;
                }
                // Reached for codes other than 00 and the session codes, and for 00 with no data
                // or no kept entries. The list, button and background are hidden and the
                // empty-state layout is shown.
                backgroundImage.setVisibility(View.GONE);
                noBillLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                addBillButton.setVisibility(View.GONE);
                return;
            }
            // Reached only when the response or its error code is null. The dialog's button closes
            // the host activity through ReceiverListFinishListener.
            OneButtonDialog dialog = new OneButtonDialog(getContext());
            dialog.setTitleText("Thông Báo");
            TextView messageView = dialog.messageView;
            if (messageView != null) {
                messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
            }
            dialog.positiveButton.setText(LocalizedText.format("Đồng Ý"));
            ReceiverListFinishListener listener = new ReceiverListFinishListener(this);
            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, listener));
            dialog.showDialog();
        }
    }

    /**
     * Removes one autopay entry by id off the main thread, then reloads the list on success.
     */
    public class RegisterPackageTask extends AsyncTask {
        public final AutopayListFragment fragment = AutopayListFragment.this;
        public long packageId;
        public LoadingDialog progressDialog = new LoadingDialog(fragment.getActivity());

        public RegisterPackageTask(long id) {
            this.packageId = id;
        }

        @Override
        public void onPreExecute() {
            progressDialog.showLoading();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String[] p = (String[]) objects;
            String data = AppUtils.removeAutopay(packageId);
            RegisterMemberPackageResponse response = null;
            try {
                response = new Gson().fromJson(data, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return response;
        }

        @Override
        public void onCancelled() {
            registerTask = null;
            progressDialog.hideLoading();
        }

        @Override
        public void onPostExecute(Object response) {
            RegisterMemberPackageResponse mRegisterPackageResponse = (RegisterMemberPackageResponse) response;
            registerTask = null;
            progressDialog.hideLoading();
            // A null response or null error code gives the generic busy message.
            if (mRegisterPackageResponse == null || mRegisterPackageResponse.getErrorCode() == null) {
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessageText("Hệ thống đang bận, vui lòng thử lại!");
                ActionCallback listener = new EmptyCallbackTwo();
                dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, listener));
                dialog.showDialog();
            } else if (mRegisterPackageResponse.getErrorCode().equalsIgnoreCase("00")) {
                // On success the fetch in onResume runs again, so the removed entry disappears
                // from the reloaded list.
                onResume();
            } else if (mRegisterPackageResponse.getErrorCode().equalsIgnoreCase("112") || mRegisterPackageResponse.getErrorCode().equalsIgnoreCase("111") || mRegisterPackageResponse.getErrorCode().equalsIgnoreCase("102") || mRegisterPackageResponse.getErrorCode().equalsIgnoreCase("900")) {
                SessionManager.getInstance(getActivity()).setLoggedIn(false);
                MessageDialog mSessionDialog = new MessageDialog(getActivity());
                mSessionDialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                mSessionDialog.setTitleText(getActivity().getString(R.string.phone_ban_dialog_title));
                mSessionDialog.setMessageText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ." );
                ActionCallback phoneBanDialogListener = new RegisterRetryCallback(this);
                mSessionDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(mSessionDialog, phoneBanDialogListener));
                mSessionDialog.showDialog();
            } else {
                // Any other code shows a dialog with a single relabelled button. Its message is
                // the server's errorDescription when that is present.
                MessageDialog defaultResponseDialog = new MessageDialog(getActivity());
                Button skipButton = defaultResponseDialog.button;
                if (skipButton != null) {
                    skipButton.setText("Bỏ qua");
                    defaultResponseDialog.button.setVisibility(View.VISIBLE);
                }
                defaultResponseDialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                defaultResponseDialog.setMessageText(mRegisterPackageResponse.getErrorDescription() != null ? mRegisterPackageResponse.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                defaultResponseDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(defaultResponseDialog, new EmptyCallbackOne()));
                defaultResponseDialog.showDialog();
            }
        }
    }

    /**
     * Reads the fragment's receivers field on every call, so receivers must be set before the
     * adapter is attached. It always reflects the list the last successful fetch built. Item ids
     * are just positions.
     */
    public class ReceiverAdapter extends BaseListAdapter {
        public int getCount() {
            return receivers.size();
        }

        public Object getItem(int position) {
            return receivers.get(position);
        }

        public long getItemId(int position) {
            return (long) position;
        }

        /**
         * A row is inflated only when none is recycled. The holder constructor stores itself as
         * the row's tag, which is why the tag is read back for new and recycled rows alike.
         */
        public View getView(int position, View convertView, ViewGroup view) {
            ReceiverViewHolder group;
            if (convertView == null) {
                convertView = View.inflate(FacebookSdk.getApplicationContext(), R.layout.layout_autopay_list_item, (ViewGroup) null);
                group = new ReceiverViewHolder(convertView);
            }

            group = (ReceiverViewHolder) convertView.getTag();

            ReceiverData receiverData = receivers.get(position);

            // Rows whose service name is not 33 or 115 are returned without binding.
            // ReceiverListTask already filters receivers to those two names.
            if (receiverData == null || receiverData.getServiceName() == null
                    || !(receiverData.getServiceName().equalsIgnoreCase("33") || receiverData.getServiceName().equalsIgnoreCase("115"))) {
                return convertView;
            }

            // The title is the label followed by the customer code; code 123 gives "SĐT: 123".
            group.titleView.setText(PaymentHelper.newBuilderFrom("SĐT: ").append(receiverData.getCustomerCode()).toString());
            // A recycled row is cleared first, so an empty or "0" optional leaves the amount and
            // schedule lines and the icon empty.
            group.amountView.setText("");
            group.timeView.setText("");
            group.iconView.setImageDrawable(null);
            if (receiverData.getOptional() != null && !receiverData.getOptional().equalsIgnoreCase("") && !receiverData.getOptional().equalsIgnoreCase("0")) {
                // A non-numeric amount makes parseInt throw. The catch logs it, and the row stays
                // cleared.
                try {
                    // optional has the form "<amount>|<top-up mode>"
                    String[] optional = receiverData.getOptional().split("\\|");
                    // With no "|" the split yields one part, and the row stays as cleared above.
                    if (optional.length > 1) {
                        String balanceText = amountFormat.format(Integer.parseInt(optional[0])) + "đ";
                        String moneyText = "Số tiền nạp: " + balanceText;
                        SpannableString SpanString = new SpannableString(moneyText);
                        // 13 is the length of "Số tiền nạp: ", so the label is grey and the amount
                        // dark and bold. For example, "50000|Dưới ngưỡng" gives
                        // "Số tiền nạp: 50,000đ".
                        SpanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.neural_500)), 0, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        SpanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.neural_900)), 13, moneyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        SpanString.setSpan(new StyleSpan(Typeface.BOLD), 13, moneyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        group.amountView.setText(SpanString);
                        // The mode text picks the icon and the second line: "Dưới ngưỡng" gives
                        // the threshold text, and any other mode gives the monthly-date text.
                        if (optional[1].equalsIgnoreCase("Dưới ngưỡng")) {
                            group.iconView.setImageResource(R.drawable.ic_uiv3_green_phone);
                            String thresholdText = "Nạp khi số dư tài khoản thấp hơn 5.000đ";
                            SpannableString SpanSubtitle = new SpannableString(thresholdText);
                            // 39 is the full length of thresholdText, so the whole line is dark
                            // and bold.
                            SpanSubtitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.neural_900)), 0, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            SpanSubtitle.setSpan(new StyleSpan(Typeface.BOLD), 0, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            group.timeView.setText(SpanSubtitle);
                        } else {
                            group.iconView.setImageResource(R.drawable.ic_vnpt_gift_active_uiv3);
                            String titleText = "Ngày nạp tiền: Ngày vàng hàng tháng";
                            SpannableString spannableString = new SpannableString(titleText);
                            // 0 to 15 covers "Ngày nạp tiền: " with its colon and space, drawn
                            // grey.
                            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.neural_500)), 0, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.neural_900)), 16, titleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 15, titleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            group.timeView.setText(spannableString);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return convertView;
        }

        /**
         * Looks up the row's four views once per inflated row, so recycled rows skip the
         * findViewById calls.
         */
        public class ReceiverViewHolder {
            public UIV3TextView titleView;
            public UIV3TextView amountView;
            public UIV3TextView timeView;
            public ImageView iconView;

            public ReceiverViewHolder(View view) {
                titleView = view.findViewById(R.id.tittle);
                amountView = view.findViewById(R.id.text_money);
                timeView = view.findViewById(R.id.text_time);
                iconView = view.findViewById(com.telviren.idg.sdk.R.id.image);
                RelativeLayout rlDetailPackage = view.findViewById(R.id.root);
                view.setTag(this);
            }
        }
    }

    /**
     * Set by AutopayMenuItemListener when a removal starts. RegisterPackageTask resets it to null
     * on completion or cancel.
     */
    public RegisterPackageTask registerTask = null;

    /**
     * Empty public constructor, which the fragment framework needs to recreate the fragment.
     */
    public AutopayListFragment() {}

    @Override
    public void onResume() {
        super.onResume();
        accessToken = SessionManager.getInstance(getActivity()).getPhone();
        // An empty String array matches the String[] cast in doInBackground.
        new ReceiverListTask(accessToken).execute(new String[0]);
    }
}
