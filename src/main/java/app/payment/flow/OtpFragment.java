package app.payment.flow;

import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import app.payment.bank.CheckTransactionTask;
import g.u.a.a.a.h.qrpayment.QrContent;
import app.session.SessionManager;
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
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.Input;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.Student;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.brivinia.soft.vn.smartdealer.R;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.base.PaymentSession;
import app.util.PaymentHelper;
import app.database.TransactionDbHelper;
import lib.dialog.DialogBuilder;
import lib.dialog.DialogController;

/**
 * Holds the payment-flow state as public fields. Strings mostly start empty and objects start
 * null, so readers must allow for the null ones.
 */
public class OtpFragment extends Fragment {
    public static final String TAG = OtpFragment.class.getSimpleName();
    public List<Input> inputs = null;
    public String cardType = "";
    public HashMap<String, String> params = new HashMap<>();
    public InboundObject inboundObject;
    public OutboundObject outboundObject;

    public String merchantOrderId = "";
    public String paymentType = "";
    public String message = "";
    public String customerName = "";
    public String serviceType = "";
    public String receivePhone = "";
    public String supplierName = "";
    public String supplierValue = "";
    public String provinceId = "";
    public String customerLabel = "";
    public String dataSeachTrain = "";
    public String paymentSelected = "";
    public String busBookingCode = "";
    public String discountText = "0";

    public String departTime;
    public String returnTime;
    public long sumAmount = 0L;
    public long fee = 0L;

    public InquireResponse inquireResponse = null;
    public InquirePartnerResponse inquirePartnerResponse = null;
    public CreateOrderRequest createOrderRequest = null;
    public CreateOrderFilmRequest createOrderFilmRequest = null;

    public LoadingDialog loadingDialog = null;
    public CountDownTimer countDownTimer;
    public CreateTransactionResponse createTransactionResponse;
    public BillDetail billDetail;
    public ConfirmDialog confirmDialog;
    public InquirePartnerElectricResponse electricInquireResponse;
    public String billingInquire;
    public QrContent qrContent;
    public DallenorData dallenorData;
    public String historyDetail;

    public MessageDialog messageDialog;
    public int discountAmount = 0;
    public VnTripGetUrlRedirectResponse vnTripRedirect;
    public CheckQrCodeHccResponse checkQrCodeResponse;
    public CheckBillErrorClick checkBillErrorClick;
    public CheckTransactionTask billingHelper;

    public SearchFlyRequest searchFlyRequest;
    public SessionManager sessionManager;

    public InquirePartnerElectricResponse electricInquiry;
    public Student student;
    public WaterCompany waterCompany;

    public MyTvNetIntent myTvNetIntent = null;
    public BookingBusSuccess bookingBusSuccess = null;
    public String customerId = "";
    public Button actionButton;
    public LinearLayout container;

    /**
     * Groups thousands with no decimals: 1234567 formats as "1,234,567", using the default
     * locale's separator. Fractions are rounded away.
     */
    public final DecimalFormat amountFormat = new DecimalFormat("###,###");

    // Enables the share button look only when every parameter has a non-empty value
    public static void updateShareButton(OtpFragment fragment) {

        // Starting false means a null or empty params map leaves the button in its disabled look.
        boolean isAllFill = false;
        if (fragment.params != null && fragment.params.size() > 0) {
            isAllFill = true;
            for (Map.Entry<String, String> para : fragment.params.entrySet()) {
                // A null value counts as unfilled. Only the exact empty string matches here, so a
                // value of spaces counts as filled.
                if (para.getValue() == null || "".equalsIgnoreCase(para.getValue().toString())) {
                    isAllFill = false;
                    // One unfilled value decides the result, so the rest need not be checked.
                    break;
                }
            }
        }

        // Fragment.getResources() throws IllegalStateException when the fragment is not attached,
        // so call this only while attached.
        Resources resources = fragment.getResources();
        if (isAllFill) {
            // Only the background changes. Click handling and the enabled state are left as they
            // are, and actionButton must already be set.
            fragment.actionButton.setBackground(resources.getDrawable(R.drawable.ripple_effect_button_share));
        } else {
            fragment.actionButton.setBackground(resources.getDrawable(R.drawable.ripple_effect_button_disable));
        }
    }

    public PaymentSession paymentSession;
    public DialogBuilder dialogBuilder;
    public DialogController dialogController;

    /**
     * Returns paymentType.
     */
    public static String getCustomerCode(OtpFragment fragment) {
        return fragment.paymentType;
    }

    /**
     * Returns supplierName, a String, not a numeric amount.
     */
    public static String getAmount(OtpFragment fragment) {
        return fragment.supplierName;
    }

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




    /**
     * Reads electricInquiry. getElectricPartnerInfo reads the separate electricInquireResponse
     * field, so the two can hold different objects.
     */
    public static InquirePartnerElectricResponse getElectricPartnerResponse(OtpFragment fragment) {
        return fragment.electricInquiry;
    }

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
    public static BookingBusSuccess getBookingBusSuccess(OtpFragment fragment) {
        return fragment.bookingBusSuccess;
    }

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

    public static String getDestination(OtpFragment fragment) {
        // Returns returnTime.
        return fragment.returnTime;
    }

    public static SearchFlyRequest getSearchFlyRequest(OtpFragment fragment) {
        return fragment.searchFlyRequest;
    }

    public static OutboundObject getOutboundObject(OtpFragment fragment) {
        return fragment.outboundObject;
    }

    public static InboundObject getInboundObject(OtpFragment fragment) {
        return fragment.inboundObject;
    }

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

    public static MyTvNetIntent getMyTvNetIntent(OtpFragment fragment) {
        return fragment.myTvNetIntent;
    }

    /**
     * Returns the QrContent object held in qrContent.
     */
    public static QrContent getFormHelper(OtpFragment fragment) {
        return fragment.qrContent;
    }

    public static CheckQrCodeHccResponse getCheckQrCodeResponse(OtpFragment fragment) {
        return fragment.checkQrCodeResponse;
    }

    /**
     * Returns the String paymentSelected, not the QrContent object.
     */
    public static String getQrContent(OtpFragment fragment) {
        return fragment.paymentSelected;
    }

    public static WaterCompany getWaterCompany(OtpFragment fragment) {
        return fragment.waterCompany;
    }

    public static VnTripGetUrlRedirectResponse getVnTripRedirectResponse(OtpFragment fragment) {
        return fragment.vnTripRedirect;
    }

    public static CreateTransactionResponse getTransactionResponse(OtpFragment fragment) {
        return fragment.createTransactionResponse;
    }
    public static Student getStudent(OtpFragment fragment) {
        return fragment.student;
    }
    public static BillDetail getBillDetail(OtpFragment fragment) {
        return fragment.billDetail;
    }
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
    public static DallenorData getDallenorData(OtpFragment fragment) {
        return fragment.dallenorData;
    }

    public static CheckBillErrorClick getFetchTask(OtpFragment fragment) {
        return fragment.checkBillErrorClick;
    }

    /**
     * Stores the task and returns the same reference.
     */
    public static CheckBillErrorClick setFetchTask(OtpFragment fragment, CheckBillErrorClick task) {
        fragment.checkBillErrorClick = task;
        return task;
    }


    public static LoadingDialog getNetworkCallback(OtpFragment fragment) {
        return fragment.loadingDialog;
    }

}
