package app.payment.flow;
import android.os.CountDownTimer;

import androidx.fragment.app.Fragment;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.Student;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import java.util.HashMap;
import app.base.PaymentSession;
import app.payment.common.MessageDialog;
import g.u.a.a.a.h.qrpayment.QrContent;
import app.util.PaymentHelper;
import app.database.TransactionDbHelper;
import lib.dialog.DialogBuilder;
import lib.dialog.DialogController;
import lib.dialog.LoadingDialog;

/**
 * Holds payment state in public fields, read through static accessors that take the fragment
 * explicitly. String fields default to empty, except historyDetail, departTime, returnTime and
 * billingInquire, which start null. Object fields start null, so callers must handle null before a
 * flow assigns them.
 */
public class OtpFragment extends Fragment {

    public static final String TAG = OtpFragment.class.getSimpleName();
    public MessageDialog messageDialog;
    /**
     * Stays null until assigned, so getNetworkCallback can return null.
     */
    public LoadingDialog networkCallback = null;


    //Request params
    public HashMap<String, String> params = new HashMap<>();

    public PaymentSession paymentSession;
    public DialogBuilder dialogBuilder;
    public DialogController dialogController;
    /**
     * Starts as the string "0" until a flow changes it.
     */
    public String statusCode = "0";

    /**
     * Returns paymentType.
     */
    public static String getCustomerCode(OtpFragment fragment) {
        return fragment.paymentType;
    }

    public String paymentType = "";

    /**
     * Returns supplierName, a String, not a numeric amount.
     */
    public static String getAmount(OtpFragment fragment) {
        return fragment.supplierName;
    }

    public String supplierName = "";

    /**
     * Reads the message field. The setter below writes the same field.
     */
    public static String getProviderCode(OtpFragment fragment) {
        return fragment.message;
    }

    /**
     * Overwrites message and returns the argument, so it can be used inline in an expression.
     */
    public static String setProviderCode(OtpFragment fragment, String providerCode) {
        fragment.message = providerCode;
        return providerCode;
    }

    public static String getHistoryDetail(OtpFragment fragment) {
        return fragment.historyDetail;
    }
    public String historyDetail;

    public String message = "";

    public String customerName = "";

    public String customerId = "";

    public String receivePhone = "";

    public String supplierValue = "";

    public String provinceId = "";

    public static String getProvinceId(OtpFragment fragment) {
        return fragment.provinceId;
    }

    public String serviceCode = "";

    public static String getServiceCode(OtpFragment fragment) {
        return fragment.serviceCode;
    }

    public String reference = "";

    public static String getReference(OtpFragment fragment) {
        return fragment.reference;
    }

    public long sumAmount = 0L;

    public long fee = 0L;

    public InquireResponse inquireResponse = null;

    public InquirePartnerResponse inquirePartnerResponse = null;




    /**
     * Reads electricInquiry. getElectricPartnerInfo reads the separate electricInquireResponse
     * field, so the two can hold different objects.
     */
    public static InquirePartnerElectricResponse getElectricPartnerResponse(OtpFragment fragment) {
        return fragment.electricInquiry;
    }

    public InquirePartnerElectricResponse electricInquiry;

    public InquirePartnerElectricResponse electricInquireResponse;

    /**
     * Returns sumAmount, not a time value.
     */
    public static long getStartTime(OtpFragment fragment) {
        return fragment.sumAmount;
    }

    /**
     * Returns fee, not a time value.
     */
    public static long getElapsedMillis(OtpFragment fragment) {
        return fragment.fee;
    }

    public static InquireResponse getInquireResponse(OtpFragment fragment) {
        return fragment.inquireResponse;
    }

    public static InquirePartnerResponse getInquirePartnerResponse(OtpFragment fragment) {
        return fragment.inquirePartnerResponse;
    }

    public static InquirePartnerElectricResponse getElectricPartnerInfo(OtpFragment fragment) {
        return fragment.electricInquireResponse;
    }


    /**
     * Returns receivePhone.
     */
    public static String getServiceName(OtpFragment fragment) {
        return fragment.receivePhone;
    }

    /**
     * Returns supplierValue.
     */
    public static String getAccountNumber(OtpFragment fragment) {
        return fragment.supplierValue;
    }

    /**
     * Builds a new TransactionDbHelper from the host activity on every call and passes the
     * argument to insertTransaction, so each call performs one insert. getActivity() returns null
     * when the fragment is detached. The returned long is logged under the "paylog" tag and
     * returned unchanged.
     */
    public long getAmountByCode(String utilities) {
        long total = new TransactionDbHelper(getActivity()).insertTransaction(utilities);
        PaymentHelper.logLongConcat("===========: ", total, "paylog");
        return total;
    }

    public BookingBusSuccess bookingBusSuccess = null;

