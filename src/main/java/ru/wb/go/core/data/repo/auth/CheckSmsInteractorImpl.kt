/*
 * Forwards registration, company-check and driver calls unchanged to AuthRemoteRepository, and
 * runs the code-resend countdown itself. startTimer launches one coroutine that emits TimerState
 * values into the shared flow returned by getTimer. A later startTimer or stopTimer cancels the
 * running countdown.
 */
package ru.wb.go.core.data.repo.auth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import ru.wb.go.core.data.repo.auth.signup.TimerOverStateImpl
import ru.wb.go.core.data.repo.auth.signup.TimerStateImpl
import ru.wb.go.core.domain.auth.CheckSmsInteractor
import ru.wb.go.core.domain.auth.TimerState
import ru.wb.go.core.domain.auth.captcha.CaptchaBody
import ru.wb.go.core.domain.auth.captcha.CaptchaResponse
import ru.wb.go.core.domain.network.remote.driver.AddDriverRequest
import ru.wb.go.core.domain.network.remote.model.AuthPartnerResponse
import ru.wb.go.core.domain.network.remote.model.CompanyInfo
import ru.wb.go.core.network.api.app.repository.remote.AuthRemoteRepository
import ru.wb.go.core.network.monitor.NetworkMonitorRepository

class CheckSmsInteractorImpl(
    private val networkMonitorRepository: NetworkMonitorRepository,
    private val authRemoteRepository: AuthRemoteRepository,
) : CheckSmsInteractor {

    /**
     * Because of SupervisorJob, one failed countdown does not cancel the scope, so later
     * startTimer calls can still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Holds the running countdown so that a restart or a stop can cancel it.
     */
    private var timerJob: Job? = null
    /**
     * There is no replay: a collector that subscribes mid-countdown sees only later ticks, and
     * ticks emitted while nobody collects are lost.
     */
    private val timer = MutableSharedFlow<TimerState>(extraBufferCapacity = 1)

    override suspend fun sendRegSms(phone: String, captchaBody: CaptchaBody): CaptchaResponse =
        authRemoteRepository.sendRegSms(phone, captchaBody)

    override suspend fun checkOooData(inn: String, phone: String): CompanyInfo =
        authRemoteRepository.checkOooData(inn, phone)

    override suspend fun saveRegistrationData(universalRegData: Map<String, String>): AuthPartnerResponse.Error? =
        authRemoteRepository.saveRegistrationData(universalRegData)

    override suspend fun saveRegistrationDataOoo(universalRegData: Map<String, String>): AuthPartnerResponse.Error? =
        authRemoteRepository.saveRegistrationDataOoo(universalRegData)

    override suspend fun correctDocuments(universalRegData: Map<String, String>): AuthPartnerResponse.Error? =
        authRemoteRepository.correctDocuments(universalRegData)

    override suspend fun addDriver(driverRequest: AddDriverRequest) = authRemoteRepository.addDriver(driverRequest)

    override suspend fun addDriver(driverRequest: Map<String, String>) = authRemoteRepository.addDriver(driverRequest)

    override fun getTimer(): Flow<TimerState> = timer

    /** Отсчёт до повторной отправки кода: оставшиеся секунды каждую секунду, затем конец. */
    override fun startTimer(durationTime: Int) {
        // Cancelling first ensures that only one countdown runs at a time.
        timerJob?.cancel()
        timerJob = scope.launch {
            // With durationTime 3, it emits (3,3), (3,2) and (3,1) one second apart, then the over
            // state after the last delay, about 3 seconds in. A value of 0 or less emits the over
            // state at once.
            for (left in durationTime downTo 1) {
                timer.emit(TimerStateImpl(durationTime, left))
                delay(TICK_MS)
            }
            timer.emit(TimerOverStateImpl())
        }
    }

    override fun stopTimer() {
        // Stopping emits no over state, so collectors simply stop receiving ticks.
        timerJob?.cancel()
        timerJob = null
    }

    private companion object {
        const val TICK_MS = 1000L
    }
}
