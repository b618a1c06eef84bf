/*
 * Presents a searchable, sectioned list of card schemes and, once a transaction is created, passes
 * all the payment context it gathered to the detail screen that matches paymentType. onCreate
 * copies clientCode and userLevel from the session. onCreateView reads the arguments, derives the
 * amount, fee label and provider code, then starts LoadBanksTask, whose onPostExecute fills both
 * section lists before it creates the adapter and click listener. The search listener rebuilds
 * bankSections from allBankSections, and BankListAdapter derives every position from that field.
 * CreateTransactionTask reads the same public fields when it finishes and either shows the shared
 * MessageDialog or swaps in the next screen.
 */
package app.payment.flow;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.adapter.bus.BusSectionListView;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.PricePolicy.PricePolicy;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.BankResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BusTransactionDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.CreateOrderResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.Student;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.winset.WinsetSearch;
import com.brivinia.soft.vn.smartdealer.R;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.anwarshahriar.calligrapher.Calligrapher;

import app.session.SessionManager;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.config.BankApiClient;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.util2.AppUtils;
import wallet.api.TransactionService;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import g.u.a.a.a.a.route.BusSectionAdapter;
import g.u.a.a.a.h.qrpayment.QrContent;
import app.payment.checkout2.PaymentFragment;
import app.booking.payment.BusPaymentDetailFragment;
import app.payment.flight.FlightPaymentFragment;
import app.payment.qr.detail.QrPaymentDetailFragment;
import com.google.gson.Gson;
import org.codehaus.jackson.map.ObjectMapper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Lists international card types for a payment whose details arrive in the fragment arguments.
 * After a successful transaction it forwards those details, plus transaction data, to a detail
 * screen chosen by paymentType. Screen state lives in public fields that the adapter and both
 * tasks read directly.
 */
public class InternationalCardListFragment extends Fragment {
    /**
     * Log tag for the success payload and the confirmation log that CreateTransactionTask writes.
     */
    public static final String TAG = InternationalCardListFragment.class.getSimpleName();
    /**
     * The custom search widget. Only its text-change callback filters sections, and searchInput is
     * the text view it exposes.
     */
    public WinsetSearch searchView;
    /**
     * Taken from searchView.getTextView() in onCreateView and emptied in onResume, so each visit
     * starts with an unfiltered query box.
     */
    public AutoCompleteTextView searchInput;
    /**
     * These are the sections currently shown, replaced by a new list on each search change.
     * allBankSections keeps the unfiltered set, and both hold the same inner bank lists.
     */
    public List<Pair<String, List<Bank>>> bankSections;
    public List<Pair<String, List<Bank>>> allBankSections;
    /**
     * Null until the bank list has loaded. It holds no rows of its own and reads bankSections on
     * every call, never allBankSections.
     */
    public BusSectionAdapter bankAdapter;
    /**
     * Bound in onCreateView. It receives the adapter, the pinned header view and the item click
     * listener only when LoadBanksTask finishes.
     */
    public BusSectionListView sectionListView;
    /**
     * Visible only when the session is signed in. Its visibility is set once in onCreateView and
     * not changed afterwards.
     */
    public CheckBox checkBox;
    /**
     * Groups digits in threes. 155000 formats as 155,000 where the default locale's grouping
     * separator is a comma.
     */
    public DecimalFormat formatter = new DecimalFormat("###,###");

    /**
     * Created once in onCreateView and reused for every error that CreateTransactionTask reports,
     * so each show replaces the previous message text.
     */
    public MessageDialog dialog;
    /**
     * Session handle set in onCreate, which runs before onCreateView builds the screen.
     */
    public SessionManager appConfig;

    /**
     * Stays "0" unless a session is signed in when onCreate runs.
     */
    public String clientCode = "0";

    /**
     * Both inquiry results come from the arguments as Serializable objects. inquireResponse alone
     * drives the amount calculation, and both are forwarded for some payment types.
     */
    public InquireResponse inquireResponse = null;
    public InquirePartnerResponse partnerResponse = null;
    /**
     * Computed once in onCreateView, either from the inquiry's bills or from the sumAmount
     * argument. It stays 0 when neither source provides a value.
     */
    public long amount = 0;
    public String historyDetail = "";
    public String searchTrainData = "";
    /**
     * Like discountAmount, this starts at 0 and is overwritten only when the create-transaction
     * response carries a non-blank value. Both are then forwarded as ints.
     */
    public int fee = 0;
    public int discountAmount = 0;
    /**
     * Starts empty and is set to "GALMEVIK" for that type, then rewritten by the supplier mapping
     * in onCreateView. GALMEVIK survives only when supplierValue is non-empty and matches none of
     * the known codes. An empty supplier replaces it with provinceId.
     */
    public String providerCode = "";
    public int channel = 3;
    public String paymentSelected = ""; //Loai loai hinh
    /**
     * Selects which extra arguments onCreateView reads and which fragment opens after a
     * transaction. The first read branches compare it case-sensitively, while the later read
     * branches and the whole destination chain ignore case.
     */
    public String paymentType = ""; //Loai hinh
    public String provinceName = "";
    public String serviceType = ""; //Mã loại hình
    public String provinceId = "";
    public String receivePhone = "";
    /**
     * Short supplier code from the arguments, mapped to providerCode in onCreateView. For TOPUP it
     * is replaced after a successful transaction by a value derived from the response's provider
     * code, together with supplierName.
     */
    public String supplierValue = "";
    public String supplierName = "";
    public String pendingValue = "";

    /**
     * Shared by both tasks. Each shows it in onPreExecute and dismisses it when the work ends, and
     * it must exist before LoadBanksTask starts.
     */
    public LoadingDialog progressHelper = null;

    public MyTvNetIntent mytvIntent = null;
    public BookingBusSuccess bookingBusSuccess = null;
    public BusTransactionDetail busTransactionDetail = null;

