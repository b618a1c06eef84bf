/*
 * Shows bill reminders as swipeable rows and, through three AsyncTask inner classes, inquires a
 * bill with FenbeNoApiClient and sends the result to a payment screen or a OneButtonDialog. The
 * adapter keeps the caller's reminder list, the home service list used to choose icons, and a
 * Context that the tasks also use for dialogs, fragment transactions and activity starts.
 * onBindViewHolder chooses which bill-state panel a row shows and attaches click listeners built
 * from the adapter and the row position. Each task follows the same order: show a LoadingDialog in
 * onPreExecute, call the inquiry off the main thread, then dismiss the dialog in onPostExecute and
 * branch on the parsed response code. InquireTask also writes the adapter's runningTask and
 * lastInquireId fields, so that state is shared between the adapter and whichever InquireTask
 * finishes last.
 */
package app.bill.reminder;
import app.dialog.LoadingDialog;
import app.text.LocalizedText;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentDetailActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.ui.billinquiry.ElectricFinanceStepTwoFragment;
import app.electric.ui.step.ElectricPaymentStepFragment;
import app.billing.electric.BillOrderStepTwoFragment;
import app.config.ApiConstants;
import app.config.FenbeNoApiClient;
import app.util.PaymentHelper;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.google.gson.Gson;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * RecyclerView adapter for the bill-payment reminder list.
 *
 * It inflates a swipeable row per reminder item, displays the customer name
 * and code, the service icon and the bill state/amount formatted with a
 * thousands separator, and wires the row's detail, setting and delete actions.
 * The inner tasks inquire a bill and open the matching payment screen.
 */
