package app.network.api;

import com.brivinia.soft.vn.model.request.CreateWalletRequest;
import com.brivinia.soft.vn.model.response.AddressResponse;
import com.brivinia.soft.vn.model.response.CancelOrderResponse;
import com.brivinia.soft.vn.model.response.CategoryResponse;
import com.brivinia.soft.vn.model.response.CheckUserInfoResponse;
import com.brivinia.soft.vn.model.response.CommissionResponse;
import com.brivinia.soft.vn.model.response.ConfigWalletResponse;
import com.brivinia.soft.vn.model.response.CreateOrderResponse;
import com.brivinia.soft.vn.model.response.CustomerResponse;
import com.brivinia.soft.vn.model.response.DataResponse;
import com.brivinia.soft.vn.model.response.DetailMemberResponse;
import com.brivinia.soft.vn.model.response.DetailOrderResponse;
import com.brivinia.soft.vn.model.response.DetailProductResponse;
import com.brivinia.soft.vn.model.response.DetailUserResponse;
import com.brivinia.soft.vn.model.response.FocusUpdateResponse;
import com.brivinia.soft.vn.model.response.GetInfoResponse;
import com.brivinia.soft.vn.model.response.GarleVoResponse;
import com.brivinia.soft.vn.model.response.InviteUserResponse;
import com.brivinia.soft.vn.model.response.LoginResponse;
import com.brivinia.soft.vn.model.response.LogoutResponse;
import com.brivinia.soft.vn.model.response.MemberResponse;
import com.brivinia.soft.vn.model.response.NotifyResponse;
import com.brivinia.soft.vn.model.response.OrderResponse;
import com.brivinia.soft.vn.model.response.OtpResponse;
import com.brivinia.soft.vn.model.response.ReadNotifyResponse;
import com.brivinia.soft.vn.model.response.ReferCodeResponse;
import com.brivinia.soft.vn.model.response.RegisterResponse;
import com.brivinia.soft.vn.model.response.RemindExtendResponse;
import com.brivinia.soft.vn.model.response.RenderSeldaVanResponse;
import com.brivinia.soft.vn.model.response.ResendOtpResponse;
import com.brivinia.soft.vn.model.response.RevenueReportResponse;
import com.brivinia.soft.vn.model.response.SaveContractResponse;
import com.brivinia.soft.vn.model.response.TypeReportResponse;
import com.brivinia.soft.vn.model.response.UpdateNotifyResponse;
import com.brivinia.soft.vn.model.response.UpdateOrderResponse;
import com.brivinia.soft.vn.model.response.ValidateOtpResponse;
import com.brivinia.soft.vn.model.response.ValidateUserResponse;

import o.e0;
import o.l0;

import r.i0.f_2;
import r.i0.i_2;
import r.i0.l_2;
import r.i0.o_2;
import r.i0.q_2;
import r.i0.t_2;

/**
 * Every path is relative and begins api/web/index.php/. Session calls take the token as an
 * explicit Authorization argument on each method; ApiKeyInterceptor adds only x-api-key. Several
 * paths are declared twice with different arguments, so check both declarations before changing
 * one.
 */
public interface ApiService {
    @o_2("api/web/index.php/order/cancel")
    r.d_2<CancelOrderResponse> cancelOrder(@i_2("Authorization") String authorization, @t_2("order_id") String orderId, @t_2("cancellation_reason") String cancellationReason);

    /**
     * Same path as changePasswordWithOtp. This form sends the token, the old password and user_id;
     * userId is a primitive long, so a value is always supplied.
     */
    @o_2("api/web/index.php/user/change-password")
    r.d_2<OtpResponse> changePassword(@i_2("Authorization") String authorization, @t_2("old_password") String oldPassword, @t_2("new_password") String newPassword, @t_2("user_id") long userId);

    /**
     * OTP form of the same path. It sends no Authorization, no old_password and no user_id; otp
     * and otp_id go in their place.
     */
    @o_2("api/web/index.php/user/change-password")
    r.d_2<OtpResponse> changePasswordWithOtp(@t_2("otp") String otp, @t_2("otp_id") String otpId, @t_2("new_password") String newPassword);

    @o_2("api/web/index.php/notification/count-notification")
    r.d_2<ReadNotifyResponse> countNotification(@i_2("Authorization") String authorization);

    /**
     * Takes the whole CreateWalletRequest object as one argument instead of separate named fields.
     */
    @o_2("api/web/index.php/wallet/check-user-info")
    r.d_2<CheckUserInfoResponse> checkUserInfo(@r.i0.a_2 CreateWalletRequest createWalletRequest);