    /**
     * Flight times, read from the arguments and forwarded only for FLYNOW. Other types leave them
     * empty.
     */
    public String departTime = "";
    public String returnTime = "";

    public SearchFlyRequest searchFlyRequest = null;
    public CreateOrderRequest createOrderRequest = null;
    public CreateOrderResponse createOrderResponse = null;

    /**
     * Read with getBoolean, so a missing key gives false. Only the FLYNOW branch reads and
     * forwards it.
     */
    public boolean paidByCookingCode;
    /**
     * Electric and water inquiries share this response type. electricResponse is filled for
     * ELECTRIC, ELECTRIC_V2, BILLORDER and MYTVSELTCARE, and waterInquireResponse only for WATER.
     */
    public InquirePartnerElectricResponse electricResponse;
    public InquirePartnerElectricResponse waterInquireResponse;
    /**
     * Read and forwarded for QRCODE_TYPE1 and MYTVSELTCARE, under the same "qrContent" key in both
     * directions.
     */
    public QrContent qrContent;
    public CheckQrCodeHccResponse qrCheckResponse;
    public Student student;
    public DallenorData dallenorData;
    /**
     * Parsed with Gson from the VIMO train payload. The raw text in searchTrainData, not this
     * object, is what gets forwarded.
     */
    public SearchTrain searchTrain;
    public WaterCompany waterCompany;
    public CreateOrderFilmRequest filmOrderRequest;
    /**
     * Read for WATER and the three electric types. It is forwarded with putSerializable only for
     * WATER and QRCODE_TYPE1.
     */
    public String customerId = "";
    /**
     * Takes the session's wallet id narrowed to int in onCreate, so a value beyond int range
     * wraps.
     */
    public int userLevel = 0;
    public BillDetail billDetail;
    public InboundObject inboundObject;
    public OutboundObject outboundObject;
    public CreateTransactionRequest transactionRequest;
    public VnTripGetUrlRedirectResponse urlRedirectResponse;

    public CreateTransactionTask paymentTask = null;

    /**
     * Shown on every bank row, and replaced only when ApiConstants.pricePolicies is non-empty.
     */
    public String feeText = "Miễn phí";

