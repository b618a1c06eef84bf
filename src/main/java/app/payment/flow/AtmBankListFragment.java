/*
 * Lets the user pick a bank for a card payment, then creates the transaction and opens the next
 * payment screen. onCreateView copies the arguments for the current paymentType into fields, works
 * out sumAmount and starts FetchBankListTask with category -99. Its result feeds LoadBanksTask
 * with category 3, which builds allSections and displayedSections and only then attaches
 * BankSectionAdapter and BankItemClickListener. The search listener rebuilds displayedSections
 * from allSections on every change. CreateTransactionTask later reads the same fields to build the
 * bundle for the screen chosen by paymentType, and all three tasks share loadingDialog.
 */
package app.payment.flow;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.adapter.bus.BusSectionListView;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.BankResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListBank;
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
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeResponse;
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

import g.u.a.a.a.a.route.BusSectionAdapter;
import app.booking.payment.BusPaymentDetailFragment;
import app.common.ui.PaymentLogger;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.config.PaymentApiClient;
import app.payment.checkout2.PaymentFragment;
import app.payment.flight.FlightPaymentFragment;
import g.u.a.a.a.h.qrpayment.QrContent;
import app.payment.qr.detail.QrPaymentDetailFragment;
import app.session.SessionManager;
import app.util.StringHelper;
import app.util2.AppUtils;
import app.util.PaymentHelper;
import wallet.api.TransactionService;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * The fields below are written in onCreateView from the arguments. They are read later by
 * CreateTransactionTask and, through the static accessors at the end, by BankItemClickListener, so
 * a transaction can only be built correctly after onCreateView has run.
 */
public class AtmBankListFragment extends Fragment {

    /**
     * This is the list the adapter reads. The search filter replaces it, while allSections keeps
     * every loaded section.
     */
    public List<Pair<String, List<Bank>>> displayedSections;
    /**
     * This holds every section from the last load and is never filtered. Both lists share the same
     * Pair objects after loading.
     */
    public List<Pair<String, List<Bank>>> allSections;
    private static final String TAG = AtmBankListFragment.class.getSimpleName();
    public BusSectionListView busSectionListView;
    public BusSectionAdapter sectionAdapter;
    /**
     * Groups thousands with the default locale's separator, for example 1234567 as 1,234,567 under
     * an English locale. This class only hands it out through getAmountFormat.
     */
    DecimalFormat amountFormat = new DecimalFormat("###,###");
    private SessionManager session;
    /**
     * Both default to "0" and are exposed through getSessionData and getSessionInfo.
     */
    private String sessionData = "0";
    private String sessionInfo = "0";
    /**
     * When non-null, its bill amounts set sumAmount in onCreateView in place of the sumAmount
     * argument. It is forwarded only for BILLVNPT.
     */
    InquireResponse inquireResponse = null;
    /**
     * Read inside its own try, and read again without that guard for GALMEVIK. It is forwarded for
     * WATER, BILLVNPT, MYTV, FECREDIT, KPLUS, VTVCAB, PRUDENTIAL, BUS, FLYNOW and GALMEVIK.
     */
    InquirePartnerResponse inquirePartnerResponse = null;

    /**
     * Filled for QRCODE_TYPE1, MYTVSELTCARE and QRCODE, but forwarded only for QRCODE_TYPE1 and
     * MYTVSELTCARE.
     */
    QrContent qrContent;

    /**
     * Read and forwarded for GALMEVIK and VIMO; it stays empty for every other type.
     */
    String historyDetail = "";
    /**
     * Holds the raw JSON text of the "dataSeachTrain" argument. VIMO forwards this text, not the
     * parsed searchTrain.
     */
    String dataSearchTrain = "";

    /**
     * Stays empty if an earlier read in the argument try throws. A missing key sets it to null,
     * because getString returns null in that case.
     */
    String billingInquire = "";
    /**
     * Kept as a long here but narrowed to int when forwarded, so it must fit in an int to reach
     * the next screen unchanged.
     */
    long sumAmount = 0;
    /**
     * Both start at 0 and are overwritten only by non-empty values from a successful
     * CreateTransactionTask response. The current values are then forwarded.
     */
    int fee = 0;
    int discountAmount = 0;
    String paymentSelected = "";
    /**
     * Drives both argument chains and the choice of next screen. A missing key gives null, and the
     * first equals call in onCreateView then throws into the catch, skipping every read after it.
     */
    String paymentType = "";
    String provinceName = "";
    /**
     * Taken from the arguments, except for TOPUP and BUYCARD, which get fixed codes after the
     * argument reads.
     */
    String serviceType = "";
    String provinceId = "";
    String receivePhone = "";
    /**
     * For TOPUP, a successful transaction replaces both with the provider reported by the service
     * before they are forwarded.
     */
    String supplierValue = "";
    String supplierName = "";
    /**
     * Read and forwarded only for GALMEVIK.
     */
    Student student;

    /**
     * Non-null only while the second bank fetch is pending. Both completion and cancellation of
     * that fetch clear it.
     */
    LoadBanksTask loadBanksTask = null;
    /**
     * Shared by all three tasks. FetchBankListTask shows it, and for category -99 it stays up
     * until LoadBanksTask hides it, so both fetches appear as one wait. It must exist before the
     * first task starts.
     */
    public LoadingDialog loadingDialog = null;
    /**
     * Created in onCreateView. CreateTransactionTask shows it for failures, so it is only usable
     * once the view has been created.
     */
    MessageDialog actionDialog;

    /**
     * Read for every payment type but forwarded only by the MYTV branch.
     */
    private MyTvNetIntent mytvnetIntent = null;

    /**
     * Read for every payment type but forwarded only for BUS, together with busTransactionDetail.
     */
    private BookingBusSuccess bookingBusSuccess = null;
    private BusTransactionDetail busTransactionDetail = null;

    /**
     * These flight fields are read only when paymentType is exactly FLYNOW. The case-insensitive
     * FLYNOW branch of CreateTransactionTask forwards them.
     */
    String departTime = "";
    String returnTime = "";

    SearchFlyRequest searchFlyRequest = null;
    CreateOrderRequest createOrderRequest = null;
    CreateOrderResponse createOrderResponse = null;
    OutboundObject outboundObject;
    InboundObject inboundObject;