    @o_2("api/web/index.php/user/check-register-otp")
    r.d_2<OtpResponse> checkRegisterOtp(@t_2("otp") String otp);

    @o_2("api/web/index.php/user/check-user-code")
    r.d_2<ReferCodeResponse> checkUserCode(@t_2("code") String code);

    /**
     * Returns ValidateOtpResponse, the same type as validateInviteExtend.
     */
    @o_2("api/web/index.php/customer/buy-product")
    r.d_2<ValidateOtpResponse> buyProduct(@i_2("Authorization") String authorization, @t_2("otp") String otp, @t_2("product_id") String productId, @t_2("user_id") String userId);

    /**
     * Same arguments and response type as introduceOrder; only the path differs.
     */
    @o_2("api/web/index.php/order/create")
    r.d_2<CreateOrderResponse> createOrder(@i_2("Authorization") String authorization, @t_2("fullname") String fullName, @t_2("phone_number") String phoneNumber, @t_2("category_id") String categoryId, @t_2("city_id") String cityId, @t_2("district_id") String districtId, @t_2("ward_id") String wardId, @t_2("street_id") String streetId, @t_2("address") String address, @t_2("product_id") String productId, @t_2("type") String type);

    /**
     * The only method here annotated with f_2 instead of o_2; osType is a primitive int.
     */
    @f_2("api/web/index.php/site/app-info")
    r.d_2<FocusUpdateResponse> getAppInfo(@t_2("os_type") int osType);

    /**
     * getCityInfo, getCategoryList and getWalletConfig take no arguments and send no
     * Authorization.
     */
    @o_2("api/web/index.php/user/get-city-info")
    r.d_2<AddressResponse> getCityInfo();

    @o_2("api/web/index.php/category/get-list")
    r.d_2<CategoryResponse> getCategoryList();

    /**
     * Both commission paths spell it commision; correcting the spelling changes the URL that is
     * sent.
     */
    @o_2("api/web/index.php/commision/get-commision")
    r.d_2<CommissionResponse> getCommission(@i_2("Authorization") String authorization);

    @o_2("api/web/index.php/commision/get-commision-history")
    r.d_2<GarleVoResponse> getCommissionHistory(@i_2("Authorization") String authorization, @t_2("time_from") String timeFrom, @t_2("time_to") String timeTo, @t_2("page") int page, @t_2("page_size") int pageSize, @t_2("order_id") String orderId, @t_2("member_id") String memberId);

    @o_2("api/web/index.php/user/get-detail")
    r.d_2<DetailUserResponse> getUserDetail(@i_2("Authorization") String authorization);

    @o_2("api/web/index.php/user/get-district-info")
    r.d_2<AddressResponse> getDistrictInfo(@t_2("city_id") String cityId);

    @o_2("api/web/index.php/customer/get-list")
    r.d_2<CustomerResponse> getCustomerList(@i_2("Authorization") String authorization, @t_2("phone_number") String phoneNumber, @t_2("date_expired") String dateExpired, @t_2("package") String packageName, @t_2("category") String category, @t_2("page") int page, @t_2("page_size") int pageSize);

    @o_2("api/web/index.php/customer/get-info")
    r.d_2<GetInfoResponse> getCustomerInfo(@i_2("Authorization") String authorization, @t_2("phone_number") String phoneNumber);

    @o_2("api/web/index.php/report/revenue-report")
    r.d_2<RevenueReportResponse> getRevenueReport(@i_2("Authorization") String authorization, @t_2("type_report") String typeReport);

    @o_2("api/web/index.php/report/list-type-report")
    r.d_2<TypeReportResponse> getTypeReportList(@i_2("Authorization") String authorization);

    @o_2("api/web/index.php/notification/get-list")
    r.d_2<NotifyResponse> getNotificationList(@i_2("Authorization") String authorization, @t_2("page") int page, @t_2("page_size") int pageSize, @t_2("status") String status);

    /**
     * orderId is a boxed Long here, unlike the String order_id in cancelOrder.
     */
    @o_2("api/web/index.php/order/get-detail")
    r.d_2<DetailOrderResponse> getOrderDetail(@i_2("Authorization") String authorization, @t_2("order_id") Long orderId);

    /**
     * Same path as getOrderListSimple, which omits member_id. Paging values are Strings here but
     * ints in getMemberList and getNotificationList.
     */
    @o_2("api/web/index.php/order/get-list")
    r.d_2<OrderResponse> getOrderList(@i_2("Authorization") String authorization, @t_2("channel") String channel, @t_2("key_word") String keyWord, @t_2("status") String status, @t_2("page") String page, @t_2("page_size") String pageSize, @t_2("member_id") String memberId);

