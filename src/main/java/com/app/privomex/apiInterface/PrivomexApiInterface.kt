/*
 * Declares the server endpoints for Retrofit. Each typed method yields a Single of the Response,
 * so an HTTP failure arrives as an unsuccessful Response rather than an error. The four URL-taking
 * methods at the end give a plain Call whose answer goes to a Callback such as
 * PostJsonResponseCallback. Retrofit leaves out any @Query, @Field or @Header whose value is null,
 * so passing null drops that parameter or header from the request. Paths without a leading slash
 * resolve against the base URL.
 */
package com.app.foodmandu.apiInterface

import com.app.foodmandu.model.CategoryResult
import com.app.foodmandu.model.LogActionDto
import com.app.foodmandu.model.NotificationResponse
import com.app.foodmandu.model.OrderHistory
import com.app.foodmandu.model.RestaurantSearchDTO
import com.app.foodmandu.model.ServingRestaurant
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.model.checkoutResponse.CheckoutResponse
import com.app.foodmandu.model.cityStatus.CityStatus
import com.app.foodmandu.model.login.LoginResponseDto
import com.app.foodmandu.model.response.GeneralSuccessMessageResponse
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.addtocart.ShoppingCartResponseItem
import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import com.app.foodmandu.model.response.deleteAccount.DeleteAccountFormResponse
import com.app.foodmandu.model.response.feedbackNew.FeedbackResponseNew
import com.app.foodmandu.model.response.feedbackNew.SendFeedbackResponse
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.model.response.payments.thirdPartyGateway.ThirdPartyGatewayResponse
import com.app.foodmandu.model.response.reOrder.ReorderResponse
import com.app.foodmandu.model.response.userinfo.UserInfoResponse
import com.app.foodmandu.model.response.voucherListResponse.VoucherListResponse
import com.app.foodmandu.model.restaurant.StoreDetailResponse
import com.app.foodmandu.model.restaurant.VendorDetailDto
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.model.restaurant.storeProduct.storeAutoSuggest.StoreAutoSuggestItem
import com.app.foodmandu.util.constants.HttpConstants
import com.google.gson.JsonElement
import io.reactivex.Single
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The app's server API (Retrofit 2), relative to `<server>/webapi/api/v2/`.
 *
 * `token` is the whole Authorization value ("<token type> <access token>") the presenters' token
 * Single gives. Bodies (RequestBody) are JSON of the request models. Every call answers with the
 * Response, so callers can tell a failed status (its error body) from success.
 */
interface PrivomexApiInterface {

    // ---- auth ----

    /** Password login (OAuth password grant, form fields). */
    @FormUrlEncoded
    @POST("Account/Token")
    fun login(
        @Header("Authorization") authorization: String?,
        @Field("username") username: String?,
        @Field("password") password: String?,
        @Field("client_id") clientId: String?,
        @Field("client_secret") clientSecret: String?,
        @Field("grant_type") grantType: String?
    ): Single<Response<UserInfoResponse>>

    /** A guest session for [deviceId], or, with a [refreshToken], a new token for the session. */
    @FormUrlEncoded
    @POST("Account/GuestToken")
    fun guestLogin(
        @Field("client_id") clientId: String?,
        @Field("client_secret") clientSecret: String?,
        @Field("device_id") deviceId: String?,
        @Field("refresh_token") refreshToken: String?
    ): Single<Response<LoginResponseDto>>

    /**
     * The path comes from HttpConstants.PATH_SOCIAL_LOGIN, which must be a compile-time constant
     * to appear in the annotation; the answer is the LoginResponseDto that guestLogin also gives,
     * not login's UserInfoResponse.
     */
    @POST(HttpConstants.PATH_SOCIAL_LOGIN)
    fun socialLogin(@Header("Authorization") authorization: String?, @Body body: RequestBody): Single<Response<LoginResponseDto>>

    /**
     * Posts the registration JSON; a null token omits the header, and the answer is a
     * GeneralSuccessResponse, not a login response.
     */
    @POST("Account/Register")
    fun signUp(@Header("Authorization") token: String?, @Body body: RequestBody): Single<Response<GeneralSuccessResponse>>

