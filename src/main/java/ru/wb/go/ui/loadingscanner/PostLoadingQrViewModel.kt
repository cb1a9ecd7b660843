/*
 * A view model for the post-loading screen that, on creation, launches coroutines filling
 * LoadingQrState with the toolbar title, a QR bitmap and a loaded-box count, and with stored
 * plombs and whether the plomb feature applies. It also mirrors the offline-mode flow into
 * LiveData. The UI opens and closes the plomb panel through showPlombs and saves a pair of plombs,
 * which replaces every stored plomb before the state changes. The init coroutines are not awaited,
 * so their updates can land in either order, and each copies only its own fields.
 */
package ru.wb.go.ui.loadingscanner

import android.graphics.Bitmap
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.wb.go.R
import ru.wb.go.core.domain.courierintransit.CourierIntransitResourceProvider
import ru.wb.go.core.domain.db.courier.OrderTypes
import ru.wb.go.core.domain.db.courier.PlombEntity
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.corutine.launchJob
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.ui.model.CourierStartDeliveryParameters
import ru.wb.go.ui.loadingscanner.state.LoadingQrState
import ru.wb.go.ui.loadingscanner.state.QrState

class PostLoadingQrViewModel(
    private val parameters: CourierStartDeliveryParameters?,
    val resourceProvider: CourierIntransitResourceProvider,
    val localRepo: CourierLocalRepository,
    private val courierLocalRepository: CourierLocalRepository,
    private val sharedWorker: SharedWorker,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : StatefulViewModel<LoadingQrState>(
    LoadingQrState(),
    errorDelegate = errorDelegate,
    yandexLogUseCaseDelegate = yandexLogUseCaseDelegate
) {

    /**
     * Holds true until the first value from the shared worker's flow is posted.
     */
    val offlineMode = MutableLiveData(true)

    init {
        initTitle()
        initPlombs()
        observeOfflineMode()
    }

    fun getParameter(): CourierStartDeliveryParameters? = parameters

    private fun initTitle() {
        viewModelScope.launchJob({}) {
            // This count comes from getBoxesEntityFromLocal(true), while the count encoded in the
            // QR comes from the false variant filtered on loadingAt, so the two numbers can
            // differ.
            val amountBox = localRepo.getBoxesEntityFromLocal(true).getLoadedBoxSize().toString()
            val qr = generateQrCode()
            updateState {
                it.copy(
                    toolbarLabel = resourceProvider.getText(R.string.courier_intransit_office_scanner_title),
                    qrState = QrState(
                        count = amountBox,
                        qr = qr
                      )
                   )
             }
         }
     }

    private fun initPlombs() {
        viewModelScope.launchJob({}) {
            val order = localRepo.getOrder()
            // The plomb feature is enabled only when the order's type code equals the Mgtm code.
            val isMgtm = order.orderType.typeCode == OrderTypes.Mgtm.typeCode
            val plombs = localRepo.readAllPlombs()
            updateState {
                it.copy(
                    plombs = plombs.ifEmpty { emptyList() },
                    availablePlombsFeature = isMgtm
                )
            }
        }
    }

    /**
     * Builds a semicolon-separated payload of fixed fields, srcId, kTaskId, carNumber and a box
     * count. For example, srcId 12, kTaskId 345, carNumber A1 and three boxes give
     * "#wbdriver-readytogo;002;WBGO;12;345;LDG;A1;3". Any exception returns null, so the state
     * then holds no QR.
     */
    private suspend fun generateQrCode(): Bitmap? {
        try {
            val courier = courierLocalRepository.getOrder()
            val encoder = BarcodeEncoder()
            val orderIdBox = courier.kTaskId
            val carNumber = courier.carNumber
            val code = courier.srcId
            val qrCode = StringBuffer()
                .append("#wbdriver-readytogo")
                .append(';').append("002")
                .append(';').append("WBGO")
                .append(';').append(code)
                .append(';').append(orderIdBox)
                .append(';').append("LDG")
                .append(';').append(carNumber)
                .append(';')

            // Counts only converted boxes whose loadingAt is non-empty.
            val box = courierLocalRepository.getBoxesEntityFromLocal(false)
                .convertToApiRequestBox(isLoadedBoxes = true)
                .count { it.loadingAt.isNotEmpty() }

            qrCode.append(box)

            // Renders a 500 by 500 pixel QR bitmap.
            return encoder.encodeBitmap(qrCode.toString(), BarcodeFormat.QR_CODE, 500, 500)
        } catch (ex: Exception) {
            return null
        }
    }

    /**
     * Adding and editing both only open the panel, and cancelling and hiding both close it.
     */
    fun onClickAddPlomb() = updateState { it.copy(showPlombs = true) }

    fun onClickEditPlomb() = updateState { it.copy(showPlombs = true) }

    fun cancelPlomb() = updateState { it.copy(showPlombs = false) }

    fun hidePlombs() = updateState { it.copy(showPlombs = false) }

    /**
     * Clearing before adding leaves exactly the two new plombs stored. A failure is only logged,
     * and the state keeps its old plombs.
     */
    fun addPlombs(plombOne: String, plombTwo: String) {
        viewModelScope.launch {
            try {
                val newPlombs = listOf(
                    PlombEntity(plombOne),
                    PlombEntity(plombTwo)
                )
                localRepo.clearAllPlombs()
                localRepo.addPlombs(
                    listOf(
                        PlombEntity(plombOne),
                        PlombEntity(plombTwo)
                    )
                )
                // This runs only after both repository calls succeed, so the state never shows
                // plombs that were not saved.
                updateState {
                    it.copy(plombs = newPlombs)
                }
            } catch (e: Exception) {
                Log.e(this::class.java.simpleName, e.stackTraceToString())
            }
        }
    }

    /**
     * Gives the base class the same provider injected in the constructor.
     */
    override fun resourceProvider(): BaseServicesResourceProvider {
        return resourceProvider
    }

    /**
     * postValue lets emissions arrive off the main thread. An error goes to performErrorValidation
     * and ends the collection, so later offline changes are no longer mirrored.
     */
    private fun observeOfflineMode() {
        sharedWorker.isOfflineModeListener()
            .onEach { offlineMode.postValue(it) }
            .catch { this@PostLoadingQrViewModel.performErrorValidation(it) }
            .launchIn(viewModelScope)
    }
}
