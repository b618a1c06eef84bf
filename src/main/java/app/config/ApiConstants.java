/*
 * Builds, once when the class is first used, lookup tables that turn server result codes and
 * service identifiers into Vietnamese user-facing text, and holds public static fields that the
 * rest of the app reads and overwrites as shared state. The static block fills the code-to-text
 * maps, pulls reference data from helper classes, then sets the remaining fields to empty lists,
 * null, false, zero or fixed numbers. The request path strings and the last few lists are declared
 * below the block, so Java assigns them after it runs. Nothing here is final, so any caller can
 * replace a table or value, and every other reader then sees that change.
 */
package app.config;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.PricePolicy.PricePolicy;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Supplier.SupplierCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Supplier.SupplierValue;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.ApPackage;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bus.BusServiceCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere.SearchRouteData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.FilmLocation;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.FilmServiceCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.mm.CheckMMCCBSResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.GetPaymentTokenResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.PromotionService;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.banner.GetBannerData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.Station;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.TvServiceCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;

import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Every member is static, so the class is never instantiated and its state lasts as long as the
 * class stays loaded. The collections are plain HashMap and ArrayList, which are not synchronized,
 * so code that writes them from more than one thread must provide its own locking.
 */
public class ApiConstants {
	/**
	 * Created by its field initializer so that it already exists when the static block below
	 * starts calling put on it. The other maps have no initializer and stay null until the block
	 * assigns them, so a put on this field would throw NullPointerException without this
	 * initializer. The raw new HashMap() compiles with only an unchecked warning, because generic
	 * types are erased at run time.
	 */
	public static HashMap<String, String> mainMessages = new HashMap();
	/**
	 * Holds null until the static block assigns it. Code that runs during this class's own
	 * initialization, such as the helper calls in the block, sees null here if it reads the field
	 * before that assignment.
	 */
	public static HashMap<String, String> walletMessages;
	public static HashMap<String, String> serviceMessages;
	public static HashMap<String, String> serviceNames;
	public static HashMap<String, String> serviceNamesAlt;
	public static HashMap<String, String> providerMap;
	public static HashMap<String, String> statusMap;
	/**
	 * Filled from two different CardsValue calls in the static block, getValues and getMyData, so
	 * the two lists need not hold the same items.
	 */
	public static List<CardValue> cardValues;
	public static List<CardValue> myCardValues;
	public static List<SupplierValue> supplierValues;
	public static List<TvServiceItem> tvServiceItems;
	public static List<GiftCard> giftCards;
	public static List<MyVoucherDetail> myVouchers;
	public static List<VoucherConfigDetail> voucherConfigs;
	public static List<PromotionService> promotionServices;
	public static HashMap<Integer, String> cinemaNames;
	public static HashMap<Integer, String> filmFormats;
	/**
	 * Set to an empty string rather than null in the static block, so calling a String method on
	 * it does not throw until some caller stores null.
	 */
	public static String lastMessage;
	public static boolean loadedFlag;
	public static ArrayList<FilmLocation> filmLocations;
	public static GiftCard selectedGiftCard;
	public static NotificationRemind notificationRemind;
	public static NotificationObject notificationObject;
	/**
	 * The two pendingKey fields and the five pendingValue fields are all set to null in the static
	 * block, so every reader must null-check them before use.
	 */
	public static String pendingKeyA;
	public static String pendingKeyB;
	public static String emptyText;
	public static GetPaymentTokenResponse paymentTokenResponse;
	public static boolean activeFlag;
	public static List<Province> provinces;
	public static List<ApPackage> apPackages;
	public static List<SearchRouteData> searchRouteData;
	public static List<Bank> banks;
	public static List<TransactionFee> transactionFees;
	public static List<TransactionFee> transactionFeesAlt;
	public static List<PricePolicy> pricePolicies;
	public static String linkedBankCode;
	public static String siteUrl;
	public static String pendingValueA;
	public static String pendingValueB;
	public static String pendingValueC;
	public static String pendingValueD;
	public static String pendingValueE;
	public static String emptyTextC;
	public static int activityCount;
	public static List<GetBannerData> banners;
	public static List<String> stringList;
	public static boolean pendingFlag;
	public static boolean busyFlag;
	public static boolean updatingFlag;
	/**
	 * Set to -1 in the static block instead of being left at the long default of 0.
	 */
	public static long invalidId;
	public static CheckMMCCBSResponse mmCheckResponse;
	/**
	 * The two timeouts use different units. timeoutHours is 6, which is 6 * 60 * 60 * 1000 =
	 * 21,600,000 ms once converted. timeoutMillis is already 300,000 ms, which is 5 minutes, so
	 * comparing the two raw values directly gives a wrong answer.
	 */
	public static long timeoutHours;
	public static long timeoutMillis;

