/*
 * Closed set of two singleton markers, so when-expressions over it are checked exhaustively.
 */
package ru.wb.go.core.domain.courierintransit.model

sealed interface PreviousScreenHolder {
    object CourierWarehouseScreen : PreviousScreenHolder
    object KbtIntransitScreen : PreviousScreenHolder
}
