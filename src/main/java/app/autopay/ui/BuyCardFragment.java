/*
 * Lets the user buy a phone card. onCreate builds a price list for each provider from the wallet's
 * stored service config, and falls back to fixed defaults when that yields nothing. onCreateView
 * then wires a supplier grid and a card value grid, which share the fragment's amount,
 * supplierValue, supplierName, phone and cardValues fields. Choosing a supplier swaps the card
 * list; choosing a card sets amount. These changes and onResume rerun updateContinueButton, which
 * enables continue only for a valid phone, amount and supplier. Continue saves a record through
 * InsertTask and opens either the payment detail or the payment method screen.
 */
package app.autopay.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.database.BankRecord;
import app.database.CustomerDbHelper;
import app.prefs.WalletPrefs;
import app.session.SessionManager;
import app.ui.recharge.CardValueAdapter;
import app.ui.recharge.SupplierAdapter;
import app.util.PaymentHelper;
import com.google.gson.Gson;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Supplier.SupplierValue;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.BuyCardConfig;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields are public and mutable. The listeners created in onCreateView read and write the
 * selection fields directly, so the fields hold the latest supplier, card and phone.
 */
public class BuyCardFragment extends Fragment {
    public static final String TAG = BuyCardFragment.class.getSimpleName();
    public View rootView;
    public RecyclerView cardRecycler;
    public RecyclerView supplierRecycler;
    public GridLayoutManager cardLayoutManager;
    public GridLayoutManager supplierLayoutManager;

    public UIV3Button continueButton;
    public CardValueAdapter cardAdapter;
    public SupplierAdapter supplierAdapter;
    public List<CardValue> cardValues;
    /**
     * Chosen card face value. It is zero until onCreateView picks a default, and
     * updateContinueButton keeps continue disabled while it is not positive.
     */
    public int amount = 0;
    /**
     * Value of the selected supplier. Empty means none, which disables continue and makes the
     * click handler refuse to proceed.
     */
    public String supplierValue = "";
    public String supplierName = "";
    /**
     * Latest phone text as handed to updateContinueButton, possibly with spaces; each check strips
     * spaces from a copy before validating.
     */
    public String phone = "";
    public WalletPrefs session;

    public LinearLayout rootLayout;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity();
        if (resultCode == Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 2 && Utility.hasPermissions(getActivity(), android.Manifest.permission.GET_ACCOUNTS)) {
            startActivityForResult(
                    new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI),
                    1);
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager.getInstance(getActivity()).getUsername();
        SessionManager.getInstance(getActivity()).getUserId();
        SessionManager.getInstance(getActivity()).getEmail();
        SessionManager.getInstance(getActivity()).getPhone();
        SessionManager.getInstance(getActivity()).getAvailableBalance2();


        session = new WalletPrefs(getContext());


        ConfigServiceResponse configServiceResponse = null;
        Gson jsonParser = PaymentHelper.createJsonParser();
        // Gson returns null for a null stored string, so the guard below then adds nothing and the
        // defaults apply.
        configServiceResponse = jsonParser.fromJson(session.getConfigService(), ConfigServiceResponse.class);

