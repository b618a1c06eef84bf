/*
 * Shows saved bill reminders in a RecyclerView list, and runs bill inquiries for several kinds of
 * service, each in its own inner AsyncTask. Each task shows a LoadingDialog in onPreExecute and
 * calls PayApiClient on a background thread in doInBackground. In onPostExecute it parses the JSON
 * reply with Gson or JSONObject. A payable bill opens a next-step fragment that replaces
 * R.id.fragment, and any other outcome shows a OneButtonDialog. The tasks write inquireId and
 * clear providerTask, pendingElectricTask or pendingWaterTask on the outer adapter. Navigation
 * casts context to FragmentActivity, so that is the context the adapter must receive.
 */
package app.home.reminder;
import app.dialog.LoadingDialog;
import app.text.LocalizedText;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.billpayment.history.BillPaymentDetailFragment;
import app.billing.autopay.WaterPaymentStepTwoFragment;
import app.config.ApiConstants;
import app.config.PayApiClient;
import app.electric.payment.ElectricBillFragment;
import app.electric.ui.step.ElectricPaymentStepFragment;
import app.greenhouse.payment.GreenHouseStepTwoFragment;
import app.ui.billinquiry.ElectricFinanceStepTwoFragment;
import app.ui.dialog.OneButtonDialog;
import app.util.PaymentHelper;
import app.galmevik.inquire.GalmeVikStepTwoFragment;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.google.gson.Gson;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Binds each RemindItem to a ReminderViewHolder built from item_list_recent_uiv3. Its inner task
 * classes are non-static, so each one reads the adapter's context for its dialogs and fragment
 * transactions and writes the adapter's shared fields. The adapter itself never starts a task in
 * the code here.
 */
public class RemindAdapter extends RecyclerView.Adapter {
    /**
     * Used to get the layout inflater, to build every LoadingDialog and OneButtonDialog, and, cast
     * to FragmentActivity, to reach the support FragmentManager during navigation.
     */
    public Context context;
    public LayoutInflater inflater;
    /**
     * Stored as passed in, with no copy. getItemCount and onBindViewHolder read it directly, so
     * anyone who changes it must notify the adapter, as RecyclerView requires.
     */
    public List<RemindItem> items;
    /**
     * Set only by the four-argument constructor; with the two-argument constructor it stays null.
     */
    public RemindItemListener listener;

    /**
     * The running provider inquiry, if any. ProviderInquiryTask sets it back to null both when it
     * is cancelled and when it completes.
     */
    public ProviderInquiryTask providerTask = null;
    /**
     * Shared by the inquiry tasks. ProviderInquiryTask first writes the raw reply string here from
     * its background thread. On a payable result, the provider, student and school-fee handlers
     * overwrite it with the reply's inquire id and then copy it into the "billingInquireResponse"
     * argument. The last task to write it wins.
     */
    public String inquireId = "";
    /**
     * Cleared to null in onPostExecute of both ElectricInquiryTask and ElectricBillInquiryTask,
     * whichever completes.
     */
    public ElectricBillInquiryTask pendingElectricTask = null;
    /**
     * Cleared to null by WaterInquiryTask as soon as its result arrives.
     */
    public WaterInquiryTask pendingWaterTask = null;
    /**
     * Stays false unless the four-argument constructor passes true.
     */
    public boolean showAction = false;

