/*
 * Shows a payment gateway page in a WebView and turns the gateway's outcome into a saved
 * transaction record and a result screen. onCreateView copies Bundle arguments into public fields,
 * choosing which ones by paymentType, and builds transactionData as a '#'-separated record with a
 * STATUS placeholder. It then loads the page. PaymentWebViewClient watches each navigation. A
 * success URL starts a 30-second CountDownTimer whose ticks run CheckTransactionTask for
 * merchantOrderId one at a time, and each reply's status decides whether STATUS becomes 0, -2 or 2
 * and which dialog or screen follows. A fail URL saves 2 at once, and onDestroy stops the timer
 * and the task.
 */
package app.payment.checkout2;

import app.ui.dialog.BaseDialog;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;

import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.database.TransactionDbHelper;
import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import app.payment.bank.CheckTransactionTask;
import g.u.a.a.a.h.qrpayment.QrContent;
import app.session.SessionManager;
import app.util2.AppUtils;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorPaymentSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vbi.VbiData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vinid.CylaZoStudent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.Student;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetVnpDataConfigDataDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

/**
 * All state lives in public mutable fields. The anonymous timers and tasks inside
 * PaymentWebViewClient read and write them directly, so transactionData, countDownTimer,
 * checkStatusTask and the dialogs are shared by page callbacks, timer ticks and status replies.
 * Those callbacks and AsyncTask's onPostExecute all run on the main thread, so the fields are
 * changed one callback at a time and no locking is used.
 */
public class ResultFragment extends Fragment {

    /**
     * Uses grouping and no fraction digits, with the default locale's symbols: 150000 prints as
     * 150,000 where the grouping separator is a comma. It formats the MYTV price inside the
     * record, the BILLVNPT amount in that record's tail, and the fee text shown after a KPLUS or
     * shared-path success.
     */
    public DecimalFormat formatter = new DecimalFormat("###,###");
    public static final String TAG = ResultFragment.class.getSimpleName();
    /**
     * Filled only for BILLVNPT. The record builder and the success path both try it before
     * inquirePartnerResponse when they pick a customer id. The BILLVNPT record for any service
     * type other than 32 also reads its customer name and description from it.
     */
    public InquireResponse inquireResponse = null;
    /**
     * Read from the arguments for GALMEVIK, BILLVNPT and MYTV. KPLUS reads no arguments of its
     * own, yet its record calls getPaymentCode on this field, so the field must already be
     * non-null when onCreateView reaches that branch.
     */
    public InquirePartnerResponse inquirePartnerResponse;
    /**
     * Read with getInt, so the caller stores the amount as an int and it must fit in one. The long
     * is cast back to int for TopupSuccess and stays a long only in the record text and in the
     * sumAmount extra.
     */
    public long sumAmount = 0L;
    /**
     * Subtracted from sumAmount to get the paid total. For example, sum 100000, discount 5000 and
     * fee 1100 give 96100. Only the branches that use the ternary form floor a discount larger
     * than sum plus fee to 0.
     */
    public int discountAmount = 0;
    /**
     * Either a URL or, when loadAsHtml is set, the page markup itself. loadPaymentPage chooses
     * between the two.
     */
    public String urlRedirect;
    /**
     * The only field of each CheckTransactionStatusRequestV2, so every poll asks about the same
     * order for as long as this fragment lives.
     */
    public String merchantOrderId;
    /**
     * Mapped once in onCreateView to paymentMethodName. The comparison ignores case, and an
     * unknown value leaves the name empty.
     */
    public String paymentSelected = "";
    /**
     * The empty default is overwritten by getString, which returns null for a missing key. The
     * type checks that build the record sit outside any try, so a Bundle without paymentType makes
     * onCreateView throw a NullPointerException at the first of those checks.
     */
    public String paymentType = "";
    /**
     * The phone field of the TOPUP and BUYCARD records and their customer id on success. The
     * GALMEVIK, HTVC, VSMT, CYLAZO and VBI success branches also pass it to TopupSuccess.
     */
    public String receivePhone = "";
    public String serviceType = "";
    public String provinceId = "";
    /**
     * Read with a default of 0. feeText keeps its plain decimal text, so a fee of 1100 gives
     * "1100". The TOPUP, BUYCARD and QRCODE_TYPE1 records use feeText and the other records use
     * fee directly. The success handlers declare a local feeText that hides this field.
     */
    public int fee = 0;
    public String feeText = "0";
    /**
     * The provider key passed to DeviceUtils.getProviderName. The TOPUP and BUYCARD records carry
     * it raw, and on their success the resolved name becomes customerName.
     */
    public String supplierValue = "";
    /**
     * Stays empty except after a TOPUP or BUYCARD success in the shared path, which sets it to the
     * provider name just before TopupSuccess is built.
     */
    public String customerName = "";
    /**
     * The request started by the latest tick. A tick starts a new request only when this field is
     * null or its task has reached FINISHED, which AsyncTask sets after onPostExecute returns.
     * onDestroy cancels whatever task is left here.
     */
    public CheckTransactionTask checkStatusTask;
    /**
     * Points at the timer that was started most recently. The status replies cancel through this
     * field rather than through the timer object that made their request. onDestroy cancels it so
     * that no tick or onFinish runs after the fragment is gone.
     */
    public CountDownTimer countDownTimer;
    /**
     * Created in onCreate, which the fragment lifecycle runs before onCreateView, so the URL
     * handlers and dialog buttons can call it directly. The null checks in the timers are the only
     * places that allow for it being null.
     */
    public LoadingDialog loadingDialog = null;
    /**
     * The display name passed to every TopupSuccess. It stays empty when paymentSelected is null,
     * empty or not recognised.
     */
    public String paymentMethodName = "";
    public WebView webView;
    public UIV3NavigationBar navigationBar;
    /**
     * The two-button dialog for a pending result: status 98 from any branch, or status 1 still
     * showing when the timer runs out. Both of its buttons hide loadingDialog and then leave this
     * screen.
     */
    public ConfirmDialog alertDialog;
    /**
     * The single-button dialog for failures. Most failure paths replace its button action with one
     * that finishes the host activity. The unknown-type path gives it an action that does nothing.
     */
    public MessageDialog resultDialog;
    /**
     * Read for MYTVSELTCARE and QRCODE_TYPE1. Both records dereference it, and MYTVSELTCARE also
     * needs its QR tag to split into at least five '#' parts.
     */
    public QrContent qrContent;
    /**
     * Both this field and checkQrRequest are read from the "checkQrCodeResponse" key, so they hold
     * what the caller stored under that one key. The first timer forwards both on success; the
     * second forwards only this one.
     */
    public CheckQrCodeHccResponse checkQrCodeResponse;
    public CheckQrCodeHccResponse checkQrRequest;
    /**
     * The record saved for every outcome. String.replace swaps every occurrence of the literal
     * STATUS for 0 (paid), -2 (pending) or 2 (failed). After one replacement no placeholder is
     * left, so any later replace changes nothing. Replies with a final status first append the
     * transaction id after the record's last '#'.
     */
    public String transactionData = "";
    /**
     * Carried into every record and forwarded to ActivityPaymentResult on each success.
     */
    public String bankCode = "";
    /**
     * The record head built by the caller and used by the default record shape. MYTV overwrites it
     * with its own metadata before it builds its record.
     */
    public String historyDetail = "";
    /**
     * Read as plain text. It is forwarded only when a WATER payment succeeds.
     */
    public String billingInquireResponse = "";
    //MYTV
    public MyTvNetIntent mytvNetIntent;
    //VietNamAirLine
    public VietNamAirlineData vietNamAirlineData;
    //cylaZo
    public CylaZoStudent studentVina;
    //vbi
    public VbiData vbiData;
    //mafc
    public HomeItem homeItem;
    /**
     * For MAFC, the record takes this bill's period id as its code field and its period month as
     * its description. It must be non-null when the MAFC record is built.
     */
    public BillDetail billDetailMafc;

    /**
     * Read from the "dataSeachTrain" key for VIMO and forwarded under the same spelling, so the
     * sender and the result screen must both use that key exactly as written.
     */
    public String dataSearchTrain = "";
    /**
     * Comes from the arguments for WATER and VSMT. For WATER it may instead be looked up in
     * ApiConstants.waterCompanies, and its company type decides how the record's month field is
     * built.
     */
    public WaterCompany waterCompany;

    /**
     * The VNP_DATA purchase details. The record reads the phone, name and period fields from it,
     * so it must be non-null for that type.
     */
    public GetVnpDataConfigDataDetail buyVnpData;
    /**
     * Shared by most bill types. WATER fills it from the "inquirePartnerWaterResponse" key and
     * forwards it back under that key; the other types use "inquirePartnerElectricResponse" both
     * ways.
     */
    public InquirePartnerElectricResponse inquirePartnerElectricResponse;
    /**
     * Month text that the WATER record uses only when the company type is 3 or 4. It is also
     * forwarded when a WATER payment succeeds.
     */
    public String lstMonth;

    /**
     * Read for DALLENOR. Its billcode, merchant code, order id and amount fill the record, and on
     * success it is forwarded together with the parsed success data.
     */
    public DallenorData dallenorData;

    /**
     * Read from the "isLoadData" key with a default of false. The per-type reads below use the
     * same key, so they give the same value.
     */
    public boolean loadAsHtml = false;

