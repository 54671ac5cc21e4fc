/*
 * Declares the parent API endpoints as Retrofit suspend functions, grouped into auth, detections,
 * notifications, children, child control, stats and payment. The paths have no leading slash, so
 * they resolve against the base URL that ParentApiClient supplies, and the auth header comes from
 * that client's interceptor. A non-2xx reply makes the call throw instead of returning. Functions
 * with no return type give Unit, so callers only learn whether the call succeeded.
 */
package com.renrabex.network

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ParentApiService {

    // --- Auth ---
    @POST("api/v1/auth/register")
    suspend fun register(@Body req: RegisterRequest): TokenResponse

    /**
     * Like register, this returns a TokenResponse, which callers can pass to
     * ParentApiClient.setToken before calling the authenticated endpoints.
     */
    @POST("api/v1/auth/login")
    suspend fun login(@Body req: LoginRequest): TokenResponse

    @GET("api/v1/auth/me")
    suspend fun getProfile(): ParentProfile

    @PUT("api/v1/auth/me")
    suspend fun updateProfile(@Body req: UpdateProfileRequest): ParentProfile

    /**
     * SetPinRequest.current_pin is optional, so the same call serves both a first PIN and a change
     * of PIN.
     */
    @POST("api/v1/auth/pin")
    suspend fun setPin(@Body req: SetPinRequest)

    @POST("api/v1/auth/verify-pin")
    suspend fun verifyPin(@Body req: VerifyPinRequest): VerifyPinResponse

    // --- Journal de navigation ---
    @GET("api/v1/children/{childId}/detections")
    suspend fun getDetections(
        @Path("childId") childId: String,
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 50,
    ): DetectionHistoryResponse

    // --- Notifications ---
    @GET("api/v1/auth/notifications")
    suspend fun getNotifPrefs(): NotificationPrefs

    /**
     * This sends the same NotificationPrefs shape that getNotifPrefs returns, so a caller can read
     * the prefs, change a field and put them back.
     */
    @PUT("api/v1/auth/notifications")
    suspend fun updateNotifPrefs(@Body req: NotificationPrefs)

    @POST("api/v1/auth/fcm-token")
    suspend fun updateFcmToken(@Body req: UpdateFcmTokenRequest)

    // --- Children ---
    @POST("api/v1/children/pair")
    suspend fun generatePairing(@Body req: PairingRequest): PairingResponse

    @GET("api/v1/children")
    suspend fun getChildren(): ChildListResponse

    /**
     * Retrofit URL-encodes childId before putting it in the path, so the id cannot add extra path
     * segments.
     */
    @DELETE("api/v1/children/{childId}")
    suspend fun deleteChild(@Path("childId") childId: String)

    @PUT("api/v1/children/{childId}")
    suspend fun updateChild(@Path("childId") childId: String, @Body req: ChildUpdateRequest)

    /**
     * This returns a PairingResponse like generatePairing, but it acts on a child that already
     * exists.
     */
    @POST("api/v1/children/{childId}/regenerate-code")
    suspend fun regenerateCode(@Path("childId") childId: String): PairingResponse

    // --- Child control ---
    @POST("api/v1/children/{childId}/unlock")
    suspend fun unlockChild(@Path("childId") childId: String)

    @POST("api/v1/children/{childId}/reset-warnings")
    suspend fun resetWarnings(@Path("childId") childId: String)

    /**
     * Disconnecting also returns a PairingResponse, unlike the other child control calls, which
     * return nothing.
     */
    @POST("api/v1/children/{childId}/disconnect")
    suspend fun disconnectChild(@Path("childId") childId: String): PairingResponse

    @POST("api/v1/children/{childId}/warning-limit")
    suspend fun setWarningLimit(@Path("childId") childId: String, @Body req: WarningLimitRequest)

    // --- Stats ---
    @GET("api/v1/children/{childId}/stats")
    suspend fun getStats(
        @Path("childId") childId: String,
        @Query("period") period: String = "week",
    ): ChildStatsResponse

    // --- Payment ---
    @GET("api/v1/payment/status")
    suspend fun getSubscriptionStatus(): SubscriptionStatusResponse

    /**
     * The plan string is sent as it is, and the reply carries the widget URL and a transaction
     * reference for the payment.
     */
    @POST("api/v1/payment/initiate")
    suspend fun initiatePayment(@Body req: PaymentInitiateRequest): PaymentInitiateResponse
}
