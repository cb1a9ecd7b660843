/*
 * Bundles one scan result with the two counters, unloadingCounter and fromCounter.
 */
package ru.wb.go.core.domain.courierintransit.returnunload.model

data class CourierReturnUnloadingProcessData(
    val scanBoxData: CourierReturnUnloadingScanBoxData,
    val unloadingCounter: Int,
    val fromCounter: Int,
)
