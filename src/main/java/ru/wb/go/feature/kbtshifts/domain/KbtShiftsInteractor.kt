/*
 * Coordinates KBT shift data between the server, local storage and shared preferences for the
 * screens that list boxes, offices and returns. fetchBoxesMy can refresh the local box,
 * client-code and refund tables from the server, but it always builds its result from the local
 * copy. reserveKbtShiftTask saves the reserved order and its active task ID on the device. The
 * return and warehouse methods join locally stored clients with loaded boxes, refunds and
 * warehouses to build lists and states for each office.
 */
package ru.wb.go.feature.kbtshifts.domain

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.wb.go.core.data.repo.resource_provider.CourierUnloadingResourceProvider
import ru.wb.go.core.domain.courierintransit.model.ClientStatus
import ru.wb.go.core.domain.courierloading.interactor.CourierLoadingInteractor
import ru.wb.go.core.domain.db.courier.GoodsLoadedBoxEntity.Companion.mapToFreeBoxEntity
import ru.wb.go.core.domain.db.courier.KbtShiftPreloadOfficesEntity
import ru.wb.go.core.domain.kbt.model.ReturnGoodsItem
import ru.wb.go.core.domain.models.KBTShiftsWarehouseState.Companion.getWarehouseState
import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.network.toComplexGoodsOrderEntity
import ru.wb.go.core.domain.network.remote.model.KBTClientCodeResponse.Companion.mapToClientCodeEntities
import ru.wb.go.core.domain.network.remote.model.OrderKbtRefundBoxResponse.Companion.mapToGoodsRefundEntity
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.utils.managers.DeviceManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.utils.time.TimeFormatter
import ru.wb.go.feature.kbtshifts.data.network.model.BoxesMyResponse.Companion.mapToGoodsFreeBoxEntities
import ru.wb.go.feature.kbtshifts.data.network.model.BoxesMyResponse.Companion.mapToGoodsLoadedBoxEntities
import ru.wb.go.feature.kbtshifts.domain.model.FreeLoadingBox
import ru.wb.go.feature.kbtshifts.domain.model.KbtShiftPreloadOffice