	static {
		// Keys are result codes held as strings, and HashMap.get matches them exactly. So "-1" and
		// "00" are different keys from "1" and "0". A code with no entry, for example "48" or
		// "120", makes get return null, so callers need their own fallback text. The negative
		// codes cover invalid, missing, still-processing and failed transactions.
		mainMessages.put("-4", "Giao dịch không hợp lệ.");
		mainMessages.put("-3", "Giao dịch không tồn tại.");
		mainMessages.put("-2", "Hệ thống đang xử lý giao dịch. Bạn vui lòng chờ trong giây lát. Xin cảm ơn!");
		mainMessages.put("-1", "Giao dịch không thành công. Bạn vui lòng thực hiện lại. Xin cảm ơn!");
		// "00" is the one payment-success text. "20" and "39" only report that a transaction was
		// created, so treating those codes as finished payments would show the wrong outcome.
		mainMessages.put("00", "Bạn đã thực hiện giao dịch thanh toán thành công. Cảm ơn bạn đã sử dụng dịch vụ của ExampleWallet!");
		mainMessages.put("01", "Địa chỉ email này đã có người sử dụng. Bạn vui lòng nhập địa chỉ email khác.");
		mainMessages.put("02", "Số điện thoại này đã có người sử dụng. Bạn vui lòng chọn số điện thoại khác.");
		mainMessages.put("03", "Tài khoản này không tồn tại. Bạn vui lòng kiểm tra lại. Xin cảm ơn!");
		mainMessages.put("04", "Tên đăng nhập hoặc mật khẩu không chính xác. Bạn vui lòng nhập lại thông tin.");
		mainMessages.put("05", "Mã xác thực OTP không chính xác. Bạn vui lòng nhập lại.");
		mainMessages.put("06", "Số dư tài khoản của bạn không đủ để thực hiện giao dịch. Bạn vui lòng nạp tiền vào tài khoản hoặc lựa chọn hình thức thanh toán khác. Xin cảm ơn!");
		mainMessages.put("07", "Giao dịch chuyển tiền giữa các Ví không thành công. Bạn vui lòng thực hiện lại. Xin cảm ơn!");
		mainMessages.put("08", "Giao dịch chuyển phí không thành công. Vui lòng thực hiện lại. Xin cảm ơn!");
		// Many codes share the exact same text. Here "09" repeats the text of "-1", and "30" to
		// "37" and "41" to "44" repeat each other. So the map cannot be inverted: a displayed
		// message does not identify a single code.
		mainMessages.put("09", "Giao dịch không thành công. Bạn vui lòng thực hiện lại. Xin cảm ơn!");
		mainMessages.put("10", "Mã ID này không tồn tại. Xin vui lòng kiểm tra lại.");
		mainMessages.put("11", "Giao dịch khởi tạo Ví không thành công. Bạn vui lòng thực hiện lại. Xin cảm ơn!");
		mainMessages.put("12", "Đăng nhập không thành công do tài khoản này đang bị khóa. ");
		mainMessages.put("13", "Tài khoản này chưa kích hoạt. Mời bạn thực hiện đăng nhập để kích hoạt tài khoản. Xin cảm ơn!");
		mainMessages.put("14", "Mã ID đã hết hiệu lực. Bạn vui lòng thực hiện đăng ký lại. Xin cảm ơn!");
		mainMessages.put("15", "Mã OTP không tồn tại. Bạn vui lòng kiểm tra lại.");
		mainMessages.put("16", "Mã OTP đã hết thời gian hiệu lực. Bạn vui lòng thực hiện lại. Xin cảm ơn!");
		mainMessages.put("17", "Mã OTP đã được sử dụng. Bạn vui lòng thực hiện lại giao dịch.");
		mainMessages.put("18", "Ví của bạn chưa thực hiện liên kết tài khoản ngân hàng. Xin vui lòng thực hiện liên kết tài khoản.");
		mainMessages.put("19", "Tài khoản merchant không tồn tại. Bạn vui lòng kiểm tra lại. Xin cảm ơn!");
		mainMessages.put("20", "Bạn đã khởi tạo giao dịch thành công. Xin cảm ơn!");
		mainMessages.put("21", "Mời bạn nhập mã xác thực OTP để chuyển tiền.");
		mainMessages.put("22", "Cập nhật số dư chờ chuyển tiền không thành công. Bạn vui lòng thực hiện lại. Xin cảm ơn!");
		mainMessages.put("23", "Cập nhật số dư chờ nhận chuyển tiền không thành công. Bạn vui lòng thực hiện lại. Xin cảm ơn!");
		mainMessages.put("24", "Giao dịch chuyển tiền đến tài khoản nhận không thành công. Bạn vui lòng thực hiện lại. Xin cảm ơn!");
		mainMessages.put("25", "Cập nhật phí giao dịch chuyển tiền không thành công, bạn vui lòng thực hiện lại. Xin cảm ơn!");
		// "26" through "29" all carry the same failed-refund text. Which of the four codes arrived
		// cannot be told from what the user sees.
		mainMessages.put("26", "Giao dịch hoàn tiền không thành công. Bạn vui lòng thử lại.");
		mainMessages.put("27", "Giao dịch hoàn tiền không thành công. Bạn vui lòng thử lại.");
		mainMessages.put("28", "Giao dịch hoàn tiền không thành công. Bạn vui lòng thử lại.");
		mainMessages.put("29", "Giao dịch hoàn tiền không thành công. Bạn vui lòng thử lại.");
		mainMessages.put("30", "Giao dịch không thành công. Bạn vui lòng thử lại.");
		mainMessages.put("31", "Giao dịch không thành công. Bạn vui lòng thử lại.");
		mainMessages.put("32", "Bạn không thể chuyển tiền cho chính mình. Bạn vui lòng thử lại.");
		mainMessages.put("33", "Giao dịch không thành công. Bạn vui lòng thử lại.");
		mainMessages.put("34", "Giao dịch không thành công. Bạn vui lòng thử lại.");
		mainMessages.put("35", "Giao dịch không thành công. Bạn vui lòng thử lại.");
		mainMessages.put("36", "Giao dịch không thành công. Bạn vui lòng thử lại.");
		mainMessages.put("37", "Giao dịch không thành công. Bạn vui lòng thử lại.");
		mainMessages.put("38", "Giao dịch không thành công do tài khoản nhận không tồn tại. Bạn vui lòng kiểm tra lại.");
		mainMessages.put("39", "Bạn đã khởi tạo giao dịch thanh toán thành công. Xin cảm ơn!");
		mainMessages.put("40", "Giao dịch trừ tiền tài khoản thất bại. Bạn vui lòng thực hiện lại giao dịch.");
		mainMessages.put("41", "Giao dịch không thành công. Bạn vui lòng thử lại.");
		mainMessages.put("42", "Giao dịch không thành công. Bạn vui lòng thử lại.");
		mainMessages.put("43", "Giao dịch không thành công. Bạn vui lòng thử lại.");
		mainMessages.put("44", "Giao dịch không thành công. Bạn vui lòng thử lại.");
		mainMessages.put("45", "Tài khoản nhận không hợp lệ. Bạn vui lòng kiểm tra lại.");
		mainMessages.put("46", "Chữ ký không hợp lệ. Bạn vui lòng thực hiện lại.");
		mainMessages.put("47", "Tài khoản ví đã được liên kết với ngân hàng khác. Bạn phải Hủy Liên kết hiện tại, trước khi Liên kết với ngân hàng này.");
		// Codes skip numbers here: there is no "48" and no "50". Looking up a skipped code returns
		// null instead of a generic error text.
		mainMessages.put("49", "Chưa có lịch sử giao dịch.");
		mainMessages.put("51", "Giao dịch timeout hạch toán hoặc đang chờ xử lý.");
		mainMessages.put("52", "Lỗi kết nối tới đối tác, bạn vui lòng thử lại sau.");
		mainMessages.put("53", "Số tiền giao dịch nhỏ hơn giới hạn.");
		mainMessages.put("54", "Số tiền giao dịch vượt quá giới hạn.");
		mainMessages.put("55", "Tổng số tiền trong ngày vượt quá giới hạn.");
		mainMessages.put("56", "Tổng số giao dịch trong ngày vượt quá giới hạn.");
		mainMessages.put("57", "Chức năng này không được hỗ trợ bởi ngân hàng.");
		mainMessages.put("58", "Số tiền còn lại trong tài khoản ngân hàng không đủ số dư tổi thiểu.");
		mainMessages.put("59", "Tài khoản ngân hàng không đủ số dư để thanh toán.");
		mainMessages.put("60", "Địa chỉ email này đã tồn tại. Bạn vui lòng chọn địa chỉ email khác.");
		mainMessages.put("61", "Mã OTP đã được gửi đến email của bạn, vui lòng kiểm tra và nhập mã xác thực.");
		mainMessages.put("62", "Không gửi được mã xác thực OTP. Bạn vui lòng thực hiện lại.");
		mainMessages.put("63", "Mã OTP đã được gửi đến số điện thoại của bạn, vui lòng kiểm tra và nhập mã xác thực.");
		mainMessages.put("64", "Không gửi được mã xác thực OTP. Bạn vui lòng thực hiện lại.");
		mainMessages.put("65", "Số điện thoại này đã tồn tại. Bạn vui lòng chọn số điện thoại khác.");
		mainMessages.put("66", "Mã OTP đã được gửi đến số điện thoại mới của bạn. Bạn vui lòng kiểm tra và nhập mã xác thực.");
		mainMessages.put("67", "Mã OTP đã được gửi đến số điện thoại của bạn, bạn vui lòng kiểm tra và nhập mã xác thực.");
		mainMessages.put("68", "Tài khoản ngân hàng không tồn tại. Bạn vui lòng kiểm tra lại.");
		mainMessages.put("69", "Tài khoản ngân hàng không tồn tại. Bạn vui lòng kiểm tra lại.");
		mainMessages.put("70", "Tài khoản ngân hàng này chưa được xác thực. Bạn vui lòng thực hiện xác thực tài khoản.");
		mainMessages.put("71", "Xác thực tài khoản ngân hàng thành công.");
		mainMessages.put("72", "Thông tin thẻ/tài khoản không hợp lệ. Bạn vui lòng nhập lại.");
		mainMessages.put("73", "Tài khoản của bạn hiện đang tạm khóa.");
		mainMessages.put("74", "Tài khoản của bạn hiện đang tạm khóa.");
		mainMessages.put("75", "Tài khoản này đã được đăng ký. Bạn vui lòng chọn tài khoản khác. Xin cảm ơn!");
		mainMessages.put("76", "Không tìm thấy tài khoản này. Bạn vui lòng kiểm tra lại.");
		mainMessages.put("77", "Không tìm thấy mã khách hàng này. Bạn vui lòng kiểm tra lại.");
		mainMessages.put("78", "Thẻ của bạn không còn hiệu lực. Bạn vui lòng kiểm tra lại. Xin cảm ơn!");
		mainMessages.put("79", "Tài khoản của bạn không đủ số dư để thực hiện giao dịch này. Bạn vui lòng nạp thêm tiền hoặc lựa chọn hình thức thanh toán khác. Xin cảm ơn!");
		mainMessages.put("80", "Giao dịch không thành công. Bạn vui lòng thực hiện lại.");
		mainMessages.put("81", "Giao dịch thực hiện thành công. Cảm ơn bạn đã sử dụng dịch vụ ExampleWallet.");
		mainMessages.put("82", "Giao dịch không thành công. Bạn vui lòng thực hiện lại.");
		mainMessages.put("83", "Giao dịch thực hiện thành công. Cảm ơn bạn đã sử dụng dịch vụ ExampleWallet.");
		mainMessages.put("84", "Giao dịch hoàn tiền không thành công. Xin vui lòng thực hiện lại.");
		mainMessages.put("85", "Giao dịch hoàn tiền thành công. Cảm ơn bạn đã sử dụng dịch vụ ExampleWallet.");
		mainMessages.put("86", "Giao dịch hoàn tiền không thành công. Xin vui lòng thực hiện lại.");
		mainMessages.put("87", "Giao dịch hoàn tiền thành công. Cảm ơn bạn đã sử dụng dịch vụ ExampleWallet.");
		mainMessages.put("88", "Hiện dịch vụ chưa hỗ trợ thanh toán qua ngân hàng này. Bạn vui lòng chọn ngân hàng thanh toán khác.");
		mainMessages.put("89", "Bạn chưa kích hoạt tài khoản ngân hàng. Bạn vui lòng kích hoạt để thực hiện giao dịch.");
		mainMessages.put("90", "Hiện hệ thống đang bận. Bạn vui lòng thực hiện lại giao dịch sau ít phút.");
		mainMessages.put("91", "Thông tin không chính xác. Bạn vui lòng thực hiện nhập lại.");
		mainMessages.put("92", "Hiện hệ thống đang bận. Bạn vui lòng thực hiện lại giao dịch sau ít phút.");
		mainMessages.put("93", "Hiện hệ thống đang bận. Bạn vui lòng thực hiện lại giao dịch sau ít phút.");
		mainMessages.put("94", "Hệ thống hiện đang trong thời gian bảo trì. Bạn vui lòng quay lại sau.");
		mainMessages.put("95", "Hiện hệ thống đang bận. Bạn vui lòng thực hiện lại giao dịch sau ít phút.");
		mainMessages.put("96", "Hiện hệ thống đang bận. Bạn vui lòng thực hiện lại giao dịch sau ít phút.");
		mainMessages.put("97", "Hiện hệ thống đang bận. Bạn vui lòng thực hiện lại giao dịch sau ít phút.");
		mainMessages.put("98", "Hiện hệ thống đang bận. Bạn vui lòng thực hiện lại giao dịch sau ít phút.");
		mainMessages.put("99", "Hiện hệ thống đang bận. Bạn vui lòng thực hiện lại giao dịch sau ít phút.");
		mainMessages.put("100", "Giao dịch thất bại. Bạn vui lòng thực hiện lại giao dịch sau ít phút.");
		mainMessages.put("101", "Mật khẩu cũ không chính xác.");
		mainMessages.put("102", "Tài khoản ví đã được liên kết với ngân hàng khác. Bạn vui lòng Hủy liên kết ngân hàng hiện tại trước khi Liên kết với ngân hàng này.");
		mainMessages.put("103", "Số điện thoại không chính xác.");
		mainMessages.put("104", "Mật khẩu không chính xác.");
		// "105" to "110" describe a growing count of wrong password entries. The first three
		// mention a 10-minute lock at four and five failures. The last three mention a full lock
		// at nine and ten failures. "109" and "110" have identical text.
		mainMessages.put("105", "Bạn đã nhập sai mật khẩu 4 lần. Tài khoản của bạn sẽ bị khoá 10 phút nếu nhập sai 5 lần.");
		mainMessages.put("106", "Bạn đã nhập sai mật khẩu 5 lần. Tài khoản của bạn tạm bị khoá 10 phút.");
		mainMessages.put("107", "Bạn đã nhập sai mật khẩu quá 5 lần. Tài khoản của bạn tạm bị khoá 10 phút. Chi tiết xin vui lòng liên hệ tổng đài 18000000 (nhánh 3).");
		mainMessages.put("108", "Bạn đã nhập sai mật khẩu 9 lần. Tài khoản của bạn sẽ bị khoá nếu nhập sai 10 lần.");
		mainMessages.put("109", "Bạn đã nhập sai mật khẩu 10 lần. Tài khoản của bạn đã bị khóa. Chi tiết xin vui lòng liên hệ tổng đài 18000000 (nhánh 3).");
		mainMessages.put("110", "Bạn đã nhập sai mật khẩu 10 lần. Tài khoản của bạn đã bị khóa. Chi tiết xin vui lòng liên hệ tổng đài 18000000 (nhánh 3).");
		// "111" and "112" ask the user to log in again after a bad token or an expired session.
		// "113" reports a wrong token key without asking the user to log in again.
		mainMessages.put("111", "Token bị sai. Bạn vui lòng đăng nhập lại để tiếp tục sử dụng ứng dụng.");
		mainMessages.put("112", "Bạn đã hết phiên làm việc, vui lòng đăng nhập lại để tiếp tục sử dụng ứng dụng.");
		mainMessages.put("113", "Khóa token không chính xác.");
		mainMessages.put("114", "Hệ thống đang được bảo trì.");
		mainMessages.put("115", "Cập nhật số dư tài khoản ví thất bại.");
		mainMessages.put("116", "Cập nhật số dư tài khoản ví thất bại.");
		mainMessages.put("117", "Mã xác thực OTP không chính xác. Phiên OTP này đã hết hạn, vui lòng thực hiện lại giao dịch.");
		mainMessages.put("118", "Tài khoản ví không tồn tại.");
		mainMessages.put("119", "Tài khoản ví nhận không tồn tại.");
		mainMessages.put("121", "Không lấy được thông tin chiết khấu và phí.");
		mainMessages.put("122", "Bạn đã vượt quá số lần nhận OTP, vui lòng thực hiện lại giao dịch.");
		mainMessages.put("123", "Giao dịch cần được kiểm tra phía đối tác hoặc đối soát.");
		mainMessages.put("125", "Số tiền không hợp lệ.");
		mainMessages.put("126", "Thông tin khách hàng không hợp lệ. Bạn vui lòng kiểm tra lại.");
		mainMessages.put("128", "Số thẻ/tài khoản đã được liên kết. Bạn vui lòng kiểm tra lại.");
		mainMessages.put("129", "Số thẻ/tài khoản không được hỗ trợ liên kết. Bạn vui lòng kiểm tra lại.");
		mainMessages.put("130", "Số thẻ/tài khoản đã bị khóa. Bạn vui lòng kiểm tra lại.");
		mainMessages.put("131", "Số thẻ/tài khoản chưa đăng ký giao dịch trực tuyến. Bạn vui lòng kiểm tra lại.");
		mainMessages.put("133", "Lỗi kết nối với đối tác. Bạn vui lòng thử lại sau.");
		// From here through "199", most entries report a condition on the linked bank's side, such
		// as OTP, limits or card state. This keeps them apart from the wallet-side codes above
		// with similar meanings, for example "05" versus "179" for a wrong OTP.
		mainMessages.put("143", "Lỗi OTP phía ngân hàng liên kết.");
		mainMessages.put("144", "Mã xác thực không hợp lệ. Bạn vui lòng thử lại.");
		mainMessages.put("147", "Số điện thoại khác số đăng ký tại ngân hàng.");
		mainMessages.put("151", "Số thẻ/tài khoản không hợp lệ phía ngân hàng.");
		mainMessages.put("152", "Số CMND/HC/CCCD không hợp lệ phía ngân hàng.");
		mainMessages.put("159", "Số tiền giao dịch lớn hơn số tiền MAX phía ngân hàng.");
		mainMessages.put("160", "Số lượng giao dịch lớn hơn hạn mức phía ngân hàng.");
		mainMessages.put("162", "Lỗi hệ thống tại ngân hàng.");
		mainMessages.put("163", "Liên kết không thành công tại ngân hàng.");
		mainMessages.put("164", "Lỗi không xác định ở ngân hàng. Chi tiết xin vui lòng liên hệ tổng đài 18000000 (nhánh 3) ");
		// The embedded "\n" forces a line break at that point wherever the text is shown as-is.
		// The same applies to "900" further down and to "28" in walletMessages.
		mainMessages.put("170", "Số CMND/HC/CCCD đã tồn tại\n trên hệ thống.");
		mainMessages.put("171", "Thẻ/tài khoản ngân hàng chưa đăng ký hoặc bị khóa.");
		mainMessages.put("172", "Thẻ/tài khoản ngân hàng chưa đăng ký.");
		mainMessages.put("173", "Mã giao dịch đã tồn tại ở ngân hàng.");
		mainMessages.put("174", "Thẻ/tài khoản ngân hàng chưa đăng ký số điện thoại.");
		mainMessages.put("175", "MAC không hợp lệ ở ngân hàng.");
		mainMessages.put("176", "Mã OTP đã được kiểm tra ở ngân hàng.");
		mainMessages.put("177", "Thẻ/tài khoản ngân hàng đã bị khóa.");
		mainMessages.put("178", "Giao dịch không thành công phía ngân hàng.");
		mainMessages.put("179", "Mã xác thực OTP không chính xác ở ngân hàng.");
		mainMessages.put("180", "Số dư tài khoản ngân hàng không đủ để thực hiện giao dịch.");
		mainMessages.put("181", "Mã xác thực OTP hết hạn ở ngân hàng.");
		mainMessages.put("182", "Lỗi chưa xác định khi kết nối tới ngân hàng.");
		mainMessages.put("183", "Thông tin thẻ/tài khoản ngân hàng không hợp lệ.");
		mainMessages.put("184", "Thẻ/tài khoản ngân hàng chưa kích hoạt.");
		mainMessages.put("185", "Giao dịch không hợp lệ ở ngân hàng.");
		mainMessages.put("186", "Thẻ/tài khoản ngân hàng hết hạn.");
		mainMessages.put("187", "Tài khoản ngân hàng bị đóng hoặc không tồn tại.");
		mainMessages.put("188", "MST/CMT không hợp lệ ở ngân hàng.");
		mainMessages.put("189", "Số tiền giao dịch vượt quá giới hạn.");
		mainMessages.put("190", "ProfileId không hợp lệ.");
		mainMessages.put("191", "Tên khách hàng không hợp lệ phía ngân hàng.");
		mainMessages.put("192", "Ngày mở thẻ/tài khoản không hợp lệ phía ngân hàng.");
		mainMessages.put("193", "Số điện thoại đã chuyển đổi ở phía ngân hàng.");
		mainMessages.put("194", "Số điện thoại cần chuyển đổi ở phía ngân hàng.");
		mainMessages.put("195", "Mật khẩu Internet Banking phải thay đổi ở phía ngân hàng.");
		mainMessages.put("197", "Tài khoản đảm bảo thanh toán không đủ số dư.");
		mainMessages.put("198", "CMND đã được xác thực.");
		mainMessages.put("199", "Trạng thái thẻ/tài khoản không hợp lệ phía ngân hàng.");
		mainMessages.put("200", "Email đã tồn tại. Bạn vui lòng sử dụng email khác.");
		mainMessages.put("202", "Thẻ quà tặng không hợp lệ.");
		mainMessages.put("203", "Thẻ quà tặng đã sử dụng.");
		mainMessages.put("204", "Thẻ quà tặng chưa kích hoạt.");
		mainMessages.put("205", "Thẻ quà tặng hết hạn sử dụng.");
		mainMessages.put("206", "Thẻ quà tặng hết hạn sử dụng.");
		mainMessages.put("207", "Thẻ quà tặng đã bị khóa.");
		mainMessages.put("208", "Thẻ quà tặng đã bị hủy.");
		mainMessages.put("209", "Chương trình đồng hành cùng Vietbank nhận khuyến mại 100K sẽ bắt đầu trong thời gian sớm nhất. Bạn vui lòng quay lại sau.");
		mainMessages.put("210", "Chương trình đồng hành cùng Vietbank nhận khuyến mại 100K đã kết thúc.");
		mainMessages.put("211", "MST/CMT không hợp lệ phía ngân hàng.");
		mainMessages.put("212", "Tên khách hàng không hợp lệ phía ngân hàng.");
		mainMessages.put("213", "Tài khoản ví nguồn phải liên kết với một tài khoản ngân hàng hoặc nạp tiền từ thẻ ATM/ Tài khoản ngân hàng nội địa để thực hiện giao dịch.");
		mainMessages.put("214", "Tài khoản ví nhận phải liên kết với một tài khoản ngân hàng để thực hiện giao dịch.");
		mainMessages.put("215", "Trùng số thẻ liết kết.");
		mainMessages.put("217", "Đối tác thu hộ không hợp lệ.");
		mainMessages.put("218", "Timeout ở phía ngân hàng.");
		mainMessages.put("219", "Token hết hạn ở phía ngân hàng.");
		mainMessages.put("220", "Chữ ký không hợp lệ ở phía ngân hàng.");
		mainMessages.put("221", "Mã xác thực không hợp lệ ở phía ngân hàng.");
		mainMessages.put("222", "Tài khoản ví nguồn phải liên kết với một tài khoản ngân hàng hoặc nạp tiền từ thẻ ATM/ Tài khoản ngân hàng nội địa để thực hiện giao dịch.");
		mainMessages.put("223", "Vượt quá số lần sai OTP ở phía ngân hàng.");
		mainMessages.put("224", "Số lượng OTP vượt quá giới hạn.");
		mainMessages.put("225", "Địa chỉ email không hợp lệ.");
		mainMessages.put("231", "Hệ thống đang trong quá trình xử lý dữ liệu, bạn vui lòng thử lại sau. Xin cảm ơn!");
		mainMessages.put("232", "Tài khoản ví nhận phải được xác thực online hoặc liên kết với một tài khoản ngân hàng để thực hiện giao dịch.");
		mainMessages.put("233", "Giao dịch hết hạn.");
		mainMessages.put("235", "Thông tin ngân hàng kiểm tra không hợp lệ.");
		mainMessages.put("238", "Thông tin từ mã kích hoạt không đúng.");
		mainMessages.put("239", "Lỗi OTP ở phía ngân hàng.");
		mainMessages.put("245", "Số dư tài khoản ví bằng 0.");
		mainMessages.put("246", "Chưa kích hoạt Smart OTP ở ngân hàng.");
		mainMessages.put("249", "Tài khoản ví nguồn phải được xác thực online hoặc liên kết với một tài khoản ngân hàng để thực hiện giao dịch.");
		mainMessages.put("266", "Số thẻ không tồn tại hoặc chưa tham gia hệ thống chuyển tiền 24/7.");
		mainMessages.put("269", "Tài khoản ví đích không được phép thực hiện giao dịch.");
		mainMessages.put("270", "Tổng số tiền trong ngày vượt quá giới hạn ở ngân hàng");
		mainMessages.put("271", "Số thẻ tài khoản thụ hưởng không hợp lệ vui lòng nhập lại");
		mainMessages.put("272", "Ngân hàng thụ hưởng không cho phép chuyển đến số tài khoản/số thẻ");
		mainMessages.put("273", "Tổng số tiền trong tháng vượt quá giới hạn ở ngân hàng");
		mainMessages.put("291", "Thẻ Prepaid không tồn tại.");
		mainMessages.put("292", "Tài khoản Prepaid ngân hàng đã tồn tại.");
		mainMessages.put("293", "Tài khoản ví nguồn không được phép thực hiện giao dịch.");
		mainMessages.put("294", "Tổng số tiền giao dịch trong tháng vượt quá giới hạn.");
		mainMessages.put("295", "Tổng số giao dịch trong tháng vượt quá giới hạn.");
		// The 700-series codes report the state of the sending or receiving account. Several pairs
		// share text, for example "702" and "709", "716" and "720", "725" and "727". These entries
		// end without a full stop, unlike most earlier ones.
		mainMessages.put("700", "Tài khoản gửi không tồn tại");
		mainMessages.put("701", "Tài khoản chưa kích hoạt");
		mainMessages.put("702", "Tài khoản đang bị khóa");
		mainMessages.put("703", "Tài khoản gửi không hợp lệ");
		mainMessages.put("704", "Tài khoản nhận không tồn tại");
		mainMessages.put("705", "Tài khoản nhận chưa kích hoạt");
		mainMessages.put("706", "Tài khoản nhận đang bị khóa");
		mainMessages.put("707", "Loại tài khoản nhận không hợp lệ");
		mainMessages.put("708", "Tài khoản chưa kích hoạt");
		mainMessages.put("709", "Tài khoản đang bị khóa");
		mainMessages.put("710", "Tài khoản không hợp lệ");
		mainMessages.put("711", "Một CMND chỉ được đăng ký tối đa 3 tài khoản ExampleWallet");
		mainMessages.put("712", "Tài khoản đã bị khóa vĩnh viễn");
		mainMessages.put("713", "Tài khoản nhận đang bị khóa");
		mainMessages.put("714", "Tài khoản nhận chưa được đăng ký");
		mainMessages.put("715", "Tài khoản nhận chưa kích hoạt");
		mainMessages.put("716", "Tài khoản nhận đã bị khóa vĩnh viễn");
		mainMessages.put("717", "Tài khoản nhận không hợp lệ");
		mainMessages.put("718", "Tài khoản đã bị khóa vĩnh viễn");
		mainMessages.put("719", "Tài khoản gửi đã bị khóa vĩnh viễn");
		mainMessages.put("720", "Tài khoản nhận đã bị khóa vĩnh viễn");
		mainMessages.put("721", "Tổng số tiền trong tháng của khách hàng vượt quá giới hạn");
		mainMessages.put("722", "Kiểu số của khách hàng không được phép thay đổi thông tin");
		mainMessages.put("723", "Sau 6 tiếng mới được phép thay đổi thông tin");
		mainMessages.put("724", "Tài khoản khách hàng chưa được định danh");
		mainMessages.put("725", "Tài khoản đã bị tạm dừng");
		mainMessages.put("726", "Tài khoản nhận đã bị tạm dừng");
		mainMessages.put("727", "Tài khoản đã bị tạm dừng");
		mainMessages.put("728", "Tài khoản nhận đã bị tạm dừng");
		mainMessages.put("729", "Tài khoản gửi đã bị tạm dừng");
		mainMessages.put("736", "Ảnh chụp giấy tờ hoặc khuôn mặt không hợp lệ");
		// "806" to "819" concern a loan held with a partner bank. "806" names the server-side
		// fields it checks as written in the text.
		mainMessages.put("806", "Loan_case_id không tồn tại hoặc không đúng chủ wallet_id");
		mainMessages.put("807", "Mã tham chiếu giữa hệ thống ví và đối tác không trùng khớp");
		mainMessages.put("808", "Không có thông tin khách hàng tại ngân hàng");
		mainMessages.put("809", "KH không đáp ứng điều kiện giấy tờ tùy thân còn hiệu lực tại ngân hàng");
		mainMessages.put("810", "Tài khoản thanh toán của KH không tồn tại hoặc không còn hiệu lực tại ngân hàng");
		mainMessages.put("811", "Số tiền vượt quá hạn mức vay trong ngày tại ngân hàng");
		mainMessages.put("812", "Số tiền vay vượt quá hạn mức tối đa tại ngân hàng");
		mainMessages.put("819", "Không cho phép hủy liên kết khi đang có khoản vay tại SeABank");
		mainMessages.put("900", "Ví điện tử của Bạn đã được đăng nhập trên thiết bị khác.\nVui lòng đổi mật khẩu và đăng nhập lại\nhoặc liên hệ tổng đài 18000000 (nhánh 3) để được hỗ trợ.");
		mainMessages.put("932", "Tính năng ngừng hoạt động.");
		// Keys grow to four characters here ("1230", "14xx"), so key length ranges from two to
		// four characters. Code that pads, trims or converts codes to numbers before lookup
		// changes which entry matches. For example, 1230 converted back to a string still matches,
		// but "01230" does not.
		mainMessages.put("1230", "Số tiền giao dịch không nằm trong mức ngân hàng cho phép.");
		mainMessages.put("1400", "Liên kết ngân hàng không thành công.");
		mainMessages.put("1401", "Lỗi đăng nhập. Liên kết ngân hàng không thành công.");
		mainMessages.put("1402", "Lỗi chọn tài khoản. Liên kết ngân hàng không thành công.");
		mainMessages.put("1450", "Số điện thoại không hợp lệ ở phía ngân hàng.");
		mainMessages.put("1451", "Otp không hợp lệ hoặc hết hạn ở phía ngân hàng. Quý khách vui lòng thử lại.");
		// This is the last entry. HashMap iteration order is unspecified, so iterating the map
		// does not return codes in numeric order. Even a lexicographic sort of the string keys
		// would put "100" before "11".
		mainMessages.put("1458", "Hệ thống đang thực hiện khóa sổ cuối ngày, vui lòng thực hiện giao dịch sau.");

		// The new map goes into a local variable and is assigned to walletMessages before any put.
		// So the first put through hashMap and every later put through walletMessages fill the
		// same object.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		walletMessages = hashMap;
		hashMap.put("00", "Bạn đã thực hiện giao dịch thanh toán thành công. Cảm ơn Bạn đã sử dụng dịch vụ của ExampleWallet!");
		walletMessages.put("01", "Giao dịch thực hiện không thành công.");
		walletMessages.put("02", "Thông tin không hợp lệ.");
		walletMessages.put("03", "Mã Giao dịch/Mã Đơn hàng đã được thực hiện. Bạn vui lòng thử lại.");
		walletMessages.put("04", "Quá thời gian thực hiện cho phép. Bạn vui lòng thao tác lại.");
		walletMessages.put("05", "Hóa đơn đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác.");
		walletMessages.put("06", "Hệ thống đang bị gián đoạn. Bạn vui lòng thực hiện lại sau.");
		walletMessages.put("07", "Hệ thống chưa xử lý được giao dịch. Bạn vui lòng thực hiện lại.");
		walletMessages.put("08", "Dịch vụ hiện đang được xử lý. Bạn vui lòng đợi cập nhật.");
		walletMessages.put("09", "Không tìm thấy thông tin dịch vụ.");
		walletMessages.put("10", "Hệ thống hiện tại chưa hỗ trợ. Bạn vui lòng thử lại sau.");
		walletMessages.put("11", "Mã Qrcode này đã được thanh toán");
		// Keys "12", "13", "15" and "16" are absent from this map, so those codes return null
		// here. mainMessages has its own entries for them.
		walletMessages.put("14", "Mã QR không hợp lệ. Bạn vui lòng kiểm tra lại");
		walletMessages.put("17", "Thông tin khách hàng không hợp lệ. Bạn vui lòng nhập lại.");
		walletMessages.put("18", "Tài khoản bị đóng hoặc không tồn tại.");
		walletMessages.put("19", "Thẻ chưa đăng ký thanh toán trực tuyến.");
		walletMessages.put("20", "Tài khoản ngân hàng của bạn không đủ số dư.");
		walletMessages.put("22", "Mã xác thực không chính xác.");
		walletMessages.put("23", "Thông tin thẻ/tài khoản không hợp lệ.");
		walletMessages.put("24", "Thông tin thẻ/tài khoản không còn hiệu lực.");
		walletMessages.put("25", "Bạn chưa đăng ký Dịch vụ Internetbanking của Ngân hàng.");
		walletMessages.put("26", "Thông tin Khách hàng không hợp lệ.");
		walletMessages.put("27", "Thông tin thẻ/tài khoản không tồn tại.");
		walletMessages.put("28", "Mã thanh toán không đúng.\nBạn vui lòng kiểm tra lại.");
		walletMessages.put("47", "Mã xác thực đã hết hiệu lực");
		walletMessages.put("48", "Bạn vui lòng nhập mã xác thực");
		walletMessages.put("49", "Mã xác thực chỉ được nhập tối đa 3 lần");
		walletMessages.put("73", "Tài khoản đã bị khóa.");
		walletMessages.put("74", "Tài khoản không còn hiệu lực.");
		walletMessages.put("79", "Tài khoản của bạn không đủ số dư để thực hiện giao dịch này. Vui lòng nạp thêm tiền hoặc lựa chọn hình thức thanh toán khác. Xin cảm ơn!");
		walletMessages.put("94", "Hệ thống hiện đang trong thời gian bảo trì. Mời bạn quay lại sau.");
		walletMessages.put("95", "Hệ thống đang bận. Bạn vui lòng thử lại sau.");
		walletMessages.put("96", "Hệ thống đang được nâng cấp. Bạn vui lòng thực hiện lại sau.");
		walletMessages.put("99", "Lỗi hệ thống chưa được xác định. Bạn vui lòng thực hiện lại.");
		// "81" is added after "99", but the order of puts has no effect on a HashMap lookup.
		walletMessages.put("81", "Số tiền thanh toán vượt hạn mức/giao dịch");
		// "47", "48" and "49" were already added above. A second put with the same key replaces
		// the stored value, and the text here is identical, so the map still holds one entry per
		// key with unchanged content.
		walletMessages.put("47", "Mã xác thực đã hết hiệu lực");
		walletMessages.put("48", "Bạn vui lòng nhập mã xác thực");
		walletMessages.put("49", "Mã xác thực chỉ được nhập tối đa 3 lần");
		// Four-digit codes "2201" to "2205" cover creating and checking a verification code, plus
		// an unsupported card or bank. They live only in this map.
		walletMessages.put("2201", "Chưa đăng ký số điện thoại nhận mã xác thực");
		walletMessages.put("2202", "Khởi tạo mã xác thực không thành công");
		walletMessages.put("2203", "Mã xác thực không đúng");
		walletMessages.put("2204", "Khởi tạo mã xác thực không thành công");
		walletMessages.put("2205", "Dịch vụ chưa hỗ trợ thanh toán qua thẻ/ngân hàng này.");
		// The same code can mean different things depending on the map used. "100" here says a
		// transaction is still pending, in mainMessages it says the transaction failed, and in
		// serviceMessages it says a reservation failed. A caller must look the code up in the map
		// for the response it came from.
		walletMessages.put("100", "Bạn có giao dịch đang chờ xử lý.");
		// "121" carries the same text as the "121" entry in mainMessages.
		walletMessages.put("121", "Không lấy được thông tin chiết khấu và phí.");

		// Another raw HashMap assigned to a generic field. It compiles with an unchecked warning
		// and behaves like a HashMap<String, String> at run time.
		serviceMessages = new HashMap();
		serviceMessages.put("00", "Bạn đã thực hiện giao dịch thanh toán thành công. Cảm ơn Bạn đã sử dụng dịch vụ của ExampleWallet!");
		serviceMessages.put("02", "Mã Giao dịch đã được thực hiện. Bạn vui lòng thử lại.");
		serviceMessages.put("03", "Thông tin không hợp lệ.");
		serviceMessages.put("04", "Không tìm thấy thông tin nhà cung cấp dịch vụ. Bạn vui lòng kiểm tra lại.");
		// "04" and "4" are both present with the same text, so either spelling resolves. This is
		// the only code in this map stored in both padded and unpadded form.
		serviceMessages.put("4", "Không tìm thấy thông tin nhà cung cấp dịch vụ. Bạn vui lòng kiểm tra lại.");
		serviceMessages.put("05", "Thông tin nhà cung cấp dịch vụ hiện đang tạm khóa. Bạn vui lòng thực hiện lại sau.");
		serviceMessages.put("06", "Hệ thống chưa xử lý được giao dịch. Bạn vui lòng thực hiện lại.");
		serviceMessages.put("07", "Hệ thống đang bận. Bạn vui lòng thực hiện lại sau.");
		serviceMessages.put("08", "Hóa đơn đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác.");
		serviceMessages.put("09", "Thông tin Khách hàng không tồn tại.");
		serviceMessages.put("10", "Giao dịch bị lặp. Vui lòng kiểm tra lại.");
		serviceMessages.put("15", "Giao dịch không thành công. Vui lòng thực hiện lại.");
		serviceMessages.put("16", "Thông tin không chính xác. Vui lòng kiểm tra lại.");
		// "17" to "19" describe a customer code that has expired, was already paid, or has no
		// record or no debt.
		serviceMessages.put("17", "Mã khách hàng đã hết hạn thanh toán.");
		serviceMessages.put("18", "Mã khách hàng đã được thanh toán trước đó.");
		serviceMessages.put("19", "Khách hàng không tồn tại hoặc hết nợ");
		serviceMessages.put("20", "Hiện tại, dịch vụ chưa hỗ trợ!");
		serviceMessages.put("21", "Không tìm thấy thông tin nhà cung cấp dịch vụ. Bạn vui lòng kiểm tra lại.");
		serviceMessages.put("22", "Không tìm thấy thông tin dịch vụ. Bạn vui lòng thử lại.");
		serviceMessages.put("95", "Hệ thống đang bận. Bạn vui lòng thử lại sau.");
		serviceMessages.put("96", "Hệ thống đang được nâng cấp. Bạn vui lòng thực hiện lại sau.");
		serviceMessages.put("99", "Lỗi hệ thống chưa được xác định. Bạn vui lòng thực hiện lại.");
		serviceMessages.put("100", "Giữ chỗ không thành công. Bạn vui lòng thử lại");

		// Filled but never stored in a field
		HashMap<String, String> flightMessages = new HashMap<>();
		flightMessages.put("02", "Mã giao dịch đã tồn tại.");
		flightMessages.put("04", "Tài khoản đối tác không tồn tại.");
		flightMessages.put("07", "Đã có lỗi xảy ra. Vui lòng thử lại sau.");
		flightMessages.put("10", "Không tìm thấy dữ liệu.");
		flightMessages.put("98", "Lỗi kết nối.");
		flightMessages.put("99", "Lỗi không xác định.");
		flightMessages.put("100", "Không tìm thấy chuyến bay nào phù hợp. Xin bạn vui lòng thử lại.");
		flightMessages.put("101", "Giao dịch thành công.");
		flightMessages.put("102", "Số lượng hành khách vượt quá 9 người.");
		flightMessages.put("103", "Số lượng người lớn phải nhiều hơn số lượng trẻ em.");
		flightMessages.put("104", "Thời gian không đúng.");
		flightMessages.put("106", "Lỗi từ phía đối tác.");
		flightMessages.put("107", "Vé không thể đặt, vui lòng thử lại sau.");
		flightMessages.put("111", "Số dư tài khoản không đủ để thực hiện giao dịch.");
		flightMessages.put("203", "Mã đặt chỗ đã hết hạn thanh toán.\nBạn vui lòng nhập mã khác hoặc đặt lại vé.");

		// Keys are service identifiers as strings, and values are display names. Several
		// identifiers share a name, such as "2" and "32", "11" and "53", "21" and "100", and "20"
		// and "110". So a name cannot be mapped back to a single identifier.
		serviceNames = new HashMap();
		serviceNames.put("1", "Thanh toán cước viễn thông");
		serviceNames.put("2", "Thanh toán di động trả sau");
		serviceNames.put("3", "Nạp tiền điện thoại");
		serviceNames.put("4", "Truyền hình K+");
		serviceNames.put("5", "Truyền hình VTVCab");
		serviceNames.put("6", "Shinhan Finance");
		serviceNames.put("7", "Điện thoại cố định");
		serviceNames.put("8", "Internet");
		serviceNames.put("9", "Truyền hình MyTVNet");
		serviceNames.put("10", "Mua mã thẻ di động");
		serviceNames.put("11", "Mua vé máy bay");
		serviceNames.put("12", "Mua vé xe rẻ");
		serviceNames.put("13", "Mua vé xem phim");
		serviceNames.put("14", "Thanh toán tiền nước");
		serviceNames.put("15", "Thanh toán QrCode VNPAY");
		serviceNames.put("16", "MyData");
		serviceNames.put("17", "Đặt phòng khách sạn");
		serviceNames.put("19", "Bảo hiểm PVI");
		serviceNames.put("20", "Thu hộ tài chính");
		serviceNames.put("21", "Thanh toán tiền điện");
		serviceNames.put("22", "Thanh toán học phí");
		serviceNames.put("32", "Thanh toán di động trả sau");
		serviceNames.put("51", "Bảo hiểm VietinBank");
		serviceNames.put("53", "Mua vé máy bay");
		serviceNames.put("54", "Thanh toán vé tàu");
		serviceNames.put("55", "Truyền hình MyTV");
		serviceNames.put("100", "Thanh toán tiền điện");
		serviceNames.put("102", "Thanh toán đơn hàng");
		serviceNames.put("103", "Thanh toán ho\u0323c phi\u0301 SSC");
		serviceNames.put("104", "Mua vé máy bay Vietnam Airlines");
		serviceNames.put("110", "Thu hộ tài chính");
		serviceNames.put("111", "Vietlott - Vinaphone");
		serviceNames.put("112", "Cước viễn thông VNTT");
		serviceNames.put("118", "Thu phí tự động VETC");
		serviceNames.put("220", "Đăng ký gói cước VNP");
		serviceNames.put("221", "Học phí CylaZo");
		serviceNames.put("222", "Nạp thẻ CylaZo");
		serviceNames.put("223", "Truyền hình HTVC");
		serviceNames.put("225", "Gói cước DigiLife");
		serviceNames.put("230", "Tiền Vệ sinh môi trường");
		serviceNames.put("235", "Thanh toán đơn hàng VNSHOP");
		// "224" comes after "235" in put order only. Lookups are unaffected.
		serviceNames.put("224", "Mua bảo hiểm điện tử");

		// Holds the same keys and names as serviceNames except for one entry, "20", which has a
		// different display name here. Choosing one map over the other changes only what service
		// "20" is called.
		serviceNamesAlt = new HashMap();
		serviceNamesAlt.put("1", "Thanh toán cước viễn thông");
		serviceNamesAlt.put("2", "Thanh toán di động trả sau");
		serviceNamesAlt.put("3", "Nạp tiền điện thoại");
		serviceNamesAlt.put("4", "Truyền hình K+");
		serviceNamesAlt.put("5", "Truyền hình VTVCab");
		serviceNamesAlt.put("6", "Shinhan Finance");
		serviceNamesAlt.put("7", "Điện thoại cố định");
		serviceNamesAlt.put("8", "Internet");
		serviceNamesAlt.put("9", "Truyền hình MyTVNet");
		serviceNamesAlt.put("10", "Mua mã thẻ di động");
		serviceNamesAlt.put("11", "Mua vé máy bay");
		serviceNamesAlt.put("12", "Mua vé xe rẻ");
		serviceNamesAlt.put("13", "Mua vé xem phim");
		serviceNamesAlt.put("14", "Thanh toán tiền nước");
		serviceNamesAlt.put("15", "Thanh toán QrCode VNPAY");
		serviceNamesAlt.put("16", "MyData");
		serviceNamesAlt.put("17", "Đặt phòng khách sạn");
		serviceNamesAlt.put("19", "Bảo hiểm PVI");
		// This is the single entry in which serviceNamesAlt differs from serviceNames.
		serviceNamesAlt.put("20", "Thanh toán dịch vụ FE Credit");
		serviceNamesAlt.put("21", "Thanh toán tiền điện");
		serviceNamesAlt.put("22", "Thanh toán học phí");
		serviceNamesAlt.put("32", "Thanh toán di động trả sau");
		serviceNamesAlt.put("51", "Bảo hiểm VietinBank");
		serviceNamesAlt.put("53", "Mua vé máy bay");
		serviceNamesAlt.put("54", "Thanh toán vé tàu");
		serviceNamesAlt.put("55", "Truyền hình MyTV");
		serviceNamesAlt.put("100", "Thanh toán tiền điện");
		serviceNamesAlt.put("102", "Thanh toán đơn hàng");
		serviceNamesAlt.put("103", "Thanh toán ho\u0323c phi\u0301 SSC");
		serviceNamesAlt.put("104", "Mua vé máy bay Vietnam Airlines");
		serviceNamesAlt.put("110", "Thu hộ tài chính");
		serviceNamesAlt.put("111", "Vietlott - Vinaphone");
		serviceNamesAlt.put("112", "Cước viễn thông VNTT");
		serviceNamesAlt.put("118", "Thu phí tự động VETC");
		serviceNamesAlt.put("220", "Đăng ký gói cước VNP");
		serviceNamesAlt.put("221", "Học phí CylaZo");
		serviceNamesAlt.put("222", "Nạp thẻ CylaZo");
		serviceNamesAlt.put("223", "Truyền hình HTVC");
		serviceNamesAlt.put("225", "Gói cước DigiLife");
		serviceNamesAlt.put("230", "Tiền Vệ sinh môi trường");
		serviceNamesAlt.put("235", "Thanh toán đơn hàng VNSHOP");
		serviceNamesAlt.put("224", "Mua bảo hiểm điện tử");

		// From here the block calls into other classes during this class's initialization. If any
		// of them throws, the exception escapes as ExceptionInInitializerError, and every later
		// use of this class fails with NoClassDefFoundError. A helper that reads this class's
		// fields from the same thread during this step sees fields not yet assigned, such as
		// bankNames, as null.
		providerMap = AppUtils.getProviderMap();
		// statusMap takes the result of AppUtils.getApiVersionMap, despite the difference in
		// names. Use the field as it stands.
		statusMap = AppUtils.getApiVersionMap();
		// The CardsValue, SupplierCommon and TvServiceCommon results are stored as returned. Their
		// contents depend entirely on those methods.
		cardValues = CardsValue.getValues();
		myCardValues = CardsValue.getMyData();
		supplierValues = SupplierCommon.getValues();
		tvServiceItems = TvServiceCommon.getValues();
		// These three calls run during initialization, but their return values are not stored in
		// any field here.
		TvServiceCommon.getPackageList();
		TvServiceCommon.getProductPackageList();
		BusServiceCommon.getDestinationList();
		// giftCards, myVouchers and voucherConfigs start as null, not as empty lists. So unlike
		// provinces or banks, readers must check for null before calling size or iterating.
		giftCards = null;
		myVouchers = null;
		voucherConfigs = null;
		// promotionServices, cinemaNames and filmFormats come from helper methods. cinemaNames and
		// filmFormats are keyed by Integer, not String, so a lookup must pass an Integer key: a
		// String such as "1" returns null.
		promotionServices = AppUtils.getPromotionServices();
		cinemaNames = FilmServiceCommon.getCinemaName();
		filmFormats = FilmServiceCommon.getFilmFormat();
		lastMessage = "";
		loadedFlag = false;
		// Declared as ArrayList rather than List, so assigning any other List implementation to
		// this field does not compile.
		filmLocations = new ArrayList<>();
		selectedGiftCard = null;
		notificationRemind = null;
		notificationObject = null;
		pendingKeyA = null;
		pendingKeyB = null;
		emptyText = "";
		paymentTokenResponse = null;
		activeFlag = false;
		// provinces through pricePolicies start as empty ArrayLists. size() returns 0 and a loop
		// over them does nothing until some caller adds items, and no null check is needed.
		provinces = new ArrayList<>();
		apPackages = new ArrayList<>();
		new ArrayList<>();
		searchRouteData = new ArrayList<>();
		banks = new ArrayList<>();
		transactionFees = new ArrayList<>();
		transactionFeesAlt = new ArrayList<>();
		pricePolicies = new ArrayList<>();
		linkedBankCode = "";
		// siteUrl ends in a slash, while the path fields below have no leading slash.
		// Concatenating one with the other therefore yields exactly one separator, for example
		// siteUrl + loginPath.
		siteUrl = "http://m.wallet.example/";
		pendingValueA = null;
		pendingValueB = null;
		pendingValueC = null;
		pendingValueD = null;
		pendingValueE = null;
		emptyTextC = "";
		// activityCount starts at 0. Being an int, it can be incremented and decremented freely,
		// with no bound enforced here.
		activityCount = 0;
		// banners starts as null, while stringList on the next line starts as an empty list.
		// Readers must treat the two differently.
		banners = null;
		stringList = new ArrayList<>();
		new ArrayList<>(Arrays.asList("CTW"));
		// pendingFlag, busyFlag and updatingFlag are set to false, the same as their default, so
		// these assignments only restate the starting value.
		pendingFlag = false;
		busyFlag = false;
		updatingFlag = false;
		// invalidId receives -1, overriding the long default of 0 it held before this line.
		invalidId = -1;
		mmCheckResponse = null;
		// In hours; readers multiply by 60 * 60 * 1000 to get milliseconds.
		timeoutHours = 6;
		// 300000 ms = 300 s = 5 minutes, stored directly in milliseconds, unlike timeoutHours
		// above.
		timeoutMillis = 300000;
	}

