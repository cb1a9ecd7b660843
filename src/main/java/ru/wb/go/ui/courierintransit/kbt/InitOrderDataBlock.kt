package ru.wb.go.ui.courierintransit.kbt

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import ru.wb.go.core.domain.map.InitData
import ru.wb.go.ui.courierintransit.kbt.intransit.KbtIntransitUIState

/**
 * Combines data from the clients, the order, return goods and the warehouse into one
 * KbtIntransitUIState.Init, posted to kbtState. The counts come from initData, while completion
 * also requires every stored client to be finished. On any exception it only logs, so nothing is
 * posted and kbtState keeps its previous value.
 */
internal suspend fun GoodsIntransitViewModel.initOrderDataBlock(scope: CoroutineScope, initData: InitData) {
    try {
        val clients = goodsInteractor.readClients()
        val clientsFinished =
            clients.all { client -> client.isStatusFinished() }
        val order = courierInteractor.getOrder()
        val taskId = order.taskID
        val returnGoods = goodsInteractor.getReturnGoodsByCurrentTask(taskId)
        val warehousesCheck = goodsInteractor.checkAllReturnWarehousesFinished()
        // Builds the progress text, for example finishedCount 3 and clientsTotal 5 give "3 / 5".
        val countClients = "${initData.finishedCount} / ${initData.clientsTotal}"
        // Both conditions must hold: with 5 of 5 counted but one stored client not finished,
        // isComplete is false.
        val isAllClientsFinished =
            initData.finishedCount == initData.clientsTotal && clientsFinished
        val showNoCall = initData.noCall
        val warehouse = goodsInteractor.getLoadedWarehouse(taskId)
        // With no return goods for the task, returns count as finished, so the warehouse check
        // computed above only matters when return goods exist.
        val isAllReturnsFinished = if (returnGoods.isNotEmpty()) warehousesCheck else true
        kbtState.postValue(
            KbtIntransitUIState.Init(
                clientCount = initData.finishedCount,
                totalClientCount = initData.clientsTotal,
                totalView = countClients,
                allReturnFinished = isAllReturnsFinished,
                noCall = showNoCall,
                whAddress = warehouse?.fullAddress.orEmpty(),
                isComplete = isAllClientsFinished
            )
        )
    } catch (e: Exception) {
        Log.e(scope::class.java.simpleName, e.stackTraceToString())
    }
}