class KbtShiftsInteractor(
    private val kbtShiftsRepository: KbtShiftsRepository,
    private val interactor: CourierLoadingInteractor,
    private val timeFormatter: TimeFormatter,
    private val localRepository: CourierLocalRepository,
    private val appRemoteRepository: AppRemoteRepository,
    private val deviceManager: DeviceManager,
    private val resourceProvider: CourierUnloadingResourceProvider,
    private val shared: SharedWorker,
) {
    /**
     * When remote is false nothing is fetched, and the list comes only from what earlier calls
     * saved locally.
     */
    suspend fun fetchBoxesMy(remote: Boolean): List<FreeLoadingBox> =
        withContext(Dispatchers.IO) {
            val order = interactor.getOrder()

            if (remote) {
                val boxesMy = kbtShiftsRepository.fetchBoxesMy(order.taskID.toString())

                // Each section of the response is mapped with the same order taskID. A section
                // that is missing from the response is passed on as null, not as an empty
                // collection.
                interactor.updateGoodsFreeBoxes(boxesMy.freeKBT?.let {
                    it.mapToGoodsFreeBoxEntities(
                        order.taskID
                    )
                })
                interactor.updateGoodsLoadedBoxes(boxesMy.loadedKBT?.let {
                    it.mapToGoodsLoadedBoxEntities(
                        order.taskID
                    )
                })
                interactor.updateClientCodes(boxesMy.kbtClientCodes?.let { it.mapToClientCodeEntities().toSet() })
                interactor.updateRefunds(boxesMy.refund?.let { it.mapToGoodsRefundEntity().toSet() })
            }

            val boxesList = interactor.getGoodsBoxesFromLocal()
            // Loaded boxes are converted to the free-box shape so that both kinds go through one
            // filter and one mapping.
            val commonBoxList = boxesList.takeGoodsFreeBoxes() + boxesList.takeGoodsLoadedBoxes().mapToFreeBoxEntity()

            // A subtask source takes precedence. For example, with subTaskSrcID 12 and srcId 5,
            // only boxes with srcId 12 are kept. The order's own srcId is used only when
            // subTaskSrcID is null.
            val srcId = order.subTaskSrcID ?: order.srcId

            // A box counts as loaded once it has a loadingAt value. The list is ordered with the
            // latest loadingAt first.
            commonBoxList.filter { it.srcId == srcId }.map { goodsFreeBox ->
                FreeLoadingBox(
                    boxID = goodsFreeBox.boxId.toString(),
                    address = goodsFreeBox.address,
                    isLoaded = goodsFreeBox.loadingAt.isNotEmpty(),
                    loadingAt = goodsFreeBox.loadingAt,
                    route = goodsFreeBox.route,
                )
            }.sortedByDescending { timeFormatter.dateTimeLongFromString(it.loadingAt) }
        }

    suspend fun readKbtShiftsOffice(): List<KbtShiftPreloadOfficesEntity> {
        return localRepository.readKbtShiftsOffice()
    }

    suspend fun reserveKbtShiftTask(officeID : Int) {
        val order = appRemoteRepository.reserveKbtShiftTask(officeID)
        // The active subtask's id is used when there is one. Otherwise the order's own id is used.
        val activeTaskID = order.activeSubtask?.id ?: order.id

        deviceManager.saveActiveTaskID(activeTaskID)

        val orderEntity = order.toComplexGoodsOrderEntity()

        localRepository.saveRemoteOrder(orderEntity)
    }

    /**
     * Runs on the IO dispatcher and writes the flag through the local repository.
     */
    suspend fun updateKbtShiftPreloadOfficeReturned(isEverythingReturned: Boolean, officeID : Int) =
        withContext(Dispatchers.IO) {
            localRepository.updateKbtShiftPreloadOfficeReturned(isEverythingReturned, officeID)
        }

    suspend fun clearKbtShiftPreload() {
        localRepository.clearKbtShiftPreload()
    }

    suspend fun getReturnGoodsItemsByOffice(officeID : Int) : List<ReturnGoodsItem> {
        val clients = localRepository.getClients()
        val loadedBoxes = localRepository.readAllGoodsLoadedBoxes()
        // Clients are searched linearly for each box, twice: once in the filter and again in the
        // map. A box whose addressUID matches no client is dropped, because a null status is never
        // NoCall.
        val loadedList = loadedBoxes
            .filter { it.srcId == officeID }
            .filter { goodsLoadedBoxEntity ->
                val client = clients.find { client -> client.addressUID == goodsLoadedBoxEntity.addressUID }
                client?.clientStatus == ClientStatus.NoCall  // клиенты со статусом NoCall
            }
            .map { goodsLoadedBoxEntity ->
                val client = clients.find { client -> client.addressUID == goodsLoadedBoxEntity.addressUID }

                ReturnGoodsItem(
                    sticker = goodsLoadedBoxEntity.boxId.toString(),
                    info = resourceProvider.getKbtReturnStatusDescription(status = client?.status)
                )
            } // в возврат попадают только погруженные боксы клиентов со статусом NoCall

        val refunds = localRepository.readAllGoodsRefunds()
            .filter { it.dstOfficeID == officeID && !it.refundStatus.isNullOrEmpty() }
        val refundsList = refunds.map { orderKbtRefundEntity ->
            ReturnGoodsItem(
                sticker = resourceProvider.getKbtPrettyBoxID(orderKbtRefundEntity.goods?.nm.toString()),
                info = resourceProvider.getKbtRefundStatusDescription()
            )
        }

        // Loaded-box returns come first, then refunds, each in the order the repository returned
        // them.
        return loadedList + refundsList
    }

    suspend fun readKbtLoadedWarehouses() : List<KbtShiftPreloadOffice> {
        val clients = localRepository.getClients()
        val warehouses = localRepository.readLoadedWarehouses()

        return warehouses.map { wh ->
            val isOfficeReturned = shared.load("IS_OFFICE_RETURNED" + wh.warehouseID, defValue = false)

            KbtShiftPreloadOffice(
                officeID = wh.warehouseID,
                name = wh.name,
                address = wh.fullAddress,
                longitude = wh.longitude,
                latitude = wh.latitude,
                state = clients.getWarehouseState(wh.warehouseID, isOfficeReturned),
                isEverythingReturned = isOfficeReturned,
                whContactsInfo = wh.whContactInfo
            )
        }
    }
}
