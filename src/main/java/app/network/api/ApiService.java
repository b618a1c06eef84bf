/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. Retrofit generates the
 * implementation, and each method returns an unexecuted Call; execute or enqueue sends the request
 * and parses the reply into the named response type. Every path is relative and starts with
 * api/web/index.php, so it resolves against the Retrofit base URL, which must end in a slash.
 * Apart from getAppInfo, checkUserInfo and renderSeldaVan, each endpoint is a POST that carries
 * its arguments in the URL query string. Authenticated endpoints take the Authorization value as
 * their first argument and send it unchanged. Several paths are declared twice with different
 * parameter sets.
 */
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


import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Body;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

public interface ApiService {
    @POST("api/web/index.php/order/cancel")
    Call<CancelOrderResponse> cancelOrder(@Header("Authorization") String authorization, @Query("order_id") String orderId, @Query("cancellation_reason") String cancellationReason);

    /**
     * userId is a primitive long, so it is always sent, 0 included.
     */
    @POST("api/web/index.php/user/change-password")
    Call<OtpResponse> changePassword(@Header("Authorization") String authorization, @Query("old_password") String oldPassword, @Query("new_password") String newPassword, @Query("user_id") long userId);

    /**
     * Same path as changePassword, but with no Authorization header and with otp and otp_id in
     * place of old_password and user_id. Only the set of keys present tells the two requests
     * apart.
     */
    @POST("api/web/index.php/user/change-password")
    Call<OtpResponse> changePasswordWithOtp(@Query("otp") String otp, @Query("otp_id") String otpId, @Query("new_password") String newPassword);

    /**
     * Sends only the Authorization header: no query string and no body.
     */
    @POST("api/web/index.php/notification/count-notification")
    Call<ReadNotifyResponse> countNotification(@Header("Authorization") String authorization);

    @POST("api/web/index.php/wallet/check-user-info")
    Call<CheckUserInfoResponse> checkUserInfo(@Body CreateWalletRequest createWalletRequest);

    @POST("api/web/index.php/user/check-register-otp")
    Call<OtpResponse> checkRegisterOtp(@Query("otp") String otp);

    /**
     * Unauthenticated. registerAccount sends its code value under this same "code" key.
     */
    @POST("api/web/index.php/user/check-user-code")
    Call<ReferCodeResponse> checkUserCode(@Query("code") String code);

    /**
     * All three ids are Strings, so callers must pass numeric ids already formatted; any null id
     * is left out of the query.
     */
    @POST("api/web/index.php/customer/buy-product")
    Call<ValidateOtpResponse> buyProduct(@Header("Authorization") String authorization, @Query("otp") String otp, @Query("product_id") String productId, @Query("user_id") String userId);

    /**
     * The eleven Strings map one-to-one onto query keys, and introduceOrder takes the identical
     * list. Because every argument is a String, swapping the city, district, ward or street ids
     * still compiles and is sent as is.
     */
    @POST("api/web/index.php/order/create")
    Call<CreateOrderResponse> createOrder(@Header("Authorization") String authorization, @Query("fullname") String fullName, @Query("phone_number") String phoneNumber, @Query("category_id") String categoryId, @Query("city_id") String cityId, @Query("district_id") String districtId, @Query("ward_id") String wardId, @Query("street_id") String streetId, @Query("address") String address, @Query("product_id") String productId, @Query("type") String type);

    /**
     * The only method here annotated with GET instead of POST; osType is a primitive int.
     */
    @GET("api/web/index.php/site/app-info")
    Call<FocusUpdateResponse> getAppInfo(@Query("os_type") int osType);

    /**
     * getDistrictInfo takes city_id, getWardInfo takes district_id, and getStreetInfo takes
     * city_id and ward_id; all four return AddressResponse.
     */
    @POST("api/web/index.php/user/get-city-info")
    Call<AddressResponse> getCityInfo();

    @POST("api/web/index.php/category/get-list")
    Call<CategoryResponse> getCategoryList();

    @POST("api/web/index.php/commision/get-commision")
    Call<CommissionResponse> getCommission(@Header("Authorization") String authorization);