public class RemindAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list, stored as given. getItemCount treats null as zero rows, and updateItem
     * writes into it by index, so the list must support set.
     */
    public List<RemindItem> items;
    /**
     * Scanned in order on every bind to find the icon entry. It must be non-null whenever a row
     * binds, because the loop iterates it directly.
     */
    public List<HomeItem> services;
    /**
     * Fetched once from the context's system service in the constructor and used only when a new
     * row view is inflated.
     */
    public LayoutInflater inflater;
    /**
     * Stored with the other callbacks. The row click listeners receive the adapter itself, so they
     * can reach these fields through it.
     */
    public ItemActionListener actionListener;
    public ItemDetailListener detailListener;
    /**
     * Serves as the Glide request owner, the parent of every dialog, the source of activity
     * starts, and the FragmentActivity that is cast for fragment transactions.
     */
    public Context context;

    /**
     * Keeps each row's open or closed swipe state keyed by an id, so a recycled view does not
     * carry over the swipe position of the row it showed before.
     */
    public ViewBinderHelper swipeStates = new ViewBinderHelper();
    /**
     * Formats whole amounts with the locale's grouping separator and no decimals. For example,
     * 1500000 becomes "1,500,000" in a locale that groups with commas, and onBindViewHolder then
     * appends the currency sign.
     */
    public final DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * The inquiry currently tracked by the adapter. InquireTask resets this to null when it
     * finishes or is cancelled.
     */
    public InquireTask runningTask = null;
    /**
     * Written twice per InquireTask. doInBackground stores the raw response string, and the
     * success paths of onPostExecute replace it with the parsed inquire id before passing it on as
     * the billingInquireResponse extra.
     */
    public String lastInquireId = "";

    /**
     * Stores every reference without validation or copying. Only the inflater is derived here, so
     * onCreateViewHolder can inflate rows without going back to the context.
     */
    public RemindAdapter(Context context, List<RemindItem> items, List<HomeItem> services, ItemActionListener actionListener, ItemDetailListener detailListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.inflater = inflater;
        this.items = items;
        this.services = services;
        this.actionListener = actionListener;
        this.detailListener = detailListener;
        this.context = context;
    }

    /**
     * Fills one row in four steps: swipe state, labels, icon and bill panel. It then attaches
     * fresh click listeners that capture this position. A null item returns before any view is
     * touched.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns RemindViewHolder, so this cast holds for every
        // holder the RecyclerView hands back.
        RemindViewHolder vh = (RemindViewHolder) holder;
        RemindItem item = items.get(position);
        if (item == null) {
            return;
        }

        //Swip
        // Rows that share an inquire id also share swipe state.
        swipeStates.bind(vh.swipeLayout, item.getInquireId());

        //Name
        try {
            // The second check rejects names made only of whitespace. For example, name "ABC "
            // with code "123" shows "ABC/123", while a name of "  " shows just "123".
            if (!TextUtils.isEmpty(item.getCustomerName()) && !TextUtils.isEmpty(item.getCustomerName().trim())) {
                vh.customerCodeView.setText(item.getCustomerName().trim() + "/" + item.getCustomerCode());
            } else {
                vh.customerCodeView.setText(item.getCustomerCode());
            }

        } catch (Exception e) {
            // Any exception while building the label blanks it, so the bind continues to the icon
            // and panels.
            vh.customerCodeView.setText("");
        }
        vh.nameView.setText(item.getGroupName());

        //Icon: pick the home service whose icon matches the reminder's service
        String iconServiceCode;
        // The checks run in a fixed order and the first match wins. The service code "112" is
        // tested before the provider codes, so a row with service "112" and provider "102" gets
        // "VNTT". Both getters must return non-null, because equalsIgnoreCase is called on them.
        if (item.getServiceCode().equalsIgnoreCase("112")) {
            iconServiceCode = "VNTT";
        } else if (item.getServiceProviderCode().equalsIgnoreCase("102")) {
            iconServiceCode = "DONHANG";
        } else if (item.getServiceProviderCode().equalsIgnoreCase("220")) {
            iconServiceCode = "VNP_DATA";
        } else if (item.getServiceCode().equalsIgnoreCase("2")) {
            iconServiceCode = "POSTPAID_PHONE";
        } else {
            // Any reminder that matches none of the four checks above uses this catch-all icon
            // code.
            iconServiceCode = "BILLPAYMENT_V2";
        }
        // Only the first home service whose code matches, ignoring case, is loaded. If no entry
        // matches, no Glide request is started for this bind.
        for (HomeItem homeItem : services) {
            if (homeItem.getServiceCode().equalsIgnoreCase(iconServiceCode)) {
                ((RequestBuilder) Glide.with(context).load(homeItem.getImgUrl())
                        .placeholder(R.drawable.fenbeno_wallet))
                        .into(vh.iconView);
                // Stops at the first match so that only one Glide load targets the icon view per
                // bind.
                break;
            }
        }


        //Bill
        if (TextUtils.isEmpty(item.getType())
                || item.getType().equalsIgnoreCase("0")) {
            // An empty or "0" type means the bill has not been inquired, so only the check panel
            // is visible.
            vh.checkButton.setVisibility(View.VISIBLE);
            vh.paidButton.setVisibility(View.GONE);
            vh.moneyButton.setVisibility(View.GONE);
        } else {
            // The type is set. An empty amount or "0" shows only the paid panel, and any other
            // amount goes to the money panel.
            if (TextUtils.isEmpty(item.getAmount())
                    || item.getAmount().equalsIgnoreCase("0")) {
                vh.checkButton.setVisibility(View.GONE);
                vh.paidButton.setVisibility(View.VISIBLE);
                vh.moneyButton.setVisibility(View.GONE);
            } else {
                // The amount must parse as an int. For example, "250000" shows "250,000đ" with
                // comma grouping. A value such as "12.5" or "3000000000" throws inside parseInt
                // before any visibility changes, which jumps to the catch.
                try {
                    vh.amountView.setText(amountFormat.format(Integer.parseInt(item.getAmount())) + "đ");
                    vh.moneyButton.setVisibility(View.VISIBLE);
                    vh.checkButton.setVisibility(View.GONE);
                    vh.paidButton.setVisibility(View.GONE);
                } catch (Exception e) {

                }
            }
        }

        //Action
        vh.detailButton.setOnClickListener(new ReminderPayClickListener(this, item, position));

        // Setting and delete listeners get only the adapter and the bind-time position. They are
        // rebuilt on every bind, so a recycled view never keeps the position of its previous row.
        vh.settingButton.setOnClickListener(new ReminderSelectClickListener(this, position));
        vh.deleteButton.setOnClickListener(new ReminderEditClickListener(this, position));
    }

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the row itself. Every row
     * uses the same layout, whatever the viewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_swipereveal_layout, parent, false);
        return new RemindViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty instead of throwing, so the adapter can be set before
        // data arrives.
        if (items == null) return 0;
        return items.size();
    }

    /**
     * Row holder exposing the swipe layout, name/customer-code labels, bill
     * amount, the bill state panels and the action buttons of a reminder card.
     */
    public void updateItem(int position, RemindItem item) {
        // Replaces the entry in place, so the list size stays the same, and asks the RecyclerView
        // to rebind only that position. The position must already exist, because List.set does not
        // append.
        items.set(position, item);
        notifyItemChanged(position);
    }

    /**
     * Looks up every child view once, when the holder is created, so each bind only reads these
     * fields. The ids belong to item_swipereveal_layout, the only layout onCreateViewHolder
     * inflates.
     */
    public class RemindViewHolder extends RecyclerView.ViewHolder {
        public SwipeRevealLayout swipeLayout;
        public UIV3TextView nameView;
        public UIV3TextView customerCodeView;
        public UIV3TextView amountView;
        public LinearLayout deleteButton;
        public LinearLayout settingButton;
        public LinearLayout paidButton;
        public LinearLayout moneyButton;
        public LinearLayout detailButton;
        public LinearLayout checkButton;
        public ImageView iconView;

        public RemindViewHolder(View v) {
            super(v);
            swipeLayout = (SwipeRevealLayout) v.findViewById(R.id.swipeRevealLayout);
            nameView = (UIV3TextView) v.findViewById(R.id.tvName);
            customerCodeView = (UIV3TextView) v.findViewById(R.id.tvCustomerId);
            amountView = (UIV3TextView) v.findViewById(R.id.tvAmount);
            deleteButton = (LinearLayout) v.findViewById(R.id.llDelete);
            settingButton = (LinearLayout) v.findViewById(R.id.llSetting);
            paidButton = (LinearLayout) v.findViewById(R.id.llPaid);
            moneyButton = (LinearLayout) v.findViewById(R.id.llMoney);
            detailButton = (LinearLayout) v.findViewById(R.id.llDetail);
            checkButton = (LinearLayout) v.findViewById(R.id.llCheck);
            iconView = (ImageView) v.findViewById(R.id.iv_icon);
        }
    }


    /**
     * Callback that receives a reminder item for an action on that row.
     */
    public interface ItemActionListener {
        void onRemindAction(RemindItem item);
    }

    /**
     * Callback that receives a reminder item when its detail is requested.
     */
    public interface ItemDetailListener {
        void onRemindDetail(RemindItem item);
    }

    /**
     * Background task that inquires a partner bill for routing.
     *
     * doInBackground calls FenbeNoApiClient.inquire and onPostExecute
     * navigates into the payment fragments based on the response, or
     * displays an error dialog.
     */
    public class ElectricInquireTask extends AsyncTask {
        /**
         * The same object as RemindAdapter.this, exposed as a field so that code holding only the
         * task can reach the adapter.
         */
        public final RemindAdapter adapter = RemindAdapter.this;
        /**
         * Row position given at construction. The task keeps it alongside the request, and the
         * no-debt listener receives the task itself.
         */
        public int position;
        public InquirePartnerElectricRequest request;
        /**
         * Created together with the task from the adapter's context, and shown and dismissed only
         * in the task's own callbacks.
         */
        public final LoadingDialog loadingDialog = new LoadingDialog(context);

        /**
         * Holds the request and position only; nothing is sent until execute runs the callbacks.
         */
        public ElectricInquireTask(InquirePartnerElectricRequest paymentRequest, int position) {
            this.request = paymentRequest;
            this.position = position;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shown on the main thread before doInBackground starts, and dismissed first thing in
            // onPostExecute.
            loadingDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // Runs off the main thread. It sends the customer, provider and service ids from the
            // request with an empty trailing argument, and its String result reaches
            // onPostExecute.
            return FenbeNoApiClient.inquire(request.getCustomerId(), request.getServiceProviderId(), request.getServiceId(), "");
        }

        @Override
        public void onPostExecute(Object o) {
            // The cast relies on the inquiry returning a String or null.
            String response = (String) o;
            loadingDialog.dismiss();
            // Only a non-empty, non-null response is parsed. Null and "" both fall through to the
            // busy dialog at the end.
            if (!"".equalsIgnoreCase(response) & response != null) {
                try {
                    InquirePartnerElectricResponse inquirePartnerResponse = new Gson().fromJson(response, InquirePartnerElectricResponse.class);
                    OneButtonDialog dialog;
                    if (inquirePartnerResponse == null) {
                        dialog = new OneButtonDialog(context);
                        dialog.setTitle("Thông Báo");
                        if (dialog.messageView != null)
                            dialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new ElectricNoResponseClickListener()));
                        dialog.show();
                        return;
                    }
                    // A response without a code returns here with the loading dialog already
                    // dismissed and nothing else shown.
                    if (inquirePartnerResponse.getResponseCode() == null) {
                        return;
                    }
                    if (inquirePartnerResponse.getResponseCode().equalsIgnoreCase("00")) {
                        // Only the exact string "0" counts as no debt. A null amount or a value
                        // such as "0.00" proceeds to payment, while "0" shows the no-debt dialog.
                        if (inquirePartnerResponse.getBillAmount() == null || !inquirePartnerResponse.getBillAmount().equals("0")) {
                            Bundle data = new Bundle();
                            data.putSerializable("response", inquirePartnerResponse);
                            data.putString("customerId", request.getCustomerId());
                            Fragment fragment;
                            // Service id "112" goes to ElectricPaymentStepFragment and every other
                            // id to ElectricFinanceStepTwoFragment. Both receive the same response
                            // and customerId arguments.
                            if (request.getServiceId().equalsIgnoreCase("112")) {
                                fragment = new ElectricPaymentStepFragment();
                                fragment.setArguments(data);
                                // This cast requires context to be a FragmentActivity instance.
                                FragmentManager supportFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                                FragmentTransaction trans = supportFragmentManager.beginTransaction();
                                // Adding the transaction to the back stack lets Back return to the
                                // previous screen. The commit that follows allows state loss, so
                                // it still runs if the activity saved its state before this
                                // callback.
                                trans.addToBackStack(null);
                                trans.replace(R.id.fragment, fragment, null);
                                trans.commitAllowingStateLoss();
                            } else {
                                fragment = new ElectricFinanceStepTwoFragment();
                                fragment.setArguments(data);
                                FragmentManager supportFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                                FragmentTransaction trans = supportFragmentManager.beginTransaction();
                                trans.addToBackStack(null);
                                trans.replace(R.id.fragment, fragment, null);
                                trans.commitAllowingStateLoss();
                            }
                        } else {
                            //Khách hàng không còn nợ cước
                            dialog = new OneButtonDialog(context);
                            dialog.setTitle("Thông Báo");
                            if (dialog.messageView != null)
                                dialog.messageView.setText("Khách hàng không còn nợ");
                            dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            // This listener receives the task itself, so it can reach the stored
                            // position and adapter.
                            dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new ClearAmountClickListener(this)));
                            dialog.show();
                        }
                    } else {
                        // A "-99" code shows the server's own description. Any other code is
                        // looked up in ApiConstants.serviceMessages, falling back to a generic
                        // message. For example, a code absent from the map shows the fallback
                        // text.
                        String msg = inquirePartnerResponse.getResponseCode().equals("-99") ? inquirePartnerResponse.getDescription() :
                                ApiConstants.serviceMessages.get(inquirePartnerResponse.getResponseCode()) == null ? "Có lỗi xảy ra, vui lòng thử lại." :
                                        ApiConstants.serviceMessages.get(inquirePartnerResponse.getResponseCode());

                        dialog = new OneButtonDialog(context);
                        dialog.setTitle("Thông Báo");
                        dialog.setMessage(msg);
                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new ElectricErrorClickListener()));
                        dialog.show();
                    }
                } catch (Exception e) {
                }
            } else {
                OneButtonDialog dialog = new OneButtonDialog(context);
                dialog.setTitle("Thông Báo");
                if (dialog.messageView != null)
                    dialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new ElectricBusyClickListener()));
                dialog.show();
            }
        }
    }

    /**
     * Background task that inquires the electric bill amount for routing.
     *
     * doInBackground calls the inquiry service and onPostExecute navigates
     * into the bill order fragment based on the response, or displays an
     * error dialog.
     */
    public class ElectricPaymentTask extends AsyncTask {
        /**
         * The only input. This task has no position, unlike ElectricInquireTask.
         */
        public InquirePartnerElectricRequest request;
        public final LoadingDialog loadingDialog = new LoadingDialog(context);

        public ElectricPaymentTask(InquirePartnerElectricRequest paymentRequest) {
            this.request = paymentRequest;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shown before the background call and dismissed at the start of onPostExecute,
            // whatever the outcome.
            loadingDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // Same inquiry call as ElectricInquireTask: request ids plus an empty trailing
            // argument, run off the main thread.
            return FenbeNoApiClient.inquire(request.getCustomerId(), request.getServiceProviderId(), request.getServiceId(), "");
        }

        @Override
        public void onPostExecute(Object o) {
            String response = (String) o;
            loadingDialog.dismiss();
            // Null or empty responses skip parsing and show the busy dialog at the bottom.
            if (!"".equalsIgnoreCase(response) & response != null) {
                try {
                    InquirePartnerElectricResponse inquirePartnerResponse = new Gson().fromJson(response, InquirePartnerElectricResponse.class);
                    OneButtonDialog dialog;
                    if (inquirePartnerResponse == null) {
                        dialog = new OneButtonDialog(context);
                        dialog.setTitle("Thông Báo");
                        if (dialog.messageView != null)
                            dialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new PaymentNoResponseClickListener()));
                        dialog.show();
                        return;
                    }
                    // Unlike ElectricInquireTask, a response without a code shows the busy dialog
                    // instead of returning silently.
                    if (inquirePartnerResponse.getResponseCode() == null) {
                        OneButtonDialog busyDialog = new OneButtonDialog(context);
                        busyDialog.setTitle("Thông Báo");
                        if (busyDialog.messageView != null)
                            busyDialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                        busyDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        busyDialog.positiveButton.setOnClickListener(new PositiveClickListener(busyDialog, new PaymentNoCodeClickListener()));
                        busyDialog.show();
                        return;
                    }
                    if (inquirePartnerResponse.getResponseCode().equalsIgnoreCase("00")) {
                        // The same rule as ElectricInquireTask applies: only the exact string "0"
                        // means no debt, and a null amount continues to payment.
                        if (inquirePartnerResponse.getBillAmount() == null || !inquirePartnerResponse.getBillAmount().equals("0")) {
                            Bundle data = new Bundle();
                            // Forces paymentCode to the requested customer id when it is empty or
                            // differs from it. The comparison ignores case, so a response code of
                            // "pe01" for request "PE01" keeps "pe01", while "X9" is replaced with
                            // "PE01".
                            if (TextUtils.isEmpty(inquirePartnerResponse.getPaymentCode())
                                    || !inquirePartnerResponse.getPaymentCode().equalsIgnoreCase(request.getCustomerId())) {
                                inquirePartnerResponse.setPaymentCode(request.getCustomerId());
                            }
                            data.putSerializable("response", inquirePartnerResponse);
                            data.putString("customerId", inquirePartnerResponse.getPaymentCode());
                            // Always opens BillOrderStepTwoFragment, whatever the service id, with
                            // the possibly corrected paymentCode as customerId.
                            Fragment fragment = new BillOrderStepTwoFragment();
                            fragment.setArguments(data);
                            // As in ElectricInquireTask, context must be a FragmentActivity instance for
                            // this cast.
                            FragmentManager supportFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                            FragmentTransaction trans = supportFragmentManager.beginTransaction();
                            trans.addToBackStack(null);
                            trans.replace(R.id.fragment, fragment, null);
                            trans.commitAllowingStateLoss();
                        } else {
                            //Khách hàng không còn nợ cước
                            dialog = new OneButtonDialog(context);
                            dialog.setTitle("Thông Báo");
                            if (dialog.messageView != null)
                                dialog.messageView.setText("Khách hàng hết nợ.");
                            dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new PaymentNoDebtClickListener()));
                            dialog.show();
                        }
                    } else {
                        // For any code other than "00", the server description is shown first.
                        // Only an empty description falls back to the serviceMessages lookup and
                        // then the generic text.
                        String msg = inquirePartnerResponse.getDescription();
                        if (TextUtils.isEmpty(msg)) {
                            msg = ApiConstants.serviceMessages.get(inquirePartnerResponse.getResponseCode()) == null ? "Có lỗi xảy ra, vui lòng thử lại." :
                                    ApiConstants.serviceMessages.get(inquirePartnerResponse.getResponseCode());
                        }

                        dialog = new OneButtonDialog(context);
                        dialog.setTitle("Thông Báo");
                        dialog.setMessage(msg);
                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new PaymentErrorClickListener()));
                        dialog.show();
                    }
                } catch (Exception e) {
                    // Parse failures and any exception from the navigation steps above end here
                    // with the busy dialog.
                    OneButtonDialog dialog = new OneButtonDialog(context);
                    dialog.setTitle("Thông Báo");
                    if (dialog.messageView != null)
                        dialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                    dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new PaymentParseErrorClickListener()));
                    dialog.show();
                }
            } else {
                // Null or empty response string.
                OneButtonDialog dialog = new OneButtonDialog(context);
                dialog.setTitle("Thông Báo");
                if (dialog.messageView != null)
                    dialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new PaymentBusyClickListener()));
                dialog.show();
            }
        }
    }

    /**
     * Background task that inquires a bill and opens the bill payment detail.
     *
     * onPreExecute shows a loading dialog, doInBackground calls
     * FenbeNoApiClient.inquire(...) to inquire the bill, and
     * onPostExecute launches the bill payment detail activity
     * (or shows an error dialog). onCancelled dismisses the loading dialog.
     */
    public class InquireTask extends AsyncTask {

        /**
         * The three final ids are trimmed in the constructor, so each must be non-null when the
         * task is built.
         */
        public final String customerId;
        public final String providerCode;
        public final String serviceType;
        /**
         * Kept untrimmed and may be null; the display-name choice in onPostExecute checks for null
         * before using it.
         */
        public String providerName;
        public final LoadingDialog loadingDialog = new LoadingDialog(context);
        /**
         * Passed on unchanged as the remindItem extra to the detail activity on every success
         * path.
         */
        public RemindItem remindItem;

        /**
         * Trims the ids at construction, so the background call and the extras use the trimmed
         * values. For example, " 0912 " is sent as "0912".
         */
        public InquireTask(String providerCode, String customerId, String serviceType, String customerName, String providerName, RemindItem remindItem) {
            this.providerCode = providerCode.trim();
            this.serviceType = serviceType.trim();
            this.customerId = customerId.trim();
            customerName.trim();
            this.providerName = providerName;
            this.remindItem = remindItem;
        }

        @Override
        public void onPreExecute() {
            // Shows the dialog before calling super. onPostExecute and onCancelled both dismiss
            // it.
            loadingDialog.show();
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String response = "";
            // Only service type "1" is forwarded as is. Every other value, including "32" and "2",
            // sends "3" as the service argument; for example, "32" becomes inquire(id, provider,
            // "3", "").
            if ("1".equalsIgnoreCase(this.serviceType)) {
                response = FenbeNoApiClient.inquire(this.customerId, this.providerCode, this.serviceType, "");
            } else if (this.serviceType.equalsIgnoreCase("32")) {
                response = FenbeNoApiClient.inquire(this.customerId, this.providerCode, "3", "");
            } else {
                if (this.serviceType.equalsIgnoreCase("2")) {
                    response = FenbeNoApiClient.inquire(this.customerId, this.providerCode, "3", "");
                } else {
                    response = FenbeNoApiClient.inquire(this.customerId, this.providerCode, "3", "");
                }
            }
            // This assignment runs on the background thread. The success paths in onPostExecute
            // later replace the raw response with the parsed inquire id.
            lastInquireId = response;
            return response;
        }

        /**
         * AsyncTask calls this instead of onPostExecute after cancel, so the tracking field and
         * dialog are cleared on both endings.
         */
        @Override
        public void onCancelled() {
            runningTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(Object o) {
            String response = (String) o;
            // Cleared before any parsing, dialog or navigation, matching onCancelled.
            runningTask = null;
            loadingDialog.dismiss();
            final OneButtonDialog dialog;

            // A null or empty response shows the not-found dialog and stops before JSON parsing.
            if ((response == null) | "".equalsIgnoreCase(response)) {
                dialog = new OneButtonDialog(context);
                dialog.setTitle("Thông Báo");
                if (dialog.messageView != null)
                    dialog.messageView.setText("Không tìm thấy dữ liệu");
                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new InquiryEmptyClickListener()));
                dialog.show();
                return;
            }

            //Parser serviceCode
            String serviceCode = "1";
            try {
                JSONObject json = new JSONObject(response);
                serviceCode = json.getString("serviceCode");
                if (TextUtils.isEmpty(serviceCode))
                    serviceCode = "1";
            } catch (Exception e) {
            }

            // Code "32" reads the response as an electric partner response; every other code goes
            // to the InquireResponseV2 branch below.
            if (serviceCode.equalsIgnoreCase("32")) {
                String errorMsg = "Không tìm thấy thông tin khách hàng";
                Object parsedResponse = PaymentHelper.parseJson(response, InquirePartnerElectricResponse.class);
                InquirePartnerElectricResponse inquirePartnerResponse = (InquirePartnerElectricResponse) parsedResponse;
                // A null parse result shows the not-found dialog and ends the callback.
                if (inquirePartnerResponse == null) {
                    dialog = new OneButtonDialog(context);
                    dialog.setTitle("Thông Báo");
                    if (dialog.messageView != null)
                        dialog.messageView.setText("Không tìm thấy dữ liệu");
                    dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new InquiryPartnerNoResponseClickListener()));
                    dialog.show();
                    return;
                }
                // A null code or any code other than "00" shows the serviceMessages text for that
                // code, or errorMsg when the map has no entry.
                if (inquirePartnerResponse.getResponseCode() == null || !inquirePartnerResponse.getResponseCode().equalsIgnoreCase("00")) {
                    dialog = new OneButtonDialog(context);
                    dialog.setTitle("Thông Báo");
                    dialog.setMessage(ApiConstants.serviceMessages.get(inquirePartnerResponse.getResponseCode()) == null ? errorMsg : ApiConstants.serviceMessages.get(inquirePartnerResponse.getResponseCode()));
                    dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new InquiryPartnerErrorClickListener()));
                    dialog.show();
                    return;
                }

                // Only a null bill amount reaches the not-found dialog. The zero and non-zero
                // branches below build the same extras and both open the detail activity.
                if (inquirePartnerResponse.getBillAmount() != null) {
                    if (!inquirePartnerResponse.getBillAmount().equalsIgnoreCase("0")) {

                        loadingDialog.dismiss();
                        // The parsed inquire id replaces the raw response stored by doInBackground
                        // and is passed as billingInquireResponse.
                        lastInquireId = inquirePartnerResponse.getInquireId();
                        // Copies nine fields of the electric response into an
                        // InquirePartnerResponse, which is the object stored under the
                        // inquirePartnerResponse key.
                        InquirePartnerResponse inquirePartnerResponseNew = new InquirePartnerResponse(
                                inquirePartnerResponse.getResponseCode(),
                                inquirePartnerResponse.getDescription(),
                                inquirePartnerResponse.getSecureCodeCode(),
                                inquirePartnerResponse.getTransResponseId(),
                                inquirePartnerResponse.getTransRequestId(),
                                inquirePartnerResponse.getOptions(),
                                inquirePartnerResponse.getServiceId(),
                                inquirePartnerResponse.getPaymentCode(),
                                inquirePartnerResponse.getBillAmount());

                        Bundle bundle = PaymentHelper.bundleOfPairs("provinceName", "Mobifone", "paymentType", "BILLVNPT");
                        PaymentHelper.putElectricProviderCodes(inquirePartnerResponse, bundle, "provinceId", "serviceType");
                        bundle.putString("serviceName", "Thanh toán cước di động Mobifone");

                        bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponseNew);
                        bundle.putString("billingInquireResponse", lastInquireId);
                        // Uses the trimmed id from the constructor, not the paymentCode returned
                        // in the response.
                        bundle.putString("customerId", customerId);
                        bundle.putSerializable("remindItem", remindItem);

                        //Start activity
                        Intent intent = new Intent(context, UIV3BillPaymentDetailActivity.class);
                        intent.putExtras(bundle);
                        // Starting an activity from the stored context; a non-Activity context
                        // without FLAG_ACTIVITY_NEW_TASK throws on Android.
                        context.startActivity(intent);
                    } else {
                        loadingDialog.dismiss();
                        // Same handling as the non-zero branch: the parsed id replaces the raw
                        // response before the extras are built.
                        lastInquireId = inquirePartnerResponse.getInquireId();
                        InquirePartnerResponse inquirePartnerResponseNew = new InquirePartnerResponse(
                                inquirePartnerResponse.getResponseCode(),
                                inquirePartnerResponse.getDescription(),
                                inquirePartnerResponse.getSecureCodeCode(),
                                inquirePartnerResponse.getTransResponseId(),
                                inquirePartnerResponse.getTransRequestId(),
                                inquirePartnerResponse.getOptions(),
                                inquirePartnerResponse.getServiceId(),
                                inquirePartnerResponse.getPaymentCode(),
                                inquirePartnerResponse.getBillAmount());

                        Bundle bundle = PaymentHelper.bundleOfPairs("provinceName", "Mobifone", "paymentType", "BILLVNPT");
                        PaymentHelper.putElectricProviderCodes(inquirePartnerResponse, bundle, "provinceId", "serviceType");
                        bundle.putString("serviceName", "Thanh toán cước di động Mobifone");

                        bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponseNew);
                        bundle.putString("billingInquireResponse", lastInquireId);
                        bundle.putString("customerId", customerId);
                        bundle.putSerializable("remindItem", remindItem);

                        //Start activity
                        Intent intent = new Intent(context, UIV3BillPaymentDetailActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                } else {
                    // The partner response had a success code but no bill amount.
                    dialog = new OneButtonDialog(context);
                    dialog.setTitle("Thông Báo");
                    if (dialog.messageView != null)
                        dialog.messageView.setText("Không tìm thấy dữ liệu");
                    dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new InquiryNoBillClickListener()));
                    dialog.show();
                }
            } else {

                //InquireResponseV2
                boolean parsedSuccess = true;
                InquireResponseV2 inquireV2 = null;
                try {
                    // Gson is used directly here, unlike the partner branch; parse exceptions are
                    // logged and turned into the parsedSuccess flag.
                    Object inquireV2Temp = new Gson().fromJson(response, InquireResponseV2.class);
                    inquireV2 = (InquireResponseV2) inquireV2Temp;
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                    parsedSuccess = false;
                }
                // A parse failure and a null result both end with the not-found dialog.
                if (!parsedSuccess || inquireV2 == null) {
                    dialog = new OneButtonDialog(context);
                    dialog.setTitle("Thông Báo");
                    if (dialog.messageView != null)
                        dialog.messageView.setText("Không tìm thấy dữ liệu");
                    dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new InquiryNoResponseClickListener()));
                    dialog.show();
                } else {
                    // Only "00" and "08" continue; a null or any other code shows the mapped
                    // service message or the customer-not-found text.
                    if ((inquireV2.getResponseCode() == null) ||
                            (!inquireV2.getResponseCode().equalsIgnoreCase("00") && !inquireV2.getResponseCode().equalsIgnoreCase("08"))) {
                        dialog = new OneButtonDialog(context);
                        dialog.setTitle("Thông Báo");
                        dialog.setMessage(ApiConstants.serviceMessages.get(inquireV2.getResponseCode()) == null ? "Không tìm thấy thông tin khách hàng" : ApiConstants.serviceMessages.get(inquireV2.getResponseCode()));
                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new InquiryErrorClickListener()));
                        dialog.show();
                    } else if (inquireV2.getResponseCode() != null && inquireV2.getResponseCode().equalsIgnoreCase("08")) {

                        // The "08" path passes getBillDetails through as is, without the
                        // BillDetailV2 conversion that the "00" path performs below.
                        loadingDialog.dismiss();
                        lastInquireId = inquireV2.getInquireId();
                        InquireResponse inquireResponse = new InquireResponse();
                        inquireResponse.setBillAmount(inquireV2.getBillAmount());
                        inquireResponse.setCustomerId(customerId);
                        inquireResponse.setCustomerName(inquireV2.getNameCustomer());
                        inquireResponse.setCustomerAddress(inquireV2.getAddressCustomer());
                        inquireResponse.setBillDetailList(inquireV2.getBillDetails());
                        inquireResponse.setInquireResponseV2(inquireV2);
                        inquireResponse.setRegionId(inquireV2.getRegionId());

                        Bundle bundle = new Bundle();
                        // For service type "1", provinceId and serviceType come from the task's
                        // own inputs. For other types they come from the response, so serviceType
                        // "2" sends the response's provider and service codes.
                        if (serviceType.equalsIgnoreCase("1")) {
                            bundle.putString("provinceId", providerCode);
                            bundle.putString("serviceType", serviceType);
                        } else {
                            bundle.putString("provinceId", inquireV2.getServiceProviderCode());
                            bundle.putString("serviceType", inquireV2.getServiceCode());
                        }

                        // The name checks run in order. Service type "2", or provider code "VNP"
                        // ignoring case, sends the first fixed name. Otherwise a non-null
                        // providerName containing the checked literal (case-sensitive) is passed
                        // through, and everything else gets the default literal.
                        if (serviceType.equalsIgnoreCase("2") || providerCode.equalsIgnoreCase("VNP")) {
                            bundle.putString("provinceName", "Vinaphone");
                        } else if (providerName != null && providerName.contains("VNPT")) {
                            bundle.putString("provinceName", providerName);
                        } else {
                            bundle.putString("provinceName", "VNPT");
                        }

                        bundle.putSerializable("remindItem", remindItem);
                        bundle.putString("customerId", customerId);
                        bundle.putString("serviceName", "Thanh toán cước viễn thông");
                        bundle.putSerializable("inquireResponse", inquireResponse);
                        // The parsed inquire id set above, not the raw response string from
                        // doInBackground.
                        bundle.putString("billingInquireResponse", lastInquireId);

                        Intent intent = new Intent(context, UIV3BillPaymentDetailActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);

                    } else {

                        // Only the "00" path reparses the raw billDetails field into BillDetailV2
                        // entries, using the list Type from BillDetailListTypeToken.
                        Type billDetailListType = new BillDetailListTypeToken().getType();
                        List<BillDetailV2> billDetailsV2 = (List<BillDetailV2>) new Gson().fromJson(inquireV2.billDetails, billDetailListType);
                        ArrayList<BillDetail> billDetailsNew = new ArrayList<BillDetail>();
                        // Null or empty V2 details leave billDetailsNew empty; the loop fills it
                        // otherwise.
                        if (billDetailsV2 != null && !billDetailsV2.isEmpty()) {
                            for (BillDetailV2 billDetailV2 : billDetailsV2) {
                                BillDetail billDetail = new BillDetail();
                                // Each V2 entry gets a fresh BillDetail, which is handed to
                                // PaymentHelper.fillBillDetail together with the output list.
                                PaymentHelper.fillBillDetail(billDetailV2, billDetail, billDetailsNew, billDetail);
                            }
                        }
                        // The converted list replaces the raw details, so later getBillDetails
                        // calls return BillDetail objects.
                        inquireV2.setBillDetails(billDetailsNew);
                        // Only null is tested, so an empty converted list still opens the detail
                        // screen.
                        if (inquireV2.getBillDetails() != null) {
                            //Response oke
                            loadingDialog.dismiss();
                            lastInquireId = inquireV2.getInquireId();
                            // Builds the same InquireResponse as the "08" path, but with the
                            // converted detail list.
                            InquireResponse inquireResponse = new InquireResponse();
                            inquireResponse.setBillAmount(inquireV2.getBillAmount());
                            inquireResponse.setCustomerId(customerId);
                            inquireResponse.setCustomerName(inquireV2.getNameCustomer());
                            inquireResponse.setCustomerAddress(inquireV2.getAddressCustomer());
                            inquireResponse.setBillDetailList(inquireV2.getBillDetails());
                            inquireResponse.setInquireResponseV2(inquireV2);
                            inquireResponse.setRegionId(inquireV2.getRegionId());

                            Bundle bundle = new Bundle();
                            if (serviceType.equalsIgnoreCase("1")) {
                                bundle.putString("provinceId", providerCode);
                                bundle.putString("serviceType", serviceType);
                            } else {
                                bundle.putString("provinceId", inquireV2.getServiceProviderCode());
                                bundle.putString("serviceType", inquireV2.getServiceCode());
                            }

                            if (serviceType.equalsIgnoreCase("2") || providerCode.equalsIgnoreCase("VNP")) {
                                bundle.putString("provinceName", "Vinaphone");
                            } else if (providerName != null && providerName.contains("VNPT")) {
                                bundle.putString("provinceName", providerName);
                            } else {
                                bundle.putString("provinceName", "VNPT");
                            }

                            bundle.putSerializable("remindItem", remindItem);
                            bundle.putString("customerId", customerId);
                            bundle.putString("serviceName", "Thanh toán cước viễn thông");
                            bundle.putSerializable("inquireResponse", inquireResponse);
                            bundle.putString("billingInquireResponse", lastInquireId);

                            Intent intent = new Intent(context, UIV3BillPaymentDetailActivity.class);
                            intent.putExtras(bundle);
                            context.startActivity(intent);

                        } else {
                            // The branch for null bill details: it shows the not-found dialog with
                            // its own click listener.
                            dialog = new OneButtonDialog(context);
                            dialog.setTitle("Thông Báo");
                            if (dialog.messageView != null)
                                dialog.messageView.setText("Không tìm thấy dữ liệu");
                            dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new InquiryNoDetailsClickListener()));
                            dialog.show();
                        }
                    }
                }
            }
        }
    }
}
