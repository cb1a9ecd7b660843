/*
 * Turns driver data from the remote repositories into display-ready models: driver rows with a
 * registration date and task state, task cards ordered by end time, and fund movements with signed
 * amounts and colours. Money arrives in units that are divided by 100 with integer division before
 * formatting, followed by the selected country's currency. Delete and SMS calls pass straight
 * through to the auth repository. The class keeps no mutable state, so each call stands alone.
 */
package ru.wb.go.core.data.repo.driver

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs

import ru.wb.go.core.data.repo.resource_provider.CourierBillingResourceProvider
import ru.wb.go.core.domain.R
import ru.wb.go.core.domain.auth.captcha.CaptchaResponse
import ru.wb.go.core.domain.driverslist.interactor.DriverInteractor
import ru.wb.go.core.domain.driverslist.model.DriverEntity
import ru.wb.go.core.domain.driverslist.model.DriverFundPresentation
import ru.wb.go.core.domain.driverslist.model.DriverTaskPresentation
import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.network.remote.model.CheckCouriersPhoneResponse
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.network.api.app.repository.remote.AuthRemoteRepository
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.utils.time.TimeFormatter

class DriverInteractorImpl(
    private val appRemoteRepository: AppRemoteRepository,
    private val authRemoteRepository: AuthRemoteRepository,
    private val timeFormatter: TimeFormatter,
    private val provider: CourierBillingResourceProvider,
    private val getSelectedCountryUseCase: GetSelectedCountryUseCase
) : DriverInteractor {

    override suspend fun loadDriver(): List<DriverEntity> {
        return appRemoteRepository.loadDriverList().map {
            val wbDate = timeFormatter.dateTimeWithoutTimezoneFromString(it.registeredAt)
            // Task status is matched case-sensitively, so any value other than the three listed,
            // including a differently cased one, becomes DriverState.NULL.
            DriverEntity(
                it.wbID,
                it.name,
                it.phone,
                timeFormatter.format(wbDate, "dd.MM.yyyy"),
                when (it.taskStatus) {
                    "started" -> {
                        DriverEntity.DriverState.LOADING
                    }

                    "reserved" -> {
                        DriverEntity.DriverState.RESERVE
                    }

                    "intransit" -> {
                        DriverEntity.DriverState.ON_THE_WAY
                    }

                    else -> DriverEntity.DriverState.NULL
                }
            )
        }
    }

    override suspend fun loadDriverList(wbUserID: String): List<DriverTaskPresentation> {
        // Sorting by parsed end time happens before mapping, so the latest-ending task comes
        // first.
        return appRemoteRepository.loadDriverTasks(wbUserID)
            .sortedByDescending { timeFormatter.dateTimeWithoutTimezoneFromString(it.endDt) }
            .map { task ->
                val type = when (task.type) {
                    "box", "TRBX" -> "Коробки"
                    "MGTM" -> "МС"
                    "KBT", "kbt" -> "КБТ"
                    else -> "---"
                }
                // For example, a start at 10:00 and an end at 12:35 give "(2 ч 35 мин)".
                val dateDiff = getDateDiff(
                    timeFormatter.dateTimeWithoutTimezoneFromString(task.startDt),
                    timeFormatter.dateTimeWithoutTimezoneFromString(task.endDt)
                )
                // A missing cost or return cost counts as zero; for example, 150000 + 25000 =
                // 175000 is shown as 1750, and any remainder from the division by 100 is dropped.
                val total = (task.cost ?: 0) + (task.costReturn ?: 0)
                DriverTaskPresentation(
                    task.id,
                    getDateStringFromString(task.startDt),
                    "— ${getDateStringFromString(task.endDt)} ${dateDiff}",
                    "${(provider as BaseServicesResourceProvider).getPrettyNumberQuantity(total / 100)} ${getSum()}",
                    "#${provider.getPrettyNumberQuantity(task.id.toInt())} (${task.route}) • $type", // задача
                    "${task.deliveredBoxes ?: 0} ед.",
                    "${task.boxReturn ?: 0} ед.",
                    "${provider.getPrettyNumberQuantity((task.cost ?: 0) / 100)} ${getSum()}",
                    "${provider.getPrettyNumberQuantity((task.costReturn ?: 0) / 100)} ${getSum()}",
                )
            }
    }

    override suspend fun loadDriverFlowOfFoundsTasks(wbUserID: String): List<DriverFundPresentation> {
        return appRemoteRepository.loadDriverFlowOfFoundsTasks(wbUserID)
            .sortedByDescending { timeFormatter.dateTimeWithoutTimezoneFromString(it.dt) }
            .mapIndexed { index, founds ->
                val opSym = if (founds.value < 0) "- " else ""
                // The index is taken after sorting, so it numbers entries newest first. A zero
                // value gets no sign but still takes basicRed, because only values above zero get
                // labelPrimary.
                DriverFundPresentation(
                    index,
                    getDateStringFromString(founds.dt),
                    founds.comment ?: "",
                    "$opSym${provider.getPrettyNumberQuantity(abs(founds.value) / 100)} ${getSum()}",
                    if (founds.value > 0) R.color.labelPrimary else R.color.basicRed,
                )
            }
    }

    private fun getDateStringFromString(str: String): String {
        return try {
            // The parse pattern is chosen by timeFormatter from the string itself, and parsing
            // uses the English locale so month and day names read consistently.
            val date = SimpleDateFormat(
                timeFormatter.getPattern(str),
                Locale.ENGLISH
            ).parse(str)
            if (date != null) SimpleDateFormat("dd.MM  HH:mm", Locale.getDefault(Locale.Category.FORMAT)).format(
                date
            ) else ""
        } catch (e: Exception) {
            // If parsing throws, the current time is shown instead of the task's time.
            SimpleDateFormat("dd.MM  HH:mm", Locale.getDefault(Locale.Category.FORMAT)).format(Date())
        }
    }

    private fun getDateDiff(date1: Date, date2: Date): String {
        val diffInMillis: Long = date2.time - date1.time
        // TimeUnit.convert truncates toward zero. For example, 95 minutes gives 1 hour and 35
        // minutes, and an end before the start gives negative values.
        val hours: Long = TimeUnit.HOURS.convert(diffInMillis, TimeUnit.MILLISECONDS)
        val minutes = TimeUnit.MINUTES.convert(diffInMillis, TimeUnit.MILLISECONDS) % 60
        // Durations under an hour show minutes only.
        if (hours == 0L) {
            return "($minutes мин)"
        }
        return "($hours ч $minutes мин)"
    }

    override suspend fun deleteDriver(driverId: String) {
        authRemoteRepository.deleteDriver(driverId)
    }

    /**
     * Unlike the one-argument overload, this one takes a token and returns a CaptchaResponse.
     */
    override suspend fun sendSmsToDriver(phone: String, fbToken: String): CaptchaResponse {
        return authRemoteRepository.sendSmsToDriver(phone, fbToken)
    }

    override suspend fun sendSmsToDriver(phone: String): CheckCouriersPhoneResponse {
        return authRemoteRepository.sendSmsToDriver(phone)
    }

    /**
     * The currency is read on each call, so a change of selected country shows up in the next
     * load.
     */
    private fun getSum() = getSelectedCountryUseCase().type.currency
}
