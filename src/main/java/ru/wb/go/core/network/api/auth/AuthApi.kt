/*
 * Retrofit endpoints for sign-in, registration, document correction, driver management, invites,
 * account deletion, statistics and token refresh. Every method except getCourierToken splices a
 * version string into the path unescaped, because encoded = true, so a value such as api/v1 keeps
 * its slash. Methods returning Response give the caller the HTTP status and error body, while
 * methods returning a plain model throw on any non-2xx reply. Several endpoints are declared
 * twice: once with a typed model run through the configured converter, and once with a raw
 * RequestBody sent as given.
 */
package ru.wb.go.core.network.api.auth

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.wb.go.core.domain.auth.captcha.CaptchaBody
import ru.wb.go.core.domain.auth.captcha.CaptchaResponse
import ru.wb.go.core.domain.auth.registration.CorrectedDocuments
import ru.wb.go.core.domain.auth.registration.CorrectedOooDocuments
import ru.wb.go.core.domain.auth.registration.RegAuthData
import ru.wb.go.core.domain.auth.registration.RegAuthDataOoo
import ru.wb.go.core.domain.network.remote.driver.AddDriverRequest
import ru.wb.go.core.domain.network.remote.model.AuthPartnerResponse
import ru.wb.go.core.domain.network.remote.model.AuthResponse
import ru.wb.go.core.domain.network.remote.model.CheckCouriersPhoneResponse
import ru.wb.go.core.domain.network.remote.model.CompanyInfo
import ru.wb.go.core.domain.network.remote.model.OooInfo
import ru.wb.go.core.domain.network.remote.model.StatisticsResponse
import ru.wb.go.core.network.api.auth.entity.TypeWorkRequest
import ru.wb.go.core.network.api.auth.query.AuthBySmsOrPasswordQuery
import ru.wb.go.core.network.api.auth.query.PartnerRegistrationQuery
import ru.wb.go.core.network.api.auth.query.RefreshTokenQuery

// Апи авторизации курьера и заявки
interface AuthApi {
    /**
     * Because the result is wrapped in Response, a 4xx or 5xx reply returns normally instead of
     * throwing, and body() is null in that case.
     */
    @POST("{version}/auth/mobile/check")
    suspend fun auth(
        @Path(value = "version", encoded = true) version: String,
        @Body authByPhoneOrPasswordQuery: AuthBySmsOrPasswordQuery,
    ): Response<AuthPartnerResponse>

    /**
     * The phone is a path segment and is percent-encoded, because encoded defaults to false; the
     * captcha answer travels in the body.
     */
    @POST("{version}/auth/mobile/{phone}/send")
    suspend fun getCaptcha(
        @Path(value = "version", encoded = true) version: String,
        @Path("phone") phone: String,
        @Body captchaBody: CaptchaBody,
    ): CaptchaResponse

    @POST("{version}/auth/{phone}/signup/password")
    suspend fun sendRegSms(
        @Path(value = "version", encoded = true) version: String,
        @Path("phone") phone: String,
        @Body captchaBody: CaptchaBody,
    ): CaptchaResponse

    /**
     * Shares its path with sendPartnerData. This GET takes no body, while the POST below adds a
     * name query parameter and a body.
     */
    @GET("{version}/auth/partner")
    suspend fun checkRegistration(
        @Path(value = "version", encoded = true) version: String,
    ): Response<AuthPartnerResponse>

    @POST("{version}/auth/partner")
    suspend fun sendPartnerData(
        @Path(value = "version", encoded = true) version: String,
        @Query("name") partner: String,
        @Body data: PartnerRegistrationQuery,
    ): Response<AuthPartnerResponse>

    @POST("{version}/auth/self")
    suspend fun saveRegistrationData(
        @Path(value = "version", encoded = true) version: String,
        @Body authByPhoneOrPasswordQuery: RegAuthData,
    ): Response<AuthPartnerResponse>

    /**
     * Posts to the same endpoint as the typed overload above. A RequestBody bypasses the
     * converter, so the caller sets its content type and encoding.
     */
    @POST("{version}/auth/self")
    suspend fun saveRegistrationData(
        @Path(value = "version", encoded = true) version: String,
        @Body authByPhoneOrPasswordQuery: RequestBody,
    ): Response<AuthPartnerResponse>

    @POST("{version}/auth/documents")
    suspend fun correctDocuments(
        @Path(value = "version", encoded = true) version: String,
        @Body data: CorrectedDocuments,
    ): Response<AuthPartnerResponse>

    @POST("{version}/auth/documents")
    suspend fun correctDocuments(
        @Path(value = "version", encoded = true) version: String,
        @Body authByPhoneOrPasswordQuery: RequestBody,
    ): Response<AuthPartnerResponse>