    /**
     * page and page_size are ints, so they are always sent, while a null String filter is dropped.
     * For example, page 1, pageSize 20 and only timeFrom set give
     * ?time_from=<value>&page=1&page_size=20.
     */
    @POST("api/web/index.php/commision/get-commision-history")
    Call<GarleVoResponse> getCommissionHistory(@Header("Authorization") String authorization, @Query("time_from") String timeFrom, @Query("time_to") String timeTo, @Query("page") int page, @Query("page_size") int pageSize, @Query("order_id") String orderId, @Query("member_id") String memberId);

    /**
     * updateAccount also returns DetailUserResponse.
     */
    @POST("api/web/index.php/user/get-detail")
    Call<DetailUserResponse> getUserDetail(@Header("Authorization") String authorization);

    @POST("api/web/index.php/user/get-district-info")
    Call<AddressResponse> getDistrictInfo(@Query("city_id") String cityId);

    /**
     * packageName is sent under the key "package". page and page_size are ints here and always
     * present.
     */
    @POST("api/web/index.php/customer/get-list")
    Call<CustomerResponse> getCustomerList(@Header("Authorization") String authorization, @Query("phone_number") String phoneNumber, @Query("date_expired") String dateExpired, @Query("package") String packageName, @Query("category") String category, @Query("page") int page, @Query("page_size") int pageSize);

    @POST("api/web/index.php/customer/get-info")
    Call<GetInfoResponse> getCustomerInfo(@Header("Authorization") String authorization, @Query("phone_number") String phoneNumber);

    /**
     * getDevelopmentReport and getInteractionReport share this signature and response type and
     * differ only in path.
     */
    @POST("api/web/index.php/report/revenue-report")
    Call<RevenueReportResponse> getRevenueReport(@Header("Authorization") String authorization, @Query("type_report") String typeReport);

    @POST("api/web/index.php/report/list-type-report")
    Call<TypeReportResponse> getTypeReportList(@Header("Authorization") String authorization);

    /**
     * status is a free String; a null status drops the key, so the request carries only paging.
     */
    @POST("api/web/index.php/notification/get-list")
    Call<NotifyResponse> getNotificationList(@Header("Authorization") String authorization, @Query("page") int page, @Query("page_size") int pageSize, @Query("status") String status);

    @POST("api/web/index.php/order/get-detail")
    Call<DetailOrderResponse> getOrderDetail(@Header("Authorization") String authorization, @Query("order_id") Long orderId);

    /**
     * page and page_size are Strings here, unlike the int paging elsewhere. With memberId null,
     * the request matches what getOrderListSimple sends for the same arguments.
     */
    @POST("api/web/index.php/order/get-list")
    Call<OrderResponse> getOrderList(@Header("Authorization") String authorization, @Query("channel") String channel, @Query("key_word") String keyWord, @Query("status") String status, @Query("page") String page, @Query("page_size") String pageSize, @Query("member_id") String memberId);

    @POST("api/web/index.php/order/get-list")
    Call<OrderResponse> getOrderListSimple(@Header("Authorization") String authorization, @Query("channel") String channel, @Query("key_word") String keyWord, @Query("status") String status, @Query("page") String page, @Query("page_size") String pageSize);

    @POST("api/web/index.php/product/get-detail")
    Call<DetailProductResponse> getProductDetail(@Header("Authorization") String authorization, @Query("product_id") String productId);

    /**
     * recursive is a primitive int and is always sent.
     */
    @POST("api/web/index.php/product/get-list-by-category")
    Call<DataResponse> getProductListByCategory(@Header("Authorization") String authorization, @Query("recursive") int recursive, @Query("keyword") String keyword, @Query("page") String page, @Query("page_size") String pageSize);

    /**
     * category is a boxed Long. Passing null omits the key, so the call sends the same keys and
     * values as getProductListByCategory with the other arguments unchanged.
     */
    @POST("api/web/index.php/product/get-list-by-category")
    Call<DataResponse> getProductListByCategoryId(@Header("Authorization") String authorization, @Query("category") Long category, @Query("recursive") int recursive, @Query("keyword") String keyword, @Query("page") String page, @Query("page_size") String pageSize);

    @POST("api/web/index.php/member/get-list")
    Call<MemberResponse> getMemberList(@Header("Authorization") String authorization, @Query("keyword") String keyword, @Query("page") int page, @Query("page_size") int pageSize, @Query("status") String status);