    /**
     * Unlike signUp and changePassword, answers with GeneralSuccessMessageResponse.
     */
    @POST("Account/ForgotPassword")
    fun forgotPassword(@Header("Authorization") token: String?, @Body body: RequestBody): Single<Response<GeneralSuccessMessageResponse>>

    /**
     * A failed change comes back as an unsuccessful Response whose error body
     * ErrorResponseBuilder.buildMessage can turn into text.
     */
    @POST("Account/ChangePassword")
    fun changePassword(@Header("Authorization") token: String?, @Body body: RequestBody): Single<Response<GeneralSuccessResponse>>

    /**
     * Reads the same User/Profile path that updateUserProfile posts to; both answer with
     * UserInfoResponse, the type login gives too.
     */
    @GET("User/Profile")
    fun getProfile(@Header("Authorization") token: String?): Single<Response<UserInfoResponse>>

    /**
     * The POST side of User/Profile: takes the profile JSON and answers with the same
     * UserInfoResponse type as getProfile.
     */
    @POST("User/Profile")
    fun updateUserProfile(@Header("Authorization") token: String?, @Body body: RequestBody): Single<Response<UserInfoResponse>>

    /**
     * Reads the DeleteAccountFormResponse from Account/DeleteForm; the deletion itself is the
     * separate post to Account/Delete below.
     */
    @GET("Account/DeleteForm")
    fun getDeleteForm(@Header("Authorization") token: String?): Single<Response<DeleteAccountFormResponse>>

    /**
     * Success or failure shows in the Response status; the body model is the shared
     * GeneralSuccessResponse.
     */
    @POST("Account/Delete")
    fun deleteAccount(@Header("Authorization") token: String?, @Body body: RequestBody): Single<Response<GeneralSuccessResponse>>

    /**
     * Posts the JSON body to User/PushToken; a null Authorization value sends the request without
     * that header.
     */
    @POST("User/PushToken")
    fun registerPushToken(@Header("Authorization") token: String?, @Body body: RequestBody): Single<Response<GeneralSuccessResponse>>

    // ---- app ----

    @GET("General/AppInfo")
    fun getAppInfo(@Header("Authorization") token: String?): Single<Response<AppInfoResponse>>

    /**
     * HomePageFunction maps this Single, throwing BaseRepository.buildError when the status is
     * unsuccessful or the body is null.
     */
    @GET("General/HomePageLayout")
    fun getHomePageLayout(@Header("Authorization") token: String?): Single<Response<HomePageLayoutResponse>>

    /**
     * Coordinates go as Strings, so the caller chooses their format; claimARPrize and
     * getStoreDetails take Doubles that Retrofit writes with toString.
     */
    @GET("General/CityStatus")
    fun callCityStatus(
        @Header("Authorization") token: String?,
        @Query("LocationLat") latitude: String?,
        @Query("LocationLng") longitude: String?
    ): Single<Response<CityStatus>>

    /**
     * Answers with a LogActionDto rather than the shared GeneralSuccessResponse.
     */
    @POST("General/LogAction")
    fun logClickAction(@Header("Authorization") token: String?, @Body body: RequestBody): Single<Response<LogActionDto>>

    /**
     * Takes the same String coordinate pair as callCityStatus; the answer is a ServingRestaurant
     * model.
     */
    @GET("Vendor/ServingCount")
    fun getServingRestaurantCount(
        @Header("Authorization") token: String?,
        @Query("LocationLat") latitude: String?,
        @Query("LocationLng") longitude: String?
    ): Single<Response<ServingRestaurant>>

    /**
     * A POST with no body: the prize, code and Double coordinates all travel in the query string,
     * and any null one is left out.
     */
    @POST("FoodFest/ClaimARPrize")
    fun claimARPrize(
        @Header("Authorization") token: String?,
        @Query("prizeId") prizeId: Int?,
        @Query("code") code: String?,
        @Query("LocationLat") latitude: Double?,
        @Query("LocationLng") longitude: Double?
    ): Single<Response<GeneralSuccessResponse>>

