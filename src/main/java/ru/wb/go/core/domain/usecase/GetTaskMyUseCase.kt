/*
 * Fetches the courier's current task from the server, turns it into a typed ComplexOrderEntity
 * chosen by order type, and reconciles the local cache with it. fetchTaskMy builds the entity,
 * then taskMyCacheHandler compares it with the locally stored order. Depending on type and status,
 * it clears local data, overwrites the cache through updateCacheWithServer, or merges only
 * selected parts. Local state is spread over CourierLocalRepository, the TTN repository and
 * SharedWorker keys, and updateCacheWithServer clears these before each save.
 */
package ru.wb.go.core.domain.usecase

import ru.wb.go.core.domain.courieragreement.TtnRepository
import ru.wb.go.core.domain.db.courier.MsBoxEntity
import ru.wb.go.core.domain.db.courier.OrderEntity
import ru.wb.go.core.domain.db.courier.OrderTypes
import ru.wb.go.core.domain.db.courierlocal.ComplexOrderEntity
import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.network.toComplexBoxOrderEntity
import ru.wb.go.core.domain.network.toComplexGoodsOrderEntity
import ru.wb.go.core.domain.network.toComplexKbtShiftsOrderEntity
import ru.wb.go.core.domain.network.toComplexMsOrderEntity
import ru.wb.go.core.domain.network.toComplexRetBoxOrderEntity
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.utils.managers.DeviceManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker

