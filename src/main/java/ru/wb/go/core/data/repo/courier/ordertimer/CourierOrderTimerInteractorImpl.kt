/*
 * Supports the order reservation timer. It builds a CourierTimer from the order stored in
 * CourierLocalRepository, drives the countdown held by TaskTimerRepository and cancels the task on
 * the server. startTimer and stopTimer change the timer that getTimer streams. deleteTask tells
 * the server first and only then clears the local order.
 */
package ru.wb.go.core.data.repo.courier.ordertimer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import ru.wb.go.core.db.TaskTimerRepository
import ru.wb.go.core.domain.auth.TimerState
import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.courierordertimer.interactor.CourierOrderTimerInteractor
import ru.wb.go.core.domain.db.courier.OrderEntity
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalDataEntity
import ru.wb.go.core.domain.db.courierlocal.CourierTimer
import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.usecase.timemanager.TimeManager

class CourierOrderTimerInteractorImpl(
    private val remoteRepo: AppRemoteRepository,
    private val localRepo: CourierLocalRepository,
    private val taskTimerRepository: TaskTimerRepository,
    private val timeManager: TimeManager,
) : CourierOrderTimerInteractor {

    override fun observeOrderData(): Flow<CourierOrderLocalDataEntity> = localRepo.observeOrderData()

    override suspend fun getOrderInfoForTimer(): CourierTimer {
        val order = localRepo.getOrder()
        // Only these five order kinds carry a nested order. Any other kind, such as EmptyOrder,
        // gives null here, so price stays null, the box count and duration become 0 and reservedAt
        // becomes empty.
        val localOrder = when (order) {
            is OrderEntity.BoxOrder -> order.order
            is OrderEntity.MsOrder -> order.order
            is OrderEntity.RetBoxOrder -> order.order
            is OrderEntity.KbtOrder -> order.order
            is OrderEntity.MgtOrder -> order.order
            else -> null
        }
        return CourierTimer(
            route = order.route,
            name = order.name,
            orderId = order.taskID,
            price = localOrder?.minCost,
            boxesCount = localOrder?.minBoxesCount ?: 0,
            gate = order.gate,
            reservedDuration = localOrder?.reservedDuration ?: 0,
            reservedAt = localOrder?.reservedAt.orEmpty(),
            orderType = order.orderType.typeCode,
            srcName = order.name,
            whPoint = order.goPoint ?: GoPoint.emptyGoPoint(),
            kTaskID = order.kTaskId,
        )
    }

    /**
     * Null values of the timer flow are skipped, so collectors only receive non-null TimerState
     * values.
     */
    override fun getTimer(): Flow<TimerState> = taskTimerRepository.timer.filterNotNull()

    /** Запускает отсчёт брони ([reservedDuration] в минутах) и возвращает оставшиеся секунды. */
    override fun startTimer(reservedDuration: Int, reservedAt: String?): Int {
        // Time passed since reservedAt is floored at 0 and is 0 when reservedAt is null. For
        // example, 30 minutes with 300 passed starts the timer at 1800 with 300 passed and returns
        // 1500. Any passed value above 1800 returns 0.
        val passed = reservedAt?.let { timeManager.getPassedTime(it).toInt() }?.coerceAtLeast(0) ?: 0
        taskTimerRepository.startTimer(reservedDuration * 60, passed)
        return (reservedDuration * 60 - passed).coerceAtLeast(0)
    }

    override suspend fun deleteTask(trouble: Boolean, isTimeOut: Boolean, order: OrderEntity?) {
        val currentOrder = order ?: localRepo.getOrder()
        remoteRepo.deleteTask(
            currentOrder.taskID.toString(),
            currentOrder.orderType,
            trouble,
            currentOrder.subTaskID,
            isTimeOut,
        )
        // The server call comes first. If it throws, clearOrder is never reached and the local
        // order stays in place.
        localRepo.clearOrder()
    }

    override suspend fun setLoadMode(isSuperLoad: Boolean) = remoteRepo.setLoadMode(isSuperLoad)

    override fun stopTimer() = taskTimerRepository.stopTimer()
}