    /**
     * Paged with page and pageSize; a null type leaves that parameter out of the URL.
     */
    @GET("Notification/List")
    fun getNotifications(
        @Header("Authorization") token: String?,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("type") type: String?
    ): Single<Response<NotificationResponse>>

    // ---- catalog ----

    /** A store with its categories; [selection] is the JSON list of the chosen category ids. */
    @GET("Store/Detail")
    fun getStoreDetails(
        @Header("Authorization") token: String?,
        @Query("storeId") storeId: String?,
        @Query("deliveryType") deliveryType: Int?,
        @Query("LocationLat") latitude: Double?,
        @Query("LocationLng") longitude: Double?,
        @Query("selection") selection: String?
    ): Single<Response<StoreDetailResponse>>

    /**
     * Answers with a list of VendorDetailDto even though only one vendorId is asked for.
     */
    @GET("Vendor/Detail")
    fun getVendorDetails(
        @Header("Authorization") token: String?,
        @Query("vendorId") vendorId: String?,
        @Query("LocationLat") latitude: Double?,
        @Query("LocationLng") longitude: Double?
    ): Single<Response<List<VendorDetailDto>>>

    /** The vendor's opening hours per day. */
    @GET("Vendor/Timing")
    fun getVendorTiming(@Header("Authorization") token: String?, @Query("vendorId") vendorId: String?): Single<Response<JsonElement>>

    /** Whether and how the vendor takes orders now. */
    @GET("Vendor/Availability")
    fun vendorAvailability(@Header("Authorization") token: String?, @Query("vendorId") vendorId: String?): Single<Response<JsonElement>>

    /**
     * storeId is a String here, as in getStoreDetails, but an Int in getSearchData and
     * getAutoSuggestData.
     */
    @GET("Store/FavouriteProducts")
    fun getFavouriteProduct(@Header("Authorization") token: String?, @Query("storeId") storeId: String?): Single<Response<List<StoreProductsItem>>>

    /**
     * Paged product search within one store; the answer is StoreProductsItem, the element type
     * getFavouriteProduct also lists.
     */
    @GET("Store/Search")
    fun getSearchData(
        @Header("Authorization") token: String?,
        @Query("keyword") keyword: String?,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("storeId") storeId: Int?
    ): Single<Response<List<StoreProductsItem>>>

    /**
     * Takes the same storeId and keyword as getSearchData but no paging, answering with
     * StoreAutoSuggestItem entries.
     */
    @GET("Store/AutoSuggest")
    fun getAutoSuggestData(
        @Header("Authorization") token: String?,
        @Query("storeId") storeId: Int?,
        @Query("keyword") keyword: String?
    ): Single<Response<List<StoreAutoSuggestItem>>>

    /**
     * pageSize is a non-null Int, so it is always sent, while a null page or keyword is dropped.
     */
    @GET("Search/Food")
    fun getUniversalSearchFood(
        @Header("Authorization") token: String?,
        @Query("keyword") keyword: String?,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int
    ): Single<Response<List<RestaurantSearchDTO>>>

    /**
     * Besides the paging of getUniversalSearchFood, takes String coordinates, a category, a sort
     * key and openOnly, which Retrofit writes as true or false; nulls are dropped.
     */
    @GET("Search/Restaurant")
    fun getUniversalSearchRestaurant(
        @Header("Authorization") token: String?,
        @Query("keyword") keyword: String?,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int,
        @Query("LocationLat") latitude: String?,
        @Query("LocationLng") longitude: String?,
        @Query("categoryId") categoryId: Int?,
        @Query("sortBy") sortBy: String?,
        @Query("openOnly") openOnly: Boolean?
    ): Single<Response<List<CategoryResult>>>

    // ---- cart ----

    @GET("ShoppingCart/Detail")
    fun getShoppingCart(@Query("cartId") cartId: String?): Single<Response<List<ShoppingCartResponseItem>>>