class GetTaskMyUseCase(
    private val remoteRepo: AppRemoteRepository,
    private val locRepo: CourierLocalRepository,
    private val ttnRepository: TtnRepository,
    private val deviceManager: DeviceManager,
    private val shared: SharedWorker,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : YandexLogUseCaseDelegate by yandexLogUseCaseDelegate {

    /**
     * Returns the converted remote task. An id of zero or less means there is no active order:
     * local data is wiped and the result is a KBT-shift entity when kbtShift is present, otherwise
     * EmptyOrder.
     */
    suspend fun fetchTaskMy(screenTag: String): ComplexOrderEntity {
        sendGoogleAid(screenTag, "Request remote task state")
        val remoteOrder = remoteRepo.getMyTaskFromServer()
        sendYaSingleLog(screenTag, "Remote task - ${remoteOrder.id}")

        val result: ComplexOrderEntity = when {
            // Because this when is used as an expression with no else branch, it must cover every
            // orderType value, so a new order type needs a mapping here.
            remoteOrder.id > 0 -> when (remoteOrder.orderType) {
                OrderTypes.Box, OrderTypes.Trbx -> remoteOrder.toComplexBoxOrderEntity()
                OrderTypes.RetBox -> remoteOrder.toComplexRetBoxOrderEntity()
                OrderTypes.Kbt, OrderTypes.Mgt -> remoteOrder.toComplexGoodsOrderEntity()
                OrderTypes.Mgtm -> remoteOrder.toComplexMsOrderEntity()
            }
            else -> {
                clearCurrentLocalData(clearLoadingTime = true, clearKbtClient = true)
                if (remoteOrder.kbtShift != null)
                    remoteOrder.toComplexKbtShiftsOrderEntity(shared)
                else
                    ComplexOrderEntity.EmptyOrder
            }
        }

        taskMyCacheHandler(result, screenTag)
        return result
    }

    /**
     * startUpdate is true when nothing is cached, the task ids differ, or the remote status has
     * just become "intransit". For example, local "started" and remote "intransit" with the same
     * id gives true and a full overwrite.
     */
    private suspend fun taskMyCacheHandler(remoteOrder: ComplexOrderEntity, screenTag: String) {
        val localOrder = locRepo.getOrder()
        //если нет локальной или разные или не начата
        val startUpdate: Boolean = localOrder is OrderEntity.EmptyOrder
                || remoteOrder.orderId != localOrder.taskID
                || (remoteOrder.status != localOrder.status && remoteOrder.status == "intransit")

        // EmptyOrder is handled before startUpdate is used, so a missing remote task only clears
        // data and never saves anything.
        if (remoteOrder is ComplexOrderEntity.EmptyOrder) {
            clearCurrentLocalData(clearLoadingTime = true, clearKbtClient = true)
            return
        }

        // KBT shift entities never take the full-overwrite path; they fall through to the else
        // branch below and leave the cache as it is.
        if (startUpdate && remoteOrder !is ComplexOrderEntity.KbtShiftEntity) {
            updateCacheWithServer(screenTag,
                remoteOrder,
                clearLoadingTime = true,
                clearKbtClient = true)
            return
        }

        // Reached only when the same task is already cached and its status has not just changed to
        // "intransit"; each branch refreshes only for specific statuses.
        when (remoteOrder) {
            is ComplexOrderEntity.ComplexBoxOrderEntity -> {
                if (remoteOrder.status == "intransit")
                    fillBoxOrder(screenTag, remoteOrder)
            }

            is ComplexOrderEntity.ComplexRetBoxOrderEntity -> {
                if (remoteOrder.status == "intransit")
                    fillRetBoxOrder(screenTag, remoteOrder)
            }

            is ComplexOrderEntity.ComplexMsOrderEntity -> {
                if (remoteOrder.status == "reserved" || remoteOrder.status == "started") {
                    // Only remote boxes whose sticker is not among the already loaded boxes are
                    // merged. For example, remote stickers A, B, C with A saved passes B and C to
                    // unionMsOrder.
                    val savedBoxes = locRepo.readMsLoadedBoxes(true)
                    val filteredBoxes: List<MsBoxEntity> =
                        remoteOrder.boxes.boxes.filter { box ->
                            savedBoxes.none { it.sticker == box.sticker }
                        }
                    locRepo.unionMsOrder(filteredBoxes)
                }
            }

            is ComplexOrderEntity.ComplexGoodsOrderEntity -> {
                if (remoteOrder.status == "intransit") {
                    val offline = locRepo.readGoodsIntransitOfflineClients()
                    // The goods order is overwritten only when no offline intransit clients are
                    // stored, and the selected-address key is kept because clearKbtClient is
                    // false.
                    if (offline.isEmpty())
                        updateCacheWithServer(screenTag,
                            remoteOrder,
                            clearLoadingTime = true,
                            clearKbtClient = false)
                }
            }
            else -> Unit
        }
    }

    /**
     * Returns the local offline-box flag. When it is set the cache is left alone; otherwise the
     * cache is overwritten, keeping the loading-time keys.
     */
    private suspend fun fillBoxOrder(
        screenTag: String,
        remoteOrder: ComplexOrderEntity.ComplexBoxOrderEntity
    ): Boolean {
        val fillIntransit = locRepo.isOfflineBoxState()
        if (!fillIntransit) {
            updateCacheWithServer(screenTag,
                remoteOrder,
                clearLoadingTime = false,
                clearKbtClient = true)
        }
        return fillIntransit
    }

    private suspend fun fillRetBoxOrder(
        screenTag: String,
        remoteOrder: ComplexOrderEntity.ComplexRetBoxOrderEntity
    ): Boolean {
        val fillIntransit = locRepo.isOfflineBoxState()
        if (!fillIntransit) {
            updateCacheWithServer(screenTag,
                remoteOrder,
                clearLoadingTime = false,
                clearKbtClient = true)
        }
        return fillIntransit
    }

    /**
     * The order, plombs and TTN are always deleted; the flags decide only whether the
     * selected-address and loading-timer SharedWorker keys go too.
     */
    private suspend fun clearCurrentLocalData(clearLoadingTime: Boolean, clearKbtClient: Boolean) {
        locRepo.clearOrder()
        locRepo.clearAllPlombs()
        ttnRepository.deleteTtn()
        if (clearKbtClient)
            shared.delete(SELECTED_ADDRESS_UID)
        if (clearLoadingTime) {
            shared.delete("loading_time_left")
            shared.delete("loading_time_dt")
        }
    }

    /**
     * Clears first, then stores the active task id and the order, so the saved data never mixes
     * with the previous task's plombs or TTN.
     */
    suspend fun updateCacheWithServer(
        screenTag: String,
        remoteOrder: ComplexOrderEntity,
        clearLoadingTime: Boolean,
        clearKbtClient: Boolean
    ) {
        clearCurrentLocalData(clearLoadingTime, clearKbtClient)
        deviceManager.saveActiveTaskID(remoteOrder.orderId)
        locRepo.saveRemoteOrder(remoteOrder)
        sendYaLog(screenTag, listOf("Sync from server" to "ok"))
    }

    companion object {
        /**
         * SharedWorker key for the selected address, deleted whenever clearKbtClient is true.
         */
        const val SELECTED_ADDRESS_UID = "selected_bt_address"
    }

}