    /**
     * Runs in three stages that must stay in this order: read the arguments, build transactionData
     * from them, then set up the WebView and load the page. The record must exist before the load
     * because PaymentWebViewClient may replace its STATUS placeholder as soon as the gateway
     * redirects. The dialogs are created after the load call. The WebViewClient callbacks also run
     * on the main thread, so they cannot run until this method returns, and by then the dialogs
     * exist.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Scratch text that several record branches reuse. It stays empty unless a branch sets it,
        // so the fallbacks that read it, such as the MYTVSELTCARE bill number and the QRCODE_TYPE1
        // place code, get an empty string.
        String description = "";
        // Inflated with the activity's inflater rather than the one passed in. attachToRoot is
        // false because the fragment manager attaches the returned view itself.
        final View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.topup_fragment_webview_transfer,
                container, false);

        navigationBar = rootView.findViewById(R.id.navigation);
        // The bar's back button goes through the activity's normal back handling, so it acts like
        // the system back key.
        navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        navigationBar.setTittle("Thanh Toán");

        // Reads the common string arguments. An exception ends this block at that statement and is
        // only logged, so the fields read after it keep their defaults. A null Bundle throws on
        // the first read.
        try {
            urlRedirect = getArguments().getString("urlRedirect");
            merchantOrderId = getArguments().getString("merchantOrderId");
            paymentType = getArguments().getString("paymentType");
            paymentSelected = getArguments().getString("paymentSelected");
            serviceType = getArguments().getString("serviceType");
            receivePhone = getArguments().getString("receivePhone");
            supplierValue = getArguments().getString("supplierValue");
            getArguments().getInt("channelId");
            // getString returns null when a key is missing. bankCode and the other strings are
            // then written as the text null in every record they join.
            bankCode = getArguments().getString("bankCode");
            // getInt returns 0 when the key is missing, so having no discount argument is the same
            // as having a discount of 0.
            discountAmount = getArguments().getInt("discountAmount");
        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }
        try {
            // A second guarded block. A failed read, or a ClassCastException from one of the casts
            // below, silently skips every later statement in the block and leaves those fields at
            // their defaults. getInt gives 0 when "sumAmount" is missing or stored as another
            // type, because Bundle's typed getters fall back to the default on a type mismatch.
            sumAmount = getArguments().getInt("sumAmount");

            try {
                // Kept in its own try so that a failure here cannot skip the reads that follow it.
                fee = getArguments().getInt("fee", 0);
                feeText = "" + fee;
            } catch (Exception e) {
            }

            loadAsHtml = getArguments().getBoolean("isLoadData", false);

            // The common reads of historyDetail and billingInquireResponse. The per-type branches
            // below read the same keys again, so the values do not change.
            historyDetail = getArguments().getString("historyDetail");
            billingInquireResponse = getArguments().getString("billingInquireResponse");

            lstMonth = getArguments().getString("lstMonth");

            // Per-type reads, matched ignoring case, so "water" and "WATER" behave the same.
            // TOPUP, BUYCARD and KPLUS have no branch here and rely only on the common reads
            // above. The re-reads of fee use getInt without a default, which also returns 0 for a
            // missing key, so fee keeps the same value.
            if (paymentType.equalsIgnoreCase("GALMEVIK")) {
                historyDetail = getArguments().getString("historyDetail");
                billingInquireResponse = getArguments().getString("billingInquireResponse");
                inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                Student student = (Student) getArguments().getSerializable("student");
            } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                fee = getArguments().getInt("fee");
                // ELECTRIC, ELECTRIC_V2, BILLORDER, MYTVSELTCARE, FINANCE_CREDIT, VNTT, MAFC,
                // VETC, CYLAZO, HTVC and VSMT all read the bill inquiry from this key into the
                // same field.
                inquirePartnerElectricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
                loadAsHtml = getArguments().getBoolean("isLoadData", false);
            } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                fee = getArguments().getInt("fee");
                inquirePartnerElectricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
                loadAsHtml = getArguments().getBoolean("isLoadData", false);
            } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
                fee = getArguments().getInt("fee");
                inquirePartnerElectricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
                loadAsHtml = getArguments().getBoolean("isLoadData", false);
            } else if (paymentType.equalsIgnoreCase("WATER")) {
                // WATER stores its inquiry under a different key but in the same field. Everything
                // downstream therefore reads it through inquirePartnerElectricResponse.
                inquirePartnerElectricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerWaterResponse");
                // May be absent from the arguments. The record builder then searches
                // ApiConstants.waterCompanies for the provider code.
                waterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");
                fee = getArguments().getInt("fee");
            } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                serviceType = getArguments().getString("serviceType");
                provinceId = getArguments().getString("provinceId");
                // Either of the two BILLVNPT inquiry objects may be missing. The record builder
                // and the success path pick the customer id from whichever one is present.
                inquireResponse = (InquireResponse) getArguments().getSerializable("inquireResponse");
                inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            } else if (paymentType.equalsIgnoreCase("MYTV")) {
                serviceType = getArguments().getString("serviceType");
                provinceId = getArguments().getString("provinceId");
                inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                // The key is spelled with a lowercase n. The MYTV success paths forward the object
                // under this same key.
                mytvNetIntent = (MyTvNetIntent) getArguments().getSerializable("mytvnetIntent");
            } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
                dallenorData = (DallenorData) getArguments().getSerializable("dallenor");
                loadAsHtml = getArguments().getBoolean("isLoadData", false);
            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                fee = getArguments().getInt("fee");
                inquirePartnerElectricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
                loadAsHtml = getArguments().getBoolean("isLoadData", false);
                // MYTVSELTCARE needs qrContent, because its record splits the QR tag and reads the
                // supplier name and QR data.
                qrContent = (QrContent) getArguments().getSerializable("qrContent");
            } else if (paymentType.equalsIgnoreCase("VIMO")) {
                historyDetail = getArguments().getString("historyDetail");
                dataSearchTrain = getArguments().getString("dataSeachTrain");
            } else if (paymentType.equalsIgnoreCase("VNA")) {
                historyDetail = getArguments().getString("historyDetail");
                vietNamAirlineData = (VietNamAirlineData) getArguments().getSerializable("vietNamAirlineData");
            } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                checkQrCodeResponse = (CheckQrCodeHccResponse) getArguments().getSerializable("checkQrCodeResponse");
                qrContent = (QrContent) getArguments().getSerializable("qrContent");
                checkQrRequest = (CheckQrCodeHccResponse) getArguments().getSerializable("checkQrCodeResponse");
            } else if (paymentType.equalsIgnoreCase("FINANCE_CREDIT")) {
                fee = getArguments().getInt("fee");
                inquirePartnerElectricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
                loadAsHtml = getArguments().getBoolean("isLoadData", false);
                // The entry's name is the credit name field in the FINANCE_CREDIT and MAFC
                // records, and the object is forwarded on success.
                homeItem = (HomeItem) getArguments().getSerializable("homeItem");
            } else if (paymentType.equalsIgnoreCase("VNTT")) {
                fee = getArguments().getInt("fee");
                inquirePartnerElectricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
                loadAsHtml = getArguments().getBoolean("isLoadData", false);
                homeItem = (HomeItem) getArguments().getSerializable("homeItem");
            } else if (paymentType.equalsIgnoreCase("MAFC")) {
                fee = getArguments().getInt("fee");
                inquirePartnerElectricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
                loadAsHtml = getArguments().getBoolean("isLoadData", false);
                homeItem = (HomeItem) getArguments().getSerializable("homeItem");
                // MAFC also reads billDetailMafc. A ClassCastException here would skip nothing
                // else, because this is the last read in the branch.
                billDetailMafc = (BillDetail) getArguments().getSerializable("billDetailMafc");
            } else if (paymentType.equalsIgnoreCase("VETC")) {
                fee = getArguments().getInt("fee");
                inquirePartnerElectricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
                loadAsHtml = getArguments().getBoolean("isLoadData", false);
            } else if (paymentType.equalsIgnoreCase("VNP_DATA")) {
                fee = getArguments().getInt("fee");
                buyVnpData = (GetVnpDataConfigDataDetail) getArguments().getSerializable("buyVnpData");
                loadAsHtml = getArguments().getBoolean("isLoadData", false);
            } else if (paymentType.equalsIgnoreCase("CYLAZO")) {
                historyDetail = getArguments().getString("historyDetail");
                billingInquireResponse = getArguments().getString("billingInquireResponse");
                inquirePartnerElectricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
                // studentVina is forwarded only when a CYLAZO payment succeeds, and its record
                // uses the default shape.
                studentVina = (CylaZoStudent) getArguments().getSerializable("studentVina");
                loadAsHtml = getArguments().getBoolean("isLoadData", false);
            } else if (paymentType.equalsIgnoreCase("VBI")) {
                historyDetail = getArguments().getString("historyDetail");
                billingInquireResponse = getArguments().getString("billingInquireResponse");
                // vbiData goes only into the VBI success intent. The VBI record is built from
                // historyDetail.
                vbiData = (VbiData) getArguments().getSerializable("vbiData");
                loadAsHtml = getArguments().getBoolean("isLoadData", false);
            } else if (paymentType.equalsIgnoreCase("HTVC")) {
                historyDetail = getArguments().getString("historyDetail");
                billingInquireResponse = getArguments().getString("billingInquireResponse");
                inquirePartnerElectricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
                loadAsHtml = getArguments().getBoolean("isLoadData", false);
            } else if (paymentType.equalsIgnoreCase("VSMT")) {
                historyDetail = getArguments().getString("historyDetail");
                billingInquireResponse = getArguments().getString("billingInquireResponse");
                inquirePartnerElectricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
                // VSMT forwards waterCompany on success without a null check, so a missing
                // argument becomes a null extra.
                waterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");
                loadAsHtml = getArguments().getBoolean("isLoadData", false);
            }
        } catch (Exception e) {
        }
        // Maps the chosen method to its display name. Any value other than the five listed,
        // including null or empty, leaves paymentMethodName empty.
        if (paymentSelected != null && !"".equalsIgnoreCase(paymentSelected)) {

            if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
                paymentMethodName = "Tài khoản/Thẻ liên kết";
            } else if (paymentSelected.equalsIgnoreCase("WALLET")) {
                paymentMethodName = "Ví Nexa Pay";

            } else if (paymentSelected.equalsIgnoreCase("ATM")) {
                paymentMethodName = "Tài khoản/Thẻ nội địa";

            } else if (paymentSelected.equalsIgnoreCase("VISA") || paymentSelected.equalsIgnoreCase("VISATOKEN")) {
                paymentMethodName = "Thẻ quốc tế";
            }
        }

        String billName = "";
        try {
            // Resolved once, for the BUYCARD description only. If the lookup throws, billName
            // stays empty and the record is still built.
            billName = DeviceUtils.getProviderName(supplierValue);
        } catch (Exception e) {
        }
        // default record: history detail followed by status, bank, fee, discount and amount
        transactionData = historyDetail + "#STATUS#" + bankCode + "#" + fee + "#" + discountAmount
                + "#" + sumAmount + "#";


        // Builds the record for each type. Types with no branch here, such as VIMO and VNA, keep
        // the default built just above. Most branches dereference their type's inquiry object
        // without a guard and outside any try, so if that object is missing onCreateView throws
        // before the page loads.
        if (paymentType.equalsIgnoreCase("ELECTRIC")) {
            String paymentForm = "Thanh toan hoa don tien dien " + inquirePartnerElectricResponse.getPaymentCode();

            try {
                Gson gson = new Gson();
                // Gson turns the bill list into a JSON array, which becomes a single field of the
                // record. Gson writes a null list as the text null, and a serialization failure
                // leaves description empty.
                description = gson.toJson(inquirePartnerElectricResponse.getBillDetails());
            } catch (Exception e) {

            }
            // Example: payment code P1, customer name N, bill JSON [], bank BK, fee 0, discount 0
            // and sum 200000 give 21#STATUS#P1#<fixed service code>#N#[]#BK#0#0#200000#.
            transactionData = "21#STATUS#" + inquirePartnerElectricResponse.getPaymentCode() + "#EVN#"
                    + inquirePartnerElectricResponse.getNameCustomer() + "#" + description
                    + "#" + bankCode + "#" + fee + "#" + discountAmount + "#" + sumAmount + "#";

        } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
            String paymentForm = "Thanh toan hoa don tien dien " + inquirePartnerElectricResponse.getPaymentCode();

            try {
                Gson gson = new Gson();
                description = gson.toJson(inquirePartnerElectricResponse.getBillDetails());
            } catch (Exception e) {

            }

            String electric_v2service = "EVN";
            // A non-empty partner connection replaces the default service code in the fourth
            // field. TextUtils.isEmpty treats null and "" alike, so either one keeps the default.
            if (!TextUtils.isEmpty(inquirePartnerElectricResponse.getPartnerConnection())) {
                electric_v2service = inquirePartnerElectricResponse.getPartnerConnection();
            }

            // The same field layout as the ELECTRIC record but led by 100, so saved records tell
            // the two types apart by their first field.
            transactionData = "100#STATUS#" + inquirePartnerElectricResponse.getPaymentCode() + "#" + electric_v2service
                    + "#" + inquirePartnerElectricResponse.getNameCustomer() + "#" + description
                    + "#" + bankCode + "#" + fee + "#" + discountAmount + "#" + sumAmount + "#";

        } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
            String paymentForm = "Thanh toan hoa don " + inquirePartnerElectricResponse.getPaymentCode();

            try {
                Gson gson = new Gson();
                description = gson.toJson(inquirePartnerElectricResponse.getBillDetails());
            } catch (Exception e) {

            }

            String other_bill = "VNP";
            // BILLORDER uses the same override rule with a different default code, and its record
            // is led by 102.
            if (!TextUtils.isEmpty(inquirePartnerElectricResponse.getPartnerConnection())) {
                other_bill = inquirePartnerElectricResponse.getPartnerConnection();
            }

            transactionData = "102#STATUS#" + inquirePartnerElectricResponse.getPaymentCode() + "#" + other_bill
                    + "#" + inquirePartnerElectricResponse.getNameCustomer() + "#" + description
                    + "#" + bankCode + "#" + fee + "#" + discountAmount + "#" + sumAmount + "#";

        } else if (paymentType.equalsIgnoreCase("WATER")) {
            String timeDetail = "";

            // When no company came in the arguments, the first entry of
            // ApiConstants.waterCompanies whose code equals the provider code ignoring case is
            // used. Each entry's code must be non-null. With no company from either, the record
            // below gets an empty company code and name.
            if (waterCompany == null) {
                for (WaterCompany company : ApiConstants.waterCompanies) {
                    if (company.getCompanyCode().equalsIgnoreCase(inquirePartnerElectricResponse.getServiceProviderCode())) {
                        waterCompany = company;
                        break;
                    }
                }
            }


            try {
                // Company type 2 joins every bill's period month with '|'. For example, months M1,
                // M2 and M3 give M1|M2|M3 with no trailing bar, and a null bill list gives an
                // empty string.
                if (waterCompany != null && waterCompany.getCompanyType() != null
                        && waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                    StringBuilder time = new StringBuilder();
                    if (inquirePartnerElectricResponse.getBillDetails() != null) {
                        for (int i = 0; i < inquirePartnerElectricResponse.getBillDetails().size(); i++) {
                            time.append(inquirePartnerElectricResponse.getBillDetails().get(i)
                                    .getPeriodMonth());
                            if (i < inquirePartnerElectricResponse.getBillDetails().size() - 1) {
                                time.append("|");
                            }
                        }
                    }
                    timeDetail = time.toString();
                } else {
                    // Other company types take only the first bill's month. A null or empty list
                    // throws here, and the catch leaves timeDetail empty.
                    timeDetail = inquirePartnerElectricResponse.getBillDetails().get(0)
                            .getPeriodMonth();
                }
            } catch (Exception e) {

            }
            String paymentForm = "Thanh toan hoa don tien nuoc " + inquirePartnerElectricResponse.getPaymentCode();

            // Types 3 and 4 take the month field from lstMonth rather than timeDetail. String
            // concatenation writes a null lstMonth as the text null.
            if (waterCompany != null && waterCompany.getCompanyType() != null
                    && (waterCompany.getCompanyType().equalsIgnoreCase("3")
                    || waterCompany.getCompanyType().equalsIgnoreCase("4"))) {
                transactionData = "14#STATUS#"
                        + inquirePartnerElectricResponse.getPaymentCode() + "#" + waterCompany.getCompanyCode()
                        + "#" + waterCompany.getCompanyName() + "#"
                        + inquirePartnerElectricResponse.getNameCustomer() + "#"
                        + lstMonth + "#" + bankCode + "#" + fee + "#" + discountAmount + "#" + sumAmount + "#";
            } else {
                // When no company was found, the company code and name fields are left empty. The
                // field count stays the same as in the branch above, so readers that split on '#'
                // find the amounts in the same places.
                transactionData = "14#STATUS#"
                        + inquirePartnerElectricResponse.getPaymentCode() + "#" + (waterCompany != null ? waterCompany.getCompanyCode() : "")
                        + "#" + (waterCompany != null ? waterCompany.getCompanyName() : "") + "#"
                        + inquirePartnerElectricResponse.getNameCustomer() + "#"
                        + timeDetail + "#" + bankCode + "#" + fee + "#" + discountAmount + "#" + sumAmount + "#";
            }

        } else if (paymentType.equalsIgnoreCase("GALMEVIK")) {
            // GALMEVIK keeps the default shape, so historyDetail from the caller carries all of its
            // bill fields.
            transactionData = historyDetail + "#STATUS#" + bankCode + "#" + fee + "#" + discountAmount
                    + "#" + sumAmount + "#";

        } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
            String customerId = "";
            String serviceName;
            try {
                // Prefers inquireResponse's customer id, then inquirePartnerResponse's payment
                // code, and otherwise uses an empty id. The success path repeats the same order,
                // so the record and the result screen show the same id.
                if (inquireResponse != null) {
                    customerId = inquireResponse.getCustomerId();
                } else if (inquirePartnerResponse != null) {
                    customerId = inquirePartnerResponse.getPaymentCode();
                } else {
                    customerId = "";
                }

                String provider;
                // Service type 32 uses a fixed provider label and a fixed service name and leaves
                // description empty. Any other type takes the provider from the province list and
                // the name and description from inquireResponse.
                if (serviceType.equalsIgnoreCase("32")) {
                    provider = "Mobifone";
                    serviceName = "Thanh toán cước viễn thông";
                } else {
                    provider = "";
                    // A linear search for the first province whose id equals provinceId, ignoring
                    // case. Every listed id must be non-null. With no match, provider stays empty;
                    // with a match, the label is a fixed prefix plus the province name.
                    for (int j = 0; j < ApiConstants.provinces.size(); j++) {
                        if (ApiConstants.provinces.get(j).getProvinceId().equalsIgnoreCase(provinceId)) {
                            try {
                                provider = "Nexa " + ApiConstants.provinces.get(j).getProvinceName();
                            } catch (Exception ex) {
                                provider = "";
                            }
                            break;
                        }

                    }
                    // Needs inquireResponse. When only inquirePartnerResponse was given, this line
                    // throws and the catch below runs. transactionData then keeps the default
                    // record built earlier instead of the short tail assigned next.
                    String name = inquireResponse.getCustomerName();
                    // Looks up the display name by the response's description. A key that is not
                    // in ApiConstants.serviceNames gives null, which the outer record writes as
                    // the text null.
                    serviceName = ApiConstants.serviceNames.get(inquireResponse.getDescription());
                    description = name;
                }

                // A short tail: the provider, the description, a fixed label and the amount with
                // grouping and a currency sign. For example, sum 150000 gives ...#150,000đ#.
                transactionData = provider + "#"
                        + description + "#"
                        + "Tiền cước" + "#"
                        + formatter.format(sumAmount)
                        + "đ" + "#";
            } catch (Exception e) {
                // On any failure in the block above, the service name falls back to description,
                // which is still empty at that point unless the customer name had already been
                // copied into it.
                serviceName = description;
            }
            try {
                String paymentForm = "Thanh toán cước viễn thông cho mã " + customerId;
                // Puts the type-specific head in front of whatever transactionData holds now.
                // Example: serviceType 32, customer id C1, bank BK, fee 0, discount 0 and sum
                // 150000 give 32#STATUS#<form text ending in C1>#C1#<service name>#BK#0#0#150000#,
                // followed by the tail. When the tail is the default record it has its own STATUS,
                // and the later replace changes both.
                transactionData = serviceType + "#STATUS#" + paymentForm + "#" + customerId
                        + "#" + serviceName
                        + "#" + bankCode + "#" + fee
                        + "#" + discountAmount + "#" + sumAmount
                        + "#" + transactionData;
            } catch (Exception e) {

            }

        } else if (paymentType.equalsIgnoreCase("MYTV")) {
            // The MYTV metadata: member id, a literal MYTV tag, product name, the price grouped by
            // formatter, product id and type, member id again, days of use, the raw price and the
            // member key. Long.parseLong runs outside any try, so a price that is not a plain
            // integer string makes onCreateView throw NumberFormatException. A price of 100000
            // shows as 100,000 in the fifth field and 100000 in the tenth.
            String mytvMetaData = "9#"
                    + mytvNetIntent.getMemberId() + "#MYTV#"
                    + mytvNetIntent.getProductName() + "#"
                    + formatter.format(Long.parseLong(mytvNetIntent.getPrice())) + "#"
                    + mytvNetIntent.getProductId() + "#"
                    + mytvNetIntent.getProductType() + "#"
                    + mytvNetIntent.getMemberId() + "#"
                    + mytvNetIntent.getDayOfUse() + "#"
                    + mytvNetIntent.getPrice() + "#"
                    + mytvNetIntent.getMemberKey();
            // historyDetail is replaced by this metadata. The record built next, and anything that
            // reads historyDetail later, sees the metadata instead of the caller's value.
            historyDetail = mytvMetaData;
            // The payment code comes from inquirePartnerResponse, so MYTV needs that object as
            // well as mytvNetIntent to be non-null.
            String paymentForm = "Thanh toan hoa don MyTv Net " + inquirePartnerResponse.getPaymentCode();

            transactionData = historyDetail + "#STATUS#" + paymentForm
                    + "#" + bankCode + "#" + fee + "#" + discountAmount + "#" + sumAmount + "#";
        } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
            String paymentForm = "Mua ve may bay 53,DALLENOR," + dallenorData.billcode + ",Android NexaPay";

            // Four values share one '#' field joined by '|'; billcode B1, merchant M1, order O1
            // and amount 100000 give "53#B1|M1|O1|100000#STATUS#...". dallenorData must be non-null.
            transactionData = "53#" + dallenorData.billcode + "|"
                    + dallenorData.merchantCode + "|" + dallenorData.orderId + "|" + dallenorData.transAmount
                    + "#STATUS#" + bankCode + "#" + fee + "#" + discountAmount + "#" + sumAmount + "#";
        } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {

            // The QR tag is split on '#', and indices 1 to 4 are copied into the record. The tag
            // therefore needs at least five parts, or an ArrayIndexOutOfBoundsException leaves
            // onCreateView. String.split drops trailing empty parts, so a tag that ends in '#' has
            // fewer parts than its separators suggest.
            String[] quotes = qrContent.getQrTag().split("#");
            String billNumber;
            // A sixth part, when there is one, is taken as the bill number. Otherwise description
            // is used, and it is still empty here.
            if (quotes.length > 5) {
                billNumber = quotes[5];
            } else {
                billNumber = description;
            }

            // Example: supplier S, QR data Q and tag X#A#B#C#D#N give 55#S#Q#A#B#C#D#N. The next
            // statement appends ##STATUS# and the amounts, which leaves one empty field before
            // STATUS.
            StringBuilder mytvMetaData = new StringBuilder("55#");
            mytvMetaData.append(qrContent.getSupplierName())
                    .append("#")
                    .append(qrContent.getQrData())
                    .append("#")
                    .append(quotes[1])
                    .append("#")
                    .append(quotes[2])
                    .append("#")
                    .append(quotes[3])
                    .append("#")
                    .append(quotes[4])
                    .append("#")
                    .append(billNumber);

            transactionData = mytvMetaData.toString() + "##STATUS#"
                    + bankCode + "#" + fee + "#" + discountAmount + "#" + sumAmount + "#";
        } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {

            String place_code = "";
            // The partner code is the place-code field when it is non-empty. Otherwise the
            // still-empty description is used.
            if (!TextUtils.isEmpty(qrContent.getPartnerCode())) {
                place_code = qrContent.getPartnerCode();
            } else {
                place_code = description;
            }

            // This record puts STATUS second, right after the 56 code. It has an empty field
            // between the place code and the bill number, and every value comes from qrContent, so
            // qrContent must be non-null.
            StringBuilder mytvMetaData = new StringBuilder("56#STATUS#" + "QR Code" + "#");
            mytvMetaData.append(qrContent.getSupplierName())
                    .append("#")
                    .append(qrContent.getServiceName())
                    .append("#")
                    .append(qrContent.getPlaceCode())
                    .append("#")
                    .append("#")
                    .append(qrContent.getBillNumber())
                    .append("#")
                    .append(qrContent.getPayerName())
                    .append("#")
                    .append(place_code)
                    .append("#")
                    .append(qrContent.getPromotionAmount())
                    .append("#")
                    .append(bankCode)
                    .append("#")
                    .append(feeText)
                    .append("#")
                    .append(discountAmount)
                    .append("#")
                    .append(sumAmount);
            // Four more separators close the record. The transaction id appended on a final reply
            // therefore lands after three empty fields: ...#sum####T1.
            transactionData = mytvMetaData
                    .append("####")
                    .toString();
        } else if (paymentType.equalsIgnoreCase("FINANCE_CREDIT")) {
            // Bill details become JSON only when the list is non-null; otherwise description stays
            // empty. The record is led by 110, followed by the payment code, the provider code,
            // homeItem's name, the customer name and the JSON.
            if (inquirePartnerElectricResponse.getBillDetails() != null) {
                Gson gson = new Gson();
                description = gson.toJson(inquirePartnerElectricResponse.getBillDetails());
            }
            String paymentForm = "Thu hộ tài chính " + inquirePartnerElectricResponse.getServiceProviderCode()
                    + " qua NEXA PAY khách hàng " + inquirePartnerElectricResponse.getPaymentCode();

            // homeItem must be non-null here, and so must inquirePartnerElectricResponse above it.
            String creditName = homeItem.getName();
            transactionData = "110#STATUS#" + inquirePartnerElectricResponse.getPaymentCode()
                    + "#" + inquirePartnerElectricResponse.getServiceProviderCode()
                    + "#" + creditName
                    + "#" + inquirePartnerElectricResponse.getNameCustomer()
                    + "#" + description
                    + "#" + bankCode + "#" + fee + "#" + discountAmount + "#" + sumAmount + "#";

        } else if (paymentType.equalsIgnoreCase("VNTT")) {
            // Joins the bill months with "; ". Empty months are skipped but their separators are
            // still written, so months A, empty and B give "A; ; B".
            if (inquirePartnerElectricResponse.getBillDetails() != null) {
                StringBuilder builder_detail = new StringBuilder();
                for (int i = 0; i < inquirePartnerElectricResponse.getBillDetails().size(); i++) {
                    if (!TextUtils.isEmpty(inquirePartnerElectricResponse.getBillDetails().get(i).getPeriodMonth())) {
                        builder_detail.append(inquirePartnerElectricResponse.getBillDetails().get(i).getPeriodMonth());
                    }
                    if (i < inquirePartnerElectricResponse.getBillDetails().size() - 1) {
                        builder_detail.append("; ");
                    }
                }
                description = builder_detail.toString();
            }

            String paymentForm = "Thanh toán dịch vụ " + inquirePartnerElectricResponse.getServiceProviderCode()
                    + " qua NEXA PAY khách hàng " + inquirePartnerElectricResponse.getPaymentCode();

            String creditName = homeItem.getName();

            // The 112 record has an empty fourth field and a literal VNTT fifth field, followed by
            // the customer name and the joined months.
            transactionData = "112#STATUS#" + inquirePartnerElectricResponse.getPaymentCode()
                    + "##VNTT#" + inquirePartnerElectricResponse.getNameCustomer()
                    + "#" + description
                    + "#" + bankCode + "#" + fee + "#" + discountAmount + "#" + sumAmount + "#";

        } else if (paymentType.equalsIgnoreCase("MAFC")) {

            String duKien = billDetailMafc.getPeriodMonth();
            String paymentForm = "Thu hộ tài chính " + inquirePartnerElectricResponse.getServiceProviderCode()
                    + " qua NEXA PAY khách hàng " + inquirePartnerElectricResponse.getPaymentCode();

            String creditName = homeItem.getName();

            // Shares the 110 lead code with FINANCE_CREDIT. Its code field is the MAFC bill's
            // period id and its description is that bill's period month, so MAFC needs
            // billDetailMafc, inquirePartnerElectricResponse and homeItem all non-null.
            transactionData = "110#STATUS#" + billDetailMafc.getPeriodId()
                    + "#" + inquirePartnerElectricResponse.getServiceProviderCode()
                    + "#" + creditName
                    + "#" + inquirePartnerElectricResponse.getNameCustomer()
                    + "#" + duKien
                    + "#" + bankCode + "#" + fee + "#" + discountAmount + "#" + sumAmount + "#";

        } else if (paymentType.equalsIgnoreCase("VETC")) {
            String pmCode = inquirePartnerElectricResponse.getPaymentCode();
            // The 118 record carries the provider code and a literal VETC tag, then the customer
            // name and an empty description field before the amounts.
            transactionData = "118#STATUS#" + inquirePartnerElectricResponse.getPaymentCode() + "#"
                    + inquirePartnerElectricResponse.getServiceProviderCode() + "#VETC#"
                    + inquirePartnerElectricResponse.getNameCustomer() + "##"
                    + bankCode + "#" + fee + "#" + discountAmount + "#" + sumAmount + "#";
        } else if (paymentType.equalsIgnoreCase("VNP_DATA")) {
            String pmCode = buyVnpData.getPeriod_code() + ","
                    + buyVnpData.getProduct_type() + ","
                    + buyVnpData.getPhone() + ","
                    + buyVnpData.getName();

            // The 220 record: the phone, a literal tag, an empty field, then the name, period
            // kind, period code and period. buyVnpData must be non-null.
            transactionData = "220#STATUS#" + buyVnpData.getPhone() + "#VNP##"
                    + buyVnpData.getName() + "#" + buyVnpData.getPeriod_kind()
                    + "#" + buyVnpData.getPeriod_code()
                    + "#" + buyVnpData.getPeriod()
                    + "#" + bankCode + "#" + fee + "#" + discountAmount + "#" + sumAmount + "#";
        } else if (paymentType.equalsIgnoreCase("CYLAZO")) {
            // CYLAZO, VBI, HTVC and VSMT rebuild the default shape, so their bill fields must
            // already be inside historyDetail when they arrive.
            transactionData = historyDetail + "#STATUS#" + bankCode + "#" + fee + "#" + discountAmount
                    + "#" + sumAmount + "#";

        } else if (paymentType.equalsIgnoreCase("VBI")) {
            transactionData = historyDetail + "#STATUS#" + bankCode + "#" + fee + "#" + discountAmount
                    + "#" + sumAmount + "#";

        } else if (paymentType.equalsIgnoreCase("HTVC")) {
            transactionData = historyDetail + "#STATUS#" + bankCode + "#" + fee + "#" + discountAmount
                    + "#" + sumAmount + "#";

        } else if (paymentType.equalsIgnoreCase("VSMT")) {

            transactionData = historyDetail + "#STATUS#" + bankCode + "#" + fee + "#" + discountAmount
                    + "#" + sumAmount + "#";

        } else if (paymentType.equalsIgnoreCase("TOPUP")) {
            // The description text and the phone fill fields three and four, and the raw supplier
            // value is fifth. This record and the BUYCARD record use feeText for the fee field.
            description = "Nạp tiền điện thoại qua NEXA PAY cho số " + receivePhone;
            transactionData = "3#STATUS#" + description + "#" + receivePhone
                    + "#" + supplierValue + "#"
                    + bankCode + "#" + feeText
                    + "#" + discountAmount + "#" + sumAmount + "#";
        } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
            // A comma-joined description with the resolved provider name, the raw supplier value
            // and the phone. The commas stay inside one '#' field.
            description = "Mua ma the di dong 37," + billName + "," + supplierValue + "," + receivePhone + ",Android NexaPay";
            transactionData = "10#STATUS#" + description + "#" + receivePhone
                    + "#" + supplierValue + "#"
                    + bankCode + "#" + feeText
                    + "#" + discountAmount + "#" + sumAmount + "#";
        } else if (paymentType.equalsIgnoreCase("KPLUS")) {
            // KPLUS puts its code and the paymentType text exactly as given before STATUS, so a
            // lowercase kplus argument is written in lowercase.
            String customerNumber = inquirePartnerResponse.getPaymentCode();
            transactionData = "4#" + inquirePartnerResponse.getPaymentCode() + "#" + paymentType
                    + "#STATUS#" + bankCode + "#" + fee + "#" + discountAmount + "#" + sumAmount + "#";
        }

        webView = (WebView) rootView.findViewById(R.id.webkit);
        webView.setWebChromeClient(new WebChromeClient());

        // DOM storage and JavaScript are turned on for the gateway page. The SuppressLint
        // annotation on this method silences the lint warning about JavaScript.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        // A wide viewport with overview mode lays the page out at its declared width and zooms out
        // so that it fits the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        // Set before the load, so every navigation of the gateway page passes through the success
        // and fail checks.
        webView.setWebViewClient(new PaymentWebViewClient());

        loadPaymentPage();

        // The default failure dialog starts with a callback that does nothing. Each failure path
        // swaps in its own action before showing it.
        resultDialog = new MessageDialog(getActivity());
        resultDialog.setButtonText(getString(R.string.dialog_ok_button));
        resultDialog.setTitleText(getString(R.string.phone_ban_dialog_title));

        resultDialog.setOnButtonClick(new ActionCallback() {
            @Override
            public void onAction() {

            }
        });

        alertDialog = new ConfirmDialog(getActivity());
        alertDialog.setDismissible(false);
        alertDialog.setTitleText(getResources().getString(R.string.phone_ban_dialog_title));

        alertDialog.setNegativeText("Bỏ qua");
        alertDialog.setPositiveText("Liên hệ");
        // The negative button hides the loading indicator left up by the poll. It then opens
        // ActivityHome as the root of a new task, and CLEAR_TASK removes this activity's task.
        alertDialog.setOnNegativeClick(new ActionCallback() {
            @Override
            public void onAction() {
                loadingDialog.hideLoading();

                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }
        });
        // The positive button hides the loading indicator and opens the dialer with a fixed number
        // filled in. ACTION_DIAL does not place the call, and this screen stays in the back stack.
        alertDialog.setOnPositiveClick(new ActionCallback() {
            @Override
            public void onAction() {
                loadingDialog.hideLoading();
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                phoneIntent
                        .setData(Uri
                                .parse("tel:18000000"));
                startActivity(phoneIntent);
            }
        });
        return rootView;
    }

    /**
     * When loadAsHtml is set, urlRedirect holds page markup rather than a URL, loaded as-is, so
     * characters such as '#' and '%' in the markup stay intact.
     */
    public final void loadPaymentPage() {
        if (loadAsHtml) {
            // A null base URL makes the WebView use about:blank as the base, so relative links in
            // the markup do not resolve against the gateway's address.
            webView.loadDataWithBaseURL(null, urlRedirect, "text/html", "utf-8", null);
        } else {
            // A plain load. The redirects that follow, including success and fail, pass through
            // PaymentWebViewClient.
            webView.loadUrl(urlRedirect);
        }
    }