    CreateOrderFilmRequest createOrderFilmRequest = null;

    /**
     * getBoolean gives false when the key is missing.
     */
    boolean paidByCookingCode;

    /**
     * Read for WATER and replaceable through setWaterCompany. The WATER branch forwards whichever
     * value is current.
     */
    private WaterCompany waterCompany;

    /**
     * One field serves ELECTRIC, ELECTRIC_V2, BILLORDER and MYTVSELTCARE, all under the
     * "inquirePartnerElectricResponse" key.
     */
    private InquirePartnerElectricResponse electricResponse;
    /**
     * WATER reads and forwards this under "inquirePartnerWaterResponse", a different key from the
     * electric one.
     */
    private InquirePartnerElectricResponse waterInquireResponse;

    /**
     * Read and forwarded only for QRCODE_TYPE1, and typed as CheckQrCodeHccResponse.
     */
    private CheckQrCodeHccResponse checkQrCodeResponse;

    VnTripGetUrlRedirectResponse urlRedirectResponse;

    /**
     * Starts empty. It is forwarded with putSerializable, which still stores a String, so the
     * value can be read back with getString.
     */
    private String customerId = "";

    /**
     * Parsed from dataSearchTrain for VIMO and exposed only through getSearchTrain. It stays null
     * when the text is empty.
     */
    private SearchTrain searchTrain;

    /**
     * searchTextView is the text field inside searchView, and it is the one onResume clears.
     */
    WinsetSearch searchView;
    AutoCompleteTextView searchTextView;

    /**
     * Read and forwarded only for DALLENOR, under the "dallenor" key in both directions.
     */
    DallenorData dallenorData;

    /**
     * Written only through setBillDetail and read only through getBillDetail.
     */
    BillDetail billDetail;

    /**
     * Assigned and read only through setTransactionTask and getTransactionTask.
     */
    CreateTransactionTask createTransactionTask = null;

    /**
     * Empty until setExtraCode changes it.
     */
    private String extraCode = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater passed in is not used. attachToRoot is false because the fragment manager
        // adds the returned view to the container itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.bank_list_fragment_payment, container, false);

        // Created before FetchBankListTask starts below, because that task's onPreExecute shows
        // it.
        loadingDialog = new LoadingDialog(getActivity());


        // Arguments are read in one try. The first exception skips every remaining read, including
        // billingInquireResponse, and those fields keep their defaults.
        try {
            // With no arguments bundle, getArguments() is null and this first read throws, so
            // every field keeps its default.
            paymentType = getArguments().getString("paymentType");

            receivePhone = getArguments().getString("receivePhone");

            paymentSelected = getArguments().getString("paymentSelected");

            supplierValue = getArguments().getString("supplierValue");

            supplierName = getArguments().getString("supplierName");

            inquireResponse = (InquireResponse) getArguments().getSerializable("inquireResponse");

            // A separate try, so a failure here does not stop the reads that follow.
            try {
                inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            } catch (Exception e) {

            }

            provinceName = getArguments().getString("provinceName");

            serviceType = getArguments().getString("serviceType");

            provinceId = getArguments().getString("provinceId");

            // These two are read for every payment type and are null when absent.
            mytvnetIntent = (MyTvNetIntent) getArguments().getSerializable("mytvnetIntent");

            bookingBusSuccess = (BookingBusSuccess) getArguments().getSerializable("bookingBusSuccess");


            // This chain compares case-sensitively, except for MYTVSELTCARE. The chain from
            // FILM123 on ignores case and runs independently of this one.
            if (paymentType.equals("FLYNOW")) {
                departTime = getArguments().getString("departTime");
                returnTime = getArguments().getString("returnTime");
                searchFlyRequest = (SearchFlyRequest) getArguments().getSerializable("searchFlyRequest");
                createOrderRequest = (CreateOrderRequest) getArguments().getSerializable("createOrderRequest");
                createOrderResponse = (CreateOrderResponse) getArguments().getSerializable("createOrderResponse");
                outboundObject = (OutboundObject) getArguments().getSerializable("outboundObject");
                inboundObject = (InboundObject) getArguments().getSerializable("inboundObject");


                paidByCookingCode = getArguments().getBoolean("paidByCookingCode");

            } else if (paymentType.equals("WATER")) {
                waterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");
                customerId = getArguments().getString("customerId");

                waterInquireResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerWaterResponse");

            } else if (paymentType.equals("BUS")) {
                busTransactionDetail = (BusTransactionDetail) getArguments().getSerializable("busTransactionDetail");
            } else if (paymentType.equals("ELECTRIC")) {

                // ELECTRIC, ELECTRIC_V2 and BILLORDER read the same two keys into the same fields.
                customerId = getArguments().getString("customerId");

                electricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");

            } else if (paymentType.equals("ELECTRIC_V2")) {

                customerId = getArguments().getString("customerId");

                electricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");

            } else if (paymentType.equals("BILLORDER")) {

                customerId = getArguments().getString("customerId");

                electricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");

            } else if (paymentType.equals("QRCODE_TYPE1")) {
                customerId = getArguments().getString("customerId");

                // QRCODE_TYPE1 reads this key as CheckQrCodeHccResponse, while the QRCODE branch
                // below reads the same key as CheckQrCodeResponse into a local. A value of the
                // other type throws ClassCastException into the outer catch.
                checkQrCodeResponse = (CheckQrCodeHccResponse) getArguments().getSerializable("checkQrCodeResponse");
                qrContent = (QrContent) getArguments().getSerializable("qrContent");

            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                electricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
                qrContent = (QrContent) getArguments().getSerializable("qrContent");
            }

            // equalsIgnoreCase compares whole strings, so QRCODE_TYPE1 does not enter the QRCODE
            // branch. Types handled only by the first chain pass through this one untouched.
            if (paymentType.equalsIgnoreCase("FILM123")) {

                createOrderFilmRequest = (CreateOrderFilmRequest) getArguments().getSerializable("createOrderFilmRequest");

            } else if (paymentType.equalsIgnoreCase("QRCODE")) {
                qrContent = (QrContent) getArguments().getSerializable("qrContent");

                CheckQrCodeRequest checkQrCodeRequest = (CheckQrCodeRequest) getArguments().getSerializable("checkQrRequest");

                CheckQrCodeResponse checkQrCodeResponse = (CheckQrCodeResponse) getArguments().getSerializable("checkQrCodeResponse");

            } else if (paymentType.equalsIgnoreCase("VNTRIP")) {
                urlRedirectResponse = (VnTripGetUrlRedirectResponse) getArguments().getSerializable("urlRedirectResponse");
            } else if (paymentType.equalsIgnoreCase("GALMEVIK")) {
                historyDetail = getArguments().getString("historyDetail");
                // Unlike the guarded read above, a failure in this second read skips the
                // billingInquireResponse read.
                inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                student = (Student) getArguments().getSerializable("student");
            } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
                dallenorData = (DallenorData) getArguments().getSerializable("dallenor");
            } else if (paymentType.equalsIgnoreCase("VIMO")) {
                historyDetail = getArguments().getString("historyDetail");
                // The key is spelled "dataSeachTrain". It must match the sender and the key
                // forwarded to the next screen.
                dataSearchTrain = getArguments().getString("dataSeachTrain");

                // Only non-empty text is parsed, so searchTrain stays null otherwise.
                if (dataSearchTrain != null && !dataSearchTrain.equalsIgnoreCase("")) {
                    // Malformed JSON makes Gson throw into the outer catch, which also leaves
                    // billingInquire at its default.
                    searchTrain = new Gson().fromJson(dataSearchTrain, SearchTrain.class);
                }


            }

