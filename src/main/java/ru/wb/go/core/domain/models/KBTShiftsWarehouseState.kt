/*
 * Works out a warehouse's shift state from its clients. It first keeps only the clients whose
 * warehouse ID matches, then checks whether all their statuses are finished and whether any must
 * go back to the warehouse. The caller's everything-returned flag is weighed in last.
 */
package ru.wb.go.core.domain.models

import ru.wb.go.core.domain.db.courier.ClientEntity
import ru.wb.go.core.domain.db.courier.ClientEntity.Companion.isAllStatusesFinished
import ru.wb.go.core.domain.db.courier.ClientEntity.Companion.isAnyNeedReturnToWH

sealed interface KBTShiftsWarehouseState {

    object ReadyForNextReserve : KBTShiftsWarehouseState
    object ReadyForUnload : KBTShiftsWarehouseState
    object NotCompleted : KBTShiftsWarehouseState
    object Completed : KBTShiftsWarehouseState
    object UnknownWarehouseStatus : KBTShiftsWarehouseState

    companion object {
        fun List<ClientEntity>.getWarehouseState(
            officeID: Int,
            isEverythingReturned: Boolean
        ): KBTShiftsWarehouseState =
            filter {
                it.warehouseID == officeID
            }.let {
                // The branches are checked in order. An empty list gives ReadyForNextReserve. All
                // finished with something to return gives ReadyForUnload, and Completed once
                // everything is returned. All finished with nothing to return gives Completed, and
                // any unfinished client gives NotCompleted. For example, two finished clients, one
                // needing a return, with nothing returned yet, give ReadyForUnload.
                when {
                    it.isEmpty() -> ReadyForNextReserve
                    !isEverythingReturned &&
                            it.isAllStatusesFinished() && it.isAnyNeedReturnToWH() -> ReadyForUnload

                    it.isAllStatusesFinished() && it.isAnyNeedReturnToWH() && isEverythingReturned -> Completed
                    it.isAllStatusesFinished() && !it.isAnyNeedReturnToWH() -> Completed
                    !it.isAllStatusesFinished() -> NotCompleted
                    else -> UnknownWarehouseStatus
                }
            }
    }
}
