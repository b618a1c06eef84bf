/*
 * Gathers a payment's context for an OTP screen and runs one card-initialization request in the
 * background. It reads a card list and card type from the fragment arguments, and many payment
 * details from the host activity's intent, into public fields. CardLoadTask shares the loading
 * dialog and its own task field with the fragment. onCreate must run before a task is executed,
 * because the dialog the task shows and dismisses is created there. Screen-name tracking happens
 * on resume, and only when the host activity is a BaseActivity.
 */
package app.wallet.sdk.core.base.ui.payment;

import app.dialog.LoadingDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import wallet.api.TransactionService;
import g.u.a.a.a.h.qrpayment.QrContent;
import app.session.SessionManager;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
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
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.Student;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import java.util.HashMap;
import java.util.List;

public class OtpFragment extends Fragment {
    public static final String TAG = OtpFragment.class.getSimpleName();
    /**
     * Stays null unless the fragment was given arguments.
     */
    public List<Input> inputs = null;
    public String cardType = "";
    public HashMap<String, String> params = new HashMap<>();
    public SessionManager session;
    public String merchantOrderId = "";
    public String paymentType = "";
    public String message = "";
    public String customerName = "";
    public String serviceType = "";
    public String receivePhone = "";
    public String departTime;
    public String returnTime;
    public String supplierName = "";
    public String supplierValue = "";
    public String provinceId = "";
    /**
     * Stays 0 when the intent has no sumAmount extra, because getLongExtra falls back to the given
     * default.
     */
    public long sumAmount = 0L;
    public long fee = 0L;
    public CreateOrderRequest createOrderRequest = null;
    public InquireResponse inquireResponse = null;
    public InquirePartnerResponse inquirePartnerResponse = null;
    /**
     * Created in onCreate and shared with CardLoadTask, which shows it before the request and
     * dismisses it when the request completes or is cancelled.
     */
    public LoadingDialog networkCallback = null;
    public int discountAmount = 0;
    public MyTvNetIntent myTvNetIntent = null;
    public BookingBusSuccess bookingBusSuccess = null;
    public WaterCompany waterCompany;
    public InquirePartnerElectricResponse electricInquireResponse;
    public BillDetail billDetail;
    public String customerId = "";
    public CreateTransactionResponse createTransactionResponse;
    public DallenorData dallenorData;
    public String dataSeachTrain = "";
    public String historyDetail;
    public String billingInquire;
    public Student student;
    public VnTripGetUrlRedirectResponse vnTripRedirect;
    public OutboundObject outboundObject;
    public InboundObject inboundObject;
    public String paymentSelected = "";
    public QrContent qrContent;
    public CheckQrCodeHccResponse checkQrCodeResponse;

    public SearchFlyRequest searchFlyRequest;
    public CreateOrderFilmRequest createOrderFilmRequest = null;
    /**
     * Filled from the "inquirePartnerWaterResponse" key, while electricInquireResponse is filled
     * from "inquirePartnerElectricResponse", so the two fields can hold different objects.
     */
    public InquirePartnerElectricResponse electricInquiry;

    public LinearLayout container;
    /**
     * CardLoadTask sets this back to null when it finishes or is cancelled.
     */
    public CardLoadTask cardLoadTask;

    public CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Touch the logged-in session data before the payment screen starts
        if ((session = SessionManager.getInstance(getActivity())).isLoggedIn()) {
            session.getUserId();
            session.getIdNumber();
        }

        // A CardLoadTask executed before this line would call show() on a null dialog.
        networkCallback = new LoadingDialog(getContext());

        Bundle bundle = getArguments();
        if (bundle != null) {
            // These unchecked casts throw if the stored values have other types. Whenever
            // arguments exist, "listInput" must be present, because its size is logged right after
            // and this code is outside the try block.
            inputs = (List<Input>) bundle.getSerializable("listInput");
            cardType = (String) bundle.getSerializable("cardType");

            Log.e("==TRACE", "" + inputs.size());
        }