    /**
     * category is a primitive int, so it is always sent and can't be left out with null; leaving
     * out the category filter needs getMemberList.
     */
    @POST("api/web/index.php/member/get-list")
    Call<MemberResponse> getMemberListByCategory(@Header("Authorization") String authorization, @Query("keyword") String keyword, @Query("page") int page, @Query("page_size") int pageSize, @Query("status") String status, @Query("category") int category);

    @POST("api/web/index.php/member/get-detail")
    Call<DetailMemberResponse> getMemberDetail(@Header("Authorization") String authorization, @Query("member_id") String memberId);

    /**
     * Unauthenticated; type is passed through as a String, and a null value drops it.
     */
    @POST("api/web/index.php/user/get-street-info")
    Call<AddressResponse> getStreetInfo(@Query("city_id") String cityId, @Query("ward_id") String wardId, @Query("type") String type);

    /**
     * Same parameters and response type as getRevenueReport, against report/development-report.
     */
    @POST("api/web/index.php/report/development-report")
    Call<RevenueReportResponse> getDevelopmentReport(@Header("Authorization") String authorization, @Query("type_report") String typeReport);

    @POST("api/web/index.php/report/interaction-report")
    Call<RevenueReportResponse> getInteractionReport(@Header("Authorization") String authorization, @Query("type_report") String typeReport);

    /**
     * Takes no arguments and no Authorization header.
     */
    @POST("api/web/index.php/wallet/get-config")
    Call<ConfigWalletResponse> getWalletConfig();

    @POST("api/web/index.php/user/get-ward-info")
    Call<AddressResponse> getWardInfo(@Query("district_id") String districtId);

    /**
     * productId is a boxed Long, while buyProduct takes product_id as a String; both produce the
     * same decimal text in the query.
     */
    @POST("api/web/index.php/customer/validate-buy-product")
    Call<ValidateUserResponse> validateBuyProduct(@Header("Authorization") String authorization, @Query("product_id") Long productId, @Query("phone_number") String phoneNumber);

    /**
     * Three parts carry no name in their annotation and are passed as MultipartBody.Part; the named fields are
     * RequestBody values, not Strings.
     */
    @Multipart
    @POST("api/web/index.php/seldavan/render")
    Call<RenderSeldaVanResponse> renderSeldaVan(@Header("Authorization") String authorization, @Part("fullname") RequestBody fullName, @Part("birthday") RequestBody birthday, @Part("id_number") RequestBody idNumber, @Part("id_date") RequestBody idDate, @Part("address") RequestBody address, @Part("tax_number") RequestBody taxNumber, @Part MultipartBody.Part firstPart, @Part MultipartBody.Part secondPart, @Part("dkkd_number") RequestBody dkkdNumber, @Part MultipartBody.Part thirdPart, @Part("id_address") RequestBody idAddress);

    /**
     * contract_id is the only argument besides the Authorization header.
     */
    @POST("api/web/index.php/seldavan/save-contract")
    Call<SaveContractResponse> saveContract(@Header("Authorization") String authorization, @Query("contract_id") String contractId);

    /**
     * Overloads sendOtp. Java picks between the two by argument count. Both post to user/send-otp,
     * but this one reads the reply as ResendOtpResponse and the one-argument form as OtpResponse.
     */
    @POST("api/web/index.php/user/send-otp")
    Call<ResendOtpResponse> sendOtp(@Query("phone_number") String phoneNumber, @Query("type") String type, @Query("product_id") String productId, @Query("user_id") String userId, @Query("order_id") String orderId);

    /**
     * ids travels as a single String value; any list format inside it is up to the caller.
     */
    @POST("api/web/index.php/notification/update-status")
    Call<UpdateNotifyResponse> updateNotificationStatus(@Header("Authorization") String authorization, @Query("ids") String ids, @Query("status") String status);

    @POST("api/web/index.php/customer/remind-extend")
    Call<RemindExtendResponse> remindExtend(@Header("Authorization") String authorization, @Query("customer_package_id") String customerPackageId);

    @POST("api/web/index.php/customer/validate-invite-extend")
    Call<ValidateOtpResponse> validateInviteExtend(@Header("Authorization") String authorization, @Query("customer_package_id") String customerPackageId, @Query("phone_number") String phoneNumber);