	/**
	 * The path fields are relative strings with no leading slash and no host. Being non-final
	 * static fields, they are assigned after the static block in source order and can be replaced
	 * at run time.
	 */
	public static String loginPath = "loginWallet/login";
	public static String checkPersonalIdPath = "user/checkPersonalIdRequest";
	public static String phoneInfoPath = "common/getInfoByPhoneNumber";
	public static String userInfoByPhonesPath = "user/getUserInfoByListPhoneNumber";
	/**
	 * The six OTP paths share the "otp/" prefix. The four settings paths cover create, get, check
	 * and update on the same "otp/settings/" resource.
	 */
	public static String otpValidatePath = "otp/validate";
	public static String cashInOtpCheckPath = "otp/checkOtpForCashIn";
	public static String otpSettingsCreatePath = "otp/settings/create";
	public static String otpSettingsGetPath = "otp/settings/get";
	public static String otpSettingsCheckPath = "otp/settings/check";
	public static String otpSettingsUpdatePath = "otp/settings/update";
	/**
	 * transferPath and transferV10Path differ only by the "_V10" suffix. They are different
	 * strings, so switching a caller from one field to the other changes which endpoint it calls.
	 */
	public static String walletGetPath = "paymentTransactionWallet/getWallet";
	public static String transferPath = "transaction/transfer";
	public static String transferV10Path = "transaction/transfer_V10";
	public static String insertTransactionPath = "payment/insert";
	public static String paymentByRequestIdPath = "payment/getByRequestId";
	/**
	 * bankFeeLimitPath, historyPath and transactionLimitPath are plain strings. The "_v10" in
	 * transactionLimitPath is lowercase, unlike the "_V10" suffixes elsewhere, and the exact case
	 * is part of the path.
	 */
	public static String bankFeeLimitPath = "bank/getFeeLimit";
	public static String historyPath = "transaction/getHistory";
	public static String transactionLimitPath = "transaction/getTransactionLimitRequest_v10";
	/**
	 * The user-profile paths include several version suffixes ("_V10", "_V330"). Each field must
	 * be used exactly as written.
	 */
	public static String ccbsInfoPath = "user/getCCBSInfo";
	public static String mobileMoneyRegisterPath = "user/registerMobileMoney_V10";
	public static String ccbsUpdatePath = "user/updateCCBSInfo";
	public static String ccbsResponseUpdatePath = "user/updateCcbsResponseByApp";
	public static String ekycUpdatePath = "user/updateUserFromEKYCInfo_V330";
	/**
	 * bankListPath and walletBankListPath are separate paths under different prefixes ("bank/"
	 * versus "walletBankAccountRestful/"), so they are not interchangeable.
	 */
	public static String bankListPath = "bank/getList";
	public static String walletBankListPath = "walletBankAccountRestful/listBank";
	public static String walletBankGetPath = "walletBankAccount/get";
	public static String walletBankAddPath = "walletBankAccount/add";
	public static String walletBankUpdatePath = "walletBankAccount/update";
	/**
	 * The link, unlink, online-registration and activation paths all sit under the "bank/" prefix.
	 * Each is a separate field that can be reassigned on its own.
	 */
	public static String bankLinkPath = "bank/linkAccount";
	public static String bankUnlinkPath = "bank/unlinkAccount";
	public static String bankRegisterOnlinePath = "bank/registerPaymentOnline";
	public static String bankActivatePath = "bank/linkByInternetBankingAccount";
	/**
	 * cashInPath, cashInV1Path and cashInWithoutLinkPath are three distinct cash-in paths. The
	 * suffixes "_V1" and "_V01" in nearby fields are different strings.
	 */
	public static String cashOutPath = "transaction/cashOut";
	public static String cashInPath = "transaction/cashIn";
	public static String cashInV1Path = "transaction/cashIn_V1";
	public static String cashInWithoutLinkPath = "transaction/cashInWithoutLinking";
	public static String cashOutInfoPath = "transaction/getCashOutInfoRequest";
	public static String cashOutCashPath = "transaction/cashOutCash_V01";
	public static String confirmCashOutCashPath = "transaction/confirmCashoutCash_V01";
	/**
	 * The two TaldaVan paths share the "user/" prefix. The names are kept exactly as spelled.
	 */
	public static String taldaVanInfoPath = "user/getTaldaVanInfo";
	public static String registerTaldaVanPath = "user/registerTaldaVan";
	/**
	 * Two paths use the "transaction/" prefix and two use "accountDebit/". confirmDebitPath and
	 * confirmDebitAccountPath therefore point to different resources despite their similar names.
	 */
	public static String confirmDebitPath = "transaction/confirmDebitWithDiscount";
	public static String debitPath = "accountDebit/debit";
	public static String confirmDebitAccountPath = "accountDebit/confirm";
	public static String debitWithDiscountPath = "transaction/debitWithDiscount";
	/**
	 * These three lists are created after the static block and start empty. waterCompanies and
	 * waterCompaniesAlt are separate list objects, so adding to one does not change the other.
	 */
	public static List<Station> stationList = new ArrayList<>();
	public static List<WaterCompany> waterCompanies = new ArrayList<>();
	public static List<WaterCompany> waterCompaniesAlt = new ArrayList<>();
	/**
	 * Computed after the static block and after every field declared above it. Any code that runs
	 * during the static block and reads bankNames therefore sees null.
	 */
	public static HashMap<String, String> bankNames = AppUtils.getBankNames();
	/**
	 * Explicitly set to false, which is already the default for a boolean field.
	 */
	public static boolean enabledFlag = false;
}