    /**
     * Opens a new TransactionDbHelper for each call and inserts the record text unchanged. The
     * long returned by insertTransaction is logged and passed back, and the callers in this class
     * ignore it. Every call here comes from the main thread.
     */
    public long saveTransaction(String description) {
        TransactionDbHelper transDbHelper = new TransactionDbHelper(getActivity());
        long timestamp = transDbHelper.insertTransaction(description);
        Log.e("txlog", "===========: " + timestamp);
        return timestamp;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, ahead of onCreateView, so that every later callback and dialog button
        // finds it non-null.
        loadingDialog = new LoadingDialog(getActivity());
        SessionManager session = SessionManager.getInstance(getActivity());
        if (session.isLoggedIn()) {
            session.getUserId();
        }
    }

    /**
     * onPageFinished and shouldOverrideUrlLoading both watch for the gateway's success and fail
     * pages, and each runs its own copy of the status logic. The copies differ: only
     * onPageFinished also accepts the token_success marker, and the two copies list the payment
     * types differently. A change to one copy has to be checked against the other.
     */
    public class PaymentWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Substring markers. indexOf(...) >= 0 is the same test as contains, so any URL that
            // has these paths anywhere, including inside a query string, counts as success.
            String indexTail = "paymentgw/success.html";
            String indexToken = "paymentgw/token_success";