    /**
     * inviteBuyProductWithOrder with a null orderId produces exactly this request.
     */
    @POST("api/web/index.php/customer/invite-buy-product")
    Call<InviteUserResponse> inviteBuyProduct(@Header("Authorization") String authorization, @Query("product_id") Long productId, @Query("phone_number") String phoneNumber, @Query("user_id") String userId);

    /**
     * Same parameters as inviteBuyProductWithOrder, but posted to
     * customer/direct-invite-buy-product.
     */
    @POST("api/web/index.php/customer/direct-invite-buy-product")
    Call<InviteUserResponse> directInviteBuyProduct(@Header("Authorization") String authorization, @Query("product_id") Long productId, @Query("phone_number") String phoneNumber, @Query("user_id") String userId, @Query("order_id") String orderId);

    /**
     * Same path as inviteBuyProduct with an extra order_id key, which is sent only when orderId is
     * non-null.
     */
    @POST("api/web/index.php/customer/invite-buy-product")
    Call<InviteUserResponse> inviteBuyProductWithOrder(@Header("Authorization") String authorization, @Query("product_id") Long productId, @Query("phone_number") String phoneNumber, @Query("user_id") String userId, @Query("order_id") String orderId);

    /**
     * Same arguments and response type as createOrder, posted to order/introduce instead.
     */
    @POST("api/web/index.php/order/introduce")
    Call<CreateOrderResponse> introduceOrder(@Header("Authorization") String authorization, @Query("fullname") String fullName, @Query("phone_number") String phoneNumber, @Query("category_id") String categoryId, @Query("city_id") String cityId, @Query("district_id") String districtId, @Query("ward_id") String wardId, @Query("street_id") String streetId, @Query("address") String address, @Query("product_id") String productId, @Query("type") String type);

    /**
     * order_id selects the order. Unlike createOrder there is no phone_number key, and order_id
     * and product_id come before category_id in the argument list.
     */
    @POST("api/web/index.php/order/update")
    Call<UpdateOrderResponse> updateOrder(@Header("Authorization") String authorization, @Query("fullname") String fullName, @Query("order_id") String orderId, @Query("product_id") String productId, @Query("category_id") String categoryId, @Query("city_id") String cityId, @Query("district_id") String districtId, @Query("ward_id") String wardId, @Query("street_id") String streetId, @Query("address") String address, @Query("type") String type);

    /**
     * Unauthenticated. Username, password and fcm_token all go into the query string, URL-encoded
     * by Retrofit.
     */
    @POST("api/web/index.php/user/login")
    Call<LoginResponse> login(@Query("username") String username, @Query("password") String password, @Query("fcm_token") String fcmToken);

    /**
     * Same shape and response type as login, but the first credential is sent under "email".
     */
    @POST("api/web/index.php/user/kd-login")
    Call<LoginResponse> kdLogin(@Query("email") String email, @Query("password") String password, @Query("fcm_token") String fcmToken);

    /**
     * Only the Authorization header is sent.
     */
    @POST("api/web/index.php/user/logout")
    Call<LogoutResponse> logout(@Header("Authorization") String authorization);

    /**
     * Unauthenticated. The nine Strings map one-to-one onto query keys, and any null one is
     * omitted.
     */
    @POST("api/web/index.php/user/register-account")
    Call<RegisterResponse> registerAccount(@Query("fullname") String fullName, @Query("email") String email, @Query("phone_number") String phoneNumber, @Query("password") String password, @Query("city_id") String cityId, @Query("district_id") String districtId, @Query("ward_id") String wardId, @Query("code") String code, @Query("type") String type);

    /**
     * One-argument overload that sends only phone_number and reads the reply as OtpResponse.
     */
    @POST("api/web/index.php/user/send-otp")
    Call<OtpResponse> sendOtp(@Query("phone_number") String phoneNumber);

    /**
     * The name key here is "full_name", not "fullname" as in createOrder and registerAccount, and
     * payAccount is sent under "fenbeno_acc".
     */
    @POST("api/web/index.php/user/update-account")
    Call<DetailUserResponse> updateAccount(@Header("Authorization") String authorization, @Query("full_name") String fullName, @Query("address") String address, @Query("email") String email, @Query("city_id") String cityId, @Query("district_id") String districtId, @Query("ward_id") String wardId, @Query("fenbeno_acc") String payAccount);
}
