package app.payment.flow;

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
import common.dialog.ConfirmDialog;
import common.dialog.LoadingDialog;
import common.dialog.MessageDialog;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

}
