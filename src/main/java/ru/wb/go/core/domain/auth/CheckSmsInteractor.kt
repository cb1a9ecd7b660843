/*
 * Declares the SMS confirmation steps of registration: sending the code after a captcha, checking
 * company data by inn and phone, saving or correcting registration data, and adding a driver. It
 * also declares a resend timer.
 */
package ru.wb.go.core.domain.auth

import kotlinx.coroutines.flow.Flow
import ru.wb.go.core.domain.auth.captcha.CaptchaBody
import ru.wb.go.core.domain.auth.captcha.CaptchaResponse
import ru.wb.go.core.domain.network.remote.driver.AddDriverRequest
import ru.wb.go.core.domain.network.remote.model.AuthPartnerResponse
import ru.wb.go.core.domain.network.remote.model.CompanyInfo

/** Подтверждение по СМС: регистрация, добавление водителя и таймер повторной отправки кода. */
interface CheckSmsInteractor {
    suspend fun sendRegSms(phone: String, captchaBody: CaptchaBody): CaptchaResponse
    suspend fun checkOooData(inn: String, phone: String): CompanyInfo
    suspend fun saveRegistrationData(universalRegData: Map<String, String>): AuthPartnerResponse.Error?
    suspend fun saveRegistrationDataOoo(universalRegData: Map<String, String>): AuthPartnerResponse.Error?
    suspend fun correctDocuments(universalRegData: Map<String, String>): AuthPartnerResponse.Error?
    suspend fun addDriver(driverRequest: AddDriverRequest)
    /**
     * Overload that takes the driver data as a plain string map instead of an AddDriverRequest.
     */
    suspend fun addDriver(driverRequest: Map<String, String>)
    /**
     * getTimer returns a flow of TimerState values; startTimer takes the duration and stopTimer
     * ends the timer.
     */
    fun getTimer(): Flow<TimerState>
    fun startTimer(durationTime: Int)
    fun stopTimer()
}