    /**
     * Builds the whole screen in a fixed order: arguments, amount, fee label, empty section lists,
     * bank load, search listener, provider code, then the error dialog. It returns the inflated
     * layout with the custom font applied.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflates with the activity's inflater rather than the one passed in, without attaching
        // to container. The fragment framework attaches the returned view itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.bank_list_fragment_payment, container, false);
        Calligrapher calligrapher = new Calligrapher(getActivity());
        // Applies the named font asset to the inflated view, so it must run after inflation and
        // before the view is returned.
        calligrapher.setFont(view, "OpenSans-Regular.ttf");

        progressHelper = new LoadingDialog(getActivity());

        // One try covers every argument read, so the first failure, such as null arguments or a
        // null paymentType at the first equals, skips every read after it and those fields keep
        // their defaults.
        try {
            // Read first because every branch below compares it. A missing key gives null, and the
            // first equals call then throws into the catch.
            paymentType = getArguments().getString("paymentType");
            receivePhone = getArguments().getString("receivePhone");
            paymentSelected = getArguments().getString("paymentSelected");
            supplierValue = getArguments().getString("supplierValue");
            supplierName = getArguments().getString("supplierName");
            // getSerializable returns null for a missing key, so absent objects stay null. A
            // stored value of another type throws ClassCastException, which ends the reads at that
            // point.
            inquireResponse = (InquireResponse) getArguments().getSerializable("inquireResponse");
            partnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            provinceName = getArguments().getString("provinceName");
            serviceType = getArguments().getString("serviceType");
            provinceId = getArguments().getString("provinceId");
            mytvIntent = (MyTvNetIntent) getArguments().getSerializable("mytvnetIntent");
            bookingBusSuccess = (BookingBusSuccess) getArguments().getSerializable("bookingBusSuccess");

            // Only the branch for the current paymentType reads its extras; the fields of other
            // types stay null or empty and are forwarded as such.
            if (paymentType.equals("FLYNOW")) {
                departTime = getArguments().getString("departTime");
                returnTime = getArguments().getString("returnTime");
                outboundObject = (OutboundObject) getArguments().getSerializable("outboundObject");
                inboundObject = (InboundObject) getArguments().getSerializable("inboundObject");
                searchFlyRequest = (SearchFlyRequest) getArguments().getSerializable("searchFlyRequest");
                createOrderRequest = (CreateOrderRequest) getArguments().getSerializable("createOrderRequest");
                createOrderResponse = (CreateOrderResponse) getArguments().getSerializable("createOrderResponse");
                paidByCookingCode = getArguments().getBoolean("paidByCookingCode");
            } else if (paymentType.equals("WATER")) {
                waterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");
                customerId = getArguments().getString("customerId");
                waterInquireResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerWaterResponse");
            } else if (paymentType.equals("BUS")) {
                busTransactionDetail = (BusTransactionDetail) getArguments().getSerializable("busTransactionDetail");
            } else if (paymentType.equals("ELECTRIC")) {
                customerId = getArguments().getString("customerId");
                electricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
            } else if (paymentType.equals("ELECTRIC_V2")) {
                customerId = getArguments().getString("customerId");
                electricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
            } else if (paymentType.equals("BILLORDER")) {
                customerId = getArguments().getString("customerId");
                electricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
            } else if (paymentType.equals("QRCODE_TYPE1")) {
                qrContent = (QrContent) getArguments().getSerializable("qrContent");
                qrCheckResponse = (CheckQrCodeHccResponse) getArguments().getSerializable("checkQrCodeResponse");
            } else if (paymentType.equalsIgnoreCase("GALMEVIK")) {
                historyDetail = getArguments().getString("historyDetail");
                partnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                student = (Student) getArguments().getSerializable("student");
                // This value only survives the supplier mapping further down under the conditions
                // described at the providerCode field.
                providerCode="GALMEVIK";
            } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
                dallenorData = (DallenorData) getArguments().getSerializable("dallenor");
            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                electricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
                qrContent = (QrContent) getArguments().getSerializable("qrContent");
            } else if (paymentType.equalsIgnoreCase("VIMO")) {
                historyDetail = getArguments().getString("historyDetail");
                // The key is spelled "dataSeachTrain", and the same spelling is used when the
                // value is forwarded, so both ends agree.
                searchTrainData = getArguments().getString("dataSeachTrain");
                // A blank or missing train search payload leaves searchTrain null.
                if ((searchTrainData != null) && (!searchTrainData.equalsIgnoreCase("")))
                    searchTrain = new Gson().fromJson(searchTrainData, SearchTrain.class);
            }

            // This sits outside the chain above, so it runs whichever branch matched.
            if (paymentType.equalsIgnoreCase("FILM123")) {
                filmOrderRequest = (CreateOrderFilmRequest) getArguments().getSerializable("createOrderFilmRequest");
            }

            // urlRedirectResponse is only overwritten when that argument is present.
            if(getArguments().getSerializable("urlRedirectResponse")!=null)
                urlRedirectResponse = (VnTripGetUrlRedirectResponse) getArguments().getSerializable("urlRedirectResponse");

            // billingInquireResponse is declared further down and is passed through unchanged into
            // the next screen's arguments.
            billingInquireResponse = getArguments().getString("billingInquireResponse");
        } catch (Exception e) {
            // The failure is only logged. The screen carries on with whatever fields were read
            // before the exception.
            Log.e("====ex", e.getMessage());
        }

        // With an inquiry, amount is the sum of its bill details, or its single bill amount when
        // that list is null or empty. For example, details of "120000" and "35000" give 155000.
        // Each value must be plain digit text, since parseLong rejects anything else and this
        // block has no catch.
        long sum = 0;
        if (inquireResponse != null) {
            if ((inquireResponse.getBillDetailList() != null) && (inquireResponse.getBillDetailList().size() > 0)) {
                for (int i = 0; i < inquireResponse.getBillDetailList().size(); i++) {
                    sum += Long.parseLong(inquireResponse.getBillDetailList().get(i).getBillAmount());
                }
            } else {
                // Used only when the bill list is null or empty. For example, an empty list with a
                // bill amount of "90000" gives 90000.
                sum = Long.parseLong(inquireResponse.getBillAmount());
            }
            amount = sum;
        } else {
            // Without an inquiry, the amount comes from the "sumAmount" int argument. A missing
            // key gives 0, and null arguments are swallowed, also leaving 0.
            try {
                amount = getArguments().getInt("sumAmount");
            } catch (Exception e) {

            }
        }

        ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);
        // Back hands off to the activity's own back handling. Because the forward navigation adds
        // to the back stack, this returns to the previous screen in the flow.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // The fee label is picked before serviceType is replaced for TOPUP and BUYCARD further
        // down, so the match uses the serviceType from the arguments.
        if ((ApiConstants.pricePolicies != null)&&(ApiConstants.pricePolicies.size()>0)){
            // Stays -1 until a policy matches, and a negative value selects the free label below.
            int ind = -1;
            // There is no break, so when several policies match, the last one in the list wins.
            for (int k = 0; k < ApiConstants.pricePolicies.size(); k++) {
                PricePolicy pricePolicy = ApiConstants.pricePolicies.get(k);

                // Logged for every policy in the list, whether or not it matches.
                Log.e("==TDD", pricePolicy.getServiceCode()+"--"+pricePolicy.getServiceProviderCode()+"--"+pricePolicy.getChannel()+"--"+pricePolicy.getDiscountValue());

                // A policy matches on numeric service code, provider code equal to provinceId
                // ignoring case, a non-zero percentage and channel 3. A non-numeric or null
                // serviceType throws inside this try, so no policy matches and the label becomes
                // "Miễn phí".
                try{
                    if (Integer.parseInt(serviceType) == pricePolicy.getServiceCode()) {
                        if ((pricePolicy.getServiceProviderCode().equalsIgnoreCase(provinceId))&&
                                (pricePolicy.getFeePercentageValue()!=0)&&(pricePolicy.getChannel()==3))
                            ind = k;
                    }
                }catch (Exception e){

                }

            }

            if (ind>=0){
                // A percentage of 2 shows as "Phí giao dịch: 2%"; the value is concatenated as it
                // is, with no number formatting.
                feeText = "Phí giao dịch: "+ApiConstants.pricePolicies.get(ind).getFeePercentageValue()+"%";
            }else feeText = "Miễn phí";
        }
        // Both lists must exist before LoadBanksTask runs, because its onPostExecute appends to
        // them.
        bankSections = new ArrayList<>();
        allBankSections = new ArrayList<>();

        sectionListView = (BusSectionListView) view.findViewById(R.id.listView);
        checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        // Signed-in users see the checkbox, and only in that case does the list get 80dp of bottom
        // padding.
        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            // Converted to pixels so that the padding equals 80dp on any screen density.
            int dpValue = DeviceUtils.dpToPx(getContext(), 80);
            sectionListView.setPadding(0, 0, 0, dpValue);
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }

        // The group id is sent as its decimal text, "-99". The adapter does not exist until this
        // task finishes.
        new LoadBanksTask(-99).execute();
        searchView = (WinsetSearch) view.findViewById(R.id.custom_search);
        searchView.setHintText("Tìm kiếm");
        // Kept so that onResume can clear the query later without going through the widget.
        searchInput = searchView.getTextView();
        // Only text changes filter. Submitting returns false, which leaves the widget's default
        // submit handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String input) {

                // The adapter reads the bankSections field on every call, so swapping in a new
                // list here is enough for notifyDataSetChanged to show it.
                bankSections = new ArrayList<>();

                // Null or whitespace-only input restores every section.
                if (input != null) {
                    input = input.trim();
                }

                if (input == null || input.length() == 0) {
                    for (int k = 0; k < allBankSections.size(); k++) {
                        bankSections.add(allBankSections.get(k));
                    }
                } else {
                    // Matching is a prefix test on the bank code after removing accents and
                    // lowercasing both sides, so "vi" finds VISA but "sa" does not. Bank names are
                    // not searched.
                    for (int j = 0; j < allBankSections.size(); j++) {
                        // The inner list is only read here. Each match goes into a new list, so
                        // allBankSections keeps every bank.
                        List<Bank> banks = allBankSections.get(j).second;
                        List<Bank> listBanks = new ArrayList<>();
                        for (int k = 0; k < banks.size(); k++) {
                            // Both sides are accent-stripped, so an input typed with diacritics
                            // still matches the plain code.
                            if (AppUtils.removeAccents(banks.get(k).getBankCode())
                                    .toLowerCase().startsWith(
                                            AppUtils.removeAccents(input).toLowerCase())) {
                                listBanks.add(banks.get(k));
                            }
                        }

                        // Sections left with no matches are dropped, so their headers disappear
                        // too.
                        if (listBanks.size() > 0) {
                            bankSections.add(new Pair<String, List<Bank>>(allBankSections.get(j).first, listBanks));
                        }
                    }
                }

                // bankAdapter is null until LoadBanksTask completes, so typing before then throws
                // here and the exception is swallowed.
                try {
                    bankAdapter.notifyDataSetChanged();
                } catch (Exception e) {

                }

                return false;
            }
        });


        // TOPUP and BUYCARD override serviceType, and this value, not the argument, is what the
        // next screen receives. A null paymentType throws here and leaves serviceType and
        // providerCode as they were.
        try {
            // Both checks ignore case, so "topup" is rewritten to "33" as well.
            if (paymentType.equalsIgnoreCase("TOPUP")) {
                serviceType = "33";
            } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                serviceType = "37";
            }

            // An unknown supplier keeps the provider code set so far
            String prCode = providerCode;
            // An empty or missing supplier falls back to provinceId. Known two-letter supplier
            // values map to three-letter provider codes ignoring case, and "VNM" keeps its own
            // value.
            if ((supplierValue == null) || (supplierValue.equals(""))) {
                // For example, an empty supplierValue with a provinceId of "HNI" gives
                // providerCode "HNI".
                prCode = provinceId;
            } else {
                if (supplierValue.equalsIgnoreCase("VP")) {
                    // The comparison ignores case, so "vp" and "VP" both give "VNP".
                    prCode = "VNP";
                } else if (supplierValue.equalsIgnoreCase("MB")) {
                    prCode = "MBP";
                } else if (supplierValue.equalsIgnoreCase("VT")) {
                    prCode = "VTL";
                } else if (supplierValue.equalsIgnoreCase("BL")) {
                    prCode = "BLE";
                } else if (supplierValue.equalsIgnoreCase("VG")) {
                    prCode = "VNG";
                } else if (supplierValue.equalsIgnoreCase("VC")) {
                    prCode = "VCN";
                } else if (supplierValue.equalsIgnoreCase("OC")) {
                    prCode = "OCH";
                } else if (supplierValue.equalsIgnoreCase("GC")) {
                    prCode = "GCD";
                } else if (supplierValue.equalsIgnoreCase("GA")) {
                    prCode = "GAC";
                } else if (supplierValue.equalsIgnoreCase("VNM")) {
                    prCode = "VNM";
                }
            }

            // Reached only when nothing above threw, which makes this the single point where
            // providerCode changes in this block.
            providerCode = prCode;


        } catch (Exception e) {

        }


        // One dialog serves every error message from CreateTransactionTask. Its skip button runs
        // BankListCallback, which takes no further action.
        dialog = new MessageDialog(getActivity());
        if (dialog.skipButton != null) {
            dialog.skipButton.setText("Bỏ qua");
            dialog.skipButton.setVisibility(View.VISIBLE);
        }
        // The title comes from a string resource in a different R class than the layouts.
        dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
        // The listener wrapper receives both the dialog and the callback, so the button's action
        // is tied to this one dialog instance.
        dialog.skipButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new BankListCallback()));

        return view;
    }

    /**
     * Runs before onCreateView, so clientCode and userLevel are already set when the view is
     * built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appConfig = SessionManager.getInstance(getActivity());
        // Only clientCode and userLevel are kept from the session; when signed out they stay "0"
        // and 0.
        if (appConfig.isLoggedIn()) {
            // Read through a fresh getInstance call rather than appConfig. Both come from the same
            // SessionManager accessor.
            clientCode = SessionManager.getInstance(getActivity()).getClientCode();
            appConfig.getUserId();
            appConfig.getPhoneNumber();
            appConfig.getFullName();
            appConfig.getEmail();
            // The wallet id is stored in userLevel after the cast to int.
            userLevel = (int) appConfig.getWalletId();
            appConfig.getAccessToken();

            WifiManager wifiMgr = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            String macAd = wifiInfo.getMacAddress();

            String androidDeviceName = Utility.getDeviceName(getActivity());
            androidDeviceName = Utility.getDeviceName(getActivity());

            String serialId = Build.SERIAL;
            String androidVer = Build.VERSION.RELEASE;
            String androidOsVersion = Utility.getDeviceName(getActivity());

        }
    }

    @Override
    public void onResume() {
        // The super call must come first, as the fragment framework requires.
        super.onResume();
        // Each return to this screen, including back from the detail screen, starts with an empty
        // search box.
        try {
            // Wrapped in a try so that a resume without a built view does not crash the screen.
            searchInput.setText("");
        } catch (Exception e) {

        }
        // Screen tracking applies only when the host is a BaseActivity.
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).trackScreenName(InternationalCardListFragment.class.getSimpleName());
    }

    /**
     * Fetches the bank list for one group on a background thread and builds the sections once it
     * returns. The loading dialog shows on start and is dismissed on finish or cancel.
     */
    public class LoadBanksTask extends AsyncTask<String, Void, Object> {
        /**
         * Fixed at construction, so each task instance loads exactly one group.
         */
        public long bankGroupId;
        public LoadBanksTask(long bankGroupId) {
            this.bankGroupId = bankGroupId;
        }