    /** The filter options (categories) of the cart's store. */
    @GET("ShoppingCart/FilterOption")
    fun getFilterOption(@Query("cartId") cartId: String?): Single<Response<JsonElement>>

    /**
     * Reads one cart item by its Int itemId and answers with a single ShoppingCartResponseItem.
     */
    @GET("ShoppingCart/Item")
    fun getCartDetail(@Header("Authorization") token: String?, @Query("itemId") itemId: Int?): Single<Response<ShoppingCartResponseItem>>

    /** Removes one item from the cart; [action] says what to do with it ("DELETE"). */
    @POST("ShoppingCart/DeleteItem")
    fun deleteCartItem(
        @Header("Authorization") token: String?,
        @Query("itemId") itemId: Int?,
        @Query("action") action: String?
    ): Single<Response<List<ShoppingCart>>>

    /** Deletes the carts whose ids [cartIds] lists (comma-separated). */
    @DELETE("ShoppingCart")
    fun deleteCarts(@Header("Authorization") token: String?, @Query("cartIds") cartIds: String?): Single<Response<List<ShoppingCartResponseItem>>>

    /**
     * Posts the change as JSON and answers with a list of ShoppingCartResponseItem, the element
     * type getShoppingCart lists.
     */
    @POST("ShoppingCart/ChangeItem")
    fun changeCartItem(@Header("Authorization") token: String?, @Body body: RequestBody): Single<Response<List<ShoppingCartResponseItem>>>

    /**
     * The JSON body is the only input besides the token; the answer is the shared
     * GeneralSuccessResponse.
     */
    @POST("Product/Favourite")
    fun makeFoodFavouriteUnFavourite(@Header("Authorization") token: String?, @Body body: RequestBody): Single<Response<GeneralSuccessResponse>>

    // ---- checkout ----

    @POST("Checkout/Validate")
    fun validateRequest(@Header("Authorization") token: String?, @Body body: RequestBody): Single<Response<GeneralSuccessResponse>>

    /**
     * Uses a separate path from Checkout/Validate above; the answer is a CheckoutResponse rather
     * than the shared GeneralSuccessResponse.
     */
    @POST("Checkout/Order")
    fun checkoutOrders(@Header("Authorization") token: String?, @Body body: RequestBody): Single<Response<CheckoutResponse>>

    /**
     * Retrofit URL-encodes returnUrl as one query value, so its own ? and & characters do not
     * split the outer query.
     */
    @GET("Payment/GatewayParams")
    fun getThirdPartyGateWayParams(
        @Header("Authorization") token: String?,
        @Query("gateway") gateway: String?,
        @Query("orderId") orderId: Int?,
        @Query("returnUrl") returnUrl: String?
    ): Single<Response<ThirdPartyGatewayResponse>>

