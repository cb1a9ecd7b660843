/*
 * Drives the return-goods screen for one office. On creation it loads the office's return items
 * together with a title into state. onComplete marks the office as returned and then requests
 * navigation. Load errors reach performErrorValidation through launchJob, while onComplete
 * catches, logs and forwards its own errors.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.wb.go.core.domain.courierintransit.CourierIntransitResourceProvider
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.corutine.launchJob
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.feature.kbtshifts.domain.KbtShiftsInteractor
import ru.wb.go.feature.kbtshifts.ui.model.KbtReturnGoodsState
import ru.wb.go.feature.kbtshifts.ui.model.KbtShiftsNavState

class KbtShiftsReturnGoodsViewModel(
    private val selectedOfficeId: Long,
    private val kbtShiftsInteractor: KbtShiftsInteractor,
    private val locationUseCase: LocationUseCase,
    private val resourceProvider: CourierIntransitResourceProvider,
    private val worker: SharedWorker,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : StatefulViewModel<KbtReturnGoodsState>(
    KbtReturnGoodsState(),
    errorDelegate,
    yandexLogUseCaseDelegate
) {

    val navigationState = SingleLiveEvent<KbtShiftsNavState>()
    val waitLoader = MutableLiveData<WaitLoader>()

    init {
        initItems()
    }

    private fun initItems() {
        viewModelScope.launchJob(::performErrorValidation) {
            waitLoader.postValue(WaitLoader.Wait)
            // The finally block posts Complete even when loading throws, so the loader never stays
            // in Wait. The exception still propagates, and updateState is skipped.
            val list = try {
                kbtShiftsInteractor.getReturnGoodsItemsByOffice(selectedOfficeId.toInt())
            } finally {
                waitLoader.postValue(WaitLoader.Complete)
            }
            // copy receives the title and the list by position, so it depends on the order of
            // KbtReturnGoodsState's first two parameters.
            updateState { state ->
                state.copy(
                    resourceProvider.getKbtReturnGoodsOrderTitle(selectedOfficeId.toString()),
                    list
                )
            }
        }
    }

    fun onComplete() {
        viewModelScope.launch {
            // These steps run in order and stop at the first exception. If the interactor call
            // fails, the worker key, the log, the courier flag and navigation are all left undone.
            try {
                kbtShiftsInteractor.updateKbtShiftPreloadOfficeReturned(
                    true,
                    selectedOfficeId.toInt()
                )
                // The key embeds the office id, so office 42 is stored as IS_OFFICE_RETURNED42.
                worker.save("IS_OFFICE_RETURNED$selectedOfficeId", true)
                sendYaSingleLog(screenTAG, "Complete delivery")
                locationUseCase.isCourierWorking.value = false
                navigationState.postValue(KbtShiftsNavState.KbtDeliveryReturnToDelivery)
            } catch (e: Exception) {
                Log.e(this.javaClass.simpleName, e.stackTraceToString())
                performErrorValidation(e)
            }
        }
    }
}