        @Override
        public void onPreExecute() {
            progressHelper.show();
        }

        /**
         * Runs off the main thread and blocks on the network call. The varargs parameter goes
         * unread, because the group id comes from the field.
         */
        @Override
        public Object doInBackground(String... voids) {
            List<Bank> bankList = new ArrayList<>();
            String responseText = BankApiClient.getBankList(""+this.bankGroupId);
            // Jackson's readValue throws IOException on malformed text, and the catch below
            // handles that case.
            ObjectMapper mapper = new ObjectMapper();
            BankResponse res = null;
            // A parse failure is only logged; res stays null and an empty list is returned,
            // leaving the screen with no sections.
            try{
                res = mapper.readValue(responseText, BankResponse.class);
            } catch (IOException e) {
                Log.e("-----LOI: ",e.getMessage());
            }

            if (res!=null) {

                // Any response code other than "00" also yields an empty list.
                if (res!=null&&res.getResponseCode().equalsIgnoreCase("00")) {
                    List<Bank> gbankList = res.getBankList();
                    // Only international cards are listed here
                    for (Bank bank : gbankList) {
                        // The match ignores case, so "visa" from the server is accepted. Rows keep
                        // the server's spelling and order.
                        if (bank.getBankCode().equalsIgnoreCase("JCB") || bank.getBankCode().equalsIgnoreCase("VISA") || bank.getBankCode().equalsIgnoreCase("MASTERCARD")
                                || bank.getBankCode().equalsIgnoreCase("AMEX")
                                ) {
                            bankList.add(bank);
                        }
                    }
                }
            }
            // Never null, so onPostExecute only needs the empty check.
            return bankList;
        }