    public CreateOrderRequest createOrderRequest = null;
    public CreateOrderFilmRequest createOrderFilmRequest = null;
    public static BookingBusSuccess getBookingBusSuccess(OtpFragment fragment) {
        return fragment.bookingBusSuccess;
    }

    /**
     * Null until a flow creates the timer.
     */
    public CountDownTimer countDownTimer;

    public static CreateOrderRequest getCreateOrderRequest(OtpFragment fragment) {
        return fragment.createOrderRequest;
    }

    public static CreateOrderFilmRequest getCreateOrderFilmRequest(OtpFragment fragment) {
        return fragment.createOrderFilmRequest;
    }

    /*========================================== airfly================================================*/
    public static String getOrigin(OtpFragment fragment) {
        // Returns departTime.
        return fragment.departTime;
    }

    public String departTime;

    public static String getDestination(OtpFragment fragment) {
        // Returns returnTime.
        return fragment.returnTime;
    }

    public String returnTime;

    public static SearchFlyRequest getSearchFlyRequest(OtpFragment fragment) {
        return fragment.searchFlyRequest;
    }

    public SearchFlyRequest searchFlyRequest;
    public OutboundObject outboundObject;
    public InboundObject inboundObject;

    public static OutboundObject getOutboundObject(OtpFragment fragment) {
        return fragment.outboundObject;
    }

    public static InboundObject getInboundObject(OtpFragment fragment) {
        return fragment.inboundObject;
    }

    /*=========================================================================================*/
    public int discountAmount = 0;

    public static String getCustomerName(OtpFragment fragment) {
        return fragment.customerName;
    }

    /**
     * Returns customerId.
     */
    public static String getStatusMessage(OtpFragment fragment) {
        return fragment.customerId;
    }

    public String logMsg = "";

    /** Appends the message to the accumulated log and returns the result. */
    public static String appendLog(OtpFragment fragment, Object message) {
        // Reassigns logMsg to the concatenated result, so the log grows with every call and is
        // never trimmed here.
        return fragment.logMsg = PaymentHelper.concat(new StringBuilder(), fragment.logMsg, message);
    }

    public String lastAmount = "";

    public MyTvNetIntent myTvNetIntent = null;

    public static MyTvNetIntent getMyTvNetIntent(OtpFragment fragment) {
        return fragment.myTvNetIntent;
    }

    /** Thong tin hccQrcode */
    public QrContent qrContent;
    public CheckQrCodeHccResponse checkQrCodeResponse;

    /**
     * Returns the QrContent object held in qrContent.
     */
    public static QrContent getFormHelper(OtpFragment fragment) {
        return fragment.qrContent;
    }

    public static CheckQrCodeHccResponse getCheckQrCodeResponse(OtpFragment fragment) {
        return fragment.checkQrCodeResponse;
    }

    public String paymentSelected = "";

    /**
     * Returns the String paymentSelected, not the QrContent object.
     */
    public static String getQrContent(OtpFragment fragment) {
        return fragment.paymentSelected;
    }

    public WaterCompany waterCompany;

    public static WaterCompany getWaterCompany(OtpFragment fragment) {
        return fragment.waterCompany;
    }

    public VnTripGetUrlRedirectResponse vnTripRedirect;

    public static VnTripGetUrlRedirectResponse getVnTripRedirectResponse(OtpFragment fragment) {
        return fragment.vnTripRedirect;
    }

    public CreateTransactionResponse createTransactionResponse;

    public static CreateTransactionResponse getTransactionResponse(OtpFragment fragment) {
        return fragment.createTransactionResponse;
    }







    public Student student;
    public BillDetail billDetail;
    public static Student getStudent(OtpFragment fragment) {
        return fragment.student;
    }
    public static BillDetail getBillDetail(OtpFragment fragment) {
        return fragment.billDetail;
    }

    /* GalmeVik */
    public String billingInquire;
    /**
     * Returns billingInquire.
     */
    public static String getSessionId(OtpFragment fragment) {
        return fragment.billingInquire;
    }


    /**
     * Returns discountAmount, which starts at 0.
     */
    public static int getSelectedIndex(OtpFragment fragment) {
        return fragment.discountAmount;
    }


    public DallenorData dallenorData;
    public static DallenorData getDallenorData(OtpFragment fragment) {
        return fragment.dallenorData;
    }
    public CheckBillErrorClick fetchTask;

    public static CheckBillErrorClick getFetchTask(OtpFragment fragment) {
        return fragment.fetchTask;
    }

    /**
     * Stores the task and returns the same reference.
     */
    public static CheckBillErrorClick setFetchTask(OtpFragment fragment, CheckBillErrorClick task) {
        fragment.fetchTask = task;
        return task;
    }


    public static LoadingDialog getNetworkCallback(OtpFragment fragment) {
        return fragment.networkCallback;
    }
}
