/*
 * Keeps the data of a payment flow in a Fragment as public, mutable fields with no setters, so any
 * code holding the instance can read or replace them directly. Text fields mostly start as empty
 * strings and amounts at zero. Request, response and dialog references stay null until assigned,
 * so readers must check them before use. The only behavior is getAmountByCode, which passes a code
 * string to a TransactionDbHelper built on the host activity, logs the returned number and hands
 * it back.
 */
package app.payment.flow;

import app.payment.confirm.CheckBillErrorClick;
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
import app.util.PaymentHelper;
import app.database.TransactionDbHelper;
import app.ui.dialog.DialogBuilder;

public class OtpFragment extends Fragment {
    /**
     * Taken from the class at runtime, so it reads "OtpFragment" and follows a class rename.
     */
    public static final String TAG = OtpFragment.class.getSimpleName();
    public List<Input> inputs = null;
    public String cardType = "";
    /**
     * Created empty rather than null, so entries can be put without a null check; as a HashMap it
     * keeps no key order.
     */
    public HashMap<String, String> params = new HashMap<>();
    public InboundObject inboundObject;
    public String paymentType = "";
    public String message = "";
    public String customerName = "";
    public String serviceType = "";
    public String receivePhone = "";
    public String supplierValue = "";
    public String provinceId = "";
    public String customerLabel = "";
    public String dataSeachTrain = "";
    public String paymentSelected = "";
    public String busBookingCode = "";
    /**
     * Unlike the other text fields this starts as "0", so parsing it as a number before it is set
     * yields 0 rather than the NumberFormatException an empty string would raise.
     */
    public String discountText = "0";
    /**
     * Both amounts are longs starting at zero, so they hold values beyond the int range that
     * discountAmount is limited to.
     */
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
    public QrContent qrContent;
    public DallenorData dallenorData;
    public String historyDetail;

    public MessageDialog messageDialog;
    public int discountAmount = 0;
    public VnTripGetUrlRedirectResponse vnTripRedirect;
    public CheckQrCodeHccResponse checkQrCodeResponse;
    public CheckTransactionTask billingHelper;

    public SearchFlyRequest searchFlyRequest;
    public SessionManager sessionManager;
    public Student student;
    public Button actionButton;
    public LinearLayout container;

    /**
     * Groups thousands and has no fraction part, so 1234567 becomes 1,234,567 where the default
     * locale groups with commas, and 1234.5 rounds half-even to 1,234.
     */
    public final DecimalFormat amountFormat = new DecimalFormat("###,###");

    public DialogBuilder dialogBuilder;

    /**
     * Result is whatever insertTransaction returns for the given code; the method adds only
     * logging.
     */
    public long getAmountByCode(String utilities) {
        // getActivity() is null while the fragment is detached, so the helper gets a null context
        // if this runs outside attachment.
        long total = new TransactionDbHelper(getActivity()).insertTransaction(utilities);
        // Logs under the "paylog" tag before returning, so each call leaves one log line with its
        // total.
        PaymentHelper.logLongConcat("===========: ", total, "paylog");
        return total;
    }

    /**
     * Held as text rather than a long like sumAmount, and starts empty rather than at zero.
     */
    public String lastAmount = "";

}
