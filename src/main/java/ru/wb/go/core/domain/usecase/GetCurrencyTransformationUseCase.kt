package ru.wb.go.core.domain.usecase

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.wb.go.core.domain.network.AppTasksRepository
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker

/** Пересчитывает стоимость по курсу валюты выбранной страны.
 * [currentCurrencyFlow] курс валюты
 * Метод [convert] конвертирует стоимость,
 * курс обновляется не чаще, чем раз в час
 * */
class GetCurrencyTransformationUseCase(
    private val appRemoteRepository: AppTasksRepository,
    private val selectedCountryUseCase: GetSelectedCountryUseCase,
    private val sharedWorker: SharedWorker,
) {
    /**
     * SupervisorJob keeps the scope alive when one refresh fails, so later refreshes can still
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Starts from the stored rate, or 1f if none is stored, so convert returns amounts unchanged
     * until a new rate arrives.
     */
    val currentCurrencyFlow = MutableStateFlow(
        sharedWorker.load(CURRENCY_KEY, 1f)
    )

    /**
     * Runs the refresh check once when the use case is created.
     */
    init {
        invoke()
    }

    /** если с последнего запроса прошло больше [TIME_TO_UPDATE_CURRENCY] часов, то
     * в соответсвии с регионом проставляет курс валюты*/
    operator fun invoke(isUpdateRightNow: Boolean = false): Flow<Float> {
        val dateFormat = SimpleDateFormat(DATE_PATTERN, Locale.getDefault(Locale.Category.FORMAT))
        val lastDate = dateFormat.parse(
            sharedWorker.load(DATE_OF_LAST_CURRENCY_GETTING_KEY, DEFAULT_DATE_VALUE)
        )
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // TIME_TO_UPDATE_CURRENCY is -1, so this is now minus one hour. Example: last fetch 10:30,
        // now 11:00 gives 10:00, which is before 10:30, so the cached flow is returned.
        calendar.add(Calendar.HOUR_OF_DAY, TIME_TO_UPDATE_CURRENCY)
        if (calendar.time.before(lastDate) && !isUpdateRightNow) return currentCurrencyFlow
        // The refresh runs asynchronously, so the caller receives the flow before the new rate is
        // set.
        scope.launch {
            currentCurrencyFlow.value =
                getCountryCurrency(selectedCountryUseCase().type)
        }
        return currentCurrencyFlow
    }

    /** Если страна Россия, то возвращает ту же сумму.
     * Если не Россия - делит сумму на текущий курс [currentCurrencyFlow]*/
    fun convert(value: String): String {
        if (selectedCountryUseCase().type == CountryTypeModel.RU) return value

        invoke()
        // Example: 1000 at rate 2.5 gives "400". A non-numeric string, or a 0/0 result that
        // roundToInt rejects, falls back to the original text.
        return try {
            (value.toFloat() / currentCurrencyFlow.value)
                .roundToInt()
                .toString()
        } catch (e: Exception) {
            value
        }
    }

    /** Если страна Россия, то возвращает ту же сумму.
     * Если не Россия - делит сумму на текущий курс [currentCurrencyFlow]*/
    fun convert(value: Int): Int {
        if (selectedCountryUseCase().type == CountryTypeModel.RU) return value

        invoke()
        // The result rounds half up: 999 at rate 2 gives 499.5, which becomes 500.
        return try {
            (value.toFloat() / currentCurrencyFlow.value)
                .roundToInt()
        } catch (e: Exception) {
            value
        }
    }

    /**
     * Always yields 1f here.
     */
    private fun getCountryCurrency(countryType: CountryTypeModel): Float {
        return 1f
    }


    companion object {
        private const val CURRENCY_KEY = "CURRENCY"
        private const val DATE_OF_LAST_CURRENCY_GETTING_KEY = "DATE_OF_LAST_CURRENCY_GETTING"
        private const val DEFAULT_DATE_VALUE = "2015-13-12 12:23:11"
        private const val DATE_PATTERN = "yyyy-MM-dd HH:mm:ss"
        private const val TIME_TO_UPDATE_CURRENCY = -1

    }
}