    @o_2("api/web/index.php/order/get-list")
    r.d_2<OrderResponse> getOrderListSimple(@i_2("Authorization") String authorization, @t_2("channel") String channel, @t_2("key_word") String keyWord, @t_2("status") String status, @t_2("page") String page, @t_2("page_size") String pageSize);

    @o_2("api/web/index.php/product/get-detail")
    r.d_2<DetailProductResponse> getProductDetail(@i_2("Authorization") String authorization, @t_2("product_id") String productId);

    /**
     * getProductListByCategoryId adds a Long category to this same path; recursive is an int in
     * both.
     */
    @o_2("api/web/index.php/product/get-list-by-category")
    r.d_2<DataResponse> getProductListByCategory(@i_2("Authorization") String authorization, @t_2("recursive") int recursive, @t_2("keyword") String keyword, @t_2("page") String page, @t_2("page_size") String pageSize);

    @o_2("api/web/index.php/product/get-list-by-category")
    r.d_2<DataResponse> getProductListByCategoryId(@i_2("Authorization") String authorization, @t_2("category") Long category, @t_2("recursive") int recursive, @t_2("keyword") String keyword, @t_2("page") String page, @t_2("page_size") String pageSize);

    @o_2("api/web/index.php/member/get-list")
    r.d_2<MemberResponse> getMemberList(@i_2("Authorization") String authorization, @t_2("keyword") String keyword, @t_2("page") int page, @t_2("page_size") int pageSize, @t_2("status") String status);

    /**
     * Same path as getMemberList, with an extra int category.
     */
    @o_2("api/web/index.php/member/get-list")
    r.d_2<MemberResponse> getMemberListByCategory(@i_2("Authorization") String authorization, @t_2("keyword") String keyword, @t_2("page") int page, @t_2("page_size") int pageSize, @t_2("status") String status, @t_2("category") int category);

    @o_2("api/web/index.php/member/get-detail")
    r.d_2<DetailMemberResponse> getMemberDetail(@i_2("Authorization") String authorization, @t_2("member_id") String memberId);

    /**
     * Takes city_id and ward_id but no district_id.
     */
    @o_2("api/web/index.php/user/get-street-info")
    r.d_2<AddressResponse> getStreetInfo(@t_2("city_id") String cityId, @t_2("ward_id") String wardId, @t_2("type") String type);

    /**
     * Development and interaction reports reuse RevenueReportResponse and the same type_report
     * argument.
     */
    @o_2("api/web/index.php/report/development-report")
    r.d_2<RevenueReportResponse> getDevelopmentReport(@i_2("Authorization") String authorization, @t_2("type_report") String typeReport);

    @o_2("api/web/index.php/report/interaction-report")
    r.d_2<RevenueReportResponse> getInteractionReport(@i_2("Authorization") String authorization, @t_2("type_report") String typeReport);

    @o_2("api/web/index.php/wallet/get-config")
    r.d_2<ConfigWalletResponse> getWalletConfig();

    @o_2("api/web/index.php/user/get-ward-info")
    r.d_2<AddressResponse> getWardInfo(@t_2("district_id") String districtId);

    @o_2("api/web/index.php/customer/validate-buy-product")
    r.d_2<ValidateUserResponse> validateBuyProduct(@i_2("Authorization") String authorization, @t_2("product_id") Long productId, @t_2("phone_number") String phoneNumber);

    /**
     * Three parts carry no name in their annotation and are passed as e0.c_2; the named fields are
     * l0 values, not Strings.
     */
    @l_2
    @o_2("api/web/index.php/seldavan/render")
    r.d_2<RenderSeldaVanResponse> renderSeldaVan(@i_2("Authorization") String authorization, @q_2("fullname") l0 fullName, @q_2("birthday") l0 birthday, @q_2("id_number") l0 idNumber, @q_2("id_date") l0 idDate, @q_2("address") l0 address, @q_2("tax_number") l0 taxNumber, @q_2 e0.c_2 firstPart, @q_2 e0.c_2 secondPart, @q_2("dkkd_number") l0 dkkdNumber, @q_2 e0.c_2 thirdPart, @q_2("id_address") l0 idAddress);

    @o_2("api/web/index.php/seldavan/save-contract")
    r.d_2<SaveContractResponse> saveContract(@i_2("Authorization") String authorization, @t_2("contract_id") String contractId);

    /**
     * Overloaded with the phone-only sendOtp further down. Both use the same path but return
     * different types: ResendOtpResponse here, OtpResponse there.
     */
    @o_2("api/web/index.php/user/send-otp")
    r.d_2<ResendOtpResponse> sendOtp(@t_2("phone_number") String phoneNumber, @t_2("type") String type, @t_2("product_id") String productId, @t_2("user_id") String userId, @t_2("order_id") String orderId);

