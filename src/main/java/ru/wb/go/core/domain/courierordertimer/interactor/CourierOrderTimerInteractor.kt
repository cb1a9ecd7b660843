/*
 * Declares the order timer contract: read local order data and timer info, start and stop a timer
 * whose state is a TimerState flow, and delete the task or set load mode.
 */
package ru.wb.go.core.domain.courierordertimer.interactor

import kotlinx.coroutines.flow.Flow
import ru.wb.go.core.domain.auth.TimerState
import ru.wb.go.core.domain.db.courier.OrderEntity
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalDataEntity
import ru.wb.go.core.domain.db.courierlocal.CourierTimer

interface CourierOrderTimerInteractor {

    fun observeOrderData(): Flow<CourierOrderLocalDataEntity>
    suspend fun getOrderInfoForTimer(): CourierTimer

    fun getTimer(): Flow<TimerState>
    /**
     * reservedAt may be null, and the call returns an Int.
     */
    fun startTimer(reservedDuration: Int, reservedAt: String?): Int
    suspend fun deleteTask(trouble: Boolean, isTimeOut: Boolean, order: OrderEntity?)
    suspend fun setLoadMode(isSuperLoad: Boolean)
    fun stopTimer()
}