            // This is read for every payment type and forwarded unchanged.
            billingInquire = getArguments().getString("billingInquireResponse");

        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }


        // A supplied inquireResponse overrides the sumAmount argument. Its bill amounts must be
        // decimal integer strings. Example: bills "150000" and "250000" give 400000. Without a
        // bill list, the single billAmount is used.
        if (inquireResponse != null) {
            long temp = 0;

            // An empty bill list is treated the same as a missing one.
            if (inquireResponse.getBillDetailList() != null && inquireResponse.getBillDetailList().size() > 0) {
                for (int i = 0; i < inquireResponse.getBillDetailList().size(); i++) {
                    temp += Long.parseLong(inquireResponse.getBillDetailList().get(i).getBillAmount());
                }
            } else {
                temp = Long.parseLong(inquireResponse.getBillAmount());
            }
            sumAmount = temp;
        } else {
            // Only a null bundle reaches the catch here, and sumAmount then stays 0.
            try {
                // Bundle.getInt returns 0 when the key is absent.
                sumAmount = getArguments().getInt("sumAmount");
            } catch (Exception ex) {

            }
        }

        ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);
        // The back icon takes the same path as the system back key.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Both lists are created before the fetch starts, so the search listener and LoadBanksTask
        // never see null. allSections is never reassigned after this.
        displayedSections = new ArrayList<>();
        allSections = new ArrayList<>();

        // The list has no adapter until LoadBanksTask finishes.
        busSectionListView = (BusSectionListView) view.findViewById(R.id.listView);

        // The task is not kept in a field. Category -99 is what makes it chain into LoadBanksTask.
        new FetchBankListTask(-99).execute();

        searchView = (WinsetSearch) view.findViewById(R.id.custom_search);
        searchView.setHintText("Tìm kiếm");

        searchTextView = searchView.getTextView();

        // The listener is attached after the fetch starts. AsyncTask delivers results on the main
        // thread, which is busy until onCreateView returns, so the listener is always in place
        // before any section exists.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning false leaves submit handling to the SearchView's default.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // The filter always rebuilds from allSections into a fresh list, so each keystroke
                // filters the full data, never the previous result. The adapter reads the
                // displayedSections field on every call, so replacing the list is enough for
                // notifyDataSetChanged.
                displayedSections = new ArrayList<>();

                if (newText != null) {
                    // Trimming makes a whitespace-only query show everything. Example: "  xy "
                    // filters as "xy".
                    newText = newText.trim();
                }

                if (newText == null || newText.length() == 0) {
                    // The unfiltered case reuses the same Pair objects, so no bank list is copied.
                    for (int i = 0; i < allSections.size(); i++) {
                        displayedSections.add(allSections.get(i));
                    }

                } else {
                    for (int i = 0; i < allSections.size(); i++) {
                        List<Bank> list = allSections.get(i).second;

                        List<Bank> tempList = new ArrayList<>();

                        for (int j = 0; j < list.size(); j++) {
                            Bank bank = list.get(j);

                            // This is a prefix match on the bank code only. Both sides are
                            // stripped of Vietnamese diacritics and lowercased. Example: the query
                            // "xy" matches code "XYZBANK", but "bank" does not.
                            if (AppUtils.removeVietnameseDiacritics(bank.getBankCode()).toLowerCase().startsWith(AppUtils.removeVietnameseDiacritics(newText).toLowerCase())) {
                                tempList.add(bank);

                            }
                        }

                        // Sections with no match are left out, so section indices shift while a
                        // query is active.
                        if (tempList.size() > 0) {
                            // The section keeps its title but gets a new list holding only the
                            // matches. The Pair in allSections is not changed.
                            displayedSections.add(new Pair(allSections.get(i).first, tempList));
                        }
                    }

                }
                // sectionAdapter is only assigned once both fetches finish. Typing earlier reaches
                // the catch, and the rebuilt displayedSections is read when the adapter is later
                // created.
                try {

                    sectionAdapter.notifyDataSetChanged();
                } catch (Exception ex) {

                }
                // Returning false lets SearchView apply its own default handling of the change.
                return false;

            }
        });


        try {
            // These fixed codes replace any serviceType argument for TOPUP and BUYCARD.
            if (paymentType.equalsIgnoreCase("TOPUP")) {
                serviceType = "33";
            } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                serviceType = "37";
            }


            if (supplierValue != null) {
                DeviceUtils.mapProviderToLongCode(supplierValue);
            }
        } catch (Exception ex) {

        }


        // Dialog used to report transaction errors, with a "skip" action button
        actionDialog = new MessageDialog(getActivity());
        Button actionButton = actionDialog.actionButton;
        if (actionButton != null) {
            actionButton.setText("Bỏ qua");
            actionDialog.actionButton.setVisibility(View.VISIBLE);
        }
        actionDialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
        actionDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(actionDialog, new NoOpCallback()));

        return view;
    }

    /**
     * The adapter flattens the sections into one position range, in section order. Example: with
     * sections of sizes 3 and 5, position 4 is section 1, item 1.
     */
    public class BankSectionAdapter extends BusSectionAdapter {


        /**
         * Returns null for a position past the last item.
         */
        @Override
        public Bank getItem(int position) {
            int start = 0;

            // The walk is linear in the number of sections, and LoadBanksTask builds at most two.
            for (int i = 0; i < displayedSections.size(); i++) {
                if (position >= start && position < start + displayedSections.get(i).second.size()) {
                    return displayedSections.get(i).second.get(position - start);
                }
                start += displayedSections.get(i).second.size();
            }

            return null;
        }

        @Override
        public String[] getSections() {
            // The array is rebuilt on every call. bindView and updateSectionHeader each call this
            // twice per row.
            String[] temp = new String[displayedSections.size()];

            for (int i = 0; i < displayedSections.size(); i++) {
                temp[i] =displayedSections.get(i).first;
            }

            return temp;
        }

        @Override
        public int getCount() {
            // Example: sections of sizes 3 and 5 give 8. An empty section adds nothing;
            // LoadBanksTask produces one when no fetched bank survives its filter.
            int count = 0;
            for (int i = 0; i < displayedSections.size(); i++) {
                count += displayedSections.get(i).second.size();
            }

            return count;
        }

        @Override
        public long getItemId(int position) {
            // Ids equal positions, so they change whenever the filter changes the list.
            return position;
        }

        /**
         * Out-of-range sections are clamped to the first or last one. With no sections the clamp
         * gives -1, the loop never matches and 0 is returned.
         */
        @Override
        public int getPositionForSection(int section) {
            if (section < 0) section = 0;
            // Example: with two sections, section 5 becomes 1 and the result is the size of
            // section 0. An empty section returns the same start as the section after it.
            if (section >= displayedSections.size()) section = displayedSections.size() - 1;

            int start = 0;
            for (int i = 0; i < displayedSections.size(); i++) {
                if (section == i) {
                    return start;
                }
                start += displayedSections.get(i).second.size();
            }
            return 0;
        }

        /**
         * Returns -1 for a position outside every section.
         */
        @Override
        public int getSectionForPosition(int position) {
            // An empty section never contains a position, so a row is always attributed to a
            // non-empty section.
            int start = 0;

            for (int i = 0; i < displayedSections.size(); i++) {
                if (position >= start && position < start + displayedSections.get(i).second.size()) {
                    return i;
                }
                start += displayedSections.get(i).second.size();
            }

            return -1;
        }

        /**
         * alpha marks a row that shows its section header. Rows are recycled, so every path sets
         * view1 explicitly. It is visible only under the "Ngân hàng khác" header and hidden
         * everywhere else.
         */
        @Override
        public void bindView(View v, int position, boolean alpha) {
            if (alpha) {
                v.findViewById(R.id.header).setVisibility(View.VISIBLE);
                ((TextView) v.findViewById(com.telviren.idg.sdk.R.id.tv_title)).setText(getSections()[getSectionForPosition(position)]);

                // The tint is reapplied on every header row, because a recycled view keeps its old
                // tint.
                ImageView iv = (ImageView) v.findViewById(R.id.tvbankNoname);

                // This is matched by section title, so it must stay in step with the name set in
                // LoadBanksTask.
                if (getSections()[getSectionForPosition(position)].equalsIgnoreCase("Ngân hàng khác")) {
                    iv.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.colorPurple));
                    v.findViewById(R.id.view1).setVisibility(View.VISIBLE);
                    // Returning here is what keeps view1 visible. The reset below runs for every
                    // other row.
                    return;
                } else {
                    iv.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.colorBlue));
                }

            } else {
                v.findViewById(R.id.header).setVisibility(View.GONE);
            }
            v.findViewById(R.id.view1).setVisibility(View.GONE);
        }

        /**
         * The pinned header uses the same title and tint rule as bindView.
         */
        @Override
        public void updateSectionHeader(View view, int position, int count) {
            // The pinned header view must be a LinearLayout, or this cast throws.
            LinearLayout v = (LinearLayout) view;

            TextView tv = (TextView) v.findViewById(com.telviren.idg.sdk.R.id.tv_title);

            ImageView iv = (ImageView) v.findViewById(R.id.tvbankNoname);

            if (getSections()[getSectionForPosition(position)].equalsIgnoreCase("Ngân hàng khác")) {
                iv.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.colorPurple));
            } else {
                iv.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.colorBlue));
            }

            tv.setText(getSections()[getSectionForPosition(position)]);
        }

        /**
         * convertView is reused when supplied, so every field is set on each call. The row shows
         * the bank code, not the bank name.
         */
        @Override
        public View createItemView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // With a null parent, the layout_* attributes on the root of item_list_bank are
                // ignored.
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_list_bank, null);
            }

            TextView tvBankName = (TextView) convertView.findViewById(R.id.tvBankName);
            ImageView ivBankLogo = (ImageView) convertView.findViewById(R.id.ivBankLogo);

            // The row's bank is found through the same flattened positions that the list uses.
            final Bank bus = getItem(position);

            // The logo address is built from the bank code. icon_bank_noname is passed alongside
            // it for the logo view.
            String url = "https://bank-logos.example/img_app/thumbnail_bank/" + bus.getBankCode() + ".png";

            // Glide replaces any earlier request on this ImageView, so a recycled row does not
            // keep the previous bank's logo. The placeholder shows until the image has loaded.
            Glide.with(getActivity()).load(url).placeholder(R.drawable.icon_bank_noname).centerCrop().fitCenter().into(ivBankLogo);

            tvBankName.setText(bus.getBankCode());

            return convertView;
        }

    }

    /**
     * This is the first bank fetch. Card-scheme and wallet codes are removed, and the result is
     * never null: it is an empty list on a parse failure or a response code other than "00".
     */
    public class FetchBankListTask extends AsyncTask<String, Void, List<Bank>> {

        /**
         * Only -99 chains into the second fetch. The value is sent to the service as text.
         */
        long category;

        public FetchBankListTask(long category) {
            this.category = category;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground.
            loadingDialog.showLoading();


        }

        @Override
        protected void onCancelled() {
            // Cancellation skips onPostExecute, so the dialog has to be hidden here.
            loadingDialog.hideLoading();

        }

        @Override
        protected List<Bank> doInBackground(String... args) {
            List<Bank> list = new ArrayList<>();

            // The category is sent as decimal text, for example "-99".
            String response = PaymentApiClient.inquireBank(category + "");

            BankResponse res = null;
            // This Jackson 1 mapper throws IOException for text it cannot parse. That path only
            // logs and leaves res null.
            ObjectMapper jkSonWrapper = new ObjectMapper();

            try {
                res = jkSonWrapper.readValue(response, BankResponse.class);
            } catch (IOException e) {
                Log.e("-----LOI: ", e.getMessage());
            }

            if (res != null && res.getResponseCode().equalsIgnoreCase("00")) {
                for (Bank item : res.getBankList()) {
                    // These codes never reach either section, not even "Ngân hàng khác".
                    if (item.getBankCode().equalsIgnoreCase("JCB") || item.getBankCode().equalsIgnoreCase("VISA") || item.getBankCode().equalsIgnoreCase("VNPTWALLET") || item.getBankCode().equalsIgnoreCase("MASTERCARD") || item.getBankCode().equalsIgnoreCase("AMEX"))
                        continue;
                    // Banks keep the order the server sent.
                    list.add(item);
                }
            }

            return list;
        }

        @Override
        protected void onPostExecute(final List<Bank> banks) {

            // Only the -99 category chains into the second fetch. In that case the loading dialog
            // stays visible until LoadBanksTask finishes. Any other category hides it here.
            if (category == -99) {
                // This list becomes LoadBanksTask's banks field. Inside that task, this.banks is
                // the first fetch and the onPostExecute parameter banks is the second, and the
                // merge depends on that distinction.
                loadBanksTask = new LoadBanksTask(3, banks);
                loadBanksTask.execute();
            } else {
                // For any other category the fetched list is dropped.
                loadingDialog.hideLoading();
            }
        }
    }


    /**
     * This is the second bank fetch, always run with category 3. It merges its result with the
     * first fetch's banks into the displayed sections.
     */
    public class LoadBanksTask extends AsyncTask<String, Void, List<Bank>> {
        long category;
        /**
         * Holds the first fetch's banks, with the card-scheme and wallet codes already removed.
         */
        List<Bank> banks;

        public LoadBanksTask(long category, List<Bank> banks) {
            this.category = category;
            this.banks = banks;
        }

        /**
         * Nothing to show here: the loading dialog is still up from FetchBankListTask.
         */
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onCancelled() {
            // Cancellation skips onPostExecute, so the reference and the dialog are cleared here
            // as well.
            loadBanksTask = null;
            loadingDialog.hideLoading();

        }

        @Override
        protected List<Bank> doInBackground(String... params) {
            ListBank response = new ListBank();

            List<Bank> list = null;

            // Runs on the background thread.
            response = PaymentHelper.getBankList(category);

            try {
                // A null response or error code lands in the catch, leaving list null.
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    list = response.getListBank();
                }
            } catch (Exception ex) {

            }

            // null means no bank came from this fetch. onPostExecute then builds only the "Ngân
            // hàng khác" section.
            return list;
        }

        @Override
        protected void onPostExecute(final List<Bank> banks) {

            // The reference is cleared before building sections, so a finished task is not kept.
            loadBanksTask = null;
            // Hides the dialog that FetchBankListTask showed.
            loadingDialog.hideLoading();

            // Two sections are built from the two fetches. Example: the first fetch returns A, B,
            // C and this fetch returns B, D. The first section then holds only B; D is dropped
            // because the first list does not contain it. The "Ngân hàng khác" section holds A and
            // C, the first-fetch banks that this fetch lacks. If the first list is empty, the
            // first section keeps every bank from this fetch and no second section is built.
            int count = 0;
            List<List<Bank>> allBanks = new ArrayList<>();
            // There are at most two sections. count says how many are filled. If this fetch
            // returns nothing, "Ngân hàng khác" lands at index 0 instead of 1.
            String[] sectionNames = new String[2];
            // Here banks is this fetch's result, which shadows the field this.banks.
            if (banks != null && banks.size() > 0) {
                List<Bank> tempList = new ArrayList<>();
                for (Bank item : banks) {
                    boolean found = false;

                    // This fetch reports banks through getCode/getName/getLogo. They are copied
                    // into bankCode/bankName/banklogo so that the adapter and the filter only ever
                    // read getBankCode().
                    Bank bank = new Bank();

                    bank.setBankCode(item.getCode());
                    bank.setBankName(item.getName());
                    bank.setBanklogo(item.getLogo());

                    // When the other list is present, only keep banks that also appear in it
                    if (this.banks != null && this.banks.size() > 0) {

                        // Codes are compared ignoring case: this fetch's getCode against the first
                        // fetch's getBankCode.
                        for (Bank otherBank : this.banks) {
                            if (item.getCode().equalsIgnoreCase(otherBank.getBankCode())) {
                                found = true;

                                break;
                            }
                        }

                        if (!found) {
                            continue;
                        }
                    }

                    // The copy is what gets added, so its bankCode comes from getCode.
                    tempList.add(bank);
                }

                // This section is added whenever this fetch returned banks, even if every one of
                // them was filtered out.
                allBanks.add(0, tempList);

                sectionNames[0] = "Ngân hàng liên kết với ví điện tử";

                count = 1;
            }

            if (this.banks != null && this.banks.size() > 0) {
                List<Bank> tempList = new ArrayList<>();
                for (Bank item : this.banks) {
                    boolean found = false;

                    if (banks != null && banks.size() > 0) {

                        for (Bank fetchedBank : banks) {
                            // This is the same comparison in the other direction. A first-fetch
                            // bank is left out of "Ngân hàng khác" if any code from this fetch
                            // matches it.
                            if (fetchedBank.getCode().equalsIgnoreCase(item.getBankCode())) {
                                found = true;

                                break;
                            }
                        }

                    }

                    if (!found) {
                        // First-fetch banks are added as they are, without copying, since they
                        // already carry bankCode.
                        tempList.add(item);
                    }
                }

                // count is 0 or 1 here, which equals the list's size, so this appends.
                allBanks.add(count, tempList);

                sectionNames[count] = "Ngân hàng khác";

                ++count;
            }

            // Both lists receive the same pairs in the same order. Sections are only added here,
            // so this runs once per created view.
            for (int i = 0; i < count; ++i) {
                displayedSections.add(new Pair<>(
                        sectionNames[i],
                        allBanks.get(i)
                ));

                allSections.add(new Pair<>(
                        sectionNames[i],
                        allBanks.get(i)
                ));
            }

            // The adapter and click handling are attached only after the sections exist.
            sectionAdapter = new BankSectionAdapter();
            busSectionListView.setAdapter(sectionAdapter);
            // The listener receives this fragment; the static accessors at the end of the class
            // expose its fields.
            busSectionListView.setOnItemClickListener(
                    new BankItemClickListener(AtmBankListFragment.this)
            );
        }
    }


    /**
     * Creates the transaction for the chosen bank. On success it passes the collected arguments to
     * the next screen selected by paymentType. Otherwise it shows actionDialog with a message.
     */
    public class CreateTransactionTask extends AsyncTask<String, Void, CreateTransactionResponse> {


        /**
         * Its bank code is forwarded as "bank" on success.
         */
        CreateTransactionRequest request;

        public CreateTransactionTask(CreateTransactionRequest request) {
            this.request = request;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown on the main thread before the request runs.
            loadingDialog.showLoading();
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... args) {
            // Runs on the background thread. A null result becomes the busy message in
            // onPostExecute.
            return TransactionService.createTransaction(request);
        }

        @Override
        protected void onPostExecute(final CreateTransactionResponse ret) {

            // The dialog is hidden first, so every exit below leaves it hidden.
            loadingDialog.hideLoading();
            // This default is shown when the response is null, has no error code, or its code has
            // no entry in walletMessages.
            String msg = "Hệ thống đang bận, vui lòng thử lại!";
            if (ret != null && ret.getErrorCode() != null) {
                if (ret.getErrorCode().equalsIgnoreCase("00")) {

                    PaymentLogger.debug(TAG, Log.DEBUG, "data = " + ret.getData());

                    // Empty values keep the previous fee and discount, which start at 0.
                    if (!TextUtils.isEmpty(ret.getFee())) {
                        // The service sends fee and discount as decimal text, for example "5000".
                        fee = Integer.parseInt(ret.getFee());
                    }

                    if (!TextUtils.isEmpty(ret.getDiscountAmount())) {
                        discountAmount = Integer.parseInt(ret.getDiscountAmount());

                    }

                    // Success needs both the outer errorCode "00" and a responseCode "00" inside
                    // the data it carries.
                    ObjectMapper jsonWrapper = new ObjectMapper();
                    try {
                        // The data field holds JSON that is parsed into InitResponse.
                        InitResponse initResponse = jsonWrapper.readValue(ret.getData(), InitResponse.class);

                        if (initResponse != null) {
                            if (initResponse.getResponseCode().equalsIgnoreCase("00")) {
                                Log.e(TAG, "===OK ROI!");

                                try {
                                    // For TOPUP, the provider returned by the service replaces the
                                    // supplier chosen earlier, in short-code form.
                                    if (paymentType.equalsIgnoreCase("TOPUP")) {
                                        // If a later mapping call throws, supplierValue may
                                        // already hold the new value while supplierName keeps the
                                        // old one.
                                        supplierValue = ret.getServiceProviderCode();

                                        supplierValue = DeviceUtils.mapProviderToShortCode(supplierValue);

                                        supplierName = DeviceUtils.getProviderName(supplierValue);

                                    }

                                } catch (Exception ex) {

                                }

                                // These common keys are put for every payment type, before the
                                // type-specific ones.
                                Bundle args = new Bundle();
                                // The connect type comes from the parsed inner data, not from the
                                // outer response.
                                args.putString("bankConnectType", initResponse.getPaymentType());
                                args.putString("serviceType", serviceType);
                                args.putString("paymentType", paymentType);
                                args.putString("paymentSelected", paymentSelected);
                                args.putString("receivePhone", receivePhone);
                                args.putString("supplierValue", supplierValue);
                                args.putString("supplierName", supplierName);
                                args.putString("provinceId", provinceId);
                                args.putString("provinceName", provinceName);

                                // The cast keeps only the low 32 bits. Example: 3000000000 becomes
                                // -1294967296.
                                args.putInt("sumAmount", (int) sumAmount);
                                args.putInt("channelId", 2);
                                // Concatenation turns a null id into the text "null".
                                args.putString("merchantOrderId", ret.getMerchantOrderId() + "");

                                args.putString("transactionId", ret.getTransactionId());
                                // The bank code comes from the request this task was built with,
                                // not from the response.
                                args.putString("bank", request.getBankCode());

                                args.putString("billingInquireResponse", billingInquire);

                                args.putSerializable("initResponse", initResponse);
                                // fee and discountAmount are the values just taken from this
                                // response, or earlier ones when it sent none.
                                args.putInt("fee", fee);
                                args.putInt("discountAmount", discountAmount);
                                args.putSerializable("createTransactionResponse", ret);


                                Fragment fragment;
                                FragmentManager fm;

                                // Each payment type forwards the common arguments plus its own. An
                                // unlisted type returns here without navigating and without
                                // showing a dialog.
                                if (paymentType.equalsIgnoreCase("BUYCARD")) {

                                    // BUYCARD and TOPUP send only the common arguments.
                                    fragment = new PaymentFragment();
                                    fragment.setArguments(args);
                                    fm = getActivity().getSupportFragmentManager();


                                } else if (paymentType.equalsIgnoreCase("VNTRIP")) {
                                    args.putSerializable("urlRedirectResponse", urlRedirectResponse);
                                    // Several screens share the simple name PaymentDetailFragment,
                                    // so each branch uses the full package to pick one.
                                    fragment = new app.payment.detail.PaymentDetailFragment();
                                    fragment.setArguments(args);
                                    fm = getActivity().getSupportFragmentManager();
                                } else if (paymentType.equalsIgnoreCase("TOPUP")) {
                                    fragment = new PaymentFragment();
                                    fragment.setArguments(args);
                                    fm = getActivity().getSupportFragmentManager();

                                } else if (paymentType.equalsIgnoreCase("WATER")) {

                                    args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    args.putSerializable("waterCompany", waterCompany);
                                    // customerId is a String; putSerializable still stores it as a
                                    // String, so it can be read back with getString.
                                    args.putSerializable("customerId", customerId);
                                    args.putSerializable("inquirePartnerWaterResponse", waterInquireResponse);

                                    fragment = new PaymentFragment();
                                    fragment.setArguments(args);
                                    fm = getActivity().getSupportFragmentManager();
                                } else if (paymentType.equalsIgnoreCase("FILM123")) {
                                    args.putSerializable("createOrderFilmRequest", createOrderFilmRequest);


                                    fragment = new app.film.booking.PaymentDetailFragment();
                                    fragment.setArguments(args);
                                    fm = getActivity().getSupportFragmentManager();

                                } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {

                                    args.putSerializable("inquireResponse", inquireResponse);
                                    args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);

                                    fragment = new PaymentFragment();
                                    fragment.setArguments(args);
                                    fm = getActivity().getSupportFragmentManager();

                                } else if (paymentType.equalsIgnoreCase("MYTV")) {

                                    args.putSerializable("mytvnetIntent", mytvnetIntent);
                                    args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);

                                    fragment = new PaymentFragment();
                                    fragment.setArguments(args);
                                    fm = getActivity().getSupportFragmentManager();

                                } else if (paymentType.equalsIgnoreCase("FECREDIT")) {
                                    args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    // provinceId was already put above, so putting it again keeps
                                    // the same value.
                                    args.putString("provinceId", provinceId);

                                    fragment = new app.finance.service.PaymentDetailFragment();
                                    fragment.setArguments(args);

                                    fm = getActivity().getSupportFragmentManager();
                                } else if (paymentType.equalsIgnoreCase("KPLUS") || paymentType.equalsIgnoreCase("VTVCAB") || paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                                    args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    args.putString("provinceId", provinceId);

                                    // KPLUS, VTVCAB and PRUDENTIAL share one screen and the same
                                    // extras.
                                    fragment = new app.payment.debit.flow.PaymentDetailFragment();
                                    fragment.setArguments(args);

                                    fm = getActivity().getSupportFragmentManager();
                                } else if (paymentType.equalsIgnoreCase("BUS")) {

                                    args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    args.putSerializable("bookingBusSuccess", bookingBusSuccess);
                                    args.putSerializable("busTransactionDetail", busTransactionDetail);
                                    args.putString("provinceId", provinceId);

                                    fragment = new BusPaymentDetailFragment();
                                    fragment.setArguments(args);

                                    fm = getActivity().getSupportFragmentManager();

                                } else if (paymentType.equalsIgnoreCase("FLYNOW")) {

                                    args.putString("departTime", departTime);
                                    args.putString("returnTime", returnTime);
                                    args.putSerializable("createOrderRequest", createOrderRequest);
                                    args.putSerializable("createOrderResponse", createOrderResponse);
                                    args.putSerializable("searchFlyRequest", searchFlyRequest);
                                    args.putSerializable("outboundObject", outboundObject);
                                    args.putSerializable("inboundObject", inboundObject);
                                    args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    args.putBoolean("paidByCookingCode", paidByCookingCode);

                                    fragment = new FlightPaymentFragment();
                                    fragment.setArguments(args);

                                    fm = getActivity().getSupportFragmentManager();

                                } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                                    args.putSerializable("customerId", customerId);
                                    args.putSerializable("inquirePartnerElectricResponse", electricResponse);

                                    fragment = new PaymentFragment();
                                    fragment.setArguments(args);
                                    fm = getActivity().getSupportFragmentManager();

                                } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                    args.putSerializable("customerId", customerId);
                                    args.putSerializable("inquirePartnerElectricResponse", electricResponse);

                                    fragment = new PaymentFragment();
                                    fragment.setArguments(args);
                                    fm = getActivity().getSupportFragmentManager();

                                } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
                                    args.putSerializable("customerId", customerId);
                                    args.putSerializable("inquirePartnerElectricResponse", electricResponse);

                                    fragment = new PaymentFragment();
                                    fragment.setArguments(args);
                                    fm = getActivity().getSupportFragmentManager();

                                } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                                    args.putSerializable("checkQrCodeResponse", checkQrCodeResponse);
                                    args.putSerializable("qrContent", qrContent);
                                    args.putSerializable("customerId", customerId);
                                    fragment = new QrPaymentDetailFragment();
                                    fragment.setArguments(args);
                                    fm = getActivity().getSupportFragmentManager();
                                } else if (paymentType.equalsIgnoreCase("GALMEVIK")) {
                                    args.putSerializable("historyDetail", historyDetail);
                                    args.putSerializable("student", student);
                                    args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);


                                    fragment = new PaymentFragment();
                                    fragment.setArguments(args);
                                    fm = getActivity().getSupportFragmentManager();

                                } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
                                    args.putSerializable("dallenor", dallenorData);

                                    fragment = new PaymentFragment();
                                    fragment.setArguments(args);
                                    fm = getActivity().getSupportFragmentManager();
                                } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                    args.putSerializable("qrContent", qrContent);

                                    args.putSerializable("inquirePartnerElectricResponse", electricResponse);

                                    fragment = new PaymentFragment();
                                    fragment.setArguments(args);
                                    fm = getActivity().getSupportFragmentManager();
                                } else if (paymentType.equalsIgnoreCase("VIMO")) {

                                    args.putSerializable("historyDetail", historyDetail);
                                    // The raw JSON text goes out under the same "dataSeachTrain"
                                    // key it was read from; the parsed searchTrain is not sent.
                                    args.putSerializable("dataSeachTrain", dataSearchTrain);

                                    fragment = new PaymentFragment();
                                    fragment.setArguments(args);
                                    fm = getActivity().getSupportFragmentManager();
                                } else {
                                    return;
                                }
                                // addToBackStack lets back return to this bank list. The replace
                                // targets the activity's R.id.fragment container.
                                FragmentTransaction ft = fm.beginTransaction();
                                ft.addToBackStack(null);
                                ft.replace(R.id.fragment, fragment);
                                // commitAllowingStateLoss lets the commit run even after the
                                // activity has saved its state, at the cost that the change may be
                                // lost if that state is restored.
                                ft.commitAllowingStateLoss();

                                // Returning here keeps the error dialog from showing after
                                // navigation.
                                return;
                            } else {
                                // An inner failure maps its message by errorDescription, while an
                                // outer failure maps by errorCode.
                                msg = ApiConstants.walletMessages.get(ret.getErrorDescription()) != null ? ApiConstants.walletMessages.get(ret.getErrorDescription()) : msg;
                            }
                        }
                    } catch (IOException ex) {
                        Log.e("-----LOI: ", ex.getMessage());
                        // A parse failure returns silently. The loading dialog is already hidden,
                        // and no message is shown.
                        return;
                    }
                } else {
                    // Example: an outer error code with no entry in walletMessages keeps the busy
                    // message.
                    msg = ApiConstants.walletMessages.get(ret.getErrorCode()) != null ? ApiConstants.walletMessages.get(ret.getErrorCode()) : msg;
                }
            }


            // Reached for every failure except a parse error or an unlisted payment type.
            actionDialog.setContentText(msg);
            actionDialog.showDialog();


        }
    }

    /**
     * sessionData and sessionInfo stay "0" unless the session is logged in.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The session is fetched here, before onCreateView, so the session fields are set by the
        // time the view is built.
        session = SessionManager.getInstance(getActivity());

        session.getUsername();

        if (session.isLoggedIn()) {
            sessionData = session.getUserId();

            StringBuilder builder = new StringBuilder();
            // Both the builder and the suffix passed in start empty.
            sessionInfo = StringHelper.describeWithSuffix(session, builder, "");
        }


        session.getEmail();

        session.getPhone();

        session.getAvailableBalance2();


    }

    @Override
    public void onResume() {
        super.onResume();
        // The search text is cleared each time the screen resumes.
        try {
            searchTextView.setText("");
        } catch (Exception ex) {

        }

        // Screen tracking only happens when the host is a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).trackScreenName(AtmBankListFragment.class.getSimpleName());
        }
    }

    // Field accessors for BankItemClickListener.
    static DecimalFormat getAmountFormat(AtmBankListFragment f) { return f.amountFormat; }
    static BillDetail getBillDetail(AtmBankListFragment f) { return f.billDetail; }
    static BusSectionListView getBusSectionListView(AtmBankListFragment f) { return f.busSectionListView; }
    static BusTransactionDetail getBusTransactionDetail(AtmBankListFragment f) { return f.busTransactionDetail; }
    static CheckQrCodeHccResponse getCheckQrCodeResponse(AtmBankListFragment f) { return f.checkQrCodeResponse; }
    static CreateOrderFilmRequest getCreateOrderFilmRequest(AtmBankListFragment f) { return f.createOrderFilmRequest; }
    static CreateOrderResponse getCreateOrderResponse(AtmBankListFragment f) { return f.createOrderResponse; }
    static DallenorData getDallenorData(AtmBankListFragment f) { return f.dallenorData; }
    static InquirePartnerElectricResponse getElectricResponse(AtmBankListFragment f) { return f.electricResponse; }
    static String getExtraCode(AtmBankListFragment f) { return f.extraCode; }
    static String getHistoryDetail(AtmBankListFragment f) { return f.historyDetail; }
    static InquirePartnerResponse getInquirePartnerResponse(AtmBankListFragment f) { return f.inquirePartnerResponse; }
    static InquireResponse getInquireResponse(AtmBankListFragment f) { return f.inquireResponse; }
    /**
     * Returns loadingDialog, the same dialog the three tasks show and hide.
     */
    static LoadingDialog getLoadingIndicator(AtmBankListFragment f) { return f.loadingDialog; }
    static MyTvNetIntent getMytvnetIntent(AtmBankListFragment f) { return f.mytvnetIntent; }
    static String getPaymentType(AtmBankListFragment f) { return f.paymentType; }
    static String getProvinceId(AtmBankListFragment f) { return f.provinceId; }
    static String getProvinceName(AtmBankListFragment f) { return f.provinceName; }
    static QrContent getQrContent(AtmBankListFragment f) { return f.qrContent; }
    static String getReceivePhone(AtmBankListFragment f) { return f.receivePhone; }
    static SearchTrain getSearchTrain(AtmBankListFragment f) { return f.searchTrain; }
    static String getServiceType(AtmBankListFragment f) { return f.serviceType; }
    static String getSessionData(AtmBankListFragment f) { return f.sessionData; }
    static String getSessionInfo(AtmBankListFragment f) { return f.sessionInfo; }
    static String getSupplierValue(AtmBankListFragment f) { return f.supplierValue; }
    /**
     * createTransactionTask is read and written only through this pair.
     */
    static CreateTransactionTask getTransactionTask(AtmBankListFragment f) { return f.createTransactionTask; }
    static VnTripGetUrlRedirectResponse getUrlRedirectResponse(AtmBankListFragment f) { return f.urlRedirectResponse; }
    static WaterCompany getWaterCompany(AtmBankListFragment f) { return f.waterCompany; }
    static InquirePartnerElectricResponse getWaterInquireResponse(AtmBankListFragment f) { return f.waterInquireResponse; }
    /**
     * billDetail is written only through this setter.
     */
    static void setBillDetail(AtmBankListFragment f, BillDetail v) { f.billDetail = v; }
    static void setExtraCode(AtmBankListFragment f, String v) { f.extraCode = v; }
    static void setTransactionTask(AtmBankListFragment f, CreateTransactionTask v) { f.createTransactionTask = v; }
    /**
     * Replacing the water company here changes what the WATER branch of CreateTransactionTask
     * forwards.
     */
    static void setWaterCompany(AtmBankListFragment f, WaterCompany v) { f.waterCompany = v; }
}
