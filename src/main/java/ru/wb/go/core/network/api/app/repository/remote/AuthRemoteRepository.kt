/*
 * Declares the remote operations for phone and captcha checks, partner login and registration,
 * document correction, driver management, and local token and user bookkeeping. Most members are
 * suspend functions and must be called from a coroutine. The token savers, clearCurrentUser and
 * userPhone are plain functions. Many registration calls return AuthPartnerResponse.Error?, so
 * callers must handle a nullable result.
 */
package ru.wb.go.core.network.api.app.repository.remote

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
import ru.wb.go.core.domain.network.remote.model.StatisticsResponse
import ru.wb.go.core.network.api.auth.entity.UserInfoEntity

interface AuthRemoteRepository {
    suspend fun sendSmsToDriver(phone: String): CheckCouriersPhoneResponse
    suspend fun checkOooData(inn: String, phone: String): CompanyInfo
    /**
     * This overload takes an fbToken and returns CaptchaResponse rather than
     * CheckCouriersPhoneResponse, so the two sendSmsToDriver calls are not interchangeable.
     */
    suspend fun sendSmsToDriver(phone: String, fbToken: String): CaptchaResponse
    suspend fun auth(
        password: String,
        phone: String,
        sticker: String,
        token: String
    ): AuthPartnerResponse.Error?
    suspend fun sendPartnerData(partnerName: String, accessToken: String
    ): AuthPartnerResponse.Error?
    suspend fun getCaptcha(phone: String, firebaseToken: String): CaptchaResponse
    suspend fun checkCaptcha(
        code: String,
        phone: String,
        firebaseToken: String
    ): CaptchaResponse
    suspend fun checkRegistration(): AuthPartnerResponse.Error?
    suspend fun statistics(): StatisticsResponse
    suspend fun saveRegistrationData(authByPhoneOrPasswordQuery: RegAuthData): AuthPartnerResponse.Error?
    suspend fun saveRegistrationDataOoo(authByPhoneOrPasswordQuery: RegAuthDataOoo): AuthPartnerResponse.Error?
    suspend fun sendRegSms(phone: String, captchaBody: CaptchaBody): CaptchaResponse
    /**
     * The map-based overloads of saveRegistrationData, saveRegistrationDataOoo and
     * correctDocuments take free-form field names and values in place of the typed request
     * objects.
     */
    suspend fun saveRegistrationData(universalRegData: Map<String, String>): AuthPartnerResponse.Error?
    suspend fun saveRegistrationDataOoo(universalRegData: Map<String, String>): AuthPartnerResponse.Error?
    suspend fun correctDocuments(universalRegData: Map<String, String>): AuthPartnerResponse.Error?
    suspend fun correctDocuments(docks: CorrectedDocuments): AuthPartnerResponse.Error?
    suspend fun correctOooDocuments(docks: CorrectedOooDocuments): AuthPartnerResponse.Error?
    suspend fun sendTypeWork(typeWork: String): AuthPartnerResponse.Error?
    suspend fun addDriver(driverRequest: AddDriverRequest)
    /**
     * Same as the typed addDriver, but the request is supplied as a string map.
     */
    suspend fun addDriver(driverRequest: Map<String, String>)
    suspend fun deleteDriver(idCourier: String)
    suspend fun couriersExistAndSavePhone(phone: String)
    suspend fun userInfo(): UserInfoEntity

    /**
     Сохраняем токены !!!
     */
    fun saveAuthToken(auth: AuthResponse)

    /**
     * Like saveAuthToken, this is not a suspend function, so a token can be stored without a
     * coroutine. It takes the partner response rather than AuthResponse.
     */
    fun saveDefaultAuthToken(auth: AuthPartnerResponse)

    /**
     * Для запроса токена курьера
     */
    suspend fun getCourierToken(phone: String)

    fun clearCurrentUser()
    suspend fun killSelf()
    suspend fun killSelfCancel()
    /**
     * The isPretty flag selects between two string forms of the user's phone.
     */
    fun userPhone(isPretty: Boolean): String
    /**
     * Contact phones are passed as Long values, so formatting characters must be stripped before
     * conversion and any leading zero is lost.
     */
    suspend fun sendInvite(listContactPhone: List<Long>)
}