            if (url.indexOf(indexTail) >= 0 || url.contains(indexToken)) {
                view.loadUrl("");

                // The indicator stays up while the timer below polls. Timer callbacks run on the
                // Looper of the thread that creates the timer, which is this callback's thread.
                // The first tick follows right after this callback returns, then roughly every 5
                // s, giving up to six polls. A tick that comes while a reply is still out is
                // skipped, so a slow reply means fewer polls.
                loadingDialog.showLoading();

                // polls the transaction status every 5 seconds for up to 30 seconds
                countDownTimer = new CountDownTimer(30000L, 5000L) {
                    // Kept across ticks so onFinish can judge the last reply received, or null
                    // while none has come. A null result string parses to null, which ends polling
                    // as a failure.
                    public CheckTransactionStatusResponseV2 response;
                    public boolean cancelled = false;

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // One check at a time: a tick that comes while the last check is still out is
                        // skipped.
                        if (cancelled || (checkStatusTask != null && checkStatusTask.getStatus() != AsyncTask.Status.FINISHED)) {
                            return;
                        }
                        // Built fresh on each tick around the same merchantOrderId.
                        CheckTransactionStatusRequestV2 request = new CheckTransactionStatusRequestV2(merchantOrderId);
                        // The check runs in the background and its result is handled when it comes,
                        // so the screen is not held while the status server answers.
                        checkStatusTask = new CheckTransactionTask(request) {
                            @Override
                            public void onPostExecute(String result) {
                                Gson gson = new Gson();
                                // Text that is not valid JSON makes fromJson throw, and nothing in
                                // this callback catches it.
                                response = gson.fromJson(result, CheckTransactionStatusResponseV2.class);
                                Log.e("TXLOG", "====result: " + response);

                                // Only error code 00 counts as an answered query. Any other code,
                                // or no parsed reply, goes to the final else, which stops polling
                                // and saves 2. Inside, each paymentType has its own status
                                // branches.
                                if (response != null && response.getErrorCode() != null &&
                                        response.getErrorCode().equalsIgnoreCase("00")) {

                                    Log.e("TXLOG", "====paymentType: " + paymentType);

                                    if (paymentType.equalsIgnoreCase("GALMEVIK")) {

                                        // Status 2 means paid. Statuses 0 and 1 fall into the
                                        // empty branch below, and null matches no branch, so
                                        // polling goes on for both. 98 means pending, and any
                                        // other status fails.
                                        if (response.getStatus() != null && response.getStatus().equals("2")) {

                                            // The transaction id is appended after the record's
                                            // last '#'. For example, ...#50000# plus T1 gives
                                            // ...#50000#T1, and a null id appends the text null.
                                            transactionData += response.getTransactionId();

                                            Log.e("TXLOG", "====TransactionStatus==== " + response.getStatus());
                                            // cancelled is set before the cancel call, so the
                                            // onTick check refuses new requests even if a tick is
                                            // already on its way.
                                            cancelled = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception e) {
                                            }
                                            // 0 marks a paid record. The replace runs before the
                                            // save, so the stored text no longer has the
                                            // placeholder.
                                            transactionData = transactionData.replace("STATUS", "0");
                                            saveTransaction(transactionData);


                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            // The first argument is sum minus discount plus fee,
                                            // floored at 0. Sum 100000, discount 5000 and fee 1100
                                            // give 96100, while a discount of 200000 on a sum of
                                            // 100000 gives 0. receivePhone and the literal type
                                            // name fill the identity slots, and sumAmount is cast
                                            // to int.
                                            TopupSuccess topupSuccess = new TopupSuccess(
                                                    (sumAmount - discountAmount + fee < 0
                                                            ? 0 : (int) (sumAmount - discountAmount + fee)),
                                                    paymentMethodName, "" + fee, discountAmount, response.getTransactionId(),
                                                    AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                    receivePhone, "GALMEVIK", (int) sumAmount, 1
                                            );
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentResult", true);
                                            intent.putExtra("paymentType", "GALMEVIK");
                                            intent.putExtra("historyDetail", historyDetail);
                                            intent.putExtra("bankCode", bankCode);

                                            // NEW_TASK with CLEAR_TASK starts the result activity
                                            // as the root of a fresh task and clears the existing
                                            // task. That finishes this fragment's activity, and
                                            // onDestroy then stops the timer.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);

                                        } else if (response.getStatus() != null && (response.getStatus().equals("0")
                                                || response.getStatus().equals("1"))) {

                                        } else if (response.getStatus() != null && response.getStatus().equals("98")) {

                                            // 98 is pending. The id is appended, the record is
                                            // saved as -2 and alertDialog offers its two choices.
                                            // The loading indicator stays up until one of its
                                            // buttons hides it.
                                            transactionData += response.getTransactionId();

                                            // Stops later ticks and onFinish, so the pending
                                            // outcome is final for this poll.
                                            countDownTimer.cancel();
                                            transactionData = transactionData.replace("STATUS", "-2");
                                            saveTransaction(transactionData);

                                            alertDialog.setMessageText("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 3) để biết thêm thông tin.");
                                            alertDialog.showDialog();
                                        } else if (response.getStatus() != null && !response.getStatus().equals("0") && !response.getStatus().equals("1")) {

                                            // Any other non-null status fails. The id is appended,
                                            // the record is saved as 2, and the dialog's button
                                            // finishes the host activity.
                                            transactionData += response.getTransactionId();

                                            countDownTimer.cancel();
                                            transactionData = transactionData.replace("STATUS", "2");
                                            saveTransaction(transactionData);

                                            resultDialog.setMessageText("Giao dịch không thành công");
                                            resultDialog.setOnButtonClick(new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().finish();
                                                }
                                            });
                                            resultDialog.showDialog();
                                        }
                                    } else if (paymentType.equalsIgnoreCase("KPLUS")) {
                                        // KPLUS follows the same status rules as GALMEVIK but has
                                        // no empty branch for 0 and 1. Those statuses match none
                                        // of its branches, so polling goes on.
                                        if (response.getStatus() != null && response.getStatus().equals("2")) {
                                            transactionData += response.getTransactionId();

                                            Log.e("TXLOG", "====TransactionStatus==== " + response.getStatus());
                                            cancelled = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception e) {
                                            }
                                            transactionData = transactionData.replace("STATUS", "0");
                                            saveTransaction(transactionData);

                                            // A local that hides the feeText field. A fee of 0 or
                                            // less keeps the fixed label, and 1100 becomes 1,100đ
                                            // where the grouping separator is a comma. If
                                            // formatting throws, the catch keeps the fixed label.
                                            String feeText = "Miễn phí";
                                            if (fee > 0) {
                                                try {
                                                    feeText = formatter.format(fee) + "đ";
                                                } catch (Exception e) {
                                                }
                                            }

                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            // Computed in int without a floor: (int) 100000 - 5000
                                            // + 1100 gives 96100, and a discount larger than sum
                                            // plus fee gives a negative total. The payment code of
                                            // inquirePartnerResponse is the customer id, and
                                            // customerName is normally still empty at this point.
                                            TopupSuccess topupSuccess = new TopupSuccess(
                                                    ((int) sumAmount - discountAmount) + fee, paymentMethodName,
                                                    feeText, discountAmount, response.getTransactionId(),
                                                    AppUtils.formatDateTime(AppUtils.currentTimestamp()), inquirePartnerResponse.getPaymentCode(),
                                                    customerName, (int) sumAmount, 1);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            // Besides topupSuccess, the result screen receives the
                                            // KPLUS inquiry object, the payment type and the bank
                                            // code.
                                            intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                            intent.putExtra("paymentType", paymentType);
                                            intent.putExtra("bankCode", bankCode);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (response.getStatus() != null && response.getStatus().equals("98")) {

                                            transactionData += response.getTransactionId();

                                            countDownTimer.cancel();

                                            transactionData = transactionData.replace("STATUS", "-2");
                                            saveTransaction(transactionData);

                                            alertDialog.setMessageText("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 3) để biết thêm thông tin.");
                                            alertDialog.showDialog();
                                        } else if (response.getStatus() != null && !response.getStatus().equals("0") && !response.getStatus().equals("1")) {

                                            transactionData += response.getTransactionId();

                                            countDownTimer.cancel();
                                            transactionData = transactionData.replace("STATUS", "2");
                                            saveTransaction(transactionData);

                                            resultDialog.setMessageText("Giao dịch không thành công");
                                            resultDialog.setOnButtonClick(new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().finish();
                                                }
                                            });
                                            resultDialog.showDialog();
                                        }
                                    } else if (paymentType.equalsIgnoreCase("ELECTRIC")
                                            || paymentType.equalsIgnoreCase("WATER")
                                            || paymentType.equalsIgnoreCase("TOPUP")
                                            || paymentType.equalsIgnoreCase("BUYCARD")
                                            || paymentType.equalsIgnoreCase("MYTV")
                                            || paymentType.equalsIgnoreCase("BILLVNPT")
                                            || paymentType.equalsIgnoreCase("DALLENOR")
                                            || paymentType.equalsIgnoreCase("VIMO")
                                            || paymentType.equalsIgnoreCase("VNA")
                                            || paymentType.equalsIgnoreCase("MYTVSELTCARE")
                                            || paymentType.equalsIgnoreCase("ELECTRIC_V2")
                                            || paymentType.equalsIgnoreCase("BILLORDER")
                                            || paymentType.equalsIgnoreCase("QRCODE_TYPE1")
                                            || paymentType.equalsIgnoreCase("FINANCE_CREDIT")
                                            || paymentType.equalsIgnoreCase("VNTT")
                                            || paymentType.equalsIgnoreCase("MAFC")
                                            || paymentType.equalsIgnoreCase("VNP_DATA")) {

                                        // These types share one success path, with per-type data added to
                                        // the intent below. VETC, HTVC, VSMT, CYLAZO and VBI have their
                                        // own branches after this one. Statuses "0", "1" and null match
                                        // none of the branches here, so polling continues.
                                        if (response.getStatus() != null && response.getStatus().equals("2")) {
                                            transactionData += response.getTransactionId();

                                            Log.e("TXLOG", "====TransactionStatus==== " + response.getStatus());
                                            cancelled = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception e) {
                                            }
                                            transactionData = transactionData.replace("STATUS", "0");
                                            saveTransaction(transactionData);

                                            // Picks the id shown on the result screen by type.
                                            // Types with no case here, such as QRCODE_TYPE1,
                                            // DALLENOR, VIMO, VNA and VNP_DATA, pass an empty id.
                                            String customerId = "";
                                            String feeText = "Miễn phí";
                                            if (fee > 0) {
                                                try {
                                                    feeText = formatter.format(fee) + "đ";
                                                } catch (Exception e) {
                                                }
                                            }

                                            if (paymentType.equalsIgnoreCase("ELECTRIC")
                                                    || paymentType.equalsIgnoreCase("ELECTRIC_V2")
                                                    || paymentType.equalsIgnoreCase("BILLORDER")
                                                    || paymentType.equalsIgnoreCase("WATER")) {
                                                customerId = inquirePartnerElectricResponse.getPaymentCode();
                                            } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                                // Uses the same priority as the BILLVNPT record
                                                // builder, so the saved record and the screen show
                                                // the same customer id.
                                                if (inquireResponse != null) {
                                                    customerId = inquireResponse.getCustomerId();
                                                } else if (inquirePartnerResponse == null) {
                                                    customerId = "";
                                                } else {
                                                    customerId = inquirePartnerResponse.getPaymentCode();
                                                }

                                            } else if (paymentType.equalsIgnoreCase("MYTV")) {
                                                customerId = inquirePartnerResponse.getPaymentCode();
                                            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                                // MYTVSELTCARE uses its QR data as the id. That is
                                                // the same value that sits third in its record.
                                                customerId = qrContent.getQrData();
                                            } else if (paymentType.equalsIgnoreCase("TOPUP") || paymentType.equalsIgnoreCase("BUYCARD")) {

                                                // For phone products the id is the phone number.
                                                // customerName, a field, is overwritten with the
                                                // provider name and keeps that value for any later
                                                // read.
                                                customerId = receivePhone;
                                                customerName = DeviceUtils.getProviderName(supplierValue);
                                            } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {

                                            } else if (paymentType.equalsIgnoreCase("FINANCE_CREDIT")
                                                    || paymentType.equalsIgnoreCase("VNTT")
                                                    || paymentType.equalsIgnoreCase("MAFC")
                                                    || paymentType.equalsIgnoreCase("VETC")) {
                                                customerId = inquirePartnerElectricResponse.getPaymentCode();
                                            }

                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            // Not floored, unlike the GALMEVIK, VETC, HTVC, VSMT, CYLAZO and
                                            // VBI branches: a discount above sum plus fee makes the first
                                            // argument negative.
                                            TopupSuccess topupSuccess = new TopupSuccess(
                                                    ((int) sumAmount - discountAmount) + fee,
                                                    paymentMethodName, feeText, discountAmount, response.getTransactionId(),
                                                    AppUtils.formatDateTime(AppUtils.currentTimestamp()), customerId, customerName,
                                                    (int) sumAmount, 1);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentResult", true);
                                            intent.putExtra("paymentType", paymentType);
                                            intent.putExtra("bankCode", bankCode);
                                            // Long arithmetic with no floor, forwarded next to
                                            // TopupSuccess. For example, 100000 - 5000 + 1100
                                            // gives 96100L.
                                            intent.putExtra("sumAmount", sumAmount - discountAmount + fee);