    /**
     * Every filter and the paging values are nullable; each null one is left out of the URL.
     */
    @GET("Voucher/List")
    fun getVoucherVaultList(
        @Header("Authorization") token: String?,
        @Query("vendorId") vendorId: Int?,
        @Query("voucherType") voucherType: String?,
        @Query("keyword") keyword: String?,
        @Query("status") status: String?,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Single<Response<List<VoucherListResponse>>>

    /**
     * Posts the voucher JSON to Voucher/Add and answers with GeneralSuccessResponse, not with
     * VoucherListResponse entries.
     */
    @POST("Voucher/Add")
    fun addVoucher(@Header("Authorization") token: String?, @Body body: RequestBody): Single<Response<GeneralSuccessResponse>>

    // ---- orders ----

    @GET("Order/List")
    fun getOrderHistory(
        @Header("Authorization") token: String?,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("fromDate") fromDate: String?,
        @Query("toDate") toDate: String?,
        @Query("keyword") keyword: String?,
        @Query("status") status: String? = null
    ): Single<Response<List<OrderHistory>>>

    /**
     * orderId is a String here, while getThirdPartyGateWayParams takes it as an Int.
     */
    @GET("Order/Detail")
    fun getOrderHistoryDetail(@Header("Authorization") token: String?, @Query("orderId") orderId: String?): Single<Response<OrderHistory>>

    /**
     * The JSON body is the only input besides the token; the answer is a ReorderResponse.
     */
    @POST("Order/Reorder")
    fun postReorder(@Header("Authorization") token: String?, @Body body: RequestBody): Single<Response<ReorderResponse>>

    /**
     * Takes no Authorization parameter, so this method adds no such header; the body is the only
     * input.
     */
    @POST("Order/CancelRecurring")
    fun cancelRecurringOrder(@Body body: RequestBody): Single<Response<GeneralSuccessResponse>>

    /**
     * A POST with no body: orderId and bookmark go as String query values.
     */
    @POST("Order/Bookmark")
    fun doOrderBookmark(
        @Header("Authorization") token: String?,
        @Query("orderId") orderId: String?,
        @Query("bookmark") bookmark: String?
    ): Single<Response<GeneralSuccessResponse>>

    /**
     * Answers with CategoryResult entries, the same element type as getUniversalSearchRestaurant.
     */
    @GET("Order/PreviousVendors")
    fun getPreviouslyOrderVendorList(@Header("Authorization") token: String?): Single<Response<List<CategoryResult>>>

    /**
     * Posts to the same Order/Feedback path as doOrderFeedbackTest but reads the answer as a raw
     * JsonElement.
     */
    @POST("Order/Feedback")
    fun sendVendorRating(@Header("Authorization") token: String?, @Body body: RequestBody): Single<Response<JsonElement>>

    /**
     * Uses the same path as sendVendorRating, with the answer parsed into SendFeedbackResponse.
     */
    @POST("Order/Feedback")
    fun doOrderFeedbackTest(@Header("Authorization") token: String?, @Body body: RequestBody): Single<Response<SendFeedbackResponse>>

    /**
     * Posts to Customer/Feedback rather than Order/Feedback, answering with
     * GeneralSuccessResponse.
     */
    @POST("Customer/Feedback")
    fun doCustomerFeedback(@Header("Authorization") token: String?, @Body body: RequestBody): Single<Response<GeneralSuccessResponse>>

    /**
     * A GET on Order/Feedback, the path the two posts above write to, keyed by a String orderId.
     */
    @GET("Order/Feedback")
    fun getOrderFeedbackTest(@Header("Authorization") token: String?, @Query("orderId") orderId: String?): Single<Response<FeedbackResponseNew>>

    /** The rating form of an order's vendor. */
    @GET("Vendor/RatingForm")
    fun getVendorRatingTest(@Header("Authorization") token: String?, @Query("orderId") orderId: String?): Single<Response<JsonElement>>

    // ---- addresses ----

    @POST("Address/Save")
    fun addOrUpdateUserAddress(@Header("Authorization") token: String?, @Body body: RequestBody): Single<Response<GeneralSuccessResponse>>

    /**
     * The body is read as a String rather than a model; addressId goes in the query.
     */
    @DELETE("Address")
    fun deleteAddress(@Header("Authorization") token: String?, @Query("addressId") addressId: String?): Single<Response<String>>

    /**
     * Lists addresses for the userId query value, sent along with the token header.
     */
    @GET("Address/List")
    fun getAddress(@Header("Authorization") token: String?, @Query("userId") userId: String?): Single<Response<List<UserAddressDetail>>>

    // ---- any URL (the legacy REST client) ----

    @GET
    fun get(@Header("Authorization") authorization: String?, @Url url: String, @QueryMap params: Map<String, String>): Call<ResponseBody>?

    @POST
    fun postJsonContentJson(@Header("Authorization") authorization: String?, @Url url: String, @Body body: RequestBody): Call<ResponseBody>?

    @POST
    fun postJsonContentForm(@Header("Authorization") authorization: String?, @Url url: String, @Body body: RequestBody): Call<ResponseBody>?

    @DELETE
    fun delete(@Header("Authorization") authorization: String?, @Url url: String, @QueryMap params: Map<String, String>): Call<ResponseBody>?
}
