package app.payment.checkout2;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.ServiceHelper;
import app.controller.BaseController;
import app.database.TransactionDbHelper;
import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import g.u.a.a.a.h.qrpayment.QrContent;
import app.payment.selection.GiftCardSheet;
import app.payment.selection.PaymentDetailSheet;
import app.session.SessionManager;
import app.util.PaymentHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.Student;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import java.util.List;

/**
 * Every accessor reads the live field of the fragment it is given. Passing a null fragment throws
 * NullPointerException. Returned objects are the fragment's own references, not copies.
 */
public class PaymentFragment extends Fragment implements BaseController.ResponseListener {

	public static final String TAG = PaymentFragment.class.getName();

	public ConfirmDialog contactDialog;

	public LinearLayout container;

	public View rootView;

	/**
	 * Starts as "0" rather than empty, so getAccountId returns "0" until it is reassigned.
	 */
	public String accountId = "0";

	public int selectedIndex = 0;

    public InitResponse initResponse = null;

	public TextView feeText;
	public InquireResponse inquireResponse = null;
	public int discountAmount = 0;
	public List<GiftCard> giftCards;
	public CreateTransactionRequest transactionRequest;
	public CreateTransactionResponse transactionResponse;
	public GiftCardSheet giftCardSheet;
	public int fee = 0;
	public LinearLayout atmLayout, visaLayout, buyCardLayout;

	public String paymentSelected = "";

    /**
     * The String fields start as "" so their static getters return an empty string, not null,
     * before they are set. billingInquireResponse is the exception and stays null until assigned.
     */
    public String paymentType = "";

    public String receivePhone = "";

    public String serviceType = "";

    public String provinceId = "";

    public String bankName = "";

    public String bankCode2 = "";

    public String trainSearchData = "";

	public String cardValue = "";

	public String supplierValue = "";

	public String supplierName = "";

    public String merchantOrderId = "";

	public String bankCode = "";

	public String transactionId = "";

    public String bankConnectType = "";

	public LoadingDialog loadingDialog = null;

	public MessageDialog messageDialog;

	public QrContent qrContent;

	/**
	 * Created eagerly, so getWalletBankCustom returns a non-null object unless the field is later
	 * set to null.
	 */
	public WalletBankCustom bankCustom = new WalletBankCustom();

	public String cardNumber = "";

	public BillDetail billDetail;
	public InquirePartnerElectricResponse electricResponse;
	public Student student;
	public String billingInquireResponse;
	public TextView providerCodeText;

	public WaterCompany waterCompany;

	public SearchTrain searchTrain;

	public MyTvNetIntent myTvNetIntent;

	public InquirePartnerResponse inquirePartnerResponse;

	public int discountTotal = 0;
	public String customerAddress = "";
	public DallenorData dallenorData;
	public TextView amountGiftText,balanceText;
	public PaymentDetailSheet adapterListener;

	public TextView serviceText;
	public LinearLayout balanceLayout;
	public LinearLayout walletLayout;
	public View promotionView;
	public TextView myMobileNumberText;
	/**
	 * Evaluated once, when the fragment object is constructed. getInstance receives whatever
	 * getActivity() returns at that moment, and later reattachment does not re-run it.
	 */
	public SessionManager cacheManager = SessionManager.getInstance(getActivity());
	public String accessToken = "";
	public String historyDetail = "";
	public List<GiftCard> selectedGiftCards;

	/**
	 * Held so the running task can be read and replaced through the static getters and setters.
	 */
	public CreateTransactionTask paymentTask;
	public CreateTransactionTask2 walletTask;
	public BackgroundTask backgroundTask;
	public CountDownTimer countDownTimer;
	public ServiceHelper serviceHelper;

	public static WalletBankCustom getWalletBankCustom(PaymentFragment paymentFragment) {
		return paymentFragment.bankCustom;
	}

	public static CreateTransactionTask getPaymentTask(PaymentFragment paymentFragment) {
		return paymentFragment.paymentTask;
	}

	/**
	 * Returns the task it stored, so a caller can assign and use it in one expression.
	 */
	public static CreateTransactionTask setPaymentTask(PaymentFragment paymentFragment, CreateTransactionTask createTransactionTask) {
		paymentFragment.paymentTask = createTransactionTask;
		return createTransactionTask;
	}

	public static CreateTransactionTask2 getWalletTask(PaymentFragment paymentFragment) {
		return paymentFragment.walletTask;
	}

	public static CreateTransactionTask2 setWalletTask(PaymentFragment paymentFragment, CreateTransactionTask2 createTransactionTask2) {
		paymentFragment.walletTask = createTransactionTask2;
		return createTransactionTask2;
	}

	public static String getPaymentType(PaymentFragment paymentFragment) {
		return paymentFragment.paymentType;
	}

	public static String getCardValue(PaymentFragment paymentFragment) {
		return paymentFragment.cardValue;
	}

	public static String getReceivePhone(PaymentFragment paymentFragment) {
		return paymentFragment.receivePhone;
	}

	public static String getServiceType(PaymentFragment paymentFragment) {
		return paymentFragment.serviceType;
	}

	public static String getSupplierValue(PaymentFragment paymentFragment) {
		return paymentFragment.supplierValue;
	}

	public static String getBillingInquireResponse(PaymentFragment paymentFragment) {
		return paymentFragment.billingInquireResponse;
	}