        if (configServiceResponse != null && configServiceResponse.getListServiceGroup() != null && configServiceResponse.getListServiceGroup().size() > 0) {
            for (ServiceGroup serviceGroup : configServiceResponse.getListServiceGroup()) {
                if (serviceGroup != null && serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                    for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                        // Service codes are matched ignoring case, and only a BUYCARD entry's
                        // config is read.
                        if (serviceConfig.getServiceCode().equalsIgnoreCase("BUYCARD")) {
                            try {
                                if (serviceConfig.getConfig()!=null){
                                    // The service's config is itself JSON text, parsed here into
                                    // BuyCardConfig with a plain Gson.
                                    buyCardConfig = new Gson().fromJson(serviceConfig.getConfig(), BuyCardConfig.class);
                                    if (buyCardConfig!=null && buyCardConfig.listProvider!=null && !buyCardConfig.listProvider.isEmpty()) {
                                        for (BuyCardProvider buyCardProvider : buyCardConfig.listProvider) {

                                            List<CardValue> listCardValue = new ArrayList<>();
                                            // promotion_wallet is read as a percentage. A parse
                                            // failure here or on a price jumps to the catch, which
                                            // stops scanning this group's services; providers
                                            // already added stay.
                                            float km = Float.valueOf(buyCardProvider.promotion_wallet);

                                            for (String price : buyCardProvider.listPrice) {
                                                int value = Integer.valueOf(price);
                                                CardValue cardVar = new CardValue();
                                                cardVar.setValue(value);
                                                // Discounted price, truncated to int. Value 100000
                                                // with promotion_wallet "2" gives 100000 -
                                                // 100000*2/100 = 98000; 15000 with "1.5" gives 15000
                                                // - 225 = 14775.
                                                cardVar.setDiscountValue((int) (value - value * km / 100.0F));
                                                listCardValue.add(cardVar);
                                            }

                                            // listProviderId keeps config order, and
                                            // onSupplierSelected later matches it by position
                                            // against ApiConstants.supplierValues. A repeated
                                            // provider id adds a second list entry, but the map
                                            // keeps only the last price list.
                                            listProviderId.add(buyCardProvider.providerId);
                                            listCardValueOfProvider.put(buyCardProvider.providerId, listCardValue);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                break;
                            }
                            // Only the inner service loop ends here, so later service groups are
                            // still scanned and can add more BUYCARD providers.
                            break;
                        }
                    }
                }
            }
        }
        //neu khong lay duoc config tu server thi se cho gia tri mac dinh
        if (listCardValueOfProvider.size() <= 0) {
            // Defaults apply only when no provider was added at all. All three ids then map to the
            // same ApiConstants.cardValues list object.
            listCardValueOfProvider.put("VNP", ApiConstants.cardValues);
            listCardValueOfProvider.put("MB", ApiConstants.cardValues);
            listCardValueOfProvider.put("VTL", ApiConstants.cardValues);
            listProviderId.add("VNP");
            listProviderId.add("MB");
            listProviderId.add("VTL");
        }

        // Shows VNP prices first. The view setup reads index 4 of this list, or its last value
        // when it holds fewer than five.
        cardValues = listCardValueOfProvider.get("VNP");
    }

    public InsertTask insertTask =null;
    /**
     * Declared below onCreate but initialized at construction, so both collections exist before
     * onCreate fills them.
     */
    public List<String> listProviderId = new ArrayList<>();
    public Map<String, List<CardValue>> listCardValueOfProvider = new HashMap<>();
    public BuyCardConfig buyCardConfig;

    public BuyCardFragment() {
        new DecimalFormat("###,###");
    }

    /**
     * Stores a (supplier, phone, amount) record unless a matching one already exists.
     * doInBackground returns 0 when one exists, the insert's result otherwise, and -1 when the
     * lookup or insert throws.
     */
    public class InsertTask extends AsyncTask<String, Void, Long> {
        public final String supplier;
        public final String phone;
        public final String amount;
        public void onPreExecute() {
        }
        public Long doInBackground(String... params) {
            long result;
            try {
              BankRecord bankRecord = new CustomerDbHelper(getActivity()).findCustomerByServiceIdAndType(supplier, phone, amount);
                Log.e("dbtrace", "===========: " + bankRecord);
                if (bankRecord != null) {
                    result = 0L;
                } else {
                    result = new CustomerDbHelper(getActivity()).insertCustomer(supplier, phone, amount, "");
                    Log.e("dbtrace", "===========: " + result);

                }
            } catch (Exception e) {
                result = -1L;
            }
            return PaymentHelper.logLongReturn(result, "", "------OUTresult", result);
        }

        public void onCancelled() {
            // Clearing the field lets saveToDatabase start a new task. It is cleared on
            // cancellation as well as on completion.
            insertTask = null;
        }

        public void onPostExecute(Long result) {
            insertTask = null;
            // Whatever the outcome, nothing happens after the result is logged.
            if (PaymentHelper.logLongValue(result, "", "------OUTresult-----") > 0)
                return;
            if (result == -1) {
                return;
            }
        }

        public InsertTask(String supplier, String phone,String amount) {
            this.supplier = supplier;
            this.phone = phone;
            this.amount = amount;
        }
    }
    /**
     * Runs at most one InsertTask at a time; while one is pending, a second call returns at once.
     * execute().get() waits on the calling thread for the task's result, and any exception from
     * that wait is logged, not rethrown.
     */
    public final void saveToDatabase(String supplier, String phone, String amount){
        if (insertTask != null) {
            return;
        }else {
            insertTask = new InsertTask(supplier,phone,amount);
            try {
                insertTask.execute().get();
            } catch (Exception e) {
                PaymentHelper.logExceptionMessageOnly(e, PaymentHelper.newBuilderFrom("insertSqlLite=="), "==exception");
            }
        }
    }

    /**
     * Stores the raw text in phone, then validates a copy with spaces removed. The copy must be
     * exactly 10 characters and DeviceUtils.getPhoneCarrier must find a carrier for it; amount
     * must be positive and supplierValue non-empty. For example "091 234 5678" becomes
     * "0912345678" and passes the length rule. Any failure also sets the disabled ripple
     * background.
     */
    public void updateContinueButton(String phoneNumber) {
        phone = phoneNumber;
        if (!TextUtils.isEmpty(phoneNumber.trim().replaceAll(" ","")) && phone.trim().replaceAll(" ","").length() == 10
                && amount > 0 && !"".equalsIgnoreCase(supplierValue) && !DeviceUtils.getPhoneCarrier(phone.trim().replaceAll(" ",""))
        .equalsIgnoreCase("")) {
            continueButton.setEnabledState(true, true);
        } else {
            continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            continueButton.setEnabledState(false, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once; later calls return the same rootView, so the
        // grids, listeners and selections carry over.
        if (rootView == null){
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.uiv3_buycard_fragment_main_v2, container, false);
            LinearLayout llRechargeCardSuppliers = (LinearLayout) rootView.findViewById(R.id.lnCardSupplier);

        /*Mục đích tính kích thước chiều cao màn hình*/
            rootLayout = (LinearLayout) rootView.findViewById(R.id.llRoot);
            ViewTreeObserver vto = rootLayout.getViewTreeObserver();
            // Runs after a layout pass. Measuring with UNSPECIFIED gives the content's natural
            // height, which is reported to the host as tab 1's height. A host of another type
            // throws ClassCastException, which is swallowed. The listener then removes itself even
            // when reporting failed, so this runs once.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    try {
                        rootLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);


                        int height = rootLayout.getMeasuredHeight();
                        Log.e("HEIGHT===buycard ", height+"");

                        ((UIV3RechargeActivity) getActivity()).onTabHeightMeasured(1, height);
                    }catch (Exception ex){

                    }
                    ViewTreeObserver obs = rootLayout.getViewTreeObserver();

                    obs.removeGlobalOnLayoutListener(this);

                }

            });
            continueButton = (UIV3Button) rootView.findViewById(R.id.button_continue);
            // Continue starts disabled; updateContinueButton at the end of setup sets its first
            // real state.
            continueButton.setEnabledState(false, false);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int sumAmount = amount;
                    String rechargePhone = phone.trim().replaceAll(" ", "");
                    // Revalidates at click time with the stripped phone. This check accepts more
                    // than 10 characters and does not look at amount, and on failure it throws
                    // instead of navigating.
                    if (TextUtils.isEmpty(rechargePhone) || rechargePhone.length() < 10 || DeviceUtils.getPhoneCarrier(rechargePhone).equalsIgnoreCase("") || supplierValue.equalsIgnoreCase("")) {
                        throw new NullPointerException();
                    } else {
                        // Hides the keyboard only when the fragment still has a view to take a
                        // window token from.
                        if (getView() != null) {
                            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                        }
                        try {
                            // Saves a record with fixed supplier and amount arguments and the
                            // entered phone. Failures are swallowed, so navigation still happens.
                            saveToDatabase("VNPT",rechargePhone,"10");
                        } catch (Exception ex) {
                        }

                        // With the service channel enabled, method selection is skipped. The
                        // detail screen gets the wallet preselected through isWallet,
                        // paymentSelected WALLET and channelId 1. Otherwise the method selection
                        // screen receives the same service, phone, supplier and amount extras
                        // without those.
                        if (Utility.isServiceChannelEnabled(getContext())) {
                            Bundle bundle = PaymentHelper.bundleOfPairs("serviceType", "37", "paymentType", "BUYCARD");
                            bundle.putString("receivePhone", rechargePhone);
                            bundle.putString("supplierValue", supplierValue);
                            bundle.putString("supplierName", supplierName);
                            bundle.putInt("sumAmount", sumAmount);
                            bundle.putString("bankName", "Tài khoản ví điện tử");
                            bundle.putBoolean("isWallet", true);
                            bundle.putString("paymentSelected", "WALLET");
                            bundle.putInt("channelId", 1);
                            Intent intent = new Intent(getContext(), ActivityPaymentDetail.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                            intent.putExtra("serviceType", "37");
                            intent.putExtra("paymentType", "BUYCARD");
                            intent.putExtra("receivePhone", rechargePhone);
                            intent.putExtra("supplierValue", supplierValue);
                            intent.putExtra("supplierName", supplierName);
                            intent.putExtra("sumAmount", sumAmount);
                            startActivity(intent);
                        }
                    }

                }
            });
            List<Integer> listChck = new ArrayList<>();
            new HashMap<>();

            supplierRecycler = (RecyclerView) rootView.findViewById(R.id.recycleSupplier);
            supplierLayoutManager = new GridLayoutManager(getContext(), 3);


            listChck.add(0);

            // The supplier defaults to the first entry of ApiConstants.supplierValues, read
            // through index 0 in listChck. The same entry is passed to SupplierAdapter as its
            // initial selection.
            supplierValue = ApiConstants.supplierValues.get(listChck.get(0)).getValue();
            supplierName = ApiConstants.supplierValues.get(listChck.get(0)).getSupplier();
                // A selected supplier's position in ApiConstants.supplierValues picks the provider
                // id at the same position in listProviderId, so the two lists must share order. A
                // supplier not found there falls back to index 0. An index past the end of
                // listProviderId throws and is logged, after supplierValue and supplierName have
                // already changed.
                supplierAdapter = new SupplierAdapter(getContext(), ApiConstants.supplierValues, new SupplierAdapter.OnSupplierClickListener() {
                    @Override
                    public void onSupplierSelected(SupplierValue selected) {
                        try {
                            updateContinueButton(phone);
                            supplierValue = selected.getValue();
                            supplierName = selected.getSupplier();

                            int index = 0;
                            for (int i = 0; i < ApiConstants.supplierValues.size(); i++) {
                                SupplierValue supplierValue = ApiConstants.supplierValues.get(i);
                                if (supplierValue.getSupplier().equalsIgnoreCase(selected.getSupplier())) {
                                    index = i;
                                    break;
                                }
                            }
                            cardValues = listCardValueOfProvider.get(listProviderId.get(index));
                            supplierAdapter.selectedSupplier = selected;
                            supplierAdapter.notifyDataSetChanged();
                            // The existing adapter's values list is replaced in place instead of
                            // creating a new adapter.
                            cardAdapter.values = cardValues;
                            cardAdapter.notifyDataSetChanged();
                        }catch (Exception ex){
                            PaymentHelper.logExceptionMessageOnly(ex, PaymentHelper.newBuilderFrom("ex=="), TAG);
                        }

                    }
                }, ApiConstants.supplierValues.get(0));

                supplierRecycler.setAdapter(supplierAdapter);
                supplierRecycler.setLayoutManager(supplierLayoutManager);
                // The default amount is the fifth card value, or the last when there are fewer. The
                // highlighted card below is that same card.
                amount = cardValues.get(Math.min(4, cardValues.size() - 1)).getValue();

            new HashMap<>();

            cardRecycler = (RecyclerView) rootView.findViewById(R.id.recycle);
            cardLayoutManager = new GridLayoutManager(getContext(), 3);
            // Card clicks mark the selection, set amount to the card's face value and revalidate
            // continue.
            cardAdapter = new CardValueAdapter(getContext(), cardValues,
                    new CardValueAdapter.OnCardValueClickListener() {
                        @Override
                        public void onCardValueSelected(CardValue selected) {

                            try {
                                cardAdapter.selectedValue = selected;
                                cardAdapter.notifyDataSetChanged();

                                amount = selected.getValue();
                                updateContinueButton(phone);
                            }catch (Exception ex){
                                PaymentHelper.logExceptionMessageOnly(ex, PaymentHelper.newBuilderFrom("ex=="), TAG);
                            }

                        }
                    }, cardValues.get(Math.min(4, cardValues.size() - 1)));
            cardRecycler.setAdapter(cardAdapter);
            cardRecycler.setLayoutManager(cardLayoutManager);

            // Sets the button's first state from the phone the fragment already holds, which is
            // empty on first creation.
            updateContinueButton(phone);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume pulls the current phone from the host activity and revalidates continue. A
        // host of another type throws ClassCastException, which is ignored.
        try {
            if (this.getActivity() != null) {
                String _phone = ((UIV3RechargeActivity) this.getActivity()).getPhoneNumber();
                updateContinueButton(_phone);
            }
        } catch (Exception e) {

        }
    }

}
