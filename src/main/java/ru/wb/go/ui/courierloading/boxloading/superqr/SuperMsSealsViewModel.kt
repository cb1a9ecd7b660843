/*
 * Holds the state of the seals screen in SealsState. On creation it loads the stored seals,
 * addPlombs replaces them with the two entered values, and startTask confirms the load through the
 * interactor. startTask reads a warehouse id saved in SharedWorker and stamps the synchronized
 * time. On success it puts CourierStartDeliveryParameters into the state for the screen to act on,
 * then deletes the saved id. All changes go through updateState, and a failure in startTask ends
 * the wait loader and is passed to performErrorValidation.
 */
package ru.wb.go.ui.courierloading.boxloading.superqr

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import ru.wb.go.core.domain.courierintransit.CourierIntransitResourceProvider
import ru.wb.go.core.domain.courierloading.interactor.CourierLoadingInteractor
import ru.wb.go.core.domain.db.courier.OrderTypes
import ru.wb.go.core.domain.db.courier.PlombEntity
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.corutine.launchJob
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.ui.model.CourierStartDeliveryParameters
import ru.wb.go.core.utils.WaitLoader

class SuperMsSealsViewModel
    (
    private val interactor: CourierLoadingInteractor,
    private val resourceProvider: CourierIntransitResourceProvider,
    private val localRepo: CourierLocalRepository,
    private val sharedWorker: SharedWorker,
    private val timeManager: TimeManager,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<SealsState>(
    SealsState(),
    errorDelegate,
    yandexLogUseCaseDelegate
) {
    // Loading starts at construction, so the stored seals reach the state without the screen
    // having to request them.
    init {
        initPlombs()
    }
    
    
    private fun initPlombs() {
        viewModelScope.launchJob({ }) {
            sendYaSingleLog(screenTAG, "InitSuperMsSeals")
            val plombs = localRepo.readAllPlombs()
            updateState { prev -> prev.copy(plombs = plombs) }
        }
    }
    
    fun startTask() {
        viewModelScope.launch {
            try {
                // The loader is set to Wait before any suspending call, and both the success and
                // failure branches set it back to Complete.
                updateState { prev -> prev.copy(waitLoader = WaitLoader.Wait) }
                val provider = "MS_WH_EMPLOYEE"
                // If nothing is stored under this key, the default given here is what gets sent as
                // the warehouse id.
                val warehouseId = sharedWorker.load(provider, "")
                val warehouseName = "MGTM"
                // The synchronized time is used as readyAt and is also written to the log below.
                val readyAt = timeManager.getSynchronizedRealTime()
                val deliveryInfo = interactor.confirmReadySuperLoad(
                    warehouseName,
                    readyAt,
                    warehouseId
                )
                sendYaSingleLog(screenTAG, "readyAt:$readyAt")
                // The Complete loader and the start-delivery key are set in one copy, so the
                // screen sees both in the same state.
                updateState { prev ->
                    prev.copy(
                        waitLoader = WaitLoader.Complete,
                        courierStartDeliveryKey = CourierStartDeliveryParameters(
                            amount = deliveryInfo.amount,
                            loadedCount = deliveryInfo.countBox,
                            orderType = OrderTypes.Mgtm.typeCode, // тип заказа
                            null,
                            orderId = deliveryInfo.taskID
                        )
                    )
                }
                // The delete comes after the state update inside the try, so a failed confirmation
                // keeps the saved id for a later attempt.
                sharedWorker.delete(provider)
            } catch (e: Exception) {
                // The loader is cleared before error handling, so the screen does not stay in the
                // waiting state after a failure.
                updateState { prev -> prev.copy(waitLoader = WaitLoader.Complete) }
                performErrorValidation(e)
            }
        }
    }
    
    fun addPlombs(plombOne: String, plombTwo: String) {
        viewModelScope.launchJob({ }) {
            val userPlombList = listOf(PlombEntity(plombOne), PlombEntity(plombTwo))
            // Clearing first makes the repository hold exactly the two entered seals, not these
            // two added to the earlier ones.
            localRepo.clearAllPlombs()
            localRepo.addPlombs(listOf(PlombEntity(plombOne), PlombEntity(plombTwo)))
            // sealsReady becomes true only after both repository writes have finished.
            updateState { prev -> prev.copy(plombs = userPlombList, sealsReady = true) }
        }
    }
    
    // This hands the screen's resource provider to the base StatefulViewModel.
    override fun resourceProvider(): BaseServicesResourceProvider = resourceProvider
}
