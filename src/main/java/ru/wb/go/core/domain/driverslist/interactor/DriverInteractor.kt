/*
 * Declares suspending operations on drivers: sending an SMS to a phone number, loading a user's
 * tasks and fund entries, and loading and deleting drivers.
 */
package ru.wb.go.core.domain.driverslist.interactor

import ru.wb.go.core.domain.auth.captcha.CaptchaResponse
import ru.wb.go.core.domain.driverslist.model.DriverEntity
import ru.wb.go.core.domain.driverslist.model.DriverFundPresentation
import ru.wb.go.core.domain.driverslist.model.DriverTaskPresentation
import ru.wb.go.core.domain.network.remote.model.CheckCouriersPhoneResponse

interface DriverInteractor {
    /**
     * Without fbToken this returns a phone-check response. The overload below, which takes
     * fbToken, returns a captcha response instead.
     */
    suspend fun sendSmsToDriver(phone: String): CheckCouriersPhoneResponse
    suspend fun sendSmsToDriver(phone: String, fbToken: String): CaptchaResponse
    suspend fun loadDriverList(wbUserID: String): List<DriverTaskPresentation>
    suspend fun loadDriver(): List<DriverEntity>
    /**
     * This is the only call here that may return null instead of a list.
     */
    suspend fun loadDriverFlowOfFoundsTasks(wbUserID: String): List<DriverFundPresentation>?
    suspend fun deleteDriver(wbID: String)
}