    @POST("{version}/auth/company/documents")
    suspend fun correctOooDocuments(
        @Path(value = "version", encoded = true) version: String,
        @Body data: CorrectedOooDocuments,
    ): Response<AuthPartnerResponse>

    @POST("{version}/auth/company/info")
    suspend fun getCompanyInfo(
        @Path(value = "version", encoded = true) version: String,
        @Body data: OooInfo,
    ): CompanyInfo

    @POST("{version}/auth/company")
    suspend fun saveRegistrationDataOoo(
        @Path(value = "version", encoded = true) version: String,
        @Body authByPhoneOrPasswordQuery: RegAuthDataOoo,
    ): Response<AuthPartnerResponse>

    @POST("{version}/auth/company")
    suspend fun saveRegistrationDataOoo(
        @Path(value = "version", encoded = true) version: String,
        @Body authByPhoneOrPasswordQuery: RequestBody,
    ): Response<AuthPartnerResponse>

    @POST("{version}/recruit-auth")
    suspend fun addDriver(
        @Path(value = "version", encoded = true) version: String,
        @Body request: AddDriverRequest,
    ): CheckCouriersPhoneResponse

    /**
     * Raw-body twin of the addDriver above, posting to the same recruit-auth path.
     */
    @POST("{version}/recruit-auth")
    suspend fun addDriver(
        @Path(value = "version", encoded = true) version: String,
        @Body authByPhoneOrPasswordQuery: RequestBody,
    ): CheckCouriersPhoneResponse

    @GET("{version}/recruit-auth/{phone}/password")
    suspend fun sendSmsToDriver(
        @Path(value = "version", encoded = true) version: String,
        @Path("phone") phone: String,
    ): CheckCouriersPhoneResponse

    /**
     * Uses the same path as the GET overload above. This POST also sends a captcha answer and
     * returns a CaptchaResponse instead of a CheckCouriersPhoneResponse.
     */
    @POST("{version}/recruit-auth/{phone}/password")
    suspend fun sendSmsToDriver(
        @Path(value = "version", encoded = true) version: String,
        @Path("phone") phone: String,
        @Body captchaBody: CaptchaBody,
    ): CaptchaResponse

    /**
     * The user ID string is a percent-encoded path segment, and the deletion is requested with a
     * GET that has no body.
     */
    @GET("{version}/recruit-auth/{WbUserID}/delete")
    suspend fun deleteDriver(
        @Path(value = "version", encoded = true) version: String,
        @Path("WbUserID") wbUserId: String,
    ): CheckCouriersPhoneResponse

    @GET("{version}/couriers-auth/{phone}/password")
    suspend fun couriersAuth(
        @Path(value = "version", encoded = true) version: String,
        @Path("phone") phone: String,
    ): CheckCouriersPhoneResponse

    /**
     * The phones go in the body as a list of Long values. With no return type, any response body
     * is discarded and only a failure throws.
     */
    @POST("{version}/invite")
    suspend fun sendInvite(
        @Path(value = "version", encoded = true) version: String,
        @Body listContactPhone: List<Long>,
    )

    /**
     * Posts to the same auth/documents path as correctDocuments and differs only in the body, a
     * TypeWorkRequest that carries just the courier type.
     */
    @POST("{version}/auth/documents")
    suspend fun sendTypeWork(
        @Path(value = "version", encoded = true) version: String,
        @Body data: TypeWorkRequest,
    ): Response<AuthPartnerResponse>

    /**
     * Both account-deletion calls return Unit, so success is signalled only by the absence of an
     * exception.
     */
    @GET("{version}/me/account/delete")
    suspend fun killSelf(
        @Path(value = "version", encoded = true) version: String,
    )

    @GET("{version}/me/account/delete/cancel")
    suspend fun killSelfCancel(
        @Path(value = "version", encoded = true) version: String,
    )

    @GET("{version}/statistics")
    suspend fun statistics(
        @Path(value = "version", encoded = true) version: String,
    ): StatisticsResponse

    /**
     * Returns AuthResponse directly, so a rejected refresh surfaces as a thrown HttpException
     * rather than as a Response to inspect.
     */
    @POST("{version}/auth/refresh")
    suspend fun refreshToken(
        @Path(value = "version", encoded = true) version: String,
        @Body refreshTokenQuery: RefreshTokenQuery,
    ): AuthResponse

    /**
     * The leading slash makes this path absolute: it resolves from the host root and ignores any
     * path in the base URL.
     */
    @GET("/api/v1/mobile/patrol/{phone}")
    suspend fun getCourierToken(
        @Path("phone") phone: String,
    ): AuthResponse
}