	public static String getProvinceId(PaymentFragment paymentFragment) {
		return paymentFragment.provinceId;
	}

	public static InquirePartnerResponse getInquirePartnerResponse(PaymentFragment paymentFragment) {
		return paymentFragment.inquirePartnerResponse;
	}

	public static MyTvNetIntent getMyTvNetIntent(PaymentFragment paymentFragment) {
		return paymentFragment.myTvNetIntent;
	}

	public static InquirePartnerElectricResponse getElectricResponse(PaymentFragment paymentFragment) {
		return paymentFragment.electricResponse;
	}

	public static DallenorData getDallenorData(PaymentFragment paymentFragment) {
		return paymentFragment.dallenorData;
	}

	public static SearchTrain getSearchTrain(PaymentFragment paymentFragment) {
		return paymentFragment.searchTrain;
	}

	public static String getPaymentSelected(PaymentFragment paymentFragment) {
		return paymentFragment.paymentSelected;
	}

	public static SessionManager getCacheManager(PaymentFragment paymentFragment) {
		return paymentFragment.cacheManager;
	}

	public static int getFee(PaymentFragment paymentFragment) {
		return paymentFragment.fee;
	}

	/**
	 * Raw List of the selected gift cards. Callers must cast elements themselves, and the result
	 * is null until selectedGiftCards is assigned.
	 */
	public static List getSelectedGiftCards(PaymentFragment paymentFragment) {
		return paymentFragment.selectedGiftCards;
	}

	public static String getCardNumber(PaymentFragment paymentFragment) {
		return paymentFragment.cardNumber;
	}

	/**
	 * Returns the stored value, the same pattern as setPaymentTask.
	 */
	public static String setCardNumber(PaymentFragment paymentFragment, String s) {
		paymentFragment.cardNumber = s;
		return s;
	}

	// Appends the value to cardNumber and returns the new value
	public static String appendPromotionCode(PaymentFragment paymentFragment, Object o) {
		// A fresh builder is passed on every call, so no text carries over from earlier calls
		// through it.
		StringBuilder builder = new StringBuilder();
		paymentFragment.cardNumber = PaymentHelper.appendObject(builder, paymentFragment.cardNumber, o);
		return paymentFragment.cardNumber;
	}

	public static CreateTransactionResponse getTransactionResponse(PaymentFragment paymentFragment) {
		return paymentFragment.transactionResponse;
	}

	public static String getAccessToken(PaymentFragment paymentFragment) {
		return paymentFragment.accessToken;
	}

	public static String getCustomerAddress(PaymentFragment paymentFragment) {
		return paymentFragment.customerAddress;
	}

	public static String getTransactionId(PaymentFragment paymentFragment) {
		return paymentFragment.transactionId;
	}

	public static String getSupplierName(PaymentFragment paymentFragment) {
		return paymentFragment.supplierName;
	}

	public static String getHistoryDetail(PaymentFragment paymentFragment) {
		return paymentFragment.historyDetail;
	}

	public static WaterCompany getWaterCompany(PaymentFragment paymentFragment) {
		return paymentFragment.waterCompany;
	}

	public static int getDiscountTotal(PaymentFragment paymentFragment) {
		return paymentFragment.discountTotal;
	}

	public static InquireResponse getInquireResponse(PaymentFragment paymentFragment) {
		return paymentFragment.inquireResponse;
	}

	public static QrContent getQrContent(PaymentFragment paymentFragment) {
		return paymentFragment.qrContent;
	}

	public static String getTrainSearchData(PaymentFragment paymentFragment) {
		return paymentFragment.trainSearchData;
	}

	public static String getBankConnectType(PaymentFragment paymentFragment) {
		return paymentFragment.bankConnectType;
	}

	public static String getMerchantOrderId(PaymentFragment paymentFragment) {
		return paymentFragment.merchantOrderId;
	}

	public static String getBankCode(PaymentFragment paymentFragment) {
		return paymentFragment.bankCode;
	}

	public static InitResponse getInitResponse(PaymentFragment paymentFragment) {
		return paymentFragment.initResponse;
	}

	public static int getDiscountAmount(PaymentFragment paymentFragment) {
		return paymentFragment.discountAmount;
	}

	public static Student getStudent(PaymentFragment paymentFragment) {
		return paymentFragment.student;
	}

	public static BillDetail getBillDetail(PaymentFragment paymentFragment) {
		return paymentFragment.billDetail;
	}

	public static CreateTransactionRequest getTransactionRequest(PaymentFragment paymentFragment) {
		return paymentFragment.transactionRequest;
	}

	public static int getSelectedIndex(PaymentFragment paymentFragment) {
		return paymentFragment.selectedIndex;
	}

	public static String getAccountId(PaymentFragment paymentFragment) {
		return paymentFragment.accountId;
	}

	/**
	 * Call only while the fragment is attached, because getActivity() supplies the context for the
	 * database helper. A new helper is created on every call. The returned id is whatever
	 * insertTransaction reports, passed through unchanged after logging.
	 */
	public long saveTransaction(String authData) {
		TransactionDbHelper transactionDbHelper = new TransactionDbHelper(getActivity());
		long id = transactionDbHelper.insertTransaction(authData);
		PaymentHelper.logLongConcat("===========: ", id, "devtag");
		return id;
	}
}