                                            // Type-specific extras. Each key matches the one the
                                            // caller used in the arguments, so the result screen
                                            // receives the inquiry objects under the same names.
                                            if (paymentType.equalsIgnoreCase("ELECTRIC")
                                                    || paymentType.equalsIgnoreCase("ELECTRIC_V2")
                                                    || paymentType.equalsIgnoreCase("BILLORDER")) {
                                                intent.putExtra("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                                                intent.putExtra("customerId", inquirePartnerElectricResponse.getPaymentCode());

                                            } else if (paymentType.equalsIgnoreCase("WATER")) {
                                                intent.putExtra("historyDetail", historyDetail);
                                                intent.putExtra("billingInquireResponse", billingInquireResponse);
                                                intent.putExtra("lstMonth", lstMonth);
                                                // WATER forwards its inquiry under its own key,
                                                // matching the key it was read from in onCreateView.
                                                intent.putExtra("inquirePartnerWaterResponse", inquirePartnerElectricResponse);
                                                intent.putExtra("customerId", inquirePartnerElectricResponse.getPaymentCode());

                                                // waterCompany is forwarded only when it was passed
                                                // in or found in ApiConstants.waterCompanies.
                                                if (waterCompany != null) {
                                                    intent.putExtra("waterCompany", waterCompany);
                                                }

                                            } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                                intent.putExtra("provinceId", provinceId);
                                                intent.putExtra("serviceType", serviceType);
                                                intent.putExtra("inquireResponse", inquireResponse);
                                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                            } else if (paymentType.equalsIgnoreCase("MYTV")) {
                                                intent.putExtra("provinceId", provinceId);
                                                intent.putExtra("serviceType", serviceType);
                                                intent.putExtra("mytvnetIntent", mytvNetIntent);
                                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                            } else if (paymentType.equalsIgnoreCase("DALLENOR")) {

                                                // responseData is parsed into
                                                // DallenorPaymentSuccess. Gson returns null for a
                                                // null responseData, so the extra can be null.
                                                DallenorPaymentSuccess dallenorSuccess = new Gson()
                                                        .fromJson(response.getResponseData(), DallenorPaymentSuccess.class);
                                                intent.putExtra("dallenor", dallenorData);
                                                intent.putExtra("dallenorSuccess", dallenorSuccess);
                                            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                                intent.putExtra("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                                                intent.putExtra("qrContent", qrContent);
                                            } else if (paymentType.equalsIgnoreCase("VIMO")) {
                                                intent.putExtra("historyDetail", historyDetail);
                                                intent.putExtra("dataSeachTrain", dataSearchTrain);
                                            } else if (paymentType.equalsIgnoreCase("VNA")) {
                                                intent.putExtra("historyDetail", historyDetail);
                                                intent.putExtra("vietNamAirlineData", vietNamAirlineData);
                                            } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                                                // Both QR objects came from the same argument key,
                                                // so these two extras carry whatever the caller
                                                // stored there.
                                                intent.putExtra("checkQrCodeResponse", checkQrCodeResponse);
                                                intent.putExtra("checkQrRequest", checkQrRequest);
                                                intent.putExtra("qrContent", qrContent);
                                            } else if (paymentType.equalsIgnoreCase("FINANCE_CREDIT")
                                                    || paymentType.equalsIgnoreCase("VNTT")) {
                                                intent.putExtra("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                                                intent.putExtra("customerId", inquirePartnerElectricResponse.getPaymentCode());
                                                intent.putExtra("homeItem", homeItem);
                                            } else if (paymentType.equalsIgnoreCase("MAFC")) {
                                                intent.putExtra("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                                                intent.putExtra("customerId", inquirePartnerElectricResponse.getPaymentCode());
                                                intent.putExtra("homeItem", homeItem);
                                                intent.putExtra("billDetailMafc", billDetailMafc);
                                            } else if (paymentType.equalsIgnoreCase("VETC")) {
                                                intent.putExtra("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                                                intent.putExtra("customerId", inquirePartnerElectricResponse.getPaymentCode());
                                            } else if (paymentType.equalsIgnoreCase("VNP_DATA")) {
                                                intent.putExtra("buyVnpData", buyVnpData);
                                            }

                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (response.getStatus() != null && response.getStatus().equals("98")) {

                                            // Pending for the shared types. It uses its own
                                            // message text, which differs from the GALMEVIK and
                                            // KPLUS text, and saves the record as -2.
                                            transactionData += response.getTransactionId();

                                            countDownTimer.cancel();

                                            transactionData = transactionData.replace("STATUS", "-2");
                                            saveTransaction(transactionData);

                                            alertDialog.setMessageText("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. Bạn có thể gọi ngay cho Hotline: 18000000 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)");
                                            alertDialog.showDialog();
                                        } else if (response.getStatus() != null && !response.getStatus().equals("0") && !response.getStatus().equals("1")) {

                                            // A failure in the shared path appends the id, saves 2
                                            // and finishes the host activity when the button is
                                            // pressed.
                                            transactionData += response.getTransactionId();

                                            countDownTimer.cancel();
                                            transactionData = transactionData.replace("STATUS", "2");
                                            saveTransaction(transactionData);

                                            resultDialog.setMessageText("Giao dịch không thành công");
                                            resultDialog.setOnButtonClick(new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().finish();
                                                }
                                            });
                                            resultDialog.showDialog();
                                        }
                                    } else if (paymentType.equalsIgnoreCase("VETC")) {
                                        // VETC has its own copy of the paid path. Unlike the
                                        // shared path it floors the total at 0 and passes the fee
                                        // as plain digits, such as "1100".
                                        if (response.getStatus() != null && response.getStatus().equals("2")) {
                                            transactionData += response.getTransactionId();

                                            Log.e("TXLOG", "====TransactionStatus==== " + response.getStatus());
                                            cancelled = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception e) {
                                            }
                                            transactionData = transactionData.replace("STATUS", "0");
                                            saveTransaction(transactionData);

                                            // The inner type check always holds inside the VETC
                                            // branch, so serviceFeeCode is the inquiry's payment
                                            // code. inquirePartnerElectricResponse must be
                                            // non-null here.
                                            String serviceFeeCode = "";
                                            if (paymentType.equalsIgnoreCase("VETC")) {
                                                serviceFeeCode = inquirePartnerElectricResponse.getPaymentCode();
                                            }

                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            TopupSuccess topupSuccess = new TopupSuccess(
                                                    (sumAmount - discountAmount + fee < 0
                                                            ? 0 : (int) (sumAmount - discountAmount + fee)),
                                                    paymentMethodName, "" + fee, discountAmount, response.getTransactionId(),
                                                    AppUtils.formatDateTime(AppUtils.currentTimestamp()), serviceFeeCode, customerName,
                                                    (int) sumAmount, 1);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentResult", true);
                                            intent.putExtra("paymentType", paymentType);
                                            intent.putExtra("bankCode", bankCode);
                                            // Not floored, unlike the total inside TopupSuccess. A
                                            // discount of 200000 on a sum of 100000 with fee 0
                                            // sends -100000 here and 0 there.
                                            intent.putExtra("sumAmount", sumAmount - discountAmount + fee);

                                            if (paymentType.equalsIgnoreCase("VETC")) {
                                                intent.putExtra("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                                                intent.putExtra("customerId", inquirePartnerElectricResponse.getPaymentCode());
                                            }

                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (response.getStatus() != null && response.getStatus().equals("98")) {

                                            transactionData += response.getTransactionId();

                                            countDownTimer.cancel();

                                            transactionData = transactionData.replace("STATUS", "-2");
                                            saveTransaction(transactionData);

                                            alertDialog.setMessageText("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. Bạn có thể gọi ngay cho Hotline: 18000000 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)");
                                            alertDialog.showDialog();
                                        } else if (response.getStatus() != null && !response.getStatus().equals("0") && !response.getStatus().equals("1")) {

                                            transactionData += response.getTransactionId();

                                            countDownTimer.cancel();
                                            transactionData = transactionData.replace("STATUS", "2");
                                            saveTransaction(transactionData);

                                            resultDialog.setMessageText("Giao dịch không thành công");
                                            resultDialog.setOnButtonClick(new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().finish();
                                                }
                                            });
                                            resultDialog.showDialog();
                                        }
                                    } else if (paymentType.equalsIgnoreCase("HTVC")) {
                                        // HTVC, VSMT, CYLAZO and VBI each repeat the floored paid
                                        // path with receivePhone in the identity slot and their
                                        // own type literal. All four branches in this copy use the
                                        // same pending message text.
                                        if (response.getStatus() != null && response.getStatus().equals("2")) {
                                            transactionData += response.getTransactionId();

                                            Log.e("TXLOG", "====TransactionStatus==== " + response.getStatus());
                                            cancelled = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception e) {
                                            }
                                            transactionData = transactionData.replace("STATUS", "0");
                                            saveTransaction(transactionData);


                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            TopupSuccess topupSuccess = new TopupSuccess(
                                                    (sumAmount - discountAmount + fee < 0 ? 0 : (int) (sumAmount - discountAmount + fee)),
                                                    paymentMethodName, "" + fee, discountAmount, response.getTransactionId(),
                                                    AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                    receivePhone, "HTVC", (int) sumAmount, 1
                                            );
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentResult", true);
                                            intent.putExtra("paymentType", "HTVC");
                                            intent.putExtra("historyDetail", historyDetail);
                                            intent.putExtra("bankCode", bankCode);
                                            intent.putExtra("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                                            // Reads the payment code from
                                            // inquirePartnerElectricResponse, so an HTVC success
                                            // needs that object to be non-null.
                                            intent.putExtra("customerId", inquirePartnerElectricResponse.getPaymentCode());

                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (response.getStatus() != null && response.getStatus().equals("98")) {

                                            transactionData += response.getTransactionId();

                                            countDownTimer.cancel();

                                            transactionData = transactionData.replace("STATUS", "-2");
                                            saveTransaction(transactionData);

                                            alertDialog.setMessageText("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                            alertDialog.showDialog();
                                        } else if (response.getStatus() != null && !response.getStatus().equals("0") && !response.getStatus().equals("1")) {

                                            transactionData += response.getTransactionId();

                                            countDownTimer.cancel();
                                            transactionData = transactionData.replace("STATUS", "2");
                                            saveTransaction(transactionData);

                                            resultDialog.setMessageText("Giao dịch không thành công");
                                            resultDialog.setOnButtonClick(new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().finish();
                                                }
                                            });
                                            resultDialog.showDialog();
                                        }
                                    } else if (paymentType.equalsIgnoreCase("VSMT")) {
                                        if (response.getStatus() != null && response.getStatus().equals("2")) {
                                            transactionData += response.getTransactionId();

                                            Log.e("TXLOG", "====TransactionStatus==== " + response.getStatus());
                                            cancelled = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception e) {
                                            }
                                            transactionData = transactionData.replace("STATUS", "0");
                                            saveTransaction(transactionData);


                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            TopupSuccess topupSuccess = new TopupSuccess(
                                                    (sumAmount - discountAmount + fee < 0 ? 0 : (int) (sumAmount - discountAmount + fee)),
                                                    paymentMethodName, "" + fee, discountAmount, response.getTransactionId(),
                                                    AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                    receivePhone, "VSMT", (int) sumAmount, 1
                                            );
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentResult", true);
                                            intent.putExtra("paymentType", "VSMT");
                                            intent.putExtra("historyDetail", historyDetail);
                                            intent.putExtra("bankCode", bankCode);
                                            intent.putExtra("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                                            intent.putExtra("customerId", inquirePartnerElectricResponse.getPaymentCode());
                                            // Forwarded without a null check. A VSMT payment with
                                            // no company passed in sends a null extra.
                                            intent.putExtra("waterCompany", waterCompany);

                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (response.getStatus() != null && response.getStatus().equals("98")) {

                                            transactionData += response.getTransactionId();

                                            countDownTimer.cancel();

                                            transactionData = transactionData.replace("STATUS", "-2");
                                            saveTransaction(transactionData);

                                            alertDialog.setMessageText("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                            alertDialog.showDialog();
                                        } else if (response.getStatus() != null && !response.getStatus().equals("0") && !response.getStatus().equals("1")) {

                                            transactionData += response.getTransactionId();

                                            countDownTimer.cancel();
                                            transactionData = transactionData.replace("STATUS", "2");
                                            saveTransaction(transactionData);

                                            resultDialog.setMessageText("Giao dịch không thành công");
                                            resultDialog.setOnButtonClick(new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().finish();
                                                }
                                            });
                                            resultDialog.showDialog();
                                        }
                                    } else if (paymentType.equalsIgnoreCase("CYLAZO")) {
                                        if (response.getStatus() != null && response.getStatus().equals("2")) {
                                            transactionData += response.getTransactionId();

                                            Log.e("TXLOG", "====TransactionStatus==== " + response.getStatus());
                                            cancelled = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception e) {
                                            }
                                            transactionData = transactionData.replace("STATUS", "0");
                                            saveTransaction(transactionData);


                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            TopupSuccess topupSuccess = new TopupSuccess(
                                                    (sumAmount - discountAmount + fee < 0
                                                            ? 0 : (int) (sumAmount - discountAmount + fee)),
                                                    paymentMethodName, "" + fee, discountAmount, response.getTransactionId(),
                                                    AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                    receivePhone, "CYLAZO", (int) sumAmount, 1
                                            );
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentResult", true);
                                            intent.putExtra("paymentType", "CYLAZO");
                                            intent.putExtra("historyDetail", historyDetail);
                                            intent.putExtra("bankCode", bankCode);
                                            intent.putExtra("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                                            intent.putExtra("customerId", inquirePartnerElectricResponse.getPaymentCode());
                                            // studentVina is forwarded as it was read. It plays no
                                            // part in the CYLAZO record.
                                            intent.putExtra("studentVina", studentVina);

                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (response.getStatus() != null && response.getStatus().equals("98")) {

                                            transactionData += response.getTransactionId();

                                            countDownTimer.cancel();

                                            transactionData = transactionData.replace("STATUS", "-2");
                                            saveTransaction(transactionData);

                                            alertDialog.setMessageText("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                            alertDialog.showDialog();
                                        } else if (response.getStatus() != null && !response.getStatus().equals("0") && !response.getStatus().equals("1")) {

                                            transactionData += response.getTransactionId();

                                            countDownTimer.cancel();
                                            transactionData = transactionData.replace("STATUS", "2");
                                            saveTransaction(transactionData);

                                            resultDialog.setMessageText("Giao dịch không thành công");
                                            resultDialog.setOnButtonClick(new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().finish();
                                                }
                                            });
                                            resultDialog.showDialog();
                                        }
                                    } else if (paymentType.equalsIgnoreCase("VBI")) {
                                        if (response.getStatus() != null && response.getStatus().equals("2")) {
                                            transactionData += response.getTransactionId();

                                            Log.e("TXLOG", "====TransactionStatus==== " + response.getStatus());
                                            cancelled = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception e) {
                                            }
                                            transactionData = transactionData.replace("STATUS", "0");
                                            saveTransaction(transactionData);


                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            TopupSuccess topupSuccess = new TopupSuccess(
                                                    (sumAmount - discountAmount + fee < 0
                                                            ? 0 : (int) (sumAmount - discountAmount + fee)),
                                                    paymentMethodName, "" + fee, discountAmount, response.getTransactionId(),
                                                    AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                    receivePhone, "VBI", (int) sumAmount, 1
                                            );
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentResult", true);
                                            intent.putExtra("paymentType", "VBI");
                                            intent.putExtra("historyDetail", historyDetail);
                                            intent.putExtra("bankCode", bankCode);
                                            // VBI forwards only vbiData beyond the common extras.
                                            // It sends no inquiry object or customer id.
                                            intent.putExtra("vbiData", vbiData);

                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (response.getStatus() != null && response.getStatus().equals("98")) {

                                            transactionData += response.getTransactionId();

                                            countDownTimer.cancel();

                                            transactionData = transactionData.replace("STATUS", "-2");
                                            saveTransaction(transactionData);

                                            alertDialog.setMessageText("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                            alertDialog.showDialog();
                                        } else if (response.getStatus() != null && !response.getStatus().equals("0") && !response.getStatus().equals("1")) {

                                            transactionData += response.getTransactionId();

                                            countDownTimer.cancel();
                                            transactionData = transactionData.replace("STATUS", "2");
                                            saveTransaction(transactionData);

                                            resultDialog.setMessageText("Giao dịch không thành công");
                                            resultDialog.setOnButtonClick(new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().finish();
                                                }
                                            });
                                            resultDialog.showDialog();
                                        }
                                    } else {
                                        // A type with no branch above ends polling on its first
                                        // answered reply, whatever its status. The id is appended,
                                        // the record is saved as 2, the loading indicator is
                                        // hidden and resultDialog shows a fixed message.
                                        transactionData += response.getTransactionId();

                                        countDownTimer.cancel();
                                        if (loadingDialog != null) {
                                            loadingDialog.hideLoading();
                                        }
                                        try {
                                            transactionData = transactionData.replace("STATUS", "2");
                                            saveTransaction(transactionData);
                                        } catch (Exception e) {
                                        }

                                        resultDialog.setMessageText("Loại thanh toán không có!");

                                        // The callback that does nothing replaces any earlier
                                        // action, so pressing the button does not finish the
                                        // activity.
                                        resultDialog.setOnButtonClick(new ActionCallback() {
                                            @Override
                                            public void onAction() {

                                            }
                                        });
                                        resultDialog.showDialog();
                                    }

                                } else {
                                    // An error code other than 00, or no parsed reply, stops
                                    // polling and saves the record as 2 at once, without a
                                    // transaction id.
                                    countDownTimer.cancel();
                                    try {
                                        transactionData = transactionData.replace("STATUS", "2");
                                        saveTransaction(transactionData);
                                    } catch (Exception e) {
                                    }

                                    if (loadingDialog != null) {
                                        loadingDialog.hideLoading();
                                    }

                                    // cancelled becomes true only after this timer has handled a
                                    // paid reply. In that case the failure dialog is skipped so
                                    // that it does not appear over the result.
                                    if (cancelled) {
                                        return;
                                    }

                                    resultDialog.setMessageText("Giao dịch không thành công");
                                    resultDialog.setOnButtonClick(new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            getActivity().finish();
                                        }
                                    });
                                    resultDialog.showDialog();

                                }
                            }
                        };
                        checkStatusTask.execute();
                    }

                    // Runs only if no tick cancelled the timer. That means every reply that came
                    // had error code "00" and status "0", "1" or null for one of the named types.
                    // The last reply decides the outcome: status "1" saves "-2" and shows
                    // alertDialog, anything else, or no reply yet, saves "2" and shows
                    // resultDialog. No transaction id is appended on this path.
                    @Override
                    public void onFinish() {
                        // This is the timer's last callback, so the indicator shown when polling
                        // began is hidden here.
                        if (loadingDialog != null) {
                            loadingDialog.hideLoading();
                        }
                        BaseDialog shownDialog;
                        if (response != null && response.getStatus() != null && response.getStatus().equals("1")) {
                            transactionData = transactionData.replace("STATUS", "-2");
                            shownDialog = alertDialog;
                            shownDialog.setMessageText("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. Bạn có thể gọi ngay cho Hotline: 18000000 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)");

                        } else {
                            transactionData = transactionData.replace("STATUS", "2");
                            shownDialog = resultDialog;

                            // The button is relabelled and made visible only when the dialog
                            // exposes one. The click listener set further down uses the same
                            // field.
                            if (resultDialog.button != null) {
                                resultDialog.button.setText("Bỏ qua");
                                resultDialog.button.setVisibility(View.VISIBLE);
                            }

                            // The title comes from the app_name string of the com.telviren.idg.sdk
                            // R class, not from this app's own resources.
                            shownDialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                            shownDialog.setMessageText("Giao dịch không thành công");

                            ActionCallback finishCallback = new ActionCallback() {
                                @Override
                                public void onAction() {
                                    getActivity().finish();
                                }
                            };
                            // The listener wraps finishCallback, so pressing the button ends the
                            // host activity.
                            resultDialog.button.setOnClickListener(
                                    new MessageDialog.DialogButtonListener(resultDialog, finishCallback));

                        }
                        // The dialog is shown before the save. A failing insert therefore only
                        // writes a debug log, and the user still sees the outcome.
                        shownDialog.showDialog();
                        try {
                            saveTransaction(transactionData);
                        } catch (Exception ex) {
                            Log.d(TAG, "exception = " + ex.getMessage());
                        }
                    }
                }.start();
            } else if (url.indexOf("paymentgw/fail.html") >= 0) {
                // A fail page saves 2 straight away, with no status query and no transaction id.
                // The loading indicator is shown and hidden in the same call, so no loading state
                // is left up.
                loadingDialog.showLoading();
                view.loadUrl("");
                Log.e("TXURL", "that bai: ");

                loadingDialog.hideLoading();
                try {
                    transactionData = transactionData.replace("STATUS", "2");
                    saveTransaction(transactionData);
                } catch (Exception e) {
                }

                resultDialog.setMessageText("Giao dịch không thành công!");
                ActionCallback finishCallback = new ActionCallback() {
                    @Override
                    public void onAction() {
                        getActivity().finish();
                    }
                };
                // The listener is set on the dialog's button directly and wraps finishCallback, so
                // pressing the button ends the host activity.
                resultDialog.button.setOnClickListener(
                        new MessageDialog.DialogButtonListener(resultDialog, finishCallback));
                resultDialog.showDialog();
            }
        }

        /**
         * Allows you to change the behaviour of URLs (what to load)
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            String indexHead = "app://nexapay.example/thanh-cong";
            String indexTail = "paymentgw/success.html";

            Log.e("TXURL", "url: " + url + " indexof: " + url.indexOf(indexHead));
            // Only success.html is matched here. The token_success marker is handled in
            // onPageFinished alone.
            if (url.indexOf(indexTail) >= 0) {
                view.loadUrl("");

                // From here the same polling as in onPageFinished runs, with this copy's own type
                // list and messages.
                loadingDialog.showLoading();

                // polls the transaction status every 5 seconds for up to 30 seconds
                countDownTimer = new CountDownTimer(30000L, 5000L) {
                    // The last parsed reply, kept for onFinish just like the field of the same
                    // name in the other timer. cancelled likewise blocks new requests after a paid
                    // reply.
                    public CheckTransactionStatusResponseV2 response;
                    public boolean cancelled = false;

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // One check at a time: a tick that comes while the last check is still out is
                        // skipped.
                        if (cancelled || (checkStatusTask != null && checkStatusTask.getStatus() != AsyncTask.Status.FINISHED)) {
                            return;
                        }
                        // Each tick builds a new request around merchantOrderId, as the other copy
                        // does.
                        CheckTransactionStatusRequestV2 request = new CheckTransactionStatusRequestV2(merchantOrderId);
                        // As in onPageFinished, the check runs in the background and its result is
                        // handled when it comes.
                        checkStatusTask = new CheckTransactionTask(request) {
                            @Override
                            public void onPostExecute(String result) {
                                Gson gson = new Gson();
                                // Parsed the same way as in the other copy. A null result gives a
                                // null response, and invalid JSON throws.
                                response = gson.fromJson(result, CheckTransactionStatusResponseV2.class);
                                Log.e("TXLOG", "====result: " + response);

                                // Logs the error code and status of every parsed reply. The other
                                // copy does not.
                                if (response != null) {
                                    Log.e("TXLOG", "====ERRCODE: " + response.getErrorCode() + "===" + response.getStatus());
                                }

                                // Only error code 00 leads into the per-type status branches.
                                // Anything else falls to the error branch at the end, which saves
                                // 2.
                                if (response != null && response.getErrorCode() != null &&
                                        response.getErrorCode().equalsIgnoreCase("00")) {

                                    Log.e("TXLOG", "====paymentType: " + paymentType);

                                    if (paymentType.equalsIgnoreCase("GALMEVIK")) {

                                        if (response.getStatus() != null && response.getStatus().equals("2")) {

                                            // Paid GALMEVIK. The id is appended, the record is
                                            // saved as 0 and the result screen starts on a fresh
                                            // task.
                                            transactionData += response.getTransactionId();

                                            Log.e("TXLOG", "====TransactionStatus==== " + response.getStatus());
                                            cancelled = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception e) {
                                            }
                                            transactionData = transactionData.replace("STATUS", "0");
                                            saveTransaction(transactionData);


                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            // Floored total: sum 60000, discount 10000 and fee 0
                                            // give 50000. A discount of 70000 gives 0.
                                            TopupSuccess topupSuccess = new TopupSuccess(
                                                    (sumAmount - discountAmount + fee < 0
                                                            ? 0 : (int) (sumAmount - discountAmount + fee)),
                                                    paymentMethodName, "" + fee, discountAmount, response.getTransactionId(),
                                                    AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                    receivePhone, "GALMEVIK", (int) sumAmount, 1
                                            );
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentResult", true);
                                            intent.putExtra("paymentType", "GALMEVIK");
                                            intent.putExtra("historyDetail", historyDetail);
                                            intent.putExtra("bankCode", bankCode);

                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);

                                        } else if (response.getStatus() != null && (response.getStatus().equals("0")
                                                || response.getStatus().equals("1"))) {

                                        } else if (response.getStatus() != null && response.getStatus().equals("98")) {

                                            // Pending GALMEVIK in this copy. The record is saved
                                            // as -2 with a different message from the other copy's
                                            // GALMEVIK pending message.
                                            transactionData += response.getTransactionId();

                                            countDownTimer.cancel();
                                            transactionData = transactionData.replace("STATUS", "-2");
                                            saveTransaction(transactionData);

                                            alertDialog.setMessageText("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                            alertDialog.showDialog();
                                        } else if (response.getStatus() != null && !response.getStatus().equals("0") && !response.getStatus().equals("1")) {

                                            // Any other non-null status saves 2, and the dialog
                                            // button finishes the host activity.
                                            transactionData += response.getTransactionId();

                                            countDownTimer.cancel();
                                            transactionData = transactionData.replace("STATUS", "2");
                                            saveTransaction(transactionData);

                                            resultDialog.setMessageText("Giao dịch không thành công");
                                            resultDialog.setOnButtonClick(new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().finish();
                                                }
                                            });
                                            resultDialog.showDialog();
                                        }
                                    } else if (paymentType.equalsIgnoreCase("KPLUS")) {
                                        if (response.getStatus() != null && response.getStatus().equals("2")) {
                                            transactionData += response.getTransactionId();

                                            Log.e("TXLOG", "====TransactionStatus==== " + response.getStatus());
                                            cancelled = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception e) {
                                            }
                                            transactionData = transactionData.replace("STATUS", "0");
                                            saveTransaction(transactionData);

                                            // The same fee text rule as in the other copy: 0 keeps
                                            // the fixed label, and 1100 gives 1,100đ.
                                            String feeText = "Miễn phí";
                                            if (fee > 0) {
                                                try {
                                                    feeText = formatter.format(fee) + "đ";
                                                } catch (Exception e) {
                                                }
                                            }

                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            // An int total with no floor. A negative result is
                                            // passed on unchanged.
                                            TopupSuccess topupSuccess = new TopupSuccess(
                                                    ((int) sumAmount - discountAmount) + fee, paymentMethodName,
                                                    feeText, discountAmount, response.getTransactionId(),
                                                    AppUtils.formatDateTime(AppUtils.currentTimestamp()), inquirePartnerResponse.getPaymentCode(),
                                                    customerName, (int) sumAmount, 1);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                            intent.putExtra("paymentType", paymentType);
                                            intent.putExtra("bankCode", bankCode);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (response.getStatus() != null && response.getStatus().equals("98")) {

                                            // Pending KPLUS is saved as -2, and alertDialog's
                                            // buttons decide what happens next.
                                            transactionData += response.getTransactionId();

                                            countDownTimer.cancel();

                                            transactionData = transactionData.replace("STATUS", "-2");
                                            saveTransaction(transactionData);

                                            alertDialog.setMessageText("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                            alertDialog.showDialog();
                                        } else if (response.getStatus() != null && !response.getStatus().equals("0") && !response.getStatus().equals("1")) {

                                            // A failed KPLUS payment saves 2 and offers only the
                                            // button that finishes the activity.
                                            transactionData += response.getTransactionId();

                                            countDownTimer.cancel();
                                            transactionData = transactionData.replace("STATUS", "2");
                                            saveTransaction(transactionData);

                                            resultDialog.setMessageText("Giao dịch không thành công");
                                            resultDialog.setOnButtonClick(new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().finish();
                                                }
                                            });
                                            resultDialog.showDialog();
                                        }
                                    } else if (paymentType.equalsIgnoreCase("MYTV")) {
                                        // MYTV has its own branch in this copy, while the other
                                        // copy handles it in the shared path. It floors the total,
                                        // passes the fee as plain digits, passes 0 where other
                                        // branches pass discountAmount and 0 as the last argument
                                        // where they pass 1, and forwards mytvnetIntent,
                                        // provinceId and serviceType but not
                                        // inquirePartnerResponse.
                                        if (response.getStatus() != null && response.getStatus().equals("2")) {
                                            transactionData += response.getTransactionId();

                                            Log.e("TXLOG", "====TransactionStatus==== " + response.getStatus());
                                            cancelled = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception e) {
                                            }
                                            transactionData = transactionData.replace("STATUS", "0");
                                            saveTransaction(transactionData);

                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            // For example, sum 80000, discount 5000 and fee 0 give
                                            // a total of 75000, even though the discount argument
                                            // is 0.
                                            TopupSuccess topupSuccess = new TopupSuccess(
                                                    (sumAmount - discountAmount + fee < 0
                                                            ? 0 : (int) (sumAmount - discountAmount + fee)),
                                                    paymentMethodName, "" + fee, 0, response.getTransactionId(),
                                                    AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                    inquirePartnerResponse.getPaymentCode(), customerName, (int) sumAmount, 0
                                            );
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentResult", true);
                                            intent.putExtra("paymentType", "MYTV");
                                            intent.putExtra("bankCode", bankCode);
                                            intent.putExtra("provinceId", provinceId);
                                            intent.putExtra("serviceType", serviceType);
                                            intent.putExtra("mytvnetIntent", mytvNetIntent);

                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (response.getStatus() != null && response.getStatus().equals("98")) {

                                            // Pending MYTV. Polling stops and the record is saved
                                            // as -2.
                                            transactionData += response.getTransactionId();

                                            countDownTimer.cancel();

                                            transactionData = transactionData.replace("STATUS", "-2");
                                            saveTransaction(transactionData);

                                            alertDialog.setMessageText("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                            alertDialog.showDialog();
                                        } else if (response.getStatus() != null && !response.getStatus().equals("0") && !response.getStatus().equals("1")) {

                                            // A failed MYTV payment saves 2, and the dialog button
                                            // finishes the activity.
                                            transactionData += response.getTransactionId();

                                            countDownTimer.cancel();
                                            transactionData = transactionData.replace("STATUS", "2");
                                            saveTransaction(transactionData);

                                            resultDialog.setMessageText("Giao dịch không thành công");
                                            resultDialog.setOnButtonClick(new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().finish();
                                                }
                                            });
                                            resultDialog.showDialog();
                                        }
                                    } else if (paymentType.equalsIgnoreCase("ELECTRIC")
                                            || paymentType.equalsIgnoreCase("WATER")
                                            || paymentType.equalsIgnoreCase("TOPUP")
                                            || paymentType.equalsIgnoreCase("BUYCARD")
                                            || paymentType.equalsIgnoreCase("BILLVNPT")
                                            || paymentType.equalsIgnoreCase("DALLENOR")
                                            || paymentType.equalsIgnoreCase("VIMO")
                                            || paymentType.equalsIgnoreCase("VNA")
                                            || paymentType.equalsIgnoreCase("MYTVSELTCARE")
                                            || paymentType.equalsIgnoreCase("ELECTRIC_V2")
                                            || paymentType.equalsIgnoreCase("QRCODE_TYPE1")
                                            || paymentType.equalsIgnoreCase("FINANCE_CREDIT")
                                            || paymentType.equalsIgnoreCase("VNTT")
                                            || paymentType.equalsIgnoreCase("MAFC")
                                            || paymentType.equalsIgnoreCase("VNP_DATA")) {

                                        // BILLORDER is not in this list, so in this copy a
                                        // BILLORDER reply with error code 00 goes to the final
                                        // else branch and is saved as 2 on its first answered
                                        // reply. Otherwise the status rules match the shared path
                                        // of the other copy.
                                        if (response.getStatus() != null && response.getStatus().equals("2")) {
                                            transactionData += response.getTransactionId();

                                            Log.e("TXLOG", "====TransactionStatus==== " + response.getStatus());
                                            cancelled = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception e) {
                                            }
                                            transactionData = transactionData.replace("STATUS", "0");
                                            saveTransaction(transactionData);

                                            String customerId = "";
                                            String feeText = "Miễn phí";
                                            if (fee > 0) {
                                                try {
                                                    feeText = formatter.format(fee) + "đ";
                                                } catch (Exception e) {
                                                }
                                            }

                                            // The same choice of customer id as in the other copy,
                                            // minus the BILLORDER case.
                                            if (paymentType.equalsIgnoreCase("ELECTRIC")
                                                    || paymentType.equalsIgnoreCase("ELECTRIC_V2")
                                                    || paymentType.equalsIgnoreCase("WATER")) {
                                                customerId = inquirePartnerElectricResponse.getPaymentCode();
                                            } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                                if (inquireResponse != null) {
                                                    customerId = inquireResponse.getCustomerId();
                                                } else if (inquirePartnerResponse == null) {
                                                    customerId = "";
                                                } else {
                                                    customerId = inquirePartnerResponse.getPaymentCode();
                                                }

                                            } else if (paymentType.equalsIgnoreCase("MYTV")) {
                                                customerId = inquirePartnerResponse.getPaymentCode();
                                            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                                customerId = qrContent.getQrData();
                                            } else if (paymentType.equalsIgnoreCase("TOPUP") || paymentType.equalsIgnoreCase("BUYCARD")) {

                                                customerId = receivePhone;
                                                customerName = DeviceUtils.getProviderName(supplierValue);
                                            } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {

                                            } else if (paymentType.equalsIgnoreCase("FINANCE_CREDIT")
                                                    || paymentType.equalsIgnoreCase("VNTT")
                                                    || paymentType.equalsIgnoreCase("MAFC")
                                                    || paymentType.equalsIgnoreCase("VETC")) {
                                                customerId = inquirePartnerElectricResponse.getPaymentCode();
                                            }

                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            // An int total with no floor, as in the other copy's
                                            // shared path.
                                            TopupSuccess topupSuccess = new TopupSuccess(
                                                    ((int) sumAmount - discountAmount) + fee,
                                                    paymentMethodName, feeText, discountAmount, response.getTransactionId(),
                                                    AppUtils.formatDateTime(AppUtils.currentTimestamp()), customerId, customerName,
                                                    (int) sumAmount, 1);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentResult", true);
                                            intent.putExtra("paymentType", paymentType);
                                            intent.putExtra("bankCode", bankCode);
                                            // A long total with no floor, forwarded next to
                                            // TopupSuccess.
                                            intent.putExtra("sumAmount", sumAmount - discountAmount + fee);

                                            if (paymentType.equalsIgnoreCase("ELECTRIC")
                                                    || paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                                intent.putExtra("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                                                intent.putExtra("customerId", inquirePartnerElectricResponse.getPaymentCode());

                                            } else if (paymentType.equalsIgnoreCase("WATER")) {
                                                intent.putExtra("historyDetail", historyDetail);
                                                intent.putExtra("billingInquireResponse", billingInquireResponse);
                                                intent.putExtra("lstMonth", lstMonth);
                                                intent.putExtra("inquirePartnerWaterResponse", inquirePartnerElectricResponse);
                                                intent.putExtra("customerId", inquirePartnerElectricResponse.getPaymentCode());

                                                if (waterCompany != null) {
                                                    intent.putExtra("waterCompany", waterCompany);
                                                }

                                            } else if (paymentType.equalsIgnoreCase("BILLVNPT") || paymentType.equalsIgnoreCase("MYTV")) {
                                                intent.putExtra("provinceId", provinceId);
                                                intent.putExtra("serviceType", serviceType);
                                                intent.putExtra("inquireResponse", inquireResponse);
                                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                            } else if (paymentType.equalsIgnoreCase("DALLENOR")) {

                                                DallenorPaymentSuccess dallenorSuccess = new Gson()
                                                        .fromJson(response.getResponseData(), DallenorPaymentSuccess.class);
                                                intent.putExtra("dallenor", dallenorData);
                                                intent.putExtra("dallenorSuccess", dallenorSuccess);
                                            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                                intent.putExtra("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                                                intent.putExtra("qrContent", qrContent);
                                            } else if (paymentType.equalsIgnoreCase("VIMO")) {
                                                intent.putExtra("historyDetail", historyDetail);
                                                intent.putExtra("dataSeachTrain", dataSearchTrain);
                                            } else if (paymentType.equalsIgnoreCase("VNA")) {
                                                intent.putExtra("historyDetail", historyDetail);
                                                intent.putExtra("vietNamAirlineData", vietNamAirlineData);
                                            } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                                                // Only checkQrCodeResponse and qrContent are
                                                // forwarded here. The other copy also forwards
                                                // checkQrRequest.
                                                intent.putExtra("checkQrCodeResponse", checkQrCodeResponse);
                                                intent.putExtra("qrContent", qrContent);
                                            } else if (paymentType.equalsIgnoreCase("FINANCE_CREDIT")
                                                    || paymentType.equalsIgnoreCase("VNTT")) {
                                                intent.putExtra("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                                                intent.putExtra("customerId", inquirePartnerElectricResponse.getPaymentCode());
                                                intent.putExtra("homeItem", homeItem);
                                            } else if (paymentType.equalsIgnoreCase("MAFC")) {
                                                intent.putExtra("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                                                intent.putExtra("customerId", inquirePartnerElectricResponse.getPaymentCode());
                                                intent.putExtra("homeItem", homeItem);
                                                intent.putExtra("billDetailMafc", billDetailMafc);
                                            } else if (paymentType.equalsIgnoreCase("VETC")) {
                                                intent.putExtra("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                                                intent.putExtra("customerId", inquirePartnerElectricResponse.getPaymentCode());
                                            } else if (paymentType.equalsIgnoreCase("VNP_DATA")) {
                                                intent.putExtra("buyVnpData", buyVnpData);
                                            }

                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (response.getStatus() != null && response.getStatus().equals("98")) {

                                            // Pending for the shared types in this copy. The
                                            // record is saved as -2 and alertDialog is shown.
                                            transactionData += response.getTransactionId();

                                            countDownTimer.cancel();

                                            transactionData = transactionData.replace("STATUS", "-2");
                                            saveTransaction(transactionData);

                                            alertDialog.setMessageText("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. Bạn có thể gọi ngay cho Hotline: 18000000 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)");
                                            alertDialog.showDialog();
                                        } else if (response.getStatus() != null && !response.getStatus().equals("0") && !response.getStatus().equals("1")) {

                                            // A failure saves 2, and the dialog button finishes
                                            // the host activity.
                                            transactionData += response.getTransactionId();

                                            countDownTimer.cancel();
                                            transactionData = transactionData.replace("STATUS", "2");
                                            saveTransaction(transactionData);

                                            resultDialog.setMessageText("Giao dịch không thành công");
                                            resultDialog.setOnButtonClick(new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().finish();
                                                }
                                            });
                                            resultDialog.showDialog();
                                        }
                                    } else if (paymentType.equalsIgnoreCase("VETC")) {
                                        // VETC's own paid path, repeated from the other copy: a
                                        // floored total and the fee as plain digits.
                                        if (response.getStatus() != null && response.getStatus().equals("2")) {
                                            transactionData += response.getTransactionId();

                                            Log.e("TXLOG", "====TransactionStatus==== " + response.getStatus());
                                            cancelled = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception e) {
                                            }
                                            transactionData = transactionData.replace("STATUS", "0");
                                            saveTransaction(transactionData);

                                            String serviceFeeCode = "";
                                            if (paymentType.equalsIgnoreCase("VETC")) {
                                                serviceFeeCode = inquirePartnerElectricResponse.getPaymentCode();
                                            }

                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            // For example, sum 50000, discount 0 and fee 2000 give
                                            // a floored total of 52000, and "2000" is the fee
                                            // text.
                                            TopupSuccess topupSuccess = new TopupSuccess(
                                                    (sumAmount - discountAmount + fee < 0
                                                            ? 0 : (int) (sumAmount - discountAmount + fee)),
                                                    paymentMethodName, "" + fee, discountAmount, response.getTransactionId(),
                                                    AppUtils.formatDateTime(AppUtils.currentTimestamp()), serviceFeeCode, customerName,
                                                    (int) sumAmount, 1);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentResult", true);
                                            intent.putExtra("paymentType", paymentType);
                                            intent.putExtra("bankCode", bankCode);
                                            intent.putExtra("sumAmount", sumAmount - discountAmount + fee);

                                            if (paymentType.equalsIgnoreCase("VETC")) {
                                                intent.putExtra("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                                                intent.putExtra("customerId", inquirePartnerElectricResponse.getPaymentCode());
                                            }

                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (response.getStatus() != null && response.getStatus().equals("98")) {

                                            // Pending VETC is saved as -2 before alertDialog
                                            // appears.
                                            transactionData += response.getTransactionId();

                                            countDownTimer.cancel();

                                            transactionData = transactionData.replace("STATUS", "-2");
                                            saveTransaction(transactionData);

                                            alertDialog.setMessageText("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. Bạn có thể gọi ngay cho Hotline: 18000000 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)");
                                            alertDialog.showDialog();
                                        } else if (response.getStatus() != null && !response.getStatus().equals("0") && !response.getStatus().equals("1")) {

                                            // A failed VETC payment saves 2 and finishes the
                                            // activity when the button is pressed.
                                            transactionData += response.getTransactionId();

                                            countDownTimer.cancel();
                                            transactionData = transactionData.replace("STATUS", "2");
                                            saveTransaction(transactionData);

                                            resultDialog.setMessageText("Giao dịch không thành công");
                                            resultDialog.setOnButtonClick(new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().finish();
                                                }
                                            });
                                            resultDialog.showDialog();
                                        }
                                    } else if (paymentType.equalsIgnoreCase("HTVC")) {
                                        if (response.getStatus() != null && response.getStatus().equals("2")) {
                                            transactionData += response.getTransactionId();

                                            Log.e("TXLOG", "====TransactionStatus==== " + response.getStatus());
                                            cancelled = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception e) {
                                            }
                                            transactionData = transactionData.replace("STATUS", "0");
                                            saveTransaction(transactionData);


                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            // A floored HTVC total with receivePhone in the
                                            // identity slot.
                                            TopupSuccess topupSuccess = new TopupSuccess(
                                                    (sumAmount - discountAmount + fee < 0 ? 0 : (int) (sumAmount - discountAmount + fee)),
                                                    paymentMethodName, "" + fee, discountAmount, response.getTransactionId(),
                                                    AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                    receivePhone, "HTVC", (int) sumAmount, 1
                                            );
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentResult", true);
                                            intent.putExtra("paymentType", "HTVC");
                                            intent.putExtra("historyDetail", historyDetail);
                                            intent.putExtra("bankCode", bankCode);
                                            intent.putExtra("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                                            intent.putExtra("customerId", inquirePartnerElectricResponse.getPaymentCode());
                                            intent.putExtra("historyDetail", historyDetail);

                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (response.getStatus() != null && response.getStatus().equals("98")) {

                                            // Pending HTVC is saved as -2.
                                            transactionData += response.getTransactionId();

                                            countDownTimer.cancel();

                                            transactionData = transactionData.replace("STATUS", "-2");
                                            saveTransaction(transactionData);

                                            alertDialog.setMessageText("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                            alertDialog.showDialog();
                                        } else if (response.getStatus() != null && !response.getStatus().equals("0") && !response.getStatus().equals("1")) {

                                            // A failed HTVC payment saves 2, and its button
                                            // finishes the activity.
                                            transactionData += response.getTransactionId();

                                            countDownTimer.cancel();
                                            transactionData = transactionData.replace("STATUS", "2");
                                            saveTransaction(transactionData);

                                            resultDialog.setMessageText("Giao dịch không thành công");
                                            resultDialog.setOnButtonClick(new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().finish();
                                                }
                                            });
                                            resultDialog.showDialog();
                                        }
                                    } else if (paymentType.equalsIgnoreCase("VSMT")) {
                                        if (response.getStatus() != null && response.getStatus().equals("2")) {
                                            transactionData += response.getTransactionId();

                                            Log.e("TXLOG", "====TransactionStatus==== " + response.getStatus());
                                            cancelled = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception e) {
                                            }
                                            transactionData = transactionData.replace("STATUS", "0");
                                            saveTransaction(transactionData);


                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            // A floored VSMT total. waterCompany is forwarded
                                            // below even when it is null.
                                            TopupSuccess topupSuccess = new TopupSuccess(
                                                    (sumAmount - discountAmount + fee < 0 ? 0 : (int) (sumAmount - discountAmount + fee)),
                                                    paymentMethodName, "" + fee, discountAmount, response.getTransactionId(),
                                                    AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                    receivePhone, "VSMT", (int) sumAmount, 1
                                            );
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentResult", true);
                                            intent.putExtra("paymentType", "VSMT");
                                            intent.putExtra("historyDetail", historyDetail);
                                            intent.putExtra("bankCode", bankCode);
                                            intent.putExtra("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                                            intent.putExtra("customerId", inquirePartnerElectricResponse.getPaymentCode());
                                            intent.putExtra("historyDetail", historyDetail);
                                            intent.putExtra("waterCompany", waterCompany);

                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (response.getStatus() != null && response.getStatus().equals("98")) {

                                            // Pending VSMT is saved as -2.
                                            transactionData += response.getTransactionId();

                                            countDownTimer.cancel();

                                            transactionData = transactionData.replace("STATUS", "-2");
                                            saveTransaction(transactionData);

                                            alertDialog.setMessageText("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                            alertDialog.showDialog();
                                        } else if (response.getStatus() != null && !response.getStatus().equals("0") && !response.getStatus().equals("1")) {

                                            // A failed VSMT payment saves 2, and its button
                                            // finishes the activity.
                                            transactionData += response.getTransactionId();

                                            countDownTimer.cancel();
                                            transactionData = transactionData.replace("STATUS", "2");
                                            saveTransaction(transactionData);

                                            resultDialog.setMessageText("Giao dịch không thành công");
                                            resultDialog.setOnButtonClick(new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().finish();
                                                }
                                            });
                                            resultDialog.showDialog();
                                        }
                                    } else if (paymentType.equalsIgnoreCase("CYLAZO")) {
                                        if (response.getStatus() != null && response.getStatus().equals("2")) {
                                            transactionData += response.getTransactionId();

                                            Log.e("TXLOG", "====TransactionStatus==== " + response.getStatus());
                                            cancelled = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception e) {
                                            }
                                            transactionData = transactionData.replace("STATUS", "0");
                                            saveTransaction(transactionData);


                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            // A floored CYLAZO total. studentVina is forwarded
                                            // below.
                                            TopupSuccess topupSuccess = new TopupSuccess(
                                                    (sumAmount - discountAmount + fee < 0
                                                            ? 0 : (int) (sumAmount - discountAmount + fee)),
                                                    paymentMethodName, "" + fee, discountAmount, response.getTransactionId(),
                                                    AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                    receivePhone, "CYLAZO", (int) sumAmount, 1
                                            );
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentResult", true);
                                            intent.putExtra("paymentType", "CYLAZO");
                                            intent.putExtra("historyDetail", historyDetail);
                                            intent.putExtra("bankCode", bankCode);
                                            intent.putExtra("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                                            intent.putExtra("customerId", inquirePartnerElectricResponse.getPaymentCode());
                                            intent.putExtra("historyDetail", historyDetail);
                                            intent.putExtra("studentVina", studentVina);

                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (response.getStatus() != null && response.getStatus().equals("98")) {

                                            // Pending CYLAZO is saved as -2.
                                            transactionData += response.getTransactionId();

                                            countDownTimer.cancel();

                                            transactionData = transactionData.replace("STATUS", "-2");
                                            saveTransaction(transactionData);

                                            alertDialog.setMessageText("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                            alertDialog.showDialog();
                                        } else if (response.getStatus() != null && !response.getStatus().equals("0") && !response.getStatus().equals("1")) {

                                            // A failed CYLAZO payment saves 2, and its button
                                            // finishes the activity.
                                            transactionData += response.getTransactionId();

                                            countDownTimer.cancel();
                                            transactionData = transactionData.replace("STATUS", "2");
                                            saveTransaction(transactionData);

                                            resultDialog.setMessageText("Giao dịch không thành công");
                                            resultDialog.setOnButtonClick(new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().finish();
                                                }
                                            });
                                            resultDialog.showDialog();
                                        }
                                    } else if (paymentType.equalsIgnoreCase("VBI")) {
                                        if (response.getStatus() != null && response.getStatus().equals("2")) {
                                            transactionData += response.getTransactionId();

                                            Log.e("TXLOG", "====TransactionStatus==== " + response.getStatus());
                                            cancelled = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception e) {
                                            }
                                            transactionData = transactionData.replace("STATUS", "0");
                                            saveTransaction(transactionData);


                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            // A floored VBI total. Only vbiData is forwarded among
                                            // the type's objects.
                                            TopupSuccess topupSuccess = new TopupSuccess(
                                                    (sumAmount - discountAmount + fee < 0
                                                            ? 0 : (int) (sumAmount - discountAmount + fee)),
                                                    paymentMethodName, "" + fee, discountAmount, response.getTransactionId(),
                                                    AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                    receivePhone, "VBI", (int) sumAmount, 1
                                            );
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentResult", true);
                                            intent.putExtra("paymentType", "VBI");
                                            intent.putExtra("historyDetail", historyDetail);
                                            intent.putExtra("bankCode", bankCode);
                                            intent.putExtra("historyDetail", historyDetail);
                                            intent.putExtra("vbiData", vbiData);

                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (response.getStatus() != null && response.getStatus().equals("98")) {

                                            // Pending VBI is saved as -2.
                                            transactionData += response.getTransactionId();

                                            countDownTimer.cancel();

                                            transactionData = transactionData.replace("STATUS", "-2");
                                            saveTransaction(transactionData);

                                            alertDialog.setMessageText("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                            alertDialog.showDialog();
                                        } else if (response.getStatus() != null && !response.getStatus().equals("0") && !response.getStatus().equals("1")) {

                                            // A failed VBI payment saves 2, and its button
                                            // finishes the activity.
                                            transactionData += response.getTransactionId();

                                            countDownTimer.cancel();
                                            transactionData = transactionData.replace("STATUS", "2");
                                            saveTransaction(transactionData);

                                            resultDialog.setMessageText("Giao dịch không thành công");
                                            resultDialog.setOnButtonClick(new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().finish();
                                                }
                                            });
                                            resultDialog.showDialog();
                                        }
                                    } else {
                                        // Any type not listed above, BILLORDER included in this
                                        // copy, ends here on its first reply with error code 00.
                                        // The id is appended and the record is saved as 2.
                                        transactionData += response.getTransactionId();

                                        countDownTimer.cancel();
                                        if (loadingDialog != null) {
                                            loadingDialog.hideLoading();
                                        }
                                        try {
                                            transactionData = transactionData.replace("STATUS", "2");
                                            saveTransaction(transactionData);
                                        } catch (Exception e) {
                                        }

                                        resultDialog.setMessageText("Loại thanh toán không có!");

                                        // The button's action does nothing, so the user stays on
                                        // this screen after pressing it.
                                        resultDialog.setOnButtonClick(new ActionCallback() {
                                            @Override
                                            public void onAction() {

                                            }
                                        });
                                        resultDialog.showDialog();
                                    }

                                } else {
                                    // An error code other than 00, or no parsed reply, stops
                                    // polling and saves 2 with no transaction id.
                                    countDownTimer.cancel();
                                    try {
                                        transactionData = transactionData.replace("STATUS", "2");
                                        saveTransaction(transactionData);
                                    } catch (Exception e) {
                                    }

                                    if (loadingDialog != null) {
                                        loadingDialog.hideLoading();
                                    }

                                    // Skips the failure dialog when this timer has already handled
                                    // a paid reply.
                                    if (cancelled) {
                                        return;
                                    }

                                    resultDialog.setMessageText("Giao dịch không thành công");
                                    resultDialog.setOnButtonClick(new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            getActivity().finish();
                                        }
                                    });
                                    resultDialog.showDialog();

                                }
                            }
                        };
                        checkStatusTask.execute();
                    }

                    // The same outcome rules as the other copy's onFinish: a last reply with
                    // status 1 saves -2 and shows alertDialog, and anything else saves 2. Its
                    // pending message differs, and its finish callback allows for the activity
                    // being gone.
                    @Override
                    public void onFinish() {
                        if (loadingDialog != null) {
                            loadingDialog.hideLoading();
                        }

                        BaseDialog shownDialog;
                        if (response != null && response.getStatus() != null && response.getStatus().equals("1")) {
                            transactionData = transactionData.replace("STATUS", "-2");
                            shownDialog = alertDialog;
                            shownDialog.setMessageText("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");

                        } else {
                            transactionData = transactionData.replace("STATUS", "2");
                            shownDialog = resultDialog;

                            // The button is relabelled and made visible only when the dialog
                            // exposes one.
                            if (resultDialog.button != null) {
                                resultDialog.button.setText("Bỏ qua");
                                resultDialog.button.setVisibility(View.VISIBLE);
                            }

                            shownDialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                            shownDialog.setMessageText("Giao dịch không thành công");

                            ActionCallback finishCallback = new ActionCallback() {
                                @Override
                                public void onAction() {
                                    // getActivity() returns null once the fragment is detached, so
                                    // finish would then throw. The catch ignores that.
                                    try {
                                        getActivity().finish();
                                    } catch (Exception e) {
                                    }
                                }
                            };
                            resultDialog.button.setOnClickListener(
                                    new MessageDialog.DialogButtonListener(resultDialog, finishCallback));

                        }

                        // Shown before the save, as in the other copy, so an insert failure only
                        // reaches the debug log.
                        shownDialog.showDialog();

                        try {
                            saveTransaction(transactionData);
                        } catch (Exception ex) {
                            Log.d(TAG, "exception = " + ex.getMessage());
                        }
                    }
                }.start();
                // Returning true stops the WebView's own load of the success URL, so polling is
                // started only once.
                return true;
            }
            if (url.indexOf("paymentgw/fail.html") >= 0) {
                loadingDialog.showLoading();
                view.loadUrl("");
                Log.e("TXURL", "that bai: ");

                // Shown and hidden in the same call, so no loading state is left up. The record is
                // saved as 2 with no transaction id.
                loadingDialog.hideLoading();
                try {
                    transactionData = transactionData.replace("STATUS", "2");
                    saveTransaction(transactionData);
                } catch (Exception e) {
                }

                resultDialog.setMessageText("Giao dịch không thành công!");
                ActionCallback finishCallback = new ActionCallback() {
                    @Override
                    public void onAction() {
                        getActivity().finish();
                    }
                };
                // The button wraps finishCallback, so pressing it ends the host activity.
                resultDialog.button.setOnClickListener(
                        new MessageDialog.DialogButtonListener(resultDialog, finishCallback));
                resultDialog.showDialog();
                // As above, returning true stops the WebView from loading the fail URL, so
                // onPageFinished does not save the record or show the dialog again.
                return true;
            }
            // Every other URL is loaded into this same WebView. Returning true tells the WebView
            // not to load it a second time itself.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // The default handling cancels the load, so the page with the certificate error is not
            // shown.
            super.onReceivedSslError(view, handler, error);
            // The dialog is themed through a ContextThemeWrapper with the app's dialog style.
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.myDialog));
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);
            DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };

            // The only button dismisses the dialog. The load stays cancelled, and no path here
            // proceeds past a certificate error.
            builder.setNegativeButton("Hủy", cancelListener);
            builder.create().show();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reports this screen's simple class name to BaseActivity's tracking. Other host
        // activities skip it.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).trackScreenName(ResultFragment.class.getSimpleName());
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops later ticks and onFinish, so no new status request starts
        // after the fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (checkStatusTask != null) {
            // Cancelling with interruption makes AsyncTask call onCancelled instead of
            // onPostExecute. No reply handler then saves, shows a dialog or starts an activity
            // after destruction. A task that has already delivered its result is not affected.
            checkStatusTask.cancel(true);
        }
        super.onDestroy();
    }
}