        @Override
        public void onCancelled() {
            // Cancellation skips onPostExecute, so the dialog must also be dismissed here or it
            // would stay on screen.
            progressHelper.dismiss();
        }

        @Override
        public void onPostExecute(Object bankList) {
            // This unchecked cast holds because doInBackground always returns a List<Bank>.
            List<Bank> bankListResult = (List<Bank>)bankList;
            // Dismissed before any list work, so the dialog closes even when the result is empty.
            progressHelper.dismiss();

            // At most one section is filled here. dis counts filled sections and bounds the loop
            // below, and only slot 0 of sectionNames is written.
            List<List<Bank>> flattenBanks = new ArrayList<>();
            String[] sectionNames = new String[2];
            int dis = 0;

            if ((bankListResult!=null)&&(bankListResult.size()>0)){
                List<Bank> outerBank = new ArrayList<>();

                // Rows are copies holding only code, name and logo; other fields of the received
                // Bank objects are not carried into the list.
                for (Bank bank: bankListResult) {
                    Bank innerBank = new Bank();
                    innerBank.setBankCode(bank.getBankCode());
                    innerBank.setBankName(bank.getBankName());
                    innerBank.setBanklogo(bank.getBanklogo());
                    outerBank.add(innerBank);
                }
                // Inserted at index 0, which on this empty list is the same as appending.
                flattenBanks.add(0, outerBank);


                // The only section title this task creates. Row headers compare against it when
                // picking their tint.
                sectionNames[0] = "Thẻ quốc tế";
                dis++;
            }

            // Both lists get the same inner bank list, so filtering builds new lists rather than
            // editing these.
            for (int index = 0; index < dis; index++) {
                bankSections.add(new Pair<String, List<Bank>>(sectionNames[index], flattenBanks.get(index)));
                allBankSections.add(new Pair<String, List<Bank>>(sectionNames[index], flattenBanks.get(index)));
            }



            // The adapter is created only after the data exists. The item click handler gets the
            // fragment so it can reach its fields.
            bankAdapter = new BankListAdapter();

            // Set even when the result is empty, in which case the adapter reports zero rows and
            // zero sections.
            sectionListView.setAdapter(bankAdapter);
            // Inflated against the list for its layout parameters but not attached; the list pins
            // it as the floating header.
            View header = LayoutInflater.from(getContext()).inflate(R.layout.item_list_bank_header, sectionListView, false);
            sectionListView.setPinnedHeaderView(header);
            sectionListView.setOnItemClickListener(new ProviderItemClickListener(InternationalCardListFragment.this));
        }
    }

    /**
     * Creates the transaction in the background. When both the outer error code and the embedded
     * init response code are "00", it opens the detail screen for paymentType with everything
     * gathered so far.
     */
    public class CreateTransactionTask extends AsyncTask<String, Void, Object> {
        /**
         * Also supplies the bank code that is forwarded under "bank" after success.
         */
        public CreateTransactionRequest request;

        public CreateTransactionTask(CreateTransactionRequest request){
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The same dialog the bank load uses, so it stays up for the whole call.
            progressHelper.show();
        }

        @Override
        public Object doInBackground(String... voids) {
            // The result, which may be null, goes unchanged to onPostExecute on the main thread.
            return TransactionService.createTransactionWithToken(request, false);
        }

