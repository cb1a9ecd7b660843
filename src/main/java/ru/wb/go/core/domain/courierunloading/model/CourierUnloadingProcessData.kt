/*
 * Pairs the latest scan outcome with two integer counters for unloading.
 */
package ru.wb.go.core.domain.courierunloading.model

data class CourierUnloadingProcessData(
    val scanBoxData: CourierUnloadingScanBoxData,
    val unloadingCounter: Int,
    val fromCounter: Int
)