    /**
     * This constructor leaves listener null and showAction false. The DecimalFormat it builds is
     * not kept.
     */
    public RemindAdapter(Context context, List<RemindItem> items) {
        new DecimalFormat("###,###");
        this.context = context;
        // LAYOUT_INFLATER_SERVICE returns a LayoutInflater, so the cast holds. The inflater is
        // fetched once here and reused for every row.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    /**
     * The full constructor. It stores the click listener and the showAction flag along with the
     * context and list.
     */
    public RemindAdapter(Context context, List<RemindItem> items, RemindItemListener listener, boolean showAction) {
        new DecimalFormat("###,###");
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.listener = listener;
        this.showAction = showAction;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast always succeeds, because onCreateViewHolder only ever builds ReminderViewHolder
        // instances.
        ReminderViewHolder holder = (ReminderViewHolder) viewHolder;
        RemindItem item = items.get(position);

        // Every row view is hidden first, because RecyclerView reuses holders. Without this reset,
        // a row could keep the visibility left by the item it showed before.
        holder.supplierText.setVisibility(View.GONE);
        holder.billIdText.setVisibility(View.GONE);
        holder.customerNameText.setVisibility(View.GONE);
        holder.amountText.setVisibility(View.GONE);
        holder.paymentView.setVisibility(View.GONE);

        // A null entry leaves all five views hidden, and no tag or click listener is set during
        // this bind.
        if (item != null) {
            holder.billIdText.setText(item.getCustomerCode());
            holder.customerNameText.setText(item.getCustomerName());
            holder.supplierText.setText(item.getGroupName());

            // The customer code is shown only when it is non-null and non-empty. The text itself
            // is set before this check either way.
            if ((item.getCustomerCode() == null) || (item.getCustomerCode().isEmpty())) {
                holder.billIdText.setVisibility(View.GONE);
            } else {
                holder.billIdText.setVisibility(View.VISIBLE);
            }

            // The trim test also hides the name when it is only whitespace. For example, a name of
            // "   " passes the first two checks, but trims to empty and stays GONE.
            if ((item.getCustomerName() == null) || (item.getCustomerName().isEmpty()) || (item.getCustomerName().trim().isEmpty())) {
                holder.customerNameText.setVisibility(View.GONE);
            } else {
                holder.customerNameText.setVisibility(View.VISIBLE);
            }

            if ((item.getGroupName() == null) || (item.getGroupName().isEmpty())) {
                holder.supplierText.setVisibility(View.GONE);
            } else {
                holder.supplierText.setVisibility(View.VISIBLE);
            }

            // For every non-null item the payment container is hidden. amountText and paymentView
            // stay GONE from the reset above, so the bind never shows amounts.
            holder.paymentParentView.setVisibility(View.GONE);

            // Stores the position at bind time. Because recycled holders are bound again, the tag
            // follows the row that the holder currently shows. A new RemindClickListener bound to
            // this adapter replaces any earlier one.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new RemindClickListener(this));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the inflater apply the row's layout params.
        View itemView = this.inflater.inflate(R.layout.item_list_recent_uiv3, parent, false);
        return new ReminderViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // The count is the list size, null entries included. Those entries are bound as fully
        // hidden rows.
        return items.size();
    }

    /**
     * Inner (non-static) holder that caches the row's text views and payment containers, so
     * binding skips repeated findViewById lookups.
     */
    public class ReminderViewHolder extends RecyclerView.ViewHolder {
        public UIV3TextView supplierText;
        public UIV3TextView billIdText;
        public UIV3TextView customerNameText;
        public UIV3TextView amountText;
        public View paymentView;
        public View paymentParentView;

        public ReminderViewHolder(View view) {
            super(view);
            this.supplierText = view.findViewById(R.id.tvSupplier);
            this.billIdText = view.findViewById(R.id.billId);
            this.customerNameText = view.findViewById(R.id.customerName);
            this.amountText = view.findViewById(R.id.tvNoAmount);
            UIV3TextView moneyText = view.findViewById(R.id.tvMoney);

            this.paymentView = view.findViewById(R.id.rlPayment);
            this.paymentParentView = view.findViewById(R.id.rlPaymentParent);
        }
    }

    /**
     * Callback type for a tapped reminder. Only the four-argument constructor stores one.
     */
    public interface RemindItemListener {
        void onItemClick(RemindItem item);
    }

    ///////////////////////////////////////////////////////////////
    ////// Kiểm tra nợ cước điện
    ///////////////////////////////////////////////////////////////
    public class ElectricInquiryTask extends AsyncTask<String, Void, String> {
        /**
         * Both fields point to the same enclosing adapter.
         */
        public final RemindAdapter adapter = RemindAdapter.this;
        public final RemindAdapter owner = RemindAdapter.this;
        /**
         * Created together with the task object, shown in onPreExecute and dismissed first thing
         * in onPostExecute.
         */
        public final LoadingDialog progressDialog = new LoadingDialog(context);
        public InquirePartnerElectricRequest request;
        public int mode;

        /**
         * All inquiry inputs come from the request. mode is stored alongside it.
         */
        public ElectricInquiryTask(InquirePartnerElectricRequest request, int mode) {
            this.request = request;
            this.mode = mode;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shows the spinner on the main thread before doInBackground starts.
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... arg0) {
            // Runs off the main thread. The varargs are ignored, so execute() needs no arguments.
            // The inquiry sends the request's customer, provider and service ids, with an empty
            // fourth argument.
            return PayApiClient.inquireBillForMnp(request.getCustomerId(), request.getServiceProviderId(), request.getServiceId(), "");
        }

        @Override
        public void onPostExecute(String result) {
            // The spinner is dismissed and the pending reference cleared before any branch. That
            // way every later path, including the silent returns, leaves no dialog spinning and no
            // stale task.
            progressDialog.dismiss();
            pendingElectricTask = null;
            // The non-short-circuit & is harmless here, because equalsIgnoreCase is called on the
            // literal, so a null result yields false rather than throwing. Null or empty results
            // go to the busy dialog at the end.
            if (result != null & !"".equalsIgnoreCase(result)) {
                try {
                    // Gson maps the JSON onto the partner electric response. Malformed JSON
                    // throws, and the empty catch swallows it.
                    Object parsedResponse = new Gson().fromJson(result, InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse response = (InquirePartnerElectricResponse) parsedResponse;
                    if (response == null) {
                        OneButtonDialog alert = new OneButtonDialog(context);
                        alert.setTitle("Thông Báo");
                        if (alert.messageText != null)
                            alert.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                        alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        alert.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert, new ElectricBusyClickListener()));
                        alert.show();
                        return;
                    }
                    // A reply with no response code returns with no dialog and no navigation. The
                    // spinner is already gone, so the screen simply stays as it was.
                    if ((response.getResponseCode() == null)) {
                        return;
                    }

                    // Only "00", in any case, counts as success. Every other code takes the
                    // message branch below.
                    if ((response.getResponseCode().equalsIgnoreCase("00"))) {
                        // The zero test is an exact string match on "0". A reply of "0.0" or "00"
                        // is not equal to it, so it goes on to the payment step as a payable bill.
                        if (response.getBillAmount() != null && (response.getBillAmount().equals("0"))) {
                            OneButtonDialog alert = new OneButtonDialog(context);
                            alert.setTitle("Thông Báo");
                            if (alert.messageText != null)
                                alert.messageText.setText("Khách hàng không còn nợ");
                            alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            alert.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert, new ElectricNoDebtClickListener(ElectricInquiryTask.this)));
                            alert.show();
                        } else {
                            // The payment step receives the whole parsed response (Serializable,
                            // as putSerializable requires) and the customer id from the original
                            // request.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("response", response);
                            bundle.putString("customerId", request.getCustomerId());
                            Fragment step2;

                            // Service id "112", in any case, selects ElectricPaymentStepFragment.
                            // Any other id, for example "113", selects
                            // ElectricFinanceStepTwoFragment. Both go through the same
                            // transaction.
                            if(request.getServiceId().equalsIgnoreCase("112")) {
                                step2 = new ElectricPaymentStepFragment();
                                step2.setArguments(bundle);

                                // context must be a FragmentActivity here. Any other context throws a
                                // ClassCastException, which the empty catch below absorbs, so
                                // nothing appears.
                                FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                // With the back-stack entry, pressing Back pops the step fragment
                                // and brings back the screen it replaced.
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.replace(R.id.fragment, step2, null);
                                // Unlike commit, this does not throw if the activity has already
                                // saved its state, for example when the reply arrives after the
                                // app went to the background. The transaction may then be lost on
                                // restore.
                                fragmentTransaction.commitAllowingStateLoss();
                            } else {
                                step2 = new ElectricFinanceStepTwoFragment();
                                step2.setArguments(bundle);

                                FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.replace(R.id.fragment, step2, null);
                                fragmentTransaction.commitAllowingStateLoss();
                            }
                        }
                    } else {
                        // Code "-99" shows the server's own description. Any other failing code is
                        // looked up in ApiConstants.serviceMessages, and a code missing from that
                        // map gets the generic retry text.
                        String message;
                        if (response.getResponseCode().equals("-99"))
                            message = response.getDescription();
                        else
                            message = ApiConstants.serviceMessages.get(response.getResponseCode()) == null ? "Có lỗi xảy ra, vui lòng thử lại." : ApiConstants.serviceMessages.get(response.getResponseCode());
                        OneButtonDialog alert = new OneButtonDialog(context);
                        alert.setTitle("Thông Báo");
                        alert.setMessage((message));
                        alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        alert.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert, new ElectricErrorClickListener()));
                        alert.show();
                    }
                } catch (Exception e) {
                }
            } else {
                // Reached when doInBackground returned null or an empty string.
                OneButtonDialog alert = new OneButtonDialog(context);
                alert.setTitle("Thông Báo");
                if (alert.messageText != null)
                    alert.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                alert.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert, new ElectricNoResultClickListener()));
                alert.show();
            }
        }
    }

    /**
     * Same flow as ElectricInquiryTask, with a separate set of dialog listeners. Every payable
     * result, whatever the service id, opens ElectricBillFragment.
     */
    public class ElectricBillInquiryTask extends AsyncTask<String, Void, String> {
        public final RemindAdapter owner = RemindAdapter.this;
        public final LoadingDialog progressDialog = new LoadingDialog(context);
        public InquirePartnerElectricRequest request;
        public int mode;

        public ElectricBillInquiryTask(InquirePartnerElectricRequest request, int mode) {
            this.request = request;
            this.mode = mode;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... arg0) {
            return PayApiClient.inquireBillForMnp(request.getCustomerId(), request.getServiceProviderId(), request.getServiceId(), "");
        }

        @Override
        public void onPostExecute(String result) {
            progressDialog.dismiss();
            // This task shares the pendingElectricTask field with ElectricInquiryTask and clears
            // it the same way.
            pendingElectricTask = null;
            if (result != null & !"".equalsIgnoreCase(result)) {
                try {
                    Object parsedResponse = new Gson().fromJson(result, InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse response = (InquirePartnerElectricResponse) parsedResponse;
                    if (response == null) {
                        OneButtonDialog alert = new OneButtonDialog(context);
                        alert.setTitle("Thông Báo");
                        if (alert.messageText != null)
                            alert.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                        alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        alert.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert, new ElectricBillBusyClickListener()));
                        alert.show();
                        return;
                    }
                    // As in the other electric task, a null response code ends here silently once
                    // the spinner is gone.
                    if ((response.getResponseCode() == null)) {
                        return;
                    }

                    if ((response.getResponseCode().equalsIgnoreCase("00"))) {
                        // An exact "0" amount shows the no-debt dialog. A null amount falls
                        // through to the else branch and still opens the bill fragment.
                        if (response.getBillAmount() != null && (response.getBillAmount().equals("0"))) {
                            OneButtonDialog alert = new OneButtonDialog(context);
                            alert.setTitle("Thông Báo");
                            if (alert.messageText != null)
                                alert.messageText.setText("Khách hàng không còn nợ");
                            alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            alert.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert, new ElectricBillNoDebtClickListener(ElectricBillInquiryTask.this)));
                            alert.show();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("response", response);
                            bundle.putString("customerId", request.getCustomerId());
                            // Gets the same "response" and "customerId" arguments as the payment
                            // steps above.
                            Fragment step2 = new ElectricBillFragment();
                            step2.setArguments(bundle);

                            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.replace(R.id.fragment, step2, null);
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                    } else {
                        String message;
                        // "-99" uses the server description. Other codes use the shared message
                        // map, with a generic fallback.
                        if (response.getResponseCode().equals("-99"))
                            message = response.getDescription();
                        else
                            message = ApiConstants.serviceMessages.get(response.getResponseCode()) == null ? "Có lỗi xảy ra, vui lòng thử lại." : ApiConstants.serviceMessages.get(response.getResponseCode());
                        OneButtonDialog alert = new OneButtonDialog(context);
                        alert.setTitle("Thông Báo");
                        alert.setMessage((message));
                        alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        alert.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert, new ElectricBillErrorClickListener()));
                        alert.show();
                    }
                } catch (Exception e) {
                }
            } else {
                OneButtonDialog alert = new OneButtonDialog(context);
                alert.setTitle("Thông Báo");
                if (alert.messageText != null)
                    alert.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                alert.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert, new ElectricBillNoResultClickListener()));
                alert.show();
            }
        }

    }

    /**
     * Telecom bill inquiry. The reply's own serviceCode decides how it is parsed. "32" is read as
     * a partner electric response and opens a Mobifone bill detail. Anything else is read as
     * InquireResponseV2 and its bill details are converted before navigating.
     */
    public class ProviderInquiryTask extends AsyncTask<String, Void, String> {
        public final LoadingDialog progressDialog = new LoadingDialog(context);
        public final String customerId;
        public final String providerId;
        public final String serviceCode;
        public String providerName;

        /**
         * All three id arguments are trimmed, so a null for providerId, serviceCode, customerId or
         * vazaid throws NullPointerException here. providerName is kept untrimmed and may be null.
         */
        public ProviderInquiryTask(String providerId, String customerId, String serviceCode, String vazaid, String providerName) {
            this.providerId = providerId.trim();
            this.serviceCode = serviceCode.trim();
            this.customerId = customerId.trim();
            vazaid.trim();
            this.providerName = providerName;
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... arg0) {

            // Builds the values actually sent to the server.
            String serviceCode1;
            String customerId1;
            String providerId1;

            // Only service code "1" (ignoring case) is sent unchanged. Every other code is sent as
            // "3": "32" becomes "3", "2" becomes "3", and so does any other value. Customer and
            // provider ids always pass through.
            if ("1".equalsIgnoreCase(serviceCode)) {
                serviceCode1 = serviceCode;
                customerId1 = customerId;
                providerId1 = providerId;
            } else if (serviceCode.equalsIgnoreCase("32")) {
                serviceCode1 = "3";
                customerId1 = customerId;
                providerId1 = providerId;
            } else if (serviceCode.equalsIgnoreCase("2")) {
                serviceCode1 = "3";
                customerId1 = customerId;
                providerId1 = providerId;
            } else {
                serviceCode1 = "3";
                customerId1 = customerId;
                providerId1 = providerId;
            }

            // The raw reply is also written into the shared inquireId from the background thread,
            // before the payable branches below replace it with the parsed id.
            inquireId = PayApiClient.inquireBillForMnp(customerId1, providerId1, serviceCode1, "");
            return inquireId;
        }

        /**
         * Cancellation skips onPostExecute, so the field and the spinner have to be cleaned up
         * here too.
         */
        @Override
        public void onCancelled() {
            providerTask = null;
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(String result) {
            providerTask = null;
            progressDialog.dismiss();
            OneButtonDialog alert;
            // & binds tighter than |, so this reads as null or (non-null and empty). Either case
            // shows the no-data dialog.
            if ((result == null) | result != null & "".equalsIgnoreCase(result)) {
                alert = new OneButtonDialog(context);
                alert.setTitle("Thông Báo");
                if (alert.messageText != null)
                    alert.messageText.setText("Không tìm thấy dữ liệu");
                alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                alert.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert, new ProviderNoResultClickListener()));
                alert.show();
                return;
            }

            // Defaults to "1" when the reply has no serviceCode key, when the value is empty, or
            // when the JSON fails to parse. All of these take the InquireResponseV2 branch.
            String responseServiceCode = "1";
            try {
                JSONObject jsonObject = new JSONObject(result);

                responseServiceCode = jsonObject.getString("serviceCode");
                if (TextUtils.isEmpty(responseServiceCode))
                    responseServiceCode = "1";
            } catch (Exception e) {
                responseServiceCode = "1";
            }
            // Only a reply whose serviceCode is "32" (any case) uses the partner electric model.
            // Note that this test reads the reply's code, not the one this task sent.
            if (responseServiceCode.equalsIgnoreCase("32")) {
                // There is no try around this branch, so an exception here reaches the AsyncTask
                // caller instead of a dialog. A null response code shows the no-data dialog.
                Object parsedResponse = PaymentHelper.parseJson(result, InquirePartnerElectricResponse.class);
                InquirePartnerElectricResponse response = (InquirePartnerElectricResponse) parsedResponse;
                // A missing object or response code shows the no-data dialog rather than returning
                // silently, unlike the electric tasks.
                if (response == null || response.getResponseCode() == null) {
                    alert = new OneButtonDialog(context);
                    alert.setTitle("Thông Báo");
                    if (alert.messageText != null)
                        alert.messageText.setText("Không tìm thấy dữ liệu");
                    alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    alert.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert, new PartnerNoDataClickListener()));
                    alert.show();
                } else if (response.getResponseCode().equalsIgnoreCase("00")) {
                    // A success code with no bill amount is treated as no data. An exact "0"
                    // amount is treated as no debt.
                    if (response.getBillAmount() == null) {
                        alert = new OneButtonDialog(context);
                        alert.setTitle("Thông Báo");
                        if (alert.messageText != null)
                            alert.messageText.setText("Không tìm thấy dữ liệu");
                        alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        alert.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert, new PartnerNoAmountClickListener()));
                        alert.show();
                    } else if (response.getBillAmount().equalsIgnoreCase("0")) {
                        alert = new OneButtonDialog(context);
                        alert.setTitle("Thông Báo");
                        if (alert.messageText != null)
                            alert.messageText.setText("Khách hàng không còn nợ");
                        alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        alert.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert, new PartnerNoDebtClickListener()));
                        alert.show();
                    } else {
                        // Only this payable path opens the detail screen. The dismiss repeats the
                        // one at the top of onPostExecute.
                        progressDialog.dismiss();
                        // inquireId now holds the reply's inquire id instead of the raw JSON
                        // stored by doInBackground. That id is what reaches the detail fragment as
                        // "billingInquireResponse".
                        inquireId = response.getInquireId();
                        // Copies the fields the detail screen needs from the electric-shaped reply
                        // into an InquirePartnerResponse, which travels under
                        // "inquirePartnerResponse".
                        InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(response.getResponseCode(),
                                response.getDescription(),
                                response.getSecureCodeCode(),
                                response.getTransResponseId(),
                                response.getTransRequestId(),
                                response.getOptions(),
                                response.getServiceId(),
                                response.getPaymentCode(),
                                response.getBillAmount());
                        Fragment detailFragment = new BillPaymentDetailFragment();
                        // Starts the arguments with two fixed key/value pairs.
                        // PaymentHelper.putElectricProviderCodes is then given the reply, the
                        // bundle and the key names "provinceId" and "serviceType".
                        Bundle args = PaymentHelper.bundleOfPairs("provinceName", "Mobifone", "paymentType", "BILLVNPT");
                        PaymentHelper.putElectricProviderCodes(response, args, "provinceId", "serviceType");
                        args.putString("serviceName", "Thanh toán cước di động Mobifone");
                        args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        args.putString("billingInquireResponse", inquireId);
                        args.putString("customerId", customerId);

                        detailFragment.setArguments(args);
                        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.replace(R.id.fragment, detailFragment, null);
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                } else {
                    alert = new OneButtonDialog(context);
                    alert.setTitle("Thông Báo");
                    // Failing codes other than "00" use the shared message map, falling back to a
                    // customer-not-found text.
                    alert.setMessage(ApiConstants.serviceMessages.get(response.getResponseCode()) == null ? "Không tìm thấy thông tin khách hàng" : ApiConstants.serviceMessages.get(response.getResponseCode()));
                    alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    alert.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert, new PartnerErrorClickListener()));
                    alert.show();
                }
            } else {
                // Stays null if Gson throws. The error is logged, and the null check below turns
                // the failure into the no-data dialog.
                InquireResponseV2 responseV2 = null;
                try {
                    Object parsedResponse = new Gson().fromJson(result, InquireResponseV2.class);
                    responseV2 = (InquireResponseV2) parsedResponse;
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }

                if (responseV2 == null) {
                    alert = new OneButtonDialog(context);
                    alert.setTitle("Thông Báo");
                    if (alert.messageText != null)
                        alert.messageText.setText("Không tìm thấy dữ liệu");
                    alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    alert.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert, new TelecomNoDataClickListener()));

                    alert.show();
                } else if (responseV2.getResponseCode() == null || !responseV2.getResponseCode().equalsIgnoreCase("00")) {
                    if (responseV2.getResponseCode() != null && responseV2.getResponseCode().equalsIgnoreCase("08")) {
                        alert = new OneButtonDialog(context);
                        alert.setTitle("Thông Báo");
                        if (alert.messageText != null)
                            alert.messageText.setText("Khách hàng không còn nợ");
                        alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        alert.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert, new TelecomNoDebtCodeClickListener()));
                        alert.show();
                    } else {
                        alert = new OneButtonDialog(context);
                        alert.setTitle("Thông Báo");
                        alert.setMessage(ApiConstants.serviceMessages.get(responseV2.getResponseCode()) == null ? "Không tìm thấy thông tin khách hàng" : ApiConstants.serviceMessages.get(responseV2.getResponseCode()));
                        alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        alert.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert, new TelecomErrorClickListener()));
                        alert.show();
                    }
                } else {
                    //Khúc này parse lại tập con
                    Type type = new BillDetailV2ListType().getType();
                    // billDetails from the first parse is parsed a second time as a
                    // List<BillDetailV2>, using the type from BillDetailV2ListType. A null list
                    // skips the loop.
                    List<BillDetailV2> detailList = (List<BillDetailV2>) new Gson().fromJson(responseV2.billDetails, type);
                    ArrayList<BillDetail> billDetailList = new ArrayList<>();

                    if (detailList != null) {
                        // Each V2 detail gets a fresh BillDetail. PaymentHelper.fillBillDetail
                        // receives both the new object and the output list.
                        for (BillDetailV2 piece : detailList) {
                            BillDetail billDetail = new BillDetail();
                            PaymentHelper.fillBillDetail(piece, billDetail, billDetailList, billDetail);
                        }
                    }
                    // The converted list replaces the raw details. billDetailList is freshly
                    // created here, so it is non-null when it is stored.
                    responseV2.setBillDetails(billDetailList);

                    // An empty converted list, for example when billDetails parsed to zero
                    // entries, skips this check and shows the no-debt dialog in the next branch.
                    if (responseV2.getBillDetails() == null) {
                        alert = new OneButtonDialog(context);
                        alert.setTitle("Thông Báo");
                        if (alert.messageText != null)
                            alert.messageText.setText("Không tìm thấy dữ liệu");
                        alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        alert.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert, new TelecomNoDetailsClickListener()));
                        alert.show();
                    } else if (responseV2.getBillDetails().size() <= 0) {//Đây là nhánh ko nợ cước
                        alert = new OneButtonDialog(context);
                        alert.setTitle("Thông Báo");
                        if (alert.messageText != null)
                            alert.messageText.setText("Khách hàng không còn nợ");
                        alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        alert.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert, new TelecomNoDebtClickListener()));
                        alert.show();
                    } else {
                        progressDialog.dismiss();
                        // As in the "32" branch, the shared inquireId switches from the raw reply
                        // to the parsed id before it is passed on.
                        inquireId = responseV2.getInquireId();

                        // Only the bill amount is copied here. PaymentHelper.fillInquireResponse
                        // fills the rest from customerId and the V2 reply, and returns the
                        // fragment to open.
                        InquireResponse inquireResponse = new InquireResponse();
                        inquireResponse.setBillAmount(responseV2.getBillAmount());

                        Fragment detailFragment = PaymentHelper.fillInquireResponse(inquireResponse, customerId, responseV2, responseV2);
                        Bundle args = new Bundle();

                        // For requests sent with code "1", provinceId and serviceType come from
                        // this task's own inputs. For any other code they come from the reply's
                        // provider and service codes.
                        if (serviceCode.equalsIgnoreCase("1")) {
                            args.putString("provinceId", providerId);
                            args.putString("serviceType", serviceCode);
                        } else {
                            args.putString("provinceId", responseV2.getServiceProviderCode());
                            args.putString("serviceType", responseV2.getServiceCode());
                        }

                        // Service code "2" or provider "VNP" (any case) gives the Vinaphone label.
                        // Otherwise a providerName that contains "VNPT" is passed on whole, and a
                        // null or different name becomes the plain "VNPT" label.
                        if (serviceCode.equalsIgnoreCase("2") || providerId.equalsIgnoreCase("VNP")) {
                            //Bill Vinaphone
                            args.putString("provinceName", "Vinaphone");
                        } else {
                            if (providerName != null && providerName.contains("VNPT"))
                                args.putString("provinceName", providerName);
                            else
                                args.putString("provinceName", "VNPT");
                        }

                        args.putString("customerId", customerId);
                        args.putString("serviceName", "Thanh toán cước viễn thông");
                        args.putSerializable("inquireResponse", inquireResponse);
                        args.putString("billingInquireResponse", inquireId);
                        detailFragment.setArguments(args);

                        // Same back-stack and state-loss commit as the other tasks. The cast needs
                        // a FragmentActivity context.
                        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.replace(R.id.fragment, detailFragment, null);
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                }
            }
        }
    }

    /**
     * Student fee inquiry through PayApiClient.findEduBill. It writes the shared inquireId only on
     * a payable result, and it uses no pending-task field.
     */
    public class StudentInquiryTask extends AsyncTask<String, Void, String> {
        public LoadingDialog progressDialog = new LoadingDialog(context);
        public String providerId;
        public String serviceCode;
        public String customerId;

        public StudentInquiryTask(String providerId, String serviceCode, String customerId) {
            this.providerId = providerId;
            this.serviceCode = serviceCode;
            this.customerId = customerId;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... arg0) {
            // Runs off the main thread. The varargs are ignored, and all inputs come from the
            // constructor.
            return PayApiClient.findEduBill(customerId, providerId, serviceCode);
        }

        @Override
        public void onPostExecute(String result) {
            // There is no pending field to clear, so only the spinner is handled before the
            // branches.
            progressDialog.dismiss();
            if (result != null & !"".equalsIgnoreCase(result)) {
                try {
                    Object parsedResponse = new Gson().fromJson(result, InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse response = (InquirePartnerElectricResponse) parsedResponse;
                    // The not-found text is reused for a null reply, a missing amount, and as the
                    // fallback for unmapped error codes.
                    String msg = "Không tìm thấy mã học sinh trên hệ thống. Vui lòng nhập mã khác hoặc xem lại danh mục các trường hỗ trợ thanh toán.";
                    if (response == null) {
                        OneButtonDialog alert = new OneButtonDialog(context);
                        alert.setTitle("Thông Báo");
                        if (alert.messageText != null)
                            alert.messageText.setText(msg);
                        alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        alert.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert, new StudentNotFoundClickListener()));
                        alert.show();
                    } else if (response.getResponseCode().equalsIgnoreCase("00")) {
                        if (response.getBillAmount() == null) {
                            OneButtonDialog alert = new OneButtonDialog(context);
                            alert.setTitle("Thông Báo");
                            if (alert.messageText != null)
                                alert.messageText.setText(msg);
                            alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            alert.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert, new StudentNoAmountClickListener()));
                            alert.show();
                        } else if (response.getBillAmount().equalsIgnoreCase("0")) {
                            OneButtonDialog alert = new OneButtonDialog(context);
                            alert.setTitle("Thông Báo");
                            if (alert.messageText != null)
                                alert.messageText.setText("Học sinh không còn nợ cước. Vui lòng nhập mã học sinh khác.");
                            alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            alert.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert, new StudentNoDebtClickListener()));
                            alert.show();
                        } else {
                            progressDialog.dismiss();
                            inquireId = response.getInquireId();
                            InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(response.getResponseCode(),
                                    response.getDescription(),
                                    response.getSecureCodeCode(),
                                    response.getTransResponseId(),
                                    response.getTransRequestId(),
                                    response.getOptions(),
                                    response.getServiceId(),
                                    response.getPaymentCode(),
                                    response.getBillAmount());
                            // The green-house step receives only the partner response and the
                            // inquire id. Unlike the electric and water steps, no customer id is
                            // passed.
                            Fragment detailFragment = new GreenHouseStepTwoFragment();
                            Bundle args = new Bundle();
                            args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            args.putString("billingInquireResponse", inquireId);
                            detailFragment.setArguments(args);
                            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.replace(R.id.fragment, detailFragment, null);
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                    } else if (response.getResponseCode().equalsIgnoreCase("08")) {
                        OneButtonDialog alert = new OneButtonDialog(context);
                        alert.setTitle("Thông Báo");
                        if (alert.messageText != null)
                            alert.messageText.setText("Học sinh không còn nợ cước. Vui lòng nhập mã học sinh khác.");
                        alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        alert.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert, new StudentNoDebtCodeClickListener()));
                        alert.show();
                    } else {
                        OneButtonDialog alert = new OneButtonDialog(context);
                        alert.setTitle("Thông Báo");
                        // The test is written the other way round from the provider task, but the
                        // result is the same: a mapped message when one exists, otherwise the
                        // student not-found text.
                        alert.setMessage(ApiConstants.serviceMessages.get(response.getResponseCode()) != null ? ApiConstants.serviceMessages.get(response.getResponseCode()) : msg);
                        alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        alert.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert, new StudentErrorClickListener()));
                        alert.show();
                    }
                } catch (Exception e) {
                    // Malformed JSON, a null response code, or a failed FragmentActivity cast all
                    // end here with the system-error string resource.
                    OneButtonDialog alert = new OneButtonDialog(context);
                    alert.setTitle("Thông Báo");
                    alert.setMessage(context.getString(R.string.text_alert_system_error));
                    alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    alert.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert, new StudentExceptionClickListener()));
                    alert.show();
                }
            } else {
                // A null or empty reply shows the same system-error text as the exception path,
                // through its own listener.
                OneButtonDialog alert = new OneButtonDialog(context);
                alert.setTitle("Thông Báo");
                alert.setMessage(context.getString(R.string.text_alert_system_error));
                alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                alert.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert, new StudentNoResultClickListener()));
                alert.show();
            }
        }
    }

    /**
     * Same response handling as StudentInquiryTask, but it uses inquireBillForMnp and a payable
     * result opens GalmeVikStepTwoFragment.
     */
    public class SchoolFeeInquiryTask extends AsyncTask<String, Void, String> {
        public LoadingDialog progressDialog = new LoadingDialog(context);
        public String providerId;
        public String serviceCode;
        public String customerId;

        public SchoolFeeInquiryTask(String providerId, String serviceCode, String customerId) {
            this.providerId = providerId;
            this.serviceCode = serviceCode;
            this.customerId = customerId;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... arg0) {
            return PayApiClient.inquireBillForMnp(customerId, providerId, serviceCode, "");
        }

        @Override
        public void onPostExecute(String result) {
            progressDialog.dismiss();
            // The same null-safe check as the student task: null or empty replies go to the
            // system-error dialog at the end.
            if (result != null & !"".equalsIgnoreCase(result)) {
                try {
                    Object parsedResponse = new Gson().fromJson(result, InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse response = (InquirePartnerElectricResponse) parsedResponse;
                    String msg = "Không tìm thấy mã học sinh trên hệ thống. Vui lòng nhập mã khác hoặc xem lại danh mục các trường hỗ trợ thanh toán.";
                    if (response == null) {
                        OneButtonDialog alert = new OneButtonDialog(context);
                        alert.setTitle("Thông Báo");
                        if (alert.messageText != null)
                            alert.messageText.setText(msg);
                        alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        alert.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert, new SchoolFeeNotFoundClickListener()));
                        // As in the student task, a null response code throws on this line and is
                        // handled by the catch below.
                        alert.show();
                    } else if (response.getResponseCode().equalsIgnoreCase("00")) {
                        if (response.getBillAmount() == null) {
                            OneButtonDialog alert = new OneButtonDialog(context);
                            alert.setTitle("Thông Báo");
                            if (alert.messageText != null)
                                alert.messageText.setText(msg);
                            alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            alert.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert, new SchoolFeeNoAmountClickListener()));
                            alert.show();
                        } else if (response.getBillAmount().equalsIgnoreCase("0")) {
                            OneButtonDialog alert = new OneButtonDialog(context);
                            alert.setTitle("Thông Báo");
                            if (alert.messageText != null)
                                alert.messageText.setText("Học sinh không còn nợ cước. Vui lòng nhập mã học sinh khác.");
                            alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            alert.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert, new SchoolFeeNoDebtClickListener()));
                            alert.show();
                        } else {
                            progressDialog.dismiss();
                            // Overwrites the shared inquireId with the reply's id before it is
                            // passed as "billingInquireResponse".
                            inquireId = response.getInquireId();
                            InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(response.getResponseCode(),
                                    response.getDescription(),
                                    response.getSecureCodeCode(),
                                    response.getTransResponseId(),
                                    response.getTransRequestId(),
                                    response.getOptions(),
                                    response.getServiceId(),
                                    response.getPaymentCode(),
                                    response.getBillAmount());
                            Fragment detailFragment = new GalmeVikStepTwoFragment();
                            Bundle args = new Bundle();
                            args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            args.putString("billingInquireResponse", inquireId);
                            detailFragment.setArguments(args);
                            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.replace(R.id.fragment, detailFragment, null);
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                    } else if (response.getResponseCode().equalsIgnoreCase("08")) {
                        OneButtonDialog alert = new OneButtonDialog(context);
                        alert.setTitle("Thông Báo");
                        if (alert.messageText != null)
                            alert.messageText.setText("Học sinh không còn nợ cước. Vui lòng nhập mã học sinh khác.");
                        alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        alert.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert, new SchoolFeeNoDebtCodeClickListener()));
                        alert.show();
                    } else {
                        OneButtonDialog alert = new OneButtonDialog(context);
                        alert.setTitle("Thông Báo");
                        alert.setMessage(ApiConstants.serviceMessages.get(response.getResponseCode()) != null ? ApiConstants.serviceMessages.get(response.getResponseCode()) : msg);
                        alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        alert.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert, new SchoolFeeErrorClickListener()));
                        alert.show();
                    }
                } catch (Exception e) {
                    OneButtonDialog alert = new OneButtonDialog(context);
                    alert.setTitle("Thông Báo");
                    alert.setMessage(context.getString(R.string.text_alert_system_error));
                    alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    alert.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert, new SchoolFeeExceptionClickListener()));
                    alert.show();
                }
            } else {
                OneButtonDialog alert = new OneButtonDialog(context);
                alert.setTitle("Thông Báo");
                alert.setMessage(context.getString(R.string.text_alert_system_error));
                alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                alert.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert, new SchoolFeeNoResultClickListener()));
                alert.show();
            }
        }
    }

    /**
     * Water bill inquiry. Its result handling matches the electric tasks, except that it carries
     * the selected WaterCompany on to WaterPaymentStepTwoFragment, and it has extra message rules
     * for codes "23" and "08".
     */
    public class WaterInquiryTask extends AsyncTask<String, Void, String> {
        public final RemindAdapter owner = RemindAdapter.this;
        public final LoadingDialog progressDialog = new LoadingDialog(context);
        public InquirePartnerElectricRequest request;
        public int mode;
        /**
         * Passed to the next step with putSerializable, so WaterCompany must be Serializable.
         */
        public WaterCompany waterCompany;

        public WaterInquiryTask(InquirePartnerElectricRequest request, int mode, WaterCompany waterCompany) {
            this.request = request;
            this.mode = mode;
            this.waterCompany = waterCompany;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... arg0) {
            // Runs off the main thread with the request's ids and an empty fourth argument. The
            // varargs are ignored.
            return PayApiClient.inquireBillForMnp(request.getCustomerId(), request.getServiceProviderId(), request.getServiceId(), "");
        }

        @Override
        public void onPostExecute(String result) {
            progressDialog.dismiss();
            // Cleared before parsing, so even the silent null-code return leaves no stale pending
            // task.
            pendingWaterTask = null;
            if (result != null & !"".equalsIgnoreCase(result)) {
                try {
                    Object parsedResponse = new Gson().fromJson(result, InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse response = (InquirePartnerElectricResponse) parsedResponse;
                    if (response == null) {
                        OneButtonDialog alert = new OneButtonDialog(context);
                        alert.setTitle("Thông Báo");
                        if (alert.messageText != null)
                            alert.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                        alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        alert.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert, new WaterBusyClickListener()));
                        alert.show();
                        return;
                    }
                    // A missing response code ends the task with no dialog, as in the electric
                    // tasks.
                    if ((response.getResponseCode() == null)) {
                        return;
                    }

                    if ((response.getResponseCode().equalsIgnoreCase("00"))) {
                        // An exact "0" amount shows the not-yet-billed-or-already-paid message.
                        // Any other amount, or a null amount, opens the payment step.
                        if (response.getBillAmount() != null && (response.getBillAmount().equals("0"))) {
                            OneButtonDialog alert = new OneButtonDialog(context);
                            alert.setTitle("Thông Báo");
                            if (alert.messageText != null)
                                alert.messageText.setText("Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác");
                            alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            alert.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert, new WaterNoDebtClickListener(WaterInquiryTask.this)));
                            alert.show();
                        } else {
                            Fragment fragment = new WaterPaymentStepTwoFragment();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("response", response);
                            // Unlike the electric steps, the water step also receives the company
                            // chosen before the inquiry.
                            bundle.putSerializable("waterCompany", this.waterCompany);
                            bundle.putString("customerId", request.getCustomerId());
                            fragment.setArguments(bundle);
                            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.replace(R.id.fragment, fragment, null);
                            fragmentTransaction.commitAllowingStateLoss();
                        }

                    } else {
                        String message;
                        // "23" always gets the fixed partner-rejection text. For other codes,
                        // "-99" uses the server description, and the rest use the message map with
                        // a generic fallback. "08" is checked last, so it replaces even a mapped
                        // message. For example, code "08" with an entry in serviceMessages still
                        // shows the not-yet-billed text.
                        if (response.getResponseCode().equals("23"))
                            message = "Giao dịch bị từ chối phía đối tác. Bạn vui lòng thực hiện lại sau";
                        else {
                            if (response.getResponseCode().equals("-99")) {
                                message = response.getDescription();
                            } else {
                                message = ApiConstants.serviceMessages.get(response.getResponseCode()) == null ? "Có lỗi xảy ra, vui lòng thử lại." : ApiConstants.serviceMessages.get(response.getResponseCode());
                            }

                            // The null test cannot fail here, because a null code already returned
                            // earlier. Only the "08" match matters.
                            if (response.getResponseCode() != null && response.getResponseCode().equalsIgnoreCase("08")) {
                                message = "Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác";
                            }
                        }

                        OneButtonDialog alert = new OneButtonDialog(context);
                        alert.setTitle("Thông Báo");
                        alert.setMessage((message));
                        alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        alert.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert, new WaterErrorClickListener()));
                        alert.show();
                    }
                } catch (Exception e) {
                }
            } else {
                // A null or empty reply shows the busy dialog, as in the electric tasks.
                OneButtonDialog alert = new OneButtonDialog(context);
                alert.setTitle("Thông Báo");
                if (alert.messageText != null)
                    alert.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                alert.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert, new WaterNoResultClickListener()));
                alert.show();
            }
        }

    }
}