        @Override
        public void onPostExecute(Object taskResult) {
            // Dismissed before any branch, so every outcome, including each early return, hides
            // the loading dialog.
            progressHelper.dismiss();
            // This unchecked cast holds because doInBackground returns what
            // createTransactionWithToken gives, or null.
            CreateTransactionResponse res = (CreateTransactionResponse)taskResult;
            // A missing response or error code shows the generic busy message.
            if (res==null||res.getErrorCode()==null) {
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.show();
                return;
            }

            // Null was already handled above, so this is the plain success test on the outer code.
            if (res.getErrorCode()!=null&&res.getErrorCode().equalsIgnoreCase("00")){

                PaymentLogger.log(TAG, Log.DEBUG, "data = "+res.getData());

                // Fee and discount must be whole-number text when present; a blank value keeps the
                // previous one.
                if (!TextUtils.isEmpty(res.getFee()))
                    fee = Integer.parseInt(res.getFee());

                if (!TextUtils.isEmpty(res.getDiscountAmount()))
                    discountAmount = Integer.parseInt(res.getDiscountAmount());

                // res.getData() holds a payload that must parse to an InitResponse whose response
                // code is "00" before any navigation happens.
                ObjectMapper mapper = new ObjectMapper();
                InitResponse ress = null;
                try{
                    ress = mapper.readValue(res.getData(), InitResponse.class);
                    // A payload of JSON null parses to null and shows the busy message.
                    if (ress==null) {
                        dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                        dialog.show();
                        return;
                    }

                    // The message map is keyed by the outer error code, and that code is "00" on
                    // this path. The text shown is therefore whatever walletMessages holds for
                    // "00", or the busy text when it holds nothing.
                    if (!ress.getResponseCode().equalsIgnoreCase("00")) {
                        String resCode = "";
                        if (ApiConstants.walletMessages.get(res.getErrorCode()) != null) {
                            resCode = ApiConstants.walletMessages.get(res.getErrorCode());
                        } else {
                            resCode = "Hệ thống đang bận, vui lòng thử lại!";
                        }

                        dialog.setMessage(resCode);
                        dialog.show();

                        return;
                    }else{
                        Log.e(TAG, "===OK ROI!");
                    }

                } catch (IOException e) {
                    // A malformed payload is only logged. The loading dialog is already gone, and
                    // no message or navigation follows.
                    Log.e("-----LOI: ",e.getMessage());
                    return;
                }

                // For TOPUP, supplier value and name are recomputed from the response's provider
                // code before they go into the bundle, so this step must come first.
                try {
                    if (paymentType.equalsIgnoreCase("TOPUP")){
                        supplierValue = DeviceUtils.getSupplierValue(res.getServiceProviderCode());
                        supplierName = DeviceUtils.getSupplierName(supplierValue);
                    }
                }catch (Exception e){

                }

                // These arguments are shared by every destination; the branches below add
                // type-specific extras.
                Bundle bundle = new Bundle();
                // The connect type comes from the parsed init payload, not from the request or the
                // arguments.
                bundle.putString("bankConnectType", ress.getPaymentType());
                bundle.putString("serviceType", serviceType);
                bundle.putString("paymentType", paymentType);
                bundle.putString("paymentSelected", paymentSelected);
                bundle.putString("receivePhone", receivePhone);
                bundle.putString("supplierValue", supplierValue);
                bundle.putString("supplierName", supplierName);
                bundle.putString("provinceId", provinceId);
                bundle.putString("provinceName", provinceName);

                // The amount travels as an int, so a sum above 2,147,483,647 does not survive the
                // cast.
                bundle.putInt("sumAmount", (int) amount);
                // Channel 3 is the same channel the fee lookup requires.
                bundle.putInt("channelId", 3);
                // Concatenation turns the merchant order id into text whatever its type.
                bundle.putString("merchantOrderId", res.getMerchantOrderId() + "");
                bundle.putString("transactionId", res.getTransactionId());
                // The bank code is taken from the request this task was built with.
                bundle.putString("bank", request.getBankCode());
                bundle.putSerializable("initResponse", ress);
                bundle.putInt("fee", fee);
                bundle.putInt("discountAmount", discountAmount);
                // Both the full response and its parsed payload are forwarded, next to the
                // individual fields copied above.
                bundle.putSerializable("createTransactionResponse", res);
                bundle.putString("billingInquireResponse", billingInquireResponse);

                // Each branch below assigns both variables, and the final else returns, so neither
                // is used unassigned.
                Fragment rf;
                FragmentManager sfm;

                // The destination is chosen by paymentType, compared ignoring case. Each branch
                // adds its extras under the same keys the argument reads used, so they arrive
                // under the same names.
                if (paymentType.equalsIgnoreCase("VNTRIP")) {
                    bundle.putSerializable("urlRedirectResponse", urlRedirectResponse);
                    // The name is fully qualified because several destination classes here share
                    // the name PaymentDetailFragment and differ only by package.
                    rf = new app.payment.detail.PaymentDetailFragment();
                    rf.setArguments(bundle);

                    sfm = getActivity().getSupportFragmentManager();
                } else if (paymentType.equalsIgnoreCase("BUYCARD")){
                    rf = new PaymentFragment();
                    rf.setArguments(bundle);

                    sfm = getActivity().getSupportFragmentManager();
                } else if (paymentType.equalsIgnoreCase("TOPUP")){
                    rf = new PaymentFragment();
                    rf.setArguments(bundle);

                    sfm = getActivity().getSupportFragmentManager();
                } else if (paymentType.equalsIgnoreCase("WATER")) {
                    bundle.putSerializable("inquirePartnerResponse", partnerResponse);
                    bundle.putSerializable("waterCompany", waterCompany);
                    // customerId is a String, so it goes in through putSerializable under the key
                    // that onCreateView read.
                    bundle.putSerializable("customerId", customerId);
                    bundle.putSerializable("inquirePartnerWaterResponse", waterInquireResponse);
                    rf = new PaymentFragment();
                    rf.setArguments(bundle);

                    sfm = getActivity().getSupportFragmentManager();
                } else if (paymentType.equalsIgnoreCase("FILM123")) {
                    bundle.putSerializable("createOrderFilmRequest", filmOrderRequest);
                    rf = new app.film.booking.PaymentDetailFragment();
                    rf.setArguments(bundle);

                    sfm = getActivity().getSupportFragmentManager();
                } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                    bundle.putSerializable("inquireResponse", inquireResponse);
                    bundle.putSerializable("inquirePartnerResponse", partnerResponse);
                    rf = new PaymentFragment();
                    rf.setArguments(bundle);

                    sfm = getActivity().getSupportFragmentManager();
                } else if (paymentType.equalsIgnoreCase("MYTV")) {
                    bundle.putSerializable("mytvnetIntent", mytvIntent);
                    bundle.putSerializable("inquirePartnerResponse", partnerResponse);
                    rf = new PaymentFragment();
                    rf.setArguments(bundle);

                    sfm = getActivity().getSupportFragmentManager();
                } else if (paymentType.equalsIgnoreCase("FECREDIT")) {
                    bundle.putSerializable("inquirePartnerResponse", partnerResponse);
                    // Puts provinceId again with the same value, overwriting the shared entry.
                    bundle.putString("provinceId", provinceId);
                    rf = new app.finance.service.PaymentDetailFragment();
                    rf.setArguments(bundle);

                    sfm = getActivity().getSupportFragmentManager();
                } else if (paymentType.equalsIgnoreCase("KPLUS") || paymentType.equalsIgnoreCase("VTVCAB") || paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                    bundle.putSerializable("inquirePartnerResponse", partnerResponse);
                    bundle.putString("provinceId", provinceId);
                    rf = new app.payment.debit.flow.PaymentDetailFragment();
                    rf.setArguments(bundle);

                    sfm = getActivity().getSupportFragmentManager();
                } else if (paymentType.equalsIgnoreCase("BUS")) {
                    bundle.putSerializable("inquirePartnerResponse", partnerResponse);
                    bundle.putSerializable("bookingBusSuccess", bookingBusSuccess);
                    bundle.putSerializable("busTransactionDetail", busTransactionDetail);

                    bundle.putString("provinceId", provinceId);
                    rf = new BusPaymentDetailFragment();
                    rf.setArguments(bundle);

                    sfm = getActivity().getSupportFragmentManager();
                } else if (paymentType.equalsIgnoreCase("FLYNOW")) {
                    bundle.putString("departTime", departTime);
                    bundle.putString("returnTime", returnTime);
                    bundle.putSerializable("createOrderRequest", createOrderRequest);
                    bundle.putSerializable("createOrderResponse", createOrderResponse);
                    bundle.putSerializable("searchFlyRequest", searchFlyRequest);
                    bundle.putSerializable("outboundObject", outboundObject);
                    bundle.putSerializable("inboundObject", inboundObject);
                    bundle.putSerializable("inquirePartnerResponse", partnerResponse);
                    bundle.putBoolean("paidByCookingCode", paidByCookingCode);
                    rf = new FlightPaymentFragment();
                    rf.setArguments(bundle);

                    sfm = getActivity().getSupportFragmentManager();
                } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                    bundle.putSerializable("inquirePartnerElectricResponse", electricResponse);
                    rf = new PaymentFragment();
                    rf.setArguments(bundle);

                    sfm = getActivity().getSupportFragmentManager();
                } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                    bundle.putSerializable("inquirePartnerElectricResponse", electricResponse);
                    rf = new PaymentFragment();
                    rf.setArguments(bundle);

