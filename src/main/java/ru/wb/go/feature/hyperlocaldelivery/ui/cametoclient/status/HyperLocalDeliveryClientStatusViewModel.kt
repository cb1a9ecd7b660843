package ru.wb.go.feature.hyperlocaldelivery.ui.cametoclient.status

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.utils.time.DateTimeFormatter
import ru.wb.go.feature.hyperlocaldelivery.domain.HyperLocalDeliveryResourceProvider
import ru.wb.go.feature.hyperlocaldelivery.domain.model.OrderTimer
import ru.wb.go.feature.hyperlocaldelivery.utils.SecondCountDownTimer

/**
 * ViewModel для экрана [HyperLocalDeliveryClientStatusFragment]
 */
class HyperLocalDeliveryClientStatusViewModel(
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
    private val resourceProvider: HyperLocalDeliveryResourceProvider,
) : StatefulViewModel<HyperLocalDeliveryClientStatusState>(
    initialState = HyperLocalDeliveryClientStatusState(),
    errorDelegate = errorDelegate,
    yandexLogUseCaseDelegate = yandexLogUseCaseDelegate
) {

    // region LiveData
    val orderTimer = MutableLiveData<OrderTimer>()

    private var timer: CountDownTimer? = null
    // endregion

    // region Init
    init {
        // Only orderId is replaced, so clientAddress keeps its default from the state.
        updateState {
            copy(
                orderId = resourceProvider.getOrderTitle("333 777")
            )
        }

        // The countdown starts as soon as the view model is created, with 600 seconds instead of
        // the 300 default.
        timer = initTimer(600)
    }
    // endregion

    // region Private functions
    /**
     * Функция для отображения таймера у курьера
     * @param duration - общая длительность таймера
     */
    private fun initTimer(duration: Long = 300): CountDownTimer {
        // start() is called here, so the returned timer is already running.
        return object : SecondCountDownTimer(duration) {
            override fun onSecondTick(secondsUntilFinished: Long) {
                // Setting MutableLiveData.value is only allowed on the main thread, so ticks must
                // arrive there. The analog time is 100 minus the getAnalogTime result, truncated to
                // Int.
                orderTimer.value = OrderTimer(
                    timeAnalog = 100 - DateTimeFormatter
                        .getAnalogTime(duration.toInt(), secondsUntilFinished.toInt())
                        .toInt(),
                    timeDigit = DateTimeFormatter.getDigitTime(secondsUntilFinished.toInt())
                )
            }
        }.start()
    }
    // endregion

    override fun onCleared() {
        timer?.cancel()
        timer = null
        super.onCleared()
    }

}
