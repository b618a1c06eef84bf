/*
 * Mobile top-up tab. It builds its price list from the cached service config, shows the prices in
 * a three-column grid and preselects one. The continue button is enabled only when a 10-character
 * number from a known carrier and an amount are present. The host activity pushes the phone number
 * in on each resume. On continue, the carrier is mapped to a supplier code and the number is saved
 * to the local customer database. The user is then sent to payment detail with the wallet preset,
 * or to payment method selection, depending on the channel setting.
 */
package app.autopay.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.BuyCardProvider;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.recharge.UIV3RechargeActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import com.google.gson.Gson;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.database.BankRecord;
import app.database.CustomerDbHelper;
import app.session.SessionManager;
import app.ui.recharge.CardValueAdapter;
import app.util.PaymentHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopUpFragment extends Fragment {
    public static final String TAG = TopUpFragment.class.getSimpleName();
    public View rootView;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public CardValueAdapter cardAdapter;
    public List<CardValue> cardValues;
    public UIV3Button continueButton;
    DecimalFormat df = new DecimalFormat("###,###");

    /**
     * Zero means no amount is selected, which keeps the continue button disabled.
     */
    public int selectedAmount = 0;
    public String supplierValue = "";
    public String supplierName = "";
    /**
     * This runs when the fragment object is constructed, before it is attached, so getActivity()
     * is null at that point.
     */
    public SessionManager sessionStore = SessionManager.getInstance(getActivity());
    public String phoneNumber = "";
    public LinearLayout rootLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sessionStore.getUsername();
        sessionStore.getUserId();
        sessionStore.getEmail();
        sessionStore.getPhone();
        sessionStore.getAvailableBalance2();

        // The price config is read from the JSON cached under "configService" in the SDK's private
        // preferences.
        SharedPreferences preferences = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        preferences.edit();
        String configService = preferences.getString("configService", null);
        // Gson returns null for a null string, so a missing config leaves response null and falls
        // through to the default prices below.
        ConfigServiceResponse response = PaymentHelper.createJsonParser().fromJson(configService, ConfigServiceResponse.class);
        if (response != null) {
            if (response.getListServiceGroup() != null && response.getListServiceGroup().size() > 0) {
                List<ServiceGroup> listServiceGroup = response.getListServiceGroup();
                for (ServiceGroup group : listServiceGroup) {
                    if (group != null && group.getListService() != null && group.getListService().size() > 0) {
                        List<ServiceConfig> listService = group.getListService();
                        for (ServiceConfig serviceConfig : listService) {
                            // The first TOPUP service in a group ends that group's scan through
                            // break, whether parsing succeeds or fails. Later groups are still
                            // scanned, so a TOPUP entry there can replace cardValues.
                            if (serviceConfig.getServiceCode().equalsIgnoreCase("TOPUP")) {
                                try {
                                    if (serviceConfig.getConfig() != null) {
                                        BuyCardProvider buyCardProvider = new Gson().fromJson(serviceConfig.getConfig(), BuyCardProvider.class);
                                        if (buyCardProvider != null && buyCardProvider.listPrice != null) {
                                            ArrayList<CardValue> list = new ArrayList<>();
                                            // promotion_wallet is a percentage taken off each
                                            // price and truncated to int. For example, 50000 at
                                            // 1.5 gives 50000 - 750 = 49250.
                                            float discountValue = Float.valueOf(buyCardProvider.promotion_wallet);
                                            String[] listPrice = buyCardProvider.listPrice;
                                            for (String value : listPrice) {
                                                // A non-numeric price throws and jumps to the catch.
                                                // Because cardValues is assigned only after the
                                                // whole loop, a partial list is never kept.
                                                int amount = Integer.valueOf(value);
                                                CardValue cardValue = new CardValue();
                                                cardValue.setValue(amount);
                                                cardValue.setDiscountValue((int) (amount - (discountValue * amount / 100)));
                                                list.add(cardValue);
                                            }
                                            cardValues = list;
                                        }
                                    }
                                    break;
                                } catch (Exception e) {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        // With no usable config, or an empty price list, the built-in ApiConstants.cardValues are
        // used.
        if (cardValues == null || cardValues.isEmpty()) {
            cardValues = ApiConstants.cardValues;
        }
    }

    /**
     * Stores the number and recomputes the button state. It needs continueButton, so it only works
     * after onCreateView has run. It is called on resume, on each price selection and once during
     * view creation.
     */
    public void setPhoneNumber(String phone) {
        phoneNumber = phone;

        // Enabling needs all of these: non-empty, exactly 10 characters, a carrier recognised by
        // DeviceUtils, and a selected amount above zero.
        if(!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 10 && !DeviceUtils.getPhoneCarrier(phoneNumber).equalsIgnoreCase("") && selectedAmount > 0) {
            continueButton.setEnabledState(true, true);
        } else {
            continueButton.setEnabledState(false, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        getActivity();

        // A non-OK result is logged and ignored; an OK result also returns without further
        // handling.
        if (resultCode != Activity.RESULT_OK) {
            Log.e("ContactFragment", "Failed to pick contact");
            return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // As with the other tabs, the view is built once and reused on later calls.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.uiv3_topup_fragment_main_v2, container, false);
            LinearLayout lnCardSupplier = (LinearLayout) rootView.findViewById(R.id.lnCardSupplier);

            rootLayout = rootView.findViewById(R.id.llRoot);
            // A one-shot layout listener reports this tab's natural height to the host as tab
            // index 0.
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        rootLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                        int rootHeight = rootLayout.getMeasuredHeight();
                        Log.e("HEIGHT===topup ", rootHeight + "");
                        ((UIV3RechargeActivity) getActivity()).onTabHeightMeasured(0, rootHeight);
                    } catch (Exception e) {
                    }
                    ViewTreeObserver vto = rootLayout.getViewTreeObserver();
                    vto.removeGlobalOnLayoutListener(this);
                }
            });
            continueButton = (UIV3Button) rootView.findViewById(R.id.button_continue);
            // The button starts disabled until setPhoneNumber finds valid input.
            continueButton.setEnabledState(false, false);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks do nothing while no amount is selected.
                    if(selectedAmount > 0) {
                        String receivePhone = phoneNumber;
                        // The carrier code from DeviceUtils picks a supplier code and display
                        // name. An unrecognised carrier leaves both empty, which fails the
                        // validation below.
                        if (DeviceUtils.getPhoneCarrier(receivePhone).equalsIgnoreCase("GPC")) {
                            supplierValue = "VP";
                            supplierName = "Vinaphone";
                        } else if (DeviceUtils.getPhoneCarrier(receivePhone).equalsIgnoreCase("VMS")) {
                            supplierValue = "MB";
                            supplierName = "Mobifone";
                        } else if (DeviceUtils.getPhoneCarrier(receivePhone).equalsIgnoreCase("HTC")) {
                            supplierValue = "VNM";
                            supplierName = "Vietnamobile";
                        } else if (DeviceUtils.getPhoneCarrier(receivePhone).equalsIgnoreCase("VIETEL")) {
                            supplierValue = "VT";
                            supplierName = "Viettel";
                        } else if (DeviceUtils.getPhoneCarrier(receivePhone).equalsIgnoreCase("GMOBILE")) {
                            supplierValue = "GM";
                            supplierName = "Gmobile";
                        } else {
                            supplierValue = "";
                            supplierName = "";
                        }
                        // Accepted numbers are 10 or 11 characters with a known supplier. A
                        // 9-character number, for example, shows the toast and stops here.
                        boolean invalid_form = TextUtils.isEmpty(receivePhone) || receivePhone.length() < 10 || receivePhone.length() > 11 || supplierValue.equalsIgnoreCase("");
                        if(invalid_form) {
                            Toast.makeText(getContext(), "Số điện thoại không hợp lệ", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        //ẩn bàn phím
                        View view = getView();
                        // The keyboard is hidden only while the fragment still has a view whose
                        // window token can be used.
                        if (view != null) {
                            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }


                        //luu sdt vao sqlite

                        if (insertTask == null) {
                            // Each number is saved under a fixed provider string and service type
                            // "3".
                            insertTask = new InsertDataTask("VNPT", receivePhone, "3");
                            try {
                                // get() blocks the main thread until doInBackground finishes, so
                                // the lookup or insert completes before the payment screen opens.
                                // onPostExecute, which clears insertTask, runs after this handler
                                // returns. Failures from get are logged and the flow continues.
                                insertTask.execute().get();
                            } catch (Exception e) {
                                PaymentHelper.logError(e, PaymentHelper.newBuilder("insertSqlLite=="), "==exception");
                            }
                        }


                        // With the service channel enabled, the method choice is skipped: the
                        // wallet is preset with channel 1. Otherwise the method-selection screen
                        // receives the same top-up fields without the wallet ones.
                        if (Utility.isServiceChannelEnabled(getContext())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("serviceType", "33");
                            bundle.putInt("sumAmount", selectedAmount);
                            bundle.putString("receivePhone", receivePhone);
                            bundle.putString("supplierValue", supplierValue);
                            bundle.putString("supplierName", supplierName);
                            bundle.putString("paymentType", "TOPUP");

                            bundle.putString("bankName", "Tài khoản ví điện tử");
                            bundle.putBoolean("isWallet", true);
                            bundle.putString("paymentSelected", "WALLET");
                            bundle.putInt("channelId", 1);

                            Intent i = new Intent(getContext(), ActivityPaymentDetail.class);
                            i.putExtras(bundle);
                            startActivity(i);
                        } else {
                            Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                            intent.putExtra("serviceType", "33");
                            intent.putExtra("sumAmount", selectedAmount);
                            intent.putExtra("receivePhone", receivePhone);
                            intent.putExtra("supplierValue", supplierValue);
                            intent.putExtra("supplierName", supplierName);
                            intent.putExtra("paymentType", "TOPUP");
                            startActivity(intent);
                        }
                    }
                }
            });

            new HashMap<String, String>();

            recyclerView = (RecyclerView) rootView.findViewById(R.id.recycle);

            // Three price cells per row.
            layoutManager = new GridLayoutManager(getContext(), 3);

            // The fifth shown value (index 4), or the last one when fewer are shown, starts
            // selected.
            CardValue preselected = cardValues.get(Math.min(4, cardValues.size() - 1));
            // Selecting a price stores it in the adapter and redraws every cell so only one shows
            // as selected. It then records the amount and rechecks the button.
            cardAdapter = new CardValueAdapter(getContext(), cardValues, new CardValueAdapter.OnCardValueClickListener() {
                @Override
                public void onCardValueSelected(CardValue value) {
                    try {
                        cardAdapter.selectedValue = value;
                        cardAdapter.notifyDataSetChanged();
                        selectedAmount = value.getValue();
                        setPhoneNumber(phoneNumber);
                    } catch (Exception e) {
                        PaymentHelper.logError(e, PaymentHelper.newBuilder("ex=="), TAG);
                    }
                }
            }, preselected);

            recyclerView.setAdapter(cardAdapter);
            recyclerView.setLayoutManager(layoutManager);
            // The amount starts at the preselected price, so the button can enable as soon as a
            // valid number arrives.
            selectedAmount = preselected.getValue();
            setPhoneNumber(phoneNumber);
        }
        return rootView;
    }

    /**
     * Guard against overlapping saves; set before execute and cleared when the task finishes or is
     * cancelled.
     */
    public InsertDataTask insertTask = null;

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Each resume pulls the current number from the host activity. Any failure, such as a
            // host of another type, is ignored.
            if (getActivity() != null) {
                UIV3RechargeActivity activity = (UIV3RechargeActivity) getActivity();
                setPhoneNumber(activity.getPhoneNumber());
            }
        } catch(Exception e) {}
    }

    /**
     * An inner class so it can use getActivity() and clear the fragment's insertTask when it ends.
     */
    public class InsertDataTask extends AsyncTask<String, Void, Long> {

        public final String provider;
        public final String phoneNumber;
        public final String serviceType;

        public InsertDataTask(String provider, String phoneNumber, String serviceType) {
            this.provider = provider;
            this.phoneNumber = phoneNumber;
            this.serviceType = serviceType;
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public Long doInBackground(String... fields) {
            long result = 0;
            try {

                // A fresh database helper is created for the lookup and another for the insert.
                BankRecord customer = new CustomerDbHelper(getActivity())
                        .findCustomerByServiceIdAndType(provider, phoneNumber, serviceType);

                Log.e("jdoe", "===========: " + customer);

                if (customer != null) {
                    result = 0;
                } else {
                    result = new CustomerDbHelper(getActivity()).insertCustomer(provider, phoneNumber, serviceType, "");
                    Log.e("jdoe", "===========: " + result);
                }
            } catch (Exception e) {
                result = -1;
            }
            return PaymentHelper.logResult(result, "", "------OUTresult", result);
        }

        @Override
        public void onPostExecute(final Long result) {
            // Clearing the guard lets the next continue click save again.
            insertTask = null;
            if (PaymentHelper.logValue(result, "", "------OUTresult-----") < 0) {

            } else if (result == 0) {

            }
        }

        @Override
        public void onCancelled() {
            // Cancellation also clears the guard, so a cancelled save does not block later ones.
            insertTask = null;
        }
    }

}