                    sfm = getActivity().getSupportFragmentManager();

                } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
                    bundle.putSerializable("inquirePartnerElectricResponse", electricResponse);
                    rf = new PaymentFragment();
                    rf.setArguments(bundle);
                    sfm = getActivity().getSupportFragmentManager();
                } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                    bundle.putSerializable("qrContent", qrContent);
                    bundle.putSerializable("checkQrCodeResponse", qrCheckResponse);
                    bundle.putSerializable("customerId", customerId);
                    rf = new QrPaymentDetailFragment();
                    rf.setArguments(bundle);

                    sfm = getActivity().getSupportFragmentManager();
                } else if (paymentType.equalsIgnoreCase("GALMEVIK")) {
                    // historyDetail is a String stored with putSerializable under the key
                    // onCreateView used.
                    bundle.putSerializable("historyDetail", historyDetail);
                    bundle.putSerializable("student", student);
                    bundle.putSerializable("inquirePartnerResponse", partnerResponse);

                    rf = new PaymentFragment();
                    rf.setArguments(bundle);
                    sfm = getActivity().getSupportFragmentManager();
                } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
                    bundle.putSerializable("dallenor", dallenorData);

                    rf = new PaymentFragment();
                    rf.setArguments(bundle);
                    sfm = getActivity().getSupportFragmentManager();
                } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                    bundle.putSerializable("qrContent", qrContent);
                    bundle.putSerializable("inquirePartnerElectricResponse", electricResponse);

                    rf = new PaymentFragment();
                    rf.setArguments(bundle);
                    sfm = getActivity().getSupportFragmentManager();
                } else if (paymentType.equalsIgnoreCase("VIMO")) {
                    bundle.putSerializable("historyDetail", historyDetail);
                    // The raw JSON text is forwarded, not the parsed searchTrain.
                    bundle.putSerializable("dataSeachTrain", searchTrainData);

                    rf = new PaymentFragment();
                    rf.setArguments(bundle);
                    sfm = getActivity().getSupportFragmentManager();
                } else {
                    // Any other paymentType ends here, for example an empty one. The loading
                    // dialog has already closed, and no message or navigation follows.
                    return;
                }

                // The transaction is added to the back stack, so back returns to this list.
                FragmentTransaction ft = sfm.beginTransaction();
                ft.addToBackStack(null);
                // Swaps out whatever occupies the R.id.fragment container, so the host activity's
                // layout must provide that id.
                ft.replace(R.id.fragment, rf);
                // commit schedules the change and throws IllegalStateException if the activity has
                // already saved its state.
                ft.commit();
            } else{
                // A non-"00" error code shows its mapped wallet message, or the generic busy text
                // when none is mapped.
                dialog.setMessage(ApiConstants.walletMessages.get(res.getErrorCode()) != null ? ApiConstants.walletMessages.get(res.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                dialog.show();
            }
        }
    }

    /**
     * Initialized with the instance, so it is "" before onCreateView. A missing argument makes
     * getString return null, which is then forwarded.
     */
    public String billingInquireResponse = "";
    //-------------------------------ADAPTER--------------
    public class BankListAdapter extends BusSectionAdapter {
        @Override
        public View createItemView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused when one is given.
            if (convertView == null) {
                // Inflated with a null parent, so the row root's layout parameters from XML are
                // not applied.
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_list_bank, null);
            }

            final TextView textView = (TextView) convertView.findViewById(R.id.tvBankName);

            final TextView tvConnected = (TextView) convertView.findViewById(R.id.tvConnected);
            // Every row shows the same fee label, computed once in onCreateView.
            tvConnected.setText(feeText);

            final ImageView imageView = (ImageView) convertView.findViewById(R.id.ivBankLogo);
            // Resolved through the flat-position walk in getItem.
            final Bank bank = getItem(position);

            // The logo file name from the bank is appended to a fixed base path.
            String logoURL = "https://pay.example/img_app/bank/" + bank.getBanklogo();
            // Glide loads asynchronously into imageView and shows the placeholder until the image
            // arrives. A recycled row's earlier request is replaced, because Glide tracks one
            // request per target view.
            RequestBuilder builder = Glide.with(getActivity())
                    .load(logoURL)
                    .placeholder(R.drawable.icon_bank_noname)
                    .centerCrop()
                    .fitCenter();
            builder.into(imageView);

            // The row shows the bank code, the same field the search matches.
            textView.setText(bank.getBankCode());

            return convertView;
        }

        /**
         * Returns null for a position beyond the last section.
         */
        @Override
        public Bank getItem(int position) {
            int sectionStartPosition = 0;
            for (int i = 0; i < bankSections.size(); i++) {
                // With sections of 3 and 2, position 4 lies past the first range 0 to 2, so the
                // loop moves to the second section and returns its index 1.
                if (position >= sectionStartPosition && position < sectionStartPosition + bankSections.get(i).second.size()) {
                    int indexInSection = position - sectionStartPosition;
                    return bankSections.get(i).second.get(indexInSection);
                }
                sectionStartPosition += bankSections.get(i).second.size();
            }
            return null;
        }

        @Override
        public String[] getSections() {
            // Titles in section order, so a section index from getSectionForPosition indexes
            // straight into this array.
            String sections[] = new String[bankSections.size()];
            for (int i = 0; i < bankSections.size(); i++) {
                sections[i] = bankSections.get(i).first;
            }
            return sections;
        }

        @Override
        public int getCount() {
            // Counts bank rows only. Sections of 3 and 2 give 5.
            int count = 0;
            for (int i = 0; i < bankSections.size(); i++) {
                count += bankSections.get(i).second.size();
            }
            return count;
        }

        /**
         * Ids are flat positions, so they change when a search filters the list.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Out-of-range sections are clamped. With sections of 3 and 2, section 1 starts at
         * position 3. With no sections the clamp yields -1 and the result is 0.
         */
        @Override
        public int getPositionForSection(int section) {
            if (section < 0) {
                section = 0;
            }
            if (section >= bankSections.size()) {
                section = bankSections.size() - 1;
            }
            int sectionStartPosition = 0;
            for (int i = 0; i < bankSections.size(); i++) {
                if (section == i) {
                    return sectionStartPosition;
                }
                sectionStartPosition += bankSections.get(i).second.size();
            }
            return 0;
        }

        /**
         * Returns -1 when the position lies beyond every section.
         */
        @Override
        public int getSectionForPosition(int position) {
            int sectionStartPosition = 0;
            for (int i = 0; i < bankSections.size(); i++) {
                // Position 3 with sections of 3 and 2 falls in the range 3 to 4, giving section 1.
                if (position >= sectionStartPosition && position < sectionStartPosition + bankSections.get(i).second.size()) {
                    return i;
                }
                sectionStartPosition += bankSections.get(i).second.size();
            }
            return -1;
        }

        /**
         * Called for each row. isSectionHeader decides whether the row's own header strip is
         * shown, and with it the section title and tint.
         */
        @Override
        public void bindView(View header, int position, boolean isSectionHeader) {
            // Headers named "Ngân hàng khác" get the purple tint and others blue; the sections
            // built in this file are named "Thẻ quốc tế", so they get blue.
            if (isSectionHeader) {
                header.findViewById(R.id.header).setVisibility(View.VISIBLE);
                ((TextView) header.findViewById(com.telviren.idg.sdk.R.id.tv_title)).setText(getSections()[getSectionForPosition(position)]);
                ImageView ivBankNoname = (ImageView) header.findViewById(R.id.tvbankNoname);

                if (getSections()[getSectionForPosition(position)].equalsIgnoreCase("Ngân hàng khác")) {
                    ivBankNoname.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.colorPurple));
                } else {
                    ivBankNoname.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.colorBlue));
                }
            } else {
                header.findViewById(R.id.header).setVisibility(View.GONE);
            }
        }

        /**
         * Keeps the pinned header in step with the section that contains position, applying the
         * same title and purple-or-blue tint rule as bindView.
         */
        @Override
        public void updateSectionHeader(View sectionHeaderView, int position, int fillSection) {
            LinearLayout header = (LinearLayout) sectionHeaderView;
            TextView tvTitle = (TextView) sectionHeaderView.findViewById(com.telviren.idg.sdk.R.id.tv_title);
            ImageView ivBankNoname = (ImageView) sectionHeaderView.findViewById(R.id.tvbankNoname);
            if (getSections()[getSectionForPosition(position)].equalsIgnoreCase("Ngân hàng khác")) {
                ivBankNoname.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.colorPurple));
            } else {
                ivBankNoname.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.colorBlue));
            }
            tvTitle.setText(getSections()[getSectionForPosition(position)]);
        }
    }
}