    @o_2("api/web/index.php/notification/update-status")
    r.d_2<UpdateNotifyResponse> updateNotificationStatus(@i_2("Authorization") String authorization, @t_2("ids") String ids, @t_2("status") String status);

    @o_2("api/web/index.php/customer/remind-extend")
    r.d_2<RemindExtendResponse> remindExtend(@i_2("Authorization") String authorization, @t_2("customer_package_id") String customerPackageId);

    @o_2("api/web/index.php/customer/validate-invite-extend")
    r.d_2<ValidateOtpResponse> validateInviteExtend(@i_2("Authorization") String authorization, @t_2("customer_package_id") String customerPackageId, @t_2("customer_package_id") String secondCustomerPackageId);

    /**
     * inviteBuyProductWithOrder uses this same path with an added order_id; directInviteBuyProduct
     * takes those arguments on a different path.
     */
    @o_2("api/web/index.php/customer/invite-buy-product")
    r.d_2<InviteUserResponse> inviteBuyProduct(@i_2("Authorization") String authorization, @t_2("product_id") Long productId, @t_2("phone_number") String phoneNumber, @t_2("user_id") String userId);

    @o_2("api/web/index.php/customer/direct-invite-buy-product")
    r.d_2<InviteUserResponse> directInviteBuyProduct(@i_2("Authorization") String authorization, @t_2("product_id") Long productId, @t_2("phone_number") String phoneNumber, @t_2("user_id") String userId, @t_2("order_id") String orderId);

    @o_2("api/web/index.php/customer/invite-buy-product")
    r.d_2<InviteUserResponse> inviteBuyProductWithOrder(@i_2("Authorization") String authorization, @t_2("product_id") Long productId, @t_2("phone_number") String phoneNumber, @t_2("user_id") String userId, @t_2("order_id") String orderId);

    @o_2("api/web/index.php/order/introduce")
    r.d_2<CreateOrderResponse> introduceOrder(@i_2("Authorization") String authorization, @t_2("fullname") String fullName, @t_2("phone_number") String phoneNumber, @t_2("category_id") String categoryId, @t_2("city_id") String cityId, @t_2("district_id") String districtId, @t_2("ward_id") String wardId, @t_2("street_id") String streetId, @t_2("address") String address, @t_2("product_id") String productId, @t_2("type") String type);

    /**
     * Carries order_id but no phone_number, unlike createOrder.
     */
    @o_2("api/web/index.php/order/update")
    r.d_2<UpdateOrderResponse> updateOrder(@i_2("Authorization") String authorization, @t_2("fullname") String fullName, @t_2("order_id") String orderId, @t_2("product_id") String productId, @t_2("category_id") String categoryId, @t_2("city_id") String cityId, @t_2("district_id") String districtId, @t_2("ward_id") String wardId, @t_2("street_id") String streetId, @t_2("address") String address, @t_2("type") String type);

    @o_2("api/web/index.php/user/login")
    r.d_2<LoginResponse> login(@t_2("username") String username, @t_2("password") String password, @t_2("fcm_token") String fcmToken);

    /**
     * Same response type as login, but identifies the user by email rather than username.
     */
    @o_2("api/web/index.php/user/kd-login")
    r.d_2<LoginResponse> kdLogin(@t_2("email") String email, @t_2("password") String password, @t_2("fcm_token") String fcmToken);

    @o_2("api/web/index.php/user/logout")
    r.d_2<LogoutResponse> logout(@i_2("Authorization") String authorization);

    /**
     * Sends no Authorization; type is a String, as in sendOtp and the order calls.
     */
    @o_2("api/web/index.php/user/register-account")
    r.d_2<RegisterResponse> registerAccount(@t_2("fullname") String fullName, @t_2("email") String email, @t_2("phone_number") String phoneNumber, @t_2("password") String password, @t_2("city_id") String cityId, @t_2("district_id") String districtId, @t_2("ward_id") String wardId, @t_2("code") String code, @t_2("type") String type);

    @o_2("api/web/index.php/user/send-otp")
    r.d_2<OtpResponse> sendOtp(@t_2("phone_number") String phoneNumber);

    /**
     * The name key here is full_name, not the fullname used by the order and register calls.
     */
    @o_2("api/web/index.php/user/update-account")
    r.d_2<DetailUserResponse> updateAccount(@i_2("Authorization") String authorization, @t_2("full_name") String fullName, @t_2("address") String address, @t_2("email") String email, @t_2("city_id") String cityId, @t_2("district_id") String districtId, @t_2("ward_id") String wardId, @t_2("fenbeno_acc") String payAccount);
}