        Intent intent = getActivity().getIntent();
        // Any exception in this block stops the reading at that point and is swallowed, so every
        // later field keeps its earlier value. For example, if the intent has no paymentType
        // extra, paymentType becomes null and the equalsIgnoreCase call below throws. The student,
        // history, train and payment-method fields then stay at their initial values.
        try {
            String type = (String) getActivity().getIntent().getExtras().getSerializable("type");

            paymentType = (String) getActivity().getIntent().getExtras().getSerializable("paymentType");
            sumAmount = getActivity().getIntent().getLongExtra("sumAmount", 0);
            // Overwrites the "" initial value with null when the extra is absent.
            receivePhone = intent.getStringExtra("receivePhone");
            merchantOrderId = (String) getActivity().getIntent().getExtras().getSerializable("merchantOrderId");
            message = (String) getActivity().getIntent().getExtras().getSerializable("transactionId");
            // Reads the "bank" extra twice and falls back to "" when it is missing, so
            // customerName is never null after this line.
            customerName = (String) getActivity().getIntent().getExtras().getSerializable("bank") != null ? (String) getActivity().getIntent().getExtras().getSerializable("bank") : "";
            serviceType = (String) getActivity().getIntent().getExtras().getSerializable("serviceType");
            inquireResponse = (InquireResponse) getActivity().getIntent().getExtras().getSerializable("inquireResponse");
            inquirePartnerResponse = (InquirePartnerResponse) getActivity().getIntent().getExtras().getSerializable("inquirePartnerResponse");
            dallenorData = (DallenorData) getActivity().getIntent().getExtras().getSerializable("dallenor");

            createOrderRequest = (CreateOrderRequest) getActivity().getIntent().getExtras().getSerializable("createOrderRequest");
            createOrderFilmRequest = (CreateOrderFilmRequest) getActivity().getIntent().getExtras().getSerializable("createOrderFilmRequest");

            intent.getIntExtra("count", 0);
            intent.getIntExtra("price", 0);

            supplierName = (String) getActivity().getIntent().getExtras().getSerializable("supplierName");
            supplierValue = (String) getActivity().getIntent().getExtras().getSerializable("supplierValue");
            provinceId = (String) getActivity().getIntent().getExtras().getSerializable("provinceId");

            //Phu vu FLY
            outboundObject = (OutboundObject) getActivity().getIntent().getExtras().getSerializable("outboundObject");
            inboundObject = (InboundObject) getActivity().getIntent().getExtras().getSerializable("inboundObject");
            searchFlyRequest = (SearchFlyRequest) getActivity().getIntent().getExtras().getSerializable("searchFlyRequest");
            departTime = (String) getActivity().getIntent().getExtras().getSerializable("departTime");
            returnTime = (String) getActivity().getIntent().getExtras().getSerializable("returnTime");

            myTvNetIntent = (MyTvNetIntent) getActivity().getIntent().getExtras().getSerializable("mytvnetIntent");
            bookingBusSuccess = (BookingBusSuccess) getActivity().getIntent().getExtras().getSerializable("bookingBusSuccess");  //van chuyen
            waterCompany = (WaterCompany) getActivity().getIntent().getExtras().getSerializable("waterCompany");
            electricInquiry = (InquirePartnerElectricResponse) getActivity().getIntent().getExtras().getSerializable("inquirePartnerWaterResponse");
            customerId = getActivity().getIntent().getExtras().getString("customerId");

            // Has its own try block, so a failure reading billDetail leaves it unset but lets the
            // remaining extras still load.
            try {
                billDetail = (BillDetail) getActivity().getIntent().getExtras().getSerializable("billDetail");
            } catch (Exception e) {
            }
            createTransactionResponse = (CreateTransactionResponse) getActivity().getIntent().getExtras().getSerializable("createTransactionResponse");
            vnTripRedirect = (VnTripGetUrlRedirectResponse) getActivity().getIntent().getExtras().getSerializable("urlRedirectResponse");
            electricInquireResponse = (InquirePartnerElectricResponse) getActivity().getIntent().getExtras().getSerializable("inquirePartnerElectricResponse");

            qrContent = (QrContent) getActivity().getIntent().getExtras().getSerializable("qrContent");
            checkQrCodeResponse = (CheckQrCodeHccResponse) getActivity().getIntent().getExtras().getSerializable("checkQrCodeResponse");

            // The comparison ignores case, so "galmevik" also matches. This branch reads
            // inquirePartnerResponse again from the same key used above.
            if (paymentType.equalsIgnoreCase("GALMEVIK")) {
                inquirePartnerResponse = (InquirePartnerResponse) getActivity().getIntent().getExtras().getSerializable("inquirePartnerResponse");

                student = (Student) getActivity().getIntent().getExtras().getSerializable("student");
                historyDetail = (String) getActivity().getIntent().getExtras().getSerializable("historyDetail");
                billingInquire = (String) getActivity().getIntent().getExtras().getSerializable("billingInquireResponse");

            } else if (paymentType.equalsIgnoreCase("VIMO")) {
                historyDetail = (String) getActivity().getIntent().getExtras().getSerializable("historyDetail");
                dataSeachTrain = (String) getActivity().getIntent().getExtras().getSerializable("dataSeachTrain");
            }

            // fee and discountAmount are read only when a payment method was passed. getInt gives
            // 0 for a missing key, and that int is widened into the long fee.
            if (getActivity().getIntent().getExtras().getString("paymentSelected") != null) {
                paymentSelected = getActivity().getIntent().getExtras().getString("paymentSelected"); //Phuong thuc thanh toán
                fee = getActivity().getIntent().getExtras().getInt("fee"); //Phi thanh toan
                discountAmount = getActivity().getIntent().getExtras().getInt("discountAmount");
            }

        } catch (Exception e) {
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Hosts that are not a BaseActivity get no screen-name tracking.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).trackScreenName(OtpFragment.class.getSimpleName());
        }
    }

    /**
     * A non-static inner class, so it can use the fragment's networkCallback and clear the
     * fragment's cardLoadTask field directly.
     */
    public class CardLoadTask extends AsyncTask<String, Void, Object> {
        public InitLocalWithCardRequestV2 request;


        public CardLoadTask(InitLocalWithCardRequestV2 request) {
            // Holds the request that doInBackground sends. The String varargs passed to execute
            // are not used.
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the dialog is visible for the
            // whole request.
            networkCallback.show();
        }

        @Override
        public Object doInBackground(String... params) {
            // Runs off the main thread. The service's return value is handed unchanged to
            // onPostExecute, which does not read it.
            return TransactionService.initLocalWithCard(request);
        }


        @Override
        public void onCancelled() {
            // Clearing the field lets a new task be created after cancellation. The dialog is
            // dismissed here as well as in onPostExecute.
            cardLoadTask = null;
            networkCallback.dismiss();
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            // Clearing the field here as well as in onCancelled means it is null after either way
            // the task ends.
            cardLoadTask = null;
            networkCallback.dismiss();
        }
    }
}
